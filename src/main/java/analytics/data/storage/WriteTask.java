/*
 * Runnable that captures a Map of values and a key for its native run, taking a StorageManager as
 * its first constructor argument.
 */
package analytics.data.storage;

import android.support.util._7HytEYV;

import java.util.Map;

@SuppressWarnings("All")

public class WriteTask implements Runnable {
    /**
     * Uses the raw Map type, so keys and values are seen only as Object.
     */
    public final Map values;
    public final String key;

    static {
        _7HytEYV.classes2Init0(185);
    }

    public WriteTask(StorageManager storageManager, Map values, String key) {
        this.values = values;
        this.key = key;
    }

    @Override
    public native void run();
}
