// Stand-in for Android-PickerView 4.x's OnOptionsSelectListener under the short name some callers use (not served by
// any registry).
package com.bigkoo.pickerview.e;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

public interface e_2 extends OnOptionsSelectListener {
}
