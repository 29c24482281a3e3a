/*
 * Adds an extra input-bar plugin whose tap runs the same status gate as the image plugin. A banned
 * status posts to the banned-timer stream, an abnormal one shows a toast, and a limited one shows
 * a VIP dialog, with the last two using the stored tips message. Any other status posts to a
 * separate global stream, and its observers decide what happens next.
 */
package app.chat.plugin

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.oblelia.store.R
import com.torlaren.lettercircle.helper.DialogHelper
import com.torlaren.lettercircle.model.ChatStatus
import com.torlaren.lettercircle.model.ChatStatusBean
import com.torlaren.lettercircle.ui.viewmodels.global.ImGlobalViewModel
import com.torlaren.libs.base.BaseManager
import io.rong.imkit.conversation.extension.RongExtension
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule

class ChatStatusPlugin : IPluginModule {
    override fun obtainDrawable(context: Context): Drawable? {
        return ContextCompat.getDrawable(
            context,
            R.drawable.rc_actionbar_spitleek_icon
        )
    }

    override fun onClick(fragment: Fragment?, extension: RongExtension?, index: Int) {
        if (ChatStatusBean.getInstance().getmChatStatus() == ChatStatus.BANNED) {
            ImGlobalViewModel.showBannedTimerLiveData.postValue("")
            return
        }
        if (ChatStatusBean.getInstance().getmChatStatus() === ChatStatus.UN_NORMAL) {
            BaseManager.showToast(
                fragment?.activity,
                ChatStatusBean.getInstance().tips_message
            )
            return
        } else if (ChatStatusBean.getInstance().getmChatStatus() === ChatStatus.LIMIT) {
            DialogHelper.showVipTipDialog(
                fragment?.activity,
                ChatStatusBean.getInstance().tips_message
            )
            return
        }

        // The empty string is only a trigger; observers of earthyLiveData decide what to show.
        ImGlobalViewModel.earthyLiveData.postValue("")

    }


    /**
     * The title is a fixed Chinese label and does not depend on the context, which may be null.
     */
    override fun obtainTitle(context: Context?): String {
        return "土味情话"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }
}
