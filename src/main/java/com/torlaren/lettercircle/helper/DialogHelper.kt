/*
 * Gathers the app's dialog entry points in one singleton: each public method picks a dialog class,
 * fills in text or data, and shows it on the given activity or on its supportFragmentManager. Most
 * yes/no prompts go through showTipDialog, which wraps one caller-supplied DialogButtonClick in
 * two ConfirmListener adapters, so ConfirmDialog's two buttons reach positiveButtonClick and
 * negativeButton. Methods that take lambdas pass through small private DialogButtonClick
 * subclasses that call the base method first and then the lambda. The permission methods only
 * compose a heading and an explanation and hand them to PermissionTipDialog. Nothing is stored
 * between calls: each call builds its own dialog, except where a dialog class supplies its own
 * instance accessor.
 */
package com.torlaren.lettercircle.helper

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.common.lib.kit.manager.AppStackManager
import com.common.lib.kit.view.dialog.DialogButtonClick
import com.common.lib.kit.view.dialog.DialogOptionClick
import com.torlaren.lettercircle.config.AppConfig
import com.torlaren.lettercircle.model.BannedStatusBean
import com.torlaren.lettercircle.model.GreetBean
import com.torlaren.lettercircle.ui.dialog.AgreementDialog
import com.torlaren.lettercircle.ui.dialog.AgreementDialog2
import com.torlaren.lettercircle.ui.dialog.AgreementDialog3
import com.torlaren.lettercircle.ui.dialog.AvatarDialog
import com.torlaren.lettercircle.ui.dialog.BannedTimerDialog
import com.torlaren.lettercircle.ui.dialog.ChatStateDialog
import com.torlaren.lettercircle.ui.dialog.ChatStateDialogClickListener
import com.torlaren.lettercircle.ui.dialog.CommonDialog
import com.torlaren.lettercircle.ui.dialog.CommonDialogClickListener
import com.torlaren.lettercircle.ui.dialog.CommonTipDialog2
import com.torlaren.lettercircle.ui.dialog.CommonTipXDialog
import com.torlaren.lettercircle.ui.dialog.ConfirmDialog
import com.torlaren.lettercircle.ui.dialog.ConfirmListener
import com.torlaren.lettercircle.ui.dialog.ConfirmListener2
import com.torlaren.lettercircle.ui.dialog.EvaluateDialog
import com.torlaren.lettercircle.ui.dialog.GreetDialog
import com.torlaren.lettercircle.ui.dialog.LableCreateDialog
import com.torlaren.lettercircle.ui.dialog.LogoutDialog
import com.torlaren.lettercircle.ui.dialog.PermissionTipDialog
import com.torlaren.lettercircle.ui.dialog.SimpleTipDialog
import com.torlaren.lettercircle.ui.dialog.VipTipDialog

object DialogHelper {
    /**
     * vip开通弹窗
     * @param tipContent 提示内容
     */
    fun showVipTipDialog(context: Activity?, tipContent: String? = null) {
        // A null activity shows nothing. Otherwise the dialog uses custom labels, and its positive
        // callback opens the VIP page through OpenVipClick; the other button keeps only the base
        // DialogButtonClick behaviour.
        context?.let { act ->
            showTipDialog(
                context, "温馨提示", tipContent, "再等一等", "开通会员", OpenVipClick(act)
            )
        }
    }

    private class OpenVipClick(private val activity: Activity) : DialogButtonClick() {
        override fun positiveButtonClick() {
            // Calls the base implementation first, so whatever DialogButtonClick does by default
            // still runs before the navigation.
            super.positiveButtonClick()

            //跳转开通vip页面
            PageHelper.openVipPage(activity)
        }
    }

