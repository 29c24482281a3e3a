// Stand-in for OnLoadMoreListener of SmartRefreshLayout 1.x (not served by any registry): told of a pull to load more.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
