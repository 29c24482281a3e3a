/*
 * Uploads local files to a Tencent COS bucket and downloads objects from it, through one shared
 * instance reached via `instance`. `initCosService` must run first: it stores the callback and
 * context and builds the service and `TransferManager`. Before that call, `upload`,
 * `uploadWithPosition` and `download` return without starting a task or calling back. Both upload
 * methods build an object key from the user id, the current time, a random number, an extension
 * and a folder chosen by type. `upload` and `download` report to the shared callback, while
 * `uploadWithPosition` reports to a receiver passed in with each call.
 */
package com.torlaren.lettercircle.util.cloud

import android.content.Context
import android.graphics.BitmapFactory
import app.common.util.LogUtils
import app.common.util.RandomUtils
import com.torlaren.lettercircle.model.AccountBean
import com.tencent.cos.xml.CosXmlService
import com.tencent.cos.xml.CosXmlServiceConfig
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlProgressListener
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.transfer.TransferConfig
import com.tencent.cos.xml.transfer.TransferManager
import com.tencent.cos.xml.transfer.TransferState
import com.tencent.cos.xml.transfer.TransferStateListener
import com.tencent.qcloud.core.auth.ShortTimeCredentialProvider

class CosHelper {

  /**
   * cos云服务
   */
  private var cosXmlService: CosXmlService? = null
  /**
   * Stays null until `initCosService` runs. Every task is started through `?.`, so earlier calls
   * do nothing and report nothing.
   */
  private var transferManager: TransferManager? = null
  /**
   * The listeners read this field when a result arrives, so a later `initCosService` also
   * redirects the results of tasks already running.
   */
  private var callback: CosHelperCallback? = null
  /**
   * Only `download` uses this context.
   */
  private var context: Context? = null

  /**
   * Each call replaces the previous service and transfer manager. Requests are signed by
   * `ShortTimeCredentialProvider` from the keys in `CloudConfig`.
   */
  fun initCosService(callback: CosHelperCallback?, mContext: Context) {
    this.callback = callback
    this.context = mContext
    //创建 CosXmlServiceConfig 对象，根据需要修改默认的配置参数
    val cosXmlServiceConfig = CosXmlServiceConfig.Builder()
      .setAppidAndRegion(CloudConfig.appId, CloudConfig.region)
      .setDebuggable(true) //Debug模式,打印Log
      .builder()
    /*创建获取签名的类*/
    val cosXmlCredentialProvider =
      ShortTimeCredentialProvider(
        CloudConfig.secretId, CloudConfig.secretKey, 300
      )
    //创建 CosXmlService 对象，实现对象存储服务各项操作.
    cosXmlService = CosXmlService(mContext, cosXmlServiceConfig, cosXmlCredentialProvider)
    val transferConfig = TransferConfig.Builder().build()
    transferManager = TransferManager(cosXmlService, transferConfig)
  }

