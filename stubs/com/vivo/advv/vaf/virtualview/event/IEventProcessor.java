/* Stand-in for the ad SDK's template renderer (com.vivo.advv): a handler of node events. */
package com.vivo.advv.vaf.virtualview.event;

public interface IEventProcessor {
    boolean process(EventData data);
}
