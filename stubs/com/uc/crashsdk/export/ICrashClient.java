package com.uc.crashsdk.export;

import java.io.File;

/** Stand-in for the crash SDK's client callback interface (the SDK is closed and not served). */
public interface ICrashClient {
    void onClientProcessLogGenerated(String processName, File logFile, String crashId);

    File onBeforeUploadLog(File logFile);

    void onCrashRestarting(boolean isLocalCrash);

    void onLogGenerated(File logFile, String crashId);

    void onAddCrashStats(String key, int type, int sendMode);

    String onGetCallbackInfo(String logFilePath, boolean isLocalCrash);
}
