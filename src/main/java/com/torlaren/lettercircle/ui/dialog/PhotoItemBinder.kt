/*
 * Binds one sample-image tile: a mark icon, a rounded image and a title. Only the first avatar
 * sample gets the right mark. Every other avatar sample, and every photo-list sample, gets the
 * wrong mark.
 */
package com.torlaren.lettercircle.ui.dialog

import android.widget.ImageView
import android.widget.TextView
import app.common.util.DensityUtil
import com.common.lib.kit.util.StatusBarUtil
import com.common.lib.kit.util.ViewUtil
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.model.SimplePhotoBean
import com.torlaren.libs.kit.glide.ImageUtil
import com.mno.madapter.SimpleViewHolder
import com.mno.madapter.m_2

class PhotoItemBinder : m_2<SimplePhotoBean> {

    constructor(isPhotoList: Boolean) {
        this.isPhotoList = isPhotoList

    }


    private var isPhotoList:Boolean

    override fun b() : Int {
        return R.layout.item_avatar_tip
    }

    override fun a(holder: SimpleViewHolder, item: SimplePhotoBean, itemPos: Int) {

        val imageView = holder.getView<ImageView>(R.id.binder__item)
        val iconImageView = holder.getView<ImageView>(R.id.binder_icon)
        val textView = holder.getView<TextView>(R.id.biner_title)
        if(itemPos == 0 && !isPhotoList){
            iconImageView.setImageResource(R.drawable.icon_img_right)
        }else{
            iconImageView.setImageResource(R.drawable.ic_img_wrong)
        }
        // Tile width is the screen width, minus a dp margin, divided by the column count. On a
        // 1080-pixel screen at density 3, avatars get (1080 - 330) / 5 = 150 pixels and photos get
        // (1080 - 300) / 4 = 195. Integer division drops any remainder.
        val lineNum = if (isPhotoList) 4 else 5
        val dp = if(isPhotoList) 100 else 110
        val photoWidth = (StatusBarUtil.getScreenWidth(m_2.a(holder.itemView)) - DensityUtil.dp2px(m_2.a(holder.itemView), dp.toFloat()) )/lineNum
        ViewUtil.setWidth(imageView, photoWidth)
        ImageUtil.displayRoundImage(item.url, imageView, 5)

        textView.text = item.title

    }



}
