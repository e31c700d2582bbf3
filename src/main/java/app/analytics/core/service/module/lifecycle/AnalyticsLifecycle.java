/*
 * Hooks into the app's and its activities' lifecycle, plus two reports: one takes a context, an
 * event name and a map of string properties, the other a crash summary and a map of details.
 */
package app.analytics.core.service.module.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.HashMap;

/** The analytics module's lifecycle hooks and its event and crash reports. */
public interface AnalyticsLifecycle {
    void ooooO0o0(Context context);

    void O0OOOO0(Activity activity);

    void OOO0oo0(Activity activity);

    void O0O0OOo0(Context context, String eventName, HashMap<String, String> properties);

    void oO0(String crashSummary, HashMap<String, Object> details);

    void o0o0ooO0(Activity activity);

    void O0oo0o0(Application application);

    void oO0o0O(Application application, Context context);

    void Ooooo0();
}
