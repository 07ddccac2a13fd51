package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

/**
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no package registry serves.
 * It holds one content view with a header above it and a footer below it. Pulling down past the
 * header's height starts a refresh (listener.onRefresh) when nothing under the finger can scroll
 * back: no scrolling view, no refresh layout nested in the content that takes the pull itself, and
 * no app bar (in the content, or in the coordinator layout around this one) that can still expand.
 * Pulling up past the footer's height when nothing there can scroll on, or a RecyclerView content
 * scrolled to its end, starts loading more (listener.onLoadMore), unless loading more is disabled
 * or there is no more data. The XML attributes srlEnableRefresh and srlEnableLoadMore (default true) turn
 * either pull off. The finish calls hide the header or footer again.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final float DRAG_RATE = 0.5f;

    private RefreshHeader header;
    private RefreshFooter footer;
    private View content;
    private OnRefreshLoadMoreListener listener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean noMoreData;
    private RefreshState state = RefreshState.None;
    private int spinner;
    private float downX;
    private float downY;
    private boolean dragging;
    private final int touchSlop;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("srlEnableRefresh".equals(attrs.getAttributeName(i))) {
                enableRefresh = attrs.getAttributeBooleanValue(i, true);
            } else if ("srlEnableLoadMore".equals(attrs.getAttributeName(i))) {
                enableLoadMore = attrs.getAttributeBooleanValue(i, true);
            }
        }
        setRefreshHeader(new ClassicsHeader(context));
        setFooter(new ClassicsFooter(context));
    }

    /**
     * A header or footer view added (from XML or code) replaces the current one; the first other
     * view is the content.
     */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (header == null || footer == null || child == header.getView() || child == footer.getView()) {
            return;
        }
        if (child instanceof RefreshHeader) {
            setRefreshHeader((RefreshHeader) child);
        } else if (child instanceof RefreshFooter) {
            setFooter((RefreshFooter) child);
        } else if (content == null) {
            content = child;
            if (content instanceof RecyclerView) {
                ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        if (dy > 0 && !recyclerView.canScrollVertically(1) && canLoadMore()) {
                            startLoadMore();
                        }
                    }
                });
            }
        }
    }

    // ---- set-up ----

    @Override
    public SmartRefreshLayout getLayout() {
        return this;
    }

    public RefreshHeader getRefreshHeader() {
        return header;
    }

    @Override
    public void setRefreshHeader(RefreshHeader newHeader) {
        if (header != null && header.getView() != newHeader.getView()) {
            removeView(header.getView());
        }
        header = newHeader;
        attach(newHeader.getView());
        header.onStateChanged(RefreshState.None);
    }

    private void setFooter(RefreshFooter newFooter) {
        if (footer != null && footer.getView() != newFooter.getView()) {
            removeView(footer.getView());
        }
        footer = newFooter;
        attach(newFooter.getView());
        footer.onStateChanged(noMoreData ? RefreshState.NoMoreData : RefreshState.None);
    }

    private void attach(View view) {
        if (view.getParent() == null) {
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
    }

    public void setOnMultiPurposeListener(SimpleMultiPurposeListener listener) {
        this.listener = listener;
    }

    /** Enables or disables loading more by pulling up or scrolling to the end (上拉加载是否可用). */
    @Override
    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    /** Marks whether all data is loaded; while set, loading more does not start. */
    public void setNoMoreData(boolean noMore) {
        noMoreData = noMore;
        if (state != RefreshState.Loading) {
            footer.onStateChanged(noMore ? RefreshState.NoMoreData : RefreshState.None);
        }
    }

    // ---- finishing ----

    /** Finishes refreshing now. */
    public void finishRefresh() {
        finishRefresh(0);
    }

    /** Finishes refreshing now; success only matters to the caller. */
    public void finishRefresh(boolean success) {
        finishRefresh(0);
    }

    /** Finishes refreshing after the given delay in ms. */
    @Override
    public void finishRefresh(int delayed) {
        runAfter(delayed, new Runnable() {
            @Override
            public void run() {
                if (state == RefreshState.Refreshing) {
                    reset();
                }
            }
        });
    }

    /** Finishes loading more now. */
    public void finishLoadMore() {
        finishLoadMore(0);
    }

    /** Finishes loading more now; success only matters to the caller. */
    public void finishLoadMore(boolean success) {
        finishLoadMore(0);
    }

    /** Finishes loading more after the given delay in ms. */
    @Override
    public void finishLoadMore(int delayed) {
        runAfter(delayed, new Runnable() {
            @Override
            public void run() {
                if (state == RefreshState.Loading) {
                    reset();
                }
            }
        });
    }

    private void runAfter(int delayed, Runnable task) {
        if (delayed > 0) {
            postDelayed(task, delayed);
        } else {
            task.run();
        }
    }

    // ---- state ----

    public RefreshState getState() {
        return state;
    }

    private boolean canLoadMore() {
        return enableLoadMore && !noMoreData && state == RefreshState.None;
    }

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        moveSpinner(header.getView().getMeasuredHeight());
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        setState(RefreshState.Loading);
        moveSpinner(-footer.getView().getMeasuredHeight());
        if (listener != null) {
            listener.onLoadMore(this);
        }
    }

    private void reset() {
        setState(RefreshState.None);
        moveSpinner(0);
    }

    private void setState(RefreshState newState) {
        state = newState;
        boolean headerState = newState == RefreshState.PullDownToRefresh || newState == RefreshState.ReleaseToRefresh
                || newState == RefreshState.Refreshing;
        header.onStateChanged(headerState ? newState : RefreshState.None);
        if (headerState) {
            return;
        }
        footer.onStateChanged(newState == RefreshState.None && noMoreData ? RefreshState.NoMoreData : newState);
    }

    private void moveSpinner(int offset) {
        spinner = offset;
        scrollTo(0, -offset);
    }

    // ---- touch ----

    /** Whether what lies under the finger can still scroll on (1) or back (-1). */
    private boolean canContentScroll(int direction) {
        if (content == null) {
            return false;
        }
        AppBarLayout appBar = findAppBar();
        if (appBar != null) {
            CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) appBar.getLayoutParams()).getBehavior();
            int offset = behavior instanceof AppBarLayout.Behavior ? ((AppBarLayout.Behavior) behavior).getTopAndBottomOffset() : 0;
            if (direction < 0 ? offset < 0 : offset > -appBar.getTotalScrollRange()) {
                return true;
            }
        }
        return canScrollUnder(content, direction, downX + getScrollX() - content.getLeft(), downY + getScrollY() - content.getTop());
    }

    /** The app bar of the content, if it is a coordinator layout, or else of the one around this layout. */
    private AppBarLayout findAppBar() {
        ViewParent coordinator = content instanceof CoordinatorLayout ? (ViewParent) content : getParent();
        while (coordinator != null && !(coordinator instanceof CoordinatorLayout)) {
            coordinator = coordinator.getParent();
        }
        for (int i = 0; coordinator != null && i < ((ViewGroup) coordinator).getChildCount(); i++) {
            if (((ViewGroup) coordinator).getChildAt(i) instanceof AppBarLayout) {
                return (AppBarLayout) ((ViewGroup) coordinator).getChildAt(i);
            }
        }
        return null;
    }

    /** Whether {@code view}, or the topmost shown child at x, y (in its coordinates) and so on down, can scroll. */
    private static boolean canScrollUnder(View view, int direction, float x, float y) {
        if (view.canScrollVertically(direction)
                || (view instanceof SmartRefreshLayout && ((SmartRefreshLayout) view).takesPull(direction))) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float childX = x + group.getScrollX() - child.getLeft();
                float childY = y + group.getScrollY() - child.getTop();
                if (child.getVisibility() == VISIBLE && childX >= 0 && childY >= 0 && childX < child.getWidth() && childY < child.getHeight()) {
                    return canScrollUnder(child, direction, childX, childY);
                }
            }
        }
        return false;
    }

    /** Whether a pull down (-1) would refresh, or a pull up (1) load more, here. */
    private boolean takesPull(int direction) {
        return direction < 0 ? enableRefresh && state == RefreshState.None : canLoadMore();
    }

    private boolean startsDrag(float dy) {
        if (state != RefreshState.None && state != RefreshState.PullDownToRefresh && state != RefreshState.PullUpToLoad) {
            return false;
        }
        return (dy > touchSlop && enableRefresh && !canContentScroll(-1)) || (dy < -touchSlop && canLoadMore() && !canContentScroll(1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && startsDrag(ev.getY() - downY)) {
                    // The pull starts where the content stopped scrolling, not where the finger went
                    // down, and a refresh layout around this one leaves it to this one.
                    dragging = true;
                    downY = ev.getY();
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (!dragging && startsDrag(dy)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    pull((int) (dy * DRAG_RATE));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void pull(int offset) {
        if (offset > 0 && enableRefresh) {
            moveSpinner(offset);
            setState(offset >= header.getView().getMeasuredHeight()
                    ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
        } else if (offset < 0 && canLoadMoreOrPulling()) {
            moveSpinner(offset);
            setState(-offset >= footer.getView().getMeasuredHeight()
                    ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
        } else {
            moveSpinner(0);
            setState(RefreshState.None);
        }
    }

    private boolean canLoadMoreOrPulling() {
        return enableLoadMore && !noMoreData;
    }

    private void release() {
        if (state == RefreshState.ReleaseToRefresh) {
            startRefresh();
        } else if (state == RefreshState.ReleaseToLoad) {
            startLoadMore();
        } else {
            reset();
        }
    }

    // ---- layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        int contentWidth = 0;
        int contentHeight = 0;
        if (content != null && content.getVisibility() != GONE) {
            LayoutParams lp = content.getLayoutParams();
            content.measure(getChildMeasureSpec(widthMeasureSpec, horizontalPadding, lp.width),
                    getChildMeasureSpec(heightMeasureSpec, verticalPadding, lp.height));
            contentWidth = content.getMeasuredWidth();
            contentHeight = content.getMeasuredHeight();
        }
        int width = resolveSize(Math.max(contentWidth + horizontalPadding, getSuggestedMinimumWidth()), widthMeasureSpec);
        int height = resolveSize(Math.max(contentHeight + verticalPadding, getSuggestedMinimumHeight()), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int innerWidthSpec = MeasureSpec.makeMeasureSpec(width - horizontalPadding, MeasureSpec.EXACTLY);
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        header.getView().measure(innerWidthSpec, unspecified);
        footer.getView().measure(innerWidthSpec, unspecified);
        if (content != null && content.getVisibility() != GONE && content.getLayoutParams().height == LayoutParams.MATCH_PARENT) {
            content.measure(innerWidthSpec, MeasureSpec.makeMeasureSpec(height - verticalPadding, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = getWidth() - getPaddingRight();
        int contentBottom = top;
        if (content != null && content.getVisibility() != GONE) {
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
            contentBottom = top + content.getMeasuredHeight();
        }
        View headerView = header.getView();
        headerView.layout(left, top - headerView.getMeasuredHeight(), right, top);
        View footerView = footer.getView();
        footerView.layout(left, contentBottom, right, contentBottom + footerView.getMeasuredHeight());
    }
}
