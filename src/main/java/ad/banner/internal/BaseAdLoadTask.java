/*
 * Runnable that fixes a BaseAdAgent and an AdItem in final fields at construction, so its native
 * run has both whichever thread executes it.
 */
package ad.banner.internal;

import android.support.util._7HytEYV;

public class BaseAdLoadTask implements Runnable {
    public final BaseAdAgent agent;
    public final AdItem ad;
    @Override
    native public void run();

    static {
        _7HytEYV.classes2Init0(530);
    }

    public BaseAdLoadTask(BaseAdAgent agent, AdItem ai) {
        this.agent = agent;
        this.ad = ai;
    }
}
