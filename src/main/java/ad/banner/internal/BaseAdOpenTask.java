/*
 * Runnable that fixes a BaseAdAgent and an AdItem in final fields, so its native run has them
 * whenever an executor or handler invokes it.
 */
package ad.banner.internal;

import android.support.util._7HytEYV;

public class BaseAdOpenTask implements Runnable {
    public final BaseAdAgent agent;
    public final AdItem ad;

    @Override
    native public void run();
    static {
        _7HytEYV.classes2Init0(195);
    }

    public BaseAdOpenTask(BaseAdAgent agent, AdItem ad) {
        this.agent = agent;
        this.ad = ad;
    }



}
