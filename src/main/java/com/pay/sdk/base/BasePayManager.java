/*
 * Declares what each pay channel must supply: its fee file name, pay attribute and type, an init
 * step, forwarding of activity pause, resume, new intents and results, a pay for an order and its
 * finish, and a report of the player's game info.
 */
package com.pay.sdk.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.dialog.popup.Settings;

/**
 * Base of a pay channel: what PayCenter holds in its list and each channel overrides.
 */
public abstract class BasePayManager {
    public abstract String getFeeInfoFileName();

    public abstract int getPayAttribute();

    public abstract int getPayType();

    public abstract boolean init(Context context);

    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public abstract void onNewIntent(Intent intent);

    public abstract void onPause(Activity activity);

    /**
     * Receives a Settings order, as pay does, so the item index and the source reach the finish.
     */
    public abstract void onPayFinish(Settings order);

    public abstract void onResume(Activity activity);

    public abstract void pay(Activity activity, Settings order);

    /**
     * Nine role fields arrive by position: id, name, level, server id, server name, extra, vip
     * level, balance and party name.
     */
    public abstract void reportUserGameInfo(String roleId, String roleName, int roleLevel, String serverId, String serverName, String extra, int vipLevel, int balance, String partyName);
}
