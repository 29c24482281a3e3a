/*
 * Binds each DynamicsBean into an item_dynamic cell sized for a two-column grid. The cell shows a
 * square picture from the first photo, the like count and like state, the avatar, nickname,
 * content and VIP badge. All of these setters run as one fluent chain on AppHelper. After filling
 * the views, the binding registers the cell root, like button and avatar with bindItemClick for
 * the same position, so a single item-click handler decides what each tap does.
 */
package com.torlaren.lettercircle.ui.adapter

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.common.lib.kit.recyclerview.BaseViewHolder
import com.common.lib.kit.recyclerview.adapter.BaseListAdpater
import com.common.lib.kit.util.ViewUtil
import com.common.lib.kit.util.WindowUtil
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.helper.AppHelper
import com.torlaren.lettercircle.helper.VipUserHelper
import com.torlaren.lettercircle.model.DynamicsBean
import com.torlaren.libs.kit.glide.ImageUtil
import com.torlaren.libs.widget.CircleImageView
import com.scwang.smartrefresh.layout.i.b

/**
 * Only layoutId is passed to the base adapter, so its other constructor parameters keep their
 * defaults.
 */
class DynamicAdapter : BaseListAdpater<DynamicsBean>(layoutId = R.layout.item_dynamic) {

    /**
     * The base binding runs first, then the item is read from dataList at this position, so the
     * position must lie inside dataList.
     */
    override fun onBindViewData(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewData(holder, position, payloads)
        val item = dataList[position]
        val itemView = holder.binding.root
        val img_photo = itemView.findViewById<ImageView>(R.id.img_dynamic)

        // Two columns: square image at half the screen width minus the spacing
        ViewUtil.setSquare(img_photo, (WindowUtil.getScreenWidth(itemView.context) - b.b(12F)) / 2)

        // Only the first photo is shown, and the image is cleared when photo_list is empty.
        if (item.photo_list.isNotEmpty()) {
            val photoItem = item.photo_list[0]
            ImageUtil.displayImageNoCrop(photoItem.url, img_photo)
        } else {
            // Cells are recycled, so without this clear a reused view could keep showing the
            // picture of an earlier item that had photos.
            Glide.with(img_photo.context).clear(img_photo)
        }
        // The like button is selected only when is_praise equals 1; 0 or any other value leaves it
        // unselected.
        AppHelper.setNumber(itemView.findViewById(R.id.tv_like_number), item.praise)
            .setImage(itemView.findViewById(R.id.img_avatar), item.avatar) { iv ->
                val iv: CircleImageView = iv as CircleImageView
                // One isVipState check on member_status gives the border color, black for VIP and
                // white otherwise, and a matching check shows or hides the img_vip badge.
                if (VipUserHelper.instance.isVipState(item.member_status)) {
                    iv.borderColor = itemView.resources.getColor(R.color.black)
                } else {
                    iv.borderColor = itemView.resources.getColor(R.color.white)
                }
            }
            .setGuestName(itemView.findViewById(R.id.tv_nickname), item.nick_name)
            .setText(itemView.findViewById(R.id.tv_content), item.content)
            .setIsSelect(itemView.findViewById(R.id.btn_like), item.is_praise == 1)
            .setVisibility(itemView.findViewById(R.id.img_vip), VipUserHelper.instance.isVipState(item.member_status))

        // The whole cell, the like button and the avatar each report an item click with this same
        // position.
        val rootview = itemView.findViewById<View>(R.id.rootview)
        bindItemClick(rootview, position)

        val btn_like = itemView.findViewById<View>(R.id.btn_like)
        bindItemClick(btn_like, position)

        val img_avatar = itemView.findViewById<View>(R.id.img_avatar)
        bindItemClick(img_avatar, position)

    }
}
