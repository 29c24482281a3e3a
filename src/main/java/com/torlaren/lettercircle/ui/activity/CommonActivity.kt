/*
 * Shows one of three paged user lists, chosen by the "type" intent extra: people the user admires,
 * people who admire the user, or recent visitors. initData picks the title, builds the adapters
 * and starts the first refresh. onLoadData asks UserRequestViewModel for the page that matches the
 * type, and the observers in initViewModels pass the results into the adapters. For the two
 * non-admire types, users who are neither paid members nor high VIPs get blurred entries, and
 * bindLimitView shows or hides the VIP prompt. A VIP change posted on AppGlobalBus rechecks that
 * prompt and reloads the list.
 */
package com.torlaren.lettercircle.ui.activity

import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import app.annotations.LayoutTitle
import com.common.lib.kit.recyclerview.bindRecyclerView
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.helper.PageHelper
import com.torlaren.lettercircle.helper.VipUserHelper
import com.torlaren.lettercircle.helper.bindRequestState
import com.torlaren.lettercircle.model.AccountBean
import com.torlaren.lettercircle.model.MyCommonBean
import com.torlaren.lettercircle.ui.adapter.CommonAdapter
import com.torlaren.lettercircle.ui.adapter.CommonTopTipAdpater
import com.torlaren.lettercircle.ui.adapter.VistorAdapter
import com.torlaren.lettercircle.ui.viewmodels.global.AppGlobalBus
import com.torlaren.lettercircle.ui.viewmodels.global.PersonGlobalBus
import com.torlaren.lettercircle.ui.viewmodels.request.CommonRequestViewModel
import com.torlaren.lettercircle.ui.viewmodels.request.UserRequestViewModel
import com.torlaren.libs.base.BaseListXActivity
import kotlinx.android.synthetic.main.activity_common.*

@LayoutTitle(layoutId = R.layout.activity_common)
class CommonActivity: BaseListXActivity() {
    // Values of the "type" extra. Any other value gets the admire title and adapter, but
    // onLoadData requests nothing for it.
    companion object{
        const val TYPE_ADMIRE = 0
        const val TYPE_ADMIRED = 1
        const val TYPE_VISITOR = 2
    }

    private lateinit var mCommonAdapter: CommonAdapter
    private lateinit var mVistorAdapter: VistorAdapter
    private lateinit var mCommonTopTipAdpater: CommonTopTipAdpater
    private val mUserRequestViewModel by viewModels<UserRequestViewModel>()
    private val mCommonRequestViewModel by viewModels<CommonRequestViewModel>()
    // Stacks the optional tip header above the list adapter; the visitor type never uses it.
    private var mMergeAdapter = ConcatAdapter()
    private var type = 0
    override fun initData() {
        super.initData()
        // A missing extra defaults to 0, which is TYPE_ADMIRE.
        type = intent.getIntExtra("type",0)
        val title = when(type){
            TYPE_ADMIRED-> {
                bindLimitView()
                "被心动"
            }
            TYPE_VISITOR-> {
                bindLimitView()
                "访客"
            }
            else->"心动"
        }
        setTitle("${title}列表")
        // The visitor type binds VistorAdapter alone and returns early, so mCommonAdapter and the
        // tip adapter stay uninitialised and must not be touched for this type.
        if (type == TYPE_VISITOR){
            mVistorAdapter = VistorAdapter(false)
            mVistorAdapter.bindRecyclerView(rv_list)
            onRefresh()
            return
        }
        mCommonAdapter = CommonAdapter(this)
        if (type == TYPE_ADMIRED){
            mCommonTopTipAdpater = CommonTopTipAdpater()
            // The header is given a one-item list that wraps the account's follower value.
            mCommonTopTipAdpater.setData(AccountBean.getInstance().follower.run { mutableListOf(this) })
            mMergeAdapter.addAdapter(mCommonTopTipAdpater)
        }
        // Adapters are added in this order so the tip row comes before the list rows.
        mMergeAdapter.addAdapter(mCommonAdapter)
        mMergeAdapter.bindRecyclerView(rv_list)
        onRefresh()
    }

    override fun initViewModels() {
        super.initViewModels()
        mUserRequestViewModel.apply {
            commonLiveData.observe(this@CommonActivity){
                // Non-members only get the first entry, with its users blurred
                if (!VipUserHelper.isPaidMember() &&
                    !VipUserHelper.isHighVip() &&
                    type != TYPE_ADMIRE
                ){
                    // Example: if three groups arrive, only the first is kept and every user in
                    // its list gets isBlur set; an empty response gives an empty list.
                    val arrayList = ArrayList<MyCommonBean>()
                    if (it.size > 0) {
                        arrayList.add(it[0])
                        for ((index, t) in arrayList[0].list.withIndex()) {
                            t.isBlur = true
                        }
                    }
                    setData(mCommonAdapter,arrayList)
                } else {
                    setData(mCommonAdapter,it)
                }
                // An empty first page also hides the VIP prompt.
                if (it.isEmpty() && mPage == 1){
                    common_rl.visibility = View.GONE
                }
            }
            vistorLiveData.observe(this@CommonActivity){
                // Visitors are not trimmed: every entry on the page is blurred, and both branches
                // pass the same list.
                if (!VipUserHelper.isPaidMember() && !VipUserHelper.isHighVip() && type != TYPE_ADMIRE){
                    for ((index, t) in it.withIndex()) {
                        t.isBlur = true
                    }
                    setData(mVistorAdapter,it)
                } else {
                    setData(mVistorAdapter,it)
                }
                if (it.isEmpty() && mPage == 1){
                    common_rl.visibility = View.GONE
                }
            }
            rv_refreshlayout.apply {
                mUserRequestViewModel.bindRequestState(this@CommonActivity,stateLayout = rv_statelayout,refreshLayout = this)
            }
        }
        // Runs on any VIP update, so the prompt and the list follow the new membership state.
        AppGlobalBus.vipLiveData.observe(this){
            bindLimitView()
            onRefresh()
        }
        mCommonRequestViewModel.bindRequestState(this)
    }
    private fun bindLimitView(){
        // The prompt shows only when is_show_vip is 1 and is_vip is not 1; TYPE_ADMIRE leaves the
        // prompt text unchanged.
        if (AccountBean.getInstance().is_show_vip == 1) {
            if (AccountBean.getInstance().is_vip != 1) {
                common_rl.visibility = View.VISIBLE
                when(type){
                    TYPE_ADMIRED->tv_visitor.text = "是谁这么喜欢我？"
                    TYPE_VISITOR->tv_visitor.text= "是谁对我这么关心？"
                }
            } else {
                common_rl.visibility = View.GONE
            }
            if (AccountBean.getInstance().is_show_vip==0){
                common_rl.visibility = View.GONE
            }
            btn_vip.setOnClickListener { PageHelper.openVipPage(this) }
        } else
            common_rl.visibility = View.GONE
    }
    override fun onLoadData() {
        super.onLoadData()
        // Admire and admired results come back through commonLiveData, and visitor results through
        // vistorLiveData.
        when(type){
            TYPE_ADMIRE->mUserRequestViewModel.getMyCareList(mPage)
            TYPE_ADMIRED->mUserRequestViewModel.getCareMeList(mPage)
            TYPE_VISITOR->mUserRequestViewModel.getRecentVisitor(mPage)
        }
    }

    override fun onDestroy() {
        // Posts true before teardown so that observers of userPageLiveData learn this screen has
        // closed.
        PersonGlobalBus.userPageLiveData.postValue(true)
        super.onDestroy()
    }
}
