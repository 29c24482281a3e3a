/*
 * Uploads local files (avatar, identity pictures, cover images, video, album and dynamic photos)
 * through BucketUploader and publishes the resulting remote URLs through LiveData. Every public
 * proxy goes through checkBucketConfigIsLose, which resets the shared counter mNumber and the list
 * mPhotoList. It then runs the upload at once if the cached BucketBean has not expired, or after
 * fetching and caching a fresh bucket config. The inner listener classes count successes in
 * mNumber and decide when a batch is complete, so only one batch should run at a time.
 */
package com.torlaren.lettercircle.ui.viewmodels.bucket

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.common.lib.jetpack.viewmodel.BaseAndroidViewModel
import com.torlaren.lettercircle.helper.RequestHelper
import com.torlaren.lettercircle.model.BucketBean
import com.torlaren.lettercircle.model.BucketUpLoadBean
import com.torlaren.lettercircle.util.cloud.BucketFile
import com.torlaren.lettercircle.util.cloud.BucketUploader
import com.torlaren.lettercircle.util.cloud.UploadListener
import app.ui.RepositoryProvider

class BucketViewModel(application: Application) : BaseAndroidViewModel(application) {
  /**
   * Receives the avatar result from both uploadAvatar and uploadIdentityImage.
   */
  val uploadAvatarLiveData: MutableLiveData<BucketUpLoadBean> by lazy {
    MutableLiveData<BucketUpLoadBean>()
  }

  val uploadIdentityImageLiveData: MutableLiveData<BucketUpLoadBean> by lazy {
    MutableLiveData<BucketUpLoadBean>()
  }

  val uploadIdentityVideoCoverLiveData: MutableLiveData<BucketUpLoadBean> by lazy {
    MutableLiveData<BucketUpLoadBean>()
  }

  val uploadIdentityVideoLiveData: MutableLiveData<BucketUpLoadBean> by lazy {
    MutableLiveData<BucketUpLoadBean>()
  }

  val uploadPhotoListLiveData: MutableLiveData<List<String>> by lazy {
    MutableLiveData<List<String>>()
  }

  val uploadDynamicPhotoListLiveData: MutableLiveData<List<String>> by lazy {
    MutableLiveData<List<String>>()
  }
  //上传进度
  val uploadFailLiveData = MutableLiveData<Int?>()

  //全部上传完成
  val uploadSuccessLiveData = MutableLiveData<Boolean>()

  //多个图片上传时
  private var mNumber = 0

  /**
   * Holds the local paths of the current list batch in order; each success replaces the path at
   * its index with the remote URL, so the posted list keeps the input order.
   */
  private val mPhotoList: MutableList<String> = mutableListOf()

  /**
   * 上传相册
   */
  fun uploadPhotoListProxy(photoList: List<String>?) {

    checkBucketConfigIsLose {
      uploadPhotoList(photoList)
    }

  }

  private fun uploadPhotoList(photoList: List<String>?) {
    // An empty list posts an empty result right away; a null list gives a null size, fails this
    // test and starts nothing.
    if (photoList?.size == 0) {
      uploadPhotoListLiveData.postValue(mutableListOf())
      return
    }
    // The list is filled before any upload starts because the callback uses set(index), which
    // needs an element already at that index.
    photoList?.forEach { mPhotoList.add(it) }
    photoList?.forEachIndexed { index, s ->
      BucketUploader.uploadPhoto(
          getApplication(),
          s,
          BucketImplCallBack(
              BucketFile.BucketIdentityPIC(),
              uploadPhotoListLiveData, photoList.size
          ),
          index
      )
    }
  }

  /**
   * 上传动态图片
   */
  fun uploadDynamicPhotoListProxy(photoList: List<String>?) {
    checkBucketConfigIsLose {
      uploadDynamicPhotoList(photoList)
    }

  }

  private fun uploadDynamicPhotoList(photoList: List<String>?) {
    photoList?.forEach { mPhotoList.add(it) }

    photoList?.forEachIndexed { index, s ->
      BucketUploader.uploadDynamic(
          getApplication(),
          s,
          BucketImplCallBack(
              BucketFile.BucketDynamic(),
              uploadDynamicPhotoListLiveData, photoList.size
          ),
          index
      )
    }
  }

  /**
   * 检测token的过期时间
   */
  private fun checkBlucketBean(): Boolean {
    // expiredTime is multiplied by 1000, so it is read as seconds and compared with the current
    // time in milliseconds, e.g. 1700000000 becomes 1700000000000.
    val instance = BucketBean.getInstance()
    if (instance.expiredTime * 1000 > System.currentTimeMillis()) {
      return true
    }
    return false
  }


  /**
   * Posts overall success only when the success count equals the batch size exactly, e.g. 2 for
   * avatar plus identity picture.
   */
  private fun checkFinish(finishNumber: Int) {
    if (mNumber == finishNumber)
      uploadSuccessLiveData.postValue(true)
  }

  /**
   * 上传头像
   */
  fun uploadAvatarProxy(avatarUrl: String?) {
    checkBucketConfigIsLose {
      uploadAvatar(avatarUrl)
    }

  }

