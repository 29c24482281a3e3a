/*
 * Shows a paid-access screen with a banner, a six-cell grid, recommended-user avatars and a pay
 * button, and drives payment through WeChat or Alipay. Network results arrive in success, error
 * and special, which dispatch on the request code. The PAY_TYPE response fills payTypeBean, which
 * the pay button's dialog reads. The RECHARGE response fills payBean and starts the matching
 * payment SDK. A successful payment, reported either by the Alipay callback or by a PAYTYPE event,
 * goes through logout(). That locks the button and calls onLoadStart again after two seconds.
 */
package com.torlaren.lettercircle.ui.activity

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import app.common.util.AnalyticsStub
import app.common.util.FileLogger as LogFileUtil
import com.common.lib.base.ui.model.BaseResponse
import com.common.lib.kit.util.StatusBarUtil
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.api.RequestCodes
import com.torlaren.lettercircle.config.AppConfig
import com.torlaren.lettercircle.config.PayConfig
import com.torlaren.lettercircle.model.AccountBean
import com.torlaren.lettercircle.model.LoginAccountBean
import com.torlaren.lettercircle.model.MnoEvent
import com.torlaren.lettercircle.model.PayBean
import com.torlaren.lettercircle.model.PayTypeBean
import com.torlaren.lettercircle.model.RecommendBean
import com.torlaren.lettercircle.ui.dialog.CommonDialog
import com.torlaren.lettercircle.ui.dialog.CommonDialogClickListener
import com.torlaren.lettercircle.ui.dialog.ConfirmDialog
import com.torlaren.lettercircle.ui.dialog.ConfirmListener
import com.torlaren.lettercircle.ui.viewbinder.ThresholdBannerHolder
import com.torlaren.lettercircle.ui.viewbinder.ThresholdViewBinder
import com.torlaren.lettercircle.util.cloud.CosHelper
import com.torlaren.lettercircle.util.cloud.CosHelperCallback
import com.torlaren.lettercircle.util.pay.alipay.AliPay
import com.torlaren.libs.base.BaseNetActivity
import com.torlaren.libs.kit.glide.ImageUtil
import com.mno.madapter.SimpleAdapter
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zhouwei.mzbanner.holder.MZHolderCreator
import kotlinx.android.synthetic.main.activity_threshold.*
import org.greenrobot.eventbus.Subscribe

class ThresholdActivity  : BaseIMActivity(), AliPay.PayCallback {

    override fun getLayoutId(): Int = R.layout.activity_threshold

    /**
     * 是否需要注册EventBus
     */
    override fun useEventBus(): Boolean {
        return true
    }
    /**
     * Counts payment attempts made through inspectNet; it is never reset while the activity lives.
     */
    private var failureCount = 0
    /**
     * For the back key super is not called, so leaving goes through the same confirm dialog as the
     * toolbar back button.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isNetConnect()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }
    /**
     * Runs before every WeChat or Alipay attempt. On the first attempt failureCount becomes 1 and
     * nothing is uploaded. From the second attempt on, the log file is uploaded when
     * hasStoragePermission returns false.
     */
    private fun inspectNet() {
        failureCount++
        if(failureCount >= 2 && !LogFileUtil.hasStoragePermission()){
            CosHelper.instance.upload(LogFileUtil.getLogFile().absolutePath, CosHelper.fileType, 0)
        }
    }
    /**
     * Confirming opens PhoneLoginActivity and finishes this screen; otherwise the user stays here.
     */
    private fun isNetConnect() {
        LogFileUtil.writeLog("点击离开门槛页面")

        ConfirmDialog().show("温馨提示", "还差一步即可来聊，确定要放弃吗？", object : ConfirmListener {
            override fun onConfirm() {
                openActivityAndFinish(PhoneLoginActivity::class.java)
            }

        }).showDialog(this)
    }

    override fun initLinester() {
        super.initLinester()
        base_toolbar_back.setOnClickListener { isNetConnect() }
        base_toolbar_right_tv.setOnClickListener { openActivity(SuggestionActivity::class.java) }
        ll_around.setOnClickListener { openActivity(VistorActivity2::class.java) }
        btn_invite.setOnClickListener {
            openActivity(InviteActivity::class.java)
        }
    }

    /**
     * 调用微信支付
     */
    fun wxPay(orderInfo: PayBean.PayDataBean) {
        inspectNet()
        // The API object is created without an app id, so registerApp must run before sendReq.
        val msgApi = WXAPIFactory.createWXAPI(applicationContext, null)
        // 将该app注册到微信
        msgApi.registerApp(AppConfig.wxAppId)
        val request = PayReq()

        //赋值给对应的request
        request.appId = orderInfo.appid
        request.partnerId = orderInfo.partnerid
        request.prepayId = orderInfo.prepayid
        request.packageValue = orderInfo.packageX
        request.nonceStr = orderInfo.noncestr
        request.timeStamp = orderInfo.timestamp
        request.extData = PayConfig.extData
        request.sign = orderInfo.sign

        msgApi.sendReq(request)
    }

