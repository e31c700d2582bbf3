/*
 * Runnable that captures a MsgAgent, an AdItem and a string id in final fields, so its native run
 * has them when a thread executes it.
 */
package ad.banner.internal;

import android.support.util._7HytEYV;

public class LoadAdTask implements Runnable {
    static {
        _7HytEYV.classes2Init0(444);
    }
    @Override
    native public void run();
    public LoadAdTask(MsgAgent agent, AdItem ai, String id) {
        super();
        this.agent = agent;
        this.ai = ai;
        this.id = id;
    }
    public final MsgAgent agent;
    public final String id;
    public final AdItem ai;
}
