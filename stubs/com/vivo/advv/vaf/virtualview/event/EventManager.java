/* Stand-in for the ad SDK's template renderer (com.vivo.advv): where node event processors
 * register. No template is loaded here, so no node event is ever sent to them. */
package com.vivo.advv.vaf.virtualview.event;

public class EventManager {
    public void register(int type, IEventProcessor processor) {
    }
}
