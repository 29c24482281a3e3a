/*
 * Singleton function object that accepts any BaseResponse and does nothing with it.
 */
package com.torlaren.lettercircle.helper

import com.common.lib.base.ui.model.BaseResponse

object BaseResponseIgnorer : (BaseResponse<*>) -> Unit {
  override fun invoke(response: BaseResponse<*>) {
  }
}
