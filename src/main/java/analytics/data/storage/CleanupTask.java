/*
 * Runnable that keeps the StorageManager it was built with, so its native run acts on that manager
 * whenever an executor invokes it.
 */
package analytics.data.storage;

import android.support.util._7HytEYV;

@SuppressWarnings("All")

public class CleanupTask implements Runnable {
    public final StorageManager storageManager;

    static {
        _7HytEYV.classes2Init0(450);
    }

    public CleanupTask(StorageManager storageManager) {
        this.storageManager = storageManager;
    }

    @Override
    public native void run();
}
