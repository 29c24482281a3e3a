package com.torlaren.lettercircle.util.cloud

interface CosHelperCallback {

  fun onUploadSuccess(url: String)
  fun onUploadFailure()
  fun onDownloadSuccess()
  fun onDownloadFailure()
}
