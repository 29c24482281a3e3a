// Stand-in for SwipeBackLayout (me.imid; not served by any registry): holds the activity's content; a drag that starts
// at a tracked edge moves the content along, and releasing it past a third of the width finishes the activity.
// a() slides the content out and finishes the activity.
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {
    public static final int EDGE_LEFT = 1;
    /**
     * Only left and right edges exist here; the library also offers a bottom edge and an all-edges
     * flag.
     */
    public static final int EDGE_RIGHT = 2;

    private final int edgeSize;
    private final int touchSlop;
    private int edgeFlags = EDGE_LEFT;
    private boolean enabled = true;
    private Activity activity;
    private int trackingEdge;
    private float downX;
    private boolean dragging;

    public SwipeBackLayout(Context context) {
        super(context);
        edgeSize = (int) (20 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void attach(Activity activity) {
        this.activity = activity;
    }

    public void setEdgeTrackingEnabled(int edgeFlags) {
        this.edgeFlags = edgeFlags;
    }

    public void setEnableGesture(boolean enable) {
        enabled = enable;
    }

    private View content() {
        return getChildAt(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enabled || content() == null) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                dragging = false;
                trackingEdge = (edgeFlags & EDGE_LEFT) != 0 && downX <= edgeSize ? EDGE_LEFT
                        : (edgeFlags & EDGE_RIGHT) != 0 && downX >= getWidth() - edgeSize ? EDGE_RIGHT : 0;
                break;
            case MotionEvent.ACTION_MOVE:
                dragging = trackingEdge != 0 && distance(ev) > touchSlop;
                break;
        }
        return dragging;
    }

    private float distance(MotionEvent ev) {
        return trackingEdge == EDGE_LEFT ? ev.getX() - downX : downX - ev.getX();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) return super.onTouchEvent(ev);
        float moved = Math.max(0, distance(ev));
        int direction = trackingEdge == EDGE_LEFT ? 1 : -1;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                content().setTranslationX(direction * moved);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Release finishes only by distance past a third of the width, while the library's
                // ViewDragHelper-based layout also finishes on a fling and draws a shadow.
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && moved > getWidth() / 3f) {
                    slideOut(direction);
                } else {
                    content().animate().translationX(0).setDuration(150).start();
                }
                break;
        }
        return true;
    }

    /** Slides the content out and finishes the activity. */
    public void a() {
        // Always slides to the right, whereas the library's scrollToFinishActivity slides left
        // when only the right edge is tracked.
        slideOut(1);
    }

    private void slideOut(int direction) {
        if (content() == null) {
            finishActivity();
            return;
        }
        content().animate().translationX(direction * getWidth()).setDuration(200).withEndAction(this::finishActivity).start();
    }

    private void finishActivity() {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
            activity.overridePendingTransition(0, 0);
        }
    }
}
