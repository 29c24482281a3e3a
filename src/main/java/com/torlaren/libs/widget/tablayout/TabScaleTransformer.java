/*
 * Scales each ViewPager page's tab title between maxTextSize and minTextSize by how far the page
 * is from the center, then passes the page on to any transformers set through setTransformers.
 */
package com.torlaren.libs.widget.tablayout;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * 根据滑动比例控制Tab的显示
 */
public class TabScaleTransformer implements ViewPager.PageTransformer {

    private PagerAdapter adapter;
    private SlidingScaleTabLayout tabLayout;
    private float maxTextSize;
    private float minTextSize;
    private List<IViewPagerTransformer> transformers = null;

    public TabScaleTransformer(SlidingScaleTabLayout tabLayout, PagerAdapter adapter, float maxTextSize, float minTextSize) {
        this.tabLayout = tabLayout;
        this.adapter = adapter;
        this.maxTextSize = maxTextSize;
        this.minTextSize = minTextSize;

    }

    @Override
    public void transformPage(@NonNull final View page, final float position) {
        // The tab index is what the adapter's getItemPosition returns for the page view, so it
        // must return the page's index for the matching title to change.
        int pos = adapter.getItemPosition(page);
        final TextView textView = tabLayout.getTitleView(pos);
        // Without a title view the extra transformers are skipped too.
        if (textView == null){
            return;
        }
        // Posted to the title's queue, so the size changes after this call returns.
        textView.post(new Runnable() {
            @Override
            public void run() {
                if (position >= -1 && position <= 1) {
                    // Linear in the offset: 0 gives maxTextSize and ±1 gives minTextSize, e.g. max
                    // 20, min 14 and position 0.5 give 17; farther pages get minTextSize.
                    float size = maxTextSize - Math.abs((maxTextSize - minTextSize) * position);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
                } else {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, minTextSize);
                }
            }
        });

        if (transformers != null && transformers.size() > 0){
            for (IViewPagerTransformer transformer : transformers) {
                transformer.transformPage(page,position);
            }
        }
    }

    public List<IViewPagerTransformer> getTransformers() {
        return transformers;
    }

    public void setTransformers(List<IViewPagerTransformer> transformers) {
        this.transformers = transformers;
    }
}
