/*
 * Shows a three-page swipe guide whose backgrounds come from backgroundIds, with three dot
 * indicators and an open button that appears only on the last page. initData runs the startup
 * steps and calls initViewPager, which builds the fragments, the adapter and the
 * NGGuidePageTransformer. After that, onPageSelected keeps the dots, the transformer's position
 * and the button in step with each page change. translationX is computed once in initViewPager and
 * reused as the button's hidden offset.
 */
package com.torlaren.lettercircle.ui.activity

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.annotations.LayoutTitle
import app.common.util.SensitiveWordFilter
import com.common.lib.kit.page.openPage
import com.common.lib.kit.util.StatusBarUtil
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.permission.AgreementManager
import com.torlaren.lettercircle.ui.fragment.GuideFragment
import com.torlaren.libs.base.BaseViewXActivity
import com.torlaren.libs.kit.FragmentAdapter
import com.torlaren.libs.widget.NGGuidePageTransformer
import kotlinx.android.synthetic.main.activity_guide.*
import java.util.ArrayList

// 应用引导
@LayoutTitle(layoutId = R.layout.activity_guide)
class GuideActivity : BaseViewXActivity(), ViewPager.OnPageChangeListener {
    // 背景资源ID列表
    private val backgroundIds = listOf(R.drawable.skin_access_guide_bg1,
            R.drawable.skin_access_guide_bg2,R.drawable.skin_access_guide_bg3)
    var fragments: MutableList<Fragment> = ArrayList()
    private var pageTransformer: NGGuidePageTransformer? = null

    // 初始化ViewPager
    private fun initViewPager() {
        pageTransformer = NGGuidePageTransformer()
        // The cast succeeds because fragments is created as an ArrayList, and the transformer is
        // bound to that same list object before the three fragments are added to it.
        pageTransformer?.bindFragments(this, 0, fragments as ArrayList<Fragment>)
        fragments.add(GuideFragment.newInstance(backgroundIds[0]))
        fragments.add(GuideFragment.newInstance(backgroundIds[1]))
        fragments.add(GuideFragment.newInstance(backgroundIds[2]))

        viewpager.adapter = FragmentAdapter(supportFragmentManager, fragments, null)
        viewpager.setPageTransformer(true, pageTransformer)
        viewpager.setOnPageChangeListener(this)

        dot1.isSelected = true
        dot2.isSelected = false
        // The hidden offset is one screen width to the left, so a 1080-pixel-wide screen gives
        // -1080 and the button starts fully off screen and transparent.
        translationX = -StatusBarUtil.getScreenWidth(this)

        btn_open.translationX = translationX.toFloat()
        btn_open.alpha = 0f
    }

    private var nowPage = 0
    private var translationX = 0

    /**
     * 更新指示器
     */
    override fun onPageSelected(position: Int) {
        nowPage = position
        pageTransformer?.setCurrentPosition(position)
        // Pages 0 and 1 slide the button back to the hidden offset and fade it out over 600 ms,
        // while any other position, here only page 2, slides it to 0 and fades it in.
        if (position == 0) {
            dot1.isSelected = true
            dot2.isSelected = false
            dot3.isSelected = false

            btn_open.animate()
                    .translationX(translationX.toFloat())
                    .alpha(0f)
                    .setDuration(600)
        } else if(position == 1) {
            dot1.isSelected = false
            dot2.isSelected = true
            dot3.isSelected = false

            btn_open.animate()
                    .translationX(translationX.toFloat())
                    .alpha(0f)
                    .setDuration(600)
        }else {
            dot1.isSelected = false
            dot2.isSelected = false
            dot3.isSelected = true

            btn_open.animate()
                    .translationX(0f)
                    .alpha(1f)
                    .setDuration(600)
        }
    }

    override fun initData() {
        // Agreement counts are reset every time this guide starts, before the pager and status bar
        // are set up.
        AgreementManager.clearAgreementTimes()
        setSwipeBackEnable(false)
        initViewPager()
        StatusBarUtil.setStatusBarDarkMode(this)

        // The sensitive-word trie is built while the guide is on screen.
        SensitiveWordFilter.initTrie()


        // Tapping opens VistorActivity, and this activity is not finished here.
        btn_open.setOnClickListener {
            openPage(VistorActivity::class.java)
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
