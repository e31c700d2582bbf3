/*
 * Holds a reflected method and its arguments so the call can be made later against a target object
 * passed to run. Each outcome is logged with the method name, and a throwable from the call is
 * caught and sent to the proxy client's crash handler unless the method name equals one decoded
 * string.
 */
package com.vivo.unionsdk.init.task;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import com.vivo.unionsdk.client.loader.SdkClientManager;
import com.vivo.unionsdk.utils.LOG;

import java.lang.reflect.Method;

public class ReflectTask {
    private Method method;
    private Object[] args;

    public ReflectTask(Method method, Object[] args) {
        this.method = method;
        this.args = args;
    }

    public void run(Object obj) {
        try {
            method.invoke(obj, args);
            LOG.d(
                    StringDecryptor.decrypt(new byte[]{}, 169),
                    StringDecryptor.decrypt(new byte[]{}, 203) + method.getName());
        } catch (Throwable th) {
            LOG.d(StringDecoder.decode(new byte[]{}, 56),
                    StringDecryptor.decrypt(new byte[]{}, 111) + method.getName());
            if (!StringDecoder.decode(new byte[]{}, 111).equals(method.getName())) {
                SdkClientManager.getInstance().getProxyClient().onCrash(th);
            }
        }
    }
}
