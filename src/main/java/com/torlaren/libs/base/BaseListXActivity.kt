/*
 * Base activity for paged lists. initData binds a SmartRefreshLayout and a StateLayout, then
 * routes pull-down to onRefresh and pull-up to onLoad. Both paths reset or advance mPage and call
 * onLoadData, which subclasses override to fetch that page and pass the result back through
 * setData or setMultipleData. Those methods branch on mPage: page 1 replaces the adapter contents
 * and ends the refresh, while later pages append and end the load-more. The add and remove helpers
 * call checkDataEmpty so the StateLayout switches between its empty and content views after
 * in-place edits.
 */
package com.torlaren.libs.base

import app.annotations.LayoutTitle
import com.common.lib.kit.recyclerview.adapter.BaseListAdpater
import com.torlaren.lettercircle.R
import com.torlaren.libs.widget.StateLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.b.j_2
import com.scwang.smartrefresh.layout.h.g_2

@LayoutTitle(layoutId = com.oblelia.store.R.layout.base_listx, title = "列表")
abstract class BaseListXActivity : BaseViewXActivity() {
    companion object {
        private const val TAG = "BaseListXActivity"
    }

    /**
     * Stays null when bindRefreshLayout returns null; every later use goes through ?., so the
     * refresh features are then silently skipped.
     */
    private var rvRefreshlayout: SmartRefreshLayout? = null
    private var rvStatelayout: StateLayout? = null

    /**
     * Kept between calls so that a pull-down refresh reuses the flags from the last onRefresh
     * call.
     */
    private var mEnableRefresh = true
    private var mEnableLoad = true
    /**
     * One-based page index read by onLoadData overrides; after page 3 has loaded, the next pull-up
     * sets it to 4 before loading.
     */
    var mPage = 1
    override fun initData() {
        rvRefreshlayout = bindRefreshLayout()
        rvStatelayout = bindStateLayout()
        // The listener is attached only when a refresh layout was found, so without one onLoad and
        // onRefresh run only when called from code.
        if (null != rvRefreshlayout) {
            rvRefreshlayout?.a(object : g_2() {

                /**
                 * 上啦加载
                 */
                override fun a(refreshLayout: j_2) {
                    super.a(refreshLayout)
                    onLoad()
                }

                /**
                 * 下拉刷新
                 */
                override fun b(refreshLayout: j_2) {
                    super.b(refreshLayout)
                    // Passes the stored flags rather than the defaults, so a pull-down keeps
                    // whatever onRefresh last received.
                    onRefresh(mEnableRefresh, mEnableLoad)
                }
            })
        }

    }

    /**
     * 绑定 refreshlayout
     */
    open fun bindRefreshLayout(): SmartRefreshLayout? {
        // Override when the layout uses other ids; returning null turns off refresh and load-more
        // handling.
        return findViewById<SmartRefreshLayout>(R.id.rv_refreshlayout)
    }

    /**
     * 绑定 statelayout
     */
    open fun bindStateLayout(): StateLayout? {
        return findViewById<StateLayout>(R.id.rv_statelayout)
    }

    /**
     * 列表下拉刷新
     */
    open fun onRefresh(enableRefresh: Boolean = true, enableLoad: Boolean = true) {
        // Page 1 makes the next setData call replace the list instead of appending to it.
        mPage = 1
        mEnableRefresh = enableRefresh
        mEnableLoad = enableLoad
        //1、回到顶部
        rvRefreshlayout?.scrollTo(0, 0)
        //2、启用上拉加载,下拉刷新
        if (mEnableLoad) rvRefreshlayout?.setEnableLoadMore(true)
        // Both flags only ever turn features on; passing false leaves the current setting
        // unchanged rather than disabling it.
        if (mEnableRefresh) rvRefreshlayout?.setEnableRefresh(true)
        //3、加载数据
        onLoadData()
    }

    /**
     * 列表上拉加载
     */
    fun onLoad() {
        mPage += 1
        onLoadData()
    }

    /**
     * 加载数据
     */
    open fun onLoadData() {

    }

