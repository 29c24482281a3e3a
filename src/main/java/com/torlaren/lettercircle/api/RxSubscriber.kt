/*
 * Base Observer for network calls. It routes each response by its flag: a value equal to
 * RequestCodes.successFlag() goes to onSuccess, anything else to onSpecial. Completion calls
 * onFinish. A failure is turned into a readable message for showErrorToast, and onFinish is not
 * called after a failure.
 */
package com.torlaren.lettercircle.api

import android.widget.Toast
import app.common.util.LogUtils
import app.http.ServerException
import com.common.lib.base.ui.model.BaseResponse
import com.torlaren.lettercircle.App
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException

abstract class RxSubscriber<T> : Observer<T> {
    companion object {
        private const val TAG = "Http"
    }

    override fun onSubscribe(d: Disposable) {

    }


    override fun onNext(value: T) {
        // T must be a BaseResponse subtype; any other emitted value makes this cast throw.
        val flag = (value as BaseResponse<*>).flag

        if (flag == RequestCodes.successFlag()) {
            onSuccess(value)
        } else {//其它错误码
            onSpecial(value)
        }
    }


    override fun onComplete() {
        onFinish()
    }

    override fun onError(e: Throwable) {
        try {
            // Each branch throws an IllegalStateException carrying a user-facing message, so the
            // catch below can log and show it in one place; a ServerException keeps its own
            // message, and a null message becomes the text "null" through toString.
            when (e) {
                is SocketTimeoutException -> {
                    throw IllegalStateException("服务器连接超时")
                }
                is ConnectException -> {
                    throw IllegalStateException("服务器链接失败")
                }

                is TimeoutException -> {
                    throw IllegalStateException("网络超时")
                }
                is UnknownHostException -> {
                    throw IllegalStateException("请检查网络是否正常")
                }
                is ServerException -> {
                    throw IllegalStateException(e.message.toString())
                }
                else -> {
                    LogUtils.error(e.message.toString())
                    throw IllegalStateException("未知错误:" + e.message)
                }

            }
        } catch (e: Exception) {
            LogUtils.error(e.message.toString())
            showErrorToast(RequestCodes.code(), e.message)
        }
    }


    abstract fun onSuccess(json: T?)

    open fun onFinish() {}


    open fun showErrorToast(code: Int, msg: String?) {
        Toast.makeText(App.getApp(),"访问出错："+msg, Toast.LENGTH_SHORT).show()
    }

    open fun onSpecial(value: T) {}
}
