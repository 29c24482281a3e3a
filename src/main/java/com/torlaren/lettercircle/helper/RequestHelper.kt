package com.torlaren.lettercircle.helper

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.common.lib.base.ui.model.BaseResponse
import com.common.lib.base.ui.model.createErrorResponse
import com.common.lib.base.ui.model.isOk
import com.common.lib.jetpack.state.ResponseState
import com.common.lib.jetpack.state.ViewState
import com.common.lib.jetpack.viewmodel.BaseViewModel
import com.google.gson.JsonParseException
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.torlaren.lettercircle.net.ApiCallBack
import com.torlaren.libs.widget.StateLayout
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * A request of a view model: a call of the repository (ApiService2) that answers with the server's envelope.
 */
typealias RequestBlock<T> = suspend CoroutineScope.() -> BaseResponse<T>

/**
 * Runs the view models' requests and shows how they end. A request runs in the view model's scope; the data of an
 * answer with flag 100 goes to success, an answer with another flag to error, and a request that got no answer to fail
 * (as createErrorResponse's envelope). Every outcome is also set on the view model's responseState and viewState, which
 * the screens observe through bindRequest and its kin: a flag goes to the screen's special handling (an ApiCallBack
 * screen's special, which hands it to BaseManager: login expired, ban, VIP, or the server's message), a failure to its
 * error; other screens show the server's message. The screen's state and refresh layouts end their loading.
 */
object RequestHelper {

    /** A view model that is no BaseViewModel (one that needs the application) gets the outcome without the states. */
    fun <T> request(
        viewModel: ViewModel,
        request: RequestBlock<T>,
        success: (T) -> Unit,
        error: (BaseResponse<*>) -> Unit = BaseResponseIgnorer,
        fail: (BaseResponse<String>) -> Unit = StringResponseIgnorer
    ) {
        val states = viewModel as? BaseViewModel
        viewModel.viewModelScope.launch {
            val response = try {
                request()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                val failure = createErrorResponse(parseException(e))
                states?.responseState?.value = ResponseState.HttpFail(failure)
                states?.viewState?.value = ViewState.ViewFail()
                fail(failure)
                return@launch
            }
            if (response.isOk()) {
                states?.responseState?.value = ResponseState.HttpSuccess(response)
                states?.viewState?.value = ViewState.ViewContent()
                success(response.data)
            } else {
                states?.responseState?.value = ResponseState.HttpSpecial(response)
                states?.viewState?.value = ViewState.ViewFail()
                error(response)
            }
        }
    }

    /** The form called with a trailing lambda, which is the success (success has no default above, so a trailing lambda
     *  can't be taken for fail there). */
    fun <T> request(viewModel: ViewModel, request: RequestBlock<T>, success: (T) -> Unit) =
        RequestHelper.request(viewModel, request, success, BaseResponseIgnorer, StringResponseIgnorer)

    fun <T> requestAny(viewModel: BaseViewModel, request: RequestBlock<T>, success: (T) -> Unit) =
        RequestHelper.request(viewModel, request, success)

    fun <T> load(viewModel: BaseViewModel, request: RequestBlock<T>, success: (T) -> Unit) =
        RequestHelper.request(viewModel, request, success)

    /** A list request whose data goes to success, or straight into forward. */
    fun <T> requestList(
        viewModel: BaseViewModel, request: RequestBlock<T>, success: (T) -> Unit = NoopConsumer,
        forward: MutableLiveData<T>? = null
    ) = RequestHelper.request(viewModel, request, { forward?.value = it; success(it) })

    fun <T> launchRequest(viewModel: BaseViewModel, request: RequestBlock<T>, onSuccess: (T) -> Unit) =
        RequestHelper.request(viewModel, request, onSuccess)

    fun <T> launchBasicRequest(viewModel: BaseViewModel, request: RequestBlock<T>, success: (T) -> Unit) =
        RequestHelper.request(viewModel, request, success)

    fun <T> launchSubmitRequest(viewModel: BaseViewModel, request: RequestBlock<T>, success: (T) -> Unit) =
        RequestHelper.request(viewModel, request, success)

    /** The message a request that got no answer shows. */
    fun parseException(e: Exception): String = when (e) {
        is SocketTimeoutException -> "服务器连接超时"
        is ConnectException -> "服务器链接失败"
        is UnknownHostException -> "请检查网络是否正常"
        is HttpException -> "服务器错误(${e.code()})"
        is JsonParseException -> "数据解析错误"
        else -> "未知错误:" + e.message
    }

    /** Shows the view model's outcomes on the owner (an activity or fragment), ending the given layouts' loading. */
    fun bindRequest(viewModel: BaseViewModel, owner: LifecycleOwner, stateLayout: StateLayout? = null, refreshLayout: SmartRefreshLayout? = null) {
        viewModel.responseState.observe(owner) { state ->
            if (state is ResponseState.HttpSuccess) return@observe
            refreshLayout?.finishRefresh()
            refreshLayout?.finishLoadMore()
            stateLayout?.showError()
            @Suppress("UNCHECKED_CAST")
            val response = state.response as BaseResponse<Any>
            val callBack = owner as? ApiCallBack
            when {
                state is ResponseState.HttpSpecial && callBack != null -> callBack.special(0, response)
                state is ResponseState.HttpFail && callBack != null -> callBack.error(0, response.msg)
                else -> StringLogObserver.onChanged(response.msg ?: "")
            }
        }
    }

