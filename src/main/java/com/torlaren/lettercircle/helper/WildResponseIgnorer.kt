/*
 * Singleton taking a BaseResponse with any non-null payload type and doing nothing.
 */
package com.torlaren.lettercircle.helper

import com.common.lib.base.ui.model.BaseResponse

object WildResponseIgnorer : (BaseResponse<out Any>) -> Unit {
  override fun invoke(response: BaseResponse<out Any>) {
  }
}
