// Stand-in for OnOptionsSelectListener of Android-PickerView 4.x (not served by any registry): told of the confirmed
// indices of an options picker.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
