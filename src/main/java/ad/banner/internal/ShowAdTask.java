/*
 * Runnable that captures a MsgAgent, an int position, an AdItem and a message unit id in final
 * fields, so its native run has exactly these values when a thread executes it.
 */
package ad.banner.internal;

import android.support.util._7HytEYV;

public class ShowAdTask implements Runnable {
    public final MsgAgent agent;
    public final int position;
    public final AdItem ai;
    public final String msgUnitId;

    static {
        _7HytEYV.classes2Init0(403);
    }

    @Override
    native public void run();

    public ShowAdTask(MsgAgent agent, int position, AdItem ai, String msgUnitId) {
        super();
        this.agent = agent;
        this.position = position;
        this.ai = ai;
        this.msgUnitId = msgUnitId;
    }
}
