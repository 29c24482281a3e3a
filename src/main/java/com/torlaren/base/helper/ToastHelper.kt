/*
 * Shows toasts using the application context from ContextProvider, so callers need no Context of
 * their own. The short and long variants build a centered toast and replace its view with the
 * toast_style layout, writing the message into its toast_content TextView. The by-id variant
 * resolves a string resource and then shows it as a short toast.
 */
package com.torlaren.base.helper

import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import com.torlaren.base.R
import com.torlaren.base.context.ContextProvider

/**
 * @description：吐司工具类
 */
object ToastHelper {

    /**
     * By id
     * 短吐司显示内容为string文件中的id文字
     * @param mContentRes
     */
    fun showShortToastById(mContentRes: Int) {
        val mContext = ContextProvider.get().application
        // An id that is not a valid string resource makes getString throw before any toast is
        // built.
        val content = mContext.resources.getString(mContentRes)
        showShortToast(content)
    }

    /**
     * 短吐司显示
     *
     * @param mContent
     */
    fun showShortToast(mContent: String) {
        val mContext = ContextProvider.get().application
        val toast = Toast.makeText(mContext, mContent, Toast.LENGTH_SHORT)
        // Combining both centering flags with zero offsets places the toast in the middle of the
        // screen.
        toast.setGravity(Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL, 0, 0)
        //自定义布局 toast_style
        val toastView = LayoutInflater.from(mContext).inflate(R.layout.toast_style, null)
        val mTextView = toastView.findViewById(R.id.toast_content) as TextView
        mTextView.text = mContent
        // The custom view replaces the one built by makeText, so the message is visible only
        // because it was set on mTextView above.
        toast.view = toastView
        toast.show()
    }

    /**
     * 长吐司显示
     *
     * @param mContent
     */
    fun showLongToast(mContent: String) {
        val mContext = ContextProvider.get().application
        val toast = Toast.makeText(mContext, mContent, Toast.LENGTH_LONG)
        toast.setGravity(Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL, 0, 0)
        //自定义布局 toast_style
        val toastView = LayoutInflater.from(mContext).inflate(R.layout.toast_style, null)
        val mTextView = toastView.findViewById(R.id.toast_content) as TextView
        mTextView.text = mContent
        toast.view = toastView
        toast.show()
    }

}
