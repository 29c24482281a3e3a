/*
 * Builds a visitor's profile screen from a user id passed in the intent. initView requests the
 * user detail. Each network result comes back through onSuccess and is routed by request code.
 * When the detail arrives, it is stored in personBean, the header, tags and image strip are
 * filled, and the first page of dynamics is requested. Later steps dereference personBean, so they
 * must run after that. Pages of dynamics are appended by addDynamics, and paging is driven by the
 * refresh layout's load-more callback through loadNextPage, which bumps currentPage. Chat, like,
 * the toolbar's right button and taps on dynamics items all go to login.
 */
package com.torlaren.lettercircle.ui.activity

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.common.lib.base.ui.model.BaseResponse
import com.common.lib.kit.util.StatusBarUtil
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.api.RequestCodes
import com.torlaren.lettercircle.model.DynamicsBean
import com.torlaren.lettercircle.model.PersonDetailBean
import com.torlaren.lettercircle.ui.viewbinder.DynamicImageViewBinder
import com.torlaren.lettercircle.ui.viewbinder.DynmicsViewBinder
import com.torlaren.libs.base.BaseConfigActivity
import com.torlaren.libs.kit.ProfileViewBinder
import com.torlaren.libs.kit.text.SpanBuilder
import com.mno.madapter.OnItemClickListener
import com.mno.madapter.SimpleAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import app.common.util.DensityUtil
import com.common.lib.kit.util.WindowUtil
import com.common.lib.kit.util.ViewUtil
import app.ui.BannerHelper
import kotlinx.android.synthetic.main.activity_vistor_detail.*

class VistorDetialActivity2 : BasePayActivity() {

    companion object {
        /**
         * The id is stored under the same getIdKey key that initView reads back.
         */
        fun start(context: Context?, userId: String) {
            val intent = Intent(context, VistorDetialActivity2::class.java)
            intent.putExtra(BaseConfigActivity.getIdKey(), userId)
            context?.startActivity(intent)
        }
    }

    // Stays null until the detail response arrives, and loadNextPage checks it before paging.
    private var personBean: PersonDetailBean? = null

    private var dynamicsAdapter: SimpleAdapter? = null
    // Receives every dynamics item added to the adapter, but nothing in this class reads it.
    private var dataList: MutableList<Any>? = null
    private var dynamicAnimator: ObjectAnimator? = null
    // The scroll view's latest vertical offset, used by image-strip taps to work out how far is
    // left to scroll.
    private var currentY = 0
    // A 1-based page index, so the first loadDynamics after the detail response requests page 1.
    private var currentPage = 1

    private fun loadNextPage() {
        // If load-more fires before the detail has arrived, the spinner is closed at once instead
        // of waiting on a request that is never sent.
        if (personBean == null) {
            rv_refreshlayout.finishLoadMore()
            return
        }
        // Incremented before the request, because addDynamics reads currentPage to tell the first
        // page from later ones.
        currentPage++
        loadDynamics()
    }

