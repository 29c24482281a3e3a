/*
 * Shows one user's profile from a PersonDetailBean passed in the intent: header fields, a photo
 * banner, interest tags, a row of post images and a paged list of that user's posts. initData
 * reads the bean, then initUserData fills the views and binds the post list, and initLinester
 * wires scrolling and the buttons. initViewModels observes request results and app-wide buses,
 * writing follow, nickname and praise changes back into mPersonBean and the adapter. The scroll
 * state kept in mCurrentY and canLink lets a tap on a post image jump the page down. When the bean
 * asks for a tip, repeated quick banner taps send at most one editTip request per screen, after
 * which the tip slides away.
 */
package com.torlaren.lettercircle.ui.activity

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.annotation.LayoutRes
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.annotations.LayoutTitle
import app.ui.BannerHelper
import com.common.lib.kit.util.WindowUtil
import app.common.util.DensityUtil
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
import com.torlaren.lettercircle.helper.RequestHelper
import com.torlaren.lettercircle.helper.VipUserHelper
import com.torlaren.lettercircle.model.DynamicsBean
import com.torlaren.lettercircle.model.PersonDetailBean
import com.torlaren.lettercircle.ui.adapter.DynamicXAdapter
import com.torlaren.lettercircle.ui.dialog.CommonTipDialog2
import com.torlaren.lettercircle.ui.dialog.ConfirmListener2
import com.torlaren.lettercircle.ui.viewmodels.global.AppGlobalBus
import com.torlaren.lettercircle.ui.viewmodels.global.DynamicGlobalBus
import com.torlaren.lettercircle.ui.viewmodels.global.FilterGlobalBus
import com.torlaren.lettercircle.ui.viewmodels.global.PersonGlobalBus
import com.torlaren.lettercircle.ui.viewmodels.request.CommonRequestViewModel
import com.torlaren.lettercircle.ui.viewmodels.request.DynamicRequestViewModel
import com.torlaren.lettercircle.ui.viewmodels.request.HomeRequestViewModel
import com.torlaren.lettercircle.ui.viewmodels.request.MessageRequestViewModel
import com.torlaren.lettercircle.ui.viewmodels.request.PersonDetailRequestViewModel
import com.torlaren.libs.base.BaseListXActivity
import com.torlaren.libs.kit.glide.ImageUtil
import com.torlaren.libs.kit.text.SpanBuilder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zhy.view.flowlayout.FlowLayout
import kotlinx.android.synthetic.main.activity_vistor_detail.*

@LayoutTitle(layoutId = R.layout.activity_vistor_detail)
class PersonDetailActivity : BaseListXActivity(), View.OnClickListener {
    companion object {
        private const val TAG = "PersonDetailActivity"
    }

    // Filled from the "data" extra, or an empty bean if the extra is absent; follow state and
    // nickname are later changed in place, so button handlers always read the current values.
    private lateinit var mPersonBean: PersonDetailBean
    // Last vertical offset of nestedscrollview, used by PhotoListAdapter to turn an absolute
    // scroll target into a relative scrollBy.
    private var mCurrentY = 0
    // True only while rv_dynamic is idle, so photo taps are ignored during a drag or fling of the
    // list.
    private var canLink = true
    private lateinit var mDynamicAdapter: DynamicXAdapter
    private val mHomeRequestViewModel by viewModels<HomeRequestViewModel>()
    private val mDynamicRequestViewModel by viewModels<DynamicRequestViewModel>()
    private val mPersonDetailRequestViewModel by viewModels<PersonDetailRequestViewModel>()
    private val mCommonRequestViewModel by viewModels<CommonRequestViewModel>()
    private val mMessageRequestViewModel by viewModels<MessageRequestViewModel>()

    private var dynamicAnimator: ObjectAnimator? = null
    // True when a banner tap arrives while an earlier tap is still pending, that is, within 500 ms
    // of the previous tap.
    private var isDoubleFlag = false
    // Time of the latest banner tap, or 0 when no tap is pending; onEditTipRunnable sets it back
    // to 0.
    private var mClickTime: Long = 0
    // Holds either the endless bobbing of rl_edit_tip or the one-off slide-out, whichever started
    // last; it is cancelled before being replaced and again in onDestroy.
    private var editAnimator: ObjectAnimator? = null
    // Once true it stays true for this activity, which limits editTip to one request per screen.
    private var mIsTiped = false

