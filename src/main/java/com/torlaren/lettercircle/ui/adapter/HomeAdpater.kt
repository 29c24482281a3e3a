/*
 * Binds a HomeBean into a grid card whose size comes from the screen width. The location line
 * depends on the viewer's membership, the item's is_blurry flag and whether distance is "0". The
 * large photo loads plainly for VIP viewers and unblurred items, and otherwise as a downscaled
 * blurred image. Only the like button is routed to the base adapter's click handling.
 */
package com.torlaren.lettercircle.ui.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.common.lib.kit.recyclerview.BaseViewHolder
import com.common.lib.kit.recyclerview.adapter.BaseListAdpater
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.helper.AppHelper
import com.torlaren.lettercircle.helper.VipUserHelper
import com.torlaren.lettercircle.model.AccountBean
import com.torlaren.lettercircle.model.HomeBean
import com.torlaren.libs.kit.glide.BlurTransformation
import com.torlaren.libs.kit.text.SpanBuilder
import com.torlaren.libs.widget.DouYinLikeView
import com.torlaren.libs.widget.DyAvatarView
import app.common.util.DensityUtil
import com.common.lib.kit.util.StatusBarUtil

class HomeAdpater:BaseListAdpater<HomeBean>(
    layoutId = R.layout.item_home
){
    companion object{
        private const val TAG = "HomeAdpater"
    }

    @SuppressLint("WrongConstant")
    override fun onBindViewData(
        holder: BaseViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        super.onBindViewData(holder, position, payloads)
        val item: HomeBean = dataList[position]
        holder.binding.root.run {
            val btnLike = findViewById<DouYinLikeView>(com.oblelia.store.R.id.btn_like)
            val personLocation = findViewById<TextView>(com.oblelia.store.R.id.person_location)
            val headImg = findViewById<DyAvatarView>(com.oblelia.store.R.id.headimg)
            val authView = findViewById<TextView>(com.oblelia.store.R.id.tv_auth)
            // A sex value of 1 picks the first label, and any other value, including 0, picks the
            // second.
            val sex = if (item.sex == 1) "男" else "女"
            // item width: half the screen minus 36dp of spacing, height in a 168:265 ratio
            val width = (StatusBarUtil.getScreenWidth(context) - DensityUtil.dpToPx(context, 18 * 2f)) / 2
            // width is an Int, so both divisions truncate. For example, a 1080px screen at density
            // 3 loses 108px, giving width (1080-108)/2 = 486 and height 486*265/168 = 766.
            val height = width * 265 / 168
            // The helper returned by setViewSize carries the rest of the chain, including the
            // chain resumed below.
            val helper = AppHelper.setViewSize(findViewById(R.id.rl_rootview),width,height)
                .setVisibility(authView,item.is_real_authentication==1)
            // For a non-member, a blurred item's location is replaced by a fixed notice.
            if (VipUserHelper.instance.isNotMember() && item.is_blurry != 0) {
                personLocation.text = "仅VIP可查看"
            } else {
                // A distance of exactly "0" shows only the location. Otherwise the distance is
                // coloured and followed by " km " and the location, e.g. distance "3.2" and
                // location "L" give "3.2 km L".
                helper.setActionByFlag(item.distance == "0",{
                    personLocation.text = item.location
                },{
                    val spanBuilder = SpanBuilder()
                        .appendForegroundColor(item.distance, Color.parseColor("#FACE48"))
                        .append(" km " + item.location)
                    personLocation.text = spanBuilder.text
                })
            }
            helper
                .setVisibility(findViewById(R.id.person_vip), VipUserHelper.instance.isStateVip(item.member_status))
                .setGuestName(findViewById(com.oblelia.store.R.id.person_nickname),item.nick_name)
                .setImage(findViewById(com.oblelia.store.R.id.headimg),item.avatar)
                .setGuestName(findViewById(R.id.photo_number),(item.photo_num + 1).toString())
                .setVisibility(findViewById(com.oblelia.store.R.id.tv_online), false)
                .setText(findViewById(R.id.person_content),sex + " / " + item.age + " / " + item.constellation)
                .setVisibility(findViewById(R.id.photo_number),item.photo_num + 1 > 0)
                .setIsSelect(btnLike,item.is_follow==1)
            // The viewer's own account is read on each bind, so a membership change shows on the
            // next rebind.
            val mCurrentUser = AccountBean.getInstance()
            if(VipUserHelper.instance.isStateVip(mCurrentUser.member_status)){
                AppHelper.setImage(findViewById(com.oblelia.store.R.id.person_headimg),item.avatar)
            }else{
                if (item.is_blurry == 0) {
                    AppHelper.setImage(findViewById(com.oblelia.store.R.id.person_headimg),item.avatar)
                } else {
                    // The image is requested at half the card size before blurring, e.g. 243x383
                    // for a 486x766 card, which keeps the blur work small.
                    Glide.with(findViewById<ImageView>(com.oblelia.store.R.id.person_headimg).context)
                        .load(item.avatar)
                        .override(width/2,height/2)
                        .apply(
                            RequestOptions.bitmapTransform(
                                BlurTransformation(
                                    50,
                                    2
                                )
                            )
                        )
                        .into(findViewById<ImageView>(com.oblelia.store.R.id.person_headimg))
                }
            }
            // Only the like button is bound with the position; taps elsewhere on the card are not
            // forwarded from here.
            bindItemClick(btnLike, position)
        }
    }
}
