/*
 * Receives the three possible outcomes of a one-key login attempt.
 */
package app.onekey

interface LoginCallback {
    fun onTokenReceived(token: String)

    fun onPhoneLogin()

    fun onBack()
}
