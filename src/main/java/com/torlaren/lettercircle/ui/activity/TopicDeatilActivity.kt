/*
 * Shows a topic's detail screen: a collapsing header with the topic's image, icon, title, subtitle
 * and post count, above a two-column staggered feed of posts for that topic. The topic id and
 * title arrive as intent extras. Both load calls to DynamicRequestViewModel are filtered by that
 * id, and its LiveData fills the header and the list. App-wide buses for likes, blocking, deletion
 * and publishing patch or reload the feed while the screen is open. The toolbar's add button opens
 * the picture selector behind a permission check, and onActivityResult passes the chosen media to
 * the publish page.
 */
package com.torlaren.lettercircle.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.annotations.LayoutTitle
import com.common.lib.kit.recyclerview.adapter.RecyclerviewItemClick
import com.common.lib.kit.recyclerview.bindRecyclerView
import com.common.lib.kit.util.StatusBarUtil
import com.google.android.material.appbar.AppBarLayout
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.helper.AppHelper
import com.torlaren.lettercircle.helper.DynamicMoreMenu
import com.torlaren.lettercircle.helper.GalleryHelper
import com.torlaren.lettercircle.helper.PageHelper
import com.torlaren.lettercircle.helper.bindRequest
import com.torlaren.lettercircle.model.BlackBean
import com.torlaren.lettercircle.model.DynamicsBean
import com.torlaren.lettercircle.permission.PermissionLimitManager
import com.torlaren.lettercircle.ui.adapter.DynamicAdapter
import com.torlaren.lettercircle.ui.viewmodels.global.DynamicGlobalBus
import com.torlaren.lettercircle.ui.viewmodels.global.PersonGlobalBus
import com.torlaren.lettercircle.ui.viewmodels.request.DynamicRequestViewModel
import com.torlaren.libs.base.BaseListXActivity
import com.torlaren.libs.widget.AppBarStateChangeListener
import com.torlaren.libs.widget.AppBarStateChangeListener.State
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia

/**
 * 话题详情
 */

@LayoutTitle(layoutId = R.layout.activity_topic_detail)
class TopicDeatilActivity : BaseListXActivity() {
    companion object {

        /**
         * Readable from anywhere, but it can only be reassigned inside the companion.
         */
        var typeKey = "type"
            private set
        /**
         * The title goes under "data" and the id under "id". initData reads them back under the
         * same keys. A null context returns without starting anything.
         */
        fun start(context: Context?, id: String?, title: String?) {
            if (context == null) {
                return
            }
            val intent = Intent(context, TopicDeatilActivity::class.java)
            intent.putExtra("data", title)
            intent.putExtra("id", id)
            context.startActivity(intent)
        }

    }



    /**
     * Stays empty when the "id" extra is missing. It is passed as the topic filter to both loads
     * in onLoadData.
     */
    private var targetId = ""
    private var targetTitle = ""

    private lateinit var mDynamicAdapter: DynamicAdapter
    private val mDynamicRequestViewModel: DynamicRequestViewModel by viewModels()


    override fun initData() {
        super.initData()

        StatusBarUtil.setStatusBarDarkMode(this)
        // 一行代码实现沉浸式
        StatusBarUtil.immersiveStatusBar(this)
        // Both toolbars get status-bar height and padding after the immersive call, so their
        // content is not drawn under the status bar.
        StatusBarUtil.addHeightAndPadding(this, findViewById(R.id.toolbar))
        StatusBarUtil.addHeightAndPadding(this, findViewById(R.id.toolbar_back2))

        // A missing intent or extra falls back to an empty string rather than null.
        targetId = intent?.getStringExtra("id") ?: ""
        targetTitle = intent?.getStringExtra("data") ?: ""

        AppHelper.setText(findViewById<TextView>(R.id.toolbar_title), targetTitle)

        mDynamicAdapter = DynamicAdapter()
        // Clicks are dispatched by view id. The like and avatar ids come from the
        // com.oblelia.store R class, and the root view id comes from this app's R.
        mDynamicAdapter.setItemClick(object : RecyclerviewItemClick<DynamicsBean>() {
            override fun setItemClick(aView: View, position: Int, data: DynamicsBean) {
                when (aView.id) {
                    com.oblelia.store.R.id.btn_like -> {
                        // An is_praise value of 1 means the post is already liked, so true is
                        // passed and the menu can choose between liking and cancelling.
                        DynamicMoreMenu.praiseOrCancel(
                            data.is_praise == 1,
                            data.id.toString(),
                            mDynamicRequestViewModel
                        )
                    }

                    com.oblelia.store.R.id.img_avatar -> {
                        PageHelper.openPersonDetailPageCheck(this@TopicDeatilActivity, data.user_id.toString())
                    }

                    R.id.rootview -> {
                        PageHelper.openDynamicsDetailPage(this@TopicDeatilActivity, data)
                    }
                }
            }
        })
        val rv = findViewById<RecyclerView>(R.id.rv_list)
        // The staggered grid has 2 columns and scrolls vertically.
        mDynamicAdapter.bindRecyclerView(rv, StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL))
        findViewById<ImageView>(R.id.base_toolbar_right).setOnClickListener {
            openReleasePage()
        }

