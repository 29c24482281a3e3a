/*
 * Shows the user's blocked list as a paged, refreshable list and lets each row be unblocked or
 * opened. Item clicks go to CommonRequestViewModel: the remove button sends removeShield with the
 * row's user_id, and a tap elsewhere on the row opens that person's detail page. The view model
 * answers through two LiveData streams observed in initViewModels. shieldUserList fills the
 * adapter for the current page, and removeShield returns the id whose rows are then dropped
 * locally. onLoadData requests the page held in mPage.
 */
package com.torlaren.lettercircle.ui.activity

import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import app.annotations.LayoutTitle
import com.common.lib.kit.recyclerview.adapter.RecyclerviewItemClick
import com.common.lib.kit.recyclerview.bindRecyclerView
import com.torlaren.base.helper.ToastHelper
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.helper.PageHelper
import com.torlaren.lettercircle.helper.bindViewModel
import com.torlaren.lettercircle.model.ShieldBean
import com.torlaren.lettercircle.ui.adapter.ShieldAdpater
import com.torlaren.lettercircle.ui.viewmodels.request.CommonRequestViewModel
import com.torlaren.libs.base.BaseListXActivity
import kotlinx.android.synthetic.main.base_listx.*
import java.util.concurrent.CopyOnWriteArrayList

@LayoutTitle(layoutId = R.layout.base_listx, title = "我屏蔽的")
class ShieldActivity : BaseListXActivity() {

    //使用kotlin自带by关键词声明延迟加载viewModel对象
    private val mCommonRequestViewModel: CommonRequestViewModel by viewModels()
    /**
     * Assigned in initData and read by the observers below, so no value may reach them before that
     * assignment, or the lateinit access throws.
     */
    private lateinit var mShieldAdpater: ShieldAdpater

    override fun initData() {
        super.initData()
        initBackButton {
            setOnClickListener(View.OnClickListener { finish() })
        }
        mShieldAdpater = ShieldAdpater()
        mShieldAdpater
            .setItemClick(object : RecyclerviewItemClick<ShieldBean>() {
                override fun setItemClick(v: View, position: Int, data: ShieldBean) {
                    when (v.id) {
                        R.id.binder_remove -> {
                            // The id is sent as a string, and the removeShield observer matches
                            // rows by the same string form, so both sides must keep using
                            // toString().
                            mCommonRequestViewModel.removeShield(data.user_id.toString())
                        }
                        R.id.binder_rootview->{
                            PageHelper.openPersonDetailPageCheck(
                                this@ShieldActivity,
                                data.user_id.toString()
                            )
                        }
                    }
                }
            })
            .bindRecyclerView(rv_list)
        onRefresh()
    }

    override fun initViewModels() {
        super.initViewModels()
        mCommonRequestViewModel.apply {
            shieldUserList.observe(this@ShieldActivity, Observer {
                // setData gets the adapter together with the page's list, so whether a page is
                // appended or replaces the rows is decided by the base list activity.
                setData(mShieldAdpater, it)
            })
            removeShield.observe(this@ShieldActivity, Observer {
                // The toast appears before the local rows are removed, and this observer does not
                // reload the list from the server.
                ToastHelper.showShortToast("取消成功")
                // Iterates over a copy of the adapter list so removeData can drop rows during the
                // loop; every row whose user_id string equals the id from removeShield is
                // removed.
                CopyOnWriteArrayList(mShieldAdpater.getDataList()).forEachIndexed { index, any ->
                    val shieldBean = any as ShieldBean
                    if (shieldBean.user_id.toString() == it) {
                        removeData(mShieldAdpater, shieldBean)
                    }
                }
            })
            bindViewModel(
                this@ShieldActivity,
                stateLayout = rv_statelayout,
                refreshLayout = rv_refreshlayout
            )
        }
    }

    override fun onLoadData() {
        super.onLoadData()
        // Requests the page whose index is held in mPage by the base list activity.
        mCommonRequestViewModel.loadShieldUserList(mPage)
    }
}
