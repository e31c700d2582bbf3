/*
 * Keeps its SocialManager, a string key and a SocialApi agent, and does its work in native code.
 * It is the only task class in this package that stores the manager itself.
 */
package com.sdk.social;

import android.support.util._7HytEYV;

import com.social.sdk.api.SocialApi;

public class SocialManager$SetAgentTask implements Runnable {
    public final SocialApi agent;
    public final String key;
    /**
     * Each field is final, so all three references are fixed once the constructor returns.
     */
    public final SocialManager manager;

    static {
        // native setup for this class
        _7HytEYV.classes2Init0(523);
    }

    public SocialManager$SetAgentTask(SocialManager manager, String key, SocialApi agent) {
        this.manager = manager;
        this.key = key;
        this.agent = agent;
    }

    @Override
    public native void run();
}
