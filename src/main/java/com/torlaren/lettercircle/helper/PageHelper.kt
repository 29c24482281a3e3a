/*
 * Gathers the app's screen jumps and session exits into one object. Most methods start an activity
 * through the openPage extension and put arguments into the intent under short keys such as
 * "data", "id" and "type", which the target screens must read by the same names. Two methods start
 * for a result, with request codes 4 and 4098. The logout paths clear the stored user and account
 * caches before leaving for VistorActivity. Chat and profile jumps first ask VipUserHelper whether
 * the target is the signed-in user.
 */
package com.torlaren.lettercircle.helper

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.chat.config.UserInfoStore
import app.config.ImConstants
import com.common.lib.kit.manager.AppStackManager
import com.common.lib.kit.page.openPage
import com.common.lib.kit.page.openPageAndResult
import com.torlaren.base.helper.ToastHelper
import com.torlaren.lettercircle.model.AccountBean
import com.torlaren.lettercircle.model.DynamicsBean
import com.torlaren.lettercircle.model.LoginAccountBean
import com.torlaren.lettercircle.model.PersonDetailBean
import com.torlaren.lettercircle.permission.LoginAccountDataManager
import com.torlaren.lettercircle.ui.activity.AllPhotoActivity
import com.torlaren.lettercircle.ui.activity.ChatSettingActivity
import com.torlaren.lettercircle.ui.activity.CommonActivity
import com.torlaren.lettercircle.ui.activity.DynamicsDetailActivity
import com.torlaren.lettercircle.ui.activity.EditActivity
import com.torlaren.lettercircle.ui.activity.ForgetPasswordActivity
import com.torlaren.lettercircle.ui.activity.FriendApplyActivity
import com.torlaren.libs.base.BaseConfigActivity
import com.torlaren.lettercircle.ui.activity.PasswordActivity
import com.torlaren.lettercircle.ui.activity.PersonDetailActivity
import com.torlaren.lettercircle.ui.activity.ReportActivity
import com.torlaren.lettercircle.ui.activity.TopIcReleaseXActivity
import com.torlaren.lettercircle.ui.activity.TopicDeatilActivity
import com.torlaren.lettercircle.ui.activity.VerifyCodeActivity
import com.torlaren.lettercircle.ui.activity.VipActivity
import com.torlaren.lettercircle.ui.activity.VistorActivity
import com.torlaren.lettercircle.ui.viewmodels.global.AppGlobalBus
import com.torlaren.libs.base.BaseNetActivity
import com.torlaren.libs.base.BaseViewXActivity
import com.torlaren.libs.kit.gallery.DynamicGalleryActivity
import com.torlaren.libs.kit.gallery.GalleryActivity2
import com.luck.picture.lib.entity.LocalMedia

/**
 *
 * @ProjectName:    Lettercircle
 * @Description:      跳转页面工具类
 */
object PageHelper {

    /** The page openers, under the name the newer screens call them by. */
    val AppNavigator get() = this

    /** An in-app jump (banner jump mode 2): the value names the screen's class. */
    fun openPage(context: Context, page: String) {
        // Class.forName throws for an unknown name; runCatching turns that into null, so nothing
        // opens. On success the loaded class goes to openPage with the context.
        runCatching { Class.forName(page) }.getOrNull()?.let { openPage(context, it) }
    }


    fun loginOutReady() {
        // This only signals the logout; the observers of logoutLiveData act on it. Setting
        // LiveData.value must happen on the main thread.
        AppGlobalBus.logoutLiveData.value = true
    }


    /**
     * The caches are cleared before VistorActivity starts. finishOtherActivity keeps the calling
     * activity alive, and it is finished last, after the visitor screen has started.
     */
    fun loginOff(context: FragmentActivity) {
        UserInfoStore.clearUserInfo()
        AccountBean.cleanCache()
        LoginAccountBean.cleanCache()
        LoginAccountDataManager.clearCache()
        AppStackManager.finishOtherActivity(context.javaClass)
        context.startActivity(Intent(context, VistorActivity::class.java))
        context.finish()
    }

    /**
     * This goes through openPrivateChatPage, so the self-chat check still applies; the nickname
     * shown is fixed.
     */
    fun openSystem2ChatPage(context: Context) {
        openPrivateChatPage(context, ImConstants.customerServiceTargetId, "客服消息")
    }

    /**
     * Same path as the customer-service jump, but with the system target id.
     */
    fun openSystemChatPage(context: Context) {
        openPrivateChatPage(context, ImConstants.systemTargetId, "官方消息")
    }

    /**
     * The target id is stored under ReportActivity.idKey, the key that screen defines.
     */
    fun openReportPage(context: FragmentActivity, targetId: String) {
        context.openPage(ReportActivity::class.java) {
            putExtra(ReportActivity.idKey, targetId)
        }
    }

    /**
     * Unlike loginOff, this also calls clearCachePP. It also clears LoginAccountDataManager before
     * the user store, then ends with the same activity-stack reset.
     */
    fun loginOut(context: FragmentActivity) {
        LoginAccountDataManager.clearCachePP()
        LoginAccountDataManager.clearCache()

        UserInfoStore.clearUserInfo()
        AccountBean.cleanCache()
        LoginAccountBean.cleanCache()
        AppStackManager.finishOtherActivity(context.javaClass)
        context.startActivity(Intent(context, VistorActivity::class.java))
        context.finish()
    }

