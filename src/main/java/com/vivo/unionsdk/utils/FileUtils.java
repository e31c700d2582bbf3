/*
 * Provides file helpers: copy a stream into a file, delete a tree, hash a file. Each reports
 * failure as false or null and logs it through LOG instead of throwing, and streams are closed
 * with closeQuietly, which swallows close errors.
 */
package com.vivo.unionsdk.utils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;

public class FileUtils {
    public static void closeQuietly(Closeable closeable) {
        // Accepts null, so finally blocks can pass streams that were never opened.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Copies the stream into the file; closes the stream when asked. */
    public static boolean copyToFile(InputStream in, File target, boolean closeInput) {
        OutputStream out = null;
        try {
            File parent = target.getParentFile();
            // Creates missing parent folders; mkdirs' result is not checked, so a failure there
            // shows up when the FileOutputStream is opened.
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            // Replaces any existing content of the target.
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            LOG.e("FileUtils", "copy failed", e);
            return false;
        } finally {
            // The output is always closed, but the input only when closeInput is true, so
            // otherwise the caller still owns it.
            closeQuietly(out);
            if (closeInput) {
                closeQuietly(in);
            }
        }
    }

    public static boolean delete(File file) {
        // Returns false for null or for a path that does not exist.
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            // Children are deleted first, because File.delete fails on a folder that is not empty;
            // their results are ignored, so the returned value reflects only the top file.
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }

    /** The file's digest in lower-case hex, or null when the file or the algorithm can't be read. */
    public static String digest(File file, String algorithm) {
        InputStream in = null;
        try {
            MessageDigest md = MessageDigest.getInstance(algorithm);
            in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                md.update(buffer, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : md.digest()) {
                // Writes each byte as two lower-case digits, so -1 becomes "ff" and SHA-256 gives
                // 64 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            LOG.e("FileUtils", "digest failed", e);
            return null;
        } finally {
            closeQuietly(in);
        }
    }
}
