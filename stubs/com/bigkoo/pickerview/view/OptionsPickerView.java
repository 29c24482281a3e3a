// Stand-in for OptionsPickerView of Android-PickerView 4.x under the short names the callers use (not served by any
// registry): up to three wheels of options. b(l1, l2, l3) and a(l1, l2) link them (l2 holds one list per item of
// l1, l3 one per item of l2), a(l1, l2, l3) shows three independent lists; b(i) and a(i, j) select; the change
// listener hears every turn and the select listener the submitted indices.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final WheelView[] wheels = new WheelView[3];
    private List<List<T>> linked2;
    private List<List<List<T>>> linked3;
    private boolean linked;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        for (int i = 0; i < 3; i++) {
            final int level = i;
            wheels[i] = addWheel(options.labels[i]);
            wheels[i].setOnItemSelectedListener(index -> onTurn(level));
        }
    }

    /** Three independent lists. */
    public void a(List<T> options1, List<T> options2, List<T> options3) {
        linked = false;
        show(0, options1);
        show(1, options2);
        show(2, options3);
    }

    /** Linked lists. */
    public void b(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        linked = true;
        linked2 = options2;
        linked3 = options3;
        show(0, options1);
        relink(1);
    }

    public void a(List<T> options1, List<List<T>> options2) {
        b(options1, options2, null);
    }

    public void b(int option1) {
        select(option1, 0, 0);
    }

    public void a(int option1, int option2) {
        select(option1, option2, 0);
    }

    private void select(int o1, int o2, int o3) {
        wheels[0].setCurrentItem(o1);
        if (linked) relink(1);
        wheels[1].setCurrentItem(o2);
        if (linked) relink(2);
        wheels[2].setCurrentItem(o3);
    }

    private void show(int level, List<?> items) {
        wheels[level].setAdapter(items);
        wheels[level].setVisibility(items == null ? View.GONE : View.VISIBLE);
    }

    /** Gives the wheels from this level on the lists that belong to the items chosen above them. */
    private void relink(int from) {
        int o1 = wheels[0].getCurrentItem();
        if (from <= 1) {
            show(1, linked2 == null || o1 >= linked2.size() ? null : linked2.get(o1));
            wheels[1].setCurrentItem(0);
        }
        int o2 = wheels[1].getCurrentItem();
        boolean has3 = linked3 != null && o1 < linked3.size() && o2 < linked3.get(o1).size();
        show(2, has3 ? linked3.get(o1).get(o2) : null);
        wheels[2].setCurrentItem(0);
    }

    private void onTurn(int level) {
        if (linked && level < 2) relink(level + 1);
        if (options.optionsSelectChangeListener != null) {
            options.optionsSelectChangeListener.onOptionsSelectChanged(
                    wheels[0].getCurrentItem(), wheels[1].getCurrentItem(), wheels[2].getCurrentItem());
        }
    }

    @Override
    protected void onSubmit(View v) {
        if (options.optionsSelectListener != null) {
            options.optionsSelectListener.onOptionsSelect(
                    wheels[0].getCurrentItem(), wheels[1].getCurrentItem(), wheels[2].getCurrentItem(), v);
        }
    }
}