    // Posts onEditTipRunnable on the thread that created the activity, the main thread, so the
    // runnable may touch views and fields freely.
    @SuppressLint("HandlerLeak")
    private val mHandler = ActivityHandler()

    override fun initData() {
        super.initData()
        mPersonBean = intent.getParcelableExtra("data") ?: PersonDetailBean()
        StatusBarUtil.addHeightAndPadding(this, toolbar)
        StatusBarUtil.setStatusBarDarkMode(this)
        setSupportActionBar(toolbar)
        supportActionBar?.title = ""
        // Created before initUserData, which binds it to rv_dynamic in initDynamicList; the
        // observers in initViewModels also write into it.
        mDynamicAdapter = DynamicXAdapter(this, mCommonRequestViewModel, mDynamicRequestViewModel)
        // The toolbar starts transparent over the header; the scroll listener in initLinester
        // switches it to white once the page scrolls past 44dp.
        toolbar.setBackgroundColor(resources.getColor(R.color.transparent))
        // Must run after mPersonBean is assigned, since every view it fills reads the bean.
        initUserData()
        initLinester()
    }

    override fun initViewModels() {
        super.initViewModels()
        mMessageRequestViewModel.editTipLiveData.observe(this) {
            // When the editTip request reports back, the bobbing animator is stopped and the tip
            // moves right by the full screen width over 2 s; the view is moved, not hidden.
            editAnimator?.cancel()
            editAnimator = ObjectAnimator.ofFloat(
                rl_edit_tip,
                "translationX",
                0f,
                WindowUtil.getScreenWidth(this) - 0f
            )
            editAnimator?.duration = 2000
            editAnimator?.interpolator = LinearInterpolator()
            editAnimator?.start()
            ToastHelper.showShortToast("已为您提醒对方")
        }
        RequestHelper.bindRequest(mMessageRequestViewModel, this)
        RequestHelper.bindRequest(mHomeRequestViewModel.apply {
            // Once the contact way arrives it replaces the button text and the click listener is
            // removed, so the request is not sent again.
            contactWayLiveData.observe(this@PersonDetailActivity) {
                btn_contact.text = it.contact_way
                btn_contact.setOnClickListener(null)
            }
        }, this)
        RequestHelper.bindRequest(mDynamicRequestViewModel.apply {
            dynamicLiveData.observe(this@PersonDetailActivity) {
                // Each page from loadDynamicList goes through the inherited setData into
                // mDynamicAdapter; this request is also bound to rv_refreshlayout.
                setData(mDynamicAdapter, it)
            }
        }, this, refreshLayout = rv_refreshlayout)
        RequestHelper.bindRequest(mPersonDetailRequestViewModel, this)
        RequestHelper.bindRequest(mCommonRequestViewModel, this)
        // Follow changes reported from anywhere in the app update is_follow, so the next btn_like
        // tap toggles in the right direction.
        FilterGlobalBus.careUserLiveData.observe(this) {
            mPersonBean.is_follow = 1
            AppHelper.setIsSelect(btn_like, true)
        }
        FilterGlobalBus.careUserCancelLiveData.observe(this) {
            mPersonBean.is_follow = 0
            AppHelper.setIsSelect(btn_like, false)
        }
        AppGlobalBus.remarkLiveData.observe(this) {
            updateNickName(it.nickName)
        }
        // Praise and removal events are applied to the matching rows of mDynamicAdapter by
        // DynamicMoreMenu, with 1 passed for a like and 0 for a cancelled like.
        DynamicGlobalBus.dynamicLikeLiveData.observe(this) {
            DynamicMoreMenu.updatePraiseState(1, it, mDynamicAdapter)
        }
        DynamicGlobalBus.dynamicLikeCancelLiveData.observe(this) {
            DynamicMoreMenu.updatePraiseState(0, it, mDynamicAdapter)
        }
        DynamicGlobalBus.dynamicShieldLiveData.observe(this) {
            DynamicMoreMenu.removeDynamic(this, it, mDynamicAdapter)
        }
        DynamicGlobalBus.dynamicRemoveLiveData.observe(this) {
            DynamicMoreMenu.removeDynamic(this, it, mDynamicAdapter)
        }
        // Blocking this user closes the page at once; a black event closes it only when its black
        // flag is true.
        PersonGlobalBus.personShieldLiveData.observe(this) {
            ToastHelper.showShortToast("屏蔽成功")
            finish()
        }
        PersonGlobalBus.blackLiveData.observe(this) {
            if (it.black) {
                ToastHelper.showShortToast("拉黑成功")
                finish()
            }
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            // Only btn_contact is routed here, and initUserData registers this listener only when
            // contact_way_status is 1.
            btn_contact -> mHomeRequestViewModel.getConractWay(mPersonBean.user_id.toString())
        }
    }

