/*
 * Callbacks a load-more footer implements for XRefreshView: state notifications for ready,
 * loading, release and complete, plus setters linking it to its owning view, and its height.
 */
package com.garvomex.xrefreshview.callback;

import com.garvomex.xrefreshview.XRefreshView;

/**
 * XRefreshView Footer接口定义
 */
public interface IFooterCallBack {
    public boolean isLoadMoreEnabled();

    public void setEnableLoadMore(boolean enable);

    public void onStateReady();

    public void onLoading();

    public void onRelease();

    public void onComplete();

    public void setRefreshView(XRefreshView view);

    public int getFooterHeight();

    public void setAutoLoadMore(boolean autoLoadMore);

}
