// Stand-in for the ChildClickListener listener of the com.mno.madapter list-adapter library (not served by any registry):
// told of a click on an item's view with the item, the id of the clicked view and the item's position.
package com.mno.madapter;

public interface ChildClickListener<T> {
    void onChildClick(T item, int viewId, int position);
}
