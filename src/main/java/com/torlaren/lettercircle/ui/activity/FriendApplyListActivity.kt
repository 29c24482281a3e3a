/*
 * Shows friend applications in two RecyclerViews, filled by paged calls to api().getFriendApplies
 * whose results come back through the overridden success and error callbacks. Each page is split
 * by apply_status: beans with status 0 go to threeDayBeforeList and its adapter, and all others go
 * to threeDayList. The two MutableLists mirror what each adapter holds. A page that arrives while
 * both mirrors are empty replaces the adapter contents and picks the empty or content state; any
 * later page is appended. The agree and ignore buttons send status updates and patch the matching
 * row in place, while pull-to-refresh and a FRIEND_REFRESH event both restart from page one.
 */
package com.torlaren.lettercircle.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.common.lib.base.ui.model.BaseResponse
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.api.RequestCodes
import com.torlaren.lettercircle.api.ResultCallback
import com.torlaren.lettercircle.model.FriendApplyBean
import com.torlaren.lettercircle.model.MnoEvent
import com.torlaren.lettercircle.ui.viewbinder.FriendApplyViewBinder
import com.torlaren.libs.base.BaseManager
import com.torlaren.libs.base.BaseViewActivity
import com.torlaren.libs.widget.StateLayout
import com.mno.madapter.ChildClickListener
import com.mno.madapter.SimpleAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.Subscribe

/**
 * 好友申请列表
 */
class FriendApplyListActivity : BaseViewActivity() {
    /**
     * Mirrors threeDayAdapter: every loaded bean whose apply_status is not 0. Its emptiness,
     * together with threeDayBeforeList's, tells setRecyclerViewData whether a response is a first
     * page.
     */
    private var threeDayList: MutableList<FriendApplyBean> ?= null        //3天以内数据
    /**
     * Mirrors threeDayBeforeAdapter: loaded beans with apply_status 0. When it is empty, the
     * three_day_before_ll section is hidden.
     */
    private var threeDayBeforeList: MutableList<FriendApplyBean> ?= null      //3天以外数据
    private var threeDayAdapter: SimpleAdapter ?= null
    private var threeDayBeforeAdapter: SimpleAdapter ?= null

    /**
     * Last page number already shown. It starts at 1, is raised only in getFriendApplyListSuc and
     * is reset by refreshData.
     */
    private var currentPager = 1

    override fun getLayoutId() : Int{
        return R.layout.activity_friend_apply_list
    }

    override fun prepareData(savedInstanceState: Bundle?) {
        setToolbarTitle("申请列表")
    }

    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * The mirror lists must exist before loadData, because the response handler dereferences them
     * with !!.
     */
    override fun initData() {
        this.threeDayList = ArrayList()
        this.threeDayBeforeList = ArrayList()
        this.initRecyclerView()
        this.initSwipeRefreshLayout()
        this.loadData()
    }

    @Subscribe
    fun onMessageEvent(mnoEvent: MnoEvent) {
        if (TextUtils.isEmpty(mnoEvent.name)){
            return
        }
        if (mnoEvent.name == MnoEvent.FRIEND_REFRESH) {
            this.refreshData()
        }
    }

    private fun initRecyclerView() {
        this.threeDayAdapter = SimpleAdapter()
        this.threeDayBeforeAdapter = SimpleAdapter()
        // One binder serves both adapters, so position is the row index inside whichever adapter
        // holds the clicked bean.
        val binder = FriendApplyViewBinder().setClickListener(object :ChildClickListener<Any>{
            override fun onChildClick(o: Any?, viewId: Int, position: Int) {
                val friendApplyBean = o as FriendApplyBean
                when(viewId){
                    R.id.binder_btn->friendApplyAgree(friendApplyBean, position);
                    R.id.binder_remove->friendApplyIgnore(friendApplyBean)
                    R.id.biner_rootview->openPersonDetail(friendApplyBean.user_id.toString())
                    else ->{
                    }
                }
            }
        })
        this.threeDayAdapter?.addBinder(FriendApplyBean::class.java,binder)
        this.threeDayBeforeAdapter?.addBinder(FriendApplyBean::class.java,binder)
        this.findViewById<RecyclerView>(R.id.three_day_rv).setAdapter(threeDayAdapter)
        this.findViewById<RecyclerView>(R.id.three_day_rv).setLayoutManager(LinearLayoutManager(this))
        this.findViewById<RecyclerView>(R.id.three_day_before_rv).setAdapter(threeDayBeforeAdapter)
        this.findViewById<RecyclerView>(R.id.three_day_before_rv).setLayoutManager(LinearLayoutManager(this))

    }

