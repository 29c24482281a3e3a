package com.torlaren.lettercircle.util.cloud

import android.content.Context
import com.tencent.cos.xml.CosXmlService
import com.tencent.cos.xml.CosXmlServiceConfig
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.transfer.TransferConfig
import com.tencent.cos.xml.transfer.TransferManager

/**
 * Uploads to the COS bucket of CloudConfig with the temporary keys that BucketBean holds (BucketCredentialProvider).
 */
class CosBucketManager(private val context: Context) : BucketInterface {

    override fun upload(filePath: String?, key: String, callback: UploadListener?, index: Int?) {
        val config = CosXmlServiceConfig.Builder()
            .setAppidAndRegion(CloudConfig.appId, CloudConfig.region)
            .builder()
        val service = CosXmlService(context, config, BucketCredentialProvider())
        val task = TransferManager(service, TransferConfig.Builder().build())
            .upload(CloudConfig.bucket, key, filePath, null)
        task.setCosXmlResultListener(object : CosXmlResultListener {
            override fun onSuccess(request: CosXmlRequest, result: CosXmlResult) {
                callback?.onSuccess(result.accessUrl, index)
            }

            // UploadListener has no failure callback: its onProgress is what the callers (BucketViewModel's
            // uploadFailLiveData) take as a failed upload, so a failure reports there with the file's index.
            override fun onFail(
                request: CosXmlRequest?,
                clientException: CosXmlClientException?,
                serviceException: CosXmlServiceException?
            ) {
                callback?.onProgress(index)
            }
        })
    }
}
