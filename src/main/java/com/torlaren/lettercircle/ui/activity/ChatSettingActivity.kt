/*
 * Shows and edits the chat settings for one other user, whose id arrives as the "id" intent extra.
 * initData reads that id, requests the user's profile and wires the shield, top and block state
 * from the shared stores to the switches and label. initViewModels subscribes to the profile,
 * remark and block request results. Block state is kept in mIsBlack, which both the store observer
 * and the request results update through bindBlackView, and which the block dialog reads to choose
 * between adding and removing. Every row click goes through onClick, and clearing history or
 * blocking first asks for confirmation in a TipDialog.
 */
package com.torlaren.lettercircle.ui.activity

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import app.annotations.LayoutTitle
import app.chat.config.store.ChatRecordStore
import app.chat.config.store.ChatTopStore
import app.chat.config.UserInfoStore
import com.torlaren.base.helper.ToastHelper
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.helper.AppHelper
import com.torlaren.lettercircle.helper.AppNavigator
import com.torlaren.lettercircle.helper.bindRequestState
import com.torlaren.lettercircle.model.SimpleUserBean
import com.torlaren.lettercircle.ui.dialog.TipDialog
import com.torlaren.lettercircle.ui.viewmodels.global.AppGlobalBus
import com.torlaren.lettercircle.ui.viewmodels.request.CommonRequestViewModel
import com.torlaren.lettercircle.ui.viewmodels.request.SimpleUserViewModel
import com.torlaren.libs.base.BaseViewXActivity
import kotlinx.android.synthetic.main.activity_chat_setting.*

@LayoutTitle(layoutId = R.layout.activity_chat_setting, title = "聊天设置")
class ChatSettingActivity : BaseViewXActivity(), View.OnClickListener {
    // Id of the other user, or empty when the extra is missing; it is passed as is to every store,
    // request and navigation call.
    private var targetId: String = ""
    // Mirrors the current block state and starts false until a store callback or request result
    // calls bindBlackView.
    private var mIsBlack: Boolean = false
    // Nickname and avatar from the last profile response; renderNickName reuses the avatar when it
    // re-saves the user with a new name.
    private var nickName: String = ""
    private var headimg: String = ""

    companion object {
        const val TAG = "ChatSettingActivity"
    }



    private val mSimpleUserViewModel: SimpleUserViewModel by viewModels()

    private val mCommonRequestViewModel: CommonRequestViewModel by viewModels()



    override fun initData() {
        targetId = intent?.getStringExtra("id") ?: ""
        //请求用户信息
        mSimpleUserViewModel.getSimpleUser(targetId)
        // Keeps the block label and mIsBlack in step with the stored block state.
        UserInfoStore.observeBlack(targetId) { isBlack: Boolean ->
            bindBlackView(isBlack)
        }

        UserInfoStore.observeShield(targetId) { shield ->

            setting_shield_switch.isChecked = shield
            // The switch is set before the listener is attached, so on the first emission the
            // stored value is not written straight back to the store.
            setting_shield_switch.setOnCheckedChangeListener { _, isChecked ->
                UserInfoStore.setShield(targetId, isChecked)
            }
        }

        // The store sets the top switch from its state; user toggles are then saved through
        // ChatTopStore.
        UserInfoStore.bindTopSwitch(targetId, setting_top_switch)
        setting_top_switch.setOnCheckedChangeListener { _, isChecked ->
            ChatTopStore.setTop(targetId, isChecked)
        }
        bindClickListeners()
    }

    override fun initViewModels() {
        super.initViewModels()
        mSimpleUserViewModel.user.observe(this, Observer {
            nickName = it.nick_name
            headimg = it.avatar
            AppHelper.setText(setting_nickname, it.nick_name)
                .setImage(setting_headimg, it.avatar)
        })
        mSimpleUserViewModel.bindRequestState(this)

        // A remark change posted on the global bus replaces the shown name and refreshes the
        // cached user.
        AppGlobalBus.remarkLiveData.observe(this, Observer {
            renderNickName(it.nickName)
        })

        // On a block or unblock success, shows a toast and flips the label and mIsBlack, so the
        // next dialog offers the opposite action.
        mCommonRequestViewModel.black.observe(
            this,
            Observer { ToastHelper.showShortToast("拉黑成功");
                bindBlackView(true) })
        mCommonRequestViewModel.blackCancel.observe(
            this,
            Observer { ToastHelper.showShortToast("取消拉黑成功");
                bindBlackView(false) })
        mCommonRequestViewModel.bindRequestState(this)


    }

