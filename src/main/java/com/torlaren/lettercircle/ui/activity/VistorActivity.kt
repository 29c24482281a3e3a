/*
 * Shows a paged list of visitor profiles for the sex value passed in the launching intent, on top
 * of BaseListXActivity. initData binds the adapter to rv_list, sends like-button taps and the
 * login button to LoginManager.login, and then starts the first refresh. onLoadData asks
 * LoginViewModel for a page, and the visitorHome observer set up in initViewModels passes each
 * result to setData.
 */
package com.torlaren.lettercircle.ui.activity

import android.view.View
import androidx.activity.viewModels
import app.annotations.LayoutTitle
import app.common.util.AnalyticsStub
import com.common.lib.kit.recyclerview.adapter.RecyclerviewItemClick
import com.common.lib.kit.recyclerview.bindRecyclerView
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.helper.bindRequestState
import com.torlaren.lettercircle.permission.LoginManager
import com.torlaren.lettercircle.model.VistorBean
import com.torlaren.lettercircle.ui.adapter.VistorAdpter
import com.torlaren.lettercircle.ui.viewmodels.request.LoginViewModel
import com.torlaren.libs.base.BaseListXActivity
import kotlinx.android.synthetic.main.activity_vistor.*

@LayoutTitle(layoutId = R.layout.activity_vistor)
class VistorActivity : BaseListXActivity() {
    private val mLoginViewModel by viewModels<LoginViewModel>()
    private val mVistorAdpter = VistorAdpter()
    private var currentPager = 1
    private var sex = 0
    private lateinit var mLoginManager:LoginManager

    override fun initData() {
        super.initData()
        // Falls back to 0 when the launching intent has no sex extra.
        sex = intent.getIntExtra(SexActivity.sexKey, 0)
        mLoginManager = LoginManager(this)
        AnalyticsStub.onEvent(this, "event_id_7")
        mVistorAdpter.bindRecyclerView(rv_list)
        mVistorAdpter.setItemClick(object : RecyclerviewItemClick<VistorBean>() {
            override fun setItemClick(v: View, position: Int, data: VistorBean) {
                // Only taps on the like button do anything; taps on other views in a row are
                // ignored.
                if (v.id == com.oblelia.store.R.id.btn_like) {
                    mLoginManager.login()
                }
            }
        })
        // Called only after the adapter is bound and its click handler is set.
        onRefresh()

        btn_login.setOnClickListener {
            mLoginManager.login()
        }


    }

    override fun onLoadData() {
        super.onLoadData()
        // Pages by the base class's mPage, so the local currentPager plays no part here.
        mLoginViewModel.visitorHomePage(sex,mPage)
    }

    override fun initViewModels() {
        super.initViewModels()
        mLoginViewModel.visitorHome.observe(this, {
            setData(mVistorAdpter,it)
        })
        // Lets the view model's request state switch the state layout and end the refresh layout's
        // refresh.
        mLoginViewModel.bindRequestState(this, stateLayout = rv_statelayout,refreshLayout = rv_refreshlayout)
    }
}
