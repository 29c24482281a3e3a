// Stand-in for OnTimeSelectListener of Android-PickerView 4.x (not served by any registry): told of the confirmed date
// of a time picker.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
