/*
 * Runs a paged list screen. initData finds a SmartRefreshLayout and a StateLayout and registers a
 * listener: its a override advances the page, and its b override calls configureRefresh, which
 * resets to page 1 and reloads. Subclasses implement loadData, read page, and hand results to
 * setDataAndFinish or replaceDataWithScroll. Those replace the list on page 1, append to it
 * otherwise, and end the refresh or load-more indicator. The item helpers edit a BaseListAdpater's
 * dataList and call updateStateForData, which calls c() on StateLayout when the list is empty and
 * b() otherwise.
 */
package com.torlaren.libs.base

import androidx.recyclerview.widget.RecyclerView
import app.annotations.LayoutTitle
import com.common.lib.kit.recyclerview.adapter.BaseListAdpater
import com.oblelia.store.R
import com.torlaren.libs.widget.StateLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.b.j_2
import com.scwang.smartrefresh.layout.h.g_2
import java.util.concurrent.CopyOnWriteArrayList

@LayoutTitle(layoutId = R.layout.base_listx)
abstract class BaseListXFragment : BaseXFragment() {
    private var refreshLayout: SmartRefreshLayout? = null
    private var stateLayout: StateLayout? = null

    /**
     * Starts at 1. loadNextPage increments it and configureRefresh resets it, so page 1 means the
     * list is replaced rather than extended.
     */
    var page = 1
    private var enableRefresh = true
    private var enableLoad = true

    /**
     * Increments before loading, so loadData sees the page it should fetch.
     */
    private fun loadNextPage() {
        page++
        loadData()
    }

    override fun initData() {
        refreshLayout = loadPageConfig()
        stateLayout = getStateLayout()
        // Null-safe: if no refresh layout was found, no listener is registered and paging never
        // triggers.
        refreshLayout?.a(object : g_2() {
            override fun a(refreshLayout: j_2) {
                super.a(refreshLayout)
                loadNextPage()
            }

            override fun b(refreshLayout: j_2) {
                super.b(refreshLayout)
                configureRefresh(enableRefresh, enableLoad)
            }
        })
    }

    open fun loadPageConfig(): SmartRefreshLayout? {
        // Looks the id up in the fragment's view, so it returns null when the view is absent.
        // Override this when a layout uses other ids.
        return view?.findViewById(com.torlaren.lettercircle.R.id.rv_refreshlayout)
    }

    open fun getStateLayout(): StateLayout? {
        return view?.findViewById(com.torlaren.lettercircle.R.id.rv_statelayout)
    }

    open fun loadData() {

    }

    fun autoRefreshLayout() {
        refreshLayout?.autoRefresh()
    }

    /**
     * Searches a snapshot copy of dataList and returns -1 when nothing matches.
     */
    fun <T> findIndex(adapter: BaseListAdpater<T>, find: (T) -> Boolean): Int {
        return CopyOnWriteArrayList<T>(adapter.dataList).indexOfFirst(find)
    }

    fun <T> removeFirstMatch(adapter: BaseListAdpater<T>, find: (T) -> Boolean) {
        // The index comes from the snapshot, so it is checked against the live list's size before
        // reading. A result of -1 is dropped here.
        findIndex(adapter, find).takeIf { it >= 0 && it < adapter.dataList.size }?.let { index ->
            adapter.removeData(adapter.dataList[index])
        }
        updateStateForData(adapter.dataList)
    }

    /**
     * 删除所有符合条件的数据
     */
    fun <T> removeAllMatches(adapter: BaseListAdpater<T>, find: (T) -> Boolean) {
        // Iterates a copy so removeData on the live list does not disturb the loop. For [x, y, x]
        // with find matching x, removeData runs twice with x.
        CopyOnWriteArrayList<T>(adapter.dataList).forEach {
            if (find(it)) {
                adapter.removeData(it)
            }
        }
        updateStateForData(adapter.dataList)
    }

    /**
     * 更新单项数据
     */
    fun <T> notifyItem(adapter: BaseListAdpater<T>, dt: T, posi: Int) {
        adapter.notifyData(dt, posi)
    }

