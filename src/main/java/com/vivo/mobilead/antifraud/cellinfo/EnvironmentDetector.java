/*
 * Builds a short text signature of the runtime environment by turning seven yes/no checks into
 * decoded tokens and joining them in a fixed order. The checks look for listed files on disk and
 * listed keywords in a readable file. They also test a caller-supplied name against a list,
 * decoded values against Build fields, and a second caller-supplied name against one decoded
 * value. Each check catches its own exceptions, so a failing check yields its false token rather
 * than an exception. The class holds only static data and needs no call order.
 */
package com.vivo.mobilead.antifraud.cellinfo;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import com.vivo.mobilead.antifraud.util.Encoder;
import com.vivo.mobilead.request.HttpUtils;

import android.os.Build;

import java.io.File;
import java.io.FileInputStream;

public final class EnvironmentDetector {

    private static final String[] rootPaths = {};
    private static final String[] emulatorPaths = {};
    private static final String[] knownEmulatorNames = {};
    private static final String[] suspiciousKeywords = {};
    private static String lastValue = "";

    /**
     * The order of the parts is fixed: root paths, keyword file, emulator files, checkStub, known
     * name for str, Build field match, generic name for str2. Because every part comes from
     * describeFlag, a token's position tells which check produced it.
     */
    public static String buildSignature(String str, String str2) {
        return describeFlag(hasRootPaths()) + describeFlag(hasSuspiciousCpuInfo()) + describeFlag(hasEmulatorFiles()) + describeFlag(checkStub()) + describeFlag(matchesKnownName(str)) + describeFlag(StringDecoder.decode(new byte[]{}, 27).equals(Build.BOARD) || StringDecoder.decode(new byte[]{}, 212).equals(Build.BOOTLOADER) || StringDecryptor.decode(new byte[]{}, 197).equals(Build.BRAND) || StringDecryptor.decode(new byte[]{}, 138).equals(Build.DEVICE) || StringDecoder.decode(new byte[]{}, 198).equals(Build.MODEL) || StringDecryptor.decode(new byte[]{}, 141).equals(Build.PRODUCT) || StringDecoder.decode(new byte[]{}, 122).equals(Build.HARDWARE)) + describeFlag(isGenericName(str2));
    }

    /**
     * Every position in the signature holds one of these two decoded tokens, and true selects the
     * first.
     */
    private static String describeFlag(boolean z) {
        return z ? StringDecryptor.decode(new byte[]{}, 149) : StringDecryptor.decode(new byte[]{}, 156);
    }

    /**
     * Stops at the first path that exists, and any exception thrown by File.exists, such as a
     * SecurityException, is reported as false.
     */
    private static boolean hasRootPaths() {
        boolean found = false;
        try {
            String[] strArr = rootPaths;
            int length = strArr.length;
            int i2 = 0;
            while (true) {
                if (i2 >= length) {
                    break;
                } else if (new File(strArr[i2]).exists()) {
                    found = true;
                    break;
                } else {
                    i2++;
                }
            }
        } catch (Exception unused) {
            return false;
        }
        return found;
    }

    /**
     * The comparison ignores case, and a null str simply gives false because equalsIgnoreCase
     * returns false for null.
     */
    private static boolean matchesKnownName(String str) {
        try {
            String[] strArr = knownEmulatorNames;
            int length = strArr.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    return false;
                }
                if (strArr[i].equalsIgnoreCase(str)) {
                    return true;
                }
                i++;
            }
        } catch (Exception unused) {
            return false;
        }
    }

    /**
     * Uses the same first-match scan as hasRootPaths, but over the emulator path list.
     */
    private static boolean hasEmulatorFiles() {
        boolean found = false;
        try {
            String[] strArr = emulatorPaths;
            int length = strArr.length;
            int i2 = 0;
            while (true) {
                if (i2 >= length) {
                    break;
                } else if (new File(strArr[i2]).exists()) {
                    found = true;
                    break;
                } else {
                    i2++;
                }
            }
        } catch (Exception unused) {
            return false;
        }
        return found;
    }

    /**
     * Always reports false, so its position in the signature always holds the false token.
     */
    private static boolean checkStub() {
        return false;
    }

    /**
     * A missing or unreadable file returns false before any stream is opened; otherwise the whole
     * file is read into memory and searched as text.
     */
    private static boolean hasSuspiciousCpuInfo() {
        try {
            File file = new File(StringDecoder.decode(new byte[]{}, 162));
            if (!file.exists() || !file.canRead()) {
                return false;
            }
            FileInputStream fileInputStream = null;
            try {
                fileInputStream = new FileInputStream(file);
                byte[] bArr = HttpUtils.readAllBytes(fileInputStream);
                // Decodes with the platform default charset, and the keywords are plain
                // case-sensitive substring matches.
                String str = new String(bArr);
                for (String keyword : suspiciousKeywords) {
                    if (str.contains(keyword)) {
                        return true;
                    }
                }
            } catch (Exception unused) {
                // a failed open or read counts as "not found"
            } finally {
                // Also runs when true is returned from inside the loop, so the stream is closed on
                // every path; it is still null here if the open failed.
                Encoder.closeQuietly(fileInputStream);
            }
        } catch (Throwable unused) {
        }
        return false;
    }

    /**
     * Lowercases the input before an exact comparison, so a match is only possible when the
     * decoded value is itself lowercase. A null str throws inside the try and yields false.
     */
    private static boolean isGenericName(String str) {
        try {
            return str.toLowerCase().equals(StringDecryptor.decode(new byte[]{}, 72));
        } catch (Exception unused) {
            return false;
        }
    }

    /**
     * Tests the same seven Build fields as the inline expression in buildSignature, but against
     * different decoded values.
     */
    private static boolean isKnownEmulatorBuild() {
        return StringDecryptor.decode(new byte[]{}, 175).equals(Build.BOARD) || StringDecryptor.decode(new byte[]{}, 24).equals(Build.BOOTLOADER) || StringDecryptor.decode(new byte[]{}, 124).equals(Build.BRAND) || StringDecoder.decode(new byte[]{}, 39).equals(Build.DEVICE) || StringDecoder.decode(new byte[]{}, 224).equals(Build.MODEL) || StringDecryptor.decode(new byte[]{}, 159).equals(Build.PRODUCT) || StringDecoder.decode(new byte[]{}, 164).equals(Build.HARDWARE);
    }
}
