/*
 * Implements InitService, marked by the ServiceImpl annotation, with attachApplication,
 * registerCallback and attachContext all native. The static block calls classes2Init0(958) at
 * class initialization, before any of these methods can run.
 */
package app.init;

import app.core.framework.base.service.api.InitService;
import app.ui.callback.FinishCallback;

import android.app.Application;
import android.content.Context;
import android.support.util._7HytEYV;

import com.razerdp.annotations.modules.ServiceImpl;

@ServiceImpl
public class NativeServiceImpl implements InitService {
    static {
        _7HytEYV.classes2Init0(958);
    }

    @Override
    public native void attachApplication(Application app);

    @Override
    public native void registerCallback(FinishCallback cb);

    @Override
    public native void attachContext(Context context);
}
