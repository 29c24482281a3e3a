/*
 * Shows the blacklist as a paged list. When page 1 loads, all blocked IDs are fetched once from
 * UserInfoStore. They are cut into pages of ten, and each page is passed to SimpleUserViewModel,
 * whose userList result fills the adapter. A row's remove button asks CommonRequestViewModel to
 * unblock that ID, and the blackCancel result then removes the matching row.
 */
package com.torlaren.lettercircle.ui.activity

import android.widget.Button
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.annotations.LayoutTitle
import app.chat.config.UserInfoStore
import com.common.lib.kit.recyclerview.BaseViewHolder
import com.common.lib.kit.recyclerview.adapter.BaseListAdpater
import com.common.lib.kit.recyclerview.bindRecyclerView
import com.torlaren.base.helper.ToastHelper
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.helper.loadFrom
import com.torlaren.lettercircle.model.SimpleUserBean
import com.torlaren.lettercircle.ui.viewmodels.request.CommonRequestViewModel
import com.torlaren.lettercircle.ui.viewmodels.request.SimpleUserViewModel
import com.torlaren.libs.base.BaseListXActivity
import com.torlaren.libs.kit.DividerItemDecoration
import kotlinx.android.synthetic.main.base_listx.*
import java.util.concurrent.CopyOnWriteArrayList

@LayoutTitle(layoutId = R.layout.base_listx,title = "黑名单")
class BlackActivity: BaseListXActivity() {
    private val simpleUserViewModel: SimpleUserViewModel by viewModels()
    private val commonRequestViewModel: CommonRequestViewModel by viewModels()
    companion object{
        private const val TAG = "BlackActivity"
    }
    private lateinit var blackAdapter: BaseListAdpater<SimpleUserBean>
    private val blackList: MutableList<String> = ArrayList()//这是加载黑名单数据
    /**
     * Returns the ten IDs for mPage, e.g. page 2 covers indices 10 to 19; showCurrentPage only
     * calls this when more than ten IDs remain.
     */
    private fun getCurrentPageItems(): List<String> {
        return blackList.subList((mPage - 1) * 10, (mPage - 1) * 10 + 10)//每页10个
    }
    private fun showCurrentPage() {
        // size is how many IDs remain from this page's start onward, e.g. 23 IDs on page 3 gives
        // 3.
        var size = blackList.size - (mPage - 1) * 10//先看一共有好少个item，再根据page看一页的item又有好多，再总 item-page的item
        // With 0 to 10 IDs left this is the last page, so it requests only those and turns off
        // load more; the sublist end works out to blackList.size.
        if (size in 0..10) {//如果一页数据不超过10个，就显示size个items，提交加上去
            simpleUserViewModel.getSimpleUsers(blackList.subList((mPage - 1) * 10, (mPage - 1) * 10 + blackList.size - (mPage - 1) * 10))
            rv_refreshlayout.setEnableLoadMore(false)
        }
        else
            simpleUserViewModel.getSimpleUsers(getCurrentPageItems())
    }
    override fun initData() {
        super.initData()
        blackAdapter = object : BaseListAdpater<SimpleUserBean>(layoutId = R.layout.item_black, variableId = 11) {
            override fun onBindViewData(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
                super.onBindViewData(holder, position, payloads)
                dataList[position].run {
                    (holder.binding.root.findViewById(R.id.btn_remove) as Button).setOnClickListener {
                        commonRequestViewModel.removeBlack(user_id.toString())
                    }
                }
            }
        }.bindRecyclerView(rv_list) {
            addItemDecoration(DividerItemDecoration(this@BlackActivity, RecyclerView.VERTICAL))
        }
        onRefresh()
    }

    override fun initViewModels() {
        super.initViewModels()
        commonRequestViewModel.run {
            blackCancel.observe(this@BlackActivity) {
                ToastHelper.showShortToast("移除成功")
                kotlin.run {
                    // Loops over a copy so removeData can change the adapter list meanwhile;
                    // return@run stops after the first row whose user_id matches the removed ID.
                    CopyOnWriteArrayList(blackAdapter.dataList).forEachIndexed { _, bean ->
                        if (it == bean.user_id.toString()) {
                            removeData(blackAdapter, bean)
                            return@run
                        }
                    }
                }
            }
            loadFrom(this@BlackActivity)
        }
        simpleUserViewModel.run {
            userList.observe(this@BlackActivity) {
                setData(blackAdapter, it)
            }
            loadFrom(this@BlackActivity, stateLayout = rv_statelayout, refreshLayout = rv_refreshlayout)
        }
    }

    override fun onLoadData() {
        super.onLoadData()
        if (mPage == 1) {
            blackList.clear()
            // Turned back on for every refresh, since showCurrentPage turns it off on the last
            // page.
            rv_refreshlayout.setEnableLoadMore(true)//不要一上来就没有下一页
            // Only page 1 fetches the full ID list; later pages just slice blackList. A failed
            // fetch shows the error state.
            UserInfoStore.blackIds.fetch({//这是全部数据
                it?.forEach { blackList.add(it) }
                showCurrentPage()
            }, {
                rv_statelayout.showError()
            })
        } else
            showCurrentPage()//这个是切片后数据
    }
}
