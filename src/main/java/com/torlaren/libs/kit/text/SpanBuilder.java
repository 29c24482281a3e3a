/*
 * Builds one SpannableStringBuilder by appending strings in call order, each optionally covered by
 * spans. Each append method takes the new string's range from the current length, appends the
 * string, then attaches its span over exactly that range. appendSpans does the same for every span
 * collected in a SpanListBuilder. CenteredImageSpan replaces ImageSpan's default vertical
 * placement with centering for images added through appendImage. getText returns the live builder,
 * so later appends still change text already handed out.
 */
package com.torlaren.libs.kit.text;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.BulletSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.LocaleSpan;
import android.text.style.MaskFilterSpan;
import android.text.style.QuoteSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.ScaleXSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TextAppearanceSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;

import java.util.Locale;

/**
 * 用于构建Span对象的封装类
 */
public class SpanBuilder {
    /**
     * Accumulated text and its spans; it only grows at the end.
     */
    private SpannableStringBuilder text;

    public SpanBuilder() {
        text = new SpannableStringBuilder("");
    }

    /**
     * Must run before the append so that start is the old length; with text "ab" and newStr "cde",
     * the range is 2 to 5. str must not be null, since its length is read here.
     */
    private TextRange rangeFor(String newStr) {
        int start = text.toString().length();
        int end = start + newStr.length();
        return new TextRange(start, end);
    }

    /**
     * Plain text with no span attached.
     */
    public SpanBuilder append(String str) {
        this.appendSpan(str, null);
        return this;
    }

    public SpanBuilder appendStrikethrough(String str) {
        this.appendSpan(str, new StrikethroughSpan());
        return this;
    }

    public SpanBuilder appendQuote(String str, int color) {
        this.appendSpan(str, new QuoteSpan(color));
        return this;
    }

    public SpanBuilder appendSuperscript(String str) {
        this.appendSpan(str, new SuperscriptSpan());
        return this;
    }

    /**
     * The URL itself is both the displayed text and the link target.
     */
    public SpanBuilder appendUrl(String url) {
        this.appendSpan(url, new URLSpan(url));
        return this;
    }

    public SpanBuilder appendUnderline(String str) {
        this.appendSpan(str, new UnderlineSpan());
        return this;
    }

    public SpanBuilder appendBullet(String str, int gapWidth, int color) {
        this.appendSpan(str, new BulletSpan(gapWidth, color));
        return this;
    }

    /**
     * Identical in effect to appendRelativeSize.
     */
    public SpanBuilder appendRelativeSize2(String str, float proportion) {
        this.appendSpan(str, new RelativeSizeSpan(proportion));
        return this;
    }

    public SpanBuilder appendSubscript(String str) {
        this.appendSpan(str, new SubscriptSpan());
        return this;
    }

    public SpanBuilder appendStyle(String str, int style) {
        this.appendSpan(str, new StyleSpan(style));
        return this;
    }

    public SpanBuilder appendRelativeSize(String str, float proportion) {
        this.appendSpan(str, new RelativeSizeSpan(proportion));
        return this;
    }

    public SpanBuilder appendForegroundColor(String str, int color) {
        this.appendSpan(str, new ForegroundColorSpan(color));
        return this;
    }

    public SpanBuilder appendScaleX(String str, float proportion) {
        this.appendSpan(str, new ScaleXSpan(proportion));
        return this;
    }

    public SpanBuilder appendAlignment(String str, Layout.Alignment alignment) {
        this.appendSpan(str, new AlignmentSpan.Standard(alignment));
        return this;
    }

    public SpanBuilder appendBackgroundColor(String str, int color) {
        this.appendSpan(str, new BackgroundColorSpan(color));
        return this;
    }

    public SpanBuilder appendBlurMask(String str, float radius, BlurMaskFilter.Blur style) {
        this.appendSpan(str, new MaskFilterSpan(new BlurMaskFilter(radius, style)));
        return this;
    }

    /**
     * When dip is true, size is in dp; otherwise it is in pixels.
     */
    public SpanBuilder appendAbsoluteSize(String str, int size, boolean dip) {
        this.appendSpan(str, new AbsoluteSizeSpan(size, dip));
        return this;
    }

