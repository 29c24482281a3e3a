/*
 * Draws a pill-shaped button with centered text that can shrink into a spinning progress circle
 * and then grow to hide itself. startProgress runs ProgressAnimation, which moves progressOffset
 * from 0 to half of width minus height, so onDraw narrows the pill until it is square. At that
 * point the text disappears and an arc is drawn, and the animation's last frame calls
 * startRotation to spin the whole view. finishWithAnimation sets loading to hide the arc and
 * scales the view up about its center. When the scale ends it calls the listener and resets
 * progressOffset so the full button is drawn again.
 */
package com.torlaren.libs.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;

public class LoadingButton extends View {


    private Paint    fillPaint; //填充
    private Paint    textPaint; //文字
    private Paint    strokePaint ; //圈圈

    /**
     * Length in ms of the narrowing step run by startProgress.
     */
    private int progressDuration = 200;
    /**
     * 放大消失的动画时常
     */
    private int                   scaleDuration   = 300;
    /**
     * Length in ms of one full turn; the turn repeats until another animation replaces it.
     */
    private int                   rotateDuration  = 400;
    private int                   strokeWidth     = 0;
    private int                   padding         = 0;
    /**
     * Inset added on the left and right of the drawn rect; 0 gives the full-width pill.
     */
    private float                 progressOffset  = 0f;
    private float                 cornerRadius    = 0f;
    private int                   arcSize         = 0;
    /**
     * Start angle of the progress arc; the spinning comes from rotating the view, not from
     * changing this.
     */
    private float                 arcStartAngle   = 0f;
    private String                buttonText      = "";
    private int                   bgColor         = Color.RED;
    private int                   textColor       = Color.WHITE;
    private int                   proColor        = Color.WHITE;
    /**
     * Set by finishWithAnimation so onDraw neither draws the arc nor restores clickability;
     * startProgress clears it.
     */
    private boolean               loading         = false;
    private ProgressAnimation     progressAnim;
    private RotateAnimation       rotateAnim;
    private ScaleAnimation        scaleAnim;

    public LoadingButton(Context context) {
        this(context, null);
    }

