package com.garvomex.xrefreshview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garvomex.xrefreshview.callback.IFooterCallBack;
import com.garvomex.xrefreshview.callback.IHeaderCallBack;

/**
 * Pull-to-refresh and load-more container. The child given in the layout (usually a RecyclerView)
 * is the content; a header above it is pulled into view to refresh, and a footer below it shows
 * while more items load. Loading more starts when the list scrolls to its last items (minus the
 * pre-load count) or when it is pulled up at its end.
 */
public class XRefreshView extends LinearLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;

    private final View headerView;
    private final IHeaderCallBack header;
    private final View footerView;
    private final IFooterCallBack footer;
    private View content;

    private XRefreshViewListener listener;
    private XRefreshViewState refreshState = XRefreshViewState.STATE_NORMAL;
    private XRefreshViewState loadMoreState = XRefreshViewState.STATE_NORMAL;

    private boolean autoLoadMore = true;
    private boolean silenceLoadMore;
    private boolean moveForHorizontal;
    private int pinnedTime;
    private int preLoadCount;

    // Touch tracking: 1 pulling the header down, -1 pulling up at the end, 0 not decided
    private float downX;
    private float downY;
    private int dragDirection;
    private boolean ignoreGesture;

    private final Runnable collapseHeader = new Runnable() {
        @Override
        public void run() {
            setHeaderOffset(0);
            header.onReset();
            refreshState = XRefreshViewState.STATE_NORMAL;
        }
    };

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        XRefreshViewHeader defaultHeader = new XRefreshViewHeader(context);
        headerView = defaultHeader;
        header = defaultHeader;
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        XRefreshViewFooter defaultFooter = new XRefreshViewFooter(context);
        footerView = defaultFooter;
        footer = defaultFooter;
        footerView.setVisibility(GONE);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child == headerView || child == footerView || content != null) {
            return;
        }
        content = child;
        // The content takes the space the header and footer leave.
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f);
        if (lp instanceof MarginLayoutParams) {
            params.setMargins(((MarginLayoutParams) lp).leftMargin, ((MarginLayoutParams) lp).topMargin,
                    ((MarginLayoutParams) lp).rightMargin, ((MarginLayoutParams) lp).bottomMargin);
        }
        child.setLayoutParams(params);
        // The footer goes right below the content.
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && autoLoadMore && footer.isLoadMoreEnabled() && isNearEnd(recyclerView)) {
                        startLoadMore();
                    }
                }
            });
        }
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        this.listener = listener;
    }

    /**
     * Whether the list asks for more items at its end.
     */
    public void setPullLoadEnable(boolean enable) {
        footer.setEnableLoadMore(enable);
    }

    /**
     * true: more items are asked for as the list scrolls near its end; false: only when it is
     * pulled up at its end.
     */
    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    /**
     * Loads more without showing the footer; the listener gets onLoadMore(true).
     */
    public void setSilenceLoadMore() {
        silenceLoadMore = true;
        autoLoadMore = true;
        footer.setEnableLoadMore(true);
    }

    /**
     * How long (ms) the finished header stays in view before it closes.
     */
    public void setPinnedTime(int pinnedTime) {
        this.pinnedTime = pinnedTime;
    }

    /**
     * true leaves sideways drags to the content (pagers, banners): a gesture that starts sideways
     * never pulls the header.
     */
    public void setMoveForHorizontal(boolean moveForHorizontal) {
        this.moveForHorizontal = moveForHorizontal;
    }

    /**
     * Loading starts this many items before the last one comes into view.
     */
    public void setPreLoadCount(int preLoadCount) {
        this.preLoadCount = preLoadCount;
    }

    /**
     * Puts the view in its normal state: header closed, nothing refreshing or loading. It asks the
     * listener for nothing; the screen loads its first page itself.
     */
    public void initRefreshState() {
        handler.removeCallbacks(collapseHeader);
        collapseHeader.run();
        stopLoadMore();
    }

    /**
     * Shows the refreshing header and asks the listener to refresh. The listener is called on the
     * next main-loop turn, so one set right after this call is the one asked.
     */
    public void startRefresh() {
        if (refreshState == XRefreshViewState.STATE_REFRESHING) {
            return;
        }
        handler.removeCallbacks(collapseHeader);
        refreshState = XRefreshViewState.STATE_REFRESHING;
        setHeaderOffset(header.getHeaderHeight());
        header.onRefreshing();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null && refreshState == XRefreshViewState.STATE_REFRESHING) {
                    listener.onRefresh();
                }
            }
        });
    }

    /**
     * Ends the refresh: the header shows it is done, then closes after the pinned time.
     */
    public void stopRefresh() {
        if (refreshState != XRefreshViewState.STATE_REFRESHING) {
            return;
        }
        refreshState = XRefreshViewState.STATE_FINISHED;
        header.onRefreshComplete();
        header.setRefreshTime(System.currentTimeMillis());
        handler.postDelayed(collapseHeader, pinnedTime);
    }

    /**
     * Ends the current load-more; the list may ask for more again.
     */
    public void stopLoadMore() {
        if (loadMoreState != XRefreshViewState.STATE_LOADING) {
            return;
        }
        loadMoreState = XRefreshViewState.STATE_NORMAL;
        footer.onComplete();
        footerView.setVisibility(GONE);
    }

    /**
     * Called after the content RecyclerView got another layout manager: a grid keeps the
     * adapter's header rows full width.
     */
    public void notifyLayoutManagerChanged() {
        if (content instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) content;
            if (recyclerView.getAdapter() != null) {
                recyclerView.getAdapter().onAttachedToRecyclerView(recyclerView);
            }
        }
    }

    private void startLoadMore() {
        if (loadMoreState == XRefreshViewState.STATE_LOADING
                || refreshState == XRefreshViewState.STATE_REFRESHING || listener == null) {
            return;
        }
        loadMoreState = XRefreshViewState.STATE_LOADING;
        if (!silenceLoadMore) {
            footerView.setVisibility(VISIBLE);
            footer.onLoading();
        }
        listener.onLoadMore(silenceLoadMore);
    }

    private boolean isNearEnd(RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager == null || manager.getItemCount() == 0) {
            return false;
        }
        int last;
        if (manager instanceof LinearLayoutManager) {
            // GridLayoutManager is a LinearLayoutManager too
            last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        } else if (manager instanceof StaggeredGridLayoutManager) {
            last = -1;
            for (int p : ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null)) {
                last = Math.max(last, p);
            }
        } else {
            return false;
        }
        return last >= manager.getItemCount() - 1 - preLoadCount;
    }

    private void setHeaderOffset(int offset) {
        ViewGroup.LayoutParams lp = headerView.getLayoutParams();
        lp.height = Math.max(0, offset);
        headerView.setLayoutParams(lp);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragDirection = 0;
                ignoreGesture = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ignoreGesture || content == null) {
                    break;
                }
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    ignoreGesture = moveForHorizontal;
                    break;
                }
                if (dy > touchSlop && !content.canScrollVertically(-1)
                        && refreshState != XRefreshViewState.STATE_REFRESHING) {
                    dragDirection = 1;
                    return true;
                }
                if (dy < -touchSlop && !content.canScrollVertically(1) && footer.isLoadMoreEnabled()) {
                    dragDirection = -1;
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragDirection == 0) {
            return super.onTouchEvent(ev);
        }
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 1) {
                    // Half the finger's travel, so the header follows with some resistance
                    int offset = (int) (Math.max(0, dy) / 2);
                    setHeaderOffset(offset);
                    header.onMove(offset, (int) (ev.getX() - downX), offset);
                    if (offset >= header.getHeaderHeight()) {
                        refreshState = XRefreshViewState.STATE_READY;
                        header.onStateReady();
                    } else {
                        refreshState = XRefreshViewState.STATE_NORMAL;
                        header.onReset();
                    }
                } else if (dy < -touchSlop) {
                    footer.onStateReady();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragDirection == 1) {
                    header.onRelease();
                    if (refreshState == XRefreshViewState.STATE_READY) {
                        startRefresh();
                    } else {
                        setHeaderOffset(0);
                    }
                } else {
                    footer.onRelease();
                    startLoadMore();
                }
                dragDirection = 0;
                return true;
        }
        return true;
    }

    /**
     * Refresh and load-more callbacks.
     */
    public interface XRefreshViewListener {
        void onRefresh();

        /**
         * @param isSilence true when the footer is not shown for this load
         */
        void onLoadMore(boolean isSilence);
    }

    /**
     * Listener with empty callbacks; override the ones needed.
     */
    public static class SimpleXRefreshListener implements XRefreshViewListener {
        @Override
        public void onRefresh() {
        }

        @Override
        public void onLoadMore(boolean isSilence) {
        }
    }
}
