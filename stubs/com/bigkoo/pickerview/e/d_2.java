// Stand-in for Android-PickerView 4.x's OnOptionsSelectChangeListener under the short name some callers use (not served
// by any registry).
package com.bigkoo.pickerview.e;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;

public interface d_2 extends OnOptionsSelectChangeListener {
}
