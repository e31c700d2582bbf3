/*
 * Runs two startup guards for the SDK: runStartupTask hands a manifest check to a worker thread
 * when self-check is on outside a dynamic environment, and checkClientInterfaces verifies that two
 * shared interfaces still have their expected canonical names.
 */
package com.vivo.unionsdk.check;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.login.UnionSdkManager;
import com.vivo.unionsdk.open.shared.IClientPolicy;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.ThreadUtils;

/**
 * 开始执行启动任务.
 */
public class StartupChecker {

    /**
     * 开始执行任务
     *
     * @param context 上下文
     */
    public static void runStartupTask(Context context) {

        // With a dynamic environment no check is scheduled, even if self-check is enabled.
        boolean shouldCheck = UnionSdkManager.getInstance().isSelfCheck() && !Helpers.isDynamicEnv();
        if (shouldCheck) {
            String dynamic = StringDecryptor.decodeAndDecrypt(new byte[]{}, 229) + Helpers.isDynamicEnv();
            LOG.i(StringDecryptor.decodeAndDecrypt(new byte[]{}, 163), dynamic);

            // The check runs off the calling thread, so this method returns before it finishes.
            ThreadUtils.runOnWorkerThread(new ManifestChecker(context));
        }
    }

    /**
     * 客户端接口检测
     */
    public static void checkClientInterfaces() {
        boolean iface = TextUtils.equals(StringDecryptor.decodeAndDecrypt(new byte[]{}, 48), ISdkClient.class.getCanonicalName());
        boolean policeIface = TextUtils.equals(StringDecryptor.decodeAndDecrypt(new byte[]{}, 156), IClientPolicy.class.getCanonicalName());
        // If either interface is moved or renamed, its canonical name stops matching, and startup
        // fails with an unchecked exception.
        if (!iface || !policeIface) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, 199));
        }
    }
}