    fun alipay(orderInfo: String) {
        inspectNet()
        // This activity is both the context and the PayCallback, so the result lands in
        // onPaySuccess or onPayFailed.
        var aliPay = AliPay(this, this)
        aliPay.pay(orderInfo)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        AnalyticsStub.onEvent(this, "event_id_10")
        StatusBarUtil.addHeightAndPadding(this, rl_toolbar)
        StatusBarUtil.setStatusBarDarkMode(this)
        setSwipeBackEnable(false)
        // clearList and showLoading run before initData, which binds the pay button and starts the
        // loads.
        getPresenter().clearList()
        getPresenter().showLoading()
        initData()
    }

    /**
     * Starts as an empty default and is replaced on PAY_TYPE success, so the dialog lists whatever
     * was loaded last. payBean is replaced on each RECHARGE success.
     */
    private var payTypeBean = PayTypeBean()
    private var payBean = PayBean()

    /**
     * 初始化数据
     */
    private fun initData() {

        LogFileUtil.writeLog("进入收费页面")
        val bean = LoginAccountBean.getInstance()
        // When the cached login already has the fee marked paid (1), the button only asks the user
        // to log in again.
        if (bean.is_pay_authentication_fee != 1) {
            btn_pay.setOnClickListener {
                // Names are added in pay_list order, so the dialog index maps directly to
                // pay_list[index].
                val arrayResult = ArrayList<String>()
                for (it in payTypeBean.pay_list) {
                    arrayResult.add(it.pay_name)
                }

                CommonDialog.newInstance()
                        .initConfig(arrayResult, object : CommonDialogClickListener {
                            override fun onItemClick(index: Int) {
                                // Only the first recharge item is bought; for example, picking
                                // index 1 sends recharge_list[0].product_id with
                                // pay_list[1].pay_type. An empty recharge list returns before the
                                // loader appears.
                                if (payTypeBean.recharge_list.isEmpty()) return
                                showLoadDialog()
                                getPresenter().resizeItem(payTypeBean.recharge_list[0].product_id, payTypeBean.pay_list[index].pay_type)
                            }

                            override fun onCancel() {
                                dismissLoadDialog()
                                super.onCancel()
                            }
                        }).showDialog(this)
            }
        }else{
            btn_pay.setOnClickListener {
                showMessage("请尝试重新登入")
            }
        }

        // onLoadStart is called once here and again from logout after a payment.
        getPresenter().onLoadError("1")
        getPresenter().onLoadStart()
        // Of the four callbacks only a successful upload acts, passing the uploaded path to
        // removeTopic.
        CosHelper.instance.initCosService(object : CosHelperCallback{
            override fun onDownloadSucceeded() {
            }

            override fun onDownloadFailed() {
            }

            override fun onUploadSucceeded(path:String, transCode:Int) {
                getPresenter().removeTopic(path)
            }

            override fun onUploadFailed() {
            }

        }, this)

        val images = listOf(R.drawable.img_verify_banner_1, R.drawable.img_verify_banner_2, R.drawable.img_verify_banner_3)
        // The pages are drawable resource ids, and BannerHolderCreator builds one
        // ThresholdBannerHolder for each page.
        banner.setPages(images as List<Nothing>, BannerHolderCreator)
        val adapter = SimpleAdapter().addBinder(String::class.java, ThresholdViewBinder())
        rv_vip_equity.layoutManager = GridLayoutManager(this, 2)
        rv_vip_equity.adapter = adapter
        // Six identical strings make a two-column grid of three rows, rendered by the binder
        // registered for String.
        adapter.setItems(listOf("1", "1", "1", "1", "1", "1"))
    }

    /**
     * 使用内部类来创建 BannerHolder
     */
    private object BannerHolderCreator : MZHolderCreator<ThresholdBannerHolder> {
        override fun createViewHolder(): ThresholdBannerHolder {
            return ThresholdBannerHolder()
        }
    }


    /**
     * A pay_way of "1" sends pay_data to WeChat and "2" sends pay_url to Alipay; any other value
     * starts no payment.
     */
    private fun getPaySuc(response: BaseResponse<Any>?) {
        payBean = response?.getData() as PayBean
        if (payBean.pay_way == "1") {
            wxPay(payBean.pay_data)
        } else if (payBean.pay_way == "2") {
            alipay(payBean.pay_url)
        }
    }

