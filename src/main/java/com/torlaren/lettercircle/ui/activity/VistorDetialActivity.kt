/*
 * Shows another user's profile and their dynamics feed. initData reads the user id from the
 * launching intent and requests the profile, and the vistorDetail observer stores the result in
 * mPersonBean. It then calls initUserData to fill the header, banner, tags and contact row, and to
 * bind the feed list. The feed is loaded in pages through onLoadData using the fetched user_id.
 * Global bus observers keep the follow button, nickname and feed items in step with changes made
 * elsewhere, and they close the page after a shield or a blacklist. A 500 ms handler delay tells a
 * single banner click from a double click, which sends a reminder request.
 */
package com.torlaren.lettercircle.ui.activity

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.common.lib.kit.page.openPage
import com.common.lib.kit.recyclerview.BaseViewHolder
import com.common.lib.kit.recyclerview.adapter.BaseListAdpater
import com.common.lib.kit.recyclerview.adapter.RecyclerviewItemClick
import com.common.lib.kit.recyclerview.bindRecyclerView
import com.common.lib.kit.util.StatusBarUtil
import com.torlaren.base.helper.ToastHelper
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.helper.AppHelper
import com.torlaren.lettercircle.helper.DynamicMoreMenu
import com.torlaren.lettercircle.helper.PageHelper
import com.torlaren.lettercircle.helper.VipUserHelper
import com.torlaren.lettercircle.helper.bindRefreshLayout
import com.torlaren.lettercircle.model.DynamicsBean
import com.torlaren.lettercircle.model.VistorDetailBean
import com.torlaren.lettercircle.permission.LoginManager
import com.torlaren.lettercircle.ui.adapter.DynamicAdapter
import com.torlaren.lettercircle.ui.dialog.CommonTipDialog2
import com.torlaren.lettercircle.ui.dialog.ConfirmListener2
import com.torlaren.lettercircle.ui.viewmodels.global.AppGlobalBus
import com.torlaren.lettercircle.ui.viewmodels.global.DynamicGlobalBus
import com.torlaren.lettercircle.ui.viewmodels.global.FilterGlobalBus
import com.torlaren.lettercircle.ui.viewmodels.global.PersonGlobalBus
import com.torlaren.lettercircle.ui.viewmodels.request.LoginViewModel
import com.torlaren.lettercircle.ui.viewmodels.request.MessageRequestViewModel
import com.torlaren.libs.base.BaseListXActivity
import com.torlaren.libs.kit.glide.ImageUtil
import com.torlaren.libs.kit.text.SpanBuilder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import app.annotations.LayoutTitle
import app.common.util.DensityUtil
import app.ui.BannerHelper
import kotlinx.android.synthetic.main.activity_vistor_detail.*

@LayoutTitle(layoutId = R.layout.activity_vistor_detail)
class VistorDetialActivity : BaseListXActivity() {

    companion object {
        private const val TAG = "VistorDetialActivity"

        /**
         * Puts userId under the "id" extra, which is the key initData reads back.
         */
        fun openPage(context: Context, userId: String) {
            openPage(context, VistorDetialActivity::class.java) {
                putExtra("id", userId)
            }
        }
    }

    //页面滑动距离
    private var mCurrentY = 0

    //头部动画（升旗）
    private var dynamicAnimator: ObjectAnimator? = null

    //换个方法 提醒动画
    private var editAnimator: ObjectAnimator? = null

    //双击判断
    private var isDoubleFlag: Boolean = false
    // Zero means no banner click is waiting in the 500 ms window. Any other value is the time of
    // the first click, and the next click reads it to set isDoubleFlag.
    private var mClickTime: Long = 0L

    // handleMessage adds nothing to the base behaviour, so mHandler serves only to post and remove
    // onEditTipRunnable.
    private class EditTipHandler : Handler() {
        override fun handleMessage(message: Message) {
            super.handleMessage(message)

        }
    }

    //动态列表滚动时不响应图片点击引发的滚动
    private var canLink = true
    //用户id
    private var mUserId = ""
    // Starts as an empty bean and is replaced whenever vistorDetail emits, so reads made before
    // the first emission see default fields.
    private var mPersonBean = VistorDetailBean()
    // Assigned in initData before initLinester attaches the click listeners that call checkLogin.
    private lateinit var mLoginManager: LoginManager

