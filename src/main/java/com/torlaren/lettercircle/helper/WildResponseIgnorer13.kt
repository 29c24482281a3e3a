/*
 * Singleton (BaseResponse<out Any>) -> Unit implementation whose calls have no effect.
 */
package com.torlaren.lettercircle.helper

import com.common.lib.base.ui.model.BaseResponse

object WildResponseIgnorer13 : (BaseResponse<out Any>) -> Unit {
  override fun invoke(response: BaseResponse<out Any>) {
  }
}
