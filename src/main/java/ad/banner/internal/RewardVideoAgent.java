/*
 * Reward-video agent created eagerly as a static instance. It keeps position, state, time, type,
 * retry and error values, a 16-slot int array and a list of longs. Its native methods set the unit
 * id, tag, placement, scene and parameters, and they also request, check readiness, show and clear
 * a cache.
 */
package ad.banner.internal;

import android.support.util._7HytEYV;

import java.util.ArrayList;
import java.util.Map;

import sdk.registry.ServiceRegistry;

public class RewardVideoAgent extends ServiceRegistry {
    /**
     * Static blocks run top to bottom, so the init call just below runs before the second static
     * block assigns this, and the constructor runs during class loading.
     */
    public static final RewardVideoAgent instance;
    public int rewardPosition;
    public int rewardState;
    public long rewardTime;
    public int rewardType;
    public int rewardRetryCount;
    public int rewardErrorCode;
    /**
     * The reference is final, but its 16 ints, all 0 at first, can still change; its length
     * cannot.
     */
    public final int[] rewardPageSizes;
    /**
     * A plain ArrayList, so use from several threads needs outside locking.
     */
    public ArrayList<Long> rewardListeners;
    static {
        _7HytEYV.classes2Init0(674);
    }
    public RewardVideoAgent() {
        this.rewardPageSizes = new int[16];
        this.rewardListeners = new ArrayList<>();
    }

    public final native void clearRewardCache();

    public native void setRewardUnitId(String as);

    public final native boolean isRewardReady(String arg10);

    public native void setRewardTag(String as);

    public native void setRewardParams(Map<String, String> async);

    public native void setRewardPlacement(String as);

    public native void openRewardScene(String as, Map<String, String> async);

    public native void setRewardScene(String arg3);

    public native void requestReward();

    public final native void showReward();

    public static native RewardVideoAgent getInstance();

    static {
        instance = new RewardVideoAgent();
    }
}
