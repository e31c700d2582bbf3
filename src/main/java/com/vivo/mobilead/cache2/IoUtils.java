package com.vivo.mobilead.cache2;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

/**
 * Utilities for I/O related tasks.
 */
public final class IoUtils {
    public static final Charset CHARSET = Charset
            .forName(StringDecryptor.decodeAndDecrypt(new byte[]{}, 215));

    static {
        Charset.forName(StringDecoder.decode(new byte[]{}, 40));
    }

    /**
     * Delete contents of a directory, including any subdirectories.
     *
     * @param path directory to have its contents removed.
     * @throws IOException if contents could not be removed.
     */
    public static void deleteContents(File path) throws IOException {
        File[] files = path.listFiles();
        if (files == null) {
            throw new IOException(StringDecoder.decode(new byte[]{}, 237) + path);
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            if (!file.delete()) {
                throw new IOException(StringDecoder.decode(new byte[]{}, 54) + file);
            }
        }
    }

    /**
     * Closes the given Closeable, rethrowing runtime exceptions and swallowing any other
     * exception thrown during close.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException rethrown) {
                throw rethrown;
            } catch (Exception ignored) {
            }
        }
    }
}