    override fun initViewData() {
        super.initViewData()
        rv_dynamic.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Image-strip taps only scroll while the dynamics list is idle, and this flag
                // gates them.
                canLink = newState == RecyclerView.SCROLL_STATE_IDLE
            }
        })

        nestedscrollview.setOnScrollChangeListener { _: NestedScrollView?, _: Int, scrollY: Int, _: Int, _: Int ->
            currentY = scrollY
            // The toolbar turns white once the content has scrolled more than 44dp and turns
            // transparent again above that; if 44dp is 132px, scrollY 133 gives white and 132
            // gives transparent.
            if (scrollY > DensityUtil.dp2px(
                    this@VistorDetialActivity2,
                    44f
                )
            ) {
                toolbar.setBackgroundColor(resources.getColor(R.color.white))
            } else {
                toolbar.setBackgroundColor(resources.getColor(R.color.transparent))
            }
        }

        base_toolbar_back.setOnClickListener {
            finish()
        }

        base_toolbar_right.setOnClickListener {
            login()
        }

    }

    private fun initData() {
        initDynamic()
        initSmartLayout()
    }

    private fun initDynamic() {
        // Binds DynamicsBean items, and a tap on any of them calls login.
        dynamicsAdapter = SimpleAdapter()
            .addBinder(
                DynamicsBean::class.java,
                DynmicsViewBinder().withListener(object : OnItemClickListener<Any> {
                    override fun onItemClick(item: Any?, position: Int, type: Int) {
                        login()
                    }
                })
            )

        rv_dynamic.layoutManager = LinearLayoutManager(this)
        rv_dynamic.adapter = dynamicsAdapter
    }

    private var canLink = true
    // Needs personBean, so it is only called from onSuccess after the detail has been stored.
    private fun initDynamicImg() {
        val dynamicsImgAdapter = SimpleAdapter().addBinder(
            String::class.java,
            DynamicImageViewBinder().withListener(object : OnItemClickListener<Any> {
                override fun onItemClick(item: Any?, position: Int, type: Int) {
                    // Example: header 1200px, 44dp = 132px, status bar 72px and currentY 300 give
                    // scrollBy(0, 696), which brings the total offset to 996.
                    if (canLink) {
                        // scroll the header up so that the dynamics list sits right below the toolbar
                        nestedscrollview.scrollBy(
                            0,
                            ll_header.height - DensityUtil.dp2px(
                                this@VistorDetialActivity2,
                                44f
                            ) - StatusBarUtil.getStatusBarHeight(this@VistorDetialActivity2) - currentY
                        )
                    }
                }
            })
        )
        rv_dynamic_img.adapter = dynamicsImgAdapter
        rv_dynamic_img.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // Fills the strip with the strings from the detail's dynamics list.
        dynamicsImgAdapter.setItems(personBean?.getDynamics_list())
        // Moves the strip up 20px and back every 2 seconds with no end; onDestroy cancels it.
        dynamicAnimator = ObjectAnimator.ofFloat(rv_dynamic_img, "translationY", 0f, -20f, 0f)
        dynamicAnimator?.setDuration(2000L)
        dynamicAnimator?.setRepeatCount(ValueAnimator.INFINITE)
        dynamicAnimator?.start()
    }

    private fun initSmartLayout() {
        rv_refreshlayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                loadNextPage()
            }
        })
    }

    private fun initUserData() {
        // The banner and its container take the full screen width and 1.5 times that as height, so
        // a width of 1080 gives 1620.
        ViewUtil.setViewSize(rl_beanner, WindowUtil.getScreenWidth(this), (WindowUtil.getScreenWidth(this) * 1.5).toInt())
        ViewUtil.setViewSize(beanner, WindowUtil.getScreenWidth(this), (WindowUtil.getScreenWidth(this) * 1.5).toInt())
        // Puts the avatar in front of the photos so the banner shows it first; this changes the
        // bean's own list.
        personBean!!.getPhoto_list().add(0, personBean!!.getAvatar())
        BannerHelper.buildCommonBanner(
            banner = beanner,
            list = personBean?.getPhoto_list() ?: ArrayList(),
            context = this
        )
        ProfileViewBinder()
            .bindContentText(tv_id, "ID: ${personBean!!.getUser_id()}")
            .bindNickName(name, personBean!!.getNick_name())
            .setSelectedState(btn_like, personBean!!.getIs_follow())
            .bindContentText(tv_signture, "个性签名： ${personBean!!.getSignature()}")
            .bindContentText(base_toolbar_title, personBean!!.getNick_name())

        var spannable = SpanBuilder()
        // Distance is compared as a string. For "3.2", the text is a red "3.2" followed by " km  "
        // and the location. For "0", only the location is shown.
        if (personBean?.getDistance() != "0") {
            spannable.appendForegroundColor(
                "${personBean?.getDistance()}",
                Color.parseColor("#E60012")
            )
            spannable.append(" km  ${personBean?.getLocation() ?: null}")
        } else {
            spannable.append("${personBean?.getLocation()}")
        }
        city.setText(spannable.text)

        // A sex value of 1 gives the "男" prefix, and any other value gives "女".
        if (personBean!!.getSex() == 1) {
            tv_datas.setText(
                "男 / ${personBean!!.getAge()} / ${personBean!!.getConstellation()}"
            )
        } else {
            tv_datas.setText(
                "女 / ${personBean!!.getAge()} / ${personBean!!.getConstellation()}"
            )
        }

        // Each interest label becomes a white 11sp TextView drawn on bg_label.
        rv_tag.setAdapter(object : TagAdapter<String>(
            personBean!!.getInterest_label()
        ) {
            override fun getView(parent: FlowLayout, i: Int, s: String): View {
                val tv = TextView(this@VistorDetialActivity2)
                tv.text = s
                tv.setTextColor(Color.parseColor("#ffffff"))
                tv.setBackgroundResource(R.drawable.bg_label)
                tv.setTextSize(11f)
                return tv
            }
        })

        // The no-data tip shows when the dynamics list is null or empty, and hides otherwise.
        if (personBean!!.getDynamics_list() != null) {
            if (personBean!!.getDynamics_list().size != 0) {
                tv_dynamic_no_data_tip.visibility = View.GONE
            } else {
                tv_dynamic_no_data_tip.visibility = View.VISIBLE
            }
        } else {
            tv_dynamic_no_data_tip.visibility = View.VISIBLE
        }
        btn_chat.setOnClickListener {
            login()
        }
        btn_like.setOnClickListener {
            login()
        }
    }

    private fun loadDynamics() {
        // Sends the viewed user's id with the current page, so personBean must already be set.
        getRequester().getVisitorMoments(
            personBean!!.getUser_id().toString(),
            currentPage
        )
    }

    private fun login() {
        // Every gated action goes through here, and all it does is call inspectNet.
        inspectNet()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // A missing extra becomes an empty id when the detail is requested below.
        var user_id = intent.getStringExtra(BaseConfigActivity.getIdKey())

        // Gives the toolbar extra height and padding equal to the status bar, then sets it
        // transparent so it starts over the banner.
        StatusBarUtil.addHeightAndPadding(this, toolbar)


        setSupportActionBar(toolbar)
        supportActionBar!!.setTitle("")
        toolbar.setBackgroundColor(resources.getColor(R.color.transparent))

        dataList = ArrayList()

        // The detail result arrives later in onSuccess, while initData sets up the list adapter
        // and the load-more listener straight away.
        getRequester().getUserDetail(user_id ?: "")
        initData()
    }

    override fun onSuccess(requestCode: Int, response: BaseResponse<Any>?) {
        super.onSuccess(requestCode, response)
        if (requestCode == RequestCodes.personDetailCode()) {
            // The order matters: initUserData, initDynamicImg and loadDynamics all dereference
            // personBean.
            personBean = response?.getData() as PersonDetailBean
            ProfileViewBinder().bindContentText(base_toolbar_title, personBean!!.getNick_name())
            initUserData()
            initDynamicImg()
            loadDynamics()
        } else if (requestCode == RequestCodes.topicPageCode()) {
            // The data is cast to a list of DynamicsBean with no check on its element type.
            val list: MutableList<DynamicsBean> =
                response?.getData() as MutableList<DynamicsBean>
            addDynamics(list)
        }

    }

    private fun addDynamics(list: List<DynamicsBean>) {
        // Page 1 is always appended and closed normally, even if it is empty. A later empty page
        // marks the end of the data instead.
        if (currentPage == 1) {
            dynamicsAdapter?.addItems(list)
            dataList?.addAll(list)
            rv_refreshlayout.finishLoadMore()
        } else {
            if (list.isEmpty()) {
                //加载到最后一页，没有更多数据时调用
                rv_refreshlayout.finishLoadMoreWithNoMoreData()
            } else {
                //正常加载到数据，加载完成时调用
                dynamicsAdapter?.addItems(list)
                dataList?.addAll(list)
                rv_refreshlayout.finishLoadMore()
            }
        }
    }

    override fun onDestroy() {
        // The infinite animator is stopped before the activity is torn down.
        dynamicAnimator?.cancel()
        super.onDestroy()
    }

    override fun getLayoutId(): Int {
        // Supplies the layout whose views are reached through the synthetic imports.
        return R.layout.activity_vistor_detail
    }
}
