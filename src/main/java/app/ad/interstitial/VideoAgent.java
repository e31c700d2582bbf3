/*
 * Holds state for rewarded-video ads: three flags, a start point, the last MotionEvent and a
 * SparseArray of UnifiedVivoRewardVideoAd objects keyed by int. All behavior is native.
 * ClickListener, LayoutListener, RewardAdListener, TouchListener and VideoMediaListener are each
 * constructed with a VideoAgent, and the fields are public, so any of them can read or change
 * them.
 */
package app.ad.interstitial;

import android.support.util._7HytEYV;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;

import ad.banner.internal.AdContainer;
import ad.banner.internal.AdItem;

public class VideoAgent {

    static {
        _7HytEYV.classes2Init0(491);
    }

    /**
     * Each new agent starts active, visible and not clicked.
     */
    public boolean active = true;
    public boolean visible = true;
    public boolean clicked = false;

    public native void oO0Oo0(AdItem item, AdContainer container);

    public final native void oOOooO();

    public final native View OooOOO();

    public final native String o0ooooo(UnifiedVivoRewardVideoAd videoAd, boolean active, AdItem item);

    public native void ooOooo0(AdItem item);

    public native boolean o0oOOO0();

    public native void OOO0O0O0();

    public final native void ooo0OOo0(AdItem item, boolean ready, String extra);

    public final native void Oo0OOo(View view, float touchX, float touchY);

    /**
     * The coordinates start at 0 and lastEvent starts at null until something assigns them.
     */
    public float startX = 0, startY = 0;
    public MotionEvent lastEvent;

    public native void OOooOOOO();

    /**
     * Keyed by primitive int, so no boxed keys are created. get returns null for an absent key,
     * and put on a key already in use replaces the earlier ad.
     */
    public SparseArray<UnifiedVivoRewardVideoAd> adCache = new SparseArray<>();

    public native void ooo0O0(AdItem item);

    public native void ooooO0O0(AdItem item);

}
