// Stand-in for the channel SDK's native request-signing routine (Wave), which this project does not hold:
// waveStringNet stays native and unbound, as the SDK's library is not here.
package com.vivo.unionsdk;

public class Wave {
    public static void init() {
    }

    public static native long waveStringNet(String text);
}
