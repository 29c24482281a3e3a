/*
 * Stateless singleton usable as a BaseResponse callback; invoking it has no effect.
 */
package com.torlaren.lettercircle.helper

import com.common.lib.base.ui.model.BaseResponse

object BaseResponseIgnorer2 : (BaseResponse<*>) -> Unit {
  override fun invoke(response: BaseResponse<*>) {
  }
}
