/*
 * Implements ModuleCallbacks with every method native, so the Java class only supplies the type
 * that carries the ServiceImpl annotation. Native setup runs in the static block when the class
 * loads, before any callback can be invoked. The callbacks take an Activity, an Application, a
 * Context, both an Application and a Context, or no argument at all.
 */
package app.ads.service;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.util._7HytEYV;

import com.razerdp.annotations.modules.ServiceImpl;

import app.ads.sdk.api.service.callbacks.ModuleCallbacks;

@ServiceImpl
public class AdServiceImpl implements ModuleCallbacks {

    // initialises the native part of this class
    static {
        _7HytEYV.classes2Init0(322);
    }

    @Override
    public native void O0OOOO0(Activity activity);

    @Override
    public native void O0oo0o0(Application app);

    @Override
    public native void OOO0oo0(Activity activity);

    @Override
    public native void Oo0O0o0(Activity activity);

    @Override
    public native void Ooooo0();

    @Override
    public native void o0o0ooO0(Activity activity);

    @Override
    public native void oO0o0O(Application app, Context context);

    @Override
    public native void ooooO0o0(Context context);
}
