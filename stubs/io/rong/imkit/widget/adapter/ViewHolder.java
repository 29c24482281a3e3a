// Stand-in for the IM kit's view holder of a message item (RongCloud io.rong.imkit.widget.adapter.ViewHolder).
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.view.View;

/**
 * getView searches the item view anew on each call and caches nothing.
 */
public class ViewHolder {
    private final Context context;
    private final View convertView;

    public ViewHolder(Context context, View itemView) {
        this.context = context;
        this.convertView = itemView;
    }

    public Context getContext() {
        return context;
    }

    public View getConvertView() {
        return convertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        return (T) convertView.findViewById(viewId);
    }
}
