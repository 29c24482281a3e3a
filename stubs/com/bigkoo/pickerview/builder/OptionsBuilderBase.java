// Stand-in for the option settings of Android-PickerView 4.x's OptionsPickerBuilder under the short names the callers
// use (not served by any registry): c(bool) outside tap cancels, e(bool) label on the centre row only, a(l1, l2, l3)
// labels, a(listener) change listener.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

public abstract class OptionsBuilderBase<B extends OptionsBuilderBase<B>> extends PickerBuilder<B> {
    protected OptionsBuilderBase(Context context, OnOptionsSelectListener listener) {
        super(new PickerOptions(context));
        options.optionsSelectListener = listener;
    }

    @SuppressWarnings("unchecked")
    public B c(boolean cancelable) { options.outSideCancelable = cancelable; return (B) this; }

    @SuppressWarnings("unchecked")
    public B e(boolean centerLabel) { options.centerLabel = centerLabel; return (B) this; }

    @SuppressWarnings("unchecked")
    public B a(String label1, String label2, String label3) {
        options.labels[0] = label1;
        options.labels[1] = label2;
        options.labels[2] = label3;
        return (B) this;
    }

    @SuppressWarnings("unchecked")
    public B a(OnOptionsSelectChangeListener listener) { options.optionsSelectChangeListener = listener; return (B) this; }
}
