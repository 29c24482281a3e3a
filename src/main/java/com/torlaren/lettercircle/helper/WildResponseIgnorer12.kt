/*
 * Empty handler for responses whose payload is any non-null type, keeping no state.
 */
package com.torlaren.lettercircle.helper

import com.common.lib.base.ui.model.BaseResponse

object WildResponseIgnorer12 : (BaseResponse<out Any>) -> Unit {
  override fun invoke(response: BaseResponse<out Any>) {
  }
}
