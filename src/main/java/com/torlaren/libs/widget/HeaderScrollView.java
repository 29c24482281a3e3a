/*
 * Extends ScrollView so that a header group at the top collapses as the content scrolls up and
 * stretches when the user pulls down at the top. Scroll offsets reach onScrollChanged, which keeps
 * the header group in place with a translation, shrinks the header image by posting a height
 * change to a handler, and reports direction, remaining height and an alpha to a
 * ScrollMoveListener. A downward drag while scrollY is 0 becomes a negative offset through setT,
 * which enlarges both the header group and its image. On release springBack animates that offset
 * back to 0. headerHeight stays 0 until the first layout pass records it.
 */
package com.torlaren.libs.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

import com.oblelia.store.R;

import com.nineoldandroids.animation.ObjectAnimator;

/**
 * description: 下拉头部可伸缩的ScrollView
 */
public class HeaderScrollView extends ScrollView {


    /**
     * Upper bound of the alpha passed to onAlphaChanged; a fraction of 1 maps to it.
     */
    private static final float MAX_ALPHA = 255.0f;

    // 头部控件
    private ViewGroup headImgGroup;
    // 头部图片
    private View headImg;
    // 内容的容器
    private View contentGroup;
    // 回调给监听者的透明度
    private int alpha = 0;

    /**
     * Header height as tracked by applyScrollFraction: set to headerHeight after layout, then
     * lowered by each scrollDelta.
     */
    private int currentHeight;

    private ScrollMoveListener moveListener;

    /**
     * Measured height of the header group, recorded once by the layout listener in initViews; the
     * clamp and the fraction in onScrollChanged are relative to it.
     */
    private int headerHeight;

    /**
     * Change of the clamped offset since the previous onScrollChanged; its sign picks onScrollUp
     * or onScrollDown.
     */
    private int scrollDelta;
    private int lastScrollY;

    /**
     * Y of the last down event, or of the last move made while scrolled away from the top; the
     * pull is measured from it.
     */
    private float touchDownY = -1.0f;

    /**
     * Finger travel below touchDownY while at the top; springBack starts from a fifth of it.
     */
    private float pullDistance = -1.0f;

    private ObjectAnimator animator;


    /**
     * 根据传入的偏移量调整头部容器和头部图片的高度
     */
    private Handler fullHeightHandler = new Handler() {
        // Runs on the looper of the thread that built the view; arg1 is an offset, so a pull
        // offset of -20 with a 400 px header makes both group and image 420 px tall.
        public void handleMessage(android.os.Message msg) {
            int newHeight = msg.arg1;
            ViewGroup.LayoutParams sp = headImgGroup.getLayoutParams();
            sp.height = headerHeight - newHeight;
            headImg.getLayoutParams().height = headerHeight - newHeight;
            headImg.requestLayout();
        }

        ;
    };
    private Handler headHeightHandler = new Handler() {
        // Resizes only the image; a scroll offset of 100 on a 400 px header leaves it 300 px tall.
        public void handleMessage(android.os.Message msg) {
            int newHeight = msg.arg1;
            headImg.getLayoutParams().height = headerHeight - newHeight;
            headImg.requestLayout();
        }

        ;
    };


    public HeaderScrollView(Context context) {
        super(context);
    }

    public HeaderScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        // initViews must run after inflation because it looks children up by id.
        super.onFinishInflate();
        setVerticalScrollBarEnabled(false);
        initViews();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Records the start point on every down, even when a child ends up handling the gesture
        // and onTouchEvent never sees the down.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            touchDownY = ev.getY();
            pullDistance = 0;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Offsets past the header leave the header size, lastScrollY and the listener untouched
        // once the header has fully collapsed.
        if (t > headerHeight) {
            if (lastScrollY >= headerHeight) {
                return;
            }
            // Clamped so the last collapsing step lands exactly on headerHeight, e.g. jumping from
            // 350 to 600 with a 400 px header reports 400 and a delta of 50.
            t = headerHeight;
        }
        float fraction = computeFraction(t);