    /**
     * 设置数据
     *
     * @param adpater
     * @param dataList
     * @param <T>
     */
    fun <T> setData(adpater: BaseListAdpater<T>, dataList: List<T>) {
        // Must be called after onLoadData for the same page, because mPage alone decides whether
        // to replace or append.
        if (mPage == 1) { //第一页
            rvRefreshlayout?.finishRefresh()
            // An empty first page shows the empty view and marks no more data without calling
            // adapter.setData.
            if (dataList.size == 0) { //第一页,并且为空，禁止加载更多
                rvStatelayout?.showEmpty()
                rvRefreshlayout?.finishLoadMoreWithNoMoreData()
            } else { //第一页,还有数据，允许加载更多
                adpater.setData(dataList)
                rvStatelayout?.showContent()
            }
        } else { //其他页
            // An empty later page ends paging and leaves the items already shown in place.
            if (dataList.size == 0) { //其他页，没有数据，禁止加载更多
                rvRefreshlayout?.finishLoadMoreWithNoMoreData()
            } else { //其他页，还有数据，允许加载更多
                adpater.addData(dataList)
                rvRefreshlayout?.finishLoadMore()
            }
        }
    }

    /**
     * 设置数据有不能分页
     */
    fun <T> setDataNoUsePage(adpater: BaseListAdpater<T>, dataList: List<T>) {
        checkDataEmpty(dataList)
        adpater.setData(dataList)
    }

    /**
     * 设置多份数据
     *
     * @param adpater
     * @param dataList
     * @param <T>
     */
    fun <T> setMultipleData(adpater: BaseListAdpater<T>, dataList: List<T>) {
        // Same branching as setData, but the first page goes through setMultipleData and the
        // refresh is finished after the views update.
        if (mPage == 1) { //第一页
            if (dataList.size == 0) { //第一页,并且为空，禁止加载更多
                rvStatelayout?.showEmpty()
                rvRefreshlayout?.finishLoadMoreWithNoMoreData()
            } else { //第一页,还有数据，允许加载更多
                adpater.setMultipleData(dataList)
                rvStatelayout?.showContent()
            }
            rvRefreshlayout?.finishRefresh()
        } else { //其他页
            if (dataList.size == 0) { //其他页，没有数据，禁止加载更多
                rvRefreshlayout?.finishLoadMoreWithNoMoreData()
            } else { //其他页，还有数据，允许加载更多
                adpater.addData(dataList)
                rvRefreshlayout?.finishLoadMore()
            }
        }
    }

    /**
     * 设置数据，立即加载，没有处理加载中 刷新
     *
     * @param adpater
     * @param dataList
     * @param <T>
     */
    fun <T> setDataNotify(adpater: BaseListAdpater<T>, dataList: List<T>) {
        // Loads the whole list at once, so load-more is always marked as having no more data.
        rvRefreshlayout?.finishRefresh()
        if (dataList.size == 0) {
            rvStatelayout?.showEmpty()
        } else {
            adpater.setData(dataList)
            rvStatelayout?.showContent()
        }
        rvRefreshlayout?.finishLoadMoreWithNoMoreData()
    }

    /**
     * 增加数据
     *
     * @param adpater
     * @param data
     * @param <T>
     */
    fun <T> addData(adpater: BaseListAdpater<T>, data: T) {
        adpater.addData(data)
        checkDataEmpty(adpater.getDataList())
    }

    /**
     * 增加数据
     *
     * @param adpater
     * @param index
     * @param data
     * @param <T>
     */
    fun <T> addData(adpater: BaseListAdpater<T>, index: Int, data: T) {
        adpater.addData(index, data)
        checkDataEmpty(adpater.getDataList())
    }

    /**
     * 移除数据
     *
     * @param adpater
     * @param data
     * @param <T>
     */
    fun <T> removeData(adpater: BaseListAdpater<T>, data: T) {
        // Removal runs only when the item is in the list, but the empty check runs either way.
        val indexOf = adpater.getDataList().indexOf(data)
        if (indexOf >= 0) adpater.removeData(data)
        checkDataEmpty(adpater.getDataList())
    }

    /**
     * 检查数据是否为空
     */
    fun <T> checkDataEmpty(dataList: List<T>) {
        // Touches only the StateLayout; refresh and load-more state are left as they are.
        if (dataList.size == 0) {
            rvStatelayout?.showEmpty()
        } else {
            rvStatelayout?.showContent()
        }
    }
}
