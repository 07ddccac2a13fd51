/*
 * Default footer view for the refresh view: a centred grey text line that shows a different status
 * text as a load becomes ready, runs and completes. It also stores the load-more switch, which the
 * refresh view reads and writes only through the callback interface.
 */
package com.garvomex.xrefreshview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.garvomex.xrefreshview.callback.IFooterCallBack;

/**
 * Default load-more footer. It holds the load-more switch the refresh view reads, and shows while
 * a load is running.
 */
public class XRefreshViewFooter extends TextView implements IFooterCallBack {

    /**
     * Starts false, so load-more stays off until setEnableLoadMore(true) is called.
     */
    private boolean loadMoreEnabled;

    public XRefreshViewFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.GRAY);
        // Converts 12 dp to pixels for the top and bottom padding; at xhdpi (density 2) that gives
        // 24 px.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    @Override
    public void setEnableLoadMore(boolean enable) {
        loadMoreEnabled = enable;
    }

    @Override
    public void onStateReady() {
        setText("松开加载更多");
    }

    @Override
    public void onLoading() {
        setText("正在加载...");
    }

    @Override
    public void onRelease() {
    }

    @Override
    public void onComplete() {
        setText("加载完成");
    }

    @Override
    public void setRefreshView(XRefreshView view) {
    }

    @Override
    public int getFooterHeight() {
        // Returns 0 until the view has been measured at least once.
        return getMeasuredHeight();
    }

    @Override
    public void setAutoLoadMore(boolean autoLoadMore) {
    }
}
