/*
 * Declares the contract of a logging service registered under the ATS api name "alog". It covers
 * setup from a Context and JSON config, the log level, the log file and directory, flushing,
 * per-level log calls, and release and stop. ATSMethod binds each method to its own integer id.
 */
package app.ads.openad.ats.alog;

import android.content.Context;

import com.bytedance.sdk.openadsdk.ats.ATSApi;
import com.bytedance.sdk.openadsdk.ats.ATSMethod;

import org.json.JSONObject;

@ATSApi("alog")
public interface AlogService {

    @ATSMethod(1)
    void init(Context context, JSONObject jsonObject);

    @ATSMethod(3)
    void release();

    @ATSMethod(4)
    void setLevel(int level);

    @ATSMethod(5)
    void openLogFile(Context context, String filePath, String fileName);

    @ATSMethod(6)
    void setLogDir(String dir);

    @ATSMethod(7)
    void flush();

    @ATSMethod(8)
    void logError(String tag, String msg);

    @ATSMethod(9)
    void logDebug(String tag, String msg);

    @ATSMethod(10)
    void logWarn(String tag, String msg);

    @ATSMethod(11)
    void logTrace(String tag, String msg);

    @ATSMethod(13)
    void logErrorWithThrowable(String tag, String msg, Throwable th);

    @ATSMethod(14)
    void logCustom(String tag, String msg);

    @ATSMethod(15)
    void logDebugWithError(String tag, String msg, Throwable th);

    /**
     * Unlike the other throwable variants, this one takes only a tag and a Throwable, with no
     * message.
     */
    @ATSMethod(16)
    void logWarnWithError(String tag, Throwable th);

    @ATSMethod(17)
    void stop();
}
