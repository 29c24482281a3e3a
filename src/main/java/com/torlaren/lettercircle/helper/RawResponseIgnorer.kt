/*
 * Singleton BaseResponse<*> handler with an empty body, discarding whatever response it receives.
 */
package com.torlaren.lettercircle.helper

import com.common.lib.base.ui.model.BaseResponse

object RawResponseIgnorer : (BaseResponse<*>) -> Unit {
  override fun invoke(response: BaseResponse<*>) {
  }
}
