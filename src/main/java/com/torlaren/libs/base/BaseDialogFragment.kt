/*
 * Builds a dialog fragment from a layout and tracks with a flag whether a show is pending, so
 * repeated show requests are ignored. onCreateDialog inflates getLayoutId(), runs the setup hooks,
 * wraps the view in an AlertDialog and sets its window animation. showDialog sets the flag before
 * calling show, which removes any earlier copy of this fragment and then shows it; dismiss,
 * dismissIfShowing, onDestroy and a failed show clear the flag again. It also supplies helpers for
 * launching activities, showing toasts and cached view lookup, and serves as the ResultCallback
 * for its presenter's requests.
 */
package com.torlaren.libs.base

import android.app.Activity
import android.app.Dialog
import android.app.FragmentManager
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.common.lib.base.ui.model.BaseResponse
import com.oblelia.store.R
import com.torlaren.lettercircle.api.ApiRequester
import com.torlaren.lettercircle.api.ResultCallback
import com.trello.rxlifecycle2.components.RxDialogFragment
import java.util.HashMap

abstract class BaseDialogFragment : RxDialogFragment(), ResultCallback {

    /**
     * Filled by findView and emptied in onDestroyView. A stored null counts as a miss, so the next
     * findView looks that id up again.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Guards against a second show while one is pending. It is cleared by a failed show, dismiss,
     * dismissIfShowing and onDestroy.
     */
    private var showing = false

    abstract fun getDialogFragment(): RxDialogFragment

    abstract fun getLayoutId(): Int

    abstract fun initView(view: View)

    open fun initListener() {
    }

    /**
     * Initialize var
     */
    open fun initData() {
    }

    /**
     * initView runs first so that listeners and data loading can use the views it found.
     */
    private fun setupView(view: View) {
        initView(view)
        initListener()
        initData()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = LayoutInflater.from(activity).inflate(getLayoutId(), null)
        setupView(view)
        val builder = AlertDialog.Builder(activity)
        val dialog = builder.setView(view).create()
        // The default getDialogStyle gives DialogStyleFullScreen, and an override that returns
        // null falls back to that same style, so an animation is always set.
        if (getDialogStyle() != null) {
            dialog?.window?.setWindowAnimations(getDialogStyle()!!)
        } else {
            dialog?.window?.setWindowAnimations(R.style.DialogStyleFullScreen)
        }
        return dialog
    }

    open fun getDialogStyle(): Int? = R.style.DialogStyleFullScreen

    /**
     * Any exception from the remove transaction or super.show is caught and resets the flag, so a
     * later showDialog can try again.
     */
    override fun show(fm: FragmentManager?, tag: String?) {
        try {
            // Remove a previous instance before showing again
            val ft = fm?.beginTransaction()?.remove(this)
            ft?.commit()
            super.show(fm, tag)
        } catch (e: Exception) {
            showing = false
            e.printStackTrace()
        }
    }

    override fun dismiss() {
        super.dismiss()
        showing = false
    }

    /**
     * Does nothing unless the flag is set. The flag is cleared before dismiss, so it stays false
     * even if dismiss throws.
     */
    open fun dismissIfShowing() {
        try {
            if (showing) {
                showing = false
                dismiss()
            }
        } catch (ignore: Exception) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        showing = false
    }

    fun isShowing(): Boolean {
        return showing
    }

    fun setShowing(b: Boolean) {
        showing = b
    }

    /**
     * A null activity returns without touching the flag. The flag is set before show, so a second
     * call while a show is pending does nothing. The tag comes from whatever fragment
     * getDialogFragment returns.
     */
    open fun showDialog(activity: Activity?) {
        activity ?: return
        try {
            if (!showing) {
                showing = true
                this.show(activity.fragmentManager, getDialogFragment().tag)
            }
        } catch (ignore: Exception) {
        }
    }

    /**
     * Works like showDialog(activity), but first sets the bundle as arguments on the fragment
     * returned by getDialogFragment, which need not be this one.
     */
    fun showDialog(activity: Activity?, mBundle: Bundle) {
        activity ?: return
        try {
            if (!showing) {
                showing = true
                getDialogFragment().arguments = mBundle
                this.show(activity.fragmentManager, getDialogFragment().tag)
            }
        } catch (ignore: Exception) {
        }
    }

    /**
     * Finishes the host only after the new activity is started. activity!! throws if the fragment
     * is detached.
     */
    fun openActivityAndFinish(pClass: Class<*>) {
        openActivity(pClass, null)
        activity!!.finish()
    }

    fun openActivity(pClass: Class<*>) {
        openActivity(pClass, null)
    }

    fun openActivity(pClass: Class<*>, bundle: Bundle?) {
        openActivity(pClass, bundle, false)
    }

    /**
     * When isTop is true, the intent flags are set to exactly FLAG_ACTIVITY_SINGLE_TOP. Every
     * launch ends with the slide-in/slide-out animation.
     */
    fun openActivity(pClass: Class<*>, bundle: Bundle?, isTop: Boolean) {
        val intent = Intent(activity, pClass)
        if (isTop){
            intent.flags= Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        startActivity(intent)
        activity!!.overridePendingTransition(com.common.lib.R.anim.slide_in_left, com.common.lib.R.anim.slide_out_left)
    }

    /**
     * The bundle only adds extras; both branches start the activity for a result with the same
     * requestCode.
     */
    fun openActivityForResult(pClass: Class<*>, bundle: Bundle?, requestCode: Int) {
        val intent = Intent(activity, pClass)
        if (bundle != null) {
            intent.putExtras(bundle)
            startActivityForResult(intent, requestCode)
        } else {
            startActivityForResult(intent, requestCode)
        }
        activity!!.overridePendingTransition(com.common.lib.R.anim.slide_in_left, com.common.lib.R.anim.slide_out_left)
    }

    fun getResourceString(resId: Int): String {
        return BaseManager.getResourceString(activity, resId)
    }

    fun showToast(mContent: String) {
        BaseManager.showToast(activity, mContent)
    }

    fun showResToast(resId: Int) {
        BaseManager.showToast(activity, resId)
    }

    /**
     * Returns null while the fragment has no view, and nothing is cached then. After that, each id
     * is looked up once and kept until clearViewCache.
     */
    open fun findView(viewId: Int): View? {
        if (null == viewCache) {
            viewCache = HashMap()
        }
        var view: View? = viewCache!![viewId]
        if (view == null) {
            view = this.view
            if (view != null) {
                view = view.findViewById(viewId)
                viewCache!![viewId] = view
            }
        }
        return view
    }

    open fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * Each read calls bind again with bindToLifecycle() and this fragment, so request results
     * arrive at onSuccess, onFailure and onMessage below.
     */
    val presenter: ApiRequester
        get() {
            return ApiRequester.getInstance().bind(bindToLifecycle(), this)
        }

    /**
     * These callbacks are empty by default; subclasses override the ones they need.
     */
    override fun onSuccess(requestCode: Int, response: BaseResponse<Any>?) {
    }

    override fun onFailure(requestCode: Int, response: BaseResponse<Any>?) {
    }

    override fun onMessage(flag: Int, message: String?) {
    }
}
