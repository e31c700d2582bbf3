/*
 * Lazily opens one private SharedPreferences file and hands the same instance to every later
 * caller. The volatile field and the second null check inside the lock stop concurrent first calls
 * from opening it twice.
 */
package com.vivo.ad.identifier;

import app.crypto.StringDecoder;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

public class IdPreferencesHolder {
    private static volatile SharedPreferences instance;

    @NonNull
    public static SharedPreferences getPreferences(Context context) {
        if (instance == null) {
            synchronized (IdPreferencesHolder.class) {
                if (instance == null) {
                    instance = context.getSharedPreferences(StringDecoder.decode(new byte[]{}, 12), Context.MODE_PRIVATE);
                }
            }
        }
        return instance;
    }
}
