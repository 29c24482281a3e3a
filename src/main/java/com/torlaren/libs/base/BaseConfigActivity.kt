/*
 * Provides a shared base for portrait-only activities. onCreate fixes the orientation, adds a
 * stack observer, inflates the subclass's layout and optionally registers with EventBus. It then
 * makes the system bars transparent, sets up edge swipe-back, and finally calls initViewData and
 * then initView. Subclasses use its helpers to open activities with a slide animation, show a
 * reused loading dialog and toasts, and fetch and open a person page. The swipe-back helper is
 * created in onCreate and called again in onPostCreate, so the swipe-back overrides depend on
 * onCreate having run.
 */
package com.torlaren.libs.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import app.ui.RepositoryProvider
import app.common.util.toast.ToastUtils
import com.common.lib.kit.manager.AppStackManagerLifecycleObserver
import com.daasuu.epf.R
import com.torlaren.lettercircle.helper.PageHelper
import com.torlaren.lettercircle.helper.RequestHelper
import com.torlaren.lettercircle.ui.viewmodels.request.PersonDetailRequestViewModel
import com.torlaren.lettercircle.ui.dialog.LoadProgressDialog as LoadDialog
import me.imid.swipebacklayout.lib.SwipeBackLayout
import me.imid.swipebacklayout.lib.Utils
import me.imid.swipebacklayout.lib.app.SwipeBackActivityBase
import me.imid.swipebacklayout.lib.app.SwipeBackActivityHelper
import org.greenrobot.eventbus.EventBus

abstract class BaseConfigActivity : BaseRxActivity(), SwipeBackActivityBase {

    /**
     * Both are set to this activity in onCreate and stay null before then; the toast and string
     * helpers read mContext.
     */
    var mContext: Context? = null
    var mActivity: Activity? = null
    /**
     * Created in initSwipeBack, so it is null until onCreate runs.
     */
    private var mHelper: SwipeBackActivityHelper? = null
    /**
     * Fetched on the first showLoadDialog call and kept for reuse afterwards.
     */
    private var mLoadDialog: LoadDialog? = null
    private val personDetailRequestViewModel: PersonDetailRequestViewModel by viewModels()
    /**
     * Makes openPersonDetail bind the view model to this activity on the first call only, however
     * often the page is opened.
     */
    private var personDetailBound = false


