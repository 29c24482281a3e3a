package com.torlaren.libs.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.torlaren.lettercircle.R;

/**
 * A text that shows at most collapsedLines lines until expanded. After the text is laid out it
 * tells its listener whether the text is longer than that and, if so, which state it is in, so
 * that the caller can show an expand/collapse toggle beside it.
 */
public class ExpandTextView extends AppCompatTextView {

    /** States told by setContent: expanded, collapsed, or short enough to need no toggle. */
    public interface OnExpandStateListener {
        void onNotExpandable();

        void onExpanded();

        void onCollapsed();
    }

    /**
     * States told by setExpandContent, named by the toggle's action: onCollapse while the text is
     * expanded (the toggle collapses it), onExpand while collapsed, onHidden when no toggle is
     * needed.
     */
    public interface ExpandListener {
        void onHidden();

        void onCollapse();

        void onExpand();
    }

    private int collapsedLines;
    private boolean expanded;
    private OnExpandStateListener stateListener;
    private ExpandListener expandListener;

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandTextView);
        collapsedLines = a.getInt(R.styleable.ExpandTextView_etv_collapsed_lines, 4);
        a.recycle();
    }

    public void setContent(String content, boolean expanded, OnExpandStateListener listener) {
        this.stateListener = listener;
        this.expandListener = null;
        show(content, expanded);
    }

    public void setExpandContent(String content, boolean expanded, ExpandListener listener) {
        this.expandListener = listener;
        this.stateListener = null;
        show(content, expanded);
    }

    /** Switches to the given state, keeping the text. */
    public void setChanged(boolean expanded) {
        this.expanded = expanded;
        apply();
    }

    public boolean isExpanded() {
        return expanded;
    }

    private void show(String content, boolean expanded) {
        this.expanded = expanded;
        setMaxLines(Integer.MAX_VALUE);
        setText(content == null ? "" : content);
        post(this::apply);
    }

    private void apply() {
        setMaxLines(Integer.MAX_VALUE);
        int lines = getLineCount();
        if (lines <= collapsedLines) {
            if (stateListener != null) stateListener.onNotExpandable();
            if (expandListener != null) expandListener.onHidden();
            return;
        }
        if (!expanded) setMaxLines(collapsedLines);
        if (stateListener != null) {
            if (expanded) stateListener.onExpanded();
            else stateListener.onCollapsed();
        }
        if (expandListener != null) {
            if (expanded) expandListener.onCollapse();
            else expandListener.onExpand();
        }
    }
}
