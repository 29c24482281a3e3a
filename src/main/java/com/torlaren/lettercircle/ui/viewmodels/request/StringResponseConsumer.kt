/*
 * A function object that takes a BaseResponse of String and performs no action.
 */
package com.torlaren.lettercircle.ui.viewmodels.request

import com.common.lib.base.ui.model.BaseResponse

private object StringResponseConsumer : (BaseResponse<String>) -> Unit
{
    override operator fun invoke(it: BaseResponse<String>)
    {
    }
}
