package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no package registry serves:
 * a listener with empty callbacks, so a caller overrides only the ones it needs.
 */
public class SimpleMultiPurposeListener implements OnRefreshLoadMoreListener {

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
    }
}
