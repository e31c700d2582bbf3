/*
 * Sends an SDK error message through the application context's reporter, using a tag that is
 * computed once when the class loads.
 */
package ad.sdk.core.util;

import ad.sdk.core.context.AppContextHolder;
import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

/**
 * 对 SDK 异常进行上报
 *
 */
public class ErrorReporter {

    public static final String logTag = StringDecoder.decode(new byte[]{}, 130);

    public static boolean reportError(String message, int errorCode) {

        // The message is passed between two built-in strings in the reporter call.
        AppContextHolder.getInstance().getReporter().report(StringDecoder.decode(new byte[]{}, 123),
                message, StringDecryptor.decodeAndDecrypt(new byte[]{}, 206));

        throw null;
    }
}