    /**
     * 更新所有符合条件的数据
     */
    fun <T> applyToMatches(adapter: BaseListAdpater<T>, find: (T) -> Boolean, action: (T) -> Unit) {
        // The index is the snapshot position; it is passed to notifyData with the item after
        // action has changed it.
        CopyOnWriteArrayList<T>(adapter.dataList).forEachIndexed { index, it ->
            if (find(it)) {
                action.invoke(it)
                adapter.notifyData(it, index)
            }
        }
    }

    fun <T> removeItem(adapter: BaseListAdpater<T>, dt: T) {
        // Removes only when dt is found by equality, but refreshes the state view either way.
        if (adapter.dataList.indexOf(dt) >= 0) {
            adapter.removeData(dt)
        }
        updateStateForData(adapter.dataList)
    }

    fun <T> setDataAndFinish(adapter: BaseListAdpater<T>, dataList: List<T>) {
        // Example: page 1 with an empty result calls c(), marks no more data if loading is
        // enabled, then finishes the refresh. Page 3 with an empty result only marks no more data.
        if (page == 1) {
            if (dataList.isEmpty()) {
                stateLayout?.c()
                if (enableLoad) {
                    refreshLayout?.finishLoadMoreWithNoMoreData()
                }
            } else {
                adapter.setMultipleData(dataList)
                stateLayout?.b()
            }
            if (enableRefresh) {
                refreshLayout?.finishRefresh()
            }
        } else {
            if (dataList.isNotEmpty()) {
                adapter.addData(dataList)
                if (enableLoad) {
                    refreshLayout?.finishLoadMore()
                }
            } else {
                if (enableLoad) {
                    refreshLayout?.finishLoadMoreWithNoMoreData()
                }
            }
        }
    }

    fun <T> insertItem(adapter: BaseListAdpater<T>, index: Int, dt: T) {
        adapter.addData(index, dt)
        updateStateForData(adapter.dataList)
    }

    fun <T> addItem(adapter: BaseListAdpater<T>, dt: T) {
        adapter.addData(dt)
        updateStateForData(adapter.dataList)
    }

    fun <T> updateStateForData(dataList: List<T>) {
        if (dataList.isEmpty()) {
            stateLayout?.c()
        } else {
            stateLayout?.b()
        }
    }

    fun <T> replaceData(adapter: BaseListAdpater<T>, dataList: List<T>) {
        // The state is chosen from the new list before the adapter receives it.
        updateStateForData(dataList)
        adapter.setData(dataList)
    }

    fun <T> replaceDataWithScroll(adapter: BaseListAdpater<T>, dataList: List<T>, rv: RecyclerView?) {
        // Unlike setDataAndFinish, an empty first page leaves load-more untouched, and any later
        // page, even an empty one, ends with finishLoadMore.
        if (page == 1) {
            if (dataList.isEmpty()) {
                stateLayout?.c()
            } else {
                adapter.setData(dataList)
                rv?.scrollToPosition(0)
                stateLayout?.b()
            }
            if (enableRefresh) {
                refreshLayout?.finishRefresh()
            }
        } else {
            if (dataList.isNotEmpty()) {
                adapter.addData(dataList)
            }
            if (enableLoad) {
                refreshLayout?.finishLoadMore()
            }
        }
    }

    fun configureRefresh(enableRefresh: Boolean = true, enableLoad: Boolean = true) {
        // Reset before loadData so the reload fetches the first page.
        this.page = 1
        this.enableRefresh = enableRefresh
        this.enableLoad = enableLoad
        refreshLayout?.scrollTo(0, 0)
        if (this.enableLoad) {
            refreshLayout?.setEnableLoadMore(true)
        } else {
            refreshLayout?.setEnableLoadMore(false)
        }
        if (this.enableRefresh) {
            refreshLayout?.setEnableRefresh(true)
        } else {
            refreshLayout?.setEnableRefresh(false)
        }
        loadData()
    }

    override fun onDestroyView() {
        // Cleared so the fragment holds no views after its view is destroyed.
        refreshLayout = null
        stateLayout = null
        super.onDestroyView()
    }
}
