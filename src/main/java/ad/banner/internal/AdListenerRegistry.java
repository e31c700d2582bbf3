/*
 * Keeps listener maps for ad items and exposes native methods to register, look up, remove and
 * notify them as an item loads, shows and closes. Load outcomes go to AdLoadListener, and shown,
 * click, open, close and result events go to AdEventListener.
 */
package ad.banner.internal;

import android.support.util._7HytEYV;

import java.util.HashMap;

import ad.banner.core.view.AdViewInfo;
import sdk.registry.ServiceRegistry;

public class AdListenerRegistry extends ServiceRegistry {
    /**
     * Plain HashMaps without synchronization, so concurrent writers need outside coordination, and
     * putting a duplicate key replaces the earlier listener.
     */
    public final HashMap<String, AdLoadListener> nameListeners = new HashMap<>();
    public final HashMap<String, AdEventListener> nameAdInfos = new HashMap<>();
    /**
     * Keyed by Integer rather than String, so event listeners can also be found by a numeric id.
     */
    public final HashMap<Integer, AdEventListener> idAdInfos = new HashMap<>();

    static {
        _7HytEYV.classes2Init0(149);
    }

    native public void removeAdListener(AdItem ai);

    native public void addAdListener(AdItem ai, AdInfo adInfo);

    native public void registerAdInfo(AdItem ai);

    public native void notifyAdLoaded(AdItem ai);

    public native AdViewInfo findAdInfo(String id);

    public native void notifyAdShown(AdItem ai);

    public native void removeListener(String id);

    public native void notifyAdClosed(AdItem ai);

    public static native AdListenerRegistry getRegistry();


    /**
     * Load-phase callbacks: onAdLoadSuccess carries the AdInfo for the filled ad, onAdLoadFail
     * only the item, and onLoadEnd takes no arguments.
     */
    public interface AdLoadListener {
        void onLoadEnd();

        void onAdLoadFail(AdItem ai);

        void onAdLoadSuccess(AdItem ai, AdInfo adInfo);
    }

    /**
     * Callbacks for events after loading; only onAdEventResult receives an AdInfo along with the
     * item.
     */
    public interface AdEventListener {
        void onClicked(AdItem ai);

        void onAdEventClose(AdItem ai);

        void onAdEventShown(AdItem ai);

        void onAdEventOpen(AdItem ai);

        void onAdEventResult(AdItem ai, AdInfo adInfo);
    }

    public native void setAdInfo(AdItem ai, AdInfo adInfo);

    public final native AdEventListener getAdInfo(AdItem ai);

    public final native void clearAdInfo(AdItem ai);

    public final native AdLoadListener getAdListener(AdItem ai);
}
