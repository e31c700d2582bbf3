// Stand-in for the channel SDK's native request-signing routine (Wave), which this project does not hold.
// It signs nothing the channel's servers would accept: it folds the text into a 64-bit FNV-1a value so
// that the same text always gives the same number.
package com.vivo.unionsdk;

public class Wave {
    public static void init() {
    }

    public static long waveStringNet(String text) {
        long hash = 0xcbf29ce484222325L;
        for (int i = 0; i < text.length(); i++) {
            hash ^= text.charAt(i);
            hash *= 0x100000001b3L;
        }
        return hash;
    }
}
