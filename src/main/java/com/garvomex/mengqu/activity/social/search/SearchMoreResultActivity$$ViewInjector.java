/*
 * Binds the views of SearchMoreResultActivity's layout to its package-private fields and routes
 * three of their clicks back to the activity. inject looks up each view by resource id in source
 * through the finder, casts it to the field's type and stores it on target. The back icon, reload
 * text and retry text also get a listener that forwards to target.onViewClicked. reset clears
 * every field that inject assigned, so it belongs after inject, once the views are no longer used.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class SearchMoreResultActivity$$ViewInjector<T extends SearchMoreResultActivity>
        implements ButterKnife.Injector<T> {

    /**
     * Assigns all fourteen view fields in layout order; a missing id or a view of the wrong type
     * fails inside findRequiredView or castView before later fields are set.
     */
    @Override
    public void inject(ButterKnife.Finder finder, final T target,
            Object source) {
        View view;
        // The found view is kept in a local so that the same instance can be stored in the field
        // and also receive the click listener two statements later.
        view = (View) finder.findRequiredView(source, R.id.iv_title_bar_back, "field 'mIvTitleBarBack' and method 'onViewClicked'");
        target.titleBarBack = (ImageView) finder.castView(view, R.id.iv_title_bar_back, "field 'mIvTitleBarBack'");
        // DebouncingOnClickListener ignores further clicks until the current one has finished
        // dispatching on the main thread, so a fast double tap on back calls onViewClicked only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Fields with no click handler are found and cast in one expression; the quoted text names
        // the field in the finder's failure message.
        target.titleBarCenter = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title_bar_center, "field 'mTvTitleBarCenter'"), R.id.tv_title_bar_center, "field 'mTvTitleBarCenter'");
        target.titleBarRight = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title_bar_right, "field 'mTvTitleBarRight'"), R.id.tv_title_bar_right, "field 'mTvTitleBarRight'");
        target.titleLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_title_layout, "field 'mRlTitleLayout'"), R.id.rl_title_layout, "field 'mRlTitleLayout'");
        target.headerLayout = (ClassicsHeader) finder.castView((View) finder.findRequiredView(source, R.id.header_layout, "field 'mHeaderLayout'"), R.id.header_layout, "field 'mHeaderLayout'");
        target.resultRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.search_more_result_rv, "field 'mSearchMoreResultRv'"), R.id.search_more_result_rv, "field 'mSearchMoreResultRv'");
        target.footerLayout = (ClassicsFooter) finder.castView((View) finder.findRequiredView(source, R.id.footer_layout, "field 'mFooterLayout'"), R.id.footer_layout, "field 'mFooterLayout'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh_layout, "field 'mSmartRefreshLayout'"), R.id.refresh_layout, "field 'mSmartRefreshLayout'");
        // The local view is reused for the reload text, which needs both a field and a listener
        // like the back icon.
        view = (View) finder.findRequiredView(source, R.id.tv_reload, "field 'mTvReload' and method 'onViewClicked'");
        target.reloadText = (TextView) finder.castView(view, R.id.tv_reload, "field 'mTvReload'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.noNetworkLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_no_network_layout, "field 'mLlNoNetworkLayout'"), R.id.ll_no_network_layout, "field 'mLlNoNetworkLayout'");
        // Retry follows the same pattern; onViewClicked tells the three sources apart by view id,
        // not by listener.
        view = (View) finder.findRequiredView(source, R.id.tv_retry, "field 'mTvRetry' and method 'onViewClicked'");
        target.retryText = (TextView) finder.castView(view, R.id.tv_retry, "field 'mTvRetry'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.errorLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_error_layout, "field 'mLlErrorLayout'"), R.id.ll_error_layout, "field 'mLlErrorLayout'");
        target.noSearchResultTips = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_no_search_result_tips, "field 'mTvNoSearchResultTips'"), R.id.tv_no_search_result_tips, "field 'mTvNoSearchResultTips'");
        target.noSearchResultLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_no_search_result_layout, "field 'mLlNoSearchResultLayout'"), R.id.ll_no_search_result_layout, "field 'mLlNoSearchResultLayout'");
    }

    /**
     * Sets every field filled by inject back to null so the activity stops holding the views;
     * listeners already attached to those views are left in place.
     */
    @Override
    public void reset(T target) {
        target.titleBarBack = null;
        target.titleBarCenter = null;
        target.titleBarRight = null;
        target.titleLayout = null;
        target.headerLayout = null;
        target.resultRecyclerView = null;
        target.footerLayout = null;
        target.refreshLayout = null;
        target.reloadText = null;
        target.noNetworkLayout = null;
        target.retryText = null;
        target.errorLayout = null;
        target.noSearchResultTips = null;
        target.noSearchResultLayout = null;
    }
}