    /**
     *vip即将到期弹窗
     * day 到期剩余天数
     */
    fun showVipRenewDialog(context: FragmentActivity?, day: Int) {
        // The message depends on day. A value of 0 gives the already-expired text; any other value
        // is interpolated as is, so 3 gives "您的VIP还有3天到期…".
        context?.let { act ->
            showTipDialog(
                context,
                "VIP到期提醒",
                if (day == 0) {
                    "您的VIP已经到期了，是否立即去续费"
                } else "您的VIP还有${day}天到期，是否去续费",
                "取消",
                "去续费",
                VipRenewClick(act)
            )
        }
    }

    /**
     * Behaves like OpenVipClick but is typed to FragmentActivity, to match showVipRenewDialog's
     * parameter.
     */
    private class VipRenewClick(private val activity: FragmentActivity) : DialogButtonClick() {
        override fun positiveButtonClick() {
            super.positiveButtonClick()

            //跳转开通vip页面
            PageHelper.openVipPage(activity)
        }
    }

    /**
     * 展示vip开通弹窗
     */
    fun showVipTipDialog2(context: FragmentActivity, tipContent: String? = null) {
        // Unlike showVipTipDialog, this path uses the fragment-based VipTipDialog. The text
        // travels under the "data" argument key, and the dialog must read it back with that same
        // key.
        val vipTipDialog = VipTipDialog()
        val bundle = Bundle()
        bundle.putString("data", tipContent)
        vipTipDialog.arguments = bundle
        vipTipDialog.show(context.supportFragmentManager, "VipTipDialog")
    }

    /**
     * 展示退出弹窗
     */
    fun showLogoutDialog(context: Activity?, mDialogButtonClick: DialogButtonClick? = null) {
        // Leaves leftContent and rightContent null, so showTipDialog skips setButtonText and
        // ConfirmDialog keeps its own default button labels.
        showTipDialog(context, "是否退出", "真的忍心要离开吗？", mDialogButtonClick = mDialogButtonClick)
    }

    /**
     * 确定退出完善信息弹窗
     */
    fun showThresholdBackTipDialog(context: Activity?, mDialogButtonClick: DialogButtonClick? = null) {
        // Both labels are non-null here, so showTipDialog applies them through setButtonText. The
        // caller's click receives both button events unchanged.
        showTipDialog(
            context,
            "温馨提示",
            "还差一步即可来聊，确定要放弃吗？",
            "确定",
            "取消",
            mDialogButtonClick
        )
    }

    /**
     * 编辑资料返回弹窗
     */
    fun showEditBackDialog(context: FragmentActivity?, rightAction: () -> Unit = {}) {
        // No button labels are given, so the defaults are used. Only the positive callback runs
        // rightAction, through RightActionClick.
        showTipDialog(
            context,
            "还未保存",
            "确定要退出吗?",
            mDialogButtonClick = RightActionClick(rightAction)
        )
    }

    /**
     * 个人主页拉黑弹窗
     */
    fun showPersonBlackDialog(context: Activity?, mDialogButtonClick: DialogButtonClick? = null) {

        // Default labels are used. The caller's click gets both button events as they are.
        showTipDialog(context, "是否拉黑", "真的要拉黑对方吗？", mDialogButtonClick = mDialogButtonClick)
    }

    /**
     * 个人主页屏蔽弹窗
     */
    fun showPersonShieldDialog(
        context: FragmentActivity?,
        rightAction: () -> Unit = {},
    ) {
        // Both custom labels are passed, so they replace the defaults. ShieldClick runs
        // rightAction only from the positive callback.
        showTipDialog(
            context,
            "是否屏蔽对方？",
            "屏蔽对方后将不再展示对方信息和动态",
            "取消",
            "屏蔽对方",
            ShieldClick(rightAction)
        )
    }

    /**
     * Has the same shape as RegisterClick and RightActionClick: base positiveButtonClick first,
     * then the lambda. negativeButton is inherited unchanged.
     */
    private class ShieldClick(private val rightAction: () -> Unit) : DialogButtonClick() {
        override fun positiveButtonClick() {
            super.positiveButtonClick()

            rightAction()
        }
    }