    // Shows the new name and saves a SimpleUserBean built with the cached avatar;
    // targetId.toLong() throws NumberFormatException when the id is empty or not numeric.
    private fun renderNickName(name: String) {
        setting_nickname.text = name
        //更新缓存
        UserInfoStore.saveUser(SimpleUserBean(headimg, name, targetId.toLong(), 0))
    }

    // Sets the row title to the action the next tap will offer: "解除拉黑" when blocked, "拉黑"
    // otherwise.
    private fun bindBlackView(isBlack: Boolean) {
        if (isBlack) {
            tv_black_title.text = "解除拉黑"
            mIsBlack = true
        } else {
            tv_black_title.text = "拉黑"
            mIsBlack = false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Acts only when both the request and result codes match EditContentActivity. Of those
        // results, only the remark type changes the shown name, and it does so without updating
        // the cached user.
        if (resultCode == EditContentActivity.resultCode && requestCode == EditContentActivity.requestCode) {
            val content = data?.getStringExtra(EditContentActivity.valueKey)
            val contentType = data?.getStringExtra(EditContentActivity.typeKey)
            when (contentType) {
                EditContentActivity.remarkKey -> {
                    setting_nickname.text = content
                }
            }
        }
    }

    // Each row with a listener maps to one action; any other view does nothing.
    override fun onClick(v: View?) {
        when (v) {
            setting_ll -> { //跳到个人资料页
                AppNavigator.openPersonDetailPageCheck(this, targetId)
            }
            setting_clear_rl -> { //清空聊天记录
                showClearChatDialog()
            }
            setting_black_rl -> { //拉黑对方
                showBlackDialog()
            }
            setting_report_rl -> { //举报该用户
                AppNavigator.openReportPage(this, targetId)
            }
            setting_remark_rl -> { //编辑备注
                // Opens the editor with the currently shown name as the starting text; the edited
                // value comes back through onActivityResult.
                EditContentActivity.launch(
                    this, EditContentActivity.remarkKey, setting_nickname.text.toString(),
                    targetId
                )
            }
            else -> {
            }
        }
    }

    private fun bindClickListeners() {
        setting_ll.setOnClickListener(this)
        setting_clear_rl.setOnClickListener(this)
        setting_black_rl.setOnClickListener(this)
        setting_report_rl.setOnClickListener(this)
        setting_remark_rl.setOnClickListener(this)
    }


    private fun showBlackDialog() {
        // The dialog text is chosen from mIsBlack at the moment the dialog opens.
        val content = if (!mIsBlack) "拉黑对方后将不再接受对方的所有消息,并不再显示对方的信息和动态" else "您确定要将对方从黑名单中解除吗？"
        val title = if (!mIsBlack) "是否拉黑对方?" else "是否解除黑名单？"
        TipDialog().initConfig(
            content,
            title,
            object : TipDialog.TipDialogListener() {
                override fun onConfirm() {
                    super.onConfirm()
                    // mIsBlack is read again on confirm to choose between add and remove; the
                    // label changes only once the request result arrives.
                    if (!mIsBlack) {
                        mCommonRequestViewModel.addBlack(targetId)
                    } else {
                        mCommonRequestViewModel.removeBlack(targetId)
                    }

                }
            }).showDialog(this)

    }

    private fun showClearChatDialog() {
        TipDialog().initConfig("你确定要清空聊天记录吗？", object : TipDialog.TipDialogListener() {
            override fun onConfirm() {
                super.onConfirm()
                // Runs only after the user confirms, and clears the stored messages for this user.
                ChatRecordStore.clearMessages(targetId)
            }
        }).showDialog(this)
    }


}
