/*
 * Builds a VIEW intent for a page, either from a URI or from a package plus an integer jumpType
 * extra, and funnels every variant through start. start copies the caller's string parameters into
 * extras and launches from the given activity. A page that cannot be found becomes a log line, not
 * an exception.
 */
package com.vivo.unionsdk.cmd;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;
import java.util.Map;

/** Opens a page by its address (this app's SDK pages, the service app's pages or the game centre), with its parameters as extras. */
public class JumpUtils {
    public static final String EXTRA_TYPE = "jumpType";

    public static void jumpToClientActivity(Activity activity, String target, String packageName, HashMap<String, String> params) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(target));
        intent.setPackage(packageName);
        start(activity, intent, params);
    }

    public static void jumpTo(Activity activity, String target, String packageName, HashMap<String, String> params) {
        start(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(target)), params);
    }

    /**
     * There is no data URI, so the intent resolves only by the VIEW action within packageName, and
     * the page reads jumpType as an int extra.
     */
    public static void jumpTo(Activity activity, int jumpType, String packageName, HashMap<String, String> params) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage(packageName);
        intent.putExtra(EXTRA_TYPE, jumpType);
        start(activity, intent, params);
    }

    public static void jumpToGameCenter(Activity activity, String target, String packageName, HashMap<String, String> params) {
        start(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(target)), params);
    }

    /**
     * A null activity returns without doing anything. A null params map just adds no extras.
     */
    private static void start(Activity activity, Intent intent, Map<String, String> params) {
        if (activity == null) {
            return;
        }
        // Params are added after jumpType, so a param named jumpType replaces the int extra with a
        // string.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                intent.putExtra(entry.getKey(), entry.getValue());
            }
        }
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            LOG.e("JumpUtils", "no page for " + intent, e);
        }
    }
}
