package com.vivo.unionsdk.open.shared;

import android.content.Context;
import android.util.SparseArray;

/** Makes the SDK client: the built-in one or one that a plugin APK carries. Its name is checked at start. */
public interface IClientPolicy {
    ISdkClient createClient(Context context, String name, SparseArray<ActivityInfo> activities, int sdkVersionCode);

    ISdkClient createDegradeClient(Context context);
}
