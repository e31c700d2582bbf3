/*
 * Gives AnalyticsLifecycle an implementation marked with the ServiceImpl annotation, in which
 * every overridden method is native, so the Java class only binds the interface to code outside
 * the JVM. The methods take a context, activities, an Application alone or with a Context, an
 * event name with string properties, or a crash summary with a detail map.
 */
package analytics.api;

import app.analytics.core.service.module.lifecycle.AnalyticsLifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.util._7HytEYV;

import com.razerdp.annotations.modules.ServiceImpl;

import java.util.HashMap;

@SuppressWarnings("All")

@ServiceImpl
public class AnalyticsServiceImpl implements AnalyticsLifecycle {
    static {
        _7HytEYV.classes2Init0(132);
    }

    @Override
    public native void ooooO0o0(Context context);
    @Override
    public native void O0OOOO0(Activity activity);
    @Override
    public native void OOO0oo0(Activity activity);
    @Override
    public native void O0O0OOo0(Context context, String eventName, HashMap<String, String> properties);
    @Override
    public native void oO0(String crashSummary, HashMap<String, Object> details);
    @Override
    public native void o0o0ooO0(Activity activity);
    @Override
    public native void O0oo0o0(Application application);
    @Override
    public native void oO0o0O(Application application, Context context);

    @Override
    public native void Ooooo0();
}
