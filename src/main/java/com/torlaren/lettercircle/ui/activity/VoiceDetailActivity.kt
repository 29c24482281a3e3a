/*
 * Shows one voice post handed over by launch, binds its profile fields, plays its audio and offers
 * chat, report, block or delete actions. launch packs the VoiceBean and a list position into a
 * nested Bundle, and initData reads them back with the same keys before it binds the views, the
 * expandable text and playback. The playback listener, its completion callback and onDestroy share
 * the isPlaying and counttime flags. Presenter calls for delete and block come back through
 * success, keyed by RequestCodes. A delete result toasts and then closes the screen after one
 * second.
 */
package com.torlaren.lettercircle.ui.activity

import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.view.View
import com.common.lib.base.ui.model.BaseResponse
import com.hitomi.tilibrary.transfer.Transferee
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.api.RequestCodes
import com.torlaren.lettercircle.config.AppConfig
import com.torlaren.lettercircle.helper.PageHelper
import com.torlaren.lettercircle.model.AccountBean
import com.torlaren.lettercircle.model.VoiceBean
import com.torlaren.lettercircle.ui.dialog.CommonDialog
import com.torlaren.lettercircle.ui.dialog.CommonDialogClickListener
import com.torlaren.lettercircle.ui.dialog.ConfirmDialog
import com.torlaren.lettercircle.ui.dialog.ConfirmListener
import com.torlaren.libs.base.BaseViewActivity
import com.torlaren.libs.kit.ProfileViewBinder
import com.torlaren.libs.kit.record.VoiceRecordManager
import com.torlaren.libs.widget.ExpandTextView
import kotlinx.android.synthetic.main.activity_voice_detail.*

class VoiceDetailActivity :BaseViewActivity() ,View.OnClickListener{



    // Each listed view routes to the single onClick below, which compares the clicked view against
    // the bound widgets.
    override fun initLinester() {
        super.initLinester()
        binder_headimg.setOnClickListener(this)
        binder_like.setOnClickListener(this)
        binder_chat.setOnClickListener(this)
        binder_report_black.setOnClickListener(this)
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_voice_detail
    }

    override fun prepareData(savedInstanceState: Bundle?) {
        setToolbarTitle("语音详情")
    }

    // Only the delete and block request codes get extra handling here; any other code gets only
    // the base behaviour.
    override fun success(code: Int, response: BaseResponse<Any>?) {
        super.success(code, response)
        if (code==RequestCodes.deleteVoiceCode){
            deleteDynamicsSuc()
        }else if (code==RequestCodes.blackUserCode){
            showToast("拉黑成功")

        }

    }


    // Decides whether a click should report a play to the presenter: true after starting playback,
    // false after a manual stop.
    private var counttime=true

