/*
 * Shows the user's liked dynamics in a two-column staggered grid, paging them in through
 * DynamicRequestViewModel. initData builds the adapter and routes taps on an item's root view,
 * avatar and like button to detail pages or the praise toggle, then starts a refresh. onLoadData
 * asks the view model for the page held in mPage. Loaded pages arrive on
 * dynamicMyLikeDynamicLiveData and go into the adapter through setData, while bind links the
 * request to the state and refresh layouts. Like, removal and block events from DynamicGlobalBus
 * and PersonGlobalBus are applied to the adapter directly rather than by reloading the list.
 */
package com.torlaren.lettercircle.ui.activity

import android.view.View

import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import app.annotations.LayoutTitle

import com.common.lib.kit.recyclerview.bindRecyclerView
import com.common.lib.kit.recyclerview.adapter.RecyclerviewItemClick
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.helper.DynamicMoreMenu
import com.torlaren.lettercircle.helper.PageHelper
import com.torlaren.lettercircle.helper.bind
import com.torlaren.lettercircle.model.DynamicsBean
import com.torlaren.lettercircle.ui.adapter.DynamicAdapter
import com.torlaren.lettercircle.ui.viewmodels.global.DynamicGlobalBus
import com.torlaren.lettercircle.ui.viewmodels.global.PersonGlobalBus
import com.torlaren.lettercircle.ui.viewmodels.request.DynamicRequestViewModel
import com.torlaren.libs.base.BaseListXActivity
import com.torlaren.libs.widget.StateLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout

@LayoutTitle(layoutId = R.layout.base_listx, title = "我喜欢的动态")
class DynamicMyLikeListActivity : BaseListXActivity() {

    companion object {
        private const val TAG = "DynamicMyLikeList"
    }

    private val mDynamicRequestViewModel:DynamicRequestViewModel by viewModels()
    private lateinit var mDynamicAdapter: DynamicAdapter

    override fun initData() {
        super.initData()
        mDynamicAdapter = DynamicAdapter()
        // Two columns laid out vertically, so items of unequal height stack independently per
        // column.
        mDynamicAdapter.bindRecyclerView(findViewById<RecyclerView>(R.id.rv_list), StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL))
            .setItemClick(object : RecyclerviewItemClick<DynamicsBean>(){
                override fun setItemClick(v: View, position: Int, data: DynamicsBean) {
                    when(v.id){
                        R.id.rootview->{
                            PageHelper.openDynamicsDetailPage(this@DynamicMyLikeListActivity,data)
                        }
                        // These ids come from com.oblelia.store.R, so they must match the views
                        // DynamicAdapter inflates.
                        com.oblelia.store.R.id.img_avatar->{
                            PageHelper.openPersonDetailPageCheck(this@DynamicMyLikeListActivity,data.user_id.toString())
                        }
                        com.oblelia.store.R.id.btn_like->{
                            // Passes whether the item is currently praised, which holds only when
                            // is_praise equals 1, so any other value is treated as not praised.
                            DynamicMoreMenu.praiseOrCancel(data.is_praise==1,data.id.toString(),mDynamicRequestViewModel)
                        }
                    }
                }

            })
        // Runs after the adapter is created and bound, so the first load has an adapter to fill.
        onRefresh()
    }

    override fun initViewModels() {
        super.initViewModels()
        mDynamicRequestViewModel.apply {
            dynamicMyLikeDynamicLiveData.observe(this@DynamicMyLikeListActivity){
                setData(mDynamicAdapter, it)
            }
            bind(this@DynamicMyLikeListActivity,
                stateLayout = findViewById<StateLayout>(R.id.rv_statelayout),
                refreshLayout = findViewById<SmartRefreshLayout>(R.id.rv_refreshlayout))
        }
        DynamicGlobalBus.apply {
            dynamicLikeLiveData.observe(this@DynamicMyLikeListActivity){
                // 1 and 0 mirror the is_praise encoding read at the like button: 1 for a new like,
                // 0 for a cancelled one.
                DynamicMoreMenu.updatePraiseState(1,it,mDynamicAdapter)
            }
            dynamicLikeCancelLiveData.observe(this@DynamicMyLikeListActivity){
                DynamicMoreMenu.updatePraiseState(0,it,mDynamicAdapter)
            }
            dynamicShieldLiveData.observe(this@DynamicMyLikeListActivity){
                // Shielding and removal both take the dynamic out of this list the same way.
                DynamicMoreMenu.removeDynamic(this@DynamicMyLikeListActivity,it,mDynamicAdapter)
            }
            dynamicRemoveLiveData.observe(this@DynamicMyLikeListActivity){
                DynamicMoreMenu.removeDynamic(this@DynamicMyLikeListActivity,it,mDynamicAdapter)
            }
        }
        PersonGlobalBus.apply {
            personShieldLiveData.observe(this@DynamicMyLikeListActivity){
                DynamicMoreMenu.removeUserDynamics(this@DynamicMyLikeListActivity,it,mDynamicAdapter)
            }
            blackLiveData.observe(this@DynamicMyLikeListActivity){
                // Only a block removes the user's dynamics; an unblock event leaves the list
                // unchanged and does not restore them.
                if(it.black){
                    DynamicMoreMenu.removeUserDynamics(this@DynamicMyLikeListActivity,it.userId,mDynamicAdapter)
                }
            }
        }
    }

    override fun onLoadData() {
        super.onLoadData()
        mDynamicRequestViewModel.loadMyLikeDynamics(mPage)
    }
}
