package shield.runtime.registry.api.service;

import android.util.SparseArray;

import java.util.HashMap;

/** Gives a service map: for each service interface, its implementations by index. */
public interface ServiceMapProvider {
    HashMap<Class, SparseArray<Object>> ooooO0o0();
}
