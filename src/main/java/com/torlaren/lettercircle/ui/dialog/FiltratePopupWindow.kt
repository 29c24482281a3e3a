/*
 * Drops down a sex filter menu with three rows (all, boy, gril) and shows a check image on the row
 * that matches the sex stored in the FiltrateBean singleton. Tapping a row passes its index, 0, 1
 * or 2, to the callback and closes the popup. The popup only reads FiltrateBean and never writes
 * it, so any change to the filter is left to the callback.
 */
package com.torlaren.lettercircle.ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.model.FiltrateBean

/**
 * 筛选窗口
 */
class FiltratePopupWindow(context: Context?, mIPopupWindowCallback: IPopupWindowCallback) : PopupWindow(context) {

    /**
     * Wrap-content sizing fits the popup to the inflated rows, and the transparent background with
     * outside touch and focus lets a tap outside close it.
     */
    init {
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = true
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val contentView = LayoutInflater.from(context).inflate(R.layout.popview_engagement, null, false)
        setContentView(contentView)
        val popAll = contentView.findViewById<LinearLayout>(R.id.pop_all)
        val popBoy = contentView.findViewById<LinearLayout>(R.id.pop_boy)
        val popGril = contentView.findViewById<LinearLayout>(R.id.pop_gril)

        val imgAll = contentView.findViewById<ImageView>(R.id.img_all)
        val imgBoy = contentView.findViewById<ImageView>(R.id.img_boy)
        val imgGril = contentView.findViewById<ImageView>(R.id.img_gril)
        // The stored codes match the indexes sent to onSelect, so "1" checks the boy row and a tap
        // there sends 1. Any other value matches no branch and leaves the images as the layout
        // sets them.
        when (FiltrateBean.getInstance().sex) {
            "0" -> {
                imgAll.visibility = View.VISIBLE
                imgBoy.visibility = View.INVISIBLE
                imgGril.visibility = View.INVISIBLE
            }
            "1" -> {
                imgAll.visibility = View.INVISIBLE
                imgBoy.visibility = View.VISIBLE
                imgGril.visibility = View.INVISIBLE
            }
            "2" -> {
                imgAll.visibility = View.INVISIBLE
                imgBoy.visibility = View.INVISIBLE
                imgGril.visibility = View.VISIBLE
            }
        }
        // Each row reports its index before it dismisses, so the callback runs while the popup is
        // still showing.
        popAll.setOnClickListener {
            mIPopupWindowCallback.onSelect(0)
            dismiss()
        }
        popBoy.setOnClickListener {
            mIPopupWindowCallback.onSelect(1)
            dismiss()
        }
        popGril.setOnClickListener {
            mIPopupWindowCallback.onSelect(2)
            dismiss()
        }
    }


    interface IPopupWindowCallback {

        fun onSelect(position: Int)
    }
}
