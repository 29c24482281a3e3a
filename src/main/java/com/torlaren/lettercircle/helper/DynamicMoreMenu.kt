package com.torlaren.lettercircle.helper

import androidx.lifecycle.LifecycleOwner
import androidx.fragment.app.FragmentActivity
import com.common.lib.kit.recyclerview.adapter.BaseListAdpater
import com.common.lib.kit.view.dialog.DialogOptionClick
import com.torlaren.lettercircle.config.AppConfig
import com.torlaren.lettercircle.model.DynamicsBean
import com.torlaren.lettercircle.model.PersonDetailBean
import com.torlaren.lettercircle.ui.viewmodels.request.CommonRequestViewModel
import com.torlaren.lettercircle.ui.viewmodels.request.DynamicRequestViewModel

/**
 * The actions shared by every dynamics list: like, follow, the more menu of a dynamic or a person,
 * and keeping a list in step with the like, delete and shield events of the global buses.
 */
object DynamicMoreMenu {

    /** Praises the dynamic, or cancels the praise when it is already praised. */
    fun praiseOrCancel(isPraised: Boolean, dynamicId: String, viewModel: DynamicRequestViewModel) {
        if (isPraised) viewModel.cancelPraise(dynamicId) else viewModel.praiseDynamic(dynamicId)
    }

    /** Follows the user, or unfollows when already followed. */
    fun toggleFollow(isFollowed: Boolean, userId: String, viewModel: CommonRequestViewModel) {
        if (isFollowed) viewModel.careUserDelete(userId) else viewModel.careUser(userId)
    }

    /** state 1 marks the dynamic praised, 0 not praised; the praise count follows. */
    fun updatePraiseState(state: Int, dynamicId: String, adapter: BaseListAdpater<DynamicsBean>) {
        adapter.getDataList().forEachIndexed { position, item ->
            if (item.id.toString() == dynamicId && item.is_praise != state) {
                item.is_praise = state
                item.praise = maxOf(0, item.praise + if (state == 1) 1 else -1)
                adapter.notifyData(item, position)
            }
        }
    }

    /** Takes a deleted or shielded dynamic out of the list. */
    fun removeDynamic(owner: LifecycleOwner, dynamicId: String, adapter: BaseListAdpater<DynamicsBean>) {
        adapter.getDataList().filter { it.id.toString() == dynamicId }.forEach { adapter.removeData(it) }
    }

    /** Takes every dynamic of a shielded or blacklisted user out of the list. */
    fun removeUserDynamics(owner: LifecycleOwner, userId: String, adapter: BaseListAdpater<DynamicsBean>) {
        adapter.getDataList().filter { it.user_id.toString() == userId }.forEach { adapter.removeData(it) }
    }

    /** need_tip 1 means the user may be reminded to complete the profile. */
    fun isNeedTip(needTip: Int): Boolean = needTip == 1

    /**
     * More menu of a dynamic: delete for my own; for others report or blacklist the author, hide the dynamic from
     * my feed (moment/block) or shield its author (user/blockUser, after the shield dialog).
     */
    fun show(
        activity: FragmentActivity,
        userId: String,
        dynamicId: String,
        commonViewModel: CommonRequestViewModel,
        dynamicViewModel: DynamicRequestViewModel
    ) {
        if (userId == AccountPrefHelper.getAccountId()) {
            DialogHelper.showReportBlackIsMineDialog(activity, object : DialogOptionClick() {
                override fun dialogOptionClick(postion: Int) {
                    dynamicViewModel.deleteDynamic(dynamicId)
                }
            })
        } else {
            val person = personOptions(activity, userId, commonViewModel)
            DialogHelper.showOptionDialog(activity, AppConfig.otherPostOptions + listOf("屏蔽动态", "屏蔽对方"), object : DialogOptionClick() {
                override fun dialogOptionClick(postion: Int) {
                    when (postion) {
                        2 -> dynamicViewModel.shieldDynamic(dynamicId)
                        3 -> DialogHelper.showPersonShieldDialog(activity) { commonViewModel.shield(userId) }
                        else -> person.dialogOptionClick(postion)
                    }
                }
            })
        }
    }

    /** More menu of a profile: report or blacklist the user. */
    fun showMoreMenu(activity: FragmentActivity, person: PersonDetailBean, viewModel: CommonRequestViewModel) {
        DialogHelper.showPersonReportBlackDialog(activity, personOptions(activity, person.user_id.toString(), viewModel))
    }

    private fun personOptions(activity: FragmentActivity, userId: String, viewModel: CommonRequestViewModel) =
        object : DialogOptionClick() {
            override fun dialogOptionClick(postion: Int) {
                when (postion) {
                    0 -> PageHelper.openReportPage(activity, userId)
                    1 -> viewModel.addBlack(userId)
                }
            }
        }
}
