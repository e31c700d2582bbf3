/*
 * Supplies a fixed service map through ServiceMapProvider. Class initialization maps the
 * ModuleService interface to a SparseArray that holds one ModuleServiceImpl under key 0, and the
 * native override returns a map of that type.
 */
package com.obvara;

import shield.runtime.modules.ModuleServiceImpl;
import shield.runtime.registry.api.service.contracts.ModuleService;
import shield.runtime.registry.api.service.ServiceMapProvider;

import android.support.util._7HytEYV;
import android.util.SparseArray;

import java.util.HashMap;

public final class ModuleRegistry implements ServiceMapProvider {
    /**
     * Keyed by service interface; each SparseArray maps an int slot to an implementation instance.
     */
    private static final HashMap<Class, SparseArray<Object>> servicesByClass;

    static {
        _7HytEYV.classes2Init0(990);
        servicesByClass = new HashMap<>();
        SparseArray<Object> map = new SparseArray<>();
        map.put(0, new ModuleServiceImpl());
        servicesByClass.put(ModuleService.class, map);
    }

    @Override
    public native HashMap<Class, SparseArray<Object>> ooooO0o0();
}
