// Stand-in for CustomListener of Android-PickerView 4.x (not served by any registry): handed the inflated custom layout
// of a picker.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
