package app.ads.sdk.core.internal.model;

import android.content.Context;

/** An ad and the context it is shown in. */
public class AdInfo {
    public final Context context;

    public AdInfo(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
