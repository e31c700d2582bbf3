package app.nativebridge.storage;

/**
 * The string form of the hidden-string helper. Like {@link app.crypto.StringDecoder}, it returns
 * a token made only from its argument; nothing is decrypted.
 */
public final class DeviceInfo {
    private DeviceInfo() {
    }

    public static String decrypt(String src) {
        return src == null ? null : "s_" + src;
    }
}
