/*
 * Identifies which ROM family the device runs and reads a version string for it, caching the
 * result for the process. detectRom lowercases Build.BRAND and Build.MANUFACTURER and tests them
 * against the key arrays in a fixed order, and the first array with a matching substring supplies
 * romName. romVersion then comes from getSystemProperty, which tries several lookups in turn: a
 * reflective method on Build, a shell command, a properties file under the system root, and, below
 * Android P, a reflective class call. Build.DISPLAY and then a decoded default are the last
 * fallbacks. The reflective method and the result are held in public static fields shared by all
 * callers.
 */
package device.rom;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.Properties;

/**
 * ROM检测器
 */
public final class RomDetector {

    // 属性
    public static Method propertyMethod = null;
    // 缓存
    public static RomInfo cachedInfo = null;
    // 列表
    public static final String[] romKeysEmpty = {};
    /**
     * Each array lists substrings for one ROM family, and element 0 is also the romName reported
     * when any of them matches.
     */
    public static final String[] romKeysA = {StringDecoder.decode(new byte[]{}, 20)};
    public static final String[] romKeysB = {};
    public static final String[] romKeysC = {StringDecoder.decode(new byte[]{}, 85)};
    public static final String[] romKeysD = {};
    public static final String[] romKeysE = {};
    public static final String[] romKeysF = {};
    public static final String[] romKeysG = {};
    public static final String[] romKeysH = {};
    public static final String[] romKeysI = {};
    public static final String[] romKeysJ = {StringDecoder.decode(new byte[]{}, 141),
            StringDecoder.decode(new byte[]{}, 200)};
    public static final String[] romKeysK = {};
    public static final String[] romKeysL = {};
    public static final String[] romKeysM = {};
    public static final String[] romKeysN = {};
    public static final String[] romKeysO = {};
    public static final String[] romKeysP = {};
    public static final String[] romKeysQ = {StringDecoder.decode(new byte[]{}, 243)};
    public static final String[] romKeysR = {};
    public static final String[] romKeysS = {};

