/*
 * Drives an in-app recharge: a pay-type response fills payTypeBean, inspectNet shows its payment
 * methods in a dialog, and a pick sends an order request for the first recharge product. The order
 * response is routed by pay_way to the WeChat SDK or to AliPay, which reports back through the
 * PayCallback methods. A successful payment schedules onLoadStart, and a user-info response with
 * the authentication-fee flag set caches it and moves on to MainActivity. payTypeBean must be
 * filled by a pay-type response before inspectNet is used.
 */
package com.torlaren.lettercircle.ui.activity

import android.os.Bundle
import android.os.Handler
import com.common.lib.base.ui.model.BaseResponse
import com.torlaren.lettercircle.api.RequestCodes
import com.torlaren.lettercircle.config.AppConfig
import com.torlaren.lettercircle.config.PayConfig
import com.torlaren.lettercircle.model.AccountBean
import com.torlaren.lettercircle.model.LoginAccountBean
import com.torlaren.lettercircle.model.PayBean
import com.torlaren.lettercircle.model.PayTypeBean
import com.torlaren.lettercircle.ui.dialog.CommonDialog
import com.torlaren.lettercircle.ui.dialog.CommonDialogClickListener
import com.torlaren.lettercircle.util.cloud.CosHelper
import com.torlaren.lettercircle.util.cloud.CosHelperCallback
import com.torlaren.lettercircle.util.pay.alipay.AliPay
import com.torlaren.libs.base.BaseNetActivity
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import app.common.util.FileLogger

abstract class BasePayActivity : BaseNetActivity(),AliPay.PayCallback{

    /**
     * Incremented by logout on each WeChat or Alipay attempt and never reset in this class.
     */
    private var retryCount = 0

