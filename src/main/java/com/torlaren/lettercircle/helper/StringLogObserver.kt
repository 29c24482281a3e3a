/*
 * LiveData Observer that shows each emitted string to the user as a short toast.
 */
package com.torlaren.lettercircle.helper

import androidx.lifecycle.Observer
import com.torlaren.base.helper.ToastHelper

object StringLogObserver : Observer<String> {
  override fun onChanged(msg: String) {
    ToastHelper.showShortToast(msg)
  }
}
