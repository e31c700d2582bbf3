package com.vivo.unionsdk.client;

import com.vivo.unionsdk.login.CompletionCallback;
import com.vivo.unionsdk.utils.ThreadUtils;

/** Web login, second step: once the cookies are back, open the login page on the UI thread. */
public class LoginActivityTask implements CompletionCallback {
    public final LoginWorkerTask workerTask;

    public LoginActivityTask(LoginWorkerTask workerTask) {
        this.workerTask = workerTask;
    }

    @Override
    public void onComplete() {
        ThreadUtils.runOnUiThread(new LoginSafetyTask(this));
    }
}