    /**
     * 清除缓存弹窗
     */
    fun showClearCacheDialog(context: Activity?, mDialogButtonClick: DialogButtonClick? = null) {

        showTipDialog(context, "是否清除缓存", "真的要清除缓存吗？", mDialogButtonClick = mDialogButtonClick)
    }

    /**
     * 聊天状态弹窗
     */
    fun showChatStateDialog(
        context: FragmentActivity?,
        content: String?,
        status: Int,
        tagerId: String
    ) {
        // A null activity skips everything. The callback captures the non-null act, so onSure can
        // navigate from it and onCancel can finish it.
        context?.let { act ->
            ChatStateDialog.instance
                .initConfig(content, status, ChatStateCallback(act, content, status, tagerId))
                .showDialog(context)
        }
    }

    /**
     * Adapts ChatStateDialog's two buttons. Confirming navigates according to status, and
     * cancelling closes the hosting activity. Only status and tagerId steer what happens.
     */
    private class ChatStateCallback(
        private val activity: FragmentActivity,
        private val content: String?,
        private val status: Int,
        private val tagerId: String
    ) : ChatStateDialogClickListener {


        override fun onSure() {
            // Only status values 0 and 503 lead anywhere. For any other status, onSure does
            // nothing and the activity stays open.
            when (status) {
                0 -> {
                    PageHelper.openFriendApplyPage(activity, tagerId)
                }
                503 -> {
                    // tagerId identifies whose detail page to open (and, for 0, whom to ask).
                    PageHelper.openPersonDetailPageCheck(activity, tagerId)
                }
            }
        }

        override fun onCancel() {
            // Cancelling finishes the activity that showed the dialog, not just the dialog.
            activity.finish()
        }
    }

    /**
     * 选项弹窗
     */
    fun showOptionDialog(
        context: Activity? = null,
        options: List<String>? = null,
        mDialogOptionClick: DialogOptionClick? = null
    ) {
        // CommonDialog receives the options list as is, and the index it reports is passed
        // straight through. Position therefore refers to that list's order, and a null context
        // shows nothing.
        context?.let { act ->
            CommonDialog.newInstance()
                .initConfig(options, OptionSelectCallback(options, mDialogOptionClick))
                .showDialog(context)
        }
    }

    /**
     * Forwards only the clicked index. A null click turns every selection into a no-op.
     */
    private class OptionSelectCallback(
        private val list: List<String>?,
        private val click: DialogOptionClick?,
    ) : CommonDialogClickListener {
        override fun onItemClick(position: Int) {
            click?.dialogOptionClick(position)
        }
    }


    /**
     * 举报拉黑弹窗
     */
    fun showReportBlackDialog(context: Activity?, mDialogOptionClick: DialogOptionClick? = null) {
        // The option lists come from AppConfig. The three report methods differ only in which list
        // they pass, so each index in the caller's DialogOptionClick means whatever that list
        // holds at the position.
        showOptionDialog(context, AppConfig.otherPostOptions, mDialogOptionClick)
    }

    /**
     * 举报拉黑弹窗（自己）
     */
    fun showReportBlackIsMineDialog(context: Activity?, mDialogOptionClick: DialogOptionClick? = null) {
        showOptionDialog(context, AppConfig.ownPostOptions, mDialogOptionClick)
    }

    /**
     * 个人主页举报拉黑弹窗
     */
    fun showPersonReportBlackDialog(context: Activity?, mDialogOptionClick: DialogOptionClick? = null) {
        showOptionDialog(context, AppConfig.otherUserOptions, mDialogOptionClick)
    }

    /**
     * 注册选择性别弹窗
     */
    fun showRegisterSexDialog(context: FragmentActivity?, mDialogButtonClick: DialogButtonClick?) {

        // Confirming this notice runs the given click's positive action.
        showSimpleTipDialog(context, "选择性别并注册后将无法修改", sureAction = { mDialogButtonClick?.positiveButtonClick() })
    }

