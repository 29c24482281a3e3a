/*
 * Renders keep-active messages whose content depends on who sent them and whether the current user
 * is a VIP. Received messages for VIPs show either an image or the text value. Non-VIPs see only
 * the tip and an open-VIP button that leads to the VIP page. The summary falls back to a fixed
 * Chinese text when the value is null.
 */
package app.chat.provider

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.oblelia.store.R
import com.torlaren.im.message.KeepActiveMessage
import com.torlaren.lettercircle.helper.PageHelper
import com.torlaren.lettercircle.helper.VipUserHelper
import com.torlaren.libs.kit.glide.ImageUtil
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent

class KeepActiveMessageProvider: BaseMessageItemProvider<KeepActiveMessage>(){
    override fun getSummarySpannable(context: Context?, message: KeepActiveMessage?): Spannable {
        return SpannableString(message?.value?:"收到一条消息")
    }

    override fun isMessageViewType(message: MessageContent?): Boolean {
        return message is KeepActiveMessage
    }

    override fun onCreateMessageContentViewHolder(group: ViewGroup?, viewType: Int): ViewHolder {
        // Inflated against the parent with attachToRoot false so the root's layout params apply; a
        // null group throws here.
        val view = LayoutInflater.from(group!!.context).inflate(R.layout.item_keep_active, group, false)
        return ViewHolder(view.context,view)
    }

    override fun bindMessageContentViewHolder(
        holder: ViewHolder?,
        parentHolder: ViewHolder?,
        message: KeepActiveMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ) {
        val context = holder?.context
        val tv_tip = holder?.getView<TextView>(R.id.tv_tip)
        val tv_content = holder?.getView<TextView>(R.id.tv_content)
        val image_view = holder?.getView<ImageView>(R.id.image_view)
        val open_vip_btn = holder?.getView<TextView>(R.id.btn_open)
        // Sent messages show none of these views; only received ones are filled in below.
        if (uiMessage?.messageDirection == Message.MessageDirection.SEND) {
            tv_tip?.visibility = View.GONE
            tv_content?.visibility = View.GONE
            image_view?.visibility = View.GONE
            open_vip_btn?.visibility = View.GONE
        }else{
            // Visibility is set explicitly because a reused holder keeps whatever the previous
            // item left.
            if (VipUserHelper.instance.isVip()) {
                tv_tip?.visibility = View.GONE
                open_vip_btn?.visibility = View.GONE
                // Type 2 treats value as an image URL: type 2 shows the image and hides the text,
                // while type 1 or a null message falls through to the text branch.
                if (message != null && message.type == 2) {
                    image_view?.apply {
                        ImageUtil.displayImageNoCrop(message.value, this)
                        visibility = View.VISIBLE
                        tv_content?.visibility = View.GONE
                    }
                }else if (tv_content != null) {
                    tv_content.visibility = View.VISIBLE
                    image_view?.visibility = View.GONE
                    tv_content.text = message?.value
                }
            }else{
                // Non-VIPs see the tip whatever the type, so the value is never shown to them.
                tv_tip?.text = message?.tip
                tv_tip?.visibility = View.VISIBLE
                image_view?.visibility = View.GONE
                tv_content?.visibility = View.GONE
                open_vip_btn?.visibility = View.VISIBLE
                // A new listener is set on every bind, replacing the one from the holder's
                // previous item.
                open_vip_btn?.setOnClickListener(OpenButtonListener())

            }
        }

    }

    override fun onItemClick(
        holder: ViewHolder?,
        message: KeepActiveMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ): Boolean {
        // Returns false, so taps on the item are not treated as handled here.
        return false
    }

    /**
     * Holds no state; it opens the VIP page from the clicked view's context.
     */
    private class OpenButtonListener: View.OnClickListener {
        override fun onClick(v: View) {
            PageHelper.openVipPage(v.context)
        }

    }
}
