/*
 * Runs an entry-fee paywall: a two-column list of visitor profiles scrolls by itself behind a
 * price card until the user pays or leaves. initData starts the user-info fetch, the pay-info
 * fetch and the first page load, and the observers set up in initViewModels handle every result.
 * The pay info fills the price card and enables the join button, and the chosen channel's order
 * response is sent to WeChat or Alipay. A successful Alipay payment posts to AppGlobalBus, which
 * re-fetches user info after one second. Once the user's fee flag is nonzero, the screen opens
 * MainActivity and finishes itself.
 */
package com.torlaren.lettercircle.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.KeyEvent
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.annotations.LayoutTitle
import app.common.util.AnalyticsStub
import com.common.lib.kit.page.openPage
import com.common.lib.kit.page.openPageAndFinish
import com.common.lib.kit.recyclerview.bindRecyclerView
import com.common.lib.kit.util.StatusBarUtil
import com.common.lib.kit.view.dialog.DialogButtonClick
import com.common.lib.kit.view.dialog.DialogOptionClick
import com.torlaren.base.helper.ToastHelper
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.config.PayConfig
import com.torlaren.lettercircle.helper.DialogHelper
import com.torlaren.lettercircle.helper.handleResponses
import com.torlaren.lettercircle.model.PayBean
import com.torlaren.lettercircle.model.ThresholdPayBean
import com.torlaren.lettercircle.model.VistorBean
import com.torlaren.lettercircle.ui.adapter.ThresholdAdapter
import com.torlaren.lettercircle.ui.viewmodels.global.AppGlobalBus
import com.torlaren.lettercircle.ui.viewmodels.request.LoginViewModel
import com.torlaren.lettercircle.ui.viewmodels.request.PayRequestViewModel
import com.torlaren.lettercircle.ui.viewmodels.request.UserRequestViewModel
import com.torlaren.lettercircle.util.pay.core.callback.PayCallback
import com.torlaren.lettercircle.util.pay.manager.PayManager
import com.torlaren.libs.base.BaseListXActivity
import com.torlaren.libs.kit.text.SpanBuilder
import com.torlaren.libs.widget.recyclerview.LinearSmoothSpeedScroller
import kotlinx.android.synthetic.main.activity_thresholdx.*

@LayoutTitle(layoutId = R.layout.activity_thresholdx)
@SuppressLint("NonConstantResourceId")
class ThresholdXActivity : BaseListXActivity() {

    // Passed as the first argument of every visitorHomePage request, and stays 0 because this
    // class never assigns it.
    private var mSex = 0
    private val payRequestViewModel: PayRequestViewModel by viewModels()
    private val loginViewModel: LoginViewModel by viewModels()
    private val userRequestViewModel: UserRequestViewModel by viewModels()
    // While true, the user observer never polls, because its first branch needs this to be false.
    private var mIsFristGetUserInfo = true
    private lateinit var mPayManager: PayManager
    // Stays false until pay info arrives, and pay() ignores taps until then.
    private var mGetPayInfoSuc = false
    private val thresholdAdapter by lazy {
        ThresholdAdapter()
    }
    // Collects every non-empty page so the list can be replayed once the server returns no more
    // visitors.
    private var mBgList: MutableList<VistorBean> = mutableListOf()
    // Set by an empty page and never cleared here, after which the scroll listener replays mBgList
    // instead of requesting further pages.
    private var mNeedRepeat = false
    private lateinit var mRvManager: GridLayoutManager
    private var mThresholdPayBean: ThresholdPayBean = ThresholdPayBean()

    // Waits one second on the calling thread's looper before fetching user info again, giving the
    // server time to record the payment.
    private fun postUserInfoRefresh() {
        Handler().postDelayed({
            userRequestViewModel.getUserInfo()
        }, 1000)
    }

    private fun openMainAndFinish() {
        mIsFristGetUserInfo = false
        openPageAndFinish(MainActivity::class.java)
    }

