/*
 * Gathers signing and package facts about the running app through the context stored in
 * AppContextHolder: target SDK, version name, debuggable flag, signing certificates and the APK
 * path. getApkInfo opens the installed APK, passes the central directory offset from
 * ZipSignatureParser to its signing-block parser, and stores the hashCode of a Signature built
 * from the first certificate of the first chain. It then adds, on Android P and later, one hash
 * per content signer reported by PackageManager. Map keys, error texts and reflected member names
 * are produced at run time through StringDecoder, StringDecryptor and TextCodec. Most methods
 * return an empty string, zero or null instead of throwing when the context is absent or a lookup
 * fails.
 */
package com.vivo.mobilead.antifraud.cellinfo;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.mobilead.antifraud.app.AppContextHolder;

import java.io.ByteArrayInputStream;
import java.io.RandomAccessFile;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ApkSignatureUtils {

    /**
     * Result-map keys, built once at class load and shared by getApkInfo, putFileSignature and
     * putApkSigners. A later put under the error key replaces an earlier one, so only the last
     * recorded error survives.
     */
    private static final String KEY_ERROR = com.vivo.mobilead.antifraud.util.TextCodec.decode(StringDecoder.decode(
        new byte[]{}, 188));
    private static final String KEY_SIGNATURE_HASH = com.vivo.mobilead.antifraud.util.TextCodec.decode(StringDecryptor.decodeAndDecrypt(
        new byte[]{}, 250));
    private static final String KEY_PATH = com.vivo.mobilead.antifraud.util.TextCodec.decode(StringDecoder.decode(
        new byte[]{}, 40));
    private static final String KEY_SIGNERS = com.vivo.mobilead.antifraud.util.TextCodec.decode(StringDecoder.decode(
        new byte[]{}, 43));

    /**
     * Returns 0 when AppContextHolder holds no context, otherwise the targetSdkVersion from the
     * app's ApplicationInfo.
     */
    public static int getTargetSdkVersion() {
        Context context = AppContextHolder.context;
        if (context == null) {
            return 0;
        }
        return context.getApplicationInfo().targetSdkVersion;
    }

    /**
     * Reads a byte array field from the given object by reflection, parses it with
     * CertificateFactory and returns the subject DN text; null input or any failure, such as a
     * missing field, a non-byte[] value or unparsable bytes, yields an empty string.
     */
    public static String getCertificateSubject(Object signature) {
        String subject = "";
        if (signature == null) {
            return subject;
        }

        try {
            byte[] sigBytes = (byte[]) com.vivo.mobilead.antifraud.util.ReflectUtil.
                    getFieldValue(signature, com.vivo.mobilead.antifraud.util.TextCodec.decode(StringDecryptor.
                            decodeAndDecrypt(new byte[]{}, 103)));
            X509Certificate cert = (X509Certificate) CertificateFactory.getInstance(
                    StringDecryptor.decodeAndDecrypt(new byte[]{}, 112)).
                    generateCertificate(new ByteArrayInputStream(sigBytes));
            subject = cert.getSubjectDN().toString();
        } catch (Exception ignored) {

        }

        return subject;
    }

    /**
     * singingInfo 是9.0新增 字段
     * Signature 为apk自身签名
     */
    private static void putApkSigners(Map<String, Object> dataMap) {
        Context context = AppContextHolder.context;
        if (context == null) {
            return;
        }

        try {
            // signingInfo exists only from API 28, so on older devices no signer entry is added to
            // the map.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                PackageManager pm = context.getPackageManager();
                PackageInfo pkgInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES);

                // One Integer per signer is stored, in the order PackageManager returns them; each
                // is the Signature's hashCode, the same kind of value stored under the
                // signature-hash key.
                Signature[] signatures = pkgInfo.signingInfo.getApkContentsSigners();
                List<Integer> sigMd5s = new ArrayList<>();
                for (Signature signature : signatures) {
                    sigMd5s.add(signature.hashCode());
                }
                dataMap.put(KEY_SIGNERS, sigMd5s);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Only a missing package is caught here; the map is then left without the signers key.
            e.printStackTrace();
        }
    }

    /**
     * 读取指定 apk 文件的签名证书并写入 dataMap
     */
    private static void putFileSignature(Map<String, Object> dataMap, String path) {
        // A null or empty path records an error and returns before any file is opened.
        if (TextUtils.isEmpty(path)) {
            dataMap.put(KEY_ERROR, com.vivo.mobilead.antifraud.util.TextCodec.decode(StringDecryptor.
                    decodeAndDecrypt(new byte[]{}, 97)));
            return;
        }
        dataMap.put(KEY_PATH, path);
        // A path without the expected prefix plus getAppName() only records an error; reading
        // still goes on, and an exception below replaces that error text.
        if (!path.startsWith(com.vivo.mobilead.antifraud.util.TextCodec.decode(StringDecryptor.
                        decodeAndDecrypt(new byte[]{}, 72)) + getAppName())) {
            dataMap.put(KEY_ERROR, com.vivo.mobilead.antifraud.util.TextCodec.decode(StringDecoder.
                    decode(new byte[]{}, 2)) + getAppName() +
                    StringDecryptor.decodeAndDecrypt(new byte[]{}, 173));
        }
        RandomAccessFile apk = null;
        try {
            // The file is opened with a mode string from StringDecryptor. Indexing [0][0] takes
            // the first certificate of the first chain, and an empty chain array throws and is
            // stored as the error.
            apk = new RandomAccessFile(path, StringDecryptor.decodeAndDecrypt(new byte[]{}, 184));
            X509Certificate x509Certificate = com.vivo.mobilead.antifraud.cellinfo.zip.ZipSignatureParser.parseSigningBlock(apk,
                    com.vivo.mobilead.antifraud.cellinfo.zip.ZipSignatureParser.findCentralDirOffset(apk)).certificateChains[0][0];
            Signature signature = new Signature(x509Certificate.getEncoded());
            dataMap.put(KEY_SIGNATURE_HASH, signature.hashCode());
        } catch (Throwable e) {
            // Catching Throwable covers errors as well as exceptions; getMessage can be null, and
            // HashMap then stores a null value under the error key.
            dataMap.put(KEY_ERROR, e.getMessage());
        } finally {
            // Closing in finally releases the file handle whether parsing succeeded or not; a
            // failure to close is ignored.
            if (apk != null) {
                try {
                    apk.close();
                } catch (Exception ignore) {
                    //ignore
                }
            }
        }
    }

    /**
     * 通过反射获取包的签名数组（flags 为 64）。
     *
     * @param pkgName 包名
     * @return 返回包名的签名
     */
    private static Object[] getPackageSignatures(String pkgName) {
        Context context = AppContextHolder.context;
        if (context == null) {
            return null;
        }

        try {
            PackageManager pm = context.getPackageManager();
            // Calls a PackageManager method by reflection with the package name and flag 64, which
            // is the value of PackageManager.GET_SIGNATURES, then reads an array field from the
            // returned object.
            Object packageInfo = com.vivo.mobilead.antifraud.util.ReflectUtil.invokeMethod(pm, com.vivo.mobilead.antifraud.util.TextCodec.decode(StringDecryptor.
                    decodeAndDecrypt(new byte[]{}, 166)), new Class[]{String.class, int.class}, new Object[]{pkgName, 64});
            if (packageInfo == null) {
                return null;
            }

            Object[] signatures = (Object[]) com.vivo.mobilead.antifraud.util.ReflectUtil.getArrayField(packageInfo, com.vivo.mobilead.antifraud.util.TextCodec.decode(StringDecryptor.
                    decodeAndDecrypt(new byte[]{}, 73)));
            // Null rather than an empty array is returned, so callers need only a null check.
            return signatures != null && signatures.length > 0 ? signatures : null;
        } catch (Throwable e) {
        }

        return null;
    }

    public static String getAppName() {
        Context context = AppContextHolder.context;
        if (context == null) {
            return "";
        }
        String appName = "";
        try {
            // Reads a Context field by reflection; a missing field or a non-String value leaves
            // the empty string, while a null field value makes the method return null.
            Object object = com.vivo.mobilead.antifraud.util.ReflectUtil.
                    getFieldValue(context, com.vivo.mobilead.antifraud.util.TextCodec.decode(StringDecoder.
                            decode(new byte[]{}, 158)));
            appName = (String) object;
        } catch (Exception e) {
        }
        return appName;
    }

    /**
     * 获取签名数组中的第一个签名
     */
    public static Object getFirstSignature() {
        // Returns null when there is no context or getPackageSignatures found no entries.
        Context context = AppContextHolder.context;
        if (context == null) {
            return null;
        }

        Object[] signArray = getPackageSignatures(context.getPackageName());
        //请确保返回的是签名数组中第一个。
        if (signArray != null && signArray.length > 0) {
            return signArray[0];
        }

        return null;
    }

    public static String getVersionName() {
        Context context = AppContextHolder.context;
        if (context == null) {
            return "";
        }
        String versionName = "";
        try {
            // The lookup uses getAppName() as the package name; if that lookup throws, the
            // exception is swallowed and an empty string is returned, as it is when versionName is
            // null.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(getAppName(), 0);
            versionName = packageInfo.versionName;
            if (versionName == null) {
                versionName = "";
            }
        } catch (Exception e) {
            //ignore
        }
        return versionName;
    }
    /**
     * 把签名字节经反射计算得到的结果转化为十六进制的字符串
     */
    private static String toSignatureHex(Object signature) {
        String hex = "";
        if (signature == null) {
            return hex;
        }
        try {
            // Reads the signature's byte field, gets an instance from a static method found by
            // reflection, passes the bytes to a one-argument byte[] method of that instance, then
            // reads the result bytes from one of its fields.
            StringBuilder buffer = new StringBuilder();
            byte[] bytes = (byte[]) com.vivo.mobilead.antifraud.util.ReflectUtil.getFieldValue(signature, com.vivo.mobilead.antifraud.util.TextCodec.decode(StringDecoder.
                    decode(new byte[]{}, 240)));
            Object reflectedInstance = com.vivo.mobilead.antifraud.util.ReflectUtil.invokeStaticMethod(com.vivo.mobilead.antifraud.util.TextCodec.decode(StringDecryptor.
                    decodeAndDecrypt(new byte[]{}, 143)),
                    com.vivo.mobilead.antifraud.util.TextCodec.decode(StringDecryptor.
                            decodeAndDecrypt(new byte[]{}, 15)), new Class[]{String.class}, new String[]{com.vivo.mobilead.antifraud.util.TextCodec.decode(StringDecoder.
                            decode(new byte[]{}, 243))});
            com.vivo.mobilead.antifraud.util.ReflectUtil.getFieldValue(reflectedInstance, com.vivo.mobilead.antifraud.util.TextCodec.decode(StringDecoder.
                    decode(new byte[]{}, 128)));
            com.vivo.mobilead.antifraud.util.ReflectUtil.invokeMethod(reflectedInstance, com.vivo.mobilead.antifraud.util.TextCodec.decode(StringDecoder.
                    decode(new byte[]{}, 191)), new Class[]{
                    byte[].class}, new Object[]{bytes});
            byte[] resultBytes = (byte[]) com.vivo.mobilead.antifraud.util.ReflectUtil.getFieldValue(reflectedInstance, com.vivo.mobilead.antifraud.util.TextCodec.decode(StringDecryptor.
                    decodeAndDecrypt(new byte[]{}, 82)));
            for (byte b : resultBytes) {
                // Masking with 0xFF makes a negative byte such as -1 become 255, so toHexString
                // gives ff instead of ffffffff.
                int i = b & 0xFF;
                String hexString = Integer.toHexString(i);
                // A value like 0x0a gives the single digit a, so a padding string is put in front
                // to keep every byte the same width.
                if (hexString.length() == 1) {
                    // 只有一位的十六进制数进行补位
                    buffer.append(StringDecoder.decode(new byte[]{}, 190));
                }
                buffer.append(hexString);
            }
            hex = buffer.toString();
        } catch (Throwable e) {
        }
        // Any failure in the reflective steps leaves the empty string.
        return hex;
    }

    private static String decryptText(String encryptText) {
        String decryptedText;
        // Passes the text directly to TextCodec.decode and returns its result unchanged.
        decryptedText = com.vivo.mobilead.antifraud.util.TextCodec.decode(encryptText);
        return decryptedText;
    }

    /**
     * 获取当前 apk 的路径、签名哈希及签名者信息。
     */
    public static Map<String, Object> getApkInfo() {
        // A new map is built on each call; with no context only the error key is set, and
        // putApkSigners is not reached.
        Map<String, Object> dataMap = new HashMap<>();

        Context context = AppContextHolder.context;
        if (context == null) {
            dataMap.put(KEY_ERROR, com.vivo.mobilead.antifraud.util.TextCodec.decode(StringDecryptor.
                    decodeAndDecrypt(new byte[]{}, 107)));
            return dataMap;
        }

        // sourceDir is the path of the installed base APK file.
        String path = context.getApplicationInfo().sourceDir;
        if (TextUtils.isEmpty(path)) {
            dataMap.put(KEY_ERROR, com.vivo.mobilead.antifraud.util.TextCodec.decode(StringDecryptor.
                    decodeAndDecrypt(new byte[]{}, 152)));
        } else {
            dataMap.put(KEY_PATH, path);
            // Performs the same prefix check and certificate steps as putFileSignature, but takes
            // its prefix, message and file-mode strings from different encoded inputs.
            if (!path.startsWith(com.vivo.mobilead.antifraud.util.TextCodec.decode(StringDecryptor.
                            decodeAndDecrypt(new byte[]{}, 206)) + getAppName())) {
                dataMap.put(KEY_ERROR, com.vivo.mobilead.antifraud.util.TextCodec.decode(StringDecryptor.
                        decodeAndDecrypt(new byte[]{}, 236)) + getAppName() +
                        StringDecryptor.decodeAndDecrypt(new byte[]{}, 167));
            }
            RandomAccessFile apk = null;
            try {
                apk = new RandomAccessFile(path,
                        StringDecoder.decode(new byte[]{}, 70));
                X509Certificate x509Certificate = com.vivo.mobilead.antifraud.cellinfo.zip.ZipSignatureParser.parseSigningBlock(apk,
                        com.vivo.mobilead.antifraud.cellinfo.zip.ZipSignatureParser.findCentralDirOffset(apk)).certificateChains[0][0];
                Signature signature = new Signature(x509Certificate.getEncoded());
                dataMap.put(KEY_SIGNATURE_HASH, signature.hashCode());
            } catch (Throwable e) {
                dataMap.put(KEY_ERROR, e.getMessage());
            } finally {
                if (apk != null) {
                    try {
                        apk.close();
                    } catch (Exception ignore) {
                        //ignore
                    }
                }
            }
        }

        // This runs even when the path was empty or parsing failed, so signer hashes can sit in
        // the map beside an error.
        putApkSigners(dataMap);
        return dataMap;
    }


    /**
     * Returns 1 when FLAG_DEBUGGABLE is set in the app's flags, else 0; a context must already be
     * stored in AppContextHolder before this call.
     */
    public static int isDebuggable() {
        ApplicationInfo info = AppContextHolder.context.getApplicationInfo();
        if ((info.flags & ApplicationInfo.FLAG_DEBUGGABLE) > 0) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Holds private fields only; sdkVersion and flags start at 0, while paths and values start as
     * null.
     */
    public static final class ApkInfo {
        private String name;
        private int sdkVersion = 0;
        private int flags = 0;
        private List<String> paths;

        private Map<String, Object> values;
    }
}
