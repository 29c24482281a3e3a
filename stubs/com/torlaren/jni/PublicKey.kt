/*
 * Stand-in for com.torlaren.jni.PublicKey, which hands over the server's RSA public key from native code that is not in
 * the tree. Here it hands over the public key of the backend stand-in (stubs/backend/BackendKeys), which decrypts the
 * phone numbers with its own private key: Base64 of the key's X.509 encoding.
 */
package com.torlaren.jni

import android.content.Context
import backend.BackendKeys

object PublicKey {
    @JvmStatic
    fun getPublicKey(context: Context?): String = BackendKeys.publicKey
}
