/*
 * Part of the backend stand-in (see BackendServer): its own RSA key pair, made when first needed in this JVM. The app
 * encrypts phone numbers with the public key (handed over by the com.torlaren.jni.PublicKey stand-in); the server
 * decrypts them with the private key. It is no key of the real server.
 */
package backend

import java.util.Base64
import java.security.KeyPair
import java.security.KeyPairGenerator
import javax.crypto.Cipher

object BackendKeys {
    private val keyPair: KeyPair by lazy {
        KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
    }

    /** The public key as Base64 of its X.509 encoding. */
    val publicKey: String by lazy { Base64.getEncoder().encodeToString(keyPair.public.encoded) }

    /** The text the app encrypted with the public key (Base64 of PKCS#1 v1.5 blocks), or null if it is not one. */
    fun decrypt(encrypted: String?): String? {
        if (encrypted.isNullOrEmpty()) return null
        return try {
            val bytes = Base64.getMimeDecoder().decode(encrypted.replace(' ', '+'))
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            cipher.init(Cipher.DECRYPT_MODE, keyPair.private)
            val block = 256
            val out = StringBuilder()
            for (start in bytes.indices step block) {
                out.append(String(cipher.doFinal(bytes, start, minOf(block, bytes.size - start)), Charsets.UTF_8))
            }
            out.toString()
        } catch (e: Exception) {
            null
        }
    }
}
