/*
 * Connects SearchWishGiftActivity to its layout: inject looks up each required view by id in
 * source, casts it to the field's type and stores it on target, and reset sets those same eighteen
 * fields back to null. The search box and the cancel text also get click listeners that both
 * forward to target.onViewClicked, which tells them apart by view id. Every lookup here is
 * required, so inject must run after the activity's layout has been set.
 */
package com.garvomex.mengqu.activity.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.view.ClearEditText;
import com.garvomex.mengqu.view.ReboundScrollView;

/**
 * T is bound to SearchWishGiftActivity or a subclass, so this class, in the same package, can
 * assign the activity's package-visible view fields directly.
 */
public class SearchWishGiftActivity$$ViewInjector<T extends SearchWishGiftActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The third argument only describes the binding for the error raised when the id is
        // missing; findRequiredView fails instead of returning null, so a layout without this id
        // stops injection here.
        view = (View) finder.findRequiredView(source, R.id.cet_search_box, "field 'cetSearchBox' and method 'onViewClicked'");
        // The looked-up View is kept in view so the listener below is attached to the same object
        // after the cast; castView throws if it is not a ClearEditText.
        target.cetSearchBox = (ClearEditText) finder.castView(view, R.id.cet_search_box, "field 'cetSearchBox'");
        // DebouncingOnClickListener ignores clicks that arrive before the re-enable it posts to
        // the view has run, so a rapid double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }

        });
        // view is reused for the cancel text, whose clicks reach the R.id.tv_cancel_search case of
        // onViewClicked.
        view = (View) finder.findRequiredView(source, R.id.tv_cancel_search, "field 'tvCancelSearch' and method 'onViewClicked'");
        target.tvCancelSearch = (TextView) finder.castView(view, R.id.tv_cancel_search, "field 'tvCancelSearch'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }

        });
        // Views that need no listener are found and cast in one expression; the id is passed to
        // both calls so either can report it on failure.
        target.searchWishGiftActivityRecommendRecyclerView = (RecyclerView) finder.castView(
                (View) finder.findRequiredView(source, R.id.search_wish_gift_activity_recommend_recycler_view, "field 'searchWishGiftActivityRecommendRecyclerView'"),
                R.id.search_wish_gift_activity_recommend_recycler_view, "field 'searchWishGiftActivityRecommendRecyclerView'");
        target.searchWishGiftActivityRecommendLl = (LinearLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.search_wish_gift_activity_recommend_ll, "field 'searchWishGiftActivityRecommendLl'"),
                R.id.search_wish_gift_activity_recommend_ll, "field 'searchWishGiftActivityRecommendLl'");
        target.searchWishGiftActivityCollectionRecyclerView = (RecyclerView) finder.castView(
                (View) finder.findRequiredView(source, R.id.search_wish_gift_activity_collection_recycler_view, "field 'searchWishGiftActivityCollectionRecyclerView'"),
                R.id.search_wish_gift_activity_collection_recycler_view, "field 'searchWishGiftActivityCollectionRecyclerView'");
        target.searchWishGiftActivityCollectionLl = (LinearLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.search_wish_gift_activity_collection_ll, "field 'searchWishGiftActivityCollectionLl'"),
                R.id.search_wish_gift_activity_collection_ll, "field 'searchWishGiftActivityCollectionLl'");
        target.tvCheckMoreProduct = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tvCheckMoreProduct, "field 'tvCheckMoreProduct'"),
                R.id.tvCheckMoreProduct, "field 'tvCheckMoreProduct'");
        target.rlSearchProductResultTitleLayout = (RelativeLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.rl_search_product_result_title_layout, "field 'rlSearchProductResultTitleLayout'"),
                R.id.rl_search_product_result_title_layout, "field 'rlSearchProductResultTitleLayout'");
        target.searchProductResultRecyclerView = (RecyclerView) finder.castView(
                (View) finder.findRequiredView(source, R.id.search_product_result_recycler_view, "field 'searchProductResultRecyclerView'"),
                R.id.search_product_result_recycler_view, "field 'searchProductResultRecyclerView'");
        target.searchProductResultLinearLayout = (LinearLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.search_product_result_linear_layout, "field 'searchProductResultLinearLayout'"),
                R.id.search_product_result_linear_layout, "field 'searchProductResultLinearLayout'");
        // Cast to the app's ReboundScrollView, so the element with this id in the layout must be
        // that class or a subclass.
        target.searchWishGiftActivityScrollView = (ReboundScrollView) finder.castView(
                (View) finder.findRequiredView(source, R.id.search_wish_gift_activity_scroll_view, "field 'searchWishGiftActivityScrollView'"),
                R.id.search_wish_gift_activity_scroll_view, "field 'searchWishGiftActivityScrollView'");
        target.tvNoSearchResultTips = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_no_search_result_tips, "field 'tvNoSearchResultTips'"),
                R.id.tv_no_search_result_tips, "field 'tvNoSearchResultTips'");
        target.llNoSearchResultLayout = (LinearLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.ll_no_search_result_layout, "field 'llNoSearchResultLayout'"),
                R.id.ll_no_search_result_layout, "field 'llNoSearchResultLayout'");
        target.tvReload = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_reload, "field 'tvReload'"),
                R.id.tv_reload, "field 'tvReload'");
        target.llNoNetworkLayout = (LinearLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.ll_no_network_layout, "field 'llNoNetworkLayout'"),
                R.id.ll_no_network_layout, "field 'llNoNetworkLayout'");
        target.tvTips = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tvTips, "field 'tvTips'"),
                R.id.tvTips, "field 'tvTips'");
        target.tvRetry = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tvRetry, "field 'tvRetry'"),
                R.id.tvRetry, "field 'tvRetry'");
        target.llErrorLayout = (LinearLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.ll_error_layout, "field 'llErrorLayout'"),
                R.id.ll_error_layout, "field 'llErrorLayout'");
    }

    /**
     * Nulls every field that inject assigned, so the activity stops referencing its views; the
     * click listeners stay on the views themselves.
     */
    @Override
    public void reset(T object) {
        object.cetSearchBox = null;
        object.tvCancelSearch = null;
        object.searchWishGiftActivityRecommendRecyclerView = null;
        object.searchWishGiftActivityRecommendLl = null;
        object.searchWishGiftActivityCollectionRecyclerView = null;
        object.searchWishGiftActivityCollectionLl = null;
        object.tvCheckMoreProduct = null;
        object.rlSearchProductResultTitleLayout = null;
        object.searchProductResultRecyclerView = null;
        object.searchProductResultLinearLayout = null;
        object.searchWishGiftActivityScrollView = null;
        object.tvNoSearchResultTips = null;
        object.llNoSearchResultLayout = null;
        object.tvReload = null;
        object.llNoNetworkLayout = null;
        object.tvTips = null;
        object.tvRetry = null;
        object.llErrorLayout = null;
    }

}
