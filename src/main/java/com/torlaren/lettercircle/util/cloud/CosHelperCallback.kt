/*
 * Receives results from `CosHelper`: upload success with the URL and the caller's position, a bare
 * upload failure, and download outcomes.
 */
package com.torlaren.lettercircle.util.cloud

interface CosHelperCallback {

  fun onUploadSucceeded(url: String, position: Int)
  fun onUploadFailed()
  fun onDownloadSucceeded()
  fun onDownloadFailed()
}
