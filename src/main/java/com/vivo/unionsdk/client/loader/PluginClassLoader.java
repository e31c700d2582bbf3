/*
 * Loads plugin classes from a dex path, with a second loader, set after construction through
 * setParentLoader, that serves class names with a shared prefix directly. That second loader is
 * also where a class goes when the normal dex lookup throws.
 */
package com.vivo.unionsdk.client.loader;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.text.TextUtils;

import com.vivo.unionsdk.utils.LOG;

import dalvik.system.DexClassLoader;

public class PluginClassLoader extends DexClassLoader {
    /**
     * This is separate from the parent passed to the constructor. It stays null until
     * setParentLoader is called, and while it is null the prefix shortcut is skipped.
     */
    private ClassLoader parentLoader;

    public PluginClassLoader(String dexPath, String optimizedDirectory, String librarySearchPath, ClassLoader parent) {
        super(dexPath, optimizedDirectory, librarySearchPath, parent);
    }

    public void setParentLoader(ClassLoader parentLoader) {
        this.parentLoader = parentLoader;
    }

    @Override
    public Class<?> loadClass(String className, boolean resolve) throws ClassNotFoundException {
        // Classes with the shared prefix always come from the host loader.
        if (parentLoader != null && !TextUtils.isEmpty(className) && className.startsWith(StringDecoder.decode(new byte[]{}, 25))) {
            return parentLoader.loadClass(className);
        }

        try {
            return super.loadClass(className, resolve);
        } catch (Throwable e) {
            LOG.d(StringDecoder.decode(new byte[]{}, 144), StringDecryptor.decodeAndDecrypt(new byte[]{}, 250) + className);
            return parentLoader.loadClass(className);
        }
    }
}
