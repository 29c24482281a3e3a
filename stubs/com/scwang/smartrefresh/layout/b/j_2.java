// Stand-in for SmartRefreshLayout 1.x's RefreshLayout under the short name some callers use (not served by any
// registry).
package com.scwang.smartrefresh.layout.b;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface j_2 extends RefreshLayout {
}
