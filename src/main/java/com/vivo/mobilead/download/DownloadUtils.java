/*
 * Wraps the com.vivo.ic.dm download manager for the ad SDK. init2 sets up BaseLib, the notifier
 * and a DownloadConfig, then pauses every stored download and prunes stale tasks and stray files,
 * so it must run before the query and cancel helpers that use DownloadManager. Path builders place
 * files in the app cache directory, or in external storage below API 24. Status helpers read raw
 * status codes and map them to the SDK's own small codes. Failures are swallowed throughout and
 * reported only as default return values such as 1, -1, false or an empty string.
 */
package com.vivo.mobilead.download;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;

import com.vivo.ic.BaseLib;
import com.vivo.ic.dm.DownloadConfig;
import com.vivo.ic.dm.DownloadInfo;
import com.vivo.ic.dm.DownloadManager;
import com.vivo.ic.dm.Downloads;
import com.vivo.mobilead.cache.FileCacheManager;
import com.vivo.mobilead.manager.AdSdkManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadUtils {

    /**
     * Returns an empty string for a null context or empty name; otherwise the name is
     * Base64-encoded and placed under the cache directory, and below API 24 under external
     * storage, keeping the cache path if that lookup throws.
     */
    public static String getDownloadFilePath(Context context, String fileName) {
        if (context == null || TextUtils.isEmpty(fileName)) {
            return "";
        }
        String path = context.getCacheDir() + StringDecoder.decode(new byte[]{}, 42) + encodeFileName(fileName);
        if (Build.VERSION.SDK_INT < 24) {
            try {
                path = Environment.getExternalStorageDirectory().getPath() + StringDecoder.decode(new byte[]{}, 40)
                        + StringDecryptor.decode(new byte[]{}, 78) + encodeFileName(fileName);
            } catch (Exception e) {
            }
        }

        return path;
    }


    /**
     * Same layout as getDownloadFilePath, but the tag is appended as given, without encoding.
     */
    public static String getTempFilePath(Context context, String downloadTag) {
        if (context == null || TextUtils.isEmpty(downloadTag)) {
            return "";
        }
        String path = context.getCacheDir() + StringDecryptor.decode(new byte[]{}, 160) + downloadTag;
        if (Build.VERSION.SDK_INT < 24) {
            try {
                path = Environment.getExternalStorageDirectory().getPath() +
                        StringDecryptor.decode(new byte[]{}, 46) +
                        StringDecryptor.decode(new byte[]{}, 67) + downloadTag;
            } catch (Exception e) {
            }
        }

        return path;
    }

    /**
     * 把文件名用base64编码
     */
    public static String encodeFileName(String info) {
        // This default is returned when encoding fails, including when info is null.
        String downloadTag = StringDecryptor.decode(new byte[]{}, 65);
        try {
            // NO_WRAP keeps the result on one line, for example "ab" becomes "YWI=" before the
            // suffix is appended.
            downloadTag = new String(Base64.encode(info.getBytes(), Base64.NO_WRAP), StringDecryptor.decode(new byte[]{}, 191));
            downloadTag = downloadTag + StringDecryptor.decode(new byte[]{}, 192);
        } catch (Exception e) {
        }
        return downloadTag;
    }

    /*
     * 初始化
     */
    public static void init2(Context context) {
        // One try covers every step, so an exception in any step silently skips all later ones.
        try {
            BaseLib.init(context, StringDecoder.decode(new byte[]{}, 86));
            DownloadNotifier.getInstance().init(context);

            String file = context.getCacheDir() + StringDecryptor.decode(new byte[]{}, 255);
            // Config: mobile data allowed, no auto start, one download at a time, stored files
            // checked against the database, progress reported every 500 ms, core size 3.
            DownloadConfig config = new DownloadConfig.Builder(file)
                    .setAllowDownloadInMobile(true)//允许使用流量下载
                    .setAutoStartDownload(false)//不自动开始
                    .setConcurrentNum(1)//只允许并发一个下载
                    .setDetect(true)//检测sd中的文件与数据库中的是否匹配
                    .setDownloadProgressGapMs(500)
                    .setCoreSize(3)
                    .setDataReportListener(DownloadReporter.listener)
                    .build();
            DownloadManager.getInstance().init(config);

            // Runs after DownloadManager.init, since it queries the manager; stored tasks stay
            // paused until something restarts them.
            pauseAllDownloads();

            // Cleanup uses the context held by AdSdkManager, not the context passed to this
            // method.
            cleanUnusedFiles(AdSdkManager.getInstance().getContext());

            FileCacheManager.getInstance().init(context);

        } catch (Exception e) {
        }

    }

    /**
     * Returns the first column of the first matching row, or 1 when there is no row or the query
     * throws; the cursor is closed in finally on every path.
     */
    public static int queryDownloadStatus(String hint) {
        int status = 1;
        Cursor c = null;
        try {

            c = AdSdkManager.getInstance().getContext().getContentResolver().query(Downloads.Impl.CONTENT_URI, new String[]{},
                    StringDecryptor.decode(new byte[]{}, 1), new String[]{hint}, null);
            if (c != null && c.moveToFirst()) {
                status = c.getInt(0);
            }

        } catch (Exception e) {
        } finally {
            if (c != null) {
                c.close();
            }
        }

        return status;
    }

    public static boolean isFileComplete(Context context, String filepath, long apksize) {
        if (context == null || TextUtils.isEmpty(filepath)) {
            return false;
        }

        // The argument is a bare file name, resolved through getDownloadFilePath, so it is
        // Base64-encoded before the lookup.
        filepath = getDownloadFilePath(context, filepath);

        //判断文件是否存在 并且文件大小是否正确
        File file = new File(filepath);
        // Sizes are compared in whole KB inside an exclusive window of ±10: for apksize 5000, a
        // file of 5,115,000 bytes is 4995 KB and passes, while 4990 KB fails.
        long sizeKb = file.length() / 1024;
        if (file.exists() && (sizeKb > apksize - 10 && sizeKb < (apksize + 10))) {
            return true;
        }

        return false;
    }

    /**
     * 转换当前下载状态
     */
    public static int mapDownloadStatus(int downloadStatus) {
        // Conditions are tested in order, so a code of 190 maps to 8 even if isDownloading would
        // also accept it; unmatched codes stay 1.
        int status = 1;
        if (Downloads.Impl.isStatusSuccess(downloadStatus)) {
            status = 4;
        } else if (Downloads.Impl.isStatusError(downloadStatus)) {
            status = 5;
        } else if (Downloads.Impl.isStatusPause(downloadStatus)) {
            status = 2;
        } else if (downloadStatus == 190) {
            status = 8;
        } else if (Downloads.Impl.isDownloading(downloadStatus)) {
            status = 3;
        }

        return status;
    }

    /*
     * 暂停所有下载
     */
    public static void pauseAllDownloads() {
        try {
            // A null selection and null arguments return every stored download.
            List<DownloadInfo> infos = DownloadManager.getInstance().queryDownloads(null
                    , (String[]) null, null);
            if (infos != null && infos.size() > 0) {
                for (DownloadInfo info : infos) {
                    DownloadManager.getInstance().pause(info.getId());
                }
            }
        } catch (Exception e) {
        }
    }

    /****
     * 判断文件的大小是否符合
     */
    public static boolean isFileSizeMatch(Context context, String filepath, long apksize) {
        // Unlike isFileComplete, the path is used exactly as given and the length is read only
        // after exists() succeeds.
        if (context == null || TextUtils.isEmpty(filepath)) {
            return false;
        }

        //判断文件是否存在 并且文件大小是否正确
        File file = new File(filepath);
        if (file.exists()) {
            long sizeKb = file.length() / 1024;
            if (sizeKb > apksize - 10 && sizeKb < apksize + 10) {
                return true;
            }
        }
        return false;
    }

    public static void deleteFile(String filepath) {
        if (TextUtils.isEmpty(filepath)) {
            return;
        }

        try {
            File file = new File(filepath);
            // The boolean result of delete is ignored, so a missing or locked file is skipped
            // silently.
            file.delete();
        } catch (Exception e) {
        }
    }

    public static void cancelDownload(String hint) {
        if (TextUtils.isEmpty(hint)) {
            return;
        }

        try {
            // Every record matching the hint selection is cancelled, then both its file and its
            // suffixed companion file are deleted.
            List<DownloadInfo> infos = DownloadManager.getInstance().queryDownloads(
                    StringDecryptor.decode(new byte[]{}, 100)
                    , new String[]{hint}, null);
            if (infos != null && infos.size() > 0) {
                for (DownloadInfo info : infos) {
                    DownloadManager.getInstance().cancel(info.getId());

                    //删除之前下载的文件
                    deleteFile(info.getFileName() + StringDecoder.decode(new byte[]{}, 152));
                    deleteFile(info.getFileName());
                }
            }
        } catch (Exception e) {
        }
    }

    public static long queryDownloadId(String filename, String hint) {
        if (TextUtils.isEmpty(filename)) {
            return -1;
        }

        try {
            // The filename argument is matched against the URI column; among those rows the first
            // whose hint equals the encoded hint, with or without the suffix, supplies the id, and
            // -1 means no match, an empty filename or an error.
            List<DownloadInfo> infos = DownloadManager.getInstance().queryDownloads(
                    Downloads.Impl.COLUMN_URI + " = ?"
                    , new String[]{filename}, null);
            if (infos != null && infos.size() > 0) {
                for (DownloadInfo info : infos) {
                    if ((DownloadUtils.encodeFileName(hint).equals(info.getHint()) ||
                            (DownloadUtils.encodeFileName(hint) + StringDecryptor.decode(new byte[]{}, 144)).equals(info.getHint()))) {
                        return info.getId();
                    }
                }
            }
        } catch (Exception e) {
        }
        return -1;
    }

    /*
     * 清理2天以前没有完成的下载任务
     */
    public static void cleanUnusedFiles(Context context) {
        try {
            List<DownloadInfo> infos = DownloadManager.getInstance().queryDownloads(null
                    , (String[]) null, null);
            if (infos == null || infos.size() <= 0) {
                return;
            }

            List<String> array = new ArrayList<String>();
            for (DownloadInfo info : infos) {
                //最后修改时间超过2天的下载任务
                if ((System.currentTimeMillis() - info.getLastMod()) > (1000 * 60 * 60 * 24 * 2)) {
                    DownloadManager.getInstance().cancel(info.getId());
                    DownloadUtils.deleteFile(info.getFileName() + StringDecoder.decode(new byte[]{}, 171));
                    DownloadUtils.deleteFile(info.getFileName());
                } else {
                    array.add(info.getFileName());
                }
            }

            //删除文件夹中的多余文件
            if (context != null) {
                // listFiles returns null when the folder is missing, which skips this sweep.
                File file = new File(context.getCacheDir() + StringDecoder.decode(new byte[]{}, 119));
                File files[] = file.listFiles();
                if (files != null) {
                    boolean needDelete = false;
                    for (File tempfile : files) {
                        //是下载中的文件不需要删除（文件名称是下载任务的文件名称或者加后缀后的名称）
                        String filename = tempfile.getAbsolutePath();

                        // Reset for each file: it is deleted unless its absolute path equals a
                        // kept download's file name or that name plus the suffix.
                        needDelete = true;
                        for (String downloadfile : array) {
                            if (!TextUtils.isEmpty(downloadfile) &&
                                    (downloadfile.equals(filename) ||
                                            (downloadfile + StringDecoder.decode(new byte[]{}, 185)).equals(filename))) {
                                needDelete = false;
                                break;
                            }
                        }

                        if (needDelete) {
                            tempfile.delete();
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

}