    @SuppressLint("HandlerLeak")
    private val mHandler = EditTipHandler()

    private val mLoginRequestViewModel: LoginViewModel by viewModels()
    private val mMessageRequestViewModel: MessageRequestViewModel by viewModels()
    // A single instance is shared by the list binding, the page data from vistordynamicLiveData
    // and the DynamicGlobalBus updates, so all of them act on the same rows.
    private val mDynamicAdapter : DynamicAdapter by lazy {
        DynamicAdapter()
    }

    // Binds the feed adapter to a two-column vertical staggered grid, then starts a refresh with
    // loading more disabled. The item click listener has no branch that acts.
    private fun initDynamicList() {
        //动态
        mDynamicAdapter.setItemClick(object : RecyclerviewItemClick<DynamicsBean>() {
            override fun setItemClick(v: View, position: Int, item: DynamicsBean) {
                when (v.id) {
                    else -> {

                    }
                }
            }
        }).bindRecyclerView(rv_dynamic, StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL))
        // This runs from initUserData, so mPersonBean already holds the fetched profile and
        // onLoadData can read its user_id.
        onRefresh(enableLoad = false)
    }

    // Builds one plain TextView per interest label, with white 11sp text on the bg_label drawable.
    private inner class InterestTagAdapter(datas: MutableList<String>?) : TagAdapter<String>(datas) {
        override fun getView(parent: FlowLayout, position: Int, s: String): View {
            val tv = TextView(this@VistorDetialActivity)
            tv.text = s
            tv.setTextColor(Color.parseColor("#ffffff"))
            tv.setBackgroundResource(R.drawable.bg_label)
            tv.textSize = 11.0f
            return tv
        }
    }

    override fun initData() {
        super.initData()
        intent?.apply {
            // A missing extra leaves mUserId empty, and the detail request is still sent with it.
            mUserId = getStringExtra("id") ?: ""
        }
        StatusBarUtil.addHeightAndPadding(this, toolbar)
        StatusBarUtil.setStatusBarDarkMode(this)
        setSupportActionBar(toolbar)
        supportActionBar?.setTitle("")
        // The toolbar starts transparent, and the scroll listener in initLinester turns it white
        // past 44dp.
        toolbar.setBackgroundColor(resources.getColor(R.color.transparent))
        mLoginManager = LoginManager(this)
        initLinester()
        // The response comes back through the vistorDetail observer registered in initViewModels.
        mLoginRequestViewModel.visitorDetail(mUserId)
    }

    override fun bindRefreshLayout(): SmartRefreshLayout? {
        return super.bindRefreshLayout()
    }

    override fun initViewModels() {
        super.initViewModels()
        with(mMessageRequestViewModel) {
            // When a reminder succeeds, the bouncing tip is replaced by a linear 2-second slide to
            // the right, from translationX 0 to the full screen width, which moves it off screen.
            editTipLiveData.observe(this@VistorDetialActivity,{
                // The old animator may be the infinite bounce started in initUserData, so it is
                // cancelled before the reference is overwritten.
                editAnimator?.cancel()
                editAnimator = ObjectAnimator.ofFloat(rl_edit_tip, "translationX",  0f, StatusBarUtil.getScreenWidth(this@VistorDetialActivity) - 0f)
                editAnimator?.duration = 2000L
                editAnimator?.interpolator = LinearInterpolator()
                editAnimator?.start()

                ToastHelper.showShortToast("已为您提醒对方")
            })
            this.bindRefreshLayout(this@VistorDetialActivity)
        }
        with(mLoginRequestViewModel) {
            vistordynamicLiveData.observe(this@VistorDetialActivity) {
                // Hands each page of dynamics to the base list logic through setData with the
                // shared adapter.
                setData(mDynamicAdapter, it)
            }
            vistorDetail.observe(this@VistorDetialActivity){
                // Each emission rebuilds the whole page through initUserData.
                mPersonBean = it
                initUserData()
            }
            this.bindRefreshLayout(this@VistorDetialActivity, refreshLayout = rv_refreshlayout)
        }
        with(FilterGlobalBus){
            // Follow and unfollow events update both is_follow and the button's selected state, so
            // the bean matches what the button shows.
            careUserLiveData.observe(this@VistorDetialActivity){
                mPersonBean.is_follow = 1
                btn_like.apply {
                    AppHelper.setIsSelect(this,true)
                }
            }
            careUserCancelLiveData.observe(this@VistorDetialActivity){
                mPersonBean.is_follow = 0
                btn_like.apply {
                    AppHelper.setIsSelect(this,false)
                }
            }
        }
        // Applies a changed remark name to the bean, the toolbar title and the header name through
        // applyNickName.
        AppGlobalBus.remarkLiveData.observe(this,{
            //备注通知
            applyNickName(it.nickName)
        })
        with(DynamicGlobalBus){
            dynamicLikeLiveData.observe(this@VistorDetialActivity){
                // The first argument is 1 for a like and 0 for a cancelled like, and
                // DynamicMoreMenu updates the matching item in the feed adapter.
                DynamicMoreMenu.updatePraiseState(1,it,mDynamicAdapter)
            }
            dynamicLikeCancelLiveData.observe(this@VistorDetialActivity){
                DynamicMoreMenu.updatePraiseState(0,it,mDynamicAdapter)
            }
            // A shielded dynamic and a removed dynamic are handled the same way, by dropping the
            // item from the feed.
            dynamicShieldLiveData.observe(this@VistorDetialActivity){
                DynamicMoreMenu.removeDynamic(this@VistorDetialActivity,it,mDynamicAdapter)
            }
            dynamicRemoveLiveData.observe(this@VistorDetialActivity){
                DynamicMoreMenu.removeDynamic(this@VistorDetialActivity,it,mDynamicAdapter)
            }
        }
        with(PersonGlobalBus){
            // Shielding this person closes the page right away. A blacklist event closes it only
            // when its black flag is true.
            personShieldLiveData.observe(this@VistorDetialActivity){
                ToastHelper.showShortToast("屏蔽成功")
                finish()
            }
            blackLiveData.observe(this@VistorDetialActivity){
                if(it.black)
                {
                    ToastHelper.showShortToast("拉黑成功")
                    finish()
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initLinester() {
        // canLink is true only while the feed is idle. Image clicks during a drag or a fling
        // therefore do not scroll the page.
        rv_dynamic.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                canLink = newState == RecyclerView.SCROLL_STATE_IDLE
            }

        })
        // Saves the scroll position for the image-click offset and switches the toolbar at 44dp.
        // For example, at a density of 3 that is 132px: above it the toolbar turns white and the
        // title appears, at or below it the toolbar is transparent and the title is gone.
        nestedscrollview.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            mCurrentY = scrollY
            if (scrollY > DensityUtil.dp2px(this, 44.0f)) {
                toolbar.setBackgroundColor(resources.getColor(R.color.white))
                base_toolbar_title.visibility = View.VISIBLE
            } else {
                toolbar.setBackgroundColor(resources.getColor(R.color.transparent))
                base_toolbar_title.visibility = View.GONE
            }
        })
        base_toolbar_back.setOnClickListener {
            finish()
        }

        // The chat, follow and more buttons each call checkLogin and nothing else.
        btn_chat.setOnClickListener{
            mLoginManager.checkLogin()
        }
        btn_like.setOnClickListener {
            mLoginManager.checkLogin()
        }
        base_toolbar_right.setOnClickListener {
            mLoginManager.checkLogin()
        }
    }

    override fun onLoadData() {
        super.onLoadData()
        // Requests page mPage of this user's dynamics, with user_id converted to a string.
        mLoginRequestViewModel.visitorDynamics(mPage,mPersonBean.user_id.toString())
    }

    // Fills every profile view from mPersonBean. It also starts the looping animations, sets up
    // the banner click handling and binds the feed.
    private fun initUserData() {
        /**
         * 以下是关注来访详情全部逻辑
         */
        //判断是否拉黑了对方 是的话不展示信息
        val isBlacked = mPersonBean.black_status == 508

        //操作动态
        val dynamicImgAdapter = object : BaseListAdpater<String>(
            layoutId = R.layout.binder_dynamic_img
        ){
            // Binds one rounded thumbnail with a corner value of 4 for each photo URL in the
            // horizontal strip.
            override fun onBindViewData(
                holder: BaseViewHolder,
                position: Int,
                payloads: MutableList<Any>
            ) {
                super.onBindViewData(holder, position, payloads)
                val item = dataList[position] as String
                val binder_img  = holder.binding.root.findViewById<ImageView>(R.id.binder_img)
                ImageUtil.displayRoundImage(item,binder_img, 4)
                //点击照片滚动页面
                binder_img.setOnClickListener {
                    if(!canLink)
                        return@setOnClickListener

                    with(binder_img){
                        //计算偏移量  要考虑上标题栏 状态栏 和本身高度
                        val offSet = ll_header.height -
                                DensityUtil.dp2px(context, 44.0f) -
                                StatusBarUtil.getStatusBarHeight(context) - mCurrentY
                        // The offset moves the bottom of ll_header up to the lower edge of the
                        // toolbar. For example, a 900px header, a 44dp toolbar at 132px, a 72px
                        // status bar and mCurrentY of 100 give 900 − 132 − 72 − 100 = 596px.
                        nestedscrollview.scrollBy(0, offSet)
                    }
                }
            }
        }

        //ui分支
        AppHelper.setActionByFlag(
            isBlacked,
            {
                // Runs only when isBlacked is true. Confirming the dialog closes the page.
                CommonTipDialog2.newInstance().setContent("您已将对方加入黑名，无法查看",  object : ConfirmListener2{
                    override fun onConfirm() {
                        finish()
                    }

                }).showDialog(this)
            }
        ).setVisibility(tv_auth, mPersonBean.is_video_authentication == 1)
            .setText(tv_id, "ID: ${mPersonBean.user_id}")
            .setGuestName(name, mPersonBean.nick_name)
            .setIsSelect(btn_like,mPersonBean.is_follow == 1)
            .setText(
                tv_signture,
                "个性签名： ${mPersonBean.signature}"
            ).setVisibility(tv_online, false)
            .setText(base_toolbar_title, mPersonBean.nick_name)
            .setVisibility(rv_tag_title, mPersonBean.interest_label.size > 0).setVisibility(
                base_toolbar_title,
                false
            ) //滑动到一定值才会显示的
            .setVisibility(img_vip, VipUserHelper.isVipState(mPersonBean.member_status))
            //自己屏蔽按钮关注按钮与私聊
            .setVisibility(btn_like ,!VipUserHelper.isCurrentUser(mPersonBean.user_id.toString()))
            .setVisibility(btn_chat ,!VipUserHelper.isCurrentUser(mPersonBean.user_id.toString()))
            .setActionByFlag(mPersonBean.sex == 1, {
                // Any sex value other than 1 falls through to the second branch.
                tv_datas.text = "男" + " / " + mPersonBean.age + "岁" + " / " + mPersonBean.constellation
            }, {
                tv_datas.text = "女" + " / " + mPersonBean.age + "岁" + " / " + mPersonBean.constellation
            })
            .setActionByFlag(mPersonBean.distance != "0", {
                // The check compares with the exact string "0", so a value such as "0.0" still
                // takes this branch. A distance of "3.2" with location "X" shows "3.2 km  X", with
                // 3.2 in red.
                city.text = SpanBuilder().appendForegroundColor(
                    mPersonBean.distance,
                    Color.parseColor("#E60012")
                ).append(" km  " + mPersonBean.location).text
            }, {
                city.text = SpanBuilder().append(mPersonBean?.location.toString()).text
            })
            .setVisibility(
                tv_dynamic_no_data_tip,
                mPersonBean.dynamics_list == null || mPersonBean.dynamics_list.size == 0
            )
            .setRecyclerview(
                rv_dynamic_img,
                LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false),
                adapter = dynamicImgAdapter,
                dataList = { mPersonBean.dynamics_list }
            )

        //动态头部照片动画
        dynamicAnimator = ObjectAnimator.ofFloat(
            rv_dynamic_img, "translationY",
            0f, -20f, 0f
        )
        // The strip rises 20px and drops back over 2 seconds, and it repeats until onDestroy
        // cancels it.
        dynamicAnimator?.duration = 2000L
        dynamicAnimator?.repeatCount = ObjectAnimator.INFINITE
        dynamicAnimator?.start()

        // When DynamicMoreMenu.isNeedTip accepts need_tip, the edit tip is shown and bounces like
        // the photo strip. Otherwise it is hidden.
        AppHelper.setActionByFlag(
            DynamicMoreMenu.isNeedTip(mPersonBean.need_tip),
            {
                rl_edit_tip.visibility = View.VISIBLE
                editAnimator = ObjectAnimator.ofFloat(
                    rl_edit_tip, "translationY",
                    0f, -20f, 0f
                )
                editAnimator?.duration = 2000L
                editAnimator?.repeatCount = ObjectAnimator.INFINITE
                editAnimator?.start()
            },
            {
                rl_edit_tip.visibility = View.GONE
            }

        )

        /**
         * 获取联系方式
         */
        when(mPersonBean.contact_way_status){
            // Status 1 shows the contact row but leaves btn_contact's text as it is.
            1->{
                rl_contact_way.visibility = View.VISIBLE
            }
            // Status 2 shows the contact row with contact_way as the button text.
            2->{
                btn_contact.text=mPersonBean.contact_way
                rl_contact_way.visibility = View.VISIBLE
            }
            else->{
                // Every other status still writes contact_way into the button but hides the row.
                btn_contact.text=mPersonBean.contact_way
                rl_contact_way.visibility = View.GONE
            }
        }

        /**
         * banner显示
         */

        val bannerImgs= mutableListOf<String>().apply {
            // Takes one URL per entry in show_photo_list, in list order, for the banner pages.
            mPersonBean.show_photo_list.forEach {
                add(it.photo_url)
            }
        }

        BannerHelper.buildCommonBanner(beanner, bannerImgs, { item, position ->
            Log.e("VistorDetialActivity", "beanner==>点击了")

            // With no tip needed, a click opens the gallery at the clicked position over the same
            // photo URLs.
            if (!DynamicMoreMenu.isNeedTip(mPersonBean.need_tip)) {
                PageHelper.openGalleryPage(
                    this,
                    position,
                    mPersonBean.show_photo_list.map { it.photo_url } as ArrayList<String>
                )
            } else {
                // Here a tip is needed. The first click finds mClickTime at 0, so the flag stays
                // false. A second click before the runnable runs finds it set and marks a double
                // click.
                isDoubleFlag = mClickTime != 0L

                // Removing the pending runnable first restarts the 500 ms window, so only the last
                // click in a burst is resolved.
                mHandler.removeCallbacks(onEditTipRunnable)
                mHandler.postDelayed(onEditTipRunnable, 500)

                mClickTime = System.currentTimeMillis()
            }
        }, this)

        //写入标签
        rv_tag.adapter = InterestTagAdapter(mPersonBean.interest_label)

         // The feed is bound again each time profile data arrives.
         initDynamicList()
    }

    /**
     * 延时处理banner点击事件
     */
    private val onEditTipRunnable = Runnable {
        // Sends the reminder only for a double click, and a single click in the tip state does
        // nothing. The state is then reset so the next click starts a new window.
        if(isDoubleFlag){
            //双击与单击问题
            mMessageRequestViewModel.editTip(mPersonBean.user_id.toString())
        }
        isDoubleFlag = false
        mClickTime = 0L
    }

    // Keeps the bean and both visible name views in step after a remark change.
    private fun applyNickName(nickName:String?){
        mPersonBean.nick_name = nickName
        base_toolbar_title.text = nickName
        name.text = nickName
    }

    // Cancels the infinite animators and the pending banner runnable so that neither keeps running
    // after the activity is destroyed.
    override fun onDestroy() {
        editAnimator?.cancel()
        dynamicAnimator?.cancel()
        mHandler.removeCallbacks(onEditTipRunnable)
        super.onDestroy()
    }
}