    /** Hands each outcome of the view model to the given callbacks instead. */
    fun observeRequest(
        viewModel: BaseViewModel, owner: LifecycleOwner, success: (BaseResponse<*>) -> Unit,
        special: (BaseResponse<*>) -> Unit, fail: (BaseResponse<*>) -> Unit
    ) {
        viewModel.responseState.observe(owner) { state ->
            when (state) {
                is ResponseState.HttpSuccess -> success(state.response)
                is ResponseState.HttpSpecial -> special(state.response)
                is ResponseState.HttpFail -> fail(state.response)
            }
        }
    }

    fun bindViewModel(viewModel: BaseViewModel, owner: LifecycleOwner) = bindRequest(viewModel, owner)

    fun observeRequestState(viewModel: BaseViewModel, owner: LifecycleOwner) = bindRequest(viewModel, owner)

    fun observeRequests(viewModel: BaseViewModel, owner: LifecycleOwner) = bindRequest(viewModel, owner)

    fun addViewModels(viewModel: BaseViewModel, owner: LifecycleOwner) = bindRequest(viewModel, owner)

    fun bind(viewModel: BaseViewModel, owner: LifecycleOwner) = bindRequest(viewModel, owner)

    fun handleRequest(viewModel: BaseViewModel, owner: LifecycleOwner) = bindRequest(viewModel, owner)
}

// The same, called on the view model.

fun <T> BaseViewModel.launchRequest(request: RequestBlock<T>, success: (T) -> Unit) = RequestHelper.request(this, request, success)

fun <T> BaseViewModel.launchListRequest(request: RequestBlock<T>, success: (T) -> Unit) = RequestHelper.request(this, request, success)

fun <T> BaseViewModel.launchRawRequest(request: RequestBlock<T>, success: (T) -> Unit) = RequestHelper.request(this, request, success)

fun <T> BaseViewModel.requestRaw(request: RequestBlock<T>, success: (T) -> Unit) = RequestHelper.request(this, request, success)

fun <T> BaseViewModel.requestBase(request: RequestBlock<T>, success: (T) -> Unit) = RequestHelper.request(this, request, success)

/** other gets an answer with a flag other than 100, error a request that got no answer. */
fun <T> BaseViewModel.request(
    request: RequestBlock<T>, suc: (T) -> Unit = NoopConsumer, error: (BaseResponse<String>) -> Unit = StringResponseIgnorer,
    other: (BaseResponse<*>) -> Unit = BaseResponseIgnorer
) = RequestHelper.request(this, request, suc, other, error)

fun BaseViewModel.bindRequest(owner: LifecycleOwner, stateLayout: StateLayout? = null, refreshLayout: SmartRefreshLayout? = null) =
    RequestHelper.bindRequest(this, owner, stateLayout, refreshLayout)

fun BaseViewModel.bindRequestState(owner: LifecycleOwner, stateLayout: StateLayout? = null, refreshLayout: SmartRefreshLayout? = null) =
    RequestHelper.bindRequest(this, owner, stateLayout, refreshLayout)

fun BaseViewModel.bindState(owner: LifecycleOwner, stateLayout: StateLayout? = null, refreshLayout: SmartRefreshLayout? = null) =
    RequestHelper.bindRequest(this, owner, stateLayout, refreshLayout)

fun BaseViewModel.bind(owner: LifecycleOwner, stateLayout: StateLayout? = null, refreshLayout: SmartRefreshLayout? = null) =
    RequestHelper.bindRequest(this, owner, stateLayout, refreshLayout)

fun BaseViewModel.bindViewModel(owner: LifecycleOwner, stateLayout: StateLayout? = null, refreshLayout: SmartRefreshLayout? = null) =
    RequestHelper.bindRequest(this, owner, stateLayout, refreshLayout)

fun BaseViewModel.loadFrom(owner: LifecycleOwner, stateLayout: StateLayout? = null, refreshLayout: SmartRefreshLayout? = null) =
    RequestHelper.bindRequest(this, owner, stateLayout, refreshLayout)

fun BaseViewModel.bindRefreshLayout(owner: LifecycleOwner, refreshLayout: SmartRefreshLayout? = null) =
    RequestHelper.bindRequest(this, owner, refreshLayout = refreshLayout)

fun BaseViewModel.observe(owner: LifecycleOwner) = RequestHelper.bindRequest(this, owner)

fun BaseViewModel.observeResponses(owner: LifecycleOwner) = RequestHelper.bindRequest(this, owner)

fun BaseViewModel.observeResponseError(owner: LifecycleOwner) = RequestHelper.bindRequest(this, owner)

fun BaseViewModel.handleResponses(owner: LifecycleOwner) = RequestHelper.bindRequest(this, owner)

fun BaseViewModel.initErrLiveData(owner: LifecycleOwner) = RequestHelper.bindRequest(this, owner)

fun BaseViewModel.success(owner: LifecycleOwner) = RequestHelper.bindRequest(this, owner)

fun observeRequestState(viewModel: BaseViewModel, owner: LifecycleOwner) = RequestHelper.bindRequest(viewModel, owner)
