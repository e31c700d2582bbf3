package app.ads.sdk.core.internal.registry;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Objects registered and waiting to be served. */
public class PendingQueue {
    public final List<TypeCapture<?>> entries = new CopyOnWriteArrayList<>();

    public void register(TypeCapture<?> entry) {
        entries.add(entry);
    }
}
