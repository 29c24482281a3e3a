/*
 * Shows a ban notice with a live countdown and closes itself when the ban time runs out. Callers
 * get the single shared instance from getInstance(), pass the ban data through setBanned(), and
 * must do so before the view is built, because initView() reads it once. A one-second RxJava tick
 * updates the remaining time on the main thread. When the ticks finish, it posts to
 * ImGlobalViewModel.bannedTimerLiveData and dismisses. The subscription is disposed in onDestroy.
 */
package com.torlaren.lettercircle.ui.dialog

import android.view.View
import android.widget.Button
import android.widget.TextView

import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.model.BannedStatusBean
import com.torlaren.lettercircle.ui.viewmodels.global.ImGlobalViewModel
import com.torlaren.libs.base.BaseDialog2
import com.trello.rxlifecycle2.components.RxDialogFragment

import io.reactivex.Observable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

/**
 *封禁弹窗 + 倒计时
 */
class BannedTimerDialog() : BaseDialog2() {

    private var typeView: TextView? = null
    private var contentView: TextView? = null
    private var timeView: TextView? = null
    private var sureView: Button? = null
    /**
     * Read only in initView(); when it is null, the dialog shows no text and starts no countdown.
     */
    private var banned: BannedStatusBean? = null
    /**
     * Holds the countdown subscription so that onDestroy() can stop the ticks.
     */
    private var mDisposable: Disposable? = null

    companion object {
        /**
         * Always returns the same lazily created instance held by Helper, so ban data set on it
         * carries over between shows.
         */
        fun getInstance(): BannedTimerDialog {
            return Helper.dialog
        }
    }

    private object Helper {
        val dialog: BannedTimerDialog = BannedTimerDialog()
    }

    /**
     * 封禁参数
     */
    fun setBanned(banned: BannedStatusBean) : BannedTimerDialog {
        this.banned = banned
        return this
    }

    /**
     * Hands the base class the shared instance rather than a new dialog.
     */
    override fun getDialogView(): RxDialogFragment {
        return getInstance()
    }

    override fun initView(mView: View) {
        typeView = mView.findViewById(R.id.dialog_type)
        contentView = mView.findViewById(R.id.dialog_content)
        timeView = mView.findViewById(R.id.dialog_time)
        sureView = mView.findViewById(R.id.dialog_sure)
        if (banned != null) {
            typeView?.text = banned?.type
            contentView?.text = banned?.tip
            showTime(banned!!.second)
            // intervalRange emits 1, 2, … up to second, one per second, starting at once, so each
            // tick can subtract its value from the total; the last tick shows zero and is followed
            // by completion.
            mDisposable = Observable.intervalRange(1L, banned!!.second, 0L, 1L, TimeUnit.SECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(object : Consumer<Long> {
                    override fun accept(t: Long) {
                        var second = banned!!.second
                        // For example, with second = 5, tick t = 2 leaves 3 seconds to display.
                        second -= t
                        showTime(second)
                    }
                })
                .doOnComplete(object : Action {
                    override fun run() {
                        //时间到了，消息分发，结束im和timerdialog
                        ImGlobalViewModel.bannedTimerLiveData.postValue("")
                        dismissDialog()
                    }
                })
                .subscribe()
        }
        // The button only closes the dialog; it does not stop the countdown, which ends in
        // onDestroy().
        sureView?.setOnClickListener({ this.dismissDialog() })
    }

    override fun onDestroy() {
        super.onDestroy()
        mDisposable?.dispose()
    }

    /**
     * Formats seconds as "[N天] HH:MM:SS", zero-padding any one-digit part. Days split off only
     * above 24 whole hours, e.g. 90061 gives "1天 01:01:01". Otherwise the day part stays empty,
     * leaving a leading space, e.g. 3661 gives " 01:01:01".
     */
    private fun showTime(second: Long) {
        var s: Long = second
        var day = ""
        var hour = ""
        val minute: Long = second / 60 % 60
        s = second % 60
        if (second / 3600 > 24) {
            hour = (second / 3600 % 24).toString()
            if (hour.toLong() / 10 == 0L) {
                hour = "0$hour"
            }
            day = "${second / 3600 / 24}天"
        } else {
            hour = (second / 3600).toString()
            if (hour.toLong() / 10 == 0L) {
                hour = "0$hour"
            }
        }
        var minu = minute.toString()
        if (minu.toLong() / 10 == 0L) {
            minu = "0$minu"
        }
        var sec = s.toString()
        if (sec.toLong() / 10 == 0L) {
            sec = "0$sec"
        }
        timeView?.text = day + " " + hour + ":" + minu + ":" + sec
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_bannedtimer
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