    /**
     * 上传头像弹窗
     */
    fun showRegisterAvatarDialog(context: Activity?, mDialogButtonClick: DialogButtonClick? = null) {

        // Both labels are set, so they replace the defaults. The caller's click receives both
        // button events unchanged.
        showTipDialog(context, "温馨提示", "您的头像还未上传，是否立即上传？", "跳过", "去上传", mDialogButtonClick)
    }

    /**
     * 该手机号未注册提示弹窗
     */
    fun showNoRegisterDialog(
        context: FragmentActivity?,
        rightAction: () -> Unit = {},
    ) {

        // Follows the same pattern as showPersonShieldDialog: custom labels, with rightAction run
        // only from the positive callback via RegisterClick.
        showTipDialog(
            context,
            "温馨提示",
            "该手机号尚未注册，是否立即注册?",
            "取消",
            "注册",
            RegisterClick(rightAction)
        )
    }

    private class RegisterClick(private val rightAction: () -> Unit) : DialogButtonClick() {
        override fun positiveButtonClick() {
            super.positiveButtonClick()

            rightAction()
        }
    }

    /**
     *隐私声明弹窗
     */
    fun showAgreementDialog(
        context: FragmentActivity,
        sureAction: () -> Unit = {},
        cancelAction: () -> Unit = {},
    ) {
        val manager = context.supportFragmentManager
        // AgreementDialog is shown through its own static showDialog on this manager.
        // AgreementButtonClick turns the dialog's positive and negative events into sureAction and
        // cancelAction.
        AgreementDialog.showDialog(manager, AgreementButtonClick(sureAction, cancelAction))
    }

    /**
     * Unlike the single-lambda clicks, this one overrides both callbacks. Each calls the base
     * method before its lambda.
     */
    private class AgreementButtonClick(
        private val sureAction: () -> Unit,
        private val cancelAction: () -> Unit
    ) : DialogButtonClick() {
        override fun positiveButtonClick() {
            super.positiveButtonClick()

            sureAction()
        }

        override fun negativeButton() {
            super.negativeButton()

            cancelAction()
        }
    }

    /**
     * 隐私声明弹窗，取消后依次展示再次确认的弹窗
     * @param sureAction 确定操作
     */
    fun showPrivateAgreementDialog(
        context: FragmentActivity,
        sureAction: () -> Unit = {},
    ) {
        // Declining starts a chain. Cancel on AgreementDialog opens AgreementDialog2, whose
        // positive button restarts this whole method and whose negative button opens
        // AgreementDialog3. AgreementDialog3's positive button restarts again, and its negative
        // button finishes every activity. sureAction is only wired to the first dialog's positive
        // button, so it runs only when AgreementDialog itself is accepted.
        showAgreementDialog(context, sureAction = sureAction, cancelAction = {
            AgreementDialog2.showDialog(
                context.supportFragmentManager,
                object : DialogButtonClick() {
                    override fun positiveButtonClick() {
                        super.positiveButtonClick()
                        // Each restart shows a fresh AgreementDialog. Nothing limits how many
                        // times the user can go through declining and reopening.
                        showPrivateAgreementDialog(context, sureAction = sureAction)
                    }

                    override fun negativeButton() {
                        super.negativeButton()

                        AgreementDialog3.showDialog(
                            context.supportFragmentManager,
                            object : DialogButtonClick() {
                                override fun positiveButtonClick() {
                                    super.positiveButtonClick()
                                    showPrivateAgreementDialog(context, sureAction = sureAction)
                                }

                                override fun negativeButton() {
                                    super.negativeButton()
                                    // The final refusal ends the whole activity stack through
                                    // AppStackManager, not just the dialog.
                                    AppStackManager.finishAllActivity()
                                }
                            })
                    }
                })
        })
    }

    /**
     * 简单提示弹窗
     */
    fun showSimpleTipDialog(
        context: Activity? = null,
        content: String? = null,
        sureAction: () -> Unit = {},
    ) {
        // CommonTipDialog2 receives content both as its text and inside the callback. From here,
        // confirm runs sureAction, and no cancel hook is supplied.
        context?.let { act ->
            CommonTipDialog2.newInstance().setContent(content, SimpleTipCallback(content, sureAction))
                .showDialog(context)
        }
    }

