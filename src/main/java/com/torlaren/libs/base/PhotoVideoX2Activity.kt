package com.torlaren.libs.base

import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import com.torlaren.base.helper.PermissionHelper
import com.torlaren.lettercircle.ui.viewmodels.bucket.BucketViewModel
import java.io.File

/**
 * PhotoVideoXActivity for screens that upload the picked photo: the cropped and compressed file
 * reaches processingSuc, and the upload goes through the screen's BucketViewModel.
 */
abstract class PhotoVideoX2Activity : PhotoVideoXActivity() {

    private val mBucketViewModel: BucketViewModel by viewModels()

    fun bucketViewModel(): BucketViewModel = mBucketViewModel

    fun getBucketViewModel(): BucketViewModel = mBucketViewModel

    override fun initData() {}

    override fun cropImageFinsh(mCurrentFile: File) = processingSuc(mCurrentFile)

    open fun processingSuc(file: File?) {}

    /** The storage permission as a request: request(action) asks for it and runs action once it is granted. */
    fun storagePermission() = StoragePermission(this)

    class StoragePermission(private val activity: FragmentActivity) {
        fun request(action: () -> Unit) = PermissionHelper.checkSdcardPermission(activity, action)
    }
}
