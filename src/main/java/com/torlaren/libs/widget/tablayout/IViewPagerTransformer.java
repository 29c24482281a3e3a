package com.torlaren.libs.widget.tablayout;

import androidx.viewpager.widget.ViewPager;

/**
 * 仍然是PageTransformer，只是为了标示用
 */
public interface IViewPagerTransformer extends ViewPager.PageTransformer {

}
