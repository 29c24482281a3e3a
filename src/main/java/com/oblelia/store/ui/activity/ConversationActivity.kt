/*
 * Hosts a one-to-one chat screen built on the RongIM kit and decides, from a server check, whether
 * the user may send text or images to the target. The chat-permission result arrives through
 * view-model observers, which set mStatus and tipContent and copy both into the shared
 * ChatStatusBean singleton. The activity registers itself as the kit's message interceptor and
 * click listener, so every outgoing message passes through checkSendMessageState before it is
 * sent. Taps on a user portrait go through a 500 ms handler delay to tell single taps from double
 * taps.
 */
package com.oblelia.store.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.ImageButton
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.common.lib.base.ui.model.BaseResponse
import com.common.lib.kit.page.openPage
import com.oblelia.store.R
import com.torlaren.base.helper.ToastHelper
import com.torlaren.lettercircle.api.RequestCodes
import com.torlaren.lettercircle.helper.DialogHelper
import com.torlaren.lettercircle.helper.PageHelper
import com.torlaren.lettercircle.helper.VipUserHelper
import com.torlaren.lettercircle.helper.observeResponses
import com.torlaren.lettercircle.model.BannedStatusBean
import com.torlaren.lettercircle.model.ChatApplyBean
import com.torlaren.lettercircle.model.ChatStatus
import com.torlaren.lettercircle.model.ChatStatusBean
import com.torlaren.lettercircle.model.LoginAccountBean
import com.torlaren.lettercircle.ui.activity.LogoutActivity
import com.torlaren.lettercircle.ui.viewmodels.global.AppGlobalBus
import com.torlaren.lettercircle.ui.viewmodels.global.ImGlobalViewModel
import com.torlaren.lettercircle.ui.viewmodels.request.MessageRequestViewModel
import com.torlaren.libs.base.BaseViewXActivity
import app.annotations.LayoutTitle
import app.core.im.chat.ChatConfig
import app.chat.config.UserInfoStore
import app.common.util.PreferenceUtils
import app.common.util.SensitiveWordFilter
import app.config.ImConstants
import io.rong.imkit.IMCenter
import io.rong.imkit.MessageInterceptor
import io.rong.imkit.RongIM
import io.rong.imkit.config.ConversationClickListener
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import io.rong.imlib.model.UserInfo
import io.rong.message.ImageMessage
import io.rong.message.TextMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@LayoutTitle(R.layout.conversation)
class ConversationActivity : BaseViewXActivity(), View.OnClickListener, ConversationClickListener,
    MessageInterceptor {

    /**
     * Time of the last portrait tap; 0 means no tap is waiting, because the delayed runnable
     * resets it to 0 after it runs.
     */
    private var mClickTime: Long = 0
    /**
     * Starts as UN_NORMAL, so checkSendMessageState blocks every message until a check result sets
     * another status.
     */
    private var mStatus = ChatStatus.UN_NORMAL
    private var isDoubleFlag = false  //是否双击拍摄
    private var tipContent: String? = null
    /**
     * Set from already_record_number on each check result and lowered by one in the unread
     * callback registered in initImListener.
     */
    private var remainingNumber = 0
    /**
     * Last special-flag response; the banned dialogs cast its data to BannedStatusBean.
     */
    private var mResponse: BaseResponse<*>? = null
    /**
     * Empty when the "targetId" extra is missing; every later request and callback is keyed by
     * this value.
     */
    private var tagerId :String= ""
    private var tagerName :String = ""
    private val mMessageRequestViewModel: MessageRequestViewModel by viewModels()


    override fun initData() {
        tagerName = intent.getStringExtra("title")?:""
        tagerId = intent.getStringExtra("targetId")?:""
        Log.e(TAG, "tagerId==>$tagerId")
        Log.e(TAG, "tagerName==>$tagerName")

        setToolbarTitle(tagerName)

        // System conversations hide the settings icon and the tip banner. Other conversations show
        // both, and after 5000 ms the banner slides up by its own height, out of view.
        if (ImConstants.isSystemConversation(tagerId)) {
            setupRightImage { it.isVisible = false }
            findViewById<RelativeLayout>(R.id.rl_tip_chat).isVisible = false
        } else {
            setupRightImage {
                it.visibility = View.VISIBLE
                it.setImageResource(R.drawable.ic_setting)
                it.setOnClickListener(this)
            }
            findViewById<RelativeLayout>(R.id.rl_tip_chat).isVisible = true
            Handler().postDelayed({ findViewById<RelativeLayout>(R.id.rl_tip_chat).animate().translationY(
                    -findViewById<RelativeLayout>(R.id.rl_tip_chat).height.toFloat()
            ) }, 5000)
        }
        findViewById<ImageButton>(R.id.toolbar_back).setOnClickListener { finish() }
        // Builds the keyword trie before any outgoing text is checked against it in
        // checkSendMessageState.
        SensitiveWordFilter.initTrie();

        // Listeners are registered before the permission request goes out, so sends made before
        // the reply still reach the interceptor and are blocked by the initial UN_NORMAL status.
        initImListener()
        showPrivateChatTip()
        mMessageRequestViewModel.checkCanInitiateChat(tagerId)
        configViewModel.requestConfig(tagerId)
    }

    override fun initViewModels() {
        super.initViewModels()
        AppGlobalBus.remarkLiveData.observe(this) { remark ->
            setupTitleView { it.text = remark.nickName }
        }

        mMessageRequestViewModel.apply {
            takeShot.observe(this@ConversationActivity) {}
            checkCanInitiateChat.observe(this@ConversationActivity) { entity ->
                setupTitleView { it.text = entity.nick_name }
                remainingNumber = entity.already_record_number

                // Images are allowed when the server sets can_send_image_msg to 1 or the user is a
                // high VIP; otherwise the status becomes LIMIT_IMG, which blocks only image
                // messages.
                mStatus = if (entity.can_send_image_msg == 1 || VipUserHelper.isHighVip()) {
                    ChatStatus.NORMAL
                } else {
                    tipContent = entity.tips_message
                    ChatStatus.LIMIT_IMG
                }

                // The singleton receives both the raw entity and the derived status, so other
                // screens can read the same chat state.
                ChatStatusBean.getInstance().copyData(entity)
                ChatStatusBean.getInstance().setmChatStatus(mStatus)


                // If the IM connection is in the user-blocked state, it reconnects with the stored
                // login token after each successful check.
                val currentStatus = RongIMClient.getInstance().currentConnectionStatus
                if (currentStatus == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONN_USER_BLOCKED) {
                    UserInfoStore.connect(LoginAccountBean.getInstance().im_token, this@ConversationActivity)
                }
            }

            // mResponse is assigned before dealCheckState runs because its banned branch reads
            // mResponse rather than its own argument.
            checkCanInitiateChatSpec.observe(this@ConversationActivity) { response ->
                mResponse = response
                dealCheckState(response)
            }
            // A failed check sets UN_NORMAL, so every later send shows the error text as a toast
            // and is not sent.
            checkCanInitiateChatError.observe(this@ConversationActivity) { response ->
                tipContent = response.flagString
                mStatus = ChatStatus.UN_NORMAL
                Log.e(TAG, "checkCanInitiateChatError==>$mStatus")
                ChatStatusBean.getInstance().setmChatStatus(mStatus)
                ChatStatusBean.getInstance().tips_message = tipContent
            }

            observeResponses(this@ConversationActivity)
        }

        ImGlobalViewModel.apply {
            // Each of these global events either sends a request for this target, starts a new
            // permission check or shows a dialog; the banned dialog appears only if a special-flag
            // response has been stored.
            earthyLiveData.observe(this@ConversationActivity) { mMessageRequestViewModel.loveWords(tagerId) }
            bannedTimerLiveData.observe(this@ConversationActivity) {
                mMessageRequestViewModel.checkCanInitiateChat(tagerId)
            }
            showBannedTimerLiveData.observe(this@ConversationActivity) {
                mResponse?.let { DialogHelper.showBannedTimerDialog(this@ConversationActivity, it.data as BannedStatusBean) }
            }
            showVipLiveData.observe(this@ConversationActivity) { openVipDialog(tipContent) }
        }

        AppGlobalBus.vipLiveData.observe(this) { mMessageRequestViewModel.checkCanInitiateChat(tagerId) }
    }

    /**
     * Returning true tells the kit the portrait tap was handled here, so its default action does
     * not run.
     */
    override fun onUserPortraitClick(context: Context?, conversationType: Conversation.ConversationType?, userInfo: UserInfo?, targetId: String?): Boolean {
        handleUserPortraitClick(userInfo)
        return true
    }

    /**
     * Returning true stops the kit from sending the message; false lets it go out.
     */
    override fun interceptOnSendMessage(message: Message?) = checkSendMessageState(message)

    /**
     * The remaining interceptor and click callbacks return false, leaving the kit's default
     * handling in place.
     */
    override fun interceptReceivedMessage(p0: Message?, p1: Int, p2: Boolean, p3: Boolean) = false

    override fun interceptOnSentMessage(p0: Message?) = false

    override fun interceptOnInsertIncomingMessage(
        conversationType: Conversation.ConversationType?,
        targetId: String?,
        senderUserId: String?,
        receivedStatus: Message.ReceivedStatus?,
        content: MessageContent?,
        sentTime: Long
    ) = false

    override fun interceptOnInsertOutgoingMessage(
        conversationType: Conversation.ConversationType?,
        targetId: String?,
        sentStatus: Message.SentStatus?,
        content: MessageContent?,
        sentTime: Long
    ) = false

    override fun onUserPortraitLongClick(p0: Context?, p1: Conversation.ConversationType?, p2: UserInfo?, p3: String?) = false

    override fun onReadReceiptStateClick(p0: Context?, p1: Message?) = false

    override fun onMessageLongClick(p0: Context?, p1: View?, p2: Message?) = false

    override fun onMessageLinkClick(p0: Context?, p1: String?, p2: Message?) = false

    override fun onMessageClick(p0: Context?, p1: View?, p2: Message?) = false

    override fun onClick(v: View?) {
        PageHelper.openChatSettingPage(this, tagerId)
    }

    /**
     * Pending portrait runnables are removed and the kit's global listeners and interceptor are
     * cleared, so they stop calling back into this activity once it is destroyed.
     */
    override fun onDestroy() {
        mHandler.removeCallbacks(onUserPortraitClickRunnable)
        RongIM.setConversationClickListener(null)
        RongIM.getInstance().setMessageInterceptor(null)
        RongIMClient.setTypingStatusListener(null)
        super.onDestroy()

    }

    /**
     * Typing callbacks may arrive off the main thread; the launch switches to Dispatchers.Main
     * before touching the title view.
     */
    private fun setTitle(title: String?) {
        GlobalScope.launch {
            withContext(Dispatchers.Main) {
                setupTitleView { it.text = title }
            }
        }
    }

    private fun openVipDialog(content: String?) {
        DialogHelper.showVipTipDialog(this, content)
    }

    /**
     * Returns true only for statuses other than LIMIT, BANNED and UN_NORMAL. LIMIT opens the VIP
     * dialog, UN_NORMAL shows a toast and BANNED returns false without showing anything.
     */
    private fun checkCanTakeShot(): Boolean {
        when(mStatus) {
            ChatStatus.LIMIT -> {
                openVipDialog(tipContent)
            }

            ChatStatus.BANNED -> {
            }

            ChatStatus.UN_NORMAL -> {
                ToastHelper.showShortToast(tipContent + "")
            }

            else -> return true
        }

        return false
    }

    /**
     * The "chat_tip" preference is set right after the dialog is shown, so the dialog appears once
     * per install.
     */
    private fun showPrivateChatTip() {
        val isPrivateChatTip = PreferenceUtils.getPreference(this, "chat_tip", false) as Boolean
        if (!isPrivateChatTip) {
            DialogHelper.showPrivateChatTip(this)
            PreferenceUtils.putPreference(this, "chat_tip", true)
        }
    }

    private fun initImListener() {
        // The three callbacks set the title to typing, speaking, or back to the target's name.
        ChatConfig.setupTitleCallbacks(
            tagerId,
            { setTitle("对方正在输入") },
            { setTitle("对方正在讲话") },
            { setTitle(tagerName) }
        )
        RongIM.setConversationClickListener(this)
        IMCenter.getInstance().setMessageInterceptor(this)

        UserInfoStore.setUnreadCallback(tagerId) {
            remainingNumber -= 1
        }
    }


    /**
     * LIMIT_IMG blocks only image messages; in that status a text message falls through to the
     * else branch and is checked like a normal one.
     */
    private fun checkSendMessageState(message: Message?):Boolean {
        if (mStatus == ChatStatus.LIMIT_IMG && message?.content is ImageMessage) {
            ToastHelper.showShortToast(tipContent.toString())
            return true
        }

        when(mStatus) {
            ChatStatus.LIMIT -> {
                openVipDialog(tipContent)
                return true
            }

            ChatStatus.BANNED -> {
                //弹提框
                mResponse?.let {
                   DialogHelper.showBannedTimerDialog(this, it.data as BannedStatusBean)
                }
                return true
            }

            ChatStatus.UN_NORMAL -> {
                ToastHelper.showShortToast(tipContent + "")
                return true
            }

            else -> {
                // 判断消息是否为文本类型
                val msg = (message?.content as? TextMessage) ?: return false
                // Non-text content, such as an image in NORMAL status, is not checked here and is
                // sent unchanged.
                val messageTxt = msg.content

                //退出
                if (messageTxt.contains("注销") && ImConstants.isSystemConversation(tagerId)) {
                    openPage(LogoutActivity::class.java)
                    return true
                }

                // A message with a keyword is only inserted into the local history, marked SENT,
                // and return true stops it from being sent, so it never leaves the device. The
                // insert callbacks do nothing.
                if (SensitiveWordFilter.containsKeyword(msg.content)) {
                    // 只在本地插入该消息，不发送
                    RongIM.getInstance().insertOutgoingMessage(
                        Conversation.ConversationType.PRIVATE,
                        tagerId,
                        Message.SentStatus.SENT,
                        msg,
                        object : RongIMClient.ResultCallback<Message>() {
                            override fun onSuccess(p0: Message?) {
                            }

                            override fun onError(p0: RongIMClient.ErrorCode?) {
                            }

                        }
                    )
                    return true
                } else {
                    // Otherwise matched words are replaced with "***" in the message object
                    // itself, and return false lets the kit send the changed text.
                    msg.content = SensitiveWordFilter.replaceWords(msg.content, "***")
                }
            }
        }

        return false
    }

    /**
     * tipContent is always replaced. Only flag 49 and bannedFlag change mStatus; 507 and 506
     * show dialogs and leave the status as it was.
     */
    private fun dealCheckState(response: BaseResponse<*>) {
        tipContent = response.getFlagString()
        // Any flag not listed here leaves mStatus unchanged, but the current status and the new
        // tip text are still written to ChatStatusBean below.
        when (response.flag) {
            49 -> {
                mStatus = ChatStatus.LIMIT
            }
            RequestCodes.bannedFlag -> {
                mStatus = ChatStatus.BANNED
                Log.e(TAG, "NET_TIME_TIMER==>$mStatus")
                //显示封禁时间弹框,并封禁
                mResponse?.let {
                    DialogHelper.showBannedTimerDialog(this, it.data as BannedStatusBean)
                }
            }

            507 -> {
                val data = response.getData() as ChatApplyBean
                DialogHelper.showChatStateDialog(this, response.getFlagString(), data.apply_status, tagerId)
            }
            506 -> {
                DialogHelper.showSimpleTipDialog(this@ConversationActivity, response.getFlagString()) { finish() }
            }
        }

        ChatStatusBean.getInstance().setmChatStatus(mStatus)
        ChatStatusBean.getInstance().tips_message = tipContent

    }

    private fun handleUserPortraitClick(userInfo: UserInfo?) {
        // Taps on the system account or the current user are ignored. If a tap is still waiting,
        // mClickTime is non-zero and the new tap counts as a double. Example: taps at 0 ms and 300
        // ms set isDoubleFlag on the second tap, and the runnable moves to 800 ms and takes a
        // shot. A single tap runs the runnable at 500 ms and opens the detail page.
        if (!ImConstants.isSystemConversation(userInfo?.userId) && !VipUserHelper.isCurrentUser(userInfo?.userId)) {
            isDoubleFlag = mClickTime != 0L
            mHandler.removeCallbacks(onUserPortraitClickRunnable)
            mHandler.postDelayed(onUserPortraitClickRunnable, 500)
            mClickTime = System.currentTimeMillis() //每次点击时，更新上一次点击的时间
        }
    }

    /**
     * Acts on the conversation's tagerId, not on the tapped portrait's userId.
     */
    private val onUserPortraitClickRunnable =  Runnable {
        //执行双击 或者 单击操作
        val targetId = tagerId

        if (isDoubleFlag) {
            mMessageRequestViewModel.takeShot(targetId)
            isDoubleFlag = false
        } else if (targetId != ImConstants.systemTargetId && !VipUserHelper.isCurrentUser(targetId)) {
            PageHelper.openPersonDetailPageCheck(this, targetId)
            isDoubleFlag = false
        }

        // Resetting to 0 ends the tap window, so the next tap counts as a first tap.
        mClickTime = 0
    }

    @SuppressLint("HandlerLeak")
    private val mHandler: Handler = PortraitHandler()

    private class PortraitHandler : Handler() {
        override fun handleMessage(msg: android.os.Message) {
            super.handleMessage(msg)
        }
    }

    companion object {
        private const val TAG = "ConversationActivity"
    }

}
