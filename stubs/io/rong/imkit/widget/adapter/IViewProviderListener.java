// Stand-in for the IM kit's item event listener (RongCloud io.rong.imkit.widget.adapter.IViewProviderListener):
// handed to the message providers, for an item view to report a click on one of its parts.
package io.rong.imkit.widget.adapter;

import android.view.View;

public interface IViewProviderListener<T> {
    void onViewClick(View view, T data);
}