    /**
     * 检测ROM
     *
     * @return {@link RomInfo}
     */
    public static RomInfo detectRom() {
        // Once cached, later calls return the same object without touching Build or system
        // properties again.
        if (cachedInfo != null) {
            return cachedInfo;
        }
        cachedInfo = new RomInfo();
        String brand;
        // Reading the Build field is guarded, and an empty or failed read falls back to a decoded
        // default, so brand is never null when containsAny runs.
        try {
            brand = Build.BRAND;
            if (!TextUtils.isEmpty(brand)) {
                // Lowercasing here means the key arrays are compared against lowercase brand and
                // manufacturer text.
                brand = brand.toLowerCase();
            } else {
                brand = StringDecoder.decode(new byte[]{}, 6);
            }
        } catch (Throwable throwable) {
            brand = StringDecoder.decode(new byte[]{}, 6);
        }
        String manufacturer;
        try {
            manufacturer = Build.MANUFACTURER;
            if (!TextUtils.isEmpty(manufacturer)) {
                manufacturer = manufacturer.toLowerCase();
            } else {
                manufacturer = StringDecoder.decode(new byte[]{}, 148);
            }
        } catch (Throwable throwable) {
            manufacturer = StringDecoder.decode(new byte[]{}, 148);
        }

        // The checks run in this order and the first match wins, so a device whose brand or
        // manufacturer contains keys of two families is reported as the earlier one; reordering
        // these blocks changes results.
        if (containsAny(brand, manufacturer, romKeysEmpty)) {
            cachedInfo.romName = romKeysEmpty[0];
            String displayStr = getSystemProperty(StringDecoder.decode(new byte[]{}, 253));
            // split takes a regular expression; when the display property has at least two parts,
            // the second is the version, so "X<sep>Y<sep>Z" gives "Y", and with no separator the
            // whole string is kept.
            String[] displayArr = displayStr.split(StringDecoder.decode(new byte[]{}, 85));
            if (displayArr.length > 1) {
                cachedInfo.romVersion = displayArr[1];
            } else {
                cachedInfo.romVersion = displayStr;
            }
            return cachedInfo;
        }

        if (containsAny(brand, manufacturer, romKeysA)) {
            cachedInfo.romName = romKeysA[0];
            cachedInfo.romVersion = getSystemProperty(StringDecryptor.decrypt(new byte[]{}, 131));
            return cachedInfo;
        }

        if (containsAny(brand, manufacturer, romKeysB)) {
            cachedInfo.romName = romKeysB[0];
            cachedInfo.romVersion = getSystemProperty(StringDecryptor.decrypt(new byte[]{}, 74));
            return cachedInfo;
        }

        if (containsAny(brand, manufacturer, romKeysC)) {
            cachedInfo.romName = romKeysC[0];
            cachedInfo.romVersion = getSystemProperty(StringDecryptor.decrypt(new byte[]{}, 224));
            return cachedInfo;
        }

        if (containsAny(brand, manufacturer, romKeysD)) {
            cachedInfo.romName = romKeysD[0];
            cachedInfo.romVersion = getSystemProperty(StringDecryptor.decrypt(new byte[]{}, 38));
            return cachedInfo;
        }

        if (containsAny(brand, manufacturer, romKeysE)) {
            cachedInfo.romName = romKeysE[0];
            cachedInfo.romVersion = getSystemProperty(StringDecryptor.decrypt(new byte[]{}, 4));
            return cachedInfo;
        }

        if (containsAny(brand, manufacturer, romKeysF)) {
            cachedInfo.romName = romKeysF[0];
            cachedInfo.romVersion = getSystemProperty(StringDecoder.decode(new byte[]{}, 45));
            return cachedInfo;
        }

        if (containsAny(brand, manufacturer, romKeysG)) {
            cachedInfo.romName = romKeysG[0];
            cachedInfo.romVersion = getSystemProperty(StringDecryptor.decrypt(new byte[]{}, 191));
            return cachedInfo;
        }

        if (containsAny(brand, manufacturer, romKeysH)) {
            cachedInfo.romName = romKeysH[0];
            cachedInfo.romVersion = getSystemProperty(StringDecryptor.decrypt(new byte[]{}, 145));
            return cachedInfo;
        }

        if (containsAny(brand, manufacturer, romKeysI)) {
            cachedInfo.romName = romKeysI[0];
            // An empty key makes getSystemProperty return an empty string at once, so this branch
            // and the later ones below leave romVersion empty.
            cachedInfo.romVersion = getSystemProperty("");
            return cachedInfo;
        }

        if (containsAny(brand, manufacturer, romKeysJ)) {
            cachedInfo.romName = romKeysJ[0];
            cachedInfo.romVersion = getSystemProperty("");
            return cachedInfo;
        }

        if (containsAny(brand, manufacturer, romKeysK)) {
            cachedInfo.romName = romKeysK[0];
            cachedInfo.romVersion = getSystemProperty("");
            return cachedInfo;
        }

        if (containsAny(brand, manufacturer, romKeysL)) {
            cachedInfo.romName = romKeysL[0];
            cachedInfo.romVersion = getSystemProperty("");
            return cachedInfo;
        }

        if (containsAny(brand, manufacturer, romKeysM)) {
            cachedInfo.romName = romKeysM[0];
            cachedInfo.romVersion = getSystemProperty("");
            return cachedInfo;
        }

        if (containsAny(brand, manufacturer, romKeysN)) {
            cachedInfo.romName = romKeysN[0];
            cachedInfo.romVersion = getSystemProperty("");
            return cachedInfo;
        }

        if (containsAny(brand, manufacturer, romKeysO)) {
            cachedInfo.romName = romKeysO[0];
            cachedInfo.romVersion = getSystemProperty("");
            return cachedInfo;
        }

        if (containsAny(brand, manufacturer, romKeysP)) {
            cachedInfo.romName = romKeysP[0];
            cachedInfo.romVersion = getSystemProperty("");
            return cachedInfo;
        }

        if (containsAny(brand, manufacturer, romKeysQ)) {
            cachedInfo.romName = romKeysQ[0];
            cachedInfo.romVersion = getSystemProperty("");
            return cachedInfo;
        }

        if (containsAny(brand, manufacturer, romKeysR)) {
            cachedInfo.romName = romKeysR[0];
            cachedInfo.romVersion = getSystemProperty("");
            return cachedInfo;
        }

        if (containsAny(brand, manufacturer, romKeysS)) {
            cachedInfo.romName = romKeysS[0];
            cachedInfo.romVersion = getSystemProperty("");
            return cachedInfo;
        }

        // With no family matched, the lowercased manufacturer, or its default, is used as the ROM
        // name.
        cachedInfo.romName = manufacturer;
        cachedInfo.romVersion = getSystemProperty("");
        return cachedInfo;
    }

    /**
     * 匹配ROM
     *
     * @return 是否匹配
     */
    public static boolean matchesRom() {
        // Runs detection, caching it if needed, and reports whether the detected name equals the
        // first key of romKeysA.
        return romKeysA[0].equals(detectRom().romName);
    }

