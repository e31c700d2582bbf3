/*
 * Gets an identifier by reflection. It loads a class named by an encoded string, creates it
 * through its public no-argument constructor and calls an encoded method that takes a Context. It
 * returns that method's string, or an empty string on any failure.
 */
package com.vivo.mobilead.antifraud.deviceid.provider;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;

import java.lang.reflect.Method;

public final class ReflectionIdProvider extends BaseIdProvider {

    private Context context;

    public ReflectionIdProvider(Context context) {
        this.context = context;
    }

    @Override
    public final String getId() {
        try {
            Class<?> clz = Class.forName(StringDecryptor.decodeAndDecrypt(new byte[]{}, 211));
            Object newInstance = clz.newInstance();
            Method method = clz.getMethod(StringDecoder.decodeAndDecrypt(new byte[]{}, 98), Context.class);
            // A missing class or method, a failing constructor, an exception inside the method or
            // a non-String result all land in the catch. A null result is passed back as null.
            return (String) method.invoke(newInstance, context);
        } catch (Exception e) {
            return "";
        }
    }
}
