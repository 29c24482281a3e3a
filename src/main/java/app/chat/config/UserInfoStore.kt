package app.chat.config

import android.app.Application
import android.content.Context
import android.net.Uri
import android.widget.Checkable
import androidx.core.os.bundleOf
import app.config.ImConstants
import com.torlaren.lettercircle.App
import com.torlaren.lettercircle.model.LoginAccountBean
import com.torlaren.lettercircle.model.SimpleUserBean
import com.torlaren.lettercircle.ui.viewmodels.global.ImGlobalViewModel
import com.torlaren.lettercircle.ui.viewmodels.global.PersonGlobalBus
import com.torlaren.lettercircle.ui.viewmodels.request.SimpleUserViewModel
import io.rong.imkit.IMCenter
import io.rong.imkit.RongIM
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.UserInfo

/**
 * The app's hold on the IM: starts it, connects the logged-in user, opens private chats and keeps the user
 * records the chat screens show. The black list, the muted ("shield") conversations and the notification switch
 * of the logged-in user are kept here too, until clearUserInfo.
 */
object UserInfoStore {
    private const val PREFS = "im_user_store"
    private const val KEY_BLACK = "black_ids"
    private const val KEY_SHIELD = "shield_ids"
    private const val KEY_NOTIFY = "notify_switch"

    val instance: UserInfoStore
        get() = this

    /** The black list as the black-list screen pages it: every id at once. */
    val blackIds = BlackIds()

    private val unreadCallbacks = HashMap<String, () -> Unit>()

    private fun prefs() = App.getApp().getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /**
     * Starts the IM, lets it ask the server for the records of users it does not know yet, gives the official and
     * customer-service accounts their names, follows the black-list changes and connects a logged-in user.
     */
    fun init(app: Application, appKey: String) {
        RongImInitializer.init(app, appKey)
        RongIM.getInstance().setUserInfoProvider { userId ->
            SimpleUserViewModel().getSimpleUserSaveIm(userId)
            null
        }
        RongIM.getInstance().refreshUserInfoCache(
            UserInfo(ImConstants.systemTargetId, ImConstants.officialMessageTitle, Uri.parse(ImConstants.officialAvatarUrl))
        )
        RongIM.getInstance().refreshUserInfoCache(
            UserInfo(ImConstants.customerServiceTargetId, ImConstants.customerServiceTitle,
                Uri.parse(ImConstants.customerServiceAvatarUrl))
        )
        IMCenter.getInstance().addOnReceiveMessageListener { message, _ ->
            unreadCallbacks[message.targetId]?.invoke()
        }
        PersonGlobalBus.blackLiveData.observeForever { updateIds(KEY_BLACK, it.userId, it.black) }
        val token = LoginAccountBean.getInstance().im_token
        if (token.isNotEmpty()) {
            connect(token, app)
        }
    }

    /** Connects the logged-in user to the IM; success is told on ImGlobalViewModel.imConnectionSucLiveData. */
    fun connect(token: String, context: Context) {
        RongIMClient.getInstance().setCurrentUserId(LoginAccountBean.getInstance().user_id.toString())
        RongIMClient.connect(token, object : RongIMClient.ResultCallback<String>() {
            override fun onSuccess(userId: String) {
                ImGlobalViewModel.imConnectionSucLiveData.postValue(true)
            }

            override fun onError(e: RongIMClient.ErrorCode) {
                ImGlobalViewModel.imConnectionSucLiveData.postValue(false)
            }
        })
    }

    fun getConversationType(): Conversation.ConversationType = Conversation.ConversationType.PRIVATE

    /** Opens the chat with the user, titled with the name, connecting first if needed. */
    fun startPrivateChat(context: Context, userId: String, name: String) {
        if (RongIMClient.getInstance().currentConnectionStatus != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            connect(LoginAccountBean.getInstance().im_token, context)
        }
        RouteUtils.routeToConversationActivity(context, getConversationType(), userId, bundleOf("title" to name))
    }

    /** The callback runs for each message that arrives from the user. */
    fun setUnreadCallback(targetId: String, callback: () -> Unit) {
        unreadCallbacks[targetId] = callback
    }

    /** Keeps the user's name and avatar for the chat screens. */
    fun saveUser(user: SimpleUserBean) {
        RongIM.getInstance().refreshUserInfoCache(UserInfo(user.user_id.toString(), user.nick_name, Uri.parse(user.avatar)))
    }

    fun observeBlack(targetId: String, callback: (Boolean) -> Unit) {
        callback(ids(KEY_BLACK).contains(targetId))
    }

    fun observeShield(targetId: String, callback: (Boolean) -> Unit) {
        callback(ids(KEY_SHIELD).contains(targetId))
    }

    fun setShield(targetId: String, shield: Boolean) {
        updateIds(KEY_SHIELD, targetId, shield)
    }

    /** Shows on the switch whether the conversation is pinned. */
    fun bindTopSwitch(targetId: String, switch: Checkable) {
        switch.isChecked = IMCenter.getInstance().getConversation(getConversationType(), targetId)?.isTop ?: false
    }

    fun getNotifySwitch(callback: (Boolean) -> Unit) {
        callback(prefs().getBoolean(KEY_NOTIFY, true))
    }

    /** Keeps the switch; the callback is told whether it was kept. */
    fun setNotifySwitch(on: Boolean, callback: (Boolean) -> Unit) {
        callback(prefs().edit().putBoolean(KEY_NOTIFY, on).commit())
    }

    /** On logout: disconnects the IM and forgets this user's lists and switch. */
    fun clearUserInfo() {
        RongIMClient.getInstance().logout()
        prefs().edit().clear().apply()
    }

    private fun ids(key: String): Set<String> = prefs().getStringSet(key, emptySet()) ?: emptySet()

    private fun updateIds(key: String, id: String, add: Boolean) {
        val ids = ids(key).toMutableSet()
        if (add) ids.add(id) else ids.remove(id)
        prefs().edit().putStringSet(key, ids).apply()
    }

    class BlackIds {
        /** A black list kept on this device does not fail to load, so onError is not called. */
        fun fetch(onSuccess: (List<String>?) -> Unit, onError: () -> Unit) {
            onSuccess(ids(KEY_BLACK).toList())
        }
    }
}
