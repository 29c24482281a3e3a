package com.torlaren.lettercircle.ui.activity

import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import app.annotations.LayoutTitle
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.helper.DialogHelper
import com.torlaren.lettercircle.ui.fragment.AccountFragment
import com.torlaren.lettercircle.ui.fragment.DynamicsFragment
import com.torlaren.lettercircle.ui.fragment.HomePageFragment
import com.torlaren.lettercircle.ui.fragment.IConversationListFragment
import com.torlaren.lettercircle.ui.viewmodels.global.AppGlobalBus
import com.torlaren.lettercircle.ui.viewmodels.request.MainRequestViewModel
import com.torlaren.libs.base.BaseViewXActivity
import kotlinx.android.synthetic.main.activity_main.*

/**
 * The main screen after login: home, dynamics, messages and "me" behind a bottom tab bar. On start it asks for the
 * users to greet (the greet dialog shows when the server says so).
 */
@LayoutTitle(layoutId = R.layout.activity_main)
class MainActivity : BaseViewXActivity() {

    private val mainRequestViewModel: MainRequestViewModel by viewModels()
    private val tabs by lazy { listOf<View>(tab_home, tab_dynamics, tab_message, tab_account) }
    private var current = -1

    override fun initViewModels() {
        mainRequestViewModel.mGreetBeanLiveData.observe(this) { DialogHelper.showGreetDialog(this, it) }
    }

    override fun initData() {
        setSwipeBackEnable(false)
        tabs.forEachIndexed { index, tab -> tab.setOnClickListener { selectTab(index) } }
        selectTab(0)
        mainRequestViewModel.getGreetUserList()
    }

    /** Shows the tab's page (made once, then kept); tapping the shown tab again scrolls its list to the top. */
    private fun selectTab(index: Int) {
        if (index == current) {
            AppGlobalBus.homeTopLiveData.postValue(true)
            return
        }
        val transaction = supportFragmentManager.beginTransaction()
        supportFragmentManager.findFragmentByTag("tab$current")?.let { transaction.hide(it) }
        val page = supportFragmentManager.findFragmentByTag("tab$index")
        if (page == null) transaction.add(R.id.main_content, newPage(index), "tab$index") else transaction.show(page)
        transaction.commitNow()
        current = index
        tabs.forEachIndexed { i, tab -> tab.isSelected = i == index }
    }

    private fun newPage(index: Int): Fragment = when (index) {
        0 -> HomePageFragment()
        1 -> DynamicsFragment.newInstance("0")
        2 -> IConversationListFragment()
        else -> AccountFragment()
    }
}