    override fun onDestroy() {
        // Both animators are cancelled because the bobbing ones repeat without end and keep
        // animating their views.
        editAnimator?.cancel()
        dynamicAnimator?.cancel()
        super.onDestroy()
    }

    private fun updateNickName(nickName: String) {
        // Keeps mPersonBean in step, so btn_chat later passes the new name to the chat page.
        mPersonBean.nick_name = nickName
        base_toolbar_title.text = nickName
        name.text = nickName
    }

    override fun bindRefreshLayout(): SmartRefreshLayout? {
        return super.bindRefreshLayout()
    }

    override fun onLoadData() {
        super.onLoadData()
        // Requests page mPage of posts for this user id; the results arrive through
        // dynamicLiveData.
        mDynamicRequestViewModel.loadDynamicList(mPage, mPersonBean.user_id.toString())
    }

    private fun initDynamicList() {
        mDynamicAdapter
            .setItemClick(object : RecyclerviewItemClick<DynamicsBean>() {
                override fun setItemClick(v: View, position: Int, data: DynamicsBean) {
                    // Clicks inside a post row are told apart by view id: the row opens the post
                    // detail, the like button praises or cancels according to is_praise == 1, and
                    // the avatar opens that author's profile.
                    when (v.id) {
                        R.id.rootview -> {
                            PageHelper.AppNavigator.openDynamicsDetailPage(this@PersonDetailActivity, data)
                        }
                        com.oblelia.store.R.id.btn_like -> {
                            DynamicMoreMenu.praiseOrCancel(
                                data.is_praise == 1,
                                data.id.toString(),
                                mDynamicRequestViewModel
                            )
                        }
                        com.oblelia.store.R.id.img_avatar -> {
                            PageHelper.AppNavigator.openPersonDetailPageCheck(
                                this@PersonDetailActivity,
                                data.user_id.toString()
                            )
                        }
                    }
                }
            }).bindRecyclerView(rv_dynamic)
        // Called after bindRecyclerView, so results delivered to dynamicLiveData land in an
        // adapter already attached to rv_dynamic.
        onRefresh()
    }