        // This forwards to toolbar_back's listener, so both back buttons end up calling finish().
        findViewById<ImageView>(R.id.toolbar_back2).setOnClickListener {

            findViewById<ImageView>(R.id.toolbar_back).performClick()
        }

        findViewById<ImageView>(R.id.toolbar_back).setOnClickListener {
            finish()
        }

        // The compact toolbar is shown only when the app bar is fully collapsed. In the idle and
        // expanded states it is hidden, leaving the large header visible.
        findViewById<AppBarLayout>(R.id.toolbar_rl).addOnOffsetChangedListener(object :
            AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout?, state: State?) {
                when (state) {
                    State.COLLAPSED -> {//折叠状态
                        (findViewById<ViewGroup>(R.id.toolbar).setVisibility(View.VISIBLE))
                    }
                    State.IDLE -> {//中间状态
                        (findViewById<ViewGroup>(R.id.toolbar).setVisibility(View.GONE))
                    }
                    else -> {
                        (findViewById<ViewGroup>(R.id.toolbar).setVisibility(View.GONE))
                    }
                }
            }
        })
        // Triggers the first load after the adapter and all listeners are in place.
        onRefresh()
    }


    override fun initViewModels() {
        super.initViewModels()

        mDynamicRequestViewModel.apply {
            // Each emitted list is handed to the base class's setData with this adapter.
            dynamicLiveData.observe(this@TopicDeatilActivity) { list ->
                setData(mDynamicAdapter, list)
            }

            dynamicTopicData.observe(this@TopicDeatilActivity) {
                AppHelper.setImage(findViewById<ImageView>(R.id.topic_bg), it.bg)
                AppHelper.setImage(findViewById<ImageView>(R.id.topic_icon), it.icon)

                AppHelper.setText(findViewById<TextView>(R.id.topic_title), it.title)
                // The participant count is shown with the suffix "篇帖子", for example 12 becomes
                // "12篇帖子".
                AppHelper.setText(findViewById<TextView>(R.id.topic_number), "${it.participants}篇帖子")
                AppHelper.setText(findViewById<TextView>(R.id.topic_sub_title), it.subtitle)
            }
        }

        // Binds the view model's request handling to this activity.
        mDynamicRequestViewModel.bindRequest(
            this
        )

        //动态点赞
        DynamicGlobalBus.dynamicLikeLiveData.observe(this) {
            // 1 marks the post as liked, and the cancel observer below passes 0.
            DynamicMoreMenu.updatePraiseState(1, it, mDynamicAdapter)

        }

        //取消动态点赞
        DynamicGlobalBus.dynamicLikeCancelLiveData.observe(this) {
            DynamicMoreMenu.updatePraiseState(0, it, mDynamicAdapter)
        }


        // Shielding a post removes it from the list in the same way a deletion does.
        DynamicGlobalBus.dynamicShieldLiveData.observe(this) {
            DynamicMoreMenu.removeDynamic(this, it, mDynamicAdapter)
        }

        //删除动态
        DynamicGlobalBus.dynamicRemoveLiveData.observe(this) {
            DynamicMoreMenu.removeDynamic(this, it, mDynamicAdapter)

        }


        // A newly published post triggers a full refresh so it appears in the feed.
        DynamicGlobalBus.dynamicPublishLiveData.observe(this) {
            onRefresh()
        }

        PersonGlobalBus.blackLiveData.observe(this, 
            Observer<BlackBean> {
                // Only block events, where black is true, remove that user's posts. Unblocking
                // leaves the list unchanged.
                if (it.black) {//黑名单
                    DynamicMoreMenu.removeUserDynamics(this, it.userId, mDynamicAdapter)
                }
            })
    }


    /**
     * Every load re-requests the topic header as well as the mPage page of posts. The other two
     * filters are passed as empty strings.
     */
    override fun onLoadData() {
        super.onLoadData()
        mDynamicRequestViewModel.loadTopicTitle(targetId)
        mDynamicRequestViewModel.loadDynamicList(mPage, "",targetId, "")
    }

    //启动【发布帖子】页
    @SuppressLint("CheckResult")
    fun openReleasePage() {
        // The gallery is opened only through the permission callback, with null as its first
        // argument.
        PermissionLimitManager.checkSDK(this, {
            GalleryHelper.openPictureSelector(null, this)
        })

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful CHOOSE_REQUEST that returns data is handled. The selected media goes
        // to the publish page as its list.
        if (data != null && resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            val selectList = PictureSelector.obtainMultipleResult(data)
            //发布动态
            PageHelper.openDynamicPublishPage(this, null, null, selectList as ArrayList<LocalMedia>)
        }
    }
}