    private class SimpleTipCallback(private val title: String?, private val sureAction: () -> Unit) :
        ConfirmListener2 {
        override fun onConfirm() {

            sureAction()
        }
    }

    /**
     * 退出账号弹窗
     */
    fun showLogoutAccountDialog(context: Activity?, logout: () -> Unit = {}) {
        // LogoutCallback forwards the dialog's single onLogOut event to the logout lambda.
        LogoutDialog.newInstance().initConfig(LogoutCallback(logout)).showDialog(context)
    }

    private class LogoutCallback(private val logout: () -> Unit) : LogoutDialog.LogOutListener {
        override fun onLogOut() {

            logout()
        }
    }

    /**
     * This is the central yes/no builder behind most methods above. A null context shows nothing.
     * Both listeners wrap the same click: TipPositiveCallback calls its positiveButtonClick and
     * TipNegativeCallback calls its negativeButton. A null click leaves both listeners as no-ops.
     */
    fun showTipDialog(
        context: Activity? = null,
        title: String? = null,
        content: String? = null,
        leftContent: String? = null,
        rightContent: String? = null,
        mDialogButtonClick: DialogButtonClick? = null
    ) {
        context?.let { act ->
            val dialog = ConfirmDialog().setConfig(
                title,
                content,
                TipPositiveCallback(title, content, mDialogButtonClick, leftContent, rightContent),
                TipNegativeCallback(title, content, mDialogButtonClick, leftContent, rightContent)
            )
            // Labels are applied only as a pair. If either is null, as in showLogoutDialog, which
            // passes neither, both buttons keep ConfirmDialog's defaults, and a lone non-null
            // label is ignored.
            if (leftContent != null && rightContent != null) {
                dialog.setButtonText(leftContent, rightContent)
            }
            // Shown on act, the non-null activity captured by let.
            dialog.showDialog(act)
        }
    }

    private class TipPositiveCallback(
        private val title: String?,
        private val content: String?,
        private val click: DialogButtonClick?,
        private val sureText: String?,
        private val cancelText: String?
    ) : ConfirmListener {
        /**
         * Adapts ConfirmDialog's positive listener to the caller's DialogButtonClick.
         */
        override fun onConfirm() {

            click?.positiveButtonClick()
        }

    }

    /**
     * Implements the same ConfirmListener as the positive adapter, so ConfirmDialog's second
     * listener also reports through onConfirm. This adapter turns that call into negativeButton.
     */
    private class TipNegativeCallback(
        private val title: String?,
        private val content: String?,
        private val click: DialogButtonClick?,
        private val sureText: String?,
        private val cancelText: String?
    ) : ConfirmListener {
        override fun onConfirm() {

            click?.negativeButton()
        }

    }


    /**
     *展示互斥弹窗(左取消样式，右确定样式)。
     * @param mTvTitle 标题
     * @param mTvContent 提示内容
     * @param mTvSure 左按钮文字
     * @param mTvCancel 右按钮文字
     * @param mShowClose 是否显示关闭按钮
     * @param mDialogButtonClick 按钮点击
     * @param tip 弹窗tag
     */
    fun showTipXDialog(
        context: FragmentActivity?,
        mTvTitle: String? = null,
        mTvContent: String? = null,
        mTvSure: String? = null,
        mTvCancel: String? = null,
        mShowClose: Boolean? = null,
        mDialogButtonClick: DialogButtonClick? = null,
        tip: String,
    ) {

        // The labels and mShowClose pass straight to CommonTipXDialog. tip becomes the fragment
        // tag, so callers choose it to tell instances apart. A null context shows nothing.
        context?.let {
            CommonTipXDialog().setConfig(mTvTitle, mTvContent, mTvSure, mTvCancel, mShowClose, mDialogButtonClick)
                .show(it.supportFragmentManager, tip)
        }
    }

