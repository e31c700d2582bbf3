/* Stand-in for the ad SDK's template renderer (com.vivo.advv): hands node events of a type
 * (0 = click) to the processors registered for it. */
package com.vivo.advv.vaf.virtualview.event;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public class EventManager {
    private final SparseArray<List<IEventProcessor>> processors = new SparseArray<>();

    public void register(int type, IEventProcessor processor) {
        List<IEventProcessor> list = processors.get(type);
        if (list == null) {
            list = new ArrayList<>();
            processors.put(type, list);
        }
        list.add(processor);
    }

    public boolean emitEvent(int type, EventData data) {
        boolean handled = false;
        List<IEventProcessor> list = processors.get(type);
        if (list != null) {
            for (IEventProcessor processor : new ArrayList<>(list)) {
                handled |= processor.process(data);
            }
        }
        return handled;
    }
}
