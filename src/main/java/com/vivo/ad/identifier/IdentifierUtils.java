package com.vivo.ad.identifier;

import android.content.Context;

/** The device id that ad requests carry: CachedIdProvider's id kept in the holder's preferences. */
public class IdentifierUtils {
    public static String getIdentifier(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return CachedIdProvider.getOrRefreshId(appContext, IdPreferencesHolder.getPreferences(appContext));
    }
}
