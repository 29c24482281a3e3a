/*
 * Classifies the current account by AccountBean's member_status and sex, and gates clicks behind
 * membership. The bind methods wrap each view's listener in a private listener that runs the real
 * one only when its check passes and otherwise shows a dialog. Non-male accounts get a TipXDialog
 * whose callback either checks avatar state or opens BecomeVipDialog. The bind and visibility
 * methods return the object so calls can chain.
 */
package com.torlaren.lettercircle.helper

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.torlaren.lettercircle.model.AccountBean
import com.torlaren.lettercircle.permission.AvatarAuthManager
import com.torlaren.lettercircle.ui.dialog.BecomeVipDialog
import com.torlaren.lettercircle.ui.dialog.TipXDialog

object VipUserHelper {
    /**
     * Returns the object itself, so instance and VipUserHelper are the same singleton.
     */
    val instance: VipUserHelper get() = this

    /**
     * 是否为vip
     */
    fun isVip(): Boolean {
        // Statuses 1, 2 and 3 count here but 4 does not, so a status-4 account is false here and
        // true only through isAnyVip.
        return isMemberStatusVip(AccountBean.getInstance().member_status)
    }

    /**
     * 非最高等级vip且状态为2或3
     */
    fun isVipState(state: Int): Boolean {
        // Example: state 2 with member_status 4 gives false; state 2 with member_status 1 gives
        // true.
        return !isHighVip() && (state == 2 || state == 3)
    }

    /**
     * 是否为最高等级vip
     */
    fun isHighVip(): Boolean {
        return AccountBean.getInstance().member_status == 4
    }

    /**
     * 是否为vip
     */
    fun isAnyVip(): Boolean {
        return isVip() || isHighVip()
    }


    /**
     * 是否为非会员
     */
    fun isNotMember(): Boolean {
        return AccountBean.getInstance().member_status == 0
    }

    /**
     * 是否为male
     */
    fun isMale(): Boolean {
        return AccountBean.getInstance().sex == 1;
    }

    /**
     * 是否为male
     */
    fun isMale(state: Int): Boolean {
        return state == 1;
    }

    /**
     * 是否在线
     */
    fun isOnline(onlineState: Int): Boolean {
        return onlineState == 1
    }

    /**
     * 状态是否为vip
     */
    fun isStateVip(state: Int): Boolean {
        // Same set as isMemberStatusVip.
        return state == 2 || state == 3 || state == 1
    }

    /**
     * 是否为当前用户
     */
    fun isCurrentUser(s: String?): Boolean {
        // Compares against the string form of user_id, so a null argument always gives false.
        return s == AccountBean.getInstance().user_id.toString();
    }

    /**
     * 会员状态是否为2或3
     */
    fun isPaidMember(): Boolean {
        return AccountBean.getInstance().member_status == 2 || AccountBean.getInstance().member_status == 3;
    }

    fun getSex(sex: String): Int {
        // Any other string, including an empty one, maps to 2.
        return if (sex == "男") 1 else 2;
    }

    /**
     * 获取性别名称
     */
    fun getSexName(sex: Int): String {
        // Any value other than 1, including 0, gives 女.
        return if (sex == 1) "男" else "女"
    }

    /**
     * 是否为默认头像
     */
    val isDefaultAvatar: Boolean
        get() = AccountBean.getInstance().avatar
            .contains("default")

    fun isMemberStatusVip(state: Int): Boolean = (state == 2 || state == 3 || state == 1)

    fun showVipDialog(activity: FragmentActivity) {
        // Accounts whose sex is not 1 see the tip dialog; sex 1 goes straight to BecomeVipDialog.
        if (!isMale()) {
            TipXDialog.show(
                activity.supportFragmentManager,
                "开通会员解锁会员权益",
                "(ps:通过认证，可获得会员权益哦~)",
                "去认证",
                "开通会员",
                VipDialogCallback(activity)
            )
            return
        }
        BecomeVipDialog.show(activity.supportFragmentManager)
    }

    /**
     * 绑定VIP点击
     */
    fun bindVipOrMjhClick(
        activity: FragmentActivity,
        listener: View.OnClickListener,
        tip: String,
        vararg views: View
    ): VipUserHelper {
        for (v in views) {
            // The tip text is handed to the dialog shown when the account is not a paid member.
            v.setOnClickListener(VipOrMjhClickListener(v, listener, activity, tip))
        }
        return this
    }

    /**
     * 设置是否是最高等级VIP的可见性
     */
    fun setHighVipVisibility(vararg views: View): VipUserHelper {
        for (v in views) {
            // Read once per view at call time, so a later status change does not update
            // visibility.
            v.setVisibility(if (isHighVip()) View.GONE else View.VISIBLE)
        }
        return this
    }

    /**
     * 绑定VIP点击
     */
    fun bindVipClick(
        activity: FragmentActivity,
        listener: View.OnClickListener,
        tip: String,
        vararg views: View
    ): VipUserHelper {
        for (v in views) {
            // A failing click goes through showVipDialog rather than the tip dialog.
            v.setOnClickListener(VipClickListener(v, listener, activity))
        }
        return this
    }

    private class VipOrMjhClickListener(
        private val v: View,
        private val listener: View.OnClickListener,
        private val activity: FragmentActivity,
        private val tip: String
    ) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            // Only statuses 2 and 3 pass; 1 and 4 fall through to the tip dialog.
            if (isPaidMember()) {
                // Passes the view captured at binding, not the clicked argument.
                listener.onClick(this.v)
                return
            }
            DialogHelper.showVipTipDialog(activity, tip)
        }
    }

    private class VipClickListener(
        private val v: View,
        private val listener: View.OnClickListener,
        private val activity: FragmentActivity
    ) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            // isVip accepts 1, 2 and 3, so a status-4 account also gets the vip dialog.
            if (isVip()) {
                listener.onClick(this.v)
                return
            }
            showVipDialog(activity)
        }
    }

    class VipDialogCallback(private val activity: FragmentActivity) : TipXDialog.TipXCallBack() {
        override fun onCancel() {
            super.onCancel()
            // Runs the base cancel handling first, then checks avatar state with a new
            // AvatarAuthManager.
            AvatarAuthManager(activity).checkAvatarState()
        }

        override fun onSure() {
            super.onSure()
            // Runs the base handling first, then opens the membership dialog.
            BecomeVipDialog.show(activity.supportFragmentManager)
        }
    }

}
