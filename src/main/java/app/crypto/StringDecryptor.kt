package app.crypto

import app.crypto.Base64Codec

/**
 * Holds no state; the single shared instance serves every caller.
 */
object StringDecryptor {
    /** Base64-decodes [src], then decrypts the result with [key]. */
    @JvmStatic
    fun decodeAndDecrypt(src: ByteArray, key: Int): String {
        return StringDecoder.decrypt(
            Base64Codec.decode(src, 0), key
        )
    }
}
