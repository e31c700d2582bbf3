package com.vivo.unionsdk.login.state;

/** Follows the SDK's start state (1 started, 2 client ready, 3 and 4 signed in) as StateDispatcher sets it. */
public interface ActivityStateListener {
    void setState(int state);
}
