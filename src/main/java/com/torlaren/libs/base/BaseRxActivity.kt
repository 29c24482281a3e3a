/*
 * Activity base that turns its own lifecycle callbacks into an Rx stream so subscriptions can be
 * ended by lifecycle events. Create, start and resume are emitted after the super call, while
 * pause, stop and destroy are emitted before it, so bound streams end before teardown. The
 * BehaviorSubject replays the latest event to each new subscriber.
 */
package com.torlaren.libs.base

import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.annotation.CheckResult
import androidx.appcompat.app.AppCompatActivity
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.LifecycleTransformer
import com.trello.rxlifecycle2.RxLifecycle
import com.trello.rxlifecycle2.android.ActivityEvent
import com.trello.rxlifecycle2.android.RxLifecycleAndroid
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

abstract class BaseRxActivity : AppCompatActivity(), LifecycleProvider<ActivityEvent> {

    /**
     * Holds the latest event; the overridden callbacks are its only source of events.
     */
    private val lifecycleSubject = BehaviorSubject.create<ActivityEvent>()

    @CheckResult
    override fun lifecycle(): Observable<ActivityEvent> {
        // hide() stops callers from casting the stream back to a subject and emitting events.
        return lifecycleSubject.hide()
    }

    @CheckResult
    override fun <T> bindUntilEvent(event: ActivityEvent): LifecycleTransformer<T> {
        // The stream ends when the given event is emitted, whatever event was current when it was
        // bound.
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event)
    }

    /**
     * Ends at the matching opposite event: CREATE ends at DESTROY, START at STOP, RESUME at PAUSE,
     * PAUSE at STOP, STOP at DESTROY.
     */
    @CheckResult
    override fun <T> bindToLifecycle(): LifecycleTransformer<T> {
        //  RxLifecycleAndroid.bindActivity(lifecycleSubject) 绑定 activity的 生命周期
        return RxLifecycleAndroid.bindActivity(lifecycleSubject)
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleSubject.onNext(ActivityEvent.CREATE)
    }

    @CallSuper
    override fun onDestroy() {
        // Emitted before super so bound requests are disposed while the activity still exists.
        lifecycleSubject.onNext(ActivityEvent.DESTROY)
        super.onDestroy()
    }

    @CallSuper
    override fun onPause() {
        lifecycleSubject.onNext(ActivityEvent.PAUSE)
        super.onPause()
    }

    @CallSuper
    override fun onResume() {
        super.onResume()
        lifecycleSubject.onNext(ActivityEvent.RESUME)
    }

    @CallSuper
    override fun onStart() {
        super.onStart()
        lifecycleSubject.onNext(ActivityEvent.START)
    }

    @CallSuper
    override fun onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP)
        super.onStop()
    }
}
