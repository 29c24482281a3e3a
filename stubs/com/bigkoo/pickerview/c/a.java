// Stand-in for Android-PickerView 4.x's OptionsPickerBuilder under the short names some callers use (not served by any
// registry): the same settings; a() builds the options picker.
package com.bigkoo.pickerview.c;

import android.content.Context;

import com.bigkoo.pickerview.builder.OptionsBuilderBase;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class a extends OptionsBuilderBase<a> {
    public a(Context context, OnOptionsSelectListener listener) {
        super(context, listener);
    }

    public OptionsPickerView<Object> a() {
        return new OptionsPickerView<>(options);
    }
}
