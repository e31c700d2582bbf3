/*
 * Holds one manifest component's name together with its theme resource and its intent filters; the
 * package loader fills it through setTheme and addIntentFilter.
 */
package com.vivo.unionsdk.check;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.IntentFilter;

import java.util.ArrayList;

/**
 * Component info backed by an ActivityInfo, with its intent filters.
 */
public class ActivityEntry extends ComponentInfo {
    /**
     * Starts empty and grows only through addIntentFilter; getIntentFilters returns this same list
     * object, so changes callers make to it show up here.
     */
    private ArrayList<IntentFilter> intentFilters = new ArrayList<>();
    private int theme;

    public ActivityEntry(String name) {
        super(name);
    }

    public void setTheme(int theme) {
        this.theme = theme;
    }

    public ArrayList<IntentFilter> getIntentFilters() {
        return intentFilters;
    }

    public int getTheme() {
        return theme;
    }

    @Override
    public String toString() {
        return StringDecryptor.decodeAndDecrypt(new byte[]{}, 134) + getName() + StringDecryptor.decodeAndDecrypt(new byte[]{}, 207) + intentFilters + StringDecoder.decode(new byte[]{}, 191);
    }

    public void addIntentFilter(IntentFilter intentFilter) {
        // Null filters are dropped, so the list holds only real entries.
        if (intentFilter != null) {
            intentFilters.add(intentFilter);
        }
    }
}
