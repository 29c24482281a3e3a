/*
 * Covariant BaseResponse<out Any> callback object whose invoke body is empty.
 */
package com.torlaren.lettercircle.helper

import com.common.lib.base.ui.model.BaseResponse

object WildResponseIgnorer10 : (BaseResponse<out Any>) -> Unit {
  override fun invoke(response: BaseResponse<out Any>) {
  }
}