  /**
   * `mPos` is the local file path. `position` is handed back unchanged so the caller can match the
   * result to its item. A null path returns with no callback.
   */
  fun upload(mPos: String?, type: String, position: Int) {
    if (mPos == null) {
      return
    }
    LogUtils.error("上传的数据==$mPos")
    val accountBean = AccountBean.getInstance()
    // The parts are joined with no separator. For example, user 42, time 1700000000000 and random
    // 5123 give "4217000000000005123".
    var mFilePath: String = "" + accountBean.getUser_id() + System.currentTimeMillis() + RandomUtils.randomInRange(
      1000,
      9999
    )
    // Any type other than video, voice or file is treated as an image. Only its bounds are
    // decoded, so no pixels are loaded. A 1080x1920 photo gives "...-1080x1920.jpg", and an
    // undecodable file gives "-1x-1".
    if (type == videoType) {
      mFilePath += ".mp4" //视频的格式
    } else if (type == voiceType) {
      mFilePath += ".acc" //声音的格式
    } else if (type == fileType){
      mFilePath += ".txt"
    } else {
      val bmpFactoryOptions = BitmapFactory.Options()
      bmpFactoryOptions.inJustDecodeBounds = true
      BitmapFactory.decodeFile(mPos, bmpFactoryOptions)
      val height: Int = bmpFactoryOptions.outHeight
      val width: Int = bmpFactoryOptions.outWidth
      mFilePath += "-" + width + "x" + height + ".jpg"
    }
    // Identity uploads go to "auth/" and file uploads go to "log/". A type not listed here gets no
    // folder, so its object lands at the bucket root.
    if (type == avatarType) {
      mFilePath = "avatar/$mFilePath"
    } else if (type == dynamicType) {
      mFilePath = "dynamic/$mFilePath"
    } else if (type == reportType) {
      mFilePath = "report/$mFilePath"
    } else if (type == photoType) {
      mFilePath = "photo/$mFilePath"
    } else if (type == videoType) {
      mFilePath = "video/$mFilePath"
    } else if (type == voiceType) {
      mFilePath = "voice/$mFilePath"
    }else if (type == datingType) {
      mFilePath = "dating/$mFilePath"
    }else if (type == identityType) {
      mFilePath = "auth/$mFilePath"
    } else if (type == fileType) {
      mFilePath = "log/$mFilePath"
    }

    /** 存储桶名称  */
    val bucket = CloudConfig.bucket
    // 创建上传对象
    val cosxmlUploadTask = transferManager?.upload(bucket, mFilePath, mPos, null)
    cosxmlUploadTask?.setTransferStateListener(object : TransferStateListener {
      override fun onStateChanged(state: TransferState) {
        LogUtils.error("设置上传状态监听" + state)
      }
    })
    cosxmlUploadTask?.setCosXmlProgressListener(object : CosXmlProgressListener {
      override fun onProgress(complete: Long, target: Long) {
      }
    })
    cosxmlUploadTask?.setCosXmlResultListener(object : CosXmlResultListener {
      override fun onSuccess(request: CosXmlRequest,result: CosXmlResult) {
        if (result.accessUrl.contains("http://") || result.accessUrl.contains("https://")) {
          callback?.onUploadSucceeded(result.accessUrl, position)
        } else {
          callback?.onUploadSucceeded("https://" + result.accessUrl, position)
        }
      }

      // Either exception may be null. The shared callback gets no error details and no position.
      override fun onFail(request: CosXmlRequest?,clientException: CosXmlClientException?,serviceException: CosXmlServiceException?) {
        if (clientException != null) {
          LogUtils.error("上传失败：" + clientException.message)
        }
        if (serviceException != null) {
          LogUtils.error("上传失败===" + serviceException.message)
        }
        callback?.onUploadFailed()
      }
    })
  }

