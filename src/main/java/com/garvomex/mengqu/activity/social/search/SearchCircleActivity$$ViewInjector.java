/*
 * Binds SearchCircleActivity's view fields to the views in its inflated layout and wires five of
 * those views to the activity's shared click handler. inject looks up each view by resource id,
 * casts it to the field's type and stores it on the target. For a clickable view it also attaches
 * a debouncing listener that forwards to onViewClicked. reset clears every field that inject set,
 * so the target no longer holds its views.
 */
package com.garvomex.mengqu.activity.social.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.view.ClearEditText;

/**
 * T is bounded by SearchCircleActivity so inject and reset can assign its package-private view
 * fields directly. This only compiles because the injector sits in the same package.
 */
public class SearchCircleActivity$$ViewInjector<T extends SearchCircleActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // Holds a view only when it is needed twice, once for the field and once for the click
        // listener. Plain field bindings skip it and nest the lookup inside the cast.
        View view;
        // findRequiredView fails with an exception that carries the description string if the id
        // is absent from the source. The quoted field and method names exist only for that message
        // and are not looked up.
        view = (View) finder.findRequiredView(source, R.id.iv_title_bar_back, "field 'mIvTitleBarBack' and method 'onViewClicked'");
        // castView turns a wrong view type in the layout into a descriptive failure rather than a
        // bare ClassCastException.
        target.titleBarBack = (ImageView) finder.castView(view, R.id.iv_title_bar_back, "field 'mIvTitleBarBack'");
        // ButterKnife's debouncing listener ignores a second click that arrives before it
        // re-enables itself on the main thread. A quick double tap on back therefore calls
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // target is final so the anonymous listener can capture it. Every clickable view
                // goes to the same method, which tells them apart by the view id.
                target.onViewClicked(v);
            }
        });
        // Same lookup-then-cast pattern without a listener. Every binding is required, so a
        // missing id stops injection at that line and leaves the later fields unset.
        target.titleBarCenter = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title_bar_center, "field 'mTvTitleBarCenter'"), R.id.tv_title_bar_center, "field 'mTvTitleBarCenter'");
        target.titleBarRight = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title_bar_right, "field 'mTvTitleBarRight'"), R.id.tv_title_bar_right, "field 'mTvTitleBarRight'");
        target.titleLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_title_layout, "field 'mRlTitleLayout'"), R.id.rl_title_layout, "field 'mRlTitleLayout'");
        target.noSearchResultLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_no_search_result_layout, "field 'mLlNoSearchResultLayout'"), R.id.ll_no_search_result_layout, "field 'mLlNoSearchResultLayout'");
        target.joinedCircleRv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_joined_circle, "field 'mJoinedCircleRv'"), R.id.rv_joined_circle, "field 'mJoinedCircleRv'");
        target.searchCircleLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_search_circle_layout, "field 'mLlSearchCircleLayout'"), R.id.ll_search_circle_layout, "field 'mLlSearchCircleLayout'");
        target.searchInputBox = (ClearEditText) finder.castView((View) finder.findRequiredView(source, R.id.cet_search_input_box, "field 'mCetSearchInputBox'"), R.id.cet_search_input_box, "field 'mCetSearchInputBox'");
        // Cancel needs both the field and a listener, so it goes through the shared view variable
        // again.
        view = (View) finder.findRequiredView(source, R.id.tv_cancel_search, "field 'mTvCancelSearch' and method 'onViewClicked'");
        target.cancelSearch = (TextView) finder.castView(view, R.id.tv_cancel_search, "field 'mTvCancelSearch'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.searchBoxLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_search_box_layout, "field 'mLlSearchBoxLayout'"), R.id.ll_search_box_layout, "field 'mLlSearchBoxLayout'");
        target.searchCircleTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_search_circle_title, "field 'mTvSearchCircleTitle'"), R.id.tv_search_circle_title, "field 'mTvSearchCircleTitle'");
        target.searchCircleResultRv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_search_circle_result, "field 'mSearchCircleResultRv'"), R.id.rv_search_circle_result, "field 'mSearchCircleResultRv'");
        // Reload and retry below get separate listeners but lead to the same branch in
        // onViewClicked.
        view = (View) finder.findRequiredView(source, R.id.tv_reload, "field 'mTvReload' and method 'onViewClicked'");
        target.reload = (TextView) finder.castView(view, R.id.tv_reload, "field 'mTvReload'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.noNetworkLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_no_network_layout, "field 'mLlNoNetworkLayout'"), R.id.ll_no_network_layout, "field 'mLlNoNetworkLayout'");
        target.tips = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_tips, "field 'mTvTips'"), R.id.tv_tips, "field 'mTvTips'");
        view = (View) finder.findRequiredView(source, R.id.tv_retry, "field 'mTvRetry' and method 'onViewClicked'");
        target.retry = (TextView) finder.castView(view, R.id.tv_retry, "field 'mTvRetry'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.errorLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_error_layout, "field 'mLlErrorLayout'"), R.id.ll_error_layout, "field 'mLlErrorLayout'");
        // The whole preview layout is clickable. Tapping it is what reveals the search box.
        view = (View) finder.findRequiredView(source, R.id.rl_search_preview_layout, "field 'mRlSearchPreviewLayout' and method 'onViewClicked'");
        target.searchPreviewLayout = (RelativeLayout) finder.castView(view, R.id.rl_search_preview_layout, "field 'mRlSearchPreviewLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Nulls all eighteen fields that inject assigned and leaves the click listeners on the views.
     * Calling it before inject is harmless, because it only writes null.
     */
    @Override
    public void reset(T target) {
        target.titleBarBack = null;
        target.titleBarCenter = null;
        target.titleBarRight = null;
        target.titleLayout = null;
        target.noSearchResultLayout = null;
        target.joinedCircleRv = null;
        target.searchCircleLayout = null;
        target.searchInputBox = null;
        target.cancelSearch = null;
        target.searchBoxLayout = null;
        target.searchCircleTitle = null;
        target.searchCircleResultRv = null;
        target.reload = null;
        target.noNetworkLayout = null;
        target.tips = null;
        target.retry = null;
        target.errorLayout = null;
        target.searchPreviewLayout = null;
    }
}
