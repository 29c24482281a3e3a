/*
 * Conversation-list processor for the IM kit that supports only private chats and never groups
 * them. It removes the official system conversation from the list and posts it to a shared
 * LiveData instead.
 */
package app.chat.config

import android.content.Context
import app.config.ImConstants
import com.torlaren.lettercircle.ui.viewmodels.global.ImGlobalViewModel
import io.rong.imkit.config.DataProcessor
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Conversation.ConversationType

// 自定义数据处理器
class ConversationDataProcessor(val context: Context) : DataProcessor<Conversation> {
    companion object {
        private const val LOG_TAG = "MyDataProcessor"
    }

    override fun supportedTypes(): Array<ConversationType> {
        // 返回支持的会话类型
        return arrayOf(
            ConversationType.PRIVATE // 单聊
        )
    }

    /**
     * Returning false for every type keeps each conversation listed on its own rather than folded
     * into a group.
     */
    override fun isGathered(type: ConversationType?): Boolean {
        return false
    }

    /**
     * A null input list yields null; otherwise a new list without the system conversation is
     * returned.
     */
    override fun filtered(uiConversationList: List<Conversation>?): List<Conversation>? {
        return uiConversationList?.filter {
            // Only the official id is removed; the customer-service id stays in the list.
            val isPrivateChat = it.targetId != ImConstants.systemTargetId
            if (!isPrivateChat) {
                // Posted on every filtering pass that contains it; LiveData delivers only the
                // latest of several quick posts.
                ImGlobalViewModel.imSystemConversationLiveData.postValue(it)
            }
            isPrivateChat
        }?.toList()
    }
}
