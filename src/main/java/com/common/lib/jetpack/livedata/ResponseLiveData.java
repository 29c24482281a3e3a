package com.common.lib.jetpack.livedata;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * An event channel: an observer gets only the values set after it started observing, not the last one
 * sent before (a bus channel lives as long as the app, so an old event must not reach a new screen).
 */
public class ResponseLiveData<T> extends MutableLiveData<T> {

    private int version = 0;

    @Override
    public void setValue(T value) {
        version++;
        super.setValue(value);
    }

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        super.observe(owner, new EventObserver<>(this, observer, version));
    }

    @Override
    public void observeForever(@NonNull Observer<? super T> observer) {
        super.observeForever(new EventObserver<>(this, observer, version));
    }

    @Override
    public void removeObserver(@NonNull Observer<? super T> observer) {
        super.removeObserver(observer instanceof EventObserver ? observer : new EventObserver<>(this, observer, 0));
    }

    /** Hands on only the values set after the version it was made at; equal to another wrapper of the same observer. */
    private static final class EventObserver<T> implements Observer<T> {
        private final ResponseLiveData<T> owner;
        private final Observer<? super T> observer;
        private final int since;

        EventObserver(ResponseLiveData<T> owner, Observer<? super T> observer, int since) {
            this.owner = owner;
            this.observer = observer;
            this.since = since;
        }

        @Override
        public void onChanged(T value) {
            if (owner.version > since) observer.onChanged(value);
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof EventObserver && ((EventObserver<?>) other).observer.equals(observer);
        }

        @Override
        public int hashCode() {
            return observer.hashCode();
        }
    }
}
