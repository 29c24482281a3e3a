/*
 * Subclasses the library image plugin so that a tap checks the shared chat status singleton before
 * the picker opens. Banned, abnormal and limited states each show their own notice and stop. A
 * zero image flag shows an identity dialog. Only after all of these does a permission check run
 * the inherited click.
 */
package app.chat.plugin

import android.util.Log
import androidx.fragment.app.Fragment
import com.torlaren.lettercircle.helper.DialogHelper
import com.torlaren.lettercircle.model.ChatStatus
import com.torlaren.lettercircle.model.ChatStatusBean
import com.torlaren.lettercircle.permission.PermissionLimitManager
import com.torlaren.lettercircle.ui.dialog.IdentityDialog
import com.torlaren.lettercircle.ui.viewmodels.global.ImGlobalViewModel
import com.torlaren.libs.base.BaseManager
import io.rong.imkit.conversation.extension.RongExtension
import io.rong.imkit.conversation.extension.component.plugin.ImagePlugin

/**
 * 图片插件
 */
class ChatImagePlugin: ImagePlugin(){
    companion object{
        private const val TAG = "PicturePlugin"
    }
    override fun onClick(fragment: Fragment?, extension: RongExtension?, index: Int) {
        Log.e(TAG, "chatStatus:==>${ChatStatusBean.getInstance().getmChatStatus()}")
        // Posting an empty string only signals observers of the banned-timer stream; the value
        // itself carries nothing.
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
        // A value of 0 blocks the picker and shows the identity dialog instead.
        if (ChatStatusBean.getInstance().getCan_send_image_msg() == 0) {
            IdentityDialog().showDialog(fragment?.activity)
            return
        }
        // With a null fragment nothing happens; the base picker opens only from the callback
        // passed to checkSDK.
        fragment?.let {
            PermissionLimitManager.checkSDK(it.requireActivity(), {
                super.onClick(fragment, extension, index)
            })
        }

    }
}
