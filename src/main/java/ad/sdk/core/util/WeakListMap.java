package ad.sdk.core.util;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * WeakListMap
 *
 * <p>Provides a map-like structure using WeakReferences, so that the stored values can still be
 * garbage collected.
 *
 * <p><b>Thread Safety:</b> All operations on the underlying map are synchronized.
 *
 * @param <K> Type of keys
 * @param <V> Type of values
 */
public class WeakListMap<K, V> {

    public Map<K, List<WeakReference<V>>> referenceMap;

    public WeakListMap() {
        referenceMap = new HashMap<>();
    }

    /**
     * Remove a value from the list associated with the given key
     *
     * @param key The key to look up
     * @param value The value to remove
     */
    public void remove(String key, V value) {
        synchronized (this) {
            List<WeakReference<V>> list = referenceMap.get(key);
            if (list != null) {
                Iterator<WeakReference<V>> iterator = list.iterator();
                while (iterator.hasNext()) {
                    WeakReference<V> obj = iterator.next();
                    if (obj.get() == value) {
                        iterator.remove();
                    }
                }
            }
        }
    }

    /**
     * Add a value to the list associated with the given key
     *
     * @param key The key to associate with
     * @param value The value to add
     */
    public void add(K key, V value) {
        synchronized (this) {
            List<WeakReference<V>> list = referenceMap.get(key);
            if (list == null) {
                list = new ArrayList<>();
                referenceMap.put(key, list);
            }
            list.add(new WeakReference<>(value));
        }
    }

    /**
     * Retrieves all valid (non-GC'd) values associated with the given key.
     *
     * @param key the key whose values should be retrieved
     * @return a collection of strongly-referenced values currently alive
     */
    public Collection<V> getValues(K key) {
        synchronized (this) {
            List<WeakReference<V>> list = referenceMap.get(key);
            if (list == null || list.isEmpty()) {
                return Collections.emptyList();
            }

            Iterator<WeakReference<V>> iterator = list.iterator();
            List<V> result = new ArrayList<>();

            while (iterator.hasNext()) {
                WeakReference<V> ref = iterator.next();
                V value = ref.get();
                if (value == null) {
                    iterator.remove(); // cleanup GC'd references
                } else {
                    result.add(value);
                }
            }

            if (result.isEmpty()) {
                referenceMap.remove(key); // clean up empty list
            }

            return result;
        }
    }
}
