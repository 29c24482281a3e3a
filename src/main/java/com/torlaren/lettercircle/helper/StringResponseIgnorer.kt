/*
 * Handler typed to BaseResponse<String> only; its invoke ignores the response it is given.
 */
package com.torlaren.lettercircle.helper

import com.common.lib.base.ui.model.BaseResponse

object StringResponseIgnorer : (BaseResponse<String>) -> Unit {
  override fun invoke(response: BaseResponse<String>) {
  }
}
