/*
 * Binds a friend request row: profile fields, a status button whose text and style come from
 * apply_status, and click reporting for the button, the remove label and the whole row. All three
 * clicks go through bindClick with the same item and position, so the listener separates them by
 * view.
 */
package com.torlaren.lettercircle.ui.viewbinder

import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.model.FriendApplyBean
import com.torlaren.libs.kit.ProfileViewBinder
import com.mno.madapter.SimpleViewBinder
import com.mno.madapter.SimpleViewHolder

class FriendApplyViewBinder : SimpleViewBinder<FriendApplyBean>() {
    override fun onBindViewHolder(holder: SimpleViewHolder, item: FriendApplyBean, position: Int) {
        val actionBtn = holder.getView<TextView>(R.id.binder_btn)
        val removeTv = holder.getView<TextView>(R.id.binder_remove)
        val root = holder.getView<LinearLayout>(R.id.biner_rootview)
        // binder_buness joins location, age and property with " | ", for example "City | 25 |
        // value".
        ProfileViewBinder.Builder(holder)
            .setAgeText(item.age.toString())
            .bindNameAt(R.id.binder_nickname, item.nick_name)
            .setImageAt(R.id.binder_headimg, item.avatar)
            .setPlainAt(R.id.binder_buness, StringBuilder()
                .append(item.location)
                .append(" | ").append(item.age).append(" | ").append(item.property).toString())
            .setSignatureAt(R.id.binder_content, item.content)

        // Statuses 0 (expired), 1 (awaiting verification) and 2 (added) show content_color text on
        // a white background. Status 3 (agree) shows accent text on the btn_friend_apply drawable.
        // Any other value leaves the button as the recycled holder last set it.
        when (item.apply_status) {
            0 -> {
                actionBtn.text = "已过期"
                actionBtn.setTextColor(ContextCompat.getColor(actionBtn.context, R.color.content_color))
                actionBtn.setBackgroundColor(ContextCompat.getColor(actionBtn.context, R.color.white))
            }
            1 -> {
                actionBtn.text = "等待验证"
                actionBtn.setTextColor(ContextCompat.getColor(actionBtn.context, R.color.content_color))
                actionBtn.setBackgroundColor(ContextCompat.getColor(actionBtn.context, R.color.white))
            }
            2 -> {
                actionBtn.text = "已添加"
                actionBtn.setTextColor(ContextCompat.getColor(actionBtn.context, R.color.content_color))
                actionBtn.setBackgroundColor(ContextCompat.getColor(actionBtn.context, R.color.white))
            }
            3 -> {
                actionBtn.text = "同意"
                actionBtn.setTextColor(ContextCompat.getColor(actionBtn.context, R.color.skin_colorAccent))
                actionBtn.setBackgroundResource(R.drawable.btn_friend_apply)
            }
        }
        bindClick(item, removeTv, position)
        bindClick(item, actionBtn, position)
        bindClick(item, root, position)
    }

    override fun getLayoutId(): Int {
        return R.layout.binder_friendapply
    }
}
