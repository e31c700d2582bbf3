/*
 * Extends BasePlugin, and every override is native: five Activity lifecycle and result hooks, a
 * boolean init taking a Context, two pay overloads and three event overloads. No Java method body
 * exists, so all behaviour, including any use of the plugin's state, lives outside Java. The class
 * keeps only the appKey constant.
 */
package com.talletra;

import framework.core.plugin.BasePlugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.util._7HytEYV;

import java.util.HashMap;

public class ChannelPlugin extends BasePlugin {
    /**
     * As a static final field initialised to null, appKey stays null for the life of the class.
     */
    private static final String appKey = null;

    static {
        // native setup for this class
        _7HytEYV.classes2Init0(766);
    }

    @Override
    public native void onCreate(Activity activity);

    @Override
    public native void onPause(Activity activity);

    @Override
    public native void onResume(Activity activity);

    @Override
    public native void onDestroy(Activity activity);

    @Override
    public native void onActivityResult(Activity activity, int req, int res, Intent data);

    /**
     * Returns a boolean, unlike the void lifecycle hooks, so callers can check the outcome of
     * initialisation.
     */
    @Override
    public native boolean init(Context context);

    /**
     * Two pay overloads: one takes an amount, a price and an item id; the other takes a price, a
     * name, a ware id, a rate and a size.
     */
    @Override
    public native void pay(double amount, double price, int itemId);

    @Override
    public native void pay(double price, String name, int wareid, double rate, int paySize);

    /**
     * Three event overloads take an event name with nothing more, with one string label, or with a
     * HashMap of string parameters.
     */
    @Override
    public native void event(Context context, String eventName) ;

    @Override
    public native void event(Context context, String eventName, String label) ;

    @Override
    public native void event(Context context, String eventName, HashMap<String, String> parameters) ;
}