    private fun initLinester() {
        rv_dynamic.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                canLink = newState == RecyclerView.SCROLL_STATE_IDLE
            }
        })
        nestedscrollview.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            mCurrentY = scrollY

            // Past 44dp of scroll the toolbar turns white and shows the nickname title; above that
            // it stays transparent over the header with the title gone.
            if (scrollY > DensityUtil.dp2px(this@PersonDetailActivity, 44f)) {
                toolbar.setBackgroundColor(resources.getColor(R.color.white))
                base_toolbar_title.visibility = View.VISIBLE
            } else {
                toolbar.setBackgroundColor(resources.getColor(R.color.transparent))
                base_toolbar_title.visibility = View.GONE
            }
        })
        base_toolbar_back.setOnClickListener { finish() }
        btn_chat.setOnClickListener {
            PageHelper.AppNavigator.openPrivateChatPage(this, mPersonBean.user_id.toString(), mPersonBean.nick_name)
        }
        btn_like.setOnClickListener {
            // Passes the current follow state so DynamicMoreMenu can choose between following and
            // unfollowing; this page updates btn_like only when FilterGlobalBus reports the
            // change.
            DynamicMoreMenu.toggleFollow(
                mPersonBean.is_follow == 1,
                mPersonBean.user_id.toString(),
                mCommonRequestViewModel
            )
        }
        base_toolbar_right.setOnClickListener {
            DynamicMoreMenu.showMoreMenu(this, mPersonBean, mCommonRequestViewModel)
        }
    }

    private fun initUserData() {
        // When black_status equals 508 a dialog is shown whose confirm closes the page; the
        // chained setters still run either way. The toolbar title gets its text here but is hidden
        // until the scroll listener shows it.
        val helper = AppHelper.setActionByFlag(mPersonBean.black_status == 508, {
            CommonTipDialog2.newInstance().setContent("您已将对方加入黑名，无法查看", object : ConfirmListener2 {
                override fun onConfirm() {
                    finish()
                }
            }).showDialog(this)
        })
            .setVisibility(tv_auth, mPersonBean.is_video_authentication == 1)
            .setText(tv_id, "ID: ${mPersonBean.user_id}")
            .setGuestName(name, mPersonBean.nick_name)
            .setIsSelect(btn_like, mPersonBean.is_follow == 1)
            .setText(tv_signture, "个性签名： ${mPersonBean.signature}")
            .setVisibility(tv_online, false)
            .setText(base_toolbar_title, mPersonBean.nick_name)
            .setVisibility(rv_tag_title, mPersonBean.interest_label.size > 0)
            .setVisibility(base_toolbar_title, false)
            .setVisibility(img_vip, VipUserHelper.isVipState(mPersonBean.member_status))
            .setVisibility(btn_like, !VipUserHelper.isCurrentUser(mPersonBean.user_id.toString()))
            .setVisibility(btn_chat, !VipUserHelper.isCurrentUser(mPersonBean.user_id.toString()))
            .setActionByFlag(mPersonBean.sex == 1, {
                // sex 1 selects this label and any other value the one below; both show age and
                // constellation, e.g. age 25 gives "25岁".
                tv_datas.text = "男 / ${mPersonBean.age}岁 / ${mPersonBean.constellation}"
            }, {
                tv_datas.text = "女 / ${mPersonBean.age}岁 / ${mPersonBean.constellation}"
            })
            .setActionByFlag(mPersonBean.distance != "0", {
                // Any distance other than the string "0" is shown in red followed by " km" and the
                // location, e.g. "3.2" gives "3.2 km  " plus the location; a distance of "0" shows
                // only the location.
                city.text =
                    SpanBuilder().appendForegroundColor(mPersonBean.distance, Color.parseColor("#E60012"))
                        .append(" km  ${mPersonBean.location}").text
            }, {
                city.text =
                    SpanBuilder().append(mPersonBean?.location.toString()).text
            })
            .setVisibility(
                tv_dynamic_no_data_tip,
                mPersonBean.dynamics_list == null || mPersonBean.dynamics_list.size == 0
            )
            .setRecyclerview(rv_dynamic_img, LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false),
                adapter = PhotoListAdapter(R.layout.binder_dynamic_img)
            ) {
                // The horizontal strip shows the entries of dynamics_list as rounded images;
                // tv_dynamic_no_data_tip above is visible when that list is null or empty.
                mPersonBean.dynamics_list
            }
        //照片上下浮动动画
        dynamicAnimator = ObjectAnimator.ofFloat(rv_dynamic_img, "translationY", 0f, -20.0f, 0.0f)
        // The strip moves up 20 px and back every 2 s without end; the animator is kept so
        // onDestroy can cancel it.
        dynamicAnimator?.duration = 2000
        dynamicAnimator?.repeatCount = ObjectAnimator.INFINITE
        dynamicAnimator?.start()
        // When isNeedTip accepts need_tip, rl_edit_tip is shown and bobs the same way; this is the
        // animator the editTip observer later cancels.
        helper.setActionByFlag(DynamicMoreMenu.isNeedTip(mPersonBean.need_tip), {
            rl_edit_tip.visibility = View.VISIBLE
            editAnimator = ObjectAnimator.ofFloat(rl_edit_tip, "translationY", 0f, -20.0f, 0.0f)
            editAnimator?.duration = 2000
            editAnimator?.repeatCount = ObjectAnimator.INFINITE
            editAnimator?.start()
        }, {
            rl_edit_tip.visibility = View.GONE
        })
        //根据联系方式状态显示
        when (mPersonBean.contact_way_status) {
            // Status 1 keeps the button clickable to fetch the contact way on demand, status 2
            // shows the stored contact way directly, and any other status hides the row.
            1 -> {
                btn_contact.setOnClickListener(this)
                rl_contact_way.visibility = View.VISIBLE
            }
            2 -> {
                btn_contact.text = mPersonBean.contact_way
                rl_contact_way.visibility = View.VISIBLE
            }
            else -> {
                btn_contact.text = mPersonBean.contact_way
                rl_contact_way.visibility = View.GONE
            }
        }
        //相册
        val arrayList = mPersonBean.show_photo_list
        // The banner gets a mutable copy of show_photo_list; taps are handled below according to
        // need_tip.
        BannerHelper.buildCommonBanner(
            beanner,
            arrayList.toMutableList(),
            { data, position ->
                Log.e(TAG, "beanner==>点击了")
                // Without a tip the tap opens the gallery at the tapped index, passing
                // show_photo_list cast to ArrayList.
                if (!DynamicMoreMenu.isNeedTip(mPersonBean.need_tip)) {
                    PageHelper.AppNavigator.openGalleryPage(
                        this,
                        position,
                        mPersonBean.show_photo_list as ArrayList<String>
                    )
                } else {
                    // Each tap pushes the pending runnable 500 ms later. Example: a tap at 0 ms
                    // finds mClickTime 0, so the flag stays false; a tap at 300 ms finds it set,
                    // so the flag becomes true and the runnable fires at 800 ms.
                    isDoubleFlag = mClickTime != 0L
                    mHandler.removeCallbacks(onEditTipRunnable)
                    mHandler.postDelayed(onEditTipRunnable, 500)
                    mClickTime = System.currentTimeMillis()
                }
            },
            this
        )
        //兴趣标签
        rv_tag.adapter = TagAdapter(mPersonBean.interest_label)
        initDynamicList()
    }

    /**
     * 编辑文本多次延迟提醒
     */
    private val onEditTipRunnable = Runnable {
        // Runs 500 ms after the last banner tap; editTip is sent only if a second tap came in time
        // and no request was sent before. A lone tap just resets the state.
        if (isDoubleFlag) {
            if (!mIsTiped) {
                mIsTiped = true
                mMessageRequestViewModel.editTip(mPersonBean.user_id.toString())
            }
        }
        isDoubleFlag = false
        // Clearing mClickTime makes the next tap start a fresh sequence that cannot count as a
        // repeat.
        mClickTime = 0
    }

    inner class PhotoListAdapter constructor(@LayoutRes itemLayoutRid: Int?) :
        BaseListAdpater<String>(layoutId = itemLayoutRid) {
        override fun onBindViewData(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
            super.onBindViewData(holder, position, payloads)
            // Items are the strings from dynamics_list, each loaded into binder_img with a 4-unit
            // corner radius.
            val item = getDataList()[position]
            holder.binding.root.findViewById<ImageView>(R.id.binder_img).apply {
                ImageUtil.displayRoundImage(item, this, 4)
                setOnClickListener {
                    if (canLink) {
                        // The target offset is ll_header height minus 44dp minus the status bar
                        // height; subtracting mCurrentY turns it into a relative scrollBy. E.g.
                        // header 900 px, 44dp as 132 px, status bar 72 px and mCurrentY 100 scroll
                        // by 596, reaching 696.
                        nestedscrollview.scrollBy(
                            0,
                            ll_header.height - DensityUtil.dp2px(context, 44f) - StatusBarUtil.getStatusBarHeight(context) - mCurrentY
                        )
                    }
                }
            }
        }
    }

    inner class TagAdapter constructor(datas: List<String>) :
        com.zhy.view.flowlayout.TagAdapter<String>(datas) {
        override fun getView(parent: FlowLayout, position: Int, s: String): View {
            // Each interest label becomes a white 11sp TextView on the bg_label background, laid
            // out by the FlowLayout in rv_tag.
            val textView = TextView(this@PersonDetailActivity)
            textView.text = s
            textView.setTextColor(Color.parseColor("#ffffff"))
            textView.setBackgroundResource(R.drawable.bg_label)
            textView.textSize = 11f
            return textView
        }
    }

    /**
     * 自定义Handler类
     */
    private class ActivityHandler : Handler() {
        /**
         * Adds no message handling; mHandler is used only to post and remove onEditTipRunnable.
         */
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
        }
    }
}
