/*
 * Static helpers for centred custom toasts, resource strings, activity launches with a slide
 * animation, and handling of server response flags. A null Context makes the toast and string
 * helpers fall back to App.getApp(). special picks an action from the response's flag: an expired
 * login schedules a logout and also shows a toast, a ban opens a timer dialog, flag 49 opens a
 * confirm dialog whose confirm button opens the VIP page, and any other flag shows flagString as a
 * toast.
 */
package com.torlaren.libs.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.common.lib.R
import com.common.lib.base.ui.model.BaseResponse
import com.torlaren.lettercircle.App
import com.torlaren.lettercircle.api.RequestCodes
import com.torlaren.lettercircle.helper.PageHelper
import com.torlaren.lettercircle.model.BannedStatusBean
import com.torlaren.lettercircle.ui.dialog.BannedTimerDialog
import com.torlaren.lettercircle.ui.dialog.ConfirmDialog
import com.torlaren.lettercircle.ui.dialog.ConfirmListener

class BaseManager {
    companion object {

        /**
         * The string is always resolved through App.getApp(), even when mContext is given;
         * mContext only decides where the toast is made.
         */
        fun showToast(mContext: Context?, mContentRes: Int) {
            showToast(mContext, getResourceString(App.getApp(),mContentRes))
        }

        /**
         * Both branches are identical except for the context. The toast swaps in the toast_style
         * layout with the text and is centred with zero offsets.
         */
        fun showToast(mContext: Context?, mContent: String) {
            if (mContext == null) {
                val toast = Toast.makeText(App.getApp(), mContent, Toast.LENGTH_SHORT)
                toast.setGravity(Gravity.CENTER, 0, 0)
                val inflater = LayoutInflater.from(App.getApp())
                val layout = inflater.inflate(R.layout.toast_style, null)
                val tvContent = layout.findViewById<View>(R.id.toast_content) as TextView
                tvContent.text = mContent
                toast.view = layout
                toast.show()
            } else {
                val toast = Toast.makeText(mContext, mContent, Toast.LENGTH_SHORT)
                toast.setGravity(Gravity.CENTER, 0, 0)
                val inflater = LayoutInflater.from(mContext)
                val layout = inflater.inflate(R.layout.toast_style, null)
                val tvContent = layout.findViewById<View>(R.id.toast_content) as TextView
                tvContent.text = mContent
                toast.view = layout
                toast.show()
            }
        }

        /**
         * Same as showToast(Context?, String), but with LENGTH_LONG.
         */
        fun showLongToast(mContext: Context?, mContent: String) {
            if (mContext == null) {
                val toast = Toast.makeText(App.getApp(), mContent, Toast.LENGTH_LONG)
                toast.setGravity(Gravity.CENTER, 0, 0)
                val inflater = LayoutInflater.from(App.getApp())
                val layout = inflater.inflate(R.layout.toast_style, null)
                val tvContent = layout.findViewById<View>(R.id.toast_content) as TextView
                tvContent.text = mContent
                toast.view = layout
                toast.show()
            } else {
                val toast = Toast.makeText(mContext, mContent, Toast.LENGTH_LONG)
                toast.setGravity(Gravity.CENTER, 0, 0)
                val inflater = LayoutInflater.from(mContext!!)
                val layout = inflater.inflate(R.layout.toast_style, null)
                val tvContent = layout.findViewById<View>(R.id.toast_content) as TextView
                tvContent.text = mContent
                toast.view = layout
                toast.show()
            }
        }

        /**
         * The initial empty value is always overwritten. An unknown id makes getString throw
         * Resources.NotFoundException.
         */
        fun getResourceString(mContext: Context?, mContentRes: Int): String {
            var str = ""
            if (mContext == null) {
                str = App.getApp().resources.getString(mContentRes)
            } else {
                str = mContext.resources.getString(mContentRes)
            }
            return str
        }

        /**
         * A null activity returns without launching anything.
         */
        fun openActivity(mContext: Activity?, clazz: Class<*>, bundle: Bundle?) {
            mContext ?: return
            val intent = Intent(mContext, clazz)
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            mContext.startActivity(intent)
            mContext.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left)
        }

        // Handles response flags that need more than a plain toast
        fun special(mContext: Activity?, code: Int, data: BaseResponse<Any>?) {
            // With a null activity nothing is shown and no logout is scheduled.
            mContext ?: return
            // If data is null, no branch matches and the toast text becomes the string "null".
            when (data?.flag) {
                RequestCodes.loginExpiredFlag -> {
                    // Handler() binds to the calling thread's Looper, so this must run on a Looper
                    // thread. The logout runs 2000 ms later. This branch does not return, so the
                    // flagString toast also shows at once.
                    Handler().postDelayed({
                        App.logout(mContext)
                    },2000)
                }
                RequestCodes.bannedFlag -> {
                    // data.data is cast to BannedStatusBean, and any other type throws
                    // ClassCastException. The return skips the toast.
                    BannedTimerDialog.getInstance().setBanned(data?.data as BannedStatusBean).showDialog(mContext)
                    return
                }
                49 -> {
                    // flagString becomes the dialog's message and MemberDialogCallback handles
                    // confirm. The return skips the toast.
                    ConfirmDialog().setup("温馨提示", "${data?.flagString}",MemberDialogCallback(mContext))
                            .setButtons("再等一等","开通会员").showDialog(mContext)
                    return
                }
            }
            showToast(mContext, "${data?.flagString}")
        }

        /**
         * Keeps the activity it was given so that confirm can open the VIP page through
         * PageHelper.
         */
        class MemberDialogCallback(val context: Activity):ConfirmListener{
            override fun onConfirm() {
               PageHelper.openVipPage(context)
            }
        }
    }

}