    /**
     * Starts empty and is replaced by each pay-type response; inspectNet reads both its pay_list
     * and its recharge_list.
     */
    private var payTypeBean = PayTypeBean()
    private  var payBean = PayBean()



    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        getRequester().onLoadError("1")
        getRequester().onLoadStart()
        // Only a finished upload is acted on: its URL is passed to removeTopic, while the download
        // and failure callbacks do nothing.
        CosHelper.instance.initCosService(object : CosHelperCallback {
            override fun onUploadSucceeded(autoUrl: String, fileIndex: Int) {
                getRequester().removeTopic(autoUrl)
            }

            override fun onDownloadFailed() {

            }

            override fun onDownloadSucceeded() {

            }

            override fun onUploadFailed() {

            }

        }, this)
    }

    /**
     * Dialog rows follow pay_list order, so an empty pay_list gives a dialog with nothing to pick.
     */
    fun inspectNet() {
        val items = ArrayList<String>()
        for (item in payTypeBean.pay_list) {
            items.add(item.pay_name)
        }

        CommonDialog.getInstance().initConfig(items, object : CommonDialogClickListener {
            override fun onItemClick(position: Int) {
                if (payTypeBean.recharge_list.isEmpty()) return
                showLoadDialog()
                // The product is always recharge_list[0]; an empty recharge_list orders nothing.
                // The position indexes pay_list because items was built in the same order.
                getRequester().resizeItem(
                    payTypeBean.recharge_list[0].product_id,
                    payTypeBean.pay_list[position].pay_type
                )

            }

            // Cancelling closes the load dialog as well as the choice dialog.
            override fun onCancel() {
                dismissLoadDialog()
                super.onCancel()
            }
        }).showDialog(this)
    }

    open fun isNetConnect() {
        // A no-argument Handler posts to the calling thread's looper, so onLoadStart runs on that
        // thread about 2000 ms later.
        val handler = Handler()
        handler.postDelayed({ getRequester().onLoadStart() }, 2000L)
    }

    private fun handlePayTypeResponse(response: BaseResponse<Any>?) {
        // The cast assumes the response carries a PayTypeBean; a null response or null data makes
        // it throw.
        payTypeBean = response?.data as PayTypeBean

    }

    fun payWithWeChat(orderInfo: PayBean.PayDataBean ) {
        // Counted before the SDK call, so every attempt advances retryCount, including one that
        // later fails.
        logout()
        val api = WXAPIFactory.createWXAPI(applicationContext, null)
        val app_id = AppConfig.getWxAppId()
        api.registerApp(app_id)
        val request = PayReq()
        request.appId = orderInfo.getAppid()
        request.partnerId = orderInfo.getPartnerid()
        request.prepayId = orderInfo.getPrepayid()
        request.packageValue = orderInfo.getPackageX()
        request.nonceStr = orderInfo.getNoncestr()
        request.timeStamp = orderInfo.getTimestamp()
        // Besides the server's order fields, extData comes from PayConfig, and the app is
        // registered with the AppConfig id before the request is sent.
        request.extData = PayConfig.PayExtDataProvider.getExtData()
        request.sign = orderInfo.getSign()
        api.sendReq(request)
    }

    fun payWithAlipay(orderInfo: String) {
        logout()
        val aliPay = AliPay(this, this)
        aliPay.pay(orderInfo)
    }

    // From the second payment attempt on, uploads the local log file
    private fun logout() {
        // Pre-increment: the first attempt makes retryCount 1 and skips, the second makes it 2 and
        // reaches the check; the upload runs only when hasStoragePermission returns false.
        if (++retryCount >= 2) {
            if (!FileLogger.hasStoragePermission()) {
                CosHelper.instance.upload(
                    FileLogger.getLogFile().absolutePath,
                    CosHelper.fileType,
                    0
                )
            }
        }
    }

    override fun onPaySuccess(resultInfo: String) {
        showMessage("充值成功")
        isNetConnect()

    }

    override fun onMessage(requestCode: Int, message: String?) {
        super.onMessage(requestCode, message)
        if (requestCode == RequestCodes.payCode) {
            this.dismissLoadDialog()
        } else if (requestCode == RequestCodes.getUserInfoCode()) {
            this.dismissLoadDialog()
        }
        // message is nullable; message + "" writes the text "null" when it is null.
        FileLogger.writeLog(message + "")
    }

    override fun onFailure(requestCode: Int, response: BaseResponse<Any>?) {
        super.onFailure(requestCode, response)
        if (requestCode == RequestCodes.payCode) {
            dismissLoadDialog()
        } else if (requestCode == RequestCodes.getUserInfoCode()) {
            dismissLoadDialog()
        }
    }

    /**
     * payTypeCode stores the pay types, payCode starts the payment and the user-info code checks
     * the fee flag; any other code reaches only the superclass.
     */
    override fun onSuccess(requestCode: Int, response: BaseResponse<Any>?) {
        super.onSuccess(requestCode, response)
        if (requestCode == RequestCodes.payTypeCode) {
            handlePayTypeResponse(response)
        } else if (requestCode == RequestCodes.payCode) {
            handlePayResponse(response)
        } else if (requestCode == RequestCodes.getUserInfoCode()) {
            handleUserInfoResponse(response)
        }
    }

    override fun onPayFailed(message: String) {
        showMessage(message)
        dismissLoadDialog()
        FileLogger.writeLog("支付宝充值失败")
        showMessage(message)
    }

    private fun handlePayResponse(response: BaseResponse<Any>?) {
        payBean = response?.data as PayBean

        // pay_way "1" sends pay_data to WeChat and "2" sends pay_url to Alipay; any other value
        // starts no payment.
        if (payBean.pay_way == "1") {
            payWithWeChat(payBean.pay_data)
        } else if (payBean.pay_way == "2") {
            payWithAlipay(payBean.pay_url)
        }

    }

    private fun handleUserInfoResponse(response: BaseResponse<Any>?) {
        val data = response?.data as AccountBean
        dismissLoadDialog()
        // Only a flag of 1 updates the cached LoginAccountBean and replaces this screen with
        // MainActivity; any other value leaves the user here.
        if (data.is_pay_authentication_fee == 1) {
            val bean = LoginAccountBean.getInstance()
            bean.is_pay_authentication_fee = 1
            LoginAccountBean.writeToCache(bean)
            openActivityAndFinish(MainActivity::class.java)
        }
    }




}
