/*
 * Downloads a plugin package, stores it under the app's files directory, checks it, and hands it
 * to PluginLoader for installation, reporting each outcome to StabilityReporter.
 * downloadAndInstall passes a listener to Downloader.loadData, and that listener writes the stream
 * to a file and then calls verifyArchive, which delegates to checkArchive. checkArchive returns a
 * status: -1 for a null context or request, 3 when no package info is read, 2 when the meta-data
 * value is 0 or unreadable, 4 on a digest mismatch, 5 when installation fails, and 0 on success.
 * Any nonzero status makes the listener delete the plugin and report failure with that code.
 */
package com.vivo.unionsdk.config.report;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.vivo.unionsdk.plugin.update.config.loader.DownloadRequest;
import com.vivo.unionsdk.config2.CacheEntry;
import com.vivo.unionsdk.dynamic.stability.StabilityReporter;
import com.vivo.unionsdk.loader.DataLoadListener2;
import com.vivo.unionsdk.loader.Downloader;
import com.vivo.unionsdk.loader.LoadError;
import com.vivo.unionsdk.plugin.loader.PluginLoader;
import com.vivo.unionsdk.utils.FileUtils;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.io.File;
import java.io.InputStream;

/**
 * 应用安装模块
 */
public class ApkInstaller {
    /**
     * Public entry point, and callers treat only a return of 0 as success.
     */
    public static int verifyArchive(Context context, String apk, DownloadRequest request) {
        return checkArchive(context, apk, request);
    }

    /**
     * 校验安装包信息
     */
    private static int checkArchive(Context context, String apk, DownloadRequest request) {
        // The value starts at 0, so an exception while reading the archive leaves it at 0 and ends
        // as status 2 instead of propagating.
        int metaValue = 0;
        if (context == null || request == null) {
            LOG.d(StringDecoder.decode(new byte[]{}, 203), StringDecoder.decode(new byte[]{}, 248));
            return -1;
        } else {
            try {
                // 获取安装包信息
                PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apk, PackageManager.GET_META_DATA);
                if (info == null) {
                    LOG.d(StringDecoder.decode(new byte[]{}, 181), StringDecryptor.decode(new byte[]{}, 164));
                    return 3;
                } else {
                    // 读取安装包 meta-data 中的值
                    Object metaObject = info.applicationInfo.metaData.get(StringDecoder.decode(new byte[]{}, 116));
                    if (metaObject != null) {
                        // 0 is passed as the fallback here, so a meta-data value that doesn't
                        // parse also gives status 2.
                        metaValue = Helpers.stringToInt(metaObject.toString(), 0);
                    }
                }
            } catch (Exception e) {
                // Exceptions from parsing, including a null metaData bundle, are caught here and
                // fall through to the zero check below.
                LOG.e(StringDecryptor.decode(new byte[]{}, 176), StringDecryptor.decode(new byte[]{}, 46), e);
            }
            if (metaValue == 0) {
                LOG.e(StringDecoder.decode(new byte[]{}, 217), StringDecoder.decode(new byte[]{}, 96));
                return 2;
            }

            File apkFile = new File(apk);
            // 计算安装包摘要
            String fileDigest = FileUtils.digest(apkFile, StringDecryptor.decode(new byte[]{}, 192));
            // 比对安装包摘要
            if (TextUtils.isEmpty(request.expectedDigest) || TextUtils.isEmpty(fileDigest) ||
                    !request.expectedDigest.equalsIgnoreCase(fileDigest)) {
                LOG.e(StringDecoder.decode(new byte[]{}, 16), StringDecryptor.decode(new byte[]{}, 99));
                return 4;
            }
            // 组装 CacheEntry
            CacheEntry entry = new CacheEntry();
            entry.type = -1;
            // The name is a second digest of the same file, computed with a different algorithm
            // argument than the check above.
            entry.name = FileUtils.digest(apkFile, StringDecoder.decode(new byte[]{}, 25));
            entry.key = request.key;
            entry.version = request.version;
            entry.metaValue = metaValue;
            // The minVersion field carries the archive's path into installPlugin.
            entry.minVersion = apk;
            boolean status = PluginLoader.installPlugin(context, entry);
            LOG.d(StringDecryptor.decode(new byte[]{}, 234), StringDecryptor.decode(new byte[]{}, 82) + status);
            // installPlugin returning false maps to 5, and true maps to 0.
            return !status ? 5 : 0;
        }
    }

    /**
     * 应用下载 & 安装
     */
    public static void downloadAndInstall(Context context, final DownloadRequest request) {
        if (request == null) {
            LOG.d(StringDecryptor.decode(new byte[]{}, 29), StringDecryptor.decode(new byte[]{}, 246));
            return;
        }
        LOG.d(StringDecoder.decode(new byte[]{}, 234), StringDecoder.decode(new byte[]{}, 241) + request.key);
        Downloader.loadData(request.url, 1, null, new DataLoadListener2() {
            @Override
            public void onStreamLoaded(InputStream is) {
                CacheEntry entry = new CacheEntry();
                entry.key = request.key;
                entry.version = request.version;
                entry.type = -1;
                // This is the same path the stream is copied to below, so deletePlugin receives
                // the downloaded file's location.
                entry.minVersion = context.getFilesDir().getAbsolutePath() + StringDecoder.decode(new byte[]{}, 99) + request.key;

                String version = String.valueOf(entry.version);

                // 稳定性数据上报
                StabilityReporter.reportVersion(context, String.valueOf(entry.version));

                String pluginPath  = context.getFilesDir().getAbsolutePath() + StringDecoder.decode(new byte[]{}, 99) + request.key;
                if(FileUtils.copyToFile(is, new File(pluginPath), false)) {
                    // Verification reads the file just written, so it may only run after a
                    // successful copy.
                    int which = ApkInstaller.verifyArchive(context, pluginPath, request);
                    if (which != 0) {
                        LOG.e(StringDecoder.decode(new byte[]{}, 113), StringDecryptor.decode(new byte[]{}, 192));
                        try {
                            // A failed delete is only logged, and the failure report below still
                            // goes out.
                            PluginLoader.deletePlugin(context, entry);
                        } catch (Exception deleteError) {
                            LOG.e(StringDecryptor.decode(new byte[]{}, 222), StringDecryptor.decode(new byte[]{}, 153));
                        }
                        // 稳定性数据上报-失败
                        StabilityReporter.reportResult(context, 1, which, version);
                    } else {
                        LOG.d(StringDecryptor.decode(new byte[]{}, 25), StringDecoder.decode(new byte[]{}, 78));

                        // 稳定性数据上报
                        StabilityReporter.reportResult(context, 0, which, version);
                    }
                } else {
                    // 稳定性数据上报-失败
                    StabilityReporter.reportResult(context, 1, 1, version);
                    LOG.e(StringDecryptor.decode(new byte[]{}, 162), StringDecryptor.decode(new byte[]{}, 232));
                }
            }

            @Override
            public void onDataLoadFailed(LoadError failure) {
                // A failed download is only logged, with no stability result reported.
                LOG.e(StringDecoder.decode(new byte[]{}, 118), StringDecoder.decode(new byte[]{}, 56));
            }
        }, null);
    }
}
