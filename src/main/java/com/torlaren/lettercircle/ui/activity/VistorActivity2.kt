/*
 * Visitor home screen that handles paging itself on top of BasePayActivity instead of using a view
 * model. initView reads the sex extra and calls initData, which fills in the invite-count text,
 * wires refresh and load-more, builds a SimpleAdapter with VistorViewBinder and requests the first
 * page through getPresenter(). Results come back through onSuccess under RequestCodes.VISITOR_HOME
 * and reach setRecyclerViewData. There, dataList (a running copy of every shown item) decides
 * whether a batch replaces the adapter's items or is appended to them. EventBus is on so that
 * MnoEvent payment events can recheck the network or close the loading dialog.
 */
package com.torlaren.lettercircle.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.util.AnalyticsStub
import com.common.lib.base.ui.model.BaseResponse
import com.telvivan.libs.widget.ChangeButtonView
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.api.RequestCodes
import com.torlaren.lettercircle.model.MnoEvent
import com.torlaren.lettercircle.model.RecommendBean
import com.torlaren.lettercircle.model.VistorBean
import com.torlaren.lettercircle.ui.viewbinder.VistorViewBinder
import com.torlaren.libs.widget.StateLayout
import com.mno.madapter.SimpleAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.Subscribe

/**
 * 访客默认首页
 */

class VistorActivity2 : BasePayActivity() {

    /**
     * While this is empty, the next response counts as a first page: it replaces the adapter's
     * items and does not advance currentPager.
     */
    private var dataList: MutableList<Any>? = null
    private var simpleAdapter: SimpleAdapter? = null
    private var mVistorData: MutableList<VistorBean> = arrayListOf()
    private var currentPager = 1
    private var sex = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_vistor2
    }

    override fun useEventBus(): Boolean {
        return true
    }

    private fun initData() {
        dataList = arrayListOf()
        val instance = RecommendBean.getInstance()
        // The count comes from the RecommendBean instance as it is when the screen opens and is
        // not refreshed later.
        findViewById<TextView>(R.id.tv_invite_person).text = "已经有" + instance.user_count + "位优质用户加入"
        initSwipeRefreshLayout()
        initRecyclerViewLayout()
        loadData()
    }

    private fun initRecyclerViewLayout() {
        simpleAdapter = SimpleAdapter().addBinder(VistorBean::class.java, VistorViewBinder().setOnItemClickListener { item, view, position ->
            when (view) {
                // A tap on the row root and a tap on the like button both open the detail screen
                // for that item's user_id.
                R.id.rl_rootview, com.oblelia.store.R.id.btn_like -> {
                    val bean = item as VistorBean
                    VistorDetialActivity2.start(this@VistorActivity2, bean.user_id.toString())
                }
            }
        })
        findViewById<RecyclerView>(R.id.base_rv).layoutManager = LinearLayoutManager(mContext)
        findViewById<RecyclerView>(R.id.base_rv).adapter = simpleAdapter
    }

    private fun initSwipeRefreshLayout() {
        findViewById<SmartRefreshLayout>(R.id.base_refresh).setOnRefreshListener { refreshLayout ->
            refreshLayout.finishRefresh(500)
            refreshData()
        }
        findViewById<SmartRefreshLayout>(R.id.base_refresh).setOnLoadMoreListener {
            onLoadMore()
        }
    }

    private fun loadData() {
            getPresenter().getVisitorUsers(sex, currentPager)
    }

    private fun onLoadMore() {
        // The next page is requested; the page number is raised only once that page arrives.
        getPresenter().getVisitorUsers(sex, currentPager + 1)
    }

    override fun initViewData() {
        super.initViewData()
        findViewById<ChangeButtonView>(R.id.btn_login).setOnClickListener { inspectNet() }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        sex = intent.getIntExtra(SexActivity.sexKey, 0)
        AnalyticsStub.onEvent(this, "event_id_7")
        initData()
    }

    @Subscribe
    fun onMessageEvent(event: MnoEvent) {
        if (TextUtils.isEmpty(event.name)) {
            return
        }
        if (event.name == MnoEvent.PAYTYPE) {
            // A PAYTYPE event starts a network check, and a PAY_CANCEL event only hides the
            // loading dialog. Any other name is ignored.
            isNetConnect()
        } else if (event.name == MnoEvent.PAY_CANCEL) {
            dismissLoadDialog()
        }
    }

    override fun onResume() {
        super.onResume()
        // Any loading dialog still open when the screen comes back to the foreground is closed.
        dismissLoadDialog()
    }

    /**
     * 更新首页列表数据
     */
    fun refreshData() {
        // Clearing dataList first makes the coming response replace the list instead of being
        // appended to it.
        dataList?.clear()
        currentPager = 1
        loadData()
    }

    override fun onSuccess(requestCode: Int, response: BaseResponse<Any>?) {
        super.onSuccess(requestCode, response)
        if (requestCode == RequestCodes.VISITOR_HOME) {
            getVistorHomeSuc(response)
        }
    }

    private fun getVistorHomeSuc(response: BaseResponse<Any>?) {
        // Expects the response data to be a list of VistorBean.
        mVistorData = response?.data as MutableList<VistorBean>
        // Page 1 arrives while dataList is empty, so currentPager stays at 1. Page 2, requested as
        // currentPager + 1, arrives while dataList holds page 1, so currentPager becomes 2 and the
        // next load-more asks for 3.
        if (dataList?.isNotEmpty() == true) {
            currentPager++
        }
        setRecyclerViewData(mVistorData)
    }

    fun setRecyclerViewData(dataList: List<Any>) {
        // First batch: a non-empty batch fills the adapter and turns load-more on, and an empty
        // one shows the empty state and turns load-more off.
        if (this.dataList!!.size == 0) {
            this.dataList!!.clear()
            if (dataList.isNotEmpty()) {
                findViewById<SmartRefreshLayout>(R.id.base_refresh).setEnableLoadMore(true)
                simpleAdapter?.setItems(dataList)
                findViewById<StateLayout>(R.id.base_statelayout).showContent()
            } else {
                findViewById<StateLayout>(R.id.base_statelayout).showEmpty()
                findViewById<SmartRefreshLayout>(R.id.base_refresh).setEnableLoadMore(false)
            }
        } else {
            simpleAdapter?.addItems(dataList)
        }
        // The batch is always recorded, including on the first page, so later batches take the
        // append branch.
        this.dataList!!.addAll(dataList)
        // An empty batch ends loading with the no-more-data state. Any other batch only finishes
        // the current load.
        if (dataList.isEmpty()) {
            findViewById<SmartRefreshLayout>(R.id.base_refresh).finishLoadMoreWithNoMoreData()
        } else {
            findViewById<SmartRefreshLayout>(R.id.base_refresh).finishLoadMore()
        }
    }
}
