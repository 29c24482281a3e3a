/*
 * Collects span objects in a list, in call order, so that SpanBuilder.appendSpans can attach all
 * of them to one appended string. Each add method creates a new span, or takes one from the
 * caller, adds it and returns this for chaining. Nothing removes duplicates, so the same kind of
 * span may appear twice. ListenerClickableSpan turns a plain View.OnClickListener into a clickable
 * span drawn in the link color without an underline.
 */
package com.torlaren.libs.kit.text;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.text.Layout;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.BulletSpan;
import android.text.style.ClickableSpan;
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
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 支持一个text拥有多个span样式的构造器
 *
 */
public class SpanListBuilder {

    /**
     * Span instances in add order; each instance is shared with every string it is attached to.
     */
    private List<Object> spans;

    public SpanListBuilder() {
        spans = new ArrayList<>();
    }

    public SpanListBuilder addBullet(int gapWidth, int color) {
        BulletSpan span = new BulletSpan(gapWidth, color);
        spans.add(span);

        return this;
    }

    /**
     * Links to url, while the visible text is whatever string appendSpans receives.
     */
    public SpanListBuilder addUrl(String url) {
        URLSpan span = new URLSpan(url);
        spans.add(span);

        return this;
    }

    public SpanListBuilder addQuote(int color) {
        QuoteSpan span = new QuoteSpan(color);
        spans.add(span);

        return this;
    }

    public SpanListBuilder addUnderline() {
        UnderlineSpan span = new UnderlineSpan();
        spans.add(span);

        return this;
    }

    /**
     * Returns the list itself, so changes made after handing it out affect later appendSpans
     * calls.
     */
    public List<Object> getSpans() {
        return spans;
    }

    public SpanListBuilder addAlignment(Layout.Alignment alignment) {
        AlignmentSpan.Standard span = new AlignmentSpan.Standard(alignment);
        spans.add(span);
        return this;
    }

    public SpanListBuilder addSubscript() {
        SubscriptSpan span = new SubscriptSpan();
        spans.add(span);
        return this;
    }

    public SpanListBuilder addSuperscript() {
        SuperscriptSpan span = new SuperscriptSpan();
        spans.add(span);
        return this;
    }

    public SpanListBuilder addStyle(int style) {
        StyleSpan span = new StyleSpan(style);
        spans.add(span);
        return this;
    }

    public SpanListBuilder addStrikethrough() {
        StrikethroughSpan span = new StrikethroughSpan();
        spans.add(span);
        return this;
    }

    public SpanListBuilder addTextAppearance(Context context, int appearance) {
        TextAppearanceSpan span = new TextAppearanceSpan(context, appearance);
        spans.add(span);
        return this;
    }

    public SpanListBuilder addBackgroundColor(int color) {
        BackgroundColorSpan span = new BackgroundColorSpan(color);
        spans.add(span);
        return this;
    }

    public SpanListBuilder addScaleX(float proportion) {
        ScaleXSpan span = new ScaleXSpan(proportion);
        spans.add(span);
        return this;
    }

    public SpanListBuilder addBlurMask(float radius, BlurMaskFilter.Blur style) {
        MaskFilterSpan span = new MaskFilterSpan(new BlurMaskFilter(radius, style));
        spans.add(span);
        return this;
    }

    public SpanListBuilder addForegroundColor(int color) {
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        spans.add(span);
        return this;
    }

    public SpanListBuilder addAbsoluteSize(int size, boolean dip) {
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(size, dip);
        spans.add(span);
        return this;
    }

    public SpanListBuilder addRelativeSize(float proportion) {
        RelativeSizeSpan span = new RelativeSizeSpan(proportion);
        spans.add(span);
        return this;
    }

    @TargetApi(17)
    public SpanListBuilder addLocale(Locale locale) {
        LocaleSpan span = new LocaleSpan(locale);
        spans.add(span);
        return this;
    }

    public SpanListBuilder addTypeface(String family) {
        TypefaceSpan span = new TypefaceSpan(family);
        spans.add(span);
        return this;
    }

    /**
     * Plain ImageSpan with its default vertical alignment, not the centering of
     * SpanBuilder.CenteredImageSpan.
     */
    public SpanListBuilder addImage(Context context, int imgResValue) {
        ImageSpan span = new ImageSpan(context, imgResValue);
        spans.add(span);
        return this;
    }

    /**
     * Accepts any span object as is; passing the same instance twice adds it twice.
     */
    public SpanListBuilder addSpan(Object otherSpan) {
        spans.add(otherSpan);
        return this;
    }

    /**
     * Clicks reach the listener only when the TextView uses a movement method such as
     * LinkMovementMethod.
     */
    public SpanListBuilder addClickListener(View.OnClickListener listener) {
        ClickableSpan span = new ListenerClickableSpan(listener);
        spans.add(span);
        return this;
    }

    /**
     * Non-static inner class, so each instance holds a reference to its SpanListBuilder.
     */
    class ListenerClickableSpan extends ClickableSpan implements View.OnClickListener {
        /**
         * Must not be null, since onClick calls it unconditionally.
         */
        private final View.OnClickListener listener;

        public ListenerClickableSpan(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View widget) {
            listener.onClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {// override updateDrawState
            ds.setColor(ds.linkColor);// set text color
            ds.setUnderlineText(false);// remove the underline
        }
    }
}
