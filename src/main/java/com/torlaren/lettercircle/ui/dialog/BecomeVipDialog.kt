/*
 * Shows a VIP purchase dialog that loads a product list, lets the user pick one item and starts a
 * WeChat or Alipay payment for it. initViewData builds the views and requests the products, and
 * initViewModels wires the responses. The product response fills payTypeBean and the adapter.
 * Tapping the buy button sends a recharge request, whose result handlePayResult routes to a
 * payment method. A true value on AppGlobalBus.vipLiveData, which Alipay success posts here,
 * closes the dialog.
 */
package com.torlaren.lettercircle.ui.dialog

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.common.lib.base.ui.BaseDialog
import com.common.lib.kit.recyclerview.adapter.RecyclerviewItemClick
import com.common.lib.kit.recyclerview.bindRecyclerView
import com.common.lib.kit.view.ChangeButtonView
import com.oblelia.store.R as StoreR
import com.torlaren.base.helper.ToastHelper
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.config.PayConfig
import com.torlaren.lettercircle.helper.RequestHelper
import com.torlaren.lettercircle.model.PayBean
import com.torlaren.lettercircle.model.PayTypeBean
import com.torlaren.lettercircle.permission.AgreementManager
import com.torlaren.lettercircle.ui.adapter.VipBannerAdapter
import com.torlaren.lettercircle.ui.adapter.VipGoodsAdpater
import com.torlaren.lettercircle.ui.viewmodels.global.AppGlobalBus
import com.torlaren.lettercircle.ui.viewmodels.request.CommonRequestViewModel
import com.torlaren.lettercircle.util.pay.alipay.AliPay
import com.torlaren.lettercircle.util.pay.manager.PayManager
import com.youth.banner.Banner
import com.youth.banner.indicator.DrawableIndicator
import com.youth.banner.listener.OnBannerListener

class BecomeVipDialog : BaseDialog() {
    companion object {
        private val TAG = BecomeVipDialog::class.java.simpleName

        /**
         * 开通弹窗
         */
        fun show(fragmentManager: FragmentManager) {
            // Shows the dialog under an empty tag.
            BecomeVipDialog().show(fragmentManager, "")
        }
    }

    override fun getLayoutId() = R.layout.dialog_become_vip

    /**
     * Stays null until the product response arrives, so buy taps before then do nothing.
     */
    private var payTypeBean: PayTypeBean? = null
    /**
     * Created in initViewData; the payment methods use safe calls, so they skip payment while this
     * is null.
     */
    private var payManager: PayManager? = null

    // 请求viewmodel
    private val viewModel by viewModels<CommonRequestViewModel>()

    // 商品列表适配器
    private val vipGoodsAdapter = VipGoodsAdpater()

    override fun initViewData(mView: View) {
        payManager = PayManager(requireActivity())

        // 商品列表RecyclerView配置
        vipGoodsAdapter.bindRecyclerView(
            mView.findViewById(R.id.become_vip_rv),
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        )
        // Keeps a single selection: only the tapped index gets select = true and all others are
        // cleared. notifyDataSetChanged then redraws every item.
        vipGoodsAdapter.setItemClick(object : RecyclerviewItemClick<PayTypeBean.RechargeListBean>() {
            override fun setItemClick(view: View, position: Int, data: PayTypeBean.RechargeListBean) {
                vipGoodsAdapter.getDataList().forEachIndexed { index, bean ->
                    bean.select = index == position
                }
                vipGoodsAdapter.notifyDataSetChanged()
            }
        })

        // Six integer entries feed VipBannerAdapter, and their clicks reach BannerClickListener.
        val bannerList = listOf(1, 2, 3, 4, 5, 6)
        val bannerAdapter = VipBannerAdapter(bannerList)
        val banner1 = mView.findViewById<DrawableIndicator>(R.id.banner_indicator)
        val banner2 = mView.findViewById<Banner<Int, VipBannerAdapter>>(StoreR.id.banner)
        banner2.setAdapter(bannerAdapter)
        banner2.addBannerLifecycleObserver(this)
        banner2.setIndicator(banner1, false)
        banner2.setOnBannerListener(BannerClickListener)

        // 关闭
        mView.findViewById<ImageView>(R.id.dialog_close).setOnClickListener {
            dismiss()
        }

        // 开通/续费
        mView.findViewById<ChangeButtonView>(R.id.vip_dredge).setOnClickListener {
            // Sends one recharge request for each item whose select is true. showRechargeList
            // preselects index 0 and a tap leaves one item selected, so a loaded list normally
            // yields one request.
            payTypeBean?.recharge_list?.forEachIndexed { index, rechargeListBean ->
                if (rechargeListBean.select != true) return@forEachIndexed
                payTypeBean?.let {
                    // Asks for pay type 2 when AgreementManager reports Alipay installed,
                    // otherwise 1. handlePayResult reads the same codes back from pay_way.
                    val payType = if (AgreementManager.isAlipayInstalled()) 2 else 1
                    viewModel.recharge(rechargeListBean.product_id, payType)
                }
            }
        }

        // VIP商品类型
        viewModel.getPayType("1")
    }

    override fun initViewModels() {
        super.initViewModels()

        // VIP商品列表
        viewModel.getPayType.observe(viewLifecycleOwner) { bean ->
            payTypeBean = bean
            showRechargeList(bean)
        }

        // 拉起支付
        viewModel.recharge.observe(viewLifecycleOwner) { bean ->
            handlePayResult(bean)
        }

        // 请求结果
        RequestHelper.observeRequests(viewModel, requireActivity())

        // 开通/续费成功
        AppGlobalBus.vipLiveData.observe(viewLifecycleOwner) {
            // Only a true value closes the dialog; false is ignored.
            if (it) dismiss()
        }
    }

    /**
     * pay_way "1" sends pay_data to WeChat and "2" sends pay_url to Alipay. Any other value starts
     * no payment.
     */
    fun handlePayResult(payBean: PayBean) {
        if (payBean.pay_way == "1") {
            payWithWeChat(payBean.pay_data)
        } else if (payBean.pay_way == "2") {
            payWithAlipay(payBean.pay_url)
        }
    }

    private fun showRechargeList(bean: PayTypeBean) {
        // Preselects the first product so the buy button works without a tap. An empty list
        // selects nothing, so the button then sends no request.
        if (bean.recharge_list.size > 0) {
            bean.recharge_list[0].select = true
        }

        vipGoodsAdapter.setData(bean.recharge_list)
    }

    fun payWithWeChat(payBean: PayBean.PayDataBean) {
        // Copies PayConfig.extData into the payment data before handing it to PayManager.
        payBean.extData = PayConfig.extData
        payManager?.wxPay(payBean)
    }

    fun payWithAlipay(orderInfo: String) {
        payManager?.aliPay(orderInfo, object : AliPay.PayCallback {
            override fun onPaySuccess(resultStatus: String?) {
                // 开通VIP成功
                AppGlobalBus.vipLiveData.postValue(true)
            }

            // Shows the reported status, or a fixed failure text when the status is null.
            override fun onPayFailed(resultStatus: String?) {
                ToastHelper.showShortToast(resultStatus ?: "支付失败")
            }
        })
    }

    /**
     * Receives banner clicks but does nothing with them.
     */
    private object BannerClickListener : OnBannerListener<Int> {
        override fun OnBannerClick(data: Int, position: Int) {
        }
    }
}
