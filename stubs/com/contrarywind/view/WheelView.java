// Stand-in for WheelView of Android-PickerView 4.x (com.contrarywind; not served by any registry): a vertical wheel of
// items, the centred one selected; dragging or tapping a row turns it, and the listener is told of the new index.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.Collections;
import java.util.List;

public class WheelView extends View {
    public enum DividerType { FILL, WRAP, CIRCLE }

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private int visible = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<?> items = Collections.emptyList();
    private int current;
    private String label;
    private boolean cyclic;
    private boolean centerLabel = true;
    private int centerColor = 0xFF2A2A2A;
    private int outColor = 0xFFA8A8A8;
    private int dividerColor = 0xFFD5D5D5;
    private DividerType dividerType = DividerType.FILL;
    private float lineSpacing = 1.6f;
    private float offset;
    private float downY;
    private float lastY;
    private OnItemSelectedListener listener;

    public WheelView(Context context) {
        super(context);
        paint.setTextAlign(Paint.Align.CENTER);
        setTextSize(18);
    }

    /**
     * This takes a plain list, unlike the library, whose setAdapter takes its own WheelAdapter.
     */
    public void setAdapter(List<?> items) {
        this.items = items == null ? Collections.emptyList() : items;
        current = Math.max(0, Math.min(current, this.items.size() - 1));
        invalidate();
    }

    public List<?> getItems() {
        return items;
    }

    public void setCurrentItem(int index) {
        current = items.isEmpty() ? 0 : Math.max(0, Math.min(index, items.size() - 1));
        invalidate();
    }

    public int getCurrentItem() {
        return current;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setItemsVisibleCount(int count) {
        visible = Math.max(1, count);
        requestLayout();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void isCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
    }

    public void setTextColorCenter(int color) {
        centerColor = color;
    }

    public void setTextColorOut(int color) {
        outColor = color;
    }

    public void setDividerColor(int color) {
        dividerColor = color;
    }

    public void setDividerType(DividerType type) {
        dividerType = type;
    }

    public void setLineSpacingMultiplier(float spacing) {
        lineSpacing = Math.max(1f, spacing);
    }

    /** Text size in sp. */
    public void setTextSize(float size) {
        paint.setTextSize(size * getResources().getDisplayMetrics().scaledDensity);
        requestLayout();
    }

    private float itemHeight() {
        return paint.getTextSize() * lineSpacing;
    }

    private int wrap(int index) {
        int n = items.size();
        return ((index % n) + n) % n;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), (int) (itemHeight() * visible));
    }

    /**
     * Rows are drawn flat and at one size, unlike the library, which draws them scaled along a
     * curve like a turning drum.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        float top = centerY - h / 2;
        float left = dividerType == DividerType.FILL ? 0 : getWidth() / 6f;
        paint.setColor(dividerColor);
        canvas.drawLine(left, top, getWidth() - left, top, paint);
        canvas.drawLine(left, top + h, getWidth() - left, top + h, paint);
        if (items.isEmpty()) return;
        float pos = current * h - offset;
        int first = (int) Math.floor(pos / h) - visible / 2 - 1;
        for (int k = first; k <= first + visible + 2; k++) {
            if (!cyclic && (k < 0 || k >= items.size())) continue;
            float y = centerY + k * h - pos;
            boolean center = Math.abs(y - centerY) < h / 2;
            String text = String.valueOf(items.get(cyclic ? wrap(k) : k));
            if (label != null && (center || !centerLabel)) text += label;
            paint.setColor(center ? centerColor : outColor);
            canvas.drawText(text, getWidth() / 2f, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                invalidate();
                return true;
            // On release the wheel jumps straight to the chosen row with no fling or settling
            // animation, and the listener is told at once, unlike the library, which keeps turning
            // with inertia after a fling and reports the index once it comes to rest.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float h = itemHeight();
                int steps = Math.abs(event.getY() - downY) < h / 4
                        ? Math.round((event.getY() - getHeight() / 2f) / h)
                        : -Math.round(offset / h);
                offset = 0;
                select(current + steps);
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void select(int index) {
        if (items.isEmpty()) return;
        int target = cyclic ? wrap(index) : Math.max(0, Math.min(index, items.size() - 1));
        boolean changed = target != current;
        current = target;
        invalidate();
        if (changed && listener != null) listener.onItemSelected(current);
    }
}
