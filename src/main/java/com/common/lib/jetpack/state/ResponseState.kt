package com.common.lib.jetpack.state

import com.common.lib.base.ui.model.BaseResponse

/**
 * How a request ended: success (flag 100), a special flag from the server, or a failure before any reply.
 */
sealed class ResponseState(val response: BaseResponse<*>) {
    class HttpSuccess(response: BaseResponse<*>) : ResponseState(response)
    class HttpSpecial(response: BaseResponse<*>) : ResponseState(response)
    class HttpFail(response: BaseResponse<*>) : ResponseState(response)
}