  private fun uploadAvatar(avatarUrl: String?) {
    BucketUploader.uploadAvatar(
        getApplication(),
        avatarUrl,
        BucketImplCallBack2(
            BucketFile.BucketAvatar(),
            uploadAvatarLiveData,
            1
        )
    )
  }

  /**
   * Starts two uploads that each carry totalCount 2, so uploadSuccessLiveData fires after both
   * have succeeded, in either order.
   */
  private fun uploadIdentityImage(
    avatarUrl: String?,
    videoCoverUrl: String?
  ) {
    BucketUploader.uploadAvatar(
        getApplication(), avatarUrl,
        BucketImplCallBack2(
            BucketFile.BucketAvatar(),
            uploadAvatarLiveData,
            2
        )
    )
    BucketUploader.uploadIdentityPic(
        getApplication(), videoCoverUrl,
        BucketImplCallBack2(BucketFile.BucketIdentityPIC(), uploadIdentityImageLiveData, 2)
    )
  }

  /**
   * 上传头像和认证图片
   */
  fun uploadIdentityImageProxy(
    avatarUrl: String?,
    videoImageUrl: String?
  ) {
    checkBucketConfigIsLose {
      uploadIdentityImage(avatarUrl, videoImageUrl)
    }
  }

  private fun checkBucketConfigIsLose(func: BucketViewModel.() -> Unit) {
    // The reset happens before the config check, so a batch that waits for the config request
    // still starts counting from zero.
    mNumber = 0
    mPhotoList.clear()
    if (checkBlucketBean())
      func()
    else {
      // With an expired token the upload waits until getBucketConfig succeeds and its result is
      // written to the BucketBean cache; func is only called from the success branch.
      RequestHelper.request(
          this@BucketViewModel,
          { RepositoryProvider.getApiService().getBucketConfig() },
          success = {
            BucketBean.writeToCache(it)
            func()
          }
      )
    }
  }

  /**
   * 上传单个文件
   */
  inner class BucketImplCallBack2 constructor(
    var type: BucketFile,
    var liveData: MutableLiveData<BucketUpLoadBean>,
    var totalCount: Int = 1
  ) : UploadListener {
    override fun onSuccess(
      url: String,
      index: Int?
    ) {
      // One value per upload (postValue keeps only the last of uploads finishing close together).
      Handler(Looper.getMainLooper()).post { liveData.value = BucketUpLoadBean(type, url, index) }
      // The count is shared by every listener of the batch, so a success from any upload in it
      // moves checkFinish closer to its total.
      mNumber += 1
      checkFinish(totalCount)
    }

    override fun onProgress(currentSize: Int?) {
      // Forwards each progress value unchanged into uploadFailLiveData.
      uploadFailLiveData.postValue(currentSize)
    }
  }

  /**
   * 上传图片
   */
  inner class BucketImplCallBack constructor(
    var type: BucketFile,
    var liveData: MutableLiveData<List<String>>,
    var totalCount: Int = 1
  ) : UploadListener {
    override fun onSuccess(
      url: String,
      index: Int?
    ) {

      mNumber += 1
      kotlin.run {
        // A null index leaves the list unchanged but still counts as a finished upload.
        index?.let { mPhotoList.set(it, url) }
      }
      // Posts the same mutable list instance once the count reaches the batch size, e.g. after the
      // third success of a three-photo batch.
      if (mNumber == totalCount) {
        liveData.postValue(mPhotoList)
      }

    }

    override fun onProgress(currentSize: Int?) {
      uploadFailLiveData.postValue(currentSize)
    }
  }

  /**
   * 上传封面集合和视频
   */
  private fun uploadIdentityVideo(
    videoCoverUrl: List<String>,
    videoUrl: String?
  ) {

    // Every cover and the video share totalCount 4, so overall success is posted when exactly four
    // uploads have succeeded, e.g. three covers plus the video.
    videoCoverUrl.forEachIndexed { index, s ->
      Log.e(TAG, "videoCoverUrl=>index:$index;$s")
      BucketUploader.uploadIdentityPic(
          getApplication(), s,
          BucketImplCallBack2(BucketFile.BucketIdentityPIC(), uploadIdentityVideoCoverLiveData, 4),
          index
      )
    }
    Log.e(TAG, "videoUrl=>$videoUrl")
    // The video callback reports to its own LiveData, separate from the covers.
    BucketUploader.uploadIdentityVideo(
        getApplication(),
        videoUrl, BucketImplCallBack2(BucketFile.BucketIdentityVIDEO(), uploadIdentityVideoLiveData, 4)
    )
  }

  /**
   * 上传视频认证的封面和视频
   *        videoCoverUrl       视频封面
   *        videoUrl            视频
   */
  fun uploadIdentityVideoProxy(
    videoCoverUrl: List<String>,
    videoUrl: String?
  ) {
    checkBucketConfigIsLose {
      uploadIdentityVideo(videoCoverUrl, videoUrl)
    }
  }

  private companion object {
    private const val TAG = "BucketViewModel"
  }
}
