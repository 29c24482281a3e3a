/*
 * Per-upload receiver whose methods default to doing nothing, so a subclass overrides only the
 * events it needs.
 */
package com.torlaren.lettercircle.util.cloud

abstract class CosPositionCallback {

  open fun onStart(position: Int) {}
  open fun onSuccess(url: String,position: Int) {}
  open fun onProgress(position: Int) {}
  open fun onFailure(position: Int) {}
}
