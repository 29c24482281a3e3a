/*
 * Callback contract with two hooks: a readiness signal and incoming string messages.
 */
package app.chat.config

interface ConnectionCallback {
    fun onReady()

    fun onMessage(msg: String)
}
