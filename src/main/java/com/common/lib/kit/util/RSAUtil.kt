package com.common.lib.kit.util

import android.util.Base64
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

/**
 * RSA encryption with the server's public key (Base64 of its X.509 form), so the phone number travels
 * encrypted. The result is the Base64 of the cipher text; null when the key or the data is unusable.
 */
object RSAUtil {

    private const val TRANSFORMATION = "RSA/ECB/PKCS1Padding"

    @JvmStatic
    fun encryptByPublicKey(data: String, publicKey: String?): String? =
        try {
            val keyBytes = Base64.decode(publicKey ?: "", Base64.DEFAULT)
            val key = KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(keyBytes))
            val cipher = Cipher.getInstance(TRANSFORMATION)
            cipher.init(Cipher.ENCRYPT_MODE, key)
            Base64.encodeToString(cipher.doFinal(data.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
        } catch (e: Exception) {
            null
        }
}
