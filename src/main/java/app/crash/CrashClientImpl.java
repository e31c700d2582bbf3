/*
 * Implements the crash SDK's ICrashClient callbacks, and every one of them is a native method. The
 * static block calls classes2Init0(335) when the class initializes, so it runs before any of these
 * callbacks can be invoked.
 */
package app.crash;

import android.support.util._7HytEYV;

import com.uc.crashsdk.export.ICrashClient;

import java.io.File;

public class CrashClientImpl implements ICrashClient {
    static {
        _7HytEYV.classes2Init0(335);
    }

    @Override
    public native void onClientProcessLogGenerated(String processName, File logFile, String crashId);

    @Override
    public native File onBeforeUploadLog(File logFile);

    @Override
    public native void onCrashRestarting(boolean isLocalCrash);

    @Override
    public native void onLogGenerated(File logFile, String crashId);

    @Override
    public native void onAddCrashStats(String key, int type, int sendMode);

    @Override
    public native String onGetCallbackInfo(String logFilePath, boolean isLocalCrash);
}
