/*
 * Acts on one anti-addiction request: a close request ends the current process at once, otherwise
 * a non-empty address is opened with a view intent in a new task, and a missing handler is logged
 * instead of thrown.
 */
package com.vivo.sdkplugin;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

/** Carries out what the anti-addiction page asks: show its notice page, or close the game. */
public class AntiAddictionManager {
    private static final AntiAddictionManager INSTANCE = new AntiAddictionManager();

    public static AntiAddictionManager getInstance() {
        return INSTANCE;
    }

    public void doAntiAddiction(Context context, String url, boolean isClose) {
        // The close flag wins over any url, and nothing after it runs.
        if (isClose) {
            Helpers.killCurrentProcess();
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            LOG.e("AntiAddiction", "no page for " + url, e);
        }
    }
}
