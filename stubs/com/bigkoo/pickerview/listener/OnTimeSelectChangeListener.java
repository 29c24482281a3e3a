// Stand-in for OnTimeSelectChangeListener of Android-PickerView 4.x (not served by any registry): told each time a
// wheel of a time picker turns.
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
