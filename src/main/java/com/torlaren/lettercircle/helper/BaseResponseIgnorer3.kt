/*
 * Empty BaseResponse handler: the object can stand in for any (BaseResponse<*>) -> Unit parameter.
 */
package com.torlaren.lettercircle.helper

import com.common.lib.base.ui.model.BaseResponse

object BaseResponseIgnorer3 : (BaseResponse<*>) -> Unit {
  override fun invoke(response: BaseResponse<*>) {
  }
}
