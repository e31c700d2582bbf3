/*
 * Wraps SharedPreferences access for typed values, with each method opening a preferences file by
 * name in private mode (0) and working on it directly. put and get dispatch on the runtime type of
 * the value or the default, so the default's type decides which getter reads a key. Writes go
 * through EditorCompat.apply, which commits synchronously.
 */
package app.core.feature;

import android.content.Context;
import android.content.SharedPreferences;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import java.lang.reflect.Method;
import java.util.Map;

public class SharedPrefs {

    final public static String FILE_NAME = null;

    public static void put(Context context, String key, Object value) {
        SharedPreferences prefs = context.getSharedPreferences(
            StringDecryptor.decodeAndDecrypt(new byte[]{}, 49), 0);
        SharedPreferences.Editor editor = prefs.edit();

        // Types are tried in this order; any other non-null object is saved as its toString text,
        // e.g. 2.5d becomes the string "2.5", and a null value changes nothing but still commits.
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value != null) {
            editor.putString(key, value.toString());
        }
        EditorCompat.apply(editor);
    }

    public static Map<String, ?> getAll(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
            StringDecryptor.decodeAndDecrypt(new byte[]{}, 228), 0);
        // The returned map must not be modified, as SharedPreferences requires for getAll.
        return prefs.getAll();
    }


    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences prefs = context.getSharedPreferences(
            StringDecryptor.decodeAndDecrypt(new byte[]{}, 119), 0);

        // SharedPreferences throws ClassCastException when the stored type differs, e.g. a key
        // saved as a Long read with the default 0 goes to getInt; a null or other-typed default
        // returns null without reading.
        if (defaultValue instanceof String) {
            return prefs.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return prefs.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return prefs.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return prefs.getLong(key, (Long) defaultValue);
        } else {
            return null;
        }
    }

    public static void clear(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
            StringDecoder.decodeAndDecrypt(new byte[]{}, 167), 0);
        SharedPreferences.Editor editor = prefs.edit();
        // Removes every key in the opened file when the editor is committed.
        editor.clear();
        EditorCompat.apply(editor);
    }

    public static void remove(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences(
            StringDecoder.decodeAndDecrypt(new byte[]{}, 151), 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        EditorCompat.apply(editor);
    }

    public static boolean contains(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences(
            StringDecoder.decodeAndDecrypt(new byte[]{}, 71), 0);
        return prefs.contains(key);
    }

    public static class EditorCompat {
        /**
         * Looked up once when the class loads; null if the method is not found.
         */
        private static final Method sApplyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                Class<SharedPreferences.Editor> cls =
                    SharedPreferences.Editor.class;
                return cls.getMethod(StringDecoder.decodeAndDecrypt(new byte[]{}, 132));
            } catch (NoSuchMethodException unused) {
            }
            return null;
        }

        public static void apply(SharedPreferences.Editor editor) {
            // commit blocks until the write finishes, and its boolean result is not passed back to
            // callers.
            editor.commit();
        }

        /**
         * Private constructor, so the class only offers static helpers.
         */
        private EditorCompat() {
        }
    }
}
