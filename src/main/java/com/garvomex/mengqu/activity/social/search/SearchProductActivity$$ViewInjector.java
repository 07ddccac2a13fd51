/*
 * Binds the views of the product search screen into the activity's fields and routes clicks on
 * seven of them to the activity's single onViewClicked handler. inject looks up each id through
 * the ButterKnife Finder, which fails when a required id is absent from the source's view tree,
 * casts the view to the field's type, and attaches a debouncing click listener where a method is
 * bound. reset nulls all seventeen fields that inject assigned. inject has to run after the layout
 * exists, since every lookup searches the source's views.
 */
package com.garvomex.mengqu.activity.social.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.view.ClearEditText;

/**
 * The type bound lets one binder serve SearchProductActivity or a subclass; it writes the target's
 * fields directly, so those fields cannot be private.
 */
public class SearchProductActivity$$ViewInjector<T extends SearchProductActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each clickable widget so the one found instance receives both the field
        // assignment and the listener.
        View view;
        view = finder.findRequiredView(source, R.id.ivTitleBarBack, "field 'mIvTitleBarBack' and method 'onViewClicked'");
        target.titleBarBack = (ImageView) finder.castView(view, R.id.ivTitleBarBack, "field 'mIvTitleBarBack'");
        // The debouncing listener suppresses rapid repeat taps before forwarding to doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener forwards to the same activity method, which tells the widgets
                // apart by v.getId().
                target.onViewClicked(v);
            }
        });
        // castView's return type is inferred from the field being assigned, so plain bindings need
        // no explicit cast.
        target.titleBarCenter = finder.castView((View) finder.findRequiredView(source, R.id.tvTitleBarCenter, "field 'mTvTitleBarCenter'"), R.id.tvTitleBarCenter, "field 'mTvTitleBarCenter'");
        target.titleBarRight = finder.castView((View) finder.findRequiredView(source, R.id.tvTitleBarRight, "field 'mTvTitleBarRight'"), R.id.tvTitleBarRight, "field 'mTvTitleBarRight'");
        target.titleLayout = finder.castView((View) finder.findRequiredView(source, R.id.rlTitleLayout, "field 'mRlTitleLayout'"), R.id.rlTitleLayout, "field 'mRlTitleLayout'");
        view = finder.findRequiredView(source, R.id.searchIcon, "field 'mIvSearchIcon' and method 'onViewClicked'");
        target.searchIcon = (ImageView) finder.castView(view, R.id.searchIcon, "field 'mIvSearchIcon'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.searchPreviewLayout, "field 'mRlSearchPreviewLayout' and method 'onViewClicked'");
        target.searchPreviewLayout = (RelativeLayout) finder.castView(view, R.id.searchPreviewLayout, "field 'mRlSearchPreviewLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.searchInputBox, "field 'mCetSearchInputBox' and method 'onViewClicked'");
        target.searchInputBox = (ClearEditText) finder.castView(view, R.id.searchInputBox, "field 'mCetSearchInputBox'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.mTvCancelSearch, "field 'mTvCancelSearch' and method 'onViewClicked'");
        target.cancelSearch = (TextView) finder.castView(view, R.id.mTvCancelSearch, "field 'mTvCancelSearch'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.searchBoxLayout = finder.castView((View) finder.findRequiredView(source, R.id.searchBoxLayout, "field 'mLlSearchBoxLayout'"), R.id.searchBoxLayout, "field 'mLlSearchBoxLayout'");
        target.searchProductsTitle = finder.castView((View) finder.findRequiredView(source, R.id.searchProductsTitle, "field 'mTvSearchProductsTitle'"), R.id.searchProductsTitle, "field 'mTvSearchProductsTitle'");
        target.searchProductRecycler = finder.castView((View) finder.findRequiredView(source, R.id.searchProductRecycler, "field 'mSearchProductRv'"), R.id.searchProductRecycler, "field 'mSearchProductRv'");
        target.searchProductsLayout = finder.castView((View) finder.findRequiredView(source, R.id.searchProductsLayout, "field 'mLlSearchProductsLayout'"), R.id.searchProductsLayout, "field 'mLlSearchProductsLayout'");
        view = finder.findRequiredView(source, R.id.mTvReload, "field 'mTvReload' and method 'onViewClicked'");
        target.reloadText = (TextView) finder.castView(view, R.id.mTvReload, "field 'mTvReload'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.noNetworkLayout = finder.castView((View) finder.findRequiredView(source, R.id.noNetworkLayout_2, "field 'mLlNoNetworkLayout'"), R.id.noNetworkLayout_2, "field 'mLlNoNetworkLayout'");
        view = finder.findRequiredView(source, R.id.mTvRetry, "field 'mTvRetry' and method 'onViewClicked'");
        target.retryText = (TextView) finder.castView(view, R.id.mTvRetry, "field 'mTvRetry'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.errorLayout = finder.castView((View) finder.findRequiredView(source, R.id.errorLayout_2, "field 'mLlErrorLayout'"), R.id.errorLayout_2, "field 'mLlErrorLayout'");
        target.noSearchResultLayout = finder.castView((View) finder.findRequiredView(source, R.id.noSearchResultLayout, "field 'mLlNoSearchProductResultLayout'"), R.id.noSearchResultLayout, "field 'mLlNoSearchProductResultLayout'");
    }

    /**
     * Clears every field inject set; listeners already attached to the views are not removed, and
     * the activity must not use these fields after this runs.
     */
    @Override
    public void reset(T target) {
        target.titleBarBack = null;
        target.titleBarCenter = null;
        target.titleBarRight = null;
        target.titleLayout = null;
        target.searchIcon = null;
        target.searchPreviewLayout = null;
        target.searchInputBox = null;
        target.cancelSearch = null;
        target.searchBoxLayout = null;
        target.searchProductsTitle = null;
        target.searchProductRecycler = null;
        target.searchProductsLayout = null;
        target.reloadText = null;
        target.noNetworkLayout = null;
        target.retryText = null;
        target.errorLayout = null;
        target.noSearchResultLayout = null;
    }
}
