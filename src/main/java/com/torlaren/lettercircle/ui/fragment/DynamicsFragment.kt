/*
 * Shows a paged list of dynamics for one type and keeps that list in step with app-wide events.
 * initData reads the type, wires the back-to-top button and builds the adapter, whose item clicks
 * open pages or toggle a like. loadData asks DynamicRequestViewModel for a page, and each
 * dynamicLiveData emission replaces the adapter's content. Observers on the global buses edit the
 * same adapter in place for likes, shielding, removal and blacklisting, and call configureRefresh
 * after a publish. dynamicAdapter is lateinit, so initData must have built it before any observer
 * or loadData touches it.
 */
package com.torlaren.lettercircle.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.annotations.LayoutTitle
import com.common.lib.kit.recyclerview.bindRecyclerView
import com.common.lib.kit.recyclerview.adapter.RecyclerviewItemClick
import com.common.lib.kit.util.WindowUtil
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.helper.DynamicMoreMenu
import com.torlaren.lettercircle.helper.PageHelper
import com.torlaren.lettercircle.helper.bindRequestState
import com.torlaren.lettercircle.model.DynamicsBean
import com.torlaren.lettercircle.ui.adapter.DynamicXAdapter
import com.torlaren.lettercircle.ui.viewmodels.global.AppGlobalBus
import com.torlaren.lettercircle.ui.viewmodels.global.DynamicGlobalBus
import com.torlaren.lettercircle.ui.viewmodels.global.PersonGlobalBus
import com.torlaren.lettercircle.ui.viewmodels.request.CommonRequestViewModel
import com.torlaren.lettercircle.ui.viewmodels.request.DynamicRequestViewModel
import com.torlaren.libs.base.BaseListXFragment
import kotlinx.android.synthetic.main.fragment_dynamics.*

@LayoutTitle(layoutId = R.layout.fragment_dynamics)
class DynamicsFragment : BaseListXFragment() {