  /**
   * Builds the key exactly as `upload` does. Results go to the callback given with this call, so
   * several batches can each have their own receiver. Only `onSuccess` and `onFailure` are ever
   * invoked.
   */
  fun uploadWithPosition(mPos: String?, type: String,position:Int,positionCallback: CosPositionCallback?) {
    if (mPos == null) {
      return
    }
    LogUtils.error("上传的数据==$mPos")
    val accountBean = AccountBean.getInstance()
    var mFilePath: String = "" + accountBean.getUser_id() + System.currentTimeMillis() + RandomUtils.randomInRange(
      1000,
      9999
    )
    if (type == videoType) {
      mFilePath += ".mp4" //视频的格式
    } else if (type == voiceType) {
      mFilePath += ".acc" //声音的格式
    } else if (type == fileType){
      mFilePath += ".txt"
    } else {
      val bmpFactoryOptions = BitmapFactory.Options()
      bmpFactoryOptions.inJustDecodeBounds = true
      BitmapFactory.decodeFile(mPos, bmpFactoryOptions)
      val height: Int = bmpFactoryOptions.outHeight
      val width: Int = bmpFactoryOptions.outWidth
      mFilePath += "-" + width + "x" + height + ".jpg"
    }
    if (type == avatarType) {
      mFilePath = "avatar/$mFilePath"
    } else if (type == dynamicType) {
      mFilePath = "dynamic/$mFilePath"
    } else if (type == reportType) {
      mFilePath = "report/$mFilePath"
    } else if (type == photoType) {
      mFilePath = "photo/$mFilePath"
    } else if (type == videoType) {
      mFilePath = "video/$mFilePath"
    } else if (type == voiceType) {
      mFilePath = "voice/$mFilePath"
    } else if (type == datingType) {
      mFilePath = "dating/$mFilePath"
    }else if (type == identityType) {
      mFilePath = "auth/$mFilePath"
    } else if (type == fileType) {
      mFilePath = "log/$mFilePath"
    }

    /** 存储桶名称  */
    val bucket = CloudConfig.bucket
    // 创建上传对象
    val cosxmlUploadTask = transferManager?.upload(bucket, mFilePath, mPos, null)
    cosxmlUploadTask?.setTransferStateListener(object : TransferStateListener {
      override fun onStateChanged(state: TransferState) {
        LogUtils.error("设置上传状态监听" + state)
      }
    })
    cosxmlUploadTask?.setCosXmlProgressListener(object : CosXmlProgressListener {
      override fun onProgress(complete: Long, target: Long) {
      }
    })
    cosxmlUploadTask?.setCosXmlResultListener(object : CosXmlResultListener {
      override fun onSuccess(request: CosXmlRequest,result: CosXmlResult) {
        if (result.accessUrl.contains("http://") || result.accessUrl.contains("https://")) {
          positionCallback?.onSuccess(result.accessUrl,position)
        } else {
          positionCallback?.onSuccess("https://" + result.accessUrl,position)
        }
      }

      override fun onFail(request: CosXmlRequest?,clientException: CosXmlClientException?,serviceException: CosXmlServiceException?) {
        if (clientException != null) {
          LogUtils.error("上传失败：" + clientException.message)
        }
        if (serviceException != null) {
          LogUtils.error("上传失败===" + serviceException.message)
        }
        // Unlike `upload`, the failure report carries the position.
        positionCallback?.onFailure(position)
      }
    })
  }

  /**
   * Saves the object into `localDirPath`. Success and failure go to the shared callback with no
   * path or error details.
   */
  fun download(bucket: String, cosPath: String, localDirPath: String) {
    //下载文件
    val cosxmlDownloadTask = transferManager?.download(context, bucket, cosPath, localDirPath)

    cosxmlDownloadTask?.setTransferStateListener(object : TransferStateListener {
      override fun onStateChanged(state: TransferState) {
      }
    })
    cosxmlDownloadTask?.setCosXmlProgressListener(object : CosXmlProgressListener {
      override fun onProgress(complete: Long, target: Long) {
      }
    })
    cosxmlDownloadTask?.setCosXmlResultListener(object : CosXmlResultListener {
      override fun onSuccess(request: CosXmlRequest,result: CosXmlResult) {
        callback?.onDownloadSucceeded()
      }

      override fun onFail(request: CosXmlRequest?,clientException: CosXmlClientException?,
                          serviceException: CosXmlServiceException?) {
        callback?.onDownloadFailed()
      }
    })
  }

  /**
   * The Kotlin object is initialised on first access, so the single helper is created the first
   * time `instance` is read.
   */
  private object InstanceHolder {
    val cosHelper = CosHelper()
  }

  companion object {
    val instance: CosHelper
      get() = InstanceHolder.cosHelper
    /**
     * These values are passed as `type` to the upload methods, and they choose the extension and
     * folder.
     */
    val dynamicType: String = "dynamic"
    val avatarType: String = "avatar"
    val reportType: String = "report"
    val photoType: String = "photo"
    val videoType: String = "video"
    val voiceType: String = "voice"
    val datingType: String = "dating"
    val identityType: String = "identity"
    val fileType: String = "file"
  }
}
