/*
 * Stateless function object accepting BaseResponse<out Any>, ignoring the response and returning
 * Unit.
 */
package com.torlaren.lettercircle.helper

import com.common.lib.base.ui.model.BaseResponse

object WildResponseIgnorer11 : (BaseResponse<out Any>) -> Unit {
  override fun invoke(response: BaseResponse<out Any>) {
  }
}
