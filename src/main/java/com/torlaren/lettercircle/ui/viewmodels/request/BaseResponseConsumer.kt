/*
 * A function object that accepts any BaseResponse and does nothing with it.
 */
package com.torlaren.lettercircle.ui.viewmodels.request

import com.common.lib.base.ui.model.BaseResponse

private object BaseResponseConsumer : (BaseResponse<out Any>) -> Unit
{
    override operator fun invoke(it: BaseResponse<out Any>)
    {
    }
}