    //    跳转重置密码页面
    fun openPasswordResetPage(context: FragmentActivity, phone: String?) {
        // phone may be null; it is stored under "data" either way.
        context.openPage(ForgetPasswordActivity::class.java) {
            putExtra("data", phone)
        }
    }

    //跳转vip
    fun openVipPage(context: Context) {
        context.openPage(VipActivity::class.java)
    }

    fun openFriendApplyPage(context: FragmentActivity, userId: String) {
        // The result comes back to this activity's onActivityResult with request code 4, so the
        // handler must check that same code. userId is the target FriendApplyActivity reads.
        context.openPageAndResult(FriendApplyActivity::class.java, 4) { putExtra(BaseConfigActivity.getIdKey(), userId) }
    }

    fun openPhotoPage(context: FragmentActivity) {
        // No extras are passed; the result arrives in this activity's onActivityResult with
        // request code 4098.
        context.openPageAndResult(AllPhotoActivity::class.java, 4098)
    }


    //跳转密码页面
    fun openPasswordPage(context: FragmentActivity, phone: String?) {
        // The same "data" key as the reset page carries the phone, which may be null.
        context.openPage(PasswordActivity::class.java) {
            putExtra("data", phone)
        }
    }

    fun openPersonDetailPageCheck(context: Context, mUserId: String) {
        // The call returns quietly for the signed-in user; openPrivateChatPage shows a toast in
        // the same case.
        if (VipUserHelper.isCurrentUser(mUserId)) {
            return;
        }
        // BaseViewXActivity is tested first, so an activity matching both types takes this branch.
        // Any other context does nothing.
        if (context is BaseViewXActivity) {
            (context).openPersonDetail(mUserId)
        } else if (context is BaseNetActivity) {
            context.setUserId(mUserId)
        }
    }

    //验证码页面
    fun openVerifyCodePage(context: FragmentActivity, phone: String, action: String) {
        // The action goes under the key "falg", spelled exactly so, and VerifyCodeActivity must
        // read that key.
        context.openPage(VerifyCodeActivity::class.java) {
            putExtra("data", phone)
            putExtra("falg", action)
        }
    }

    ////跳转用户详情页面
    fun openPersonDetailPage(context: Context, mPersonDetailBean: PersonDetailBean) {
        // putExtra only accepts the bean if PersonDetailBean is Parcelable or Serializable.
        context.openPage(PersonDetailActivity::class.java) {
            putExtra("data", mPersonDetailBean)
        }
    }

    private val TAG = "PageHelper"

    //打开私信详情
    fun openPrivateChatPage(context: Context, mUserId: String, mNickName: String) {
        // The user cannot chat with their own id: a toast is shown and no chat starts.
        if (VipUserHelper.isCurrentUser(mUserId)) {
            ToastHelper.showShortToast("无法与自己聊天")
            return
        }
        UserInfoStore.startPrivateChat(context, mUserId, mNickName)
    }

    //聊天室设置
    fun openChatSettingPage(context: FragmentActivity, targetId: String) {
        // The chat target goes under "id".
        context.openPage(ChatSettingActivity::class.java) {
            putExtra("id", targetId)
        }
    }

    //动态详情页面
    fun openDynamicsDetailPage(context: FragmentActivity, mDynamicsBean: DynamicsBean) {
        // The whole DynamicsBean travels under "data".
        context.openPage(DynamicsDetailActivity::class.java) {
            putExtra("data", mDynamicsBean)
        }
    }

    fun openTopicPage(context: FragmentActivity, topicId: String, topicTitle: String) {
        // The topic id and title use the "id" and "data" keys, the same pair the publish page
        // uses.
        context.openPage(TopicDeatilActivity::class.java) {
            putExtra("id", topicId)
            putExtra("data", topicTitle)
        }
    }

    fun openCommonPage(context: FragmentActivity, type: Int) {
        // The int type alone decides what CommonActivity shows.
        context.openPage(CommonActivity::class.java) {
            putExtra("type", type)
        }
    }

    //跳转编辑页面
    fun openEditPage(context: Context) {
        context.openPage(EditActivity::class.java)
    }

    fun openGalleryPage(context: Context?, postion: Int, dataList: ArrayList<String>) {
        // The context is cast with as?, so a non-Activity context reaches start as null. The
        // position and list pass through unchanged.
        GalleryActivity2.start(context as? Activity, dataList, postion)
    }

    fun openDynamicGralleryPage(context: Context, postion: Int, dyanmic: DynamicsBean) {
        // The position and the post are handed straight to DynamicGalleryActivity.start.
        DynamicGalleryActivity.start(context, postion, dyanmic)
    }

    /**
     * 打开动态发布页面
     */
    fun openDynamicPublishPage(
        context: FragmentActivity,
        targetTitle: String? = null,
        targetId: String? = null,
        targetList: ArrayList<LocalMedia>? = null
    ) {
        // All three extras are written even when null, so the publish screen must handle a missing
        // title, id or media list.
        context.openPage(TopIcReleaseXActivity::class.java) {
            putExtra("data", targetTitle)
            putExtra("id", targetId)
            putParcelableArrayListExtra("list", targetList)
        }
    }
}