    companion object DynamicsFragmentFactory {
        private const val TAG = "DynamicsFragment"
        /**
         * Stores the list type in the arguments under "type", so it survives fragment re-creation;
         * initData reads it back.
         */
        fun newInstance(type: String): DynamicsFragment {
            val args = Bundle()
            args.putString("type", type)
            val fragment = DynamicsFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var dynamicAdapter: DynamicXAdapter

    // Scoped to this fragment by viewModels(), so the adapter, the like toggle and loadData all
    // share this one instance.
    private val dynamicRequestViewModel: DynamicRequestViewModel by viewModels()
    private val commonRequestViewModel: CommonRequestViewModel by viewModels()

    // Stays "0" when no type argument was given.
    private var type: String = "0"
    // Filled once in initData and used as the scroll distance at which the top button appears.
    private var screenHeight: Int = 0
    // Vertical pixels scrolled since the list last sat at its top.
    private var scrollOffset: Int = 0
    // Starts true, so the first scroll event that stays within one screen height hides the button.
    private var topButtonShown = true

    override fun initData() {
        super.initData()
        // Read before initTopButton, so the threshold is set before any scroll event arrives.
        screenHeight = WindowUtil.getScreenHeight(requireContext())
        type = arguments?.getString("type", "0") ?: "0"
        initTopButton()
        dynamicAdapter = DynamicXAdapter(
            requireActivity(),
            commonRequestViewModel,
            dynamicRequestViewModel
        )
        // Clicks are told apart by view id: the avatar opens the author's page, the item root
        // opens the detail page, and the like button toggles based on the item's current praise
        // state.
        dynamicAdapter.bindRecyclerView(rv_list).setItemClick(object :
            RecyclerviewItemClick<DynamicsBean>() {
            override fun setItemClick(v: View, position: Int, data: DynamicsBean) {
                when (v.id) {
                    com.oblelia.store.R.id.img_avatar -> {
                        PageHelper.openPersonDetailPageCheck(requireContext(), data.user_id.toString())
                    }
                    R.id.rootview -> {
                        PageHelper.openDynamicsDetailPage(requireActivity(), data)
                    }

                    com.oblelia.store.R.id.btn_like -> {
                        val moreMenuState = DynamicMoreMenu
                        // Only an is_praise of 1 counts as liked; any other value is passed as not
                        // liked.
                        val isPraised = data.is_praise == 1
                        moreMenuState.praiseOrCancel(isPraised, data.id.toString(), dynamicRequestViewModel)
                    }
                }
            }
        })
        configureRefresh()
    }

    override fun initViewModels() {
        dynamicRequestViewModel.dynamicLiveData.observe(viewLifecycleOwner, Observer {
            replaceDataWithScroll(dynamicAdapter, it, rv_list)
        })
        dynamicRequestViewModel.bindRequestState(
            owner = requireActivity(),
            stateLayout = rv_statelayout,
            refreshLayout = rv_refreshlayout
        )
        // Likes arriving on DynamicGlobalBus mark the matching item with state 1; the cancel
        // observer below uses 0.
        DynamicGlobalBus.dynamicLikeLiveData.observe(viewLifecycleOwner, Observer {
            DynamicMoreMenu.updatePraiseState(
                1,
                it,
                dynamicAdapter
            )
        })
        DynamicGlobalBus.dynamicLikeCancelLiveData.observe(viewLifecycleOwner, Observer {
            DynamicMoreMenu.updatePraiseState(
                0,
                it,
                dynamicAdapter
            )
        })
        // Shielded and removed dynamics are both dropped from the adapter through the same call.
        DynamicGlobalBus.dynamicShieldLiveData.observe(viewLifecycleOwner, Observer {
            DynamicMoreMenu.removeDynamic(
                this,
                it,
                dynamicAdapter
            )
        })
        DynamicGlobalBus.dynamicRemoveLiveData.observe(viewLifecycleOwner, Observer {
            DynamicMoreMenu.removeDynamic(this, it, dynamicAdapter)
        })
        DynamicGlobalBus.dynamicPublishLiveData.observe(viewLifecycleOwner, Observer {
            configureRefresh()
        })

        // Only an event with black set to true removes that user's items; an event with black set
        // to false leaves the list unchanged.
        PersonGlobalBus.blackLiveData.observe(viewLifecycleOwner, Observer {
            if (it.black) {
                DynamicMoreMenu.removeUserDynamics(this, it.userId, dynamicAdapter)
            }
        })
        PersonGlobalBus.personShieldLiveData.observe(viewLifecycleOwner, Observer {
            DynamicMoreMenu.removeUserDynamics(this, it, dynamicAdapter)
        })
        AppGlobalBus.homeTopLiveData.observe(viewLifecycleOwner, Observer {
            // An empty list is not scrolled.
            if (dynamicAdapter.dataList.size > 0) {
                rv_list.scrollToPosition(0)
            }
        })
    }

    override fun loadData() {
        super.loadData()
        // Passes the current page, the type and the adapter's present list.
        dynamicRequestViewModel.loadDynamicList(page, type = type, datas = dynamicAdapter.dataList)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 回顶部按钮
     */
    private fun initTopButton() {
        btn_top.setOnClickListener { rv_list.scrollToPosition(0) }
        rv_list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Running sum of dy, set back to zero whenever the list is at the top.
                scrollOffset = if (recyclerView.canScrollVertically(-1)) scrollOffset + dy else 0
                if (scrollOffset > screenHeight) {
                    //超过一屏高度
                    if (!topButtonShown) {
                        //判断按钮不是展示状态
                        btn_top.visibility = View.VISIBLE
                        // The flag means visibility changes only when crossing the threshold, not
                        // on every scroll event.
                        topButtonShown = true;
                    }
                } else {
                    if (topButtonShown) {
                        btn_top.visibility = View.GONE
                        topButtonShown = false;
                    }
                }
            }
        })
    }
}
