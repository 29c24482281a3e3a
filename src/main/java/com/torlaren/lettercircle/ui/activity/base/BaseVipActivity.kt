/*
 * Base activity for VIP purchase screens: initData creates the PayManager and initViewModels wires
 * the observers. Subclasses call getVipPayType and receive the result in onPayTypeLoaded. Each
 * PayBean emitted by the recharge LiveData is dispatched by pay_way to WeChat or Alipay. An Alipay
 * success posts true to AppGlobalBus.vipLiveData, whose observer marks the cached account as VIP
 * and closes the activity.
 */
package com.torlaren.lettercircle.ui.activity.base

import androidx.activity.viewModels
import androidx.lifecycle.Observer

import com.torlaren.base.helper.ToastHelper
import com.torlaren.lettercircle.config.PayConfig
import com.torlaren.lettercircle.helper.RequestHelper
import com.torlaren.lettercircle.model.AccountBean
import com.torlaren.lettercircle.model.PayBean
import com.torlaren.lettercircle.model.PayTypeBean
import com.torlaren.lettercircle.ui.viewmodels.global.AppGlobalBus
import com.torlaren.lettercircle.ui.viewmodels.request.CommonRequestViewModel
import com.torlaren.lettercircle.util.pay.alipay.AliPay
import com.torlaren.lettercircle.util.pay.manager.PayManager
import com.torlaren.libs.base.BaseViewXActivity

abstract class BaseVipActivity : BaseViewXActivity(){
    val commonRequestViewModel: CommonRequestViewModel by viewModels()
    /**
     * lateinit, so any pay call before initData throws UninitializedPropertyAccessException.
     */
    lateinit var mPayManager : PayManager

    abstract fun onPayTypeLoaded(data : PayTypeBean)

    override fun initData() {
        mPayManager = PayManager(this)
    }

    override fun initViewModels() {
        super.initViewModels()
        // LiveData delivers its latest value to a newly active observer, so a true already held by
        // this shared bus runs dealPayVipSuccess as soon as this activity starts.
        AppGlobalBus.vipLiveData.observe(this , Observer {
            if(it){
                dealPayVipSuccess()
            }
        })
        commonRequestViewModel.getPayType.observe(this , Observer {
            onPayTypeLoaded(it)
        })
        commonRequestViewModel.recharge.observe(this  , Observer {
            rechargeVip(it)
        })
        RequestHelper.addViewModels(commonRequestViewModel ,this )
    }

    fun getVipPayType(){
        requestPayType(VIP_PAY_TYPE)
    }

    private fun requestPayType(type : String){
        commonRequestViewModel.getPayType(type)
    }

    /**
     * 充值vip成功
     */
    private fun dealPayVipSuccess(){
        // The cached singleton is changed and written back so later reads of the account see
        // is_vip 1.
        val bean = AccountBean.getInstance()
        bean.is_vip  =  1
        bean.is_show_vip = 0
        AccountBean.writeToCache(bean)
        ToastHelper.showShortToast("充值成功")
        finish()
    }

    /**
     * 微信支付
     */
    fun wxPayForVip(bean: PayBean.PayDataBean){
        // The bean is mutated in place to carry the PayConfig extra data before PayManager
        // receives it.
        bean.setExtData(PayConfig.getExtData())
        mPayManager.wxPay(bean)
    }

    /**
     * 阿里巴巴支付
     */
    fun aliPayForVip(payUrl : String){
        mPayManager.aliPay(payUrl, object : AliPay.PayCallback {
            override fun onPayFailed(msg: String?) {
                ToastHelper.showShortToast(
                    msg ?: "支付失败"
                )
            }

            override fun onPaySuccess(msg: String?) {
                // postValue may be called from any thread; the vipLiveData observer registered in
                // initViewModels then handles the success.
                AppGlobalBus.vipLiveData.postValue(true)
            }
        })
    }

    /**
     * 充值vip
     */
    fun rechargeVip(bean : PayBean){
        // Only "1" (WeChat) and "2" (Alipay) are handled; any other pay_way does nothing.
        if(bean.pay_way == WECHAT_PAY_WAY){
            wxPayForVip(bean.pay_data)
        }else if(bean.pay_way == ALIPAY_PAY_WAY){
            aliPayForVip(bean.pay_url)
        }
    }

    companion object{
        const val VIP_PAY_TYPE = "1"
        const val WECHAT_PAY_WAY = "1"
        const val ALIPAY_PAY_WAY = "2"
    }
}