    /**
     * On API 21 and up, lays content out behind a transparent status bar. It then uses reflection
     * on the platform's internal DecorView to clear its semi-transparent status bar color. The
     * black navigation bar color is set inside the same try block, so it changes only when the
     * reflection succeeds. Any exception there is swallowed and the earlier settings stay.
     */
    open fun initSystemBarTinit() {
        if (Build.VERSION.SDK_INT >= 21) {
            val decorView: View = window.decorView
            val option =
                (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE).toInt()
            decorView.systemUiVisibility = option
            window.statusBarColor = Color.TRANSPARENT
        }
        //设置NavigationBar颜色
        if (Build.VERSION.SDK_INT >= 21) {
            //设置NavigationBar颜色
            try {
                val decorClass = Class.forName("com.android.internal.policy.DecorView")
                val field =
                    decorClass.getDeclaredField("mSemiTransparentStatusBarColor")
                field.isAccessible = true
                field.setInt(window.decorView, Color.TRANSPARENT) //改为透明
                window.navigationBarColor = resources.getColor(R.color.black)
            } catch (e: Exception) {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setContentView runs before the bar and swipe-back setup that work on the window, and
        // initViewsAndData runs last so subclasses start with everything configured.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        lifecycle.addObserver(AppStackManagerLifecycleObserver())
        setContentView(getLayoutId())
        // Subclasses opt in by overriding useEventBus; registration happens before initView runs.
        if (useEventBus()) {
            EventBus.getDefault().register(this)
        }
        mContext = this
        mActivity = this
        initSystemBarTinit()
        initSwipeBack()
        initLeakCanary()
        initViewsAndData(savedInstanceState)
    }

    private fun initLeakCanary() {
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * initViewData runs before initView, so data prepared there is ready when the views are built.
     */
    private fun initViewsAndData(savedInstanceState: Bundle?) {
        initViewData()
        initView(savedInstanceState)
    }

    protected abstract fun getLayoutId(): Int

    protected open fun useEventBus(): Boolean {
        return false
    }

     open fun initViewData(){}

    protected abstract fun initView(savedInstanceState: Bundle?)

    fun openActivity(pClass: Class<*>) {
        openActivity(pClass, null)
    }

    fun openActivity(pClass: Class<*>, bundle: Bundle?) {
        openActivityWithFlags(pClass, bundle, false)
    }

    //打开SingleTop Activity
    fun openActivityWithFlags(pClass: Class<*>, bundle: Bundle?, singleTask: Boolean) {
        // Passing true replaces the intent's flags with FLAG_ACTIVITY_SINGLE_TOP. Extras are
        // copied only when a bundle is given, and the slide-in-left animation follows the start.
        val intent = Intent(this, pClass)
        if (singleTask) intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        if (null != bundle) {
            intent.putExtras(bundle)
        }
        startActivity(intent)
        overridePendingTransition(com.common.lib.R.anim.slide_in_left, com.common.lib.R.anim.slide_out_left)
    }

    fun openActivityForResult(pClass: Class<*>, bundle: Bundle?, requestCode: Int) {
        // Extras are added only for a non-null bundle. Either way the result returns to
        // onActivityResult with requestCode, and the same slide animation plays.
        val intent = Intent(this, pClass)
        if (bundle != null) {
            intent.putExtras(bundle)
            startActivityForResult(intent, requestCode)
        } else {
            startActivityForResult(intent, requestCode)
        }
        overridePendingTransition(com.common.lib.R.anim.slide_in_left, com.common.lib.R.anim.slide_out_left)
    }

    fun openActivityAndFinish(pClass: Class<*>) {
        // Starts the target with no extras, then finishes this activity so it leaves the back
        // stack.
        openActivity(pClass, null)
        finish()
    }

    fun finishActivityForResult(intent: Intent, result: Int) {
        setResult(result, intent)
        finish()
    }

    open fun showLoadDialog() {
        // Only the first call fetches LoadDialog.getInstance(); later calls show the cached
        // instance, and nothing is shown if that returned null.
        if (this.mLoadDialog == null) {
            this.mLoadDialog = LoadDialog.getInstance()
        }
        val loadDialog = this.mLoadDialog
        if (loadDialog != null) {
            loadDialog.showDialog(this)
            return
        }
    }

     open fun dismissLoadDialog() {
        // Does nothing if showLoadDialog has never created the dialog.
        if (this.mLoadDialog != null) {
            this.mLoadDialog!!.dismissDialog()
        }
    }

    /**
     * Fetches the user's detail and opens the person page with it. A flag the server answers with (such as a page
     * for members only) is handled as for every request of the screen.
     */
    fun openPersonDetail(userId: String) {
        // The view model is bound on the first call only, tracked by personDetailBound.
        if (!personDetailBound) {
            personDetailBound = true
            RequestHelper.bindRequest(personDetailRequestViewModel, this)
        }
        showLoadDialog()
        // Each outcome (success, error or fail) dismisses the loading dialog; only success opens
        // the page, passing the fetched detail to it.
        RequestHelper.request(personDetailRequestViewModel, { RepositoryProvider.repository.getPersonDetail(userId) },
            success = { dismissLoadDialog(); PageHelper.openPersonDetailPage(this, it) },
            error = { dismissLoadDialog() }, fail = { dismissLoadDialog() })
    }

    private fun initSwipeBack() {
        // The helper created here is the one onPostCreate calls later; left-edge tracking is set
        // only when the helper yields a layout.
        mHelper = SwipeBackActivityHelper(this)
        mHelper?.b()
        initSwipeBackLayout()
    }

    private fun initSwipeBackLayout() {
        if (getSwipeBackLayout() != null) {
            getSwipeBackLayout()!!.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT)
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Calls the helper again once creation has finished, and is skipped if no helper exists.
        if (mHelper != null) {
            mHelper?.c()
        }
    }

    override fun getSwipeBackLayout(): SwipeBackLayout? {
        // Returns null until initSwipeBack has created the helper.
        return if (mHelper != null) {
            mHelper?.a()
        } else null
    }

    override fun setSwipeBackEnable(enable: Boolean) {
        // Throws a NullPointerException if getSwipeBackLayout returns null, for example before
        // onCreate.
        getSwipeBackLayout()!!.setEnableGesture(enable)
    }

    override fun scrollToFinishActivity() {
        Utils.b(this)
        getSwipeBackLayout()!!.a()
    }

    /**
     * 显示 toast
     */
    fun showMessage(mContent: String) {
        // This method and showToast(resid) pass mContext, which is null before onCreate, while
        // showToast(String) passes the activity itself.
        BaseManager.showToast(mContext, mContent)
    }

    /**
     * 显示 toast
     */
    fun showToast(resid: Int) {
        BaseManager.showToast(mContext, resid)
    }

    /**
     * 显示 toast
     */
    fun showToast(content: String) {
        BaseManager.showToast(this, content)
    }

    /**
     * 从资源文件中获取文字
     */
    fun getResourceString(resID: Int): String {
        // Reads through mContext, so it relies on onCreate having set it.
        return BaseManager.getResourceString(mContext, resID)
    }

    /**
     * 结束Activity
     */
    fun finishActivity() {
        finish()
    }

    /**
     * Holds the key names used for extras passed between activities; each getter returns the
     * string stored here, and no code here reassigns them.
     */
    companion object {
        private var targetIdKey = "targetId"
        private var dataKey = "data"
        private var typeKey = "type"
        private var positionKey = "postion"
        private var idKey = "id"
        private var bundleKey = "bundle"

        fun getDataKey(): String {
            return dataKey
        }

        fun getTypeKey(): String {
            return typeKey
        }

        fun getPositionKey(): String {
            return positionKey
        }

        fun getIdKey(): String {
            return idKey
        }

        fun getBundleKey(): String {
            return bundleKey
        }

        fun getTargetIdKey(): String {
            return targetIdKey
        }

    }
}