        // Queued rather than applied now, so the image resize happens after this callback returns.
        postHeadHeight(t);
        // Must be computed before lastScrollY is overwritten; applyScrollFraction reads it.
        scrollDelta = t - lastScrollY;
        lastScrollY = t;
        applyScrollFraction(fraction);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int scrollY = getScrollY();
                // While scrolled off the top the pull origin follows the finger, so a later pull
                // counts only from where the top was reached.
                if (scrollY != 0) {
                    pullDistance = 0;
                    touchDownY = ev.getY();
                } else {
                    pullDistance = ev.getY() - touchDownY;
                    if (pullDistance > 0) {
                        // Consumes the move so ScrollView does not scroll; the offset is a fifth
                        // of the pull, e.g. 100 px down gives setT(-20).
                        setT((int) (-pullDistance) / 5);
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                int sY = getScrollY();
                // Only a gesture that left a pull distance and ended short of the collapsed point
                // springs back.
                if (sY < headerHeight && pullDistance != 0) {
                    springBack();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            ViewGroup group = headImgGroup;
        }

    }


    public void setOnTouchEventMoveListenre(ScrollMoveListener listener) {
        moveListener = listener;
    }

    /**
     * 此方法由属性动画通过属性名"t"反射调用，不可随意修改名称
     */
    public void setT(int t) {
        scrollTo(0, t);
        // Only pull offsets resize the group; positive offsets reach the header through
        // onScrollChanged.
        if (t < 0) {
            postGroupHeight(t);
        }
    }

    private void applyScrollFraction(float fraction) {
        // E.g. 400 - 100 = 300 after scrolling 100 px down the content.
        currentHeight = currentHeight - scrollDelta;

        if (moveListener != null) {
            // A fraction of 0.25 gives 63 after truncation; a negative fraction from a pull is
            // raised to 0 below.
            alpha = (int) (fraction * MAX_ALPHA);
            if (scrollDelta < 0) {
                moveListener.onScrollDown(headerHeight, currentHeight);
            } else if (scrollDelta > 0) {
                moveListener.onScrollUp(headerHeight, currentHeight);
            }
            // Back at full height the listener gets alpha 0 whatever the fraction.
            if (currentHeight == headerHeight) {
                alpha = 0;
            }

            if (alpha > 255) {
                alpha = 255;
            }
            if (alpha < 0) {
                alpha = 0;
            }
            moveListener.onAlphaChanged(alpha);
        }
    }


    private void initViews() {
        headImgGroup = (ViewGroup) findViewById(R.id.person_detail_headimg_group);
        headImg = headImgGroup.getChildAt(0);
        contentGroup = findViewById(R.id.person_detail_content_group);

        headImgGroup.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed at once so the height is captured only from the first layout.
                headImgGroup.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                headerHeight = headImgGroup.getHeight();
                // Replaces whatever height the layout declared with the measured number.
                headImgGroup.getLayoutParams().height = headerHeight;
                currentHeight = headerHeight;
            }
        });
    }

    private float computeFraction(int t) {
        float fraction = (float) t / headerHeight;
        fraction = fraction > 1f ? 1f : fraction;

        // Shifting the group down by the scroll offset keeps it at the same place on screen while
        // the content scrolls.
        com.nineoldandroids.view.ViewHelper.setTranslationY(headImgGroup, t);
        return fraction;
    }

    private void springBack() {
        // A release during a running spring-back is ignored.
        if (animator != null && animator.isRunning()) {
            return;
        } else {
            // Starts from the offset the last move set, so there is no jump; the animator calls
            // setT on each frame for 150 ms.
            animator = ObjectAnimator.ofInt(this, "t", new int[]{((int) -pullDistance) / 5, 0});
            animator.setDuration(150L);
            animator.start();
        }
    }

    private void postHeadHeight(int newHeight) {
        Message msg = headHeightHandler.obtainMessage();
        msg.arg1 = newHeight;
        headHeightHandler.sendMessage(msg);
    }

    private void postGroupHeight(int newHeight) {
        Message msg = fullHeightHandler.obtainMessage();
        msg.arg1 = newHeight;
        fullHeightHandler.sendMessage(msg);
    }

    public interface ScrollMoveListener {
        void onScrollUp(int maxHeight, int currentHeight);

        void onScrollDown(int maxHeight, int currentHeight);

        void onAlphaChanged(int currentAlpha);
    }

}
