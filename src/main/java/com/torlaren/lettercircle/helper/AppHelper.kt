/*
 * Helpers that fill Android views with text, counts, images, dates, selection, size and
 * visibility, and that bind list adapters to a RecyclerView. Every method returns the AppHelper
 * object itself, so calls can be chained. Most methods skip the view work when the view passed in
 * is null. Image loading goes through ImageUtil, and the ViewFunc hook lets a caller adjust an
 * ImageView before its image is requested.
 */
package com.torlaren.lettercircle.helper

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.common.lib.kit.recyclerview.adapter.BaseListAdpater
import com.common.lib.kit.recyclerview.bindRecyclerView
import com.common.lib.kit.util.TimeUtil
import com.torlaren.libs.kit.glide.ImageUtil

/**
 * 辅助辅助类
 */
typealias ViewFunc = (view: ImageView) -> Unit

object AppHelper {

    fun setNickName(view: TextView?, content: String?) : AppHelper{
        // Only a null content shows the guest placeholder; an empty string is shown as it is.
        return setText(view, content, "访客")
    }
    fun setGuestName(view: TextView?, content: String?) = setNickName(view, content)

    fun setImage(view: ImageView?, avatar: Any?, func: ViewFunc = { }) = setAvatar(view, avatar, func)

    fun setSignture(view: TextView?, content: String?) : AppHelper{
        return setText(view, content, "还没有设置个性签名")
    }
    fun setText(view: TextView?, content: String?, defaultValue: String = ""): AppHelper {
        // A null view makes this a no-op; a null content falls back to defaultValue, which is
        // empty unless given.
        view?.text = content ?: defaultValue
        return this
    }

    fun setNumber(view : TextView?, number : Int, maxValue :Int? = 99, zeroHidde : Boolean = false) : AppHelper{
        // With the default cap of 99, 150 shows "99+" while 99 shows "99"; passing null for
        // maxValue removes the cap.
        view?.text = if(maxValue != null && number > maxValue) "$maxValue+" else "$number"
        // Visibility is set on every call, so a view hidden for a zero count shows again once the
        // count is non-zero.
        if(zeroHidde && number == 0){
            view?.visibility = View.GONE
        }else{
            view?.visibility = View.VISIBLE
        }
        return this
    }

    fun setSex(view: TextView?, state: Int): AppHelper {
        return setText(view, VipUserHelper.getSexName(state))
    }

    fun setAvatar(view: ImageView?, avatar: Any?, func: ViewFunc = { }): AppHelper {
        if (view != null) {
            // The hook runs before loading, so any change it makes to the view is already applied
            // when ImageUtil starts the request.
            func.invoke(view)
            ImageUtil.displayImageNoCrop(avatar, view)
        }
        return this
    }

    fun setImageWithRound(view: ImageView?, avatar: Any?, round: Int): AppHelper {
        if (view != null) {
            ImageUtil.displayRoundImage(avatar, view, round)
        }
        return this
    }

    fun setBirthday(mView: TextView?, mBirthday: Long): AppHelper {
        // mBirthday is read as seconds and multiplied by 1000 to get milliseconds before
        // formatting as year-month-day.
        mView?.text = TimeUtil.getTime(mBirthday * 1000, "yyyy-MM-dd")
        return this
    }

    fun setIsSelect(view: View?, flag: Boolean): AppHelper {
        view?.isSelected = flag
        return this
    }

    /**
     * Exactly one of the two actions runs; both default to doing nothing.
     */
    fun setActionByFlag(flag: Boolean, trueAction: () -> Unit = { }, falseAction: () -> Unit = { }): AppHelper {
        if (flag) {
            trueAction.invoke()
        } else {
            falseAction.invoke()
        }
        return this
    }

    fun <T> setRecyclerview(rv: RecyclerView?, mLayoutManager: RecyclerView.LayoutManager?,
                            rvfunc: (rv: RecyclerView) -> Unit = { }, adapter: BaseListAdpater<T>,
                            dataList: () -> MutableList<T>): AppHelper {
        rv?.let {
            adapter.bindRecyclerView(it, mLayoutManager, rvfunc)
        }
        // Data is set even when rv is null and the adapter was not bound, so dataList is always
        // invoked.
        adapter.setData(dataList.invoke())
        return this
    }

    fun <T> setRecyclerview(rv: RecyclerView?, mLayoutManager: RecyclerView.LayoutManager?,
                            rvfunc: (rv: RecyclerView) -> Unit = { }, layoutId: Int?, brId: Int,
                            dataList: () -> MutableList<T>): AppHelper {
        rv?.let {
            // A new anonymous adapter is made on each call; when rv is null, nothing is created
            // and dataList is not invoked.
            val adpater = object : BaseListAdpater<T>(brId, layoutId = layoutId) {}
            adpater.bindRecyclerView(it, mLayoutManager, rvfunc)
            adpater.setData(dataList.invoke())
        }
        return this
    }

    fun other(func: () -> Unit): AppHelper {
        func.invoke()
        return this
    }

    fun setViewSize(view: View?, mWidth: Int, mHeight: Int): AppHelper {
        val layoutParams = view?.layoutParams
        layoutParams?.width = mWidth
        layoutParams?.height = mHeight
        // Assigning the params back to the view is what applies the new width and height.
        view?.layoutParams = layoutParams
        return this
    }

    fun setVisibility(view:View?,mFlag: Boolean,isInvisible : Boolean = false):AppHelper{
        // false hides the view as INVISIBLE, keeping its space, when isInvisible is set, and
        // otherwise as GONE.
        view?.visibility = if(mFlag) View.VISIBLE else if(isInvisible) View.INVISIBLE else View.GONE
        return this
    }
}
