package app.ads.sdk.api.service.callbacks;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/** The ad module's hooks into the app's and its activities' lifecycle. */
public interface ModuleCallbacks {
    void O0OOOO0(Activity activity);

    void O0oo0o0(Application app);

    void OOO0oo0(Activity activity);

    void Oo0O0o0(Activity activity);

    void Ooooo0();

    void o0o0ooO0(Activity activity);

    void oO0o0O(Application app, Context context);

    void ooooO0o0(Context context);
}
