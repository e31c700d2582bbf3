/*
 * Looks up string configuration values per package from two sources in priority order. The first
 * is SharedPreferences, filled by importing a JSON file from disk only when a CRC32 checksum in
 * the file name matches its content. The second is a JSON file read directly. ConfigManager is a
 * lazily created singleton, and init must supply a Context before lookups; otherwise every lookup
 * returns its default. The source list for each package is built on first use and cached for the
 * singleton's lifetime. Both files hold a JSON object with an array of objects, each naming a key
 * and a value.
 */
package com.vivo.ic.dm.config;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigManager {

    /**
     * Created on the first getInstance call under a class-level lock.
     */
    private static ConfigManager instance = null;
    private static final String TAG = StringDecoder.decode(new byte[]{}, 144);
    private static final String unusedKeyB = StringDecoder.decode(new byte[]{}, 241);
    private static final String unusedKeyC = StringDecryptor.decodeAndDecrypt(new byte[]{}, 182);
    private static final String keyD = StringDecryptor.decodeAndDecrypt(new byte[]{}, 35);
    private static final String keyE = StringDecoder.decode(new byte[]{}, 171);
    private static final String keyF = StringDecryptor.decodeAndDecrypt(new byte[]{}, 183);
    private static final String keyG = StringDecryptor.decodeAndDecrypt(new byte[]{}, 104);
    private static final String keyH = StringDecryptor.decodeAndDecrypt(new byte[]{}, 62);

    /**
     * Maps each package name to its ordered source list. It is created on the first lookup and
     * accessed only inside the synchronized getConfigWithPackage.
     */
    private Map<String, List<ConfigSource>> configCache;

    private static final String emptyTag = null;
    private Context context;

    private ConfigManager() {

    }

    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * Static bridge the inner source classes use to reach the stored context.
     */
    public static Context getContext(ConfigManager manager) {
        return manager.context;
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Keeps the application context so the singleton does not hold onto a shorter-lived one. A
     * null argument is logged and leaves any earlier context in place.
     */
    public void init(Context context) {
        if (context == null) {
            Log.e(TAG, StringDecryptor.decodeAndDecrypt(new byte[]{}, 45));
            return;
        }
        this.context = context.getApplicationContext();
    }

    /**
     * Delegates with a fixed package argument instead of null.
     */
    public String getConfig(String key, String df) {
        return getConfigWithPackage(key, df, StringDecoder.decode(new byte[]{}, 239));
    }

    /**
     * 获取配置
     *
     * @param key key
     * @param df  default
     * @param pkg package, null use default
     * @return config
     */
    public synchronized String getConfigWithPackage(String key, String df, String pkg) {
        if (context == null) {
            Log.e(TAG, StringDecryptor.decodeAndDecrypt(new byte[]{}, 7));
            return df;
        }
        if (TextUtils.isEmpty(key)) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, 55));
            return df;
        }
        // A null pkg means the calling app's own package.
        String targetPackage = pkg == null ? context.getPackageName() : pkg;
        if (configCache == null) {
            configCache = new HashMap<>();
        }

        Log.d(TAG, StringDecoder.decode(new byte[]{}, 204) + configCache.size());
        //first 根据包名 查找 configSource缓存
        List<ConfigSource> list = configCache.get(targetPackage);
        if (list == null) {
            // second 按照优先级，把数据源放进去
            list = new ArrayList<>();
            //1 preferences
            list.add(new PreferencesConfigSource(targetPackage));

            //2 file
            list.add(new FileConfigSource(targetPackage));

            configCache.put(targetPackage, list);
        }
        // findConfig returns "" when no source has a non-empty value, so a stored empty value and
        // a missing key both yield df.
        String config = findConfig(key, list);

        if ("".equals(config)) {
            config = df;
        }

        return config;
    }

    /**
     * Walks the sources in list order; the first available source with a non-empty value wins, so
     * imported preferences shadow the plain file. Calling isAvailable on the preferences source
     * also runs its import.
     */
    private String findConfig(String key, List<ConfigSource> list) {
        Iterator<ConfigSource> iterator = list.iterator();
        String value = null;
        while (iterator.hasNext()) {
            ConfigSource source = iterator.next();
            if (!source.isAvailable()) {
                continue;
            }
            value = source.getValue(key);
            if(!TextUtils.isEmpty(value)) {
                break;
            }
        }
        if(TextUtils.isEmpty(value)) {
            value = "";
        }
        return value;
    }

    public interface ConfigSource {
        boolean isAvailable();

        String getValue(String key);
    }

    /**
     * The sources are inner classes, so each needs its enclosing ConfigManager to reach the
     * context and file helpers.
     */
    public abstract class BaseConfigSource implements ConfigSource {
        public String packageName;

        public BaseConfigSource(String pkgName) {
            this.packageName = pkgName;
        }
    }

    public class PreferencesConfigSource extends BaseConfigSource implements ConfigSource {
        /**
         * Snapshot from getAll, taken on the first getValue after isAvailable has run the import,
         * and never refreshed.
         */
        private Map<String, ?> cache;
        private boolean loaded = false;

        public PreferencesConfigSource(String pkgName) {
            super(pkgName);
        }

        /**
         * Runs once per source; loaded is set first, so a failed import is not retried. It finds a
         * file in a fixed directory whose path ends with the package name and treats the name's
         * prefix as a checksum. Example: package a.b and file 12ffa.b give index 4 and prefix
         * 12ff. If that prefix equals the recorded one, the file was already imported. Otherwise
         * the bytes are read, their CRC32 is formatted and compared with the prefix, and only on a
         * match are the pairs and the new checksum written.
         */
        private void loadPreferences() {
            if (loaded) {
                return;
            }
            loaded = true;
            File preferenceDir = new File(StringDecoder.decode(new byte[]{}, 237));
            File[] list = null;
            if(preferenceDir.exists()){
                list = preferenceDir.listFiles(new FileFilter() {
                    @Override
                    public boolean accept(File file) {
                        if (file == null) {
                            return false;
                        }
                        String path = file.getPath();
                        return !TextUtils.isEmpty(path) && path.endsWith(packageName);
                    }
                });
            }
            File preferenceFile = null;
            if (list != null && list.length > 0) {
                // Only the first match is used, and listFiles does not guarantee an order.
                preferenceFile = list[0];
            }
            if (preferenceFile == null || !preferenceFile.exists()) {
                return;
            }
            String dbFileName = preferenceFile.getName();
            int index = dbFileName.lastIndexOf(packageName);

            // An index of 0 or less means the name has no checksum prefix before the package name.
            if (index <= 0) {
                return;
            }

            try {
                SharedPreferences db = getContext(ConfigManager.this).getSharedPreferences(StringDecryptor.decodeAndDecrypt(new byte[]{}, 85), 0);
                String fileMd5 = dbFileName.substring(0, index);
                String record = db.getString(StringDecryptor.decodeAndDecrypt(new byte[]{}, 176) + packageName, "");
                if (record.equals(fileMd5)) {
                    Log.i(getTag(), StringDecryptor.decodeAndDecrypt(new byte[]{}, 221));
                    return;
                }

                byte[] data = readFileBytes(ConfigManager.this, preferenceFile);

                if (data == null) {
                    Log.e(getTag(), StringDecoder.decode(new byte[]{}, 143));
                    return;
                }
                CRC32 crc = new CRC32();
                crc.update(data);
                String newMd5 = String.format(StringDecoder.decode(new byte[]{}, 214), crc.getValue());
                // A mismatch means the content does not match its name, so the file is ignored.
                if (!fileMd5.equals(newMd5)) {
                    Log.e(getTag(), StringDecoder.decode(new byte[]{}, 172));
                    return;
                }

                Map<String, String> map = parseConfigMap(ConfigManager.this, data);
                if (map == null || map.size() <= 0) {
                    return;
                }
                // The checksum record and all pairs go into one commit, so they are stored
                // together.
                SharedPreferences.Editor editor = db.edit();
                editor.putString(StringDecryptor.decodeAndDecrypt(new byte[]{}, 118) + packageName, newMd5);
                Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, String> next = iterator.next();
                    editor.putString(next.getKey(), next.getValue());
                }

                // commit writes synchronously and returns false on failure, which is only logged.
                if (!editor.commit()) {
                    Log.e(getTag(), StringDecoder.decode(new byte[]{}, 254));
                }
            } catch (Exception e) {
                Log.e(getTag(), StringDecoder.decode(new byte[]{}, 118), e);
            }
        }

        /**
         * Always reports available; its real job is triggering the one-time import.
         */
        @Override
        public boolean isAvailable() {
            loadPreferences();
            return true;
        }

        /**
         * Only String entries count; non-string preference values and missing keys both return "".
         */
        @Override
        public String getValue(String key) {
            SharedPreferences preference = getContext(ConfigManager.this).getSharedPreferences(StringDecryptor.decodeAndDecrypt(new byte[]{}, 196), 0);
            if (cache == null) {
                cache = preference.getAll();
            }
            Object object = cache.get(key);

            if (object == null) {
                return "";
            } else if (object instanceof String) {
                return (String) object;
            }
            return "";
        }
    }

    public class FileConfigSource extends BaseConfigSource implements ConfigSource {

        /**
         * Null until the first loadFile; after that it stays non-null even when reading failed, so
         * a failed load makes isAvailable true and is never retried.
         */
        private Map<String, String> fileValues;

        public FileConfigSource(String pkgName) {
            super(pkgName);
        }

        /**
         * Reads the file at a fixed prefix plus the package name and parses it. A read or parse
         * failure leaves the map empty.
         */
        private void loadFile() {
            if (fileValues == null) {
                fileValues = new HashMap<String, String>();
                File dir = new File(StringDecryptor.decodeAndDecrypt(new byte[]{}, 117) + packageName);
                byte[] data = readFileBytes(ConfigManager.this, dir);


                if (data == null) {
                    Log.e(getTag(), StringDecoder.decode(new byte[]{}, 30));
                    return;
                }

                try {
                    Map<String, String> map = parseConfigMap(ConfigManager.this, data);
                    if (map != null) {
                        fileValues.putAll(map);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Once loaded it reports true even if the map is empty; before that, availability depends
         * on whether the file exists.
         */
        @Override
        public boolean isAvailable() {
            if (fileValues != null) {
                return true;
            }
            File file = new File(StringDecryptor.decodeAndDecrypt(new byte[]{}, 251) + packageName);
            return file.exists();
        }

        @Override
        public String getValue(String key) {
            loadFile();
            String value = fileValues.get(key);
            if (TextUtils.isEmpty(value)) {
                return "";
            } else {
                return value;
            }
        }

    }

    /**
     * Static bridges such as this one let the inner classes call the private instance helpers.
     */
    public static byte[] readFileBytes(ConfigManager manager, File file) {
        return manager.readFile(file);
    }

    /**
     * Reads the whole file in 1 KiB chunks. Any exception, such as a missing file, is logged and
     * yields null; both streams are closed in finally either way.
     */
    private byte[] readFile(File file) {
        InputStream ins = null;
        ByteArrayOutputStream byteOut = null;
        try {
            ins = new FileInputStream(file);
            byteOut = null;
            byte[] buffer = new byte[1024];
            byteOut = new ByteArrayOutputStream(1024);
            int len = -1;
            while ((len = ins.read(buffer)) != -1) {
                byteOut.write(buffer, 0, len);
            }
            return byteOut.toByteArray();
        } catch (Exception e) {
            Log.e(getTag(), StringDecryptor.decodeAndDecrypt(new byte[]{}, 150), e);
        } finally {
            if (ins != null) {
                try {
                    ins.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                ins = null;
            }
            if (byteOut != null) {
                try {
                    byteOut.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                byteOut = null;
            }
        }
        return null;
    }

    public static Map parseConfigMap(ConfigManager manager, byte[] data) throws UnsupportedEncodingException, JSONException {
        return manager.parseJsonConfig(data);
    }

    /**
     * Decodes the bytes with a named charset, trims them and parses one JSON object, returning
     * null when it lacks the checked field. Each array element must have both fields, or getString
     * throws and the whole parse fails. Empty keys or values are skipped, and a repeated key keeps
     * its last value.
     */
    private Map<String, String> parseJsonConfig(byte[] data) throws UnsupportedEncodingException, JSONException {
        JSONObject jsonObject = new JSONObject(new String(data, StringDecryptor.decodeAndDecrypt(new byte[]{}, 55)).trim());
        if (!jsonObject.has(StringDecryptor.decodeAndDecrypt(new byte[]{}, 179))) {
            return null;
        }

        JSONArray configArray = jsonObject.getJSONArray(StringDecryptor.decodeAndDecrypt(new byte[]{}, 60));
        Map<String, String> pairs = new HashMap<>();
        for (int i = 0; i < configArray.length(); i++) {
            JSONObject obj = configArray.getJSONObject(i);
            String key = obj.getString(StringDecryptor.decodeAndDecrypt(new byte[]{}, 131));
            String value = obj.getString(StringDecoder.decode(new byte[]{}, 160));
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                continue;
            }
            pairs.put(key, value);
        }

        return pairs;
    }

}
