/*
 * Static file helpers for an on-device cache. They resolve and create cache directories, copy
 * streams, read and write whole files as bytes or UTF-style strings through a shared charset, and
 * look up cached entries by key. The directory getters nest: getBestCacheDir picks external or
 * internal cache, getBaseCacheDir sits under it, and the keyed and named directories sit under the
 * base. Several getters need the shared context holder to already supply a context. Most helpers
 * report failure as false or null, while writeBytes2File and the atomic writers propagate
 * exceptions.
 */
package ad.sdk.core.util;

import android.content.Context;
import android.text.TextUtils;

import com.qq.e.comm.util.GDTLogger;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipFile;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;
import ad.sdk.core.internal.common.context.AppContextHolder;
import ad.sdk.core.internal.common.text.CharsetHolder;

public class FileCacheUtils {

    /**
     * Log tag used by the key-lookup methods when they log hits and errors.
     */
    public static final String TAG = StringDecryptor.decodeAndDecrypt(new byte[]{}, 203);

    /**
     * Unlike the other directory getters, this does not create the directory, so the returned File
     * may not exist yet.
     */
    public static File getAppCacheDir() {
        return new File(AppContextHolder.getInstance().getContext().getCacheDir(), StringDecoder.decode(new byte[]{}, 249));
    }

    /**
     * Once both arguments are non-null, the finally block closes the input stream on every path,
     * including the mkdirs failure, so callers must not reuse it.
     */
    public static boolean copyStreamToFile(InputStream inputStream, File file) {
        if (inputStream == null || file == null) {
            return false;
        }
        FileOutputStream outputStream = null;
        try {
            File parentFile = file.getParentFile();
            // Returns false only when the parent is missing and cannot be created; an existing
            // parent or a bare file name with no parent goes straight to writing.
            if (parentFile != null && !parentFile.exists() && !parentFile.mkdirs()) {
                return false;
            }
            outputStream = new FileOutputStream(file);
            byte[] buffer = new byte[16384];
            int read;
            // Copies in 16 KiB chunks until read returns -1 at end of stream.
            while ((read = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, read);
            }
            return true;
        } catch (Throwable t) {
            GDTLogger.d(String.format(StringDecryptor.decodeAndDecrypt(new byte[]{}, 137), file.getAbsolutePath()));
            return false;
        } finally {
            closeInputStream(inputStream);
            closeOutputStream(outputStream);
        }
    }

    /**
     * A null or empty string returns false instead of creating an empty file.
     */
    public static boolean writeString(File file, String str) {
        if (file == null || TextUtils.isEmpty(str)) {
            return false;
        }
        return writeBytes(file, str.getBytes(CharsetHolder.DEFAULT_CHARSET));
    }

    /**
     * Rename is tried first; if it fails, the content is copied through copyStreamToFile, which
     * closes the opened stream. On the copy path the source file is not deleted.
     */
    public static boolean moveFile(File file, File target) {
        if (file == null || target == null || !file.exists()) {
            return false;
        }
        try {
            if (file.renameTo(target)) {
                return true;
            }
            return copyStreamToFile(new FileInputStream(file), target);
        } catch (FileNotFoundException e) {
            return false;
        }
    }

