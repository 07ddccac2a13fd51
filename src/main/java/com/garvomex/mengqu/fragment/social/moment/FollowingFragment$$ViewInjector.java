/*
 * Binds the views of the following-feed layout into a FollowingFragment's fields, wires four of
 * those views to the fragment's onViewClicked handler, and clears the fields again on reset.
 * inject looks up each required view by id in source through the Finder, casts it to the field's
 * type and stores it on the target. The quoted text passed with each lookup names the field, and
 * the method where there is one, for the Finder's failure message. reset nulls the same twelve
 * fields that inject sets, so a target has to be injected before its view fields are read, and
 * reset when its view hierarchy is dropped.
 */
package com.garvomex.mengqu.fragment.social.moment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;
import com.garvomex.mengqu.R;

/**
 * Generic over T so one injector serves FollowingFragment and any subclass of it. The fields are
 * written directly, so they need to be at least package-visible on the fragment.
 */
public class FollowingFragment$$ViewInjector<T extends FollowingFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from source, so every id listed here has to
        // exist in the inflated layout. The quoted string only names the field in that failure.
        view = finder.findRequiredView(source, R.id.headerLayout_2, "field 'mHeaderLayout'");
        target.headerLayout = finder.castView(view, R.id.headerLayout_2, "field 'mHeaderLayout'");
        view = finder.findRequiredView(source, R.id.recyclerView_18, "field 'mFragmentFollowingRv'");
        target.recyclerView = finder.castView(view, R.id.recyclerView_18, "field 'mFragmentFollowingRv'");
        view = finder.findRequiredView(source, R.id.footerLayout, "field 'mFooterLayout'");
        target.footerLayout = finder.castView(view, R.id.footerLayout, "field 'mFooterLayout'");
        view = finder.findRequiredView(source, R.id.refreshLayout_2, "field 'mSmartRefreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout_2, "field 'mSmartRefreshLayout'");
        view = finder.findRequiredView(source, R.id.mEtInputNumber, "field 'mEtInputNumber'");
        target.inputNumber = finder.castView(view, R.id.mEtInputNumber, "field 'mEtInputNumber'");
        // This view is both stored in a field and given a click listener. The description mentions
        // the method too, so a missing view reports both the field and the handler.
        view = finder.findRequiredView(source, R.id.mBtnConfirm, "field 'mBtnConfirm' and method 'onViewClicked'");
        target.confirmButton = finder.castView(view, R.id.mBtnConfirm, "field 'mBtnConfirm'");
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // handled, so a fast double tap reaches onViewClicked once. The anonymous class captures
        // target, so clicks keep reaching it for as long as the view exists.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rewardCountLayout, "field 'mRlRewardCountLayout'");
        target.rewardCountLayout = finder.castView(view, R.id.rewardCountLayout, "field 'mRlRewardCountLayout'");
        view = finder.findRequiredView(source, R.id.mTvReload, "field 'mTvReload' and method 'onViewClicked'");
        target.reloadText = finder.castView(view, R.id.mTvReload, "field 'mTvReload'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.noNetworkLayout_2, "field 'mLlNoNetworkLayout'");
        target.noNetworkLayout = finder.castView(view, R.id.noNetworkLayout_2, "field 'mLlNoNetworkLayout'");
        view = finder.findRequiredView(source, R.id.mTvRetry, "field 'mTvRetry' and method 'onViewClicked'");
        target.retryText = finder.castView(view, R.id.mTvRetry, "field 'mTvRetry'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.errorLayout_2, "field 'mLlErrorLayout'");
        target.errorLayout = finder.castView(view, R.id.errorLayout_2, "field 'mLlErrorLayout'");
        view = finder.findRequiredView(source, R.id.newMomentButton, "field 'mNewMomentButton' and method 'onViewClicked'");
        target.newMomentButton = finder.castView(view, R.id.newMomentButton, "field 'mNewMomentButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
    }
    /**
     * Only the fields are nulled. The click listeners stay on their views and go away with the
     * view hierarchy.
     */
    @Override public void reset(T target) {
        target.headerLayout = null;
        target.recyclerView = null;
        target.footerLayout = null;
        target.refreshLayout = null;
        target.inputNumber = null;
        target.confirmButton = null;
        target.rewardCountLayout = null;
        target.reloadText = null;
        target.noNetworkLayout = null;
        target.retryText = null;
        target.errorLayout = null;
        target.newMomentButton = null;
    }
}
