/*
 * Sends this app's package name to the plugin URL on the worker thread. It lets a parser copy the
 * answer's key, version, url and digest into one shared DownloadRequest. When the request succeeds
 * and a url was found, it hands that request to ApkInstaller. A failed request leaves nothing to
 * install.
 */
package com.vivo.unionsdk.config.loader;

import android.content.Context;

import com.vivo.unionsdk.SdkConfig;
import com.vivo.unionsdk.config.report.ApkInstaller;
import com.vivo.unionsdk.loader.DataLoadListener;
import com.vivo.unionsdk.loader.DataResponse;
import com.vivo.unionsdk.loader.Downloader;
import com.vivo.unionsdk.loader.LoadError;
import com.vivo.unionsdk.loader.ResponseParser;
import com.vivo.unionsdk.plugin.update.config.loader.DownloadRequest;

import org.json.JSONObject;

import java.util.HashMap;

/** Asks the plugin server which plugin APK to use and hands it to ApkInstaller to fetch and check. */
public class PageSync {
    public static void fetch(final Context context) {
        HashMap<String, String> params = new HashMap<>();
        params.put("packageName", context.getPackageName());
        // Shared by both anonymous callbacks: the success callback reads what parseData stored
        // here, so it has to run after parsing.
        final DownloadRequest request = new DownloadRequest();
        Downloader.load(SdkConfig.PLUGIN_URL, params, new DataLoadListener() {
            @Override
            public void onDataLoadFailed(LoadError error) {
            }

            @Override
            public void onDataLoadSucceeded(DataResponse response) {
                if (request.url != null) {
                    ApkInstaller.downloadAndInstall(context, request);
                }
            }
        }, new ResponseParser() {
            @Override
            public DataResponse parseData(JSONObject json) {
                request.key = json.optString("key", null);
                request.version = json.optInt("version");
                // A missing url falls back to null, which stops the install. A missing version
                // reads as 0.
                request.url = json.optString("url", null);
                request.expectedDigest = json.optString("digest", null);
                return new DataResponse();
            }
        });
    }
}
