/*
 * Keeps the server id in two copies, SharedPreferences and a file in the app's files directory,
 * and reads it back with the file as fallback; getAnyId then falls back to the maker id from
 * IdentifierManager. Each method takes the context from AppContextHolder, so before it is set
 * saves are dropped and loads give null or "".
 */
package com.vivo.mobilead.antifraud.device;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.mobilead.antifraud.app.AppContextHolder;
import com.vivo.mobilead.antifraud.deviceid.provider.IdentifierManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The device's ids: the maker's id (through {@link IdentifierManager}) and the server's id, kept
 * both in preferences and in a file.
 */
public class DeviceIdProvider {
    private static final DeviceIdProvider INSTANCE = new DeviceIdProvider();
    private static final String PREFS = "antifraud_ids";
    private static final String KEY_SERVER_ID = "server_id";

    public static DeviceIdProvider getInstance() {
        return INSTANCE;
    }

    public void saveAll(String id) {
        Context context = AppContextHolder.context;
        if (context == null) {
            return;
        }
        // Preferences are written first; a failed file write is ignored, leaving the preference as
        // the only copy.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_SERVER_ID, id).apply();
        try (FileOutputStream out = new FileOutputStream(idFile(context))) {
            out.write(id.getBytes(StandardCharsets.UTF_8));
        } catch (IOException ignored) {
        }
    }

    public String loadSaved() {
        Context context = AppContextHolder.context;
        if (context == null) {
            return null;
        }
        String id = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_SERVER_ID, null);
        // An empty or missing preference falls back to the file, which gives "" when it can't be
        // read.
        return TextUtils.isEmpty(id) ? getFileId() : id;
    }

    public String getPrimaryId() {
        return new IdentifierManager(AppContextHolder.context).getId();
    }

    public String getFileId() {
        Context context = AppContextHolder.context;
        try {
            // Unlike loadSaved, a missing context gives "" here, not null.
            return context == null ? "" : new String(Files.readAllBytes(idFile(context).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    public String getAnyId() {
        String id = loadSaved();
        // Order of lookup: preference, file, then the maker's service.
        return TextUtils.isEmpty(id) ? getPrimaryId() : id;
    }

    private static File idFile(Context context) {
        return new File(context.getFilesDir(), "antifraud_id");
    }
}