    /**
     * Close failures are swallowed so cleanup code in finally blocks cannot throw.
     */
    public static void closeOutputStream(OutputStream outputStream) {
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE; getDir creates the app-private directory if it is absent.
     */
    public static File getDefaultDir() {
        return AppContextHolder.getInstance().getContext().getDir(StringDecoder.decode(new byte[]{}, 11), 0);
    }

    /**
     * Delegates to Md5Utils.md5, the same function hashFileName uses, so both give the same name
     * for the same input.
     */
    public static String hashKey(String str) {
        return Md5Utils.md5(str);
    }

    /**
     * Resolves against the application context's cache dir and creates the subdirectory on first
     * use; the mkdirs result is not checked.
     */
    public static File getContextCacheDir(Context context) {
        File file = new File(context.getApplicationContext().getCacheDir(), StringDecoder.decode(new byte[]{}, 10));
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Same pattern as getContextCacheDir, with a different subdirectory name.
     */
    public static File getContextTempDir(Context context) {
        File file = new File(context.getApplicationContext().getCacheDir(), StringDecoder.decode(new byte[]{}, 114));
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Returns null for a missing or unreadable file, which differs from the empty string returned
     * for an empty file.
     */
    public static String readString(File file) {
        byte[] readBytes = readBytes(file);
        if (readBytes != null) {
            return new String(readBytes, CharsetHolder.DEFAULT_CHARSET);
        }
        return null;
    }

    /**
     * Sizes the buffer from available(), which for a local file is its remaining length, and fills
     * it with one read. An IOException yields null after closing the stream.
     */
    public static byte[] readBytes(File file) {
        if (file == null || !file.exists()) {
            return null;
        }
        FileInputStream fileInputStream = null;
        byte[] bytes;
        try {
            fileInputStream = new FileInputStream(file);
            bytes = new byte[fileInputStream.available()];
            fileInputStream.read(bytes);
        } catch (IOException e) {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException ignored) {
                }
            }
            return null;
        } catch (Throwable t) {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException ignored) {
                }
            }
            // Precise rethrow lets this compile without a throws clause: IOException is caught
            // above, so only unchecked throwables reach here.
            throw t;
        }
        // On success the stream is closed here, and a close failure does not affect the returned
        // bytes.
        try {
            fileInputStream.close();
        } catch (IOException ignored) {
        }
        return bytes;
    }

    /**
     * Truncates and overwrites the file. An empty array leaves a zero-length file and still
     * returns true, whereas writeBytes2File does nothing for an empty array.
     */
    public static boolean writeBytes(File file, byte[] bytes) {
        if (file == null || bytes == null) {
            return false;
        }
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(bytes);
            fileOutputStream.flush();
            fileOutputStream.close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Null or empty input is a silent no-op. I/O errors propagate to the caller, and the finally
     * block closes the stream even if write or flush throws.
     */
    public static void writeBytes2File(File file, byte[] bytes) throws Exception {
        if (file == null || bytes == null || bytes.length == 0) {
            return;
        }
        BufferedOutputStream outputStream = null;
        try {
            outputStream = new BufferedOutputStream(new FileOutputStream(file));
            outputStream.write(bytes);
            outputStream.flush();
        } finally {
            if (outputStream != null) {
                outputStream.close();
            }
        }
    }

    /**
     * Only opens and closes the archive without reading entries; a null file, a missing file or a
     * non-zip all give false.
     */
    public static boolean isValidZip(File file) {
        try {
            new ZipFile(file).close();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Internal-cache subdirectory, created if absent.
     */
    public static File getTmpCacheDir() {
        File file = new File(AppContextHolder.getInstance().getContext().getCacheDir(), StringDecryptor.decodeAndDecrypt(new byte[]{}, 4));
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Subdirectory of getDefaultDir, created if absent.
     */
    public static File getDefaultStorageDir() {
        File file = new File(getDefaultDir(), StringDecryptor.decodeAndDecrypt(new byte[]{}, 252));
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * A null or empty string writes nothing, as in writeBytesAtomic.
     */
    public static void writeStringAtomic(File file, String str) throws Exception {
        if (file == null || TextUtils.isEmpty(str)) {
            return;
        }
        writeBytesAtomic(file, str.getBytes(CharsetHolder.DEFAULT_CHARSET));
    }

    /**
     * getExternalCacheDir returns null when shared storage is unavailable. Because the base, keyed
     * and named directories sit under this choice, they can resolve to different locations between
     * calls.
     */
    public static File getBestCacheDir() {
        File externalCacheDir = AppContextHolder.getInstance().getContext().getApplicationContext().getExternalCacheDir();
        File cacheDir = AppContextHolder.getInstance().getContext().getApplicationContext().getCacheDir();
        return externalCacheDir == null ? cacheDir : externalCacheDir;
    }

    // If the target already exists, the bytes go to a temporary sibling file that is then renamed over it.
    public static void writeBytesAtomic(File file, byte[] bytes) throws Exception {
        if (file == null || bytes == null || bytes.length == 0) {
            return;
        }
        // The mkdirs result is not checked; an uncreatable parent surfaces as an exception from
        // writeBytes2File.
        File parentFile = file.getParentFile();
        if (parentFile != null) {
            parentFile.mkdirs();
        }
        if (file.exists()) {
            // The temp name joins the target name, the current thread name and System.nanoTime, so
            // concurrent writers to one target get distinct temp files.
            File tempFile = new File(parentFile, file.getName() + StringDecoder.decode(new byte[]{}, 156) + Thread.currentThread().getName() + StringDecoder.decode(new byte[]{}, 24) + System.nanoTime());
            writeBytes2File(tempFile, bytes);
            tempFile.renameTo(file);
            return;
        }
        writeBytes2File(file, bytes);
    }

    /**
     * Holds files named by hashFileName together with the marker files that getCachedFileByKey
     * checks.
     */
    public static File getKeyedCacheDir() {
        File file = new File(getBaseCacheDir(), StringDecoder.decode(new byte[]{}, 57));
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * The key is used as the file name unhashed. A non-null File comes back whenever the key is
     * non-empty and the named directory exists, even if the file itself does not.
     */
    public static File getExistingFileByKey(String str) {
        try {
            File namedCacheDir = getNamedCacheDir();
            if (!TextUtils.isEmpty(str) && namedCacheDir != null && namedCacheDir.exists()) {
                File file = new File(namedCacheDir, str);
                if (file.exists()) {
                    // Only an existing file has its timestamp refreshed; lookup errors are logged
                    // and give null.
                    file.setLastModified(System.currentTimeMillis());
                }
                return file;
            }
            return null;
        } catch (Exception e) {
            Logger.logErrorWithCause(TAG, StringDecryptor.decodeAndDecrypt(new byte[]{}, 145), e);
            return null;
        }
    }

    public static File getBaseCacheDir() {
        File file = new File(getBestCacheDir(), StringDecryptor.decodeAndDecrypt(new byte[]{}, 127));
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static String hashFileName(String str) {
        return Md5Utils.md5(str);
    }

    /**
     * Reached after getBaseCacheDir, which creates the base if absent before this subdirectory is
     * resolved.
     */
    public static File getNamedCacheDir() {
        File baseCacheDir = getBaseCacheDir();
        if (baseCacheDir == null) {
            return null;
        }
        File file = new File(baseCacheDir, StringDecoder.decode(new byte[]{}, 142));
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static void closeInputStream(InputStream inputStream) {
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (Exception ignored) {
            }
        }
    }

    // Returns the cached file only when both it and its marker file exist; a marker without its file is deleted.
    public static File getCachedFileByKey(String str) {
        try {
            File keyedCacheDir = getKeyedCacheDir();
            // An empty hash skips the lookup and falls through to null.
            String hashFileName = hashFileName(str);
            if (!TextUtils.isEmpty(hashFileName)) {
                File markerFile = new File(keyedCacheDir, hashFileName + StringDecryptor.decodeAndDecrypt(new byte[]{}, 228));
                File cachedFile = new File(keyedCacheDir, hashFileName);
                // Marker and file both present: both timestamps are refreshed and the file is
                // returned. Marker without file: the marker is deleted and null is returned. File
                // without marker: null.
                if (markerFile.exists()) {
                    if (cachedFile.exists()) {
                        cachedFile.setLastModified(System.currentTimeMillis());
                        markerFile.setLastModified(System.currentTimeMillis());
                        Logger.logVerbose(TAG, StringDecryptor.decodeAndDecrypt(new byte[]{}, 182), cachedFile.getName());
                        return cachedFile;
                    }
                    markerFile.delete();
                }
            }
        } catch (Exception e) {
            // Any exception during lookup is logged and the method returns null.
            Logger.logErrorWithCause(TAG, StringDecryptor.decodeAndDecrypt(new byte[]{}, 239), e);
        }
        return null;
    }
}
