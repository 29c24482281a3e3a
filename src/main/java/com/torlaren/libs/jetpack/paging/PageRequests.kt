/*
 * Loads the pages of a PageKeyedDataSource keyed by page number. requestPage fetches page 1 with
 * retries, and requestNextPage fetches the page in params.key. Both post the outcome to the same
 * LiveData (responseState, refreshState and, for the first page, viewState), then give the items
 * and next key to the paging callback. nextKey decides when there are no more pages.
 */
package com.torlaren.libs.jetpack.paging

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import com.common.lib.base.ui.model.BaseResponse
import com.common.lib.base.ui.model.createErrorResponse
import com.common.lib.base.ui.model.isOk
import com.common.lib.jetpack.state.ResponseState
import com.common.lib.jetpack.state.ViewState
import com.torlaren.libs.jetpack.state.RefreshState
import kotlinx.coroutines.runBlocking
import retrofit2.Response

/**
 * The page requests of BasePageKeyedDataSource. Paging calls its loads on a background thread, so they run the
 * request there and post the outcome. Pages are numbered from 1; a page shorter than limitSize (or an empty one when
 * limitSize is 0) is the last.
 */
private fun <T> nextKey(page: Int, data: List<T>, limitSize: Int): Int? =
    if (data.isEmpty() || (limitSize > 0 && data.size < limitSize)) null else page + 1

/** The first page, through the blocking call, tried up to retry more times when no answer comes. */
fun <T> requestPage(
    source: PageKeyedDataSource<Int, T>,
    request: () -> Response<BaseResponse<List<T>>>,
    viewState: MutableLiveData<ViewState>,
    refreshState: MutableLiveData<RefreshState>,
    responseState: MutableLiveData<ResponseState>,
    callback: PageKeyedDataSource.LoadInitialCallback<Int, T>,
    retry: Int = 0,
    limitSize: Int = 0
) {
    // This default failure message is used only when no attempt raised an exception with a
    // message.
    var failure = "请求失败"
    // The request is tried retry + 1 times: retry 2 gives up to three calls. An exception or an
    // empty body skips to the next try. A non-null body, OK or not, ends the function at the
    // return below, so a non-OK answer is not retried.
    repeat(retry + 1) {
        val body = try {
            request().body()
        } catch (e: Exception) {
            // Only the latest exception's message is kept, so the final failure reports the last
            // attempt.
            failure = e.message ?: failure
            null
        } ?: return@repeat
        if (body.isOk()) {
            val data = body.data ?: emptyList()
            responseState.postValue(ResponseState.HttpSuccess(body))
            viewState.postValue(ViewState.ViewContent())
            // The key is worked out from page 1. For example, limitSize 20 with 12 items gives
            // null, so NO_MORE is posted and paging gets no next key.
            refreshState.postValue(if (nextKey(1, data, limitSize) == null) RefreshState.NO_MORE else RefreshState.REFRESHED)
            // The previous key is null because page 1 is the first page.
            callback.onResult(data, null, nextKey(1, data, limitSize))
        } else {
            responseState.postValue(ResponseState.HttpSpecial(body))
            viewState.postValue(ViewState.ViewFail())
            refreshState.postValue(RefreshState.FAILED)
        }
        return
    }
    // This is reached only when every attempt failed to return a body.
    responseState.postValue(ResponseState.HttpFail(createErrorResponse(failure)))
    viewState.postValue(ViewState.ViewFail())
    refreshState.postValue(RefreshState.FAILED)
}

/** The page params.key. */
fun <T> requestNextPage(
    source: PageKeyedDataSource<Int, T>,
    request: suspend () -> BaseResponse<List<T>>?,
    refreshState: MutableLiveData<RefreshState>,
    responseState: MutableLiveData<ResponseState>,
    params: PageKeyedDataSource.LoadParams<Int>,
    callback: PageKeyedDataSource.LoadCallback<Int, T>,
    limitSize: Int = 0
) {
    val body = try {
        // runBlocking runs the suspending request to its end on paging's background load thread.
        // An exception posts HttpFail with no retry.
        runBlocking { request() }
    } catch (e: Exception) {
        responseState.postValue(ResponseState.HttpFail(createErrorResponse(e.message)))
        refreshState.postValue(RefreshState.FAILED)
        return
    }
    if (body == null || !body.isOk()) {
        // A null body is replaced by an error response, so HttpSpecial always carries a response.
        responseState.postValue(ResponseState.HttpSpecial(body ?: createErrorResponse(null)))
        refreshState.postValue(RefreshState.FAILED)
        return
    }
    val data = body.data ?: emptyList()
    responseState.postValue(ResponseState.HttpSuccess(body))
    // For example, key 3 with 20 items and limitSize 20 gives 4, and LOADED is posted. With 5
    // items it gives null, and NO_MORE is posted.
    val next = nextKey(params.key, data, limitSize)
    refreshState.postValue(if (next == null) RefreshState.NO_MORE else RefreshState.LOADED)
    callback.onResult(data, next)
}
