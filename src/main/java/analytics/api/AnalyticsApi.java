/*
 * Defines the contract an analytics backend fills in: app and activity lifecycle hooks, custom
 * events, payments and the item economy, level progress, and profile sign-in and sign-off.
 * Subclasses supply every abstract method. The native methods are concrete and are inherited by
 * every subclass unless overridden; their bodies run outside the JVM. They cover first-launch
 * event keys, the init callback, the account id, crash upload, page start and end, real-time
 * upload, and custom or common parameters.
 */
package analytics.api;

import app.ui.callback.DnInitCallback;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.util._7HytEYV;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

@SuppressWarnings("All")

public abstract class AnalyticsApi {
    static {
        // Runs once, when the class is first initialized, before any instance is created or any
        // method here is called.
        _7HytEYV.classes2Init0(548);
    }

    public abstract boolean init(Context context);
    public abstract void onPause(Activity activity);
    public abstract void onCreate(Activity activity);
    public native void setFirstLaunchEvent(Context context, List<String> eventKeys);
    public abstract void onResume(Activity activity);
    public abstract void setOpenGLContext(GL10 gl);
    public abstract void onDestroy(Activity activity);
    public abstract void applicationAttachBaseContext(Application application);
    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
    public abstract void applicationOnCreate(Application application);
    /**
     * There are four event variants: a bare name, a name with one detail string, a name with
     * string attributes, and eventValue, which adds an int value to the attributes.
     */
    public abstract void event(Context context, String eventName);
    public abstract void event(Context context, String eventName, String detail);
    public abstract void event(Context context, String eventName, HashMap<String, String> attributes);
    public abstract void eventValue(Context context, String eventName, HashMap<String, String> attributes, int value);
    /**
     * There are two pay overloads: this one takes an amount, a cost and an int source; the later
     * one adds a provider id, a currency type, a profit and a received amount.
     */
    public abstract void pay(double amount, double cost, int source);
    public abstract void bonus(double amount, int source);
    /**
     * This overload differs from the one above by naming an item and a count instead of only an
     * amount.
     */
    public abstract void bonus(String itemId, int count, double cost, int source);
    public abstract void buy(String itemId, int totalPrice, double unitPrice);
    public abstract void use(String itemId, int usageCount, double econAmount);
    public abstract void setPlayerLevel(int level);
    public abstract void startLevel(String level);
    public abstract void pay(double amount, String providerId, int currencyType, double profit, int receiveAmount);
    public abstract void setDebugMode(boolean enabled);

    public abstract void finishLevel(String level, String durationSeconds);
    public abstract void failLevel(String level, String cause);

    public abstract void profileSignOff();
    public abstract void profileSignIn(String userId);
    public abstract void profileSignIn(String puid, String pid);
    /**
     * These native members carry one shared body for every subclass, unlike the abstract methods
     * above, which each backend writes itself.
     */
    public native void setDNAnalyticsInitCallBack(DnInitCallback dnInitCallback);
    public native void setAccountId(String accountId);
    public native void crashUpload(String errorMessage, HashMap<String, Object> extraInfo);
    public native void onPageEnd(String pageTag);
    public native void realTimeUpload(String eventName, HashMap<String, Object> eventMap);
    public native void trackCustomParameter(String customParams);
    public native void trackCommonParameter(Map<String, Object> customParams);
    public native void onPageStart(String pageTag);
}
