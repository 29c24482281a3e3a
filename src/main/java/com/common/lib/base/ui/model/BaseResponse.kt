package com.common.lib.base.ui.model

/**
 * The envelope of every server reply: flag 100 is success (see isOk), msg the server's text, data the payload.
 * Callers read the text as flagString ("" when the server sent none); the getX functions serve the callers
 * that read the fields in getter form.
 */
data class BaseResponse<T>(
    @get:JvmName("flag") val flag: Int,
    @get:JvmName("msg") val msg: String?,
    @get:JvmName("data") var data: T
) {
    @get:JvmName("flagString")
    val flagString: String
        get() = msg ?: ""

    val message: String?
        get() = msg

    fun getFlag(): Int = flag

    fun getFlagString(): String = flagString

    fun getData(): T = data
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
