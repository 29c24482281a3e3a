/*
 * Chooses the chat extension setup for each conversation from the activity intent's "targetId"
 * extra. The system and customer-service ids get ChatExtensionConfig(false), and every other id
 * gets ChatExtensionConfig(true). The choice is written to the shared RongExtensionManager
 * singleton before the base view setup runs, so it also applies to later users of that manager.
 * After that the id is logged and the rc_extension view is made visible.
 */
package com.torlaren.lettercircle.ui.fragment

import android.os.Bundle
import android.util.Log
import android.view.View

import app.chat.config.ChatExtensionConfig
import app.config.ImConstants

import com.torlaren.lettercircle.R

import io.rong.imkit.conversation.ConversationFragment
import io.rong.imkit.conversation.extension.RongExtension
import io.rong.imkit.conversation.extension.RongExtensionManager

/**
 * @Description : 重写ConversationFragment
 */

class IConversationFragment : ConversationFragment() {
    companion object {
        private const val TAG = "IConversationFragment"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing extra gives null. That matches neither id unless the id is also null, so it
        // lands in the enabled branch.
        val targetId = requireActivity().intent.getStringExtra(
                "targetId"
        )
        if (targetId.equals(ImConstants.systemTargetId)) {
            RongExtensionManager.getInstance().extensionConfig =
                    ChatExtensionConfig(false)
        } else if (targetId.equals(ImConstants.customerServiceTargetId)) {
            RongExtensionManager.getInstance().extensionConfig =
                    ChatExtensionConfig(false)
        } else {
            RongExtensionManager.getInstance().extensionConfig =
                    ChatExtensionConfig(true)
        }
        // The config is assigned before this call, so the base fragment's setup already has the
        // chosen setting.
        super.onViewCreated(view, savedInstanceState)
        Log.e(TAG, "targetId==>$targetId")
        if (targetId.equals(ImConstants.systemTargetId)) {
            Log.e(TAG, "系统消息")
            val rongExtension = view.findViewById<RongExtension>(R.id.rc_extension)
            rongExtension.visibility = View.VISIBLE
        } else {
            Log.e(TAG, "其他消息")
            val rongExtension = view.findViewById<RongExtension>(R.id.rc_extension)
            rongExtension.visibility = View.VISIBLE
        }
    }
}