    /**
     * 获取系统属性
     *
     * @param [key] 键
     * @return 属性字符串
     */
    public static String getSystemProperty(String key) {
        // A null or empty key returns an empty string immediately, skipping every lookup including
        // the Build.DISPLAY fallback.
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        String value = "";

        // The lock covers only the one-time lookup of the reflective method, so concurrent first
        // callers do not race to set propertyMethod; the invoke below runs outside it.
        synchronized (RomDetector.class) {
            if (propertyMethod == null) {
                String methodName = StringDecryptor.decrypt(new byte[]{}, 77);
                Method method = null;
                try {
                    // getDeclaredMethod searches only Build itself for a method taking one String;
                    // setAccessible allows calling it even if it is not public.
                    method = Build.class.getDeclaredMethod(methodName, String.class);
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                }
                if (method != null) {
                    method.setAccessible(true);
                    propertyMethod = method;
                }
            }
        }

        if (propertyMethod != null) {
            try {
                // The method is invoked with a null receiver, so it is treated as static; a
                // non-empty result ends the search, while an exception or empty result falls
                // through to the next source.
                value = (String) propertyMethod.invoke(null, key);
                if (!TextUtils.isEmpty(value)) {
                    return value;
                }
            } catch (Exception e) {
            }
        }

        if (!TextUtils.isEmpty(key)) {
            BufferedReader reader = null;
            try {
                // Runs a shell command made of a decoded prefix followed by the key and takes only
                // the first line of its output; a null line or an IOException leaves value empty.
                Process process = Runtime.getRuntime().exec(StringDecoder.decode(new byte[]{}, 7) + key);
                reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
                value = reader.readLine();
                if (value == null) {
                    value = "";
                }
            } catch (IOException e) {
                value = "";
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                    }
                }
            }

            if (TextUtils.isEmpty(value)) {
                value = "";
                try {
                    Properties properties = new Properties();
                    // Reads a properties file under the system root directory and looks the key up
                    // there, with an empty default; any failure leaves value empty.
                    properties.load(new FileInputStream(new File(Environment.getRootDirectory(),
                            StringDecryptor.decrypt(new byte[]{}, 70))));
                    value = properties.getProperty(key, "");
                } catch (Exception e) {
                }

                // This last reflective fallback is attempted only below API 28 (Android P) and
                // only when the earlier sources all gave nothing.
                if (TextUtils.isEmpty(value) && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    try {
                        Class<?> spClz = Class.forName(StringDecoder.decode(new byte[]{}, 190));
                        String methodName = StringDecryptor.decrypt(new byte[]{}, 210);
                        Method method = spClz.getMethod(methodName, String.class, String.class);
                        // The two-argument getter is called with an empty default, so a missing
                        // key yields an empty string rather than null.
                        value = (String) method.invoke(spClz, key, "");
                    } catch (Exception e) {
                        value = "";
                    }
                }
            }
        }

        // A value equal to the decoded sentinel is treated the same as an empty one, and the
        // lowercased Build.DISPLAY replaces it when available.
        if (TextUtils.isEmpty(value) || value.equals(StringDecryptor.decrypt(new byte[]{}, 40))) {
            try {
                String displayStr = Build.DISPLAY;
                if (!TextUtils.isEmpty(displayStr)) {
                    value = displayStr.toLowerCase();
                }
            } catch (Throwable throwable) {
            }
        }

        // The caller never gets an empty string for a non-empty key: a decoded default is returned
        // when every source failed.
        return TextUtils.isEmpty(value) ? StringDecoder.decode(new byte[]{}, 185) : value;
    }

    /**
     * 包含任意
     *
     * @param [brand] 品牌
     * @param [manufacturer] 制造商
     * @param [keys] ROM键列表
     * @return 返回true，如果包含任意关键字
     */
    public static boolean containsAny(String brand, String manufacturer, String... keys) {
        // Returns true on the first key found as a substring of either argument; an empty keys
        // array gives false, and both strings must be non-null.
        for (String key : keys) {
            if (brand.contains(key) || manufacturer.contains(key)) {
                return true;
            }
        }
        return false;
    }

    /**
     * ROM信息
     */
    public static class RomInfo {
        public String romName;
        public String romVersion;

        /**
         * 字符串
         *
         * @return {@link String}
         */
        @Override
        public String toString() {
            // Builds the text as decoded prefix, name, decoded separator, version and decoded
            // suffix; StringBuilder appends a null field as "null".
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecoder.decode(new byte[]{}, 24));
            builder.append(romName);
            builder.append(StringDecryptor.decrypt(new byte[]{}, 31));
            builder.append(romVersion);
            builder.append(StringDecoder.decode(new byte[]{}, 186));
            return builder.toString();
        }
    }
}
