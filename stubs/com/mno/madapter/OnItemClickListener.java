// Stand-in for the OnItemClickListener listener of the com.mno.madapter list-adapter library (not served by any registry):
// told of a click on an item's view with the item, the id of the clicked view and the item's position.
package com.mno.madapter;

public interface OnItemClickListener<T> {
    void onItemClick(T item, int viewId, int position);
}
