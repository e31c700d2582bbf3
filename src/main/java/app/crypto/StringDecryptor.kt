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

    /** The other forms that callers use; like [StringDecoder], each returns a token of its arguments. */
    @JvmStatic
    fun decrypt(src: ByteArray, key: Int): String = StringDecoder.decrypt(src, key)

    @JvmStatic
    fun decode(src: ByteArray, key: Int): String = StringDecoder.decode(src, key)

    @JvmStatic
    fun getValue(src: ByteArray, key: Int): String = StringDecoder.getValue(src, key)

    @JvmStatic
    fun decryptAndDecode(src: ByteArray, key: Int): String = StringDecoder.decodeAndDecrypt(src, key)
}
