package com.vivo.unionsdk.utils;

import java.util.HashSet;
import java.util.Set;

/** Lets a once-only client call through the first time and intercepts every repeat. */
public class DoubleCallInterceptor {
    private static final Set<String> CALLED = new HashSet<>();

    public static synchronized boolean intercept(String method) {
        return !CALLED.add(method);
    }
}
