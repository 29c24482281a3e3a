/*
 * Shows a two-column grid of users on a home tab and loads its pages through HomeRequestViewModel
 * with the persisted filter. It keeps rows in sync with app-wide buses for follow, unfollow,
 * shield, block and scroll-to-top events. The "type" argument picks the behaviour: "nearby"
 * reloads on location and filter events and can show a VIP tip, "new" shows the tip and loads at
 * once, and any other value just loads. initData binds the adapter that initViewModels creates, so
 * initViewModels has to run first or the lateinit access throws.
 */
package com.torlaren.lettercircle.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.common.lib.kit.recyclerview.adapter.RecyclerviewItemClick
import com.common.lib.kit.recyclerview.bindRecyclerView
import com.torlaren.base.helper.PermissionHelper
import com.torlaren.lettercircle.R
import app.permission.PermissionGroups
import com.torlaren.lettercircle.helper.DynamicMoreMenu
import com.torlaren.lettercircle.helper.PageHelper
import com.torlaren.lettercircle.helper.bindRequest
import com.torlaren.lettercircle.helper.VipUserHelper
import com.torlaren.lettercircle.model.FiltrateBean
import com.torlaren.lettercircle.model.HomeBean
import com.torlaren.lettercircle.permission.PermissionLimitManager
import com.torlaren.lettercircle.ui.adapter.HomeAdpater
import com.torlaren.lettercircle.ui.viewmodels.global.AppGlobalBus
import com.torlaren.lettercircle.ui.viewmodels.global.CommonGlobalViewModel
import com.torlaren.lettercircle.ui.viewmodels.global.FilterGlobalBus
import com.torlaren.lettercircle.ui.viewmodels.global.PersonGlobalBus
import com.torlaren.lettercircle.ui.viewmodels.request.CommonRequestViewModel
import com.torlaren.lettercircle.ui.viewmodels.request.HomeRequestViewModel
import com.torlaren.libs.base.BaseListXFragment
import app.annotations.LayoutTitle
import java.util.concurrent.CopyOnWriteArrayList
import com.torlaren.lettercircel.viewmodels.persistences.FiltrateBeanPersistenceViewModel
import kotlinx.android.synthetic.main.fragment_home.*

/**
 * 描述：首页
 */
@LayoutTitle(layoutId = R.layout.fragment_home)
class HomeFragment : BaseListXFragment() {

    companion object {
        private const val TAG = "HomeFragment"
        /**
         * The value is stored under the "type" key, which initViewModels reads back into mType.
         */
        fun newInstance(type: String): HomeFragment {
            val homeFragment = HomeFragment()
            val bundle = Bundle()
            bundle.putString("type", type)
            homeFragment.arguments = bundle
            return homeFragment
        }
    }

    // An empty value matches no named case in initViewModels, so the list simply loads once.
    private var mType = ""
    private val homeViewModel: HomeRequestViewModel by viewModels()
    private lateinit var mHomeAdpater: HomeAdpater
    private val mCommonRequestViewModel: CommonRequestViewModel by viewModels()
    private val filterViewModel: FiltrateBeanPersistenceViewModel by viewModels()
    // This is a snapshot of the persisted filter that every loadData call sends. In nearby mode it
    // is re-read only when a filter refresh event arrives.
    private lateinit var mfilterBean: FiltrateBean

    override fun initViewModels() {
        super.initViewModels()
        // A missing argument becomes "" rather than null, so the later string comparisons still
        // work.
        mType = arguments?.getString("type") ?: ""
        //配置默认的刷新参数
        mfilterBean = filterViewModel.filtrateBean
        mHomeAdpater = HomeAdpater()
        //首页列表
        homeViewModel.homeListLiveData.observe(viewLifecycleOwner, Observer {
            replaceDataWithScroll(mHomeAdpater, it, rv_list)
        })
        // Ties this model's request states to the state layout and refresh layout of this page.
        homeViewModel.bindRequest(
            requireActivity(),
            stateLayout = rv_statelayout, refreshLayout = rv_refreshlayout
        )
        mCommonRequestViewModel.bindRequest(requireActivity())

        //关注
        FilterGlobalBus.careUserLiveData.observe(viewLifecycleOwner, Observer {
            // The second argument is the new is_follow value: 1 here for a follow, 0 below for an
            // unfollow.
            refreshPersonLike(it, 1)
        })
        //取消关注
        FilterGlobalBus.careUserCancelLiveData.observe(viewLifecycleOwner, Observer {
            refreshPersonLike(it, 0)
        })
        //屏蔽
        PersonGlobalBus.personShieldLiveData.observe(viewLifecycleOwner, Observer {
            removeItem(it)
        })
        //拉黑
        PersonGlobalBus.blackLiveData.observe(viewLifecycleOwner, Observer {
            // The block event also fires for unblocking, and only black == true drops the row.
            if (it.black) {
                removeItem(it.userId)
            }
        })
        //回到顶部
        AppGlobalBus.homeTopLiveData.observe(viewLifecycleOwner, Observer {
            // Scrolling is skipped when the list has no rows.
            if (mHomeAdpater.dataList.size > 0) {
                rv_list.scrollToPosition(0)
            }
        })
        when (mType) {
            "nearby" -> {
                homeVipTipObserver()
                //附近定位刷新监听
                CommonGlobalViewModel.locationLiveData.observe(viewLifecycleOwner, Observer {
                    // Each new location result reloads the list through configureRefresh.
                    configureRefresh()
                })
                //取消定位
                CommonGlobalViewModel.locationCancelLiveData.observe(viewLifecycleOwner, Observer {
                    showLocationFailView()
                })
                //筛选
                CommonGlobalViewModel.filterRefreshLiveData.observe(viewLifecycleOwner, Observer {
                    // The filter is read again before reloading so that loadData sends the updated
                    // conditions.
                    mfilterBean = filterViewModel.filtrateBean
                    configureRefresh()
                })
            }
            "new" -> {
                homeVipTipObserver()
                configureRefresh()
            }
            else -> {
                configureRefresh()
            }
        }
    }