    fun showVoiceRecordPermissionTipMessage(
        context: FragmentActivity,
        mDialogButtonClick: DialogButtonClick? = null,
        setting: Boolean = false,
    ) {
        // The heading and body are composed here, and PermissionTipDialog shows them, with setting
        // forwarded untouched. The other permission methods repeat this shape and differ only in
        // text.
        val permissionTip = StringBuilder()
        permissionTip.append("我们").append("需要获取您的“录音权限”和“存储权限”")
        val permissionTipMessage =
            "为了您能实现录音以及上传语音功能，需要您允许录音权限以及存储权限。特别说明存储权限是为了完成语音保存和上传功能。"
        PermissionTipDialog.show(
            context.supportFragmentManager,
            permissionTip.toString(),
            permissionTipMessage,
            mDialogButtonClick,
            setting
        )
    }


    fun showSDCardPermissionTipMessage(
        context: FragmentActivity,
        mDialogButtonClick: DialogButtonClick? = null,
        setting: Boolean = false,
    ) {
        val permissionTip = StringBuilder()
        permissionTip.append("我们").append("需要获取您的“相册权限”")
        val permissionTipMessage =
            "为了您能实现上传图片的功能，需要您允许相册权限。您可以通过系统“设置”进行权限的管理。"
        PermissionTipDialog.show(
            context.supportFragmentManager,
            permissionTip.toString(),
            permissionTipMessage,
            mDialogButtonClick,
            setting
        )
    }

    fun showLocationPermissionTipMessage(
        context: FragmentActivity,
        mDialogButtonClick: DialogButtonClick? = null,
        setting: Boolean = false,
    ) {
        val permissionTip = StringBuilder()
        permissionTip.append("我们").append("需要获取您的“定位权限”")
        val permissionTipMessage =
            "为了您能获取附近的人，需要您允许定位权限。您可以通过系统“设置”进行权限的管理。"
        PermissionTipDialog.show(
            context.supportFragmentManager,
            permissionTip.toString(),
            permissionTipMessage,
            mDialogButtonClick,
            setting
        )
    }

    fun showLocationReleasePermissionTipMessage(
        context: FragmentActivity,
        mDialogButtonClick: DialogButtonClick? = null,
        setting: Boolean = false,
        type: Boolean = false,
    ) {
        val permissionTip = StringBuilder()
        permissionTip.append("我们").append("需要获取您的“定位权限”")
        // type picks the wording: true inserts 动态 and false inserts 活动 into an otherwise fixed
        // sentence.
        val permissionTipMessage =
            "为了在${(if (type) "动态" else "活动")}中显示您的当前所在城市，需要您允许定位权限。您可以通过系统“设置”进行权限的管理。"
        PermissionTipDialog.show(
            context.supportFragmentManager,
            permissionTip.toString(),
            permissionTipMessage,
            mDialogButtonClick,
            setting
        )
    }

    fun showRecordPermissionTipMessage(
        context: FragmentActivity,
        mDialogButtonClick: DialogButtonClick? = null,
        setting: Boolean = false,
    ) {
        val permissionTip = StringBuilder()
        permissionTip.append("我们").append("需要获取您的“相机权限”、“录音权限”和“存储权限”")
        val permissionTipMessage =
            "为了您能实现上传和保存您的视频或图片的功能，需要您允许相机、录音和存储权限。您可以通过系统“设置”进行权限的管理。"
        PermissionTipDialog.show(
            context.supportFragmentManager,
            permissionTip.toString(),
            permissionTipMessage,
            mDialogButtonClick,
            setting
        )
    }

