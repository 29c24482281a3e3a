package com.torlaren.lettercircle.util.pay.manager

import android.app.Activity
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.torlaren.base.helper.ToastHelper
import com.torlaren.lettercircle.config.AppConfig
import com.torlaren.lettercircle.model.PayBean
import com.torlaren.lettercircle.util.pay.alipay.AliPay
import com.torlaren.lettercircle.util.pay.core.callback.PayCallback

/**
 * Starts the payment of a created order: WeChat Pay with the order's pay_data (the outcome comes back through
 * WeChat's pay entry), or Alipay with its order string.
 */
class PayManager(private val activity: Activity) {

    fun wxPay(bean: PayBean.PayDataBean) {
        val api = WXAPIFactory.createWXAPI(activity.applicationContext, null)
        api.registerApp(AppConfig.getWxAppId())
        if (!api.isWXAppInstalled) {
            ToastHelper.showShortToast("请先安装微信")
            return
        }
        val request = PayReq()
        request.appId = bean.appid
        request.partnerId = bean.partnerid
        request.prepayId = bean.prepayid
        request.packageValue = bean.packageX
        request.nonceStr = bean.noncestr
        request.timeStamp = bean.timestamp
        request.extData = bean.extData
        request.sign = bean.sign
        api.sendReq(request)
    }

    fun aliPay(orderInfo: String, callback: PayCallback) {
        AliPay(activity, callback).pay(orderInfo)
    }
}
