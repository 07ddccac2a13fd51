package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no package registry serves:
 * the refresh layout as its listeners receive it. SmartRefreshLayout says what each member
 * does.
 */
public interface RefreshLayout {

    SmartRefreshLayout getLayout();

    void setRefreshHeader(RefreshHeader header);

    void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);

    void setVisibility(int visibility);

    /** Enables or disables loading more by pulling up. */
    void setEnableLoadMore(boolean enabled);

    /** Finishes loading more after the given delay in ms. */
    void finishLoadMore(int delayed);

    /** Finishes refreshing after the given delay in ms. */
    void finishRefresh(int delayed);
}
