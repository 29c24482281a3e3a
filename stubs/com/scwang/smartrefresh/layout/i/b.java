// Stand-in for SmartRefreshLayout 1.x's DensityUtil under the short names some callers use (not served by any
// registry): b(dp) gives pixels.
package com.scwang.smartrefresh.layout.i;

import com.scwang.smartrefresh.layout.util.DensityUtil;

public class b {
    public static int b(float dp) {
        return DensityUtil.dp2px(dp);
    }
}
