/*
 * Serves as the base for an SDK page held by an activity. It offers hooks for lifecycle, dialog,
 * back and permission events, empty here for subclasses to override, and finishing the page
 * finishes that activity.
 */
package com.vivo.unionsdk.ui;

import android.app.Activity;
import android.view.Window;

import java.util.Map;

/** A page of the SDK that its host activity shows: it follows the activity's lifecycle and closes it when done. */
public class DialogDelegate {
    public final Activity activity;
    public final Map<String, String> params;
    public final String appId;

    public DialogDelegate(Activity activity, Map<String, String> params) {
        this.activity = activity;
        this.params = params;
        // Null when params is null or has no "appId" entry.
        this.appId = params == null ? null : params.get("appId");
    }

    public void onCreate() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void showDialog() {
    }

    /**
     * By default the back press is consumed (true) and the host activity is finished.
     */
    public boolean onBackPressed() {
        finish();
        return true;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public int getType() {
        return 0;
    }

    public Window getWindow() {
        return activity.getWindow();
    }

    public void finish() {
        activity.finish();
    }

    /**
     * Same as finish unless a subclass overrides one of the two.
     */
    public void close() {
        finish();
    }
}