    fun showCameraPermissionTipMessage(
        context: FragmentActivity,
        mDialogButtonClick: DialogButtonClick? = null,
        setting: Boolean = false,
    ) {
        val permissionTip = StringBuilder()
        permissionTip.append("我们").append("需要获取您的“相机权限”和“存储权限”")
        val permissionTipMessage =
            "为了您能实现拍照功能，需要您允许相机权限；特别说明在上传照片时为完成图片正常裁剪和照片保存的功能，还需要您允许存储权限。您可以通过系统“设置”进行权限的管理。"
        PermissionTipDialog.show(
            context.supportFragmentManager,
            permissionTip.toString(),
            permissionTipMessage,
            mDialogButtonClick,
            setting
        )
    }

    /**
     * No setting argument is passed here, so PermissionTipDialog.show's own default for that
     * parameter applies.
     */
    fun showOneKeyPermissionTipMessage(context: FragmentActivity, mDialogButtonClick: DialogButtonClick? = null) {
        val permissionTip = StringBuilder()
        permissionTip.append("我们").append("需要获取您的“本机号码”")
        val permissionTipMessage =
            "为了您使用本机号码进行一键登录，需要您允许设备信息权限。您可以通过系统“设置”进行权限的管理。"
        PermissionTipDialog.show(
            context.supportFragmentManager,
            permissionTip.toString(),
            permissionTipMessage,
            mDialogButtonClick
        )
    }

    /**
     * 添加标签弹窗
     */
    fun showLableCreateDialog(context: FragmentActivity?) {
        // Shown under the tag "LableCreateDialog", with no data or callbacks passed in. A null
        // context skips it.
        context?.let { act ->
            LableCreateDialog().show(act.supportFragmentManager, "LableCreateDialog")
        }
    }

    /**
     * 展示打招呼的弹窗
     */
    fun showGreetDialog(context: FragmentActivity?, bean: GreetBean) {
        // The GreetBean is set on the dialog before it is shown. A null context skips it.
        context?.let { act ->
            GreetDialog().setGreetBean(bean).showDialog(act)
        }
    }

    /**
     * 展示头像弹窗
     */
    fun showAvatarDialog(context: FragmentActivity?, mDialogButtonClick: DialogOptionClick? = null) {
        context?.let {
            // Although it is named like a button click, mDialogButtonClick is a DialogOptionClick,
            // and it is passed as the dialog's option handler.
            AvatarDialog().setDialogOptionClick(mDialogButtonClick).show(it.supportFragmentManager, "AvatarDialog")
        }
    }

    /**
     * 展示评论弹窗
     */
    fun showEvaluateDialog(context: FragmentActivity?, dynamicId: String) {
        context?.let {
            // dynamicId is set on the dialog before it is shown under the tag "EvaluateDialog".
            EvaluateDialog().setDynamicId(dynamicId).show(it.supportFragmentManager, "EvaluateDialog")
        }
    }

    /**
     * Used by showEditBackDialog. The positive callback runs rightAction after the base call; the
     * other button keeps the base behaviour.
     */
    private class RightActionClick(private val rightAction: () -> Unit) : DialogButtonClick() {
        override fun positiveButtonClick() {
            super.positiveButtonClick()

            rightAction()
        }
    }

    /**
     * 聊天须知弹窗
     */
    fun showPrivateChatTip(
        context: FragmentActivity?
    ) {
        // The rules text is fixed here as four numbered lines joined by "\n". context is passed
        // directly to showDialog without a null check.
        SimpleTipDialog().initConfig(
            "聊天须知",
            "1.严禁出现任何色情图片、暴力、辱骂性质内容。\n" +
                    "2.禁止出现广告拉人、索要他人隐私信息。\n" +
                    "3.禁止出现未经对方同意情况下使用侮辱性称呼。\n" +
                    "4.以上行为一经举报核实，将进行永久封号处理。"
        ).showDialog(context)
    }

    /**
     * 封号弹窗
     */
    fun showBannedTimerDialog(
        context: Activity?, timer: BannedStatusBean
    ) {
        // The BannedStatusBean is set on the object returned by BannedTimerDialog.getInstance()
        // before showing. What the dialog displays from it is decided inside BannedTimerDialog.
        BannedTimerDialog.getInstance().setBanned(timer).showDialog(context)
    }
}
