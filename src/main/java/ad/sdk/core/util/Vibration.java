/*
 * Vibrates the device for 200 milliseconds using the context held by the SDK runtime. On API 23
 * and later it first checks a runtime permission and returns silently when that permission is not
 * granted. A null vibrator service is skipped, and any Throwable from vibrating is swallowed.
 */
package ad.sdk.core.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Vibrator;

import ad.sdk.core.impl.common.runtime.SdkRuntime;
import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class Vibration {

    public static void vibrate() {
        Context context = SdkRuntime.getInstance().getContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && context.checkSelfPermission(StringDecryptor.decrypt(new byte[]{}, 248)) != PackageManager.PERMISSION_GRANTED)
            return;
        Vibrator vibrator = (Vibrator) context.getSystemService(StringDecoder.decode(new byte[]{}, 78));
        if (vibrator != null) {
            try {
                vibrator.vibrate(200);
            } catch (Throwable ignored) {

            }
        }
    }
}
