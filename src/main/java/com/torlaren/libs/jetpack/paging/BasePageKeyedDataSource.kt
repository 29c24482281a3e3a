/*
 * Abstract page-keyed Paging source with Int page keys, where a subclass supplies a blocking
 * refresh call for the first page and a suspend load call for later pages. loadInitial and
 * loadAfter pass these calls to requestPage and requestNextPage, along with the LiveData holders
 * declared below, so both paths share that state.
 */
package com.torlaren.libs.jetpack.paging

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import com.common.lib.base.ui.model.BaseResponse
import com.torlaren.libs.jetpack.state.RefreshState
import com.common.lib.jetpack.state.ResponseState as ResponseState2
import com.common.lib.jetpack.state.ViewState as ViewState2
import retrofit2.Response

abstract class BasePageKeyedDataSource<T> : PageKeyedDataSource<Int, T>() {

    val viewState = MutableLiveData<ViewState2>()
    val refreshState = MutableLiveData<RefreshState>()
    val responseState = MutableLiveData<ResponseState2>()

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, T>) {
        requestNextPage(this,  { load(params.key) }, refreshState, responseState, params, callback, limitSize = setLimitSize())
    }

    /**
     * The body is empty and never calls the callback, so no pages are prepended before the initial
     * one.
     */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, T>) {
    }


    /** api 刷新接口 */
    abstract fun refresh(): Response<BaseResponse<List<T>>>

    /** api load接口 */
    abstract suspend fun load(page: Int): BaseResponse<List<T>>?

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, T>) {
        // Unlike loadAfter, the initial load also passes viewState, plus retry = 2.
        requestPage(this,   { refresh() }, viewState, refreshState, responseState, callback, retry = 2, limitSize = setLimitSize())
    }

    /**
     * Subclasses override this to change the limitSize given to both request paths. The default is
     * 0.
     */
    open fun setLimitSize() = 0
}
