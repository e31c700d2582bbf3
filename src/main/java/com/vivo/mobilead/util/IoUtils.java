/*
 * close is the one-stream form of closeQuietly, which walks its arguments in order and skips null
 * entries.
 */
package com.vivo.mobilead.util;

import java.io.Closeable;

/**
 * Closes streams, ignoring what closing throws.
 */
public class IoUtils {

    public static void close(Closeable closeable) {
        closeQuietly(closeable);
    }

    public static void closeQuietly(Closeable... closeables) {
        if (closeables == null) {
            return;
        }
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    // A failure is swallowed here so that the remaining closeables are still
                    // closed.
                    closeable.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
