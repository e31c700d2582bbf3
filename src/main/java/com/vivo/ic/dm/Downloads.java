/*
 * Names of the download table and its columns, with the status codes and tests DownloadManager
 * uses to sort rows into pending or running, paused, finished and failed.
 */
package com.vivo.ic.dm;

import android.net.Uri;

/**
 * The download table: its names and the meaning of its status codes (the HTTP-like codes that
 * the callers test: 190 pending, 192 running, 193-196 paused, 2xx done, 4xx/5xx failed).
 */
public final class Downloads {

    public static final class Impl {
        public static final Uri CONTENT_URI = Uri.parse("content://com.vivo.ic.dm/downloads");
        public static final String TABLE = "downloads";
        public static final String _ID = "_id";
        public static final String COLUMN_URI = "uri";
        public static final String COLUMN_FILE_NAME_HINT = "hint";
        public static final String _DATA = "_data";
        public static final String COLUMN_STATUS = "status";
        public static final String COLUMN_TOTAL_BYTES = "total_bytes";
        public static final String COLUMN_CURRENT_BYTES = "current_bytes";
        public static final String COLUMN_LAST_MODIFICATION = "lastmod";

        public static final int STATUS_PENDING = 190;
        public static final int STATUS_RUNNING = 192;
        public static final int STATUS_PAUSED_BY_APP = 193;
        public static final int STATUS_SUCCESS = 200;
        /**
         * Used for failures with no usable HTTP error code: a thrown exception, or a response that
         * is neither 200, 206 nor 4xx/5xx.
         */
        public static final int STATUS_HTTP_DATA_ERROR = 495;

        /**
         * True only for 190 and 192; init and resume rely on it.
         */
        public static boolean isDownloading(int status) {
            return status == STATUS_PENDING || status == STATUS_RUNNING;
        }

        public static boolean isStatusPause(int status) {
            // Covers 193 to 196 inclusive; only 193 has a named constant here.
            return status >= STATUS_PAUSED_BY_APP && status <= 196;
        }

        public static boolean isStatusSuccess(int status) {
            return status >= 200 && status < 300;
        }

        /**
         * Covers error codes stored as received, such as 404, as well as 495.
         */
        public static boolean isStatusError(int status) {
            return status >= 400 && status < 600;
        }
    }
}