    // Returns early if the layout has no play view, so playback is never wired in that case.
    private fun initVoice() {
        if (voice_play_rootview==null)return
        voice_play_rootview?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) { //互斥判断，如果点击播放语音则将其他的录音播放停止
                VoiceRecordManager.getInstance().stopVoice()

                // Trace from idle: the click starts playback, sets counttime to true, flips
                // isPlaying to true and reports the play. A second click stops playback, sets
                // counttime to false, flips isPlaying back and sends no report.
                if (isPlaying) {
                    VoiceRecordManager.getInstance().stopVoice(voice_play_view)
                        counttime=false
                } else {
                    VoiceRecordManager.getInstance().playVoice(voiceBean.voice_url, object : MediaPlayer.OnCompletionListener {
                            override fun onCompletion(mediaPlayer: MediaPlayer?) {
                                    voice_play_view.stopProgress()
                                VoiceRecordManager.getInstance().stopVoice()
                                  // Completion resets the counter flag and isPlaying, so the next
                                  // click plays again.
                                  counttime=true
                                  isPlaying=false
                            }
                        }, voice_play_view)
                    counttime=true
                }
                // The flip runs after both branches, so isPlaying reflects the action just taken.
                isPlaying = !isPlaying
                if (counttime){
                    getPresenter().playVoice(voiceBean.voice_id.toString())
                }
            }
        })
    }



    // Clicks on binder_like reach this method too, but no branch matches it.
    override fun onClick(v: View?) {
        if (v == binder_headimg) {
            openPersonDetail(voiceBean.user_id.toString())
        }else if (v==binder_report_black){
            checkisSelf()
        }else if (v==binder_chat){
            chatPerson()
        }
    }

    private fun reportPerson() {
        val bundle = Bundle()
        bundle.putString(ReportActivity.idKey, voiceBean.user_id.toString())
        openActivity(ReportActivity::class.java, bundle)

    }

    // The own-post menu ignores which item was tapped; any choice leads to the delete
    // confirmation.
    private fun showDynamicsDialog() {
        CommonDialog.getInstance().initConfig(AppConfig.ownPostOptions, object : CommonDialogClickListener {
            override fun onItemClick(position: Int) {
                deleteDynamics()
            }
        }).showDialog(currentActivity()!!)
    }

    // Position 0 opens the report page and position 1 asks to block; other positions do nothing.
    private fun showReportBlackDialog() {
        CommonDialog.getInstance().initConfig(AppConfig.otherPostOptions, object : CommonDialogClickListener {
            override fun onItemClick(position: Int) {
                when (position) {
                    0 -> reportPerson()
                    1 -> blackPerson()
                }
            }
        }).showDialog(currentActivity()!!)
    }

    // The block request runs only after confirmation, and its result arrives in success under
    // blackUserCode.
    private fun blackPerson() {
        ConfirmDialog()
                .initDialog("是否拉黑", "真的要拉黑对方吗？", object : ConfirmListener {
                    override fun onConfirm() {
                        getPresenter().addToBlackList(voiceBean.user_id.toString())
                    }
                })
                .showDialog(this)

    }

    // A user cannot chat with their own post, so a toast replaces the private chat page.
    private fun chatPerson() {
        if (voiceBean.user_id == AccountBean.getInstance().user_id) {
            showResToast(R.string.dynamic_chat)
        } else {
            PageHelper.openPrivateChatPage(this, voiceBean.user_id.toString(), voiceBean.nick_name)

        }
    }

    // Ownership is judged by comparing the post's user_id with the logged-in account's user_id.
    private fun checkisSelf() {
        if (voiceBean.user_id == AccountBean.getInstance().user_id) {
            showDynamicsDialog()
        } else {
            showReportBlackDialog()
        }
    }


    // After confirmation the presenter deletes by voice_id, and success then calls
    // deleteDynamicsSuc.
    private fun deleteDynamics() {
        ConfirmDialog()
                .initDialog("是否删除", "确定要删除吗，删除后将不可恢复！", object : ConfirmListener {
                    override fun onConfirm() {
                        getPresenter().deleteVoice(voiceBean.voice_id.toString())
                    }
                })
                .showDialog(this)

    }

    // The one-second delay lets the toast appear before finish closes the screen.
    private fun deleteDynamicsSuc() {
        showToast("删除成功")
     val handler= Handler()
        handler.postDelayed(object :Runnable{
            override fun run() {
                finish()
            }
        },1000)

    }


    companion object {
        /**
         * These keys are private but exposed through the getters, so launch and initData always
         * agree on them.
         */
        private val dataKey = "databean"
        private val bundleKey = "bundle"
        private val positionKey = "postion"
        fun launch(activity: Activity, item: VoiceBean, position: Int) {
            val intent = Intent(activity, VoiceDetailActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable(getDataKey(), item)
            bundle.putInt(getPositionKey(), position)
            intent.putExtra(getBundleKey(), bundle)
            activity.startActivity(intent)
        }

        fun getBundleKey(): String {
            return bundleKey
        }

        fun getDataKey(): String {
            return dataKey
        }

        fun getPositionKey(): String {
            return positionKey
        }
    }

    // Starts as an empty bean and is replaced in initData before any view is bound.
    private var voiceBean = VoiceBean()

    // Holds the caller's list position, or -1 when the intent has no bundle.
    private var position = 0

    private var transferee: Transferee? = null

    override fun initData() {

        transferee = Transferee.getDefault(this)
        // The non-null cast needs a VoiceBean stored under dataKey in the bundle under bundleKey;
        // a missing bundle or entry makes this line throw.
        voiceBean= intent.getBundleExtra(bundleKey)?.getSerializable(dataKey) as VoiceBean
        val  bundle= intent.getBundleExtra(bundleKey)
        position = bundle?.getInt(positionKey,-1) ?: -1
        ProfileViewBinder()
                .bindNickName(binder_nickname,voiceBean.nick_name)
                .bindImage(binder_headimg,voiceBean.avatar)
                .setText(binder_property,voiceBean.property)
                .bindAge(binder_age,voiceBean.age.toString())
                .bindLocation(binder_location,voiceBean.location)
                .bindCreateTime(binder_creattime,voiceBean.create_time)
                .setText(voice_play_time,voiceBean.voice_time.toString()+"s")


        // The content setup runs before playback wiring. Both read the voiceBean loaded above.
        contentExpand()

        initVoice()

    }

    // Shared with the completion callback, which resets it to false when the audio ends on its
    // own.
    private var isPlaying = false

    // Stops the shared player and its progress so audio does not continue after the screen closes.
    override fun onDestroy() {
        super.onDestroy()
        voice_play_view.stopProgress()
        VoiceRecordManager.getInstance().stopVoice()
        counttime=true
    }

    // When content is null or empty, both the text and its toggle are hidden and no listener is
    // attached.
    private fun contentExpand() {

        if (voiceBean.content.isNullOrEmpty()) {
            binder_content_expand.visibility = View.GONE
            binder_content.visibility = View.GONE
            return
        }
        binder_content.visibility = View.VISIBLE

        // ExpandTextView reports through these callbacks whether the text can expand; the toggle
        // is shown only when expanding or collapsing is possible.
        binder_content.setContent(voiceBean.content, voiceBean.content_state, object : ExpandTextView.OnExpandStateListener {
            override fun onNotExpandable() {
                binder_content_expand.visibility = View.GONE
            }

            override fun onExpanded() {
                //如果展开状态
                binder_content_expand.text = "收起"
                binder_content_expand.visibility = View.VISIBLE
            }

            override fun onCollapsed() {
                //如果未展开的状态
                binder_content_expand.text = "展开"
                binder_content_expand.visibility = View.VISIBLE
            }
        })

        // The expanded state is kept in voiceBean.content_state, and each tap flips it and passes
        // the new value to setChanged.
        binder_content_expand.setOnClickListener {
            voiceBean.content_state = !voiceBean.content_state
            binder_content.setChanged(voiceBean.content_state)

        }
    }
}
