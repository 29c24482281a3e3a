/*
 * Listener contract that receives either one string or a nullable array of nullable strings.
 */
package app.chat.config

interface StringEventListener {
    fun onStringReceived(data: String)

    fun onStringArrayReceived(data: Array<String?>?)
}
