/*
 * Opens a web page through LoginManager on the activity reached through the given
 * LoginActivityTask and its worker task, then reports an event for that same activity, with both
 * steps run as one SafetyTask body.
 */
package com.vivo.unionsdk.client;

import app.crypto.StringDecryptor;

import com.vivo.unionsdk.login.LoginManager;
import com.vivo.unionsdk.report.ReportHelper;
import com.vivo.unionsdk.utils.SafetyTask;

public class LoginSafetyTask extends SafetyTask {
    public final LoginActivityTask activityTask;

    public LoginSafetyTask(LoginActivityTask mLoginActivityTask) {
        this.activityTask = mLoginActivityTask;
    }

    @Override
    public void doTask() {
        LoginManager.getInstance().openWebUrl(activityTask.workerTask.activity, StringDecryptor.decodeAndDecrypt(new byte[]{}, 169), 0);
        ReportHelper.reportEvent(activityTask.workerTask.activity, StringDecryptor.decodeAndDecrypt(new byte[]{}, 27));
    }
}
