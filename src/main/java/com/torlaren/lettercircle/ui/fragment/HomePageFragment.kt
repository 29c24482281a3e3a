/*
 * Builds the home screen: a toolbar whose right icon opens FiltrateActivity, a ViewPager holding
 * three HomeFragment pages keyed "nearby", "recommend" and "new", and a SlidingScaleTabLayout
 * bound to that pager. initData sets up the toolbar, then registers the page listener, then
 * attaches the adapter and tab titles, and last asks for location behind a permission check.
 * initViewModels watches the shared location LiveData in CommonGlobalViewModel to show or hide the
 * city row. On each page change the toolbar is animated back to zero vertical translation, and the
 * selected tab title is set larger than the rest.
 */
package com.torlaren.lettercircle.ui.fragment

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager

import app.annotations.LayoutTitle

import com.common.lib.kit.page.openPage
import com.common.lib.kit.util.StatusBarUtil
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.config.PeopleTab
import com.torlaren.lettercircle.model.BaseConfig
import com.torlaren.lettercircle.model.LocationMapBean
import com.torlaren.lettercircle.permission.PermissionLimitManager
import com.torlaren.lettercircle.ui.activity.FiltrateActivity
import com.torlaren.lettercircle.ui.viewmodels.global.CommonGlobalViewModel
import com.torlaren.lettercircle.util.location.LocationManager
import com.torlaren.libs.base.BaseXFragment
import com.torlaren.libs.kit.adapter.FragmentViewPageAdapter
import com.torlaren.libs.widget.tablayout.SlidingScaleTabLayout

@LayoutTitle(layoutId = R.layout.fragment_homepage)
class HomePageFragment : BaseXFragment() {
    /**
     * The list order fixes the tab order: index 0 is nearby, 1 is recommend, 2 is new. Its size
     * also sets the offscreen limit and decides whether the server menu titles are used.
     */
    private val mFragments = mutableListOf<Fragment>(
        HomeFragment.newInstance("nearby"),
        HomeFragment.newInstance("recommend"),
        HomeFragment.newInstance("new")
    )

    /**
     * 页面切换监听
     */
    private fun initViewPager() {
        requireView().findViewById<ViewPager>(R.id.home_viewpager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            // The title sizes are recomputed on every selection. For example, selecting position 1
            // sets tab 1 to 20 and tabs 0 and 2 to 16.
            override fun onPageSelected(position: Int) {
                requireView().findViewById<FrameLayout>(R.id.toolbar).animate().translationY(0f)
                // The loop runs over the fragment indices, so it relies on the tab layout having
                // one title view for each page.
                for (i in mFragments.indices) {
                    if (i == position) {
                        requireView().findViewById<SlidingScaleTabLayout>(R.id.tablayout).getTitleView(i).setTextSize(20f)
                    } else {
                        requireView().findViewById<SlidingScaleTabLayout>(R.id.tablayout).getTitleView(i).setTextSize(16f)
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    /**
     * 初始化tab
     */
    private fun initCommonTabLayout() {
        val viewPager = requireView().findViewById<ViewPager>(R.id.home_viewpager)
        // The child fragment manager is used because the pages are nested inside this fragment.
        viewPager.adapter = FragmentViewPageAdapter(childFragmentManager, mFragments)
        viewPager.currentItem = 0
        // The limit equals the page count, here 3, so every page is kept once it has been created.
        viewPager.offscreenPageLimit = mFragments.size

        // Server menu titles win when the list has one title per page. Otherwise the bundled
        // PeopleTab.tabLabels are used.
        val mTitles: Array<String> = if (BaseConfig.getInstance().top_menu.size == mFragments.size) {
            BaseConfig.getInstance().top_menu.map {
                it.title
            }.toTypedArray()
        } else {
            PeopleTab.tabLabels
        }

        requireView().findViewById<SlidingScaleTabLayout>(R.id.tablayout).setViewPager(viewPager, mTitles)
    }


    override fun initData() {
        StatusBarUtil.addHeightAndPadding(requireContext(), requireView().findViewById<FrameLayout>(R.id.toolbar))
        requireView().findViewById<ImageView>(R.id.base_toolbar_right).setImageResource(R.drawable.ic_search)
        requireView().findViewById<ImageView>(R.id.base_toolbar_right).setOnClickListener {
            openPage(FiltrateActivity::class.java)
        }

        initViewPager()
        initCommonTabLayout()
        // The tabs' location (the nearby list and the city row wait for it), once location may be used.
        PermissionLimitManager.checkAdress(requireActivity(), {
            // The result is handed to publishLocation. The value from the second lambda is posted
            // to locationCancelLiveData, and its observer below hides the city row.
            LocationManager.getLocation(LocationManager::publishLocation) {
                CommonGlobalViewModel.locationCancelLiveData.postValue(it)
            }
        })
    }

    override fun initViewModels() {
        super.initViewModels()
        // A null or empty city hides rl_location. Any other city shows the row with that text.
        // Because the owner is viewLifecycleOwner, updates stop once the view is destroyed.
        CommonGlobalViewModel.locationLiveData
            .observe(viewLifecycleOwner, Observer<LocationMapBean> {
                val content = it.city
                if (content == null || content.isEmpty()) {
                    requireView().findViewById<LinearLayout>(R.id.rl_location).visibility = View.GONE
                } else {
                    requireView().findViewById<LinearLayout>(R.id.rl_location).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_location).text = content
                }

            })
        // Any posted value hides the city row, whatever its content. A later location carrying a
        // city shows the row again.
        CommonGlobalViewModel.locationCancelLiveData
            .observe(viewLifecycleOwner, Observer<String> {
                requireView().findViewById<LinearLayout>(R.id.rl_location).visibility = View.GONE
            })
    }
}
