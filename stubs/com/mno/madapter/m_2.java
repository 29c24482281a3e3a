// Stand-in for the binder base of the com.mno.madapter list-adapter library under the short member names some
// callers use (not served by any registry): b() gives the layout, a(holder, item, position) binds the item.
package com.mno.madapter;

import android.content.Context;
import android.view.View;

public abstract class m_2<T> extends SimpleViewBinder<T> {
    public abstract int b();

    public abstract void a(SimpleViewHolder holder, T item, int position);

    public static Context a(View view) {
        return getContext(view);
    }

    @Override
    public int getLayoutId() {
        return b();
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, T item, int position) {
        a(holder, item, position);
    }
}
