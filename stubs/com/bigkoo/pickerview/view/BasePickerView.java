// Stand-in for BasePickerView of Android-PickerView 4.x under the short names the callers use (not served by any
// registry): the picker panel (a title bar with cancel and submit, or the caller's custom layout, above a row of
// wheels), shown at the bottom of the activity over a dimmed background, or inside the view group given to the builder.
// l() shows it, c(animate) shows it too.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

/**
 * Builds the picker panel and adds it to, or removes it from, a parent view with no animation,
 * where the library slides the panel in and out from the bottom. A click on the dimmed background
 * closes it only while outSideCancelable is true.
 */
public abstract class BasePickerView {
    protected final PickerOptions options;
    private final FrameLayout rootView;
    private final LinearLayout wheels;
    private TextView titleView;

    protected BasePickerView(PickerOptions options) {
        this.options = options;
        Context context = options.context;
        rootView = new FrameLayout(context);
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setClickable(true);
        FrameLayout.LayoutParams panelParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (options.decorView == null) {
            rootView.setBackgroundColor(0x60000000);
            rootView.setOnClickListener(v -> {
                if (options.outSideCancelable) dismiss();
            });
            panelParams.gravity = Gravity.BOTTOM;
        }
        rootView.addView(panel, panelParams);
        ViewGroup container = panel;
        if (options.layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(options.layoutRes, panel, false);
            panel.addView(custom);
            if (options.customListener != null) options.customListener.customLayout(custom);
            if (custom instanceof ViewGroup) container = (ViewGroup) custom;
        } else {
            panel.addView(titleBar(context));
        }
        wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        container.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private View titleBar(Context context) {
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(options.titleBgColor);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = text(context, "取消", options.cancelColor, options.textSizeSubmitCancel);
        cancel.setOnClickListener(v -> dismiss());
        titleView = text(context, options.title, options.titleColor, options.textSizeTitle);
        titleView.setGravity(Gravity.CENTER);
        TextView submit = text(context, "确定", options.submitColor, options.textSizeSubmitCancel);
        submit.setOnClickListener(v -> {
            onSubmit(v);
            dismiss();
        });
        bar.addView(cancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(submit);
        return bar;
    }

    private static TextView text(Context context, String text, int color, int sizeSp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    protected WheelView addWheel(String label) {
        WheelView wheel = new WheelView(options.context);
        wheel.setTextColorCenter(options.textColorCenter);
        wheel.setTextColorOut(options.textColorOut);
        wheel.setDividerColor(options.dividerColor);
        wheel.setDividerType(options.dividerType);
        wheel.setLineSpacingMultiplier(options.lineSpacing);
        wheel.setTextSize(options.textSizeContent);
        wheel.setLabel(label);
        wheel.isCenterLabel(options.centerLabel);
        wheel.setCyclic(options.cyclic);
        wheel.setItemsVisibleCount(options.itemsVisibleCount);
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    /** Reports the current pick to the select listener. */
    protected abstract void onSubmit(View v);

    public void a(String title) {
        if (titleView != null) titleView.setText(title);
    }

    public void l() {
        if (isShowing()) return;
        ViewGroup decor = options.decorView;
        if (decor == null) {
            Context context = options.context;
            while (!(context instanceof Activity) && context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            // With no view group given, the library puts the picker in the activity window's decor
            // view; this stub uses the content view instead.
            decor = ((Activity) context).findViewById(android.R.id.content);
        }
        decor.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * withAnim is ignored, and the panel always appears at once; the library shows it with or
     * without its entry animation as asked.
     */
    public void c(boolean withAnim) {
        l();
    }

    public boolean isShowing() {
        return rootView.getParent() != null;
    }

    /**
     * Detaches the panel at once; the library plays an exit animation first and only then removes
     * it.
     */
    public void dismiss() {
        if (isShowing()) ((ViewGroup) rootView.getParent()).removeView(rootView);
    }
}
