package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no package registry serves:
 * a footer view that the refresh layout shows below its content while pulled up or loading.
 */
public interface RefreshFooter {

    View getView();

    void onStateChanged(RefreshState state);
}