    public LoadingButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    private void initPaints() {
        // Both are rounded by dpToPx, so at density 2 strokeWidth and padding are 4 px.
        strokeWidth = dpToPx(2);
        padding = dpToPx(2);
        arcSize = getMeasuredHeight() / 5;
        progressAnim = new ProgressAnimation();
        rotateAnim = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF,
            0.5f);
        rotateAnim.setRepeatCount(Animation.INFINITE);
        rotateAnim.setInterpolator(new LinearInterpolator());
        rotateAnim.setFillAfter(true);
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(strokeWidth);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(dpToPx(15));
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        // Integer division halves the stroke, e.g. 4 px becomes 2 px.
        strokePaint.setStrokeWidth(strokeWidth / 2);
    }

    public void startProgress() {
        loading = false;
        // onDraw enables clicks again once the button is drawn as a circle and loading is false.
        setClickable(false);
        if (progressAnim != null) {
            clearAnimation();
        }
        progressAnim.setDuration(progressDuration);
        startAnimation(progressAnim);
    }

    public void startRotation() {
        if (rotateAnim != null) {
            clearAnimation();
        }
        rotateAnim.setDuration(rotateDuration);
        startAnimation(rotateAnim);
    }

    public void finishWithAnimation(final AnimationFinishListener listener) {
        // Stops the rotation; the invalidate redraws the circle without the arc.
        clearAnimation();
        loading = true;
        invalidate();

        if (scaleAnim != null) {
            clearAnimation();
        } else {
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            // Built only on the first call and reused; width / height is integer division before
            // the 3.5 factor, e.g. a 1080 px screen and a 60 px button give 18 * 3.5 = 63.
            scaleAnim = new ScaleAnimation(1.0f, width / getMeasuredHeight() * 3.5f, 1.0f,
                width / getMeasuredHeight() * 3.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        }
        scaleAnim.setDuration(scaleDuration);
        startAnimation(scaleAnim);
        // A new listener replaces the previous one on each call, so only the latest caller is
        // notified.
        scaleAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                clearAnimation();
                listener.onFinish();
                // Reset after the callback, so the next draw shows the full pill with its text
                // again.
                progressOffset = 0f;
                invalidate();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        textPaint.setColor(textColor);
        fillPaint.setColor(bgColor);
        strokePaint.setColor(proColor);
        RectF    mRectF      = new RectF();
        // Inset on both sides by padding plus progressOffset; with width 300, height 60 and
        // padding 4, an offset of 120 leaves a width of 52, equal to the rect's height.
        mRectF.left = (float) padding + progressOffset;
        mRectF.top = (float) padding;
        mRectF.right = (float) (getMeasuredWidth() - padding) - progressOffset;
        mRectF.bottom = (float) (getMeasuredHeight() - padding);
        // Half the inner height, so the ends are semicircles and the fully narrowed shape is a
        // circle; integer division drops the half pixel of an odd height.
        cornerRadius = (float) ((getMeasuredHeight() - padding * 2) / 2);
        canvas.drawRoundRect(mRectF, cornerRadius, cornerRadius, fillPaint);

        // The arc appears only when the rect is square, as at the end of ProgressAnimation, and
        // not while finishing.
        if (mRectF.width() == mRectF.height() && !loading) {
            setClickable(true);
            RectF pRect = new RectF();
            // The arc's bounds are centered with a side of half the circle's width, and it sweeps
            // 100 degrees.
            pRect.left = ((float) getMeasuredWidth() / 2.0f) - ((float) mRectF.width() / 4f);
            pRect.top = ((float) getMeasuredHeight() / 2.0f) - ((float) mRectF.width() / 4f);
            pRect.right = ((float) getMeasuredWidth() / 2.0f) + ((float) mRectF.width() / 4f);
            pRect.bottom = ((float) getMeasuredHeight() / 2.0f) + ((float) mRectF.width() / 4f);
            canvas.drawArc(pRect, arcStartAngle, 100, false, strokePaint);
        }
        // Text is drawn only while the offset is below half of width minus height, i.e. until the
        // rect becomes a circle.
        if (progressOffset < ((float) (getMeasuredWidth() - getMeasuredHeight()) / 2.0f)) {
            canvas.drawText(buttonText,
                    ((float) getMeasuredWidth() / 2.0f) - (measureTextWidth(textPaint, buttonText) / 2.0f),
                    ((float) getMeasuredHeight() / 2.0f) + (measureTextHeight(textPaint, buttonText) / 3.0f), textPaint);
        }
    }

    /**
     * Uses glyph bounds from getTextBounds, which can differ from the advance width of the string.
     */
    public float measureTextWidth(Paint paint, String str) {
        Rect rect = new Rect();
        paint.getTextBounds(str, 0, str.length(), rect);
        return rect.width();
    }

    public float measureTextHeight(Paint paint, String str) {
        Rect rect = new Rect();
        paint.getTextBounds(str, 0, str.length(), rect);
        return rect.height();
    }

    /**
     * Unlike setButtonText this does not invalidate, so the color shows on the next redraw;
     * setProColor and setTextColor behave the same.
     */
    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
        invalidate();
    }

    public void setProColor(int proColor) {
        this.proColor = proColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public interface AnimationFinishListener {

        void onFinish();
    }

    /**
     * Rounds to nearest, e.g. 15 dp at density 2.75 gives 41.25 + 0.5, truncated to 41.
     */
    public int dpToPx(float dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Changes no matrix itself; it only writes progressOffset and redraws on each frame.
     */
    private class ProgressAnimation extends Animation {

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation transformation) {
            super.applyTransformation(interpolatedTime, transformation);
            progressOffset = (((float) getMeasuredWidth() - (float) getMeasuredHeight()) / 2.0f) * interpolatedTime;
            invalidate();
            // The final frame hands over to the rotation, which replaces this animation on the
            // view.
            if (interpolatedTime == 1) {
                startRotation();
            }
        }
    }
}
