/*
 * Shows one system conversation row: avatar, name, latest message text, unread badge and time. The
 * constructor inflates the layout, looks up its child views and adds it to this frame. Callers
 * then use bindBaseInfo for name and avatar, and bindConversationData for each conversation
 * update.
 */
package com.torlaren.im.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.common.lib.kit.util.TimeUtil
import com.oblelia.store.R
import com.torlaren.libs.kit.glide.ImageUtil
import com.torlaren.libs.widget.CircleImageView
import io.rong.imlib.model.Conversation
import io.rong.message.TextMessage

class SystemConversationView : FrameLayout {
    private val mView: View

    private var mAvatarView: CircleImageView? = null
    private var mUnReadView: TextView? = null
    private var mNameView: TextView? = null
    private var mContentView: TextView? = null
    private var mTimeView: TextView? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Inflated without a parent, so the root's layout attributes are ignored, and addView
        // gives it this frame's default layout params.
        mView = LayoutInflater.from(context).inflate(R.layout.view_system_conversation, null)
        // Must run after mView is assigned, since the child lookups search inside it.
        initViewConfig()
        addView(mView)
    }

    /**
     * 初始化View配置
     */
    private fun initViewConfig() {
        mAvatarView = mView.findViewById(R.id.img_system_avatar)
        mUnReadView = mView.findViewById(R.id.tv_system_unread)
        mNameView = mView.findViewById(R.id.tv_system_name)
        mContentView = mView.findViewById(R.id.tv_system_content)
        mTimeView = mView.findViewById(R.id.tv_system_time)

    }

    /**
     * 基础信息
     */
    fun bindBaseInfo(name: String, avatar: String) {
        mAvatarView?.let {
            ImageUtil.displayImageNoCrop(avatar, it)
        }
        mNameView?.let {
            it.text = name
        }
    }

    /**
     * 会话数据
     */
    fun bindConversationData(conv: Conversation) {
        // Only a text message updates the content line. For any other latest-message type, the
        // previously shown text is kept.
        if (conv.latestMessage is TextMessage) {
            mContentView?.let {
                it.text = (conv.latestMessage as TextMessage).content
            }
        }
        // The badge is hidden when the count is zero or below.
        mUnReadView?.let {
            it.visibility = if (conv.unreadMessageCount > 0) View.VISIBLE else View.GONE
        }
        // Counts above 99 are capped, so 150 shows "99+" and 42 shows "42".
        mUnReadView?.let {
            it.text = if (conv.unreadMessageCount <= 0) {
                ""
            } else if (conv.unreadMessageCount > 99) {
                "99+"
            } else {
                conv.unreadMessageCount.toString()
            }
        }
        mTimeView?.let {
            // The received time is passed as the decimal string of its numeric value.
            it.text = TimeUtil.getTimeStateNew(conv.receivedTime.toString())
        }
    }


}
