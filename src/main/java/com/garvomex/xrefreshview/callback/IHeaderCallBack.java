/*
 * Callbacks a pull-to-refresh header implements: state notifications from ready through reset,
 * onMove with the pull offsets, plus its height, auto-refresh flag and last refresh time.
 */
package com.garvomex.xrefreshview.callback;

/**
 * XRefreshView Header接口定义
 */
public interface IHeaderCallBack {
    public void onStateReady();

    public void onRefreshing();

    public void onRelease();

    public void onMove(double offSet, int offsetX, int offsetY);

    public void onRefreshComplete();

    public void onReset();

    public int getHeaderHeight();

    public void setAutoRefresh(boolean isAutoRefresh);

    public void setRefreshTime(long refreshTime);
}
