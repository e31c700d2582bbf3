/*
 * Supplies a fixed service map through ServiceMapProvider. Class initialization maps the
 * CoreService interface to a SparseArray that holds one CoreServiceImpl under key 0, and the
 * native override returns a map of that type.
 */
package com.renlelor.service;

import shield.runtime.registry.api.service.contracts.CoreService;
import shield.runtime.registry.api.service.ServiceMapProvider;
import shield.runtime.impl.core.CoreServiceImpl;

import android.support.util._7HytEYV;
import android.util.SparseArray;

import java.util.HashMap;

public final class ServiceRegistry implements ServiceMapProvider {
    /**
     * Keyed by service interface; each SparseArray maps an int slot to an implementation instance
     * built once at class load.
     */
    private static final HashMap<Class, SparseArray<Object>> servicesByClass;

    static {
        _7HytEYV.classes2Init0(563);
        servicesByClass = new HashMap<>();
        SparseArray<Object> map = new SparseArray<>();
        map.put(0, new CoreServiceImpl());
        servicesByClass.put(CoreService.class, map);
    }

    @Override
    public native HashMap<Class, SparseArray<Object>> ooooO0o0();
}
