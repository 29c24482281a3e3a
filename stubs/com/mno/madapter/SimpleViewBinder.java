// Stand-in for the SimpleViewBinder of the com.mno.madapter list-adapter library (not served by any registry):
// binds one item type to its layout and passes clicks on the item's views to the listener set on it.
package com.mno.madapter;

import android.content.Context;
import android.view.View;

public abstract class SimpleViewBinder<T> {
    private Object listener;

    public abstract int getLayoutId();

    public abstract void onBindViewHolder(SimpleViewHolder holder, T item, int position);

    public static Context getContext(View view) {
        return view.getContext();
    }

    public SimpleViewBinder<T> withListener(ItemCallback<? super T> listener) {
        this.listener = listener;
        return this;
    }

    public SimpleViewBinder<T> withListener(OnItemClickListener<? super T> listener) {
        this.listener = listener;
        return this;
    }

    public SimpleViewBinder<T> withBindListener(OnItemClickListener<? super T> listener) {
        return withListener(listener);
    }

    public SimpleViewBinder<T> setOnItemClickListener(OnItemClickListener<? super T> listener) {
        return withListener(listener);
    }

    public SimpleViewBinder<T> setClickListener(ChildClickListener<? super T> listener) {
        this.listener = listener;
        return this;
    }

    public SimpleViewBinder<T> a(l_2<? super T> listener) {
        this.listener = listener;
        return this;
    }

    /** Tells the listener that the view with this id of the item at this position was clicked. */
    @SuppressWarnings("unchecked")
    public void onItemClick(T item, int viewId, int position) {
        if (listener instanceof OnItemClickListener) {
            ((OnItemClickListener<T>) listener).onItemClick(item, viewId, position);
        } else if (listener instanceof ItemCallback) {
            ((ItemCallback<T>) listener).onItem(item, viewId, position);
        } else if (listener instanceof ChildClickListener) {
            ((ChildClickListener<T>) listener).onChildClick(item, viewId, position);
        } else if (listener instanceof l_2) {
            ((l_2<T>) listener).a(item, viewId, position);
        }
    }

    public void a(T item, int viewId, int position) {
        onItemClick(item, viewId, position);
    }

    /** A click on the view reports the item, the view's id and the position. */
    public void bindClick(final T item, final View view, final int position) {
        view.setOnClickListener(v -> onItemClick(item, v.getId(), position));
    }

    public void a(T item, View view, int position) {
        bindClick(item, view, position);
    }
}