    public SpanBuilder appendTextAppearance(String str, Context context, int appearance) {
        this.appendSpan(str, new TextAppearanceSpan(context, appearance));
        return this;
    }

    /**
     * LocaleSpan exists from API 17, so callers on older releases must not reach this method.
     */
    @TargetApi(17)
    public SpanBuilder appendLocale(String str, Locale locale) {
        this.appendSpan(str, new LocaleSpan(locale));
        return this;
    }

    public SpanBuilder appendTypeface(String str, String family) {
        this.appendSpan(str, new TypefaceSpan(family));
        return this;
    }

    /**
     * 因为图片span如果使用ImageSpan默认对齐的话，
     * 会用文字的baseLine进行对齐，这个居中对齐的ImageSpan实现文字和图片同时居中，
     * 从而达到美观的效果。
     */
    public class CenteredImageSpan extends ImageSpan {

        /**
         * Non-static inner class, so each instance keeps a reference to its SpanBuilder.
         */
        public CenteredImageSpan(Context context, int resourceId) {
            super(context, resourceId);
        }

        public CenteredImageSpan(Drawable drawable) {
            super(drawable);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text,
                         int start, int end, float x,
                         int top, int y, int bottom, Paint paint) {
            Drawable b = getDrawable();
            canvas.save();
            // Centers the drawable between line top and bottom, using bounds.bottom as its height,
            // which holds because appendImage sets bounds from 0. With top 0, bottom 60 and a 40
            // px drawable, transY is (60-0-40)/2+0 = 10, so the image spans 10 to 50.
            int transY = (bottom - top - b.getBounds().bottom) / 2 + top;
            canvas.translate(x, transY);
            b.draw(canvas);
            canvas.restore();
        }

        /**
         * Reports the drawable's width and, when the layout asks for metrics, makes the line
         * exactly as tall as the drawable, with its centre a quarter of the font height above the
         * baseline.
         */
        @Override
        public int getSize(Paint paint, CharSequence text,
                           int start, int end, Paint.FontMetricsInt fm) {
            Drawable d = getDrawable();
            Rect rect = d.getBounds();
            if (fm != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                int fontHeight = fmPaint.bottom - fmPaint.top;
                int halfDrHeight = (rect.bottom - rect.top) / 2;
                int quarterFontHeight = fontHeight / 4;
                // Example: font top -40 and bottom 10 give fontHeight 50 and a quarter of 12; a 40
                // px drawable gives a half of 20. ascent and top therefore become -32, and descent
                // and bottom become 8, which is 40 px in total, centred 12 px above the baseline.
                int bottomOffset = halfDrHeight - quarterFontHeight;
                fm.ascent = -(halfDrHeight + quarterFontHeight);
                fm.top = fm.ascent;
                fm.bottom = bottomOffset;
                fm.descent = bottomOffset;
            }

            // Width equals bounds.right because the bounds start at x 0.
            return rect.right;
        }

    }

    /**
     * The characters of str are shown as the image, sized to an imgSize square, instead of as
     * text.
     */
    public SpanBuilder appendImage(String str, Context context, int resValue, int imgSize) {
        Drawable drawable = context.getResources().getDrawable(resValue);
        drawable.setBounds(0, 0, imgSize, imgSize);
        this.appendSpan(str, new CenteredImageSpan(drawable));
        return this;
    }

    /**
     * 新增字符
     *
     * @param str  字符
     * @param span span对象可以为null,此时只会增加字符而已
     */
    public void appendSpan(String str, Object span) {
        TextRange range = rangeFor(str);
        text.append(str);

        if (span == null) {
            return;
        }

        // EXCLUSIVE_EXCLUSIVE keeps the span from growing over text appended right after it.
        text.setSpan(span, range.start, range.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public SpannableStringBuilder getText() {
        return text;
    }

    /**
     * 为继续的字符串赋予多个span对象
     * @param str       字符串
     * @param builder   SpanListBuilder
     * @return 当前构造器
     */
    public SpanBuilder appendSpans(String str, SpanListBuilder builder) {
        // Every span in the list gets the same range. Calling setSpan on an already attached span
        // moves it, so reusing one SpanListBuilder for two calls leaves its spans on the second
        // string only.
        TextRange range = rangeFor(str);
        text.append(str);
        for (Object span: builder.getSpans()) {
            text.setSpan(span, range.start, range.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

}
