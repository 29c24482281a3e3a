package app.http

/**
 * A reply the request layer could not take as the server's answer; RxSubscriber shows its message.
 */
class ServerException(val code: Int, message: String?) : RuntimeException(message)
