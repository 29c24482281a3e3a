/*
 * Base activity that tracks network state and handles the results of API requests. In initView it
 * registers a connectivity broadcast receiver and adds itself to NetBroadcastReceiver.receivers,
 * and in onDestroy it undoes both, so initView must have run before onDestroy. Each onResume posts
 * a network check 800 ms later that reads the type and passes it through onNetChange, and onPause
 * cancels that check. Request results come back through the ApiCallBack methods, which close the
 * loading dialog only when the request code equals RequestCodes.getLoadingCode().
 */
package com.torlaren.libs.base

import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import com.common.lib.R
import com.common.lib.base.ui.model.BaseResponse
import com.torlaren.lettercircle.App
import com.torlaren.lettercircle.net.ApiCallBack
import com.torlaren.lettercircle.net.ApiManager
import com.torlaren.lettercircle.api.RequestCodes
import com.torlaren.libs.net.NetBroadcastReceiver
import app.receiver.NetEvent

abstract class BaseNetActivity : BaseConfigActivity(),
    NetBroadcastReceiver.NetEvevt,
    ApiCallBack {

    var netBroadcastReceiver: NetBroadcastReceiver? = null

    /**
     * Last network type read from NetEvent or passed to onNetChange; isNetConnect judges this
     * value.
     */
    private var netMobile: Int = 0
    /**
     * True from onPause until the delayed resume check runs.
     */
    private var firstNetCheak: Boolean = true
    private var mUserId: String = ""
    /**
     * Shared by onResume and onPause so that a pause can cancel the check posted on resume.
     */
    private val netCheckHandler = Handler()

    companion object {
        private const val TAG = "BaseNetActivity"
    }

    /**
     * 检查网络
     */
    private fun inspectNet(): Boolean {
        this.netMobile = NetEvent.getNetworkType(this)
        return isNetConnect()
    }

    // only network types 0 and 1 count as connected
    private fun isNetConnect(): Boolean {
        // Any other value returns false, e.g. type 1 gives true, type 2 gives false.
        when (this.netMobile) {
            -1 -> return false
            0 -> return true
            1 -> return true
        }
        return false
    }

    private fun logout() {
        App.logout(this)
    }

    fun setUserId(userId: String?) {
        // A null id leaves the stored id unchanged.
        if (userId != null)
            mUserId = userId
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right)
    }

    fun openPersonDetailPage(userId: String) {
        // The dialog opened here is closed by the callbacks only for the loading request code;
        // otherwise onStop or onDestroy closes it.
        showLoadDialog()
        getApiManager().getUserDetail(userId)
    }

    override fun initView(savedInstanceState: Bundle?) {
        netBroadcastReceiver = NetBroadcastReceiver()
        // The static list lets the receiver reach this activity; onDestroy must remove it, or the
        // list keeps the destroyed activity.
        NetBroadcastReceiver.receivers.add(this)
        val netWorkChangeFilter = IntentFilter()
        netWorkChangeFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        registerReceiver(netBroadcastReceiver, netWorkChangeFilter)

        //检查网络
        inspectNet()
    }

    override fun onDestroy() {
        super.onDestroy()
        NetBroadcastReceiver.receivers.remove(this)
        unregisterReceiver(netBroadcastReceiver)
        dismissLoadDialog()
    }

    override fun onPause() {
        super.onPause()
        // A null token clears every pending message, so a delayed check cannot run while the
        // activity is paused.
        netCheckHandler.removeCallbacksAndMessages(null)
        firstNetCheak = true
    }

    override fun onResume() {
        super.onResume()
        // Each resume posts one check, so a pause within 800 ms means no check runs.
        netCheckHandler.postDelayed({
            firstNetCheak = false
            inspectNet()
            onNetChange(netMobile)
        }, 800)
    }

    override fun onStop() {
        super.onStop()
        dismissLoadDialog()
    }

    fun finishDelay() {
        // This uses a new Handler that onPause does not clear, so finish still runs 500 ms later.
        Handler().postDelayed({
            this@BaseNetActivity.finish()
        }, 500)

    }

    fun getApiManager(): ApiManager {
        // Each call binds the shared manager again, to this activity as callback and to a
        // transformer that ends requests with this activity's lifecycle.
        return ApiManager.getInstance().bind(bindToLifecycle(), this)
    }

    // The screens name the same request manager in several ways.
    fun getRequester() = getApiManager()
    fun getRequest() = getApiManager()
    fun getPresenter() = getApiManager()
    fun getRequestPresenter() = getApiManager()
    fun apiRequester() = getApiManager()
    fun request() = getApiManager()
    fun api() = getApiManager()

    override fun error(requestCode: Int, message: String?) {
        showMessage(message.toString())
        if (requestCode == RequestCodes.getLoadingCode())
            dismissLoadDialog()
    }

    override fun onNetChange(netMobile: Int) {
        // Stores the type so that later isNetConnect calls read the new value.
        this.netMobile = netMobile
        isNetConnect()
    }

    override fun special(requestCode: Int, data: BaseResponse<Any>?) {
        if (requestCode == RequestCodes.getLoadingCode())
            dismissLoadDialog()
        // The loading dialog is closed before the response goes to BaseManager.
        BaseManager.special(this@BaseNetActivity, requestCode, data)
    }

    override fun success(requestCode: Int, data: BaseResponse<Any>?) {
        // Only the loading code is handled here; subclasses override this to use other results.
        when (requestCode) {
            RequestCodes.getLoadingCode() -> {
                dismissLoadDialog()
            }
            else -> {
            }
        }
    }

}