    override fun initData() {
        bindClickListeners()
        initRecyclerView()
        bindScrollListener()
        userRequestViewModel.getUserInfo()
        // 加载支付信息
        payRequestViewModel.loadPayInfo()
        onRefresh(false, false)
    }

    private fun bindScrollListener() {
        rv_list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val rvLayoutManager = recyclerView.layoutManager as GridLayoutManager
                val visibleIndex = rvLayoutManager.findLastVisibleItemPosition()
                val totalItemCount = rvLayoutManager.itemCount
                Log.e(TAG, "visibleIndex==$visibleIndex")
                Log.e(TAG, "totalItemCount==$totalItemCount")
                // The check runs only when the scroll state changes. With 20 items it fires when
                // the last visible position is exactly 16 or 17.
                if (visibleIndex == totalItemCount - 3 || visibleIndex == totalItemCount - 4) {
                    if (!mNeedRepeat) {
                        onLoad()
                    } else {
                        // Feeds the whole accumulated list back to setData, so the auto-scrolling
                        // wall never runs out of items.
                        setData(thresholdAdapter, mBgList)
                    }
                }
            }
        })
    }

    private fun initRecyclerView() {
        // Kept in a field because scrollUp starts its smooth scroll on this manager.
        mRvManager = GridLayoutManager(this@ThresholdXActivity, 2)
        thresholdAdapter.apply {
            bindRecyclerView(rv_list, mRvManager)
        }
    }

    private fun bindClickListeners() {
        btn_back.setOnClickListener {
            showLogoutDialog()
        }
        btn_join.setOnClickListener {
            pay()
        }
        btn_report.setOnClickListener {
            openReportPage()
        }
    }

    private fun showLogoutDialog() {
        DialogHelper.showThresholdBackTipDialog(
            this@ThresholdXActivity,
            object : DialogButtonClick() {
                override fun negativeButton() {
                    super.negativeButton()
                    // Only the negative button leaves. It goes to phone login and finishes this
                    // screen, so back does not return to the paywall.
                    this@ThresholdXActivity.openPageAndFinish(
                        PhoneLoginActivity::class.java
                    )
                }
            })
    }

    override fun initViewModels() {
        super.initViewModels()

        payRequestViewModel.run {
            thresholdPayLiveData.observe(this@ThresholdXActivity) {
                showThresholdInfo(it)
            }
            payLiveData.observe(this@ThresholdXActivity) {
                dealRechargeSuc(it)
            }
            // 对返回的code进行统一处理
            handleResponses(this@ThresholdXActivity)
        }
        loginViewModel.run {

            visitorHome.observe(this@ThresholdXActivity) {
                // An empty page adds nothing to the adapter and switches the scroll listener to
                // replay mode.
                if (it.size <= 0) {
                    mNeedRepeat = true
                } else {
                    mBgList.addAll(it)
                    setData(thresholdAdapter, it)
                    // Auto-scroll starts only after the first page has arrived, since later pages
                    // just extend a scroll that is already running.
                    if (mPage == 1) {
                        scrollUp()
                    }
                }
            }
            handleResponses(this@ThresholdXActivity)
        }
        userRequestViewModel.run {
            user.observe(this@ThresholdXActivity) {
                when {
                    // If the first-fetch flag is false and the fee is still unpaid, another fetch
                    // is scheduled, so this observer keeps polling every second.
                    !mIsFristGetUserInfo && it.is_pay_authentication_fee == 0 -> {
                        postUserInfoRefresh()
                    }
                    it != null -> {
                        if (it.is_pay_authentication_fee != 0) {
                            // Any nonzero fee value is stored as 1 before the screen moves to
                            // MainActivity.
                            it.is_pay_authentication_fee = 1
                            this@ThresholdXActivity.openPageAndFinish(MainActivity::class.java)
                        }
                    }
                }
            }
        }

        // The posted value is ignored, so any post triggers the delayed user-info check.
        AppGlobalBus.thresholdLiveData.observe(this@ThresholdXActivity) {
            postUserInfoRefresh()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Key code 4 is the Android back key. Returning false without calling super keeps the
        // system from finishing the activity, and the dialog decides instead.
        if (keyCode == 4) {
            showLogoutDialog()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun openReportPage() {
        openPage(SuggestionActivity::class.java)
    }

    private fun pay() {
        if (!mGetPayInfoSuc) {
            return@pay
        }
        DialogHelper.showOptionDialog(
            this@ThresholdXActivity,
            mThresholdPayBean.pay_way_list.map {
                it.name
            } as MutableList<String>,
            object : DialogOptionClick() {
                override fun dialogOptionClick(position: Int) {
                    super.dialogOptionClick(position)
                    payRequestViewModel.submitPay(
                        mProductID = mThresholdPayBean.recharge_info.product_id,
                        mChannel = mThresholdPayBean.pay_way_list[position].type
                    )
                }

            })
    }

    private fun scrollUp() {
        val linearSmoothScroller =
            LinearSmoothSpeedScroller(this, 10f)
        // The target is the largest possible position, so the scroll heads toward the end of the
        // list rather than to a fixed item.
        linearSmoothScroller.targetPosition = Integer.MAX_VALUE
        mRvManager.startSmoothScroll(linearSmoothScroller)
    }

    override fun onLoadData() {
        super.onLoadData()
        // Requests page mPage, which the paging base class sets, for the sex value in mSex.
        loginViewModel.visitorHomePage(mSex, mPage)
    }

    override fun prepareData(bundle: Bundle?) {
        super.prepareData(bundle)
        AnalyticsStub.onEvent(
            this@ThresholdXActivity,
            "event_id_10"
        )
        StatusBarUtil.setStatusBarDarkMode(this)
        setSwipeBackEnable(false)
        // Must be created here, before any pay response arrives, because dealRechargeSuc uses this
        // lateinit field.
        mPayManager = PayManager(this)
    }

    private fun showThresholdInfo(thresholdPayBean: ThresholdPayBean) {
        // Setting this before filling the views lets the join button work as soon as the info is
        // shown.
        mGetPayInfoSuc = true
        mThresholdPayBean = thresholdPayBean
        val rechargeBean = thresholdPayBean.recharge_info
        tv_title.text = rechargeBean.product_name
        tv_content.text = "附近有" + thresholdPayBean.join_num + "位异性等你加入"
        // Shows the currency sign at normal size and the price number at absolute size 21.
        tv_price.text = SpanBuilder().append("￥").appendAbsoluteSize(
            rechargeBean.price.toString(),
            21,
            true
        )
            .text
        tv_orginal_price.text =
            SpanBuilder().appendStrikethrough("原价￥" + rechargeBean.cost_price).text
    }

    private fun dealRechargeSuc(payBean: PayBean) {
        val mPayData = payBean.pay_data
        // Pay way "1" is sent to wxPay with the PAY_THRESHOLD tag, "2" is sent to aliPay with an
        // inline callback, and any other value does nothing.
        if (payBean.pay_way == "1") {
            mPayData.setExtData(PayConfig.PAY_THRESHOLD)
            mPayData.let {
                mPayManager.wxPay(it)
            }
        } else if (payBean.pay_way == "2") {
            mPayManager.aliPay(payBean.pay_url, object : PayCallback {
                override fun onPaySuccess(s: String?) {
                    // This post reaches the bus observer in initViewModels, which re-fetches user
                    // info one second later to confirm the payment.
                    AppGlobalBus.thresholdLiveData.postValue(true)
                }

                override fun onPayFailed(s: String?) {
                    // If the error message is null, a default failure text is shown instead.
                    ToastHelper.showShortToast(s ?: "支付失败")
                }

            })
        }
    }

    companion object {
        private const val TAG = "ThresholdXActivity"
    }
}
