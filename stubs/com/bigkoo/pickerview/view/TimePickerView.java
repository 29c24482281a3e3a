// Stand-in for TimePickerView of Android-PickerView 4.x (not served by any registry): wheels of year, month, day, hour,
// minute and second (those the builder's type shows) within the builder's range; the change listener hears the date
// at every turn and the select listener the submitted date.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Offers the Gregorian wheels only; the library's TimePickerView can also switch to a lunar
 * calendar, which has no counterpart here.
 */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final WheelView[] wheels = new WheelView[6];
    private final Calendar start;
    private final Calendar end;
    private final Calendar value = Calendar.getInstance();

    public TimePickerView(PickerOptions options) {
        super(options);
        start = options.startDate != null ? options.startDate : at(1900, 0, 1);
        end = options.endDate != null ? options.endDate : at(2100, 11, 31);
        for (int i = 0; i < 6; i++) {
            final int field = i;
            // A null label leaves the wheel with no unit text, where the library falls back to its
            // own year, month, day, hour, minute and second strings.
            wheels[i] = addWheel(options.labels[i]);
            wheels[i].setVisibility(options.type[i] ? View.VISIBLE : View.GONE);
            wheels[i].setOnItemSelectedListener(index -> onTurn(field));
        }
        value.setTimeInMillis((options.date != null ? options.date : Calendar.getInstance()).getTimeInMillis());
        value.set(Calendar.MILLISECOND, 0);
        refresh();
    }

    private static Calendar at(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day);
        return c;
    }

    /** Bounds of the value range, the date kept inside it, and each wheel's items. */
    private void refresh() {
        if (value.before(start)) value.setTimeInMillis(start.getTimeInMillis());
        if (value.after(end)) value.setTimeInMillis(end.getTimeInMillis());
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < 6; i++) {
            int f = FIELDS[i];
            int lo = atStart ? start.get(f) : value.getActualMinimum(f);
            int hi = atEnd ? end.get(f) : value.getActualMaximum(f);
            if (i == 2) hi = Math.min(hi, value.getActualMaximum(f));
            int shown = f == Calendar.MONTH ? 1 : 0;
            List<Integer> items = new ArrayList<>();
            for (int v = lo; v <= hi; v++) items.add(v + shown);
            wheels[i].setAdapter(items);
            wheels[i].setCurrentItem(value.get(f) - lo);
            atStart &= value.get(f) == start.get(f);
            atEnd &= value.get(f) == end.get(f);
        }
    }

    private void onTurn(int index) {
        int f = FIELDS[index];
        int picked = (Integer) wheels[index].getItems().get(wheels[index].getCurrentItem()) - (f == Calendar.MONTH ? 1 : 0);
        if (f == Calendar.YEAR || f == Calendar.MONTH) {
            int day = value.get(Calendar.DAY_OF_MONTH);
            value.set(Calendar.DAY_OF_MONTH, 1);
            value.set(f, picked);
            value.set(Calendar.DAY_OF_MONTH, Math.min(day, value.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            value.set(f, picked);
        }
        refresh();
        if (options.timeSelectChangeListener != null) options.timeSelectChangeListener.onTimeSelectChanged(getTime());
    }

    public Date getTime() {
        return value.getTime();
    }

    @Override
    protected void onSubmit(View v) {
        if (options.timeSelectListener != null) options.timeSelectListener.onTimeSelect(getTime(), v);
    }
}
