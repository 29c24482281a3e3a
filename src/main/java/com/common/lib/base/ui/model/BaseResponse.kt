package com.common.lib.base.ui.model

/**
 * The envelope of every server reply: flag 100 is success (see isOk), msg the server's text, data the payload.
 * flagString is the name most callers read the text under.
 */
data class BaseResponse<T>(
    val flag: Int,
    val msg: String?,
    var data: T
) {
    val flagString: String
        get() = msg ?: ""

    val message: String?
        get() = msg
}

/**
 * Flag 500 fails isOk, so isOkAction never runs its action here.
 */
fun createErrorResponse(errorMsg: String?): BaseResponse<String> {
    return BaseResponse(
        flag = 500,
        data = "",
        msg = errorMsg ?: "请求失败"
    )
}

fun <T> BaseResponse<T>.isOk(): Boolean {
    return flag == 100
}

suspend fun <T> BaseResponse<T>.isOkAction(action: suspend (T) -> Unit = {}) {
    if (isOk()) {
        action.invoke(data)
    }
}