    private fun homeVipTipObserver() {
        //显示非vip查看的提示
        FilterGlobalBus.homeNoVipTipLiveData.observe(viewLifecycleOwner, Observer {
            // The tip needs both the non-member flag and location permission. For example, a
            // non-member without permission gets no tip, because onResume shows the permission
            // prompt instead.
            if (it && PermissionHelper.isPermissionsGranted(
                    requireContext(),
                    PermissionGroups.getLocationPermissions()
                )
            ) {
                fl_home_vip_tip.visibility = View.VISIBLE
            } else {
                fl_home_vip_tip.visibility = View.GONE
            }
        })
        //vip状态通知
        AppGlobalBus.vipLiveData.observe(viewLifecycleOwner, Observer {
            // A change in VIP state hides the tip, ends any pending load-more, turns loading more
            // back on and reloads from scratch.
            fl_home_vip_tip.visibility = View.GONE
            rv_refreshlayout.finishLoadMore()
            rv_refreshlayout.setEnableLoadMore(true)
            configureRefresh()
        })
    }

    override fun initData() {
        super.initData()
        mHomeAdpater.setItemClick(object : RecyclerviewItemClick<HomeBean>() {
            override fun setItemClick(v: View, position: Int, data: HomeBean) {
                // On the nearby and new tabs, a non-member who taps any part of an item only gets
                // the VIP dialog, and the click handling stops there. Other tabs skip this check.
                if (mType == "nearby" || mType == "new") {
                    if (VipUserHelper.instance.isNotMember()) {
                        VipUserHelper.instance.showVipDialog(requireActivity())
                        return
                    }
                }
                when (v.id) {
                    //收藏
                    com.oblelia.store.R.id.btn_like -> DynamicMoreMenu.toggleFollow(
                        data.is_follow == 1,
                        data.user_id.toString(),
                        mCommonRequestViewModel
                    )
                    //私聊
                    com.oblelia.store.R.id.btn_chat -> PageHelper.openPrivateChatPage(
                        requireContext(),
                        data.user_id,
                        data.nick_name
                    )
                    else -> {
                        // Any view other than the like and chat buttons opens the person detail
                        // page.
                        PageHelper.openPersonDetailPageCheck(requireContext(), data.user_id)
                    }
                }
            }
        }).bindRecyclerView(rv_list, GridLayoutManager(requireContext(), 2))
        btn_vip.setOnClickListener {
            VipUserHelper.instance.showVipDialog(requireActivity())
        }
        // Posts the member state that the homeVipTipObserver observer turns into tip visibility.
        // That observer is registered only on the nearby and new tabs.
        FilterGlobalBus.homeNoVipTipLiveData.postValue(VipUserHelper.instance.isNotMember())
    }

    override fun onResume() {
        super.onResume()
        // On every tab except "recommend", missing location permission replaces the list with a
        // prompt. For example, "nearby" without permission shows the prompt, while "recommend"
        // always shows the list.
        if (mType != "recommend" && !PermissionHelper.isPermissionsGranted(
                requireContext(),
                PermissionGroups.getLocationPermissions()
            )
        ) {
            showLocationFailView()
        } else {
            showLocationSucView()
        }
    }

    private fun showLocationFailView() {
        // Safe calls are used because the synthetic views can be null when this runs from an
        // observer or after the view is gone.
        rv_refreshlayout?.setEnableLoadMore(false)
        rv_refreshlayout?.setEnableRefresh(false)
        rl_home_state?.visibility = View.VISIBLE
        tv_home_state_content?.text = "为了发现您附近的人，我们需要您授权定位权限"
        btn_refresh?.setOnClickListener {
            // The retry button asks for the location permission again, with active set to true.
            PermissionLimitManager.checkAdress(requireActivity(), {}, active = true)
        }
    }

    private fun showLocationSucView() {
        rl_home_state?.visibility = View.GONE
        rv_refreshlayout?.setEnableLoadMore(true)
        rv_refreshlayout?.setEnableRefresh(true)
    }

    override fun loadData() {
        super.loadData()
        // Sends the tab type, the page value taken from the base list class and the current filter
        // snapshot.
        homeViewModel.getHomeListData(mType, page, mfilterBean)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun refreshPersonLike(userId: String, isFollow: Int) {
        // Iterates over a copy so that updating the adapter cannot disturb the loop. Only the
        // first matching user is updated before returning.
        CopyOnWriteArrayList(mHomeAdpater.dataList).forEachIndexed { index, any ->
            if (any is HomeBean && any.user_id == userId) {
                any.is_follow = isFollow
                mHomeAdpater.notifyData(any, index)
                return
            }
        }
    }

    private fun removeItem(userId: String) {
        CopyOnWriteArrayList(mHomeAdpater.dataList).forEach { any ->
            if (any is HomeBean && any.user_id == userId) {
                // Hands the matching row to the base class removeItem overload that takes the
                // adapter, then stops at the first match.
                removeItem(mHomeAdpater, any)
                return
            }
        }
    }


}
