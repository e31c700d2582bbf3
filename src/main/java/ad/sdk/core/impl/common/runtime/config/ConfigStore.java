/*
 * Reads the SDK's int and string settings from the app's private shared-preferences file. Each
 * getter returns the given default when the key is absent or holds a value of another type.
 */
package ad.sdk.core.impl.common.runtime.config;

import android.content.Context;
import android.content.SharedPreferences;

/** The ad SDK's settings, read from one shared-preferences file of the app. */
public class ConfigStore {

    /**
     * Every ConfigStore opens this same file name, so all instances see the same values.
     */
    public static final String FILE_NAME = "ad_sdk_settings";

    public final SharedPreferences prefs;

    public ConfigStore(Context context) {
        this.prefs = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public int getInt(String key, int defValue) {
        try {
            return prefs.getInt(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public int lookup(String key, int defValue) {
        return getInt(key, defValue);
    }

    /** The value set for one placement, else the general one. */
    public int getInt(String key, String placementId, int defValue) {
        // For example, key timeout with placement p1 reads timeout.p1; if that is absent it falls
        // back to timeout, then to defValue. The general value is read even when the specific one
        // exists.
        return getInt(key + "." + placementId, getInt(key, defValue));
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defValue) {
        try {
            return prefs.getString(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }
}
