// Stand-in for OnOptionsSelectChangeListener of Android-PickerView 4.x (not served by any registry): told each time a
// wheel of an options picker turns.
package com.bigkoo.pickerview.listener;

public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
