package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no package registry serves:
 * called by the refresh layout when the user pulls down to refresh (onRefresh) or pulls up, or
 * scrolls to the end, to load more (onLoadMore).
 */
public interface OnRefreshLoadMoreListener {

    /** 下拉刷新 */
    void onRefresh(RefreshLayout refreshLayout);

    /** 上拉加载更多 */
    void onLoadMore(RefreshLayout refreshLayout);
}
