// Stand-in for TimePickerBuilder of Android-PickerView 4.x under the short names the callers use (not served by any
// registry): besides the shared look settings, a(bool[6]) which of year..second show, a(6 labels), b(bool) cyclic
// wheels, c(title), a(date) first date shown, a(start, end) range, a(listener) change listener, d(bool) outside tap
// cancels, f(bool) label on the centre row only, a() builds the picker.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder extends PickerBuilder<TimePickerBuilder> {
    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        super(new PickerOptions(context));
        options.timeSelectListener = listener;
    }

    public TimePickerBuilder a(boolean[] type) { options.type = type; return this; }

    public TimePickerBuilder a(String year, String month, String day, String hours, String minutes, String seconds) {
        options.labels = new String[]{year, month, day, hours, minutes, seconds};
        return this;
    }

    public TimePickerBuilder b(boolean cyclic) { options.cyclic = cyclic; return this; }

    public TimePickerBuilder c(String title) { options.title = title; return this; }

    public TimePickerBuilder a(Calendar date) { options.date = date; return this; }

    public TimePickerBuilder a(Calendar startDate, Calendar endDate) {
        options.startDate = startDate;
        options.endDate = endDate;
        return this;
    }

    public TimePickerBuilder a(OnTimeSelectChangeListener listener) { options.timeSelectChangeListener = listener; return this; }

    public TimePickerBuilder d(boolean cancelable) { options.outSideCancelable = cancelable; return this; }

    public TimePickerBuilder f(boolean centerLabel) { options.centerLabel = centerLabel; return this; }

    public TimePickerView a() {
        return new TimePickerView(options);
    }
}
