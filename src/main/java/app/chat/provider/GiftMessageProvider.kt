/*
 * Renders gift messages in the conversation list as a GIF inside a chat bubble. The list calls
 * isMessageViewType to pick this provider, creates a holder, then calls bind for each shown item.
 * The summary used outside the bubble is the gift's GIF URL text.
 */
package app.chat.provider

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.oblelia.store.R
import com.torlaren.im.message.GiftMessage
import com.torlaren.libs.kit.glide.ImageUtil
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent

class GiftMessageProvider : BaseMessageItemProvider<GiftMessage>(){
    override fun getSummarySpannable(context: Context?, message: GiftMessage?): Spannable {
        return SpannableString(message?.bean?.gifUrl)
    }

    override fun isMessageViewType(message: MessageContent?): Boolean {
        return message is GiftMessage
    }

    override fun onCreateMessageContentViewHolder(group: ViewGroup?, viewType: Int): ViewHolder {
        // Inflated without a parent, so layout params declared on the layout's root are not
        // applied.
        val view:View = LayoutInflater.from(group?.context).inflate(R.layout.item_gif_message,null)
        return ViewHolder(view.context,view)
    }

    override fun bindMessageContentViewHolder(
        holder: ViewHolder?,
        parentHolder: ViewHolder?,
        message: GiftMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ) {
        val rootView = holder?.getView<LinearLayout>(R.id.customsize_rootview)
        val gifView = holder?.getView<ImageView>(R.id.img_gif)
        // The bubble side follows direction: sent messages get the right bubble and received ones
        // the left. With a null uiMessage, the background is left as the reused view had it.
        if (uiMessage != null) {
            if (uiMessage.messageDirection == Message.MessageDirection.SEND) {
                rootView?.setBackgroundResource(R.drawable.rc_ic_bubble_right)
            } else {
                rootView?.setBackgroundResource(R.drawable.rc_ic_bubble_left)
            }
        }
        if (gifView != null) {
            // A null message or bean passes a null URL to the image loader.
            val gifUrl = message?.bean?.gifUrl
            ImageUtil.displayImageNoCrop(gifUrl,gifView)
        }

    }

    override fun onItemClick(
        holder: ViewHolder?,
        message: GiftMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ): Boolean {
        // Returning false leaves the tap unhandled here.
        return false
    }

}
