/*
 * Keeps one instance of each class in a static map, built by reflection through its no-argument
 * constructor the first time that class is asked for.
 */
package app.ads.sdk.core.internal.registry;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** One service of each class per application, made on first use. */
public class ServiceRegistry {
    public static final Map<Class<?>, Object> services = new ConcurrentHashMap<>();

    public static <T> T get(Context context, Class<T> type) {
        // computeIfAbsent on a ConcurrentHashMap runs create at most once per class, even when
        // calls race.
        return type.cast(services.computeIfAbsent(type, ServiceRegistry::create));
    }

    public static Object create(Class<?> type) {
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            // A missing or inaccessible constructor, or one that throws, surfaces unchecked, and
            // nothing is stored for that class.
            throw new IllegalStateException(e);
        }
    }
}
