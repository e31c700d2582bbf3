/*
 * One shared instance looks up a key in the app's manifest meta-data, through the Application that
 * SdkManager holds, and returns the value as text, or null.
 */
package app.sdk.provider;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import app.sdk.engine.SdkManager;

/** Reads the values that the app's manifest gives as meta-data. */
public class SdkProvider {
    private static final SdkProvider instance = new SdkProvider();

    public static SdkProvider getInstance() {
        return instance;
    }

    public String readValue(String key) {
        Context context = SdkManager.getSharedInstance().getContext();
        // Before SdkManager.attach there is no context, so null comes back instead of an
        // exception.
        if (context == null || key == null) {
            return null;
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // An app with no meta-data at all has a null bundle.
            Object value = metaData == null ? null : metaData.get(key);
            // Values that are not strings come back as text: an integer 5 gives "5", a boolean
            // true gives "true".
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown own package reads the same as a missing key.
            return null;
        }
    }
}
