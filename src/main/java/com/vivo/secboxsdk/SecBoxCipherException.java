package com.vivo.secboxsdk;

/** A failure of the secure box's parameter handling. */
public class SecBoxCipherException extends Exception {
    public SecBoxCipherException(String message, int errorCode) {
        super(message);
    }
}