    /**
     * The loader is dismissed either way. The cached flag is written only when the server reports
     * 1, so a 0 leaves the cache unchanged.
     */
    private fun getUserInfoSuc(response: BaseResponse<Any>?) {
        var bean: AccountBean = response?.getData() as AccountBean
        dismissLoadDialog()
        if (bean.is_pay_authentication_fee == 1) {
            var loginData = LoginAccountBean.getInstance()
            loginData.is_pay_authentication_fee = 1
            LoginAccountBean.writeToCache(loginData)
        }
    }

    override fun onDestroy() {
        // Stops the rotation started in getRecommendInfoSuc.
        tv_banner.stopViewAnimator()
        super.onDestroy()
    }

    private fun getPayTypeSuc(response: BaseResponse<Any>?) {
        payTypeBean = response?.getData() as PayTypeBean
    }

    /**
     * Locks the pay button and schedules the refresh, the same as a PAYTYPE event.
     */
    override fun onPaySuccess(resultInfo: String) {
        showMessage("充值成功")
        logout()
    }

    override fun onPayFailed(error: String) {
        showMessage(error)
        dismissLoadDialog()
        LogFileUtil.writeLog("支付宝充值失败")
        showMessage(error)
    }

    /**
     * Events with an empty name are ignored. PAYTYPE counts as a completed payment, and PAY_CANCEL
     * only closes the loader opened when a pay type was picked.
     */
    @Subscribe
    fun onMessageEvent(event: MnoEvent) {
        if (TextUtils.isEmpty(event.name)) {
            return
        }
        if (event.name == MnoEvent.PAYTYPE) {
            logout()
        } else if (event.name == MnoEvent.PAY_CANCEL) {
            dismissLoadDialog()
        }
    }

    /**
     * RECHARGE and USER_INFO errors close the loader. Every message is logged, and a null message
     * is written as "null" because of the string concatenation.
     */
    override fun error(requestCode: Int, message: String?) {
        super.error(requestCode, message)
        if (requestCode == RequestCodes.RECHARGE) {
            dismissLoadDialog()
        } else if (requestCode == RequestCodes.USER_INFO) {
            dismissLoadDialog()
        }
        LogFileUtil.writeLog(message + "")
    }

    /**
     * Routes each known request code to its handler; other codes are handled only by super.
     */
    override fun success(requestCode: Int, response: BaseResponse<Any>?) {
        super.success(requestCode, response)
        if (requestCode == RequestCodes.PAY_TYPE) {
            getPayTypeSuc(response)
        } else if (requestCode == RequestCodes.RECHARGE) {
            getPaySuc(response)
        } else if (requestCode == RequestCodes.USER_INFO) {
            getUserInfoSuc(response)
        } else if (requestCode == RequestCodes.RECOMMEND_INFO) {
            getRecommendInfoSuc(response)
        }
    }

    /**
     * Closes the loader for the same two codes as error, without logging.
     */
    override fun special(requestCode: Int, response: BaseResponse<Any>?) {
        super.special(requestCode, response)
        if (requestCode == RequestCodes.RECHARGE) {
            dismissLoadDialog()
        } else if (requestCode == RequestCodes.USER_INFO) {
            dismissLoadDialog()
        }
    }

    private fun getRecommendInfoSuc(response: BaseResponse<Any>?) {
        var bean: RecommendBean = response?.getData() as RecommendBean
        RecommendBean.writeToCache(bean)
        var urlList = bean.recommend_list
        // For example, a user_count of 120 shows "已经有120位" and "优质用户加入" on two lines.
        person_number.text = "已经有" + bean.user_count + "位\n优质用户加入"
        // Up to three avatars are filled; if the list holds two URLs, headimg3 is hidden.
        setImage(headimg1, urlList, 0)
        setImage(headimg2, urlList, 1)
        setImage(headimg3, urlList, 2)

        tv_banner.setDatas(bean.last_pay_list)
        tv_banner.startViewAnimator()
    }

    /**
     * Shows the image at position when the list has one there, and otherwise hides the view with
     * GONE.
     */
    private fun setImage(imageView: ImageView, urlList: List<String>, position: Int) {
        if (position < urlList.size) {
            ImageUtil.displayImage(urlList[position], imageView)
            imageView.visibility = View.VISIBLE
        } else {
            imageView.visibility = View.GONE
        }
    }

    /**
     * 支付完成后锁定支付按钮，延时刷新用户信息
     */
    private fun logout() {
        // The old handler is replaced by a waiting message, so further taps cannot start another
        // payment.
        btn_pay.setOnClickListener(null)
        btn_pay.setOnClickListener { showMessage("订单正在处理中，请耐心等待") }
        // The Handler posts to the calling thread's looper, and onLoadStart runs 2000 ms later.
        val handler = Handler()
        handler.postDelayed({
            getPresenter().onLoadStart()
        }, 2000)
    }

}
