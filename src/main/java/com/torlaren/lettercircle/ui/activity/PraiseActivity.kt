/*
 * Shows a paged list of praise records through a data-bound item layout. initData builds the
 * adapter, sends head-image taps to the user's page and body taps to a detail request, then starts
 * loading. initViewModels feeds praiseList results into the adapter and opens the detail page when
 * dynamicDetail arrives, so a body tap shows something only after that request returns.
 */
package com.torlaren.lettercircle.ui.activity

import android.view.View
import androidx.activity.viewModels
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import app.annotations.LayoutTitle
import com.common.lib.kit.recyclerview.BaseViewHolder
import com.common.lib.kit.recyclerview.adapter.BaseListAdpater
import com.common.lib.kit.recyclerview.adapter.RecyclerviewItemClick
import com.common.lib.kit.recyclerview.bindRecyclerView
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.helper.PageHelper
import com.torlaren.lettercircle.helper.RequestHelper
import com.torlaren.lettercircle.helper.VipUserHelper
import com.torlaren.lettercircle.model.PraiseItemBean
import com.torlaren.lettercircle.ui.viewmodels.global.AppGlobalBus
import com.torlaren.lettercircle.ui.viewmodels.request.DynamicRequestViewModel
import com.torlaren.libs.base.BaseListXActivity
import kotlinx.android.synthetic.main.base_listx.*

@LayoutTitle(title = "点赞记录", layoutId = R.layout.base_listx)
class PraiseActivity : BaseListXActivity() {

    // Serves both the list load and the detail load; each result comes back through LiveData
    // observed in initViewModels.
    private val mDynamicRequestViewModel: DynamicRequestViewModel by viewModels()

    // lateinit: it is assigned in initData and the praiseList observer reads it, so results must
    // not arrive before initData has run or the access throws.
    private lateinit var mPraiseAdpater: BaseListAdpater<PraiseItemBean>

    override fun initData() {
        super.initData()
        AppGlobalBus.dynamicLikeNumberLiveData.postValue(true)
        // 9 为列表项的数据绑定变量 id
        mPraiseAdpater = object : BaseListAdpater<PraiseItemBean>(
            9,
            null,
            R.layout.binder_praise
        ) {
            override fun onBindViewData(
                holder: BaseViewHolder,
                position: Int,
                payloads: MutableList<Any>
            ) {
                val bean = getDataList()[position]
                val dataBinding = holder.getBinding<ViewDataBinding>()
                // 1 为用户信息文本的数据绑定变量 id
                dataBinding.setVariable(
                    1,
                    VipUserHelper
                        .getSexName(bean.sex) + " / " + bean.age + " /" + bean.constellation

                )
                // Both the head image and the whole row report clicks with the same position;
                // setItemClick below tells them apart by view id.
                dataBinding.root.run {
                    bindItemClick(this.findViewById(com.oblelia.store.R.id.headimg), position)
                    bindItemClick(this.findViewById(R.id.rootview), position)
                }

            }
        }.bindRecyclerView(rv_list).setItemClick(object :
            RecyclerviewItemClick<PraiseItemBean>() {
            override fun setItemClick(v: View, position: Int, data: PraiseItemBean) {
                when (v.id) {
                    com.oblelia.store.R.id.headimg -> {
                        //打开用户主页
                        PageHelper.openPersonDetailPageCheck(
                            this@PraiseActivity,
                            data.user_id.toString()
                        )
                    }
                    R.id.rootview -> {
                        // Records with is_deleted == 1 ignore the body tap, so no detail request
                        // is sent; the head image still opens the profile.
                        if (data.is_deleted == 1) return
                        //跳转至详情
                        mDynamicRequestViewModel.loadDynamicDetail(data.dynamics_id.toString())
                    }
                    else -> {}
                }
            }
        })
        // Starts the initial load only after the adapter and its click handler are in place.
        onRefresh()
    }


    override fun initViewModels() {
        super.initViewModels()
        mDynamicRequestViewModel.praiseList.observe(this, {
            setData(mPraiseAdpater, it)
        })
        mDynamicRequestViewModel.dynamicDetail.observe(this, Observer {
            PageHelper.openDynamicsDetailPage(
                this@PraiseActivity, it
            )
        })
        // Connects the view model's request state to this page's state layout and pull-to-refresh
        // layout.
        RequestHelper.bindRequest(
            mDynamicRequestViewModel, this, stateLayout = rv_statelayout,
            refreshLayout = rv_refreshlayout
        )
    }

    override fun onLoadData() {
        super.onLoadData()
        // mPage chooses which page of praise records to load.
        mDynamicRequestViewModel.loadPraiseList(mPage)
    }
}