    private fun initSwipeRefreshLayout() {
        this.findViewById<SmartRefreshLayout>(R.id.smart_rl).setOnRefreshListener(object :OnRefreshListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // finishRefresh(500) closes the header after a 500 ms delay without waiting for
                // the reload to answer.
                refreshLayout.finishRefresh(500)
                refreshData()
            }
        })
        this.findViewById<SmartRefreshLayout>(R.id.smart_rl).setOnLoadMoreListener(object : OnLoadMoreListener{
            override fun onLoadMore(it: RefreshLayout) {
                this@FriendApplyListActivity.onLoadMore()
            }
        })
    }

    private fun loadData() {
        api().getFriendApplies(currentPager);
    }

    private fun onLoadMore() {
        // The next page is requested; the page number is raised only once that page arrives.
        api().getFriendApplies(currentPager + 1)
    }

    /**
     * Only the mirrors are cleared here. The adapters keep their rows until the page-one response
     * finds both mirrors empty and replaces them through setData.
     */
    private fun refreshData() {
        threeDayList?.clear()
        threeDayBeforeList?.clear()
        currentPager = 1;
        this.loadData()
    }

    /**
     * Sends status 1. On success the row is set to apply_status 2 in the list chosen the same way
     * setRecyclerViewData splits pages: apply_status 0 selects threeDayBeforeList, and anything
     * else selects threeDayList.
     */
    private fun friendApplyAgree(bean: FriendApplyBean, position: Int) {
        api().updateFriendApplyStatus(bean.id, 1, object : ResultCallback {
            override fun onMessage(code: Int, message: String?) {
                showToast(message.toString())
            }

            override fun onSuccess(code: Int, response: BaseResponse<Any>?) {
                if (bean.apply_status == 0) {
                    threeDayBeforeList!![position].apply_status=2
                    threeDayBeforeAdapter?.notifyItemChanged(position)
                }else{
                    threeDayList!![position].apply_status=2
                    threeDayAdapter?.notifyItemChanged(position)
                }
            }

            override fun onFailure(responseCode: Int, response: BaseResponse<Any>?) {
                BaseManager.special(this@FriendApplyListActivity, responseCode, response)
            }

        })
    }

    /**
     * Sends status 3. On success it drops the bean from both the mirror and the adapter of the
     * list that its apply_status selects.
     */
    private fun friendApplyIgnore(bean: FriendApplyBean) {
        api().updateFriendApplyStatus(bean.id, 3, object : ResultCallback {
            override fun onMessage(code: Int, message: String?) {
                showToast(message.toString())
            }

            override fun onSuccess(code: Int, response: BaseResponse<Any>?) {
                //移除数据
                if (bean.apply_status == 0) {
                    threeDayBeforeList?.remove(bean)
                    threeDayBeforeAdapter?.removeData(bean)
                }else{
                    threeDayList?.remove(bean)
                    threeDayAdapter?.removeData(bean)
                }
            }

            override fun onFailure(responseCode: Int, response: BaseResponse<Any>?) {
                BaseManager.special(this@FriendApplyListActivity, responseCode, response)
            }

        })
    }

    /**
     * Every request result passes through here, but only FRIEND_APPLY_LIST responses feed the
     * lists.
     */
    override fun success(code: Int, response: BaseResponse<Any>?) {
        super.success(code, response)
        if (code == RequestCodes.FRIEND_APPLY_LIST) {
            getFriendApplyListSuc(response)
        }
    }

    private fun getFriendApplyListSuc(response: BaseResponse<Any>?) {
        val data = response?.data as MutableList<FriendApplyBean>
        // This check runs before setRecyclerViewData adds the page, so the first page leaves the
        // counter at 1. For example, page 1 arrives with empty mirrors and currentPager stays 1.
        // Load-more then asks for 2, and because the mirrors are now filled, currentPager becomes
        // 2.
        if (threeDayList!!.isNotEmpty() || threeDayBeforeList!!.isNotEmpty()) {
            currentPager++
        }
        this.setRecyclerViewData(data)

    }

    private fun setRecyclerViewData(data: List<FriendApplyBean>) {
        var threeDayDatas = mutableListOf<FriendApplyBean>()
        var threeDayBeforeDatas = mutableListOf<FriendApplyBean>()
        // Both mirrors empty means a first page, either from the initial load or after
        // refreshData. In that case the adapter contents are replaced and the empty or content
        // state is decided here; otherwise the page is appended.
        if (threeDayList!!.size == 0 && threeDayBeforeList!!.size == 0) {
            threeDayList?.clear()
            threeDayBeforeList?.clear()
            if (data!!.isNotEmpty()) {
                for (i in data.indices) {
                    if (data[i].apply_status == 0) {
                        threeDayBeforeDatas.add(data[i])
                    }else{
                        threeDayDatas.add(data[i])
                    }
                }
                findViewById<SmartRefreshLayout>(R.id.smart_rl).setEnableLoadMore(true)
                threeDayAdapter?.setData(threeDayDatas)
                threeDayBeforeAdapter?.setData(threeDayBeforeDatas)
                findViewById<StateLayout>(R.id.statelayout).showContent()
            } else {
                findViewById<StateLayout>(R.id.statelayout).showEmpty()
                findViewById<SmartRefreshLayout>(R.id.smart_rl).setEnableLoadMore(false)
            }
        }else{
            for (i in data.indices) {
                if (data[i].apply_status == 0) {
                    threeDayBeforeDatas.add(data[i])
                }else{
                    threeDayDatas.add(data[i])
                }
            }
            threeDayAdapter?.addData(threeDayDatas)
            threeDayBeforeAdapter?.addData(threeDayBeforeDatas)
        }
        // The mirrors are updated only after the adapters in both branches, so the first-page
        // check above sees the state from before this page.
        threeDayList?.addAll(threeDayDatas)
        threeDayBeforeList?.addAll(threeDayBeforeDatas)
        // An empty page tells the footer there is no more data, while any other page just ends the
        // loading animation.
        if (data.isEmpty()) {
            findViewById<SmartRefreshLayout>(R.id.smart_rl).finishLoadMoreWithNoMoreData()
        }else{
            findViewById<SmartRefreshLayout>(R.id.smart_rl).finishLoadMore()
        }

        if(threeDayBeforeList!!.size == 0){
            findViewById<LinearLayout>(R.id.three_day_before_ll).visibility = View.GONE
        }else{
            findViewById<LinearLayout>(R.id.three_day_before_ll).visibility = View.VISIBLE
        }

    }

    override fun error(code: Int, message: String?) {
        super.error(code, message)
        // Only a failed list request switches the state layout to its error view. Other request
        // codes get nothing here beyond the super call.
        if (code == RequestCodes.FRIEND_APPLY_LIST) {
            findViewById<StateLayout>(R.id.statelayout).showError()
        }
    }

}
