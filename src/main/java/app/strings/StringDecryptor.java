/*
 * Passes the encrypted string to DeviceInfo.decrypt and returns its result unchanged.
 */
package app.strings;

import app.nativebridge.storage.DeviceInfo;

public class StringDecryptor {

    public static String decrypt(String encWork) {
        String decWork;
        decWork = DeviceInfo.decrypt(encWork);

        return decWork;
    }
}
