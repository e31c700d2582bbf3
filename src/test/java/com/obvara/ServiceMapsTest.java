package com.obvara;

import static org.junit.Assert.assertTrue;

import android.util.SparseArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;

import shield.runtime.impl.core.CoreServiceImpl;
import shield.runtime.modules.ModuleServiceImpl;
import shield.runtime.registry.api.service.contracts.CoreService;
import shield.runtime.registry.api.service.contracts.ModuleService;

/**
 * The two service maps fill themselves in Java when their class loads; handing the map out
 * (ooooO0o0) is native, so the job stops there.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceMapsTest {

    @Test
    public void eachMapHoldsItsServiceImplementation() {
        HashMap<Class, SparseArray<Object>> modules =
                ReflectionHelpers.getStaticField(ModuleRegistry.class, "servicesByClass");
        HashMap<Class, SparseArray<Object>> core =
                ReflectionHelpers.getStaticField(com.renlelor.service.ServiceRegistry.class, "servicesByClass");

        assertTrue(modules.get(ModuleService.class).get(0) instanceof ModuleServiceImpl);
        assertTrue(core.get(CoreService.class).get(0) instanceof CoreServiceImpl);
    }
}
