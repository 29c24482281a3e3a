/*
 * Extends the IM conversation list with a header holding a help-center entry and an official
 * system conversation row. onViewCreated runs the base setup first, then adds the header, then
 * starts observing. Observation has to come after the header because the observer writes into
 * mSystemView, which the header sets. Tapping the help entry opens HelpActivity with
 * AppConfig.helpCenterUrl. Tapping the system row starts a private chat with
 * ImConstants.systemTargetId.
 */
package com.torlaren.lettercircle.ui.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.lifecycle.Observer

import app.config.ImConstants

import com.torlaren.im.view.SystemConversationView
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.config.AppConfig
import com.torlaren.lettercircle.ui.activity.HelpActivity
import com.torlaren.lettercircle.ui.viewmodels.global.ImGlobalViewModel

import app.chat.config.UserInfoStore

import io.rong.imkit.conversationlist.ConversationListFragment

/**
 * @Description : 消息列表
 */
class IConversationListFragment : ConversationListFragment() {

    /**
     * This is filled in by onAddHeaderView. Because it is nullable, the observer's safe call does
     * nothing if the view was not found.
     */
    private var mSystemView: SystemConversationView? = null

    private fun onAddHeaderView() {
        // The layout is inflated with no parent, so its layout params are set by hand: full width,
        // with height wrapping the content.
        val header = View.inflate(context, R.layout.message_top, null)
        val headerParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        header.layoutParams = headerParams
        // This id is taken from another module's R class, so the message_top layout is expected to
        // contain a view with that id.
        header.findViewById<LinearLayout>(com.oblelia.store.R.id.system_center)
            .setOnClickListener {
                HelpActivity.start(context, AppConfig.helpCenterUrl, "帮助中心")
            }
        mSystemView = header.findViewById(R.id.view_system)
        // The name and avatar are fixed here, and the conversation data is bound later by the
        // observer.
        mSystemView?.bindBaseInfo("官方消息", "https://assets.example/avatar/156653573398797107.png")
        mSystemView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                UserInfoStore.startPrivateChat(header.context, ImConstants.systemTargetId, "官方消息")
            }
        })
        addHeaderView(header)
    }

    private fun initViewModels() {
        // The owner is the view lifecycle. The observer is removed when this fragment's
        // view is destroyed.
        ImGlobalViewModel.imSystemConversationLiveData.observe(viewLifecycleOwner, Observer {
            // Each posted value rebinds the system row with the latest conversation data.
            mSystemView?.bindConversationData(it)
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The base list is set up by this call before the header is added.
        super.onViewCreated(view, savedInstanceState)
        onAddHeaderView()
        initViewModels()
    }
}
