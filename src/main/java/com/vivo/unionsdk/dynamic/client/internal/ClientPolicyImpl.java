package com.vivo.unionsdk.dynamic.client.internal;

import android.content.Context;
import android.util.SparseArray;

import com.vivo.unionsdk.client.DefaultSdkClient;
import com.vivo.unionsdk.client.UnionSdkImpl;
import com.vivo.unionsdk.login.state.StateDispatcher;
import com.vivo.unionsdk.open.shared.ActivityInfo;
import com.vivo.unionsdk.open.shared.IClientPolicy;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.utils.Helpers;

/**
 * The built-in client policy: on a vivo phone the client goes through the service app (DefaultSdkClient),
 * elsewhere through the web (UnionSdkImpl).
 */
public class ClientPolicyImpl implements IClientPolicy {
    @Override
    public ISdkClient createClient(Context context, String name, SparseArray<ActivityInfo> activities, int sdkVersionCode) {
        StateDispatcher.getInstance().setActivityInfo(context, activities);
        return createDegradeClient(context);
    }

    @Override
    public ISdkClient createDegradeClient(Context context) {
        return Helpers.isVivoMobile() ? new DefaultSdkClient() : new UnionSdkImpl();
    }
}
