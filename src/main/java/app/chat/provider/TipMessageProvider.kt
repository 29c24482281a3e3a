/*
 * Gives the IM kit's message list one way to show a kind of content as a single centred line. A
 * subclass supplies the text through tipOf and says which content is its own, and this class uses
 * that same tipOf text for both the summary and the bound view.
 */
package app.chat.provider

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.oblelia.store.R
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.MessageContent

/**
 * A message drawn as a grey line of text in the middle of the chat, without portraits.
 */
abstract class TipMessageProvider<T : MessageContent> : BaseMessageItemProvider<T>() {
    /**
     * Portraits are turned off and the item is centred, because a tip belongs to neither side of
     * the chat.
     */
    init {
        showPortrait = false
        centerInHorizontal = true
    }

    /** The text of the tip; "" for a null message. */
    abstract fun tipOf(message: T?): String

    override fun getSummarySpannable(context: Context?, message: T?): Spannable {
        return SpannableString(tipOf(message))
    }

    override fun onCreateMessageContentViewHolder(group: ViewGroup?, viewType: Int): ViewHolder {
        // group is taken as non-null, and the item is inflated unattached so the list can add it
        // itself.
        val view = LayoutInflater.from(group!!.context).inflate(R.layout.item_tip_message, group, false)
        return ViewHolder(view.context, view)
    }

    override fun bindMessageContentViewHolder(
        holder: ViewHolder?,
        parentHolder: ViewHolder?,
        message: T?,
        uiMessage: UiMessage?,
        position: Int,
        list: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ) {
        holder?.getView<TextView>(R.id.tv_tip_message)?.text = tipOf(message)
    }

    override fun onItemClick(
        holder: ViewHolder?,
        message: T?,
        uiMessage: UiMessage?,
        position: Int,
        list: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ): Boolean {
        // Tapping a tip does nothing here and returns false.
        return false
    }
}
