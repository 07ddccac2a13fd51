package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no package registry serves:
 * the refresh layout as its listeners receive it. The one-letter members are the names the app
 * calls (see SmartRefreshLayout for what each does).
 */
public interface RefreshLayout {

    SmartRefreshLayout getLayout();

    void setRefreshHeader(RefreshHeader header);

    void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);

    void setVisibility(int visibility);

    /** Same as setRefreshHeader. */
    void a(RefreshHeader header);

    /** Same as setOnRefreshLoadMoreListener. */
    void a(OnRefreshLoadMoreListener listener);

    /** Enables or disables loading more by pulling up. */
    void b(boolean enabled);

    /** Finishes loading more after the given delay in ms. */
    void d(int delayed);

    /** Finishes refreshing after the given delay in ms. */
    void e(int delayed);
}
