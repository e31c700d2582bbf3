/*
 * Message and ad agent. It owns the banner adapter list, the listener lists, the show and error
 * counters, and the loaded and paused flags. Its native methods load, show, refresh, close and
 * remove ads and handle activity and application lifecycle. The static helpers let other classes
 * read or change one agent's counters and flags. The listener lists are copy-on-write, so
 * callbacks can be added or removed while another thread iterates over them.
 */
package ad.banner.internal;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.util._7HytEYV;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;

import ad.banner.core.view.AdViewInfo;
import sdk.registry.ServiceRegistry;

public class MsgAgent extends ServiceRegistry {
    /**
     * Static, so one value applies to every agent; it starts false.
     */
    public static boolean debugEnabled;
    /**
     * Not set by the constructor, so it starts false; isReady reports it.
     */
    public boolean msgReady;
    public View msgView;

    /**
     * Starts null rather than as an empty JSONArray, so readers see null until it is assigned.
     */
    public JSONArray adViewListeners;
    public List<MsgListener> adSourceList;
    public List<AdViewListener> adEventListeners;

    public boolean msgLoaded;
    public boolean msgPaused;

    public long msgLastTime;


    /**
     * Final reference to a CopyOnWriteArrayList: every add or remove copies the backing array, and
     * iterators see the snapshot taken when they began.
     */
    public final List<AdBanner> msgAdapters;
    public int msgErrorCount;

    public int msgShowCount;

    static {
        _7HytEYV.classes2Init0(879);
    }

    /**
     * Sets the lists, counters and flags explicitly, while msgReady and msgView keep their Java
     * defaults of false and null.
     */
    public MsgAgent()
    {
        // The map is created and discarded right away.
        new HashMap<>();
        this.msgAdapters = new CopyOnWriteArrayList();
        this.adViewListeners = null;
        this.adSourceList = new CopyOnWriteArrayList();
        this.adEventListeners = new CopyOnWriteArrayList();
        this.msgShowCount = 0;
        this.msgPaused = false;
        this.msgLastTime = 0L;
        this.msgLoaded = false;
        this.msgErrorCount = 0;
    }

    /**
     * Every static helper dereferences its agent argument, so passing null throws
     * NullPointerException; this one forwards to hasMsgUnit.
     */
    public static boolean checkMsgUnit(MsgAgent agent, String id) {
        return agent.hasMsgUnit(id);
    }

    public static int getErrorCount(MsgAgent agent) {
        return agent.msgErrorCount;
    }

    public static int getShowCount(MsgAgent agent) {
        return agent.msgShowCount;
    }

    public static boolean isLoaded(MsgAgent agent) {
        return agent.msgLoaded;
    }

    public static boolean isReady(MsgAgent agent) {
        return agent.msgReady;
    }

    /**
     * Returns the live adapter list itself rather than a copy, so changes made through it reach
     * the agent; the raw List type drops the AdBanner element type.
     */
    public static List getListeners(MsgAgent agent) {
        return agent.msgAdapters;
    }

    // Returns the count before the increment.
    public static int incrementShowCount(MsgAgent agent) {
        // With msgShowCount at 2 this returns 2 and stores 3; past Integer.MAX_VALUE the int wraps
        // negative.
        return agent.msgShowCount++;
    }

    /**
     * Returns its argument, so a caller can set and test in one expression, e.g. if (setLoaded(a,
     * true)).
     */
    public static boolean setLoaded(MsgAgent agent, boolean loaded) {
        agent.msgLoaded = loaded;
        return loaded;
    }

    // Returns the count before the decrement.
    public static int decrementShowCount(MsgAgent agent) {
        // With msgShowCount at 0 this returns 0 and stores -1; nothing here stops the count from
        // going negative.
        return agent.msgShowCount--;
    }

    public native void addMsgCallback(AdBanner banner);

    public native void setAdViewListener(AdViewListener adViewListener);

    public native void notifyMsgStatus(int eventId, String msgId, AdItem ad);

    public final native void showMsg(AdItem ai);

    public native boolean isMsgShown(String id);

    public native void resizeMsgView(int w, int h);

    public native boolean checkMsgBounds(String id, int x, int y, int w, int h);

    public native void addMsgListener(MsgListener listener);

    public native void removeMsgListener(MsgListener arg2);

    public native void preloadMsgAd(AdItem ai);

    public native void showMsgAd(AdItem ai, AdInfo adInfo);

    public native boolean isMsgAvailable(String id);

    public native void refreshMsgAd(AdItem ai);

    public native void setMsgUnitId(String msgUnitId);

    public native void handleMsgResult(AdViewInfo adViewInfo, String arg3);

    public native void startMsgAd(AdItem ai);

    public native void setMsgTag(String arg3);

    public native Activity getMsgActivity();

    public final native void addAdViewListener(AdViewListener adViewListener);

    public native void destroyMsgAd(AdItem ai);
    public final native void initMsgContext(Context context);


    native public static MsgAgent getInstance();
    native public void activityOnCreate(Activity activity);
    public native void loadMsgAd(AdItem ai, AdInfo adInfo);
    native public void applicationOnCreate(Application application);
    native public void init();
    native public void clearMsgViews();

    native public void resetMsg();

    native public void dispatchMsgTouch(MotionEvent event);

    native public void removeMsgAd(AdItem ai);

    native public void closeMsgAd(AdItem ai);

    native public boolean checkMsgPosition(String id, int x, int y, int orientation);


    native public void attachActivity(Activity activity);
    native public void onMsgClicked(AdItem ai);

    public native void activityOnResume(Activity arg3);

    public native void applicationAttachBaseContext(Application application, Context context);


    public native void activityOnPause(Activity arg3);

    public final native boolean hasMsgUnit(String arg2);

    /**
     * Per-item callbacks: native content loaded, the outcome of an open with its AdOpenResult and
     * AdInfo, clicks, and integer status changes.
     */
    public interface MsgListener {
        void onNativeLoaded(AdItem ai);

        void onOpenResult(AdItem ai, AdOpenResult result, AdInfo adInfo);

        void onClicked(AdItem ai);

        void onStatusChanged(AdItem ai, int status);
    }

    /**
     * Callbacks without item arguments for view state; only onAdOpenFail carries data, an integer
     * error code.
     */
    public interface AdViewListener {
        void onAdLoading();

        void onAdOpenSuccess();

        void onAdShow();

        void onAdOpenFail(int errorCode);
    }
}
