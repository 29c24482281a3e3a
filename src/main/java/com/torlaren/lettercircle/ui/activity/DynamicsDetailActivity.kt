/*
 * Shows one dynamic in a single-item list, with its comments in a paged list below. initData draws
 * the dynamic from the intent at once, then asks the server for a current copy and for the
 * comments. initViewModels swaps in the fresh copy and passes comment pages to BaseListXActivity's
 * setData. DynamicGlobalBus events from other pages update the like state, reload after a comment,
 * or close the page when this dynamic is removed or hidden.
 */
package com.torlaren.lettercircle.ui.activity

import android.view.View
import androidx.activity.viewModels
import app.annotations.LayoutTitle
import com.common.lib.kit.recyclerview.adapter.RecyclerviewItemClick
import com.common.lib.kit.recyclerview.bindRecyclerView
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.helper.DialogHelper
import com.torlaren.lettercircle.helper.DynamicMoreMenu
import com.torlaren.lettercircle.helper.PageHelper
import com.torlaren.lettercircle.helper.bindRequest
import com.torlaren.lettercircle.model.DynamicsBean
import com.torlaren.lettercircle.ui.adapter.DynamicDetailAdapter
import com.torlaren.lettercircle.ui.adapter.EvaluateAdapter
import com.torlaren.lettercircle.ui.viewmodels.global.DynamicGlobalBus
import com.torlaren.lettercircle.ui.viewmodels.request.CommonRequestViewModel
import com.torlaren.lettercircle.ui.viewmodels.request.DynamicRequestViewModel
import com.torlaren.libs.base.BaseListXActivity
import kotlinx.android.synthetic.main.activity_dynamics_detail.*

/**
 * 动态详情: the dynamic handed over under "data" (PageHelper.openDynamicsDetailPage), refreshed from the server, with
 * its comments page by page. The bar at the bottom opens the comment dialog; a posted comment reloads the comments.
 * The toolbar's more button opens the dynamic's menu; deleting or hiding the dynamic closes the page.
 */
@LayoutTitle(layoutId = R.layout.activity_dynamics_detail, title = "动态详情")
class DynamicsDetailActivity : BaseListXActivity() {

    private val mDynamicRequestViewModel: DynamicRequestViewModel by viewModels()
    private val mCommonRequestViewModel: CommonRequestViewModel by viewModels()

    private lateinit var mDynamicAdapter: DynamicDetailAdapter
    private val mEvaluateAdapter = EvaluateAdapter()

    private var mDynamicsBean: DynamicsBean? = null
    private var dynamicId = ""

    override fun initData() {
        super.initData()
        mDynamicsBean = intent?.getSerializableExtra("data") as? DynamicsBean
        // Without a DynamicsBean under "data", dynamicId stays empty, and the detail and comment
        // requests go out with an empty id.
        dynamicId = mDynamicsBean?.id?.toString() ?: ""

        mDynamicAdapter = DynamicDetailAdapter(this, mCommonRequestViewModel, mDynamicRequestViewModel)
        mDynamicAdapter.bindRecyclerView(rv_dynamic).setItemClick(object : RecyclerviewItemClick<DynamicsBean>() {
            override fun setItemClick(view: View, position: Int, data: DynamicsBean) {
                when (view.id) {
                    // The current like state is passed as is_praise == 1, so praiseOrCancel can
                    // choose between liking and cancelling.
                    R.id.btn_like -> DynamicMoreMenu.praiseOrCancel(
                        data.is_praise == 1, data.id.toString(), mDynamicRequestViewModel
                    )
                    R.id.img_avatar -> PageHelper.openPersonDetailPageCheck(
                        this@DynamicsDetailActivity, data.user_id.toString()
                    )
                }
            }
        })
        // The bean that was passed in is drawn at once, so the list is not empty while
        // loadDynamicDetail runs.
        mDynamicsBean?.let { mDynamicAdapter.setData(listOf(it)) }
        mEvaluateAdapter.bindRecyclerView(rv_comments)

        setRightImage {
            setImageResource(R.drawable.ic_more)
            setOnClickListener {
                // The menu needs the author id, so the button does nothing until a dynamic is
                // known.
                mDynamicsBean?.let {
                    DynamicMoreMenu.show(
                        this@DynamicsDetailActivity, it.user_id.toString(), dynamicId,
                        mCommonRequestViewModel, mDynamicRequestViewModel
                    )
                }
            }
        }
        // The dialog gets only the id; the reload after posting comes from dynamicEvaluateLiveData
        // below, not from this call.
        btn_evaluate.setOnClickListener { DialogHelper.showEvaluateDialog(this, dynamicId) }

        mDynamicRequestViewModel.loadDynamicDetail(dynamicId)
        onRefresh()
    }

    override fun initViewModels() {
        super.initViewModels()
        mDynamicRequestViewModel.apply {
            dynamicDetail.observe(this@DynamicsDetailActivity) {
                mDynamicsBean = it
                // The fresh copy also replaces mDynamicsBean, so the more menu then uses the
                // author id the server sent.
                mDynamicAdapter.setData(listOf(it))
            }
            dynamicCommentList.observe(this@DynamicsDetailActivity) {
                setData(mEvaluateAdapter, it)
            }
            bindRequest(this@DynamicsDetailActivity, stateLayout = rv_statelayout, refreshLayout = rv_refreshlayout)
        }
        DynamicGlobalBus.apply {
            dynamicLikeLiveData.observe(this@DynamicsDetailActivity) {
                // Likes and cancels posted on the bus from any page reach this adapter, with 1 for
                // a like and 0 for a cancel.
                DynamicMoreMenu.updatePraiseState(1, it, mDynamicAdapter)
            }
            dynamicLikeCancelLiveData.observe(this@DynamicsDetailActivity) {
                DynamicMoreMenu.updatePraiseState(0, it, mDynamicAdapter)
            }
            // A posted comment: the dynamic's comment count and the first page of comments are reloaded.
            dynamicEvaluateLiveData.observe(this@DynamicsDetailActivity) {
                mDynamicRequestViewModel.loadDynamicDetail(dynamicId)
                onRefresh()
            }
            dynamicRemoveLiveData.observe(this@DynamicsDetailActivity) {
                // Only an event for this page's dynamicId closes it; events for other dynamics are
                // ignored.
                if (it == dynamicId) finish()
            }
            dynamicShieldLiveData.observe(this@DynamicsDetailActivity) {
                if (it == dynamicId) finish()
            }
        }
    }

    override fun onLoadData() {
        super.onLoadData()
        // mPage comes from BaseListXActivity, so each call loads whichever comment page the list
        // is on.
        mDynamicRequestViewModel.loadComments(mPage, dynamicId)
    }
}
