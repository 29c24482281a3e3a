// Stand-in for SmartRefreshLayout 1.x's multi-purpose listener under the short names some callers use (not served by
// any registry): a(layout) is told of a load-more, b(layout) of a refresh; both do nothing unless overridden.
package com.scwang.smartrefresh.layout.h;

import com.scwang.smartrefresh.layout.b.j_2;

public class g_2 {
    public void a(j_2 refreshLayout) {
    }

    public void b(j_2 refreshLayout) {
    }
}
