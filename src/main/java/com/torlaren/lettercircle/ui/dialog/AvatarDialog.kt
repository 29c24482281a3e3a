/*
 * Shows an avatar guidance dialog: one example image chosen by the user's gender, and a
 * four-column grid of titled sample photos. Close only dismisses. Select-photo passes option 1 to
 * the DialogOptionClick registered with setDialogOptionClick, then dismisses. The callback is read
 * when the click happens, so it can be set any time before then.
 */
package com.torlaren.lettercircle.ui.dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.util.DensityUtil
import com.common.lib.kit.util.StatusBarUtil
import com.common.lib.base.ui.BaseDialog
import com.common.lib.kit.recyclerview.BaseViewHolder
import com.common.lib.kit.recyclerview.adapter.BaseListAdpater
import com.common.lib.kit.recyclerview.bindRecyclerView
import com.common.lib.kit.view.ChangeButtonView
import com.common.lib.kit.view.dialog.DialogOptionClick
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.helper.AppHelper
import com.torlaren.lettercircle.helper.VipUserHelper
import com.torlaren.lettercircle.model.SimplePhotoBean
import com.torlaren.libs.kit.glide.ImageUtil
import com.mno.madapter.findContext

class AvatarDialog : BaseDialog() {
    /**
     * Nullable, so with no callback registered the select-photo button only closes the dialog.
     */
    private var optionClick: DialogOptionClick? = null
    /**
     * Four entries, one per grid column; each holds a drawable resource id and a title.
     */
    private var tipList = mutableListOf(
        SimplePhotoBean(R.drawable.img_simple_2, "模糊不清"),
        SimplePhotoBean(R.drawable.img_simple_3, "色情裸露"),
        SimplePhotoBean(R.drawable.img_simple_4, "动物风景"),
        SimplePhotoBean(R.drawable.img_simple_5, "明星艺人")
    )

    override fun getLayoutId(): Int {
        return R.layout.dialog_avatar
    }

    override fun initViewData(mView: View) {
        // Male users see img_simple_9 and all others img_simple_1, drawn with corner radius 4.
        val drawable=resources.getDrawable(if (VipUserHelper.isMale()) R.drawable.img_simple_9 else R.drawable.img_simple_1)
        val sureView=mView.findViewById<ImageView>(R.id.img_sure)
        ImageUtil.displayRoundImage(drawable, sureView, 4)
        mView.findViewById<ImageView>(R.id.btn_close).setOnClickListener { dismiss() }
        // Reports the choice before dismissing, so the caller's handler runs while the dialog is
        // still showing.
        mView.findViewById<ChangeButtonView>(R.id.btn_select_photo).setOnClickListener {
            optionClick?.dialogOptionClick(1)
            dismiss()
        }
        val adpater = object :
            BaseListAdpater<SimplePhotoBean>(layoutId = R.layout.item_avatar_tip) {
            override fun onBindViewData(holder: BaseViewHolder, position: Int,payloads: MutableList<Any>) {
                super.onBindViewData(holder, position,payloads)
                val data = dataList[position]
                // each tip gets an equal share of the screen width minus 100dp
                val w =
                    (StatusBarUtil.getScreenWidth(holder.itemView.findContext()) - DensityUtil.dp2px(
                        holder.itemView.findContext(),
                        100.0f
                    )) / itemCount
                val root = holder.binding.root
                val imgView = root.findViewById<ImageView>(R.id.binder__item)
                val iconView = root.findViewById<ImageView>(R.id.binder_icon)
                // For example, a 1080px-wide screen at density 3 gives (1080 - 300) / 4 = 195px,
                // so each image is 195px square. This is computed on every bind.
                AppHelper.setViewSize(imgView, w, w)
                    .setImageWithRound(imgView, data.url, 4)
                    .setText(root.findViewById<TextView>(R.id.biner_title), data.title)
                    .setActionByFlag(position==-1,
                        {
                            iconView.setImageResource(R.drawable.icon_img_right)
                        },
                        {
                            iconView.setImageResource(R.drawable.ic_img_wrong)
                        })

            }
        }
        // Four columns match the four tips, so they fill one row.
        adpater.bindRecyclerView(
            mView.findViewById<RecyclerView>(R.id.rv_photo),
            GridLayoutManager(activity, 4)
        )
        // Data is set after binding, and the adapter's itemCount then becomes the divisor for each
        // tip's width.
        adpater.setData(tipList)
    }

    /**
     * Returns the dialog itself so the call can be chained. Passing null, the default, removes the
     * callback.
     */
    fun setDialogOptionClick(click: DialogOptionClick? = null): AvatarDialog {
        optionClick = click
        return this
    }

}
