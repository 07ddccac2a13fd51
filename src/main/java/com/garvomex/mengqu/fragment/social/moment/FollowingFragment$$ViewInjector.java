package com.garvomex.mengqu.fragment.social.moment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Fills the fragment's package-level view fields by id and routes clicks on four views to
 * onViewClicked. Those four ids are the cases of onViewClicked's switch, so they must change
 * together.
 */
public class FollowingFragment$$ViewInjector<T extends FollowingFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every view here is looked up as required, and the quoted string names the field it
        // fills.
        view = finder.findRequiredView(source, 2131689729, "field 'mHeaderLayout'");
        target.headerLayout = finder.castView(view, 2131689729, "field 'mHeaderLayout'");
        view = finder.findRequiredView(source, 2131691490, "field 'mFragmentFollowingRv'");
        target.recyclerView = finder.castView(view, 2131691490, "field 'mFragmentFollowingRv'");
        view = finder.findRequiredView(source, 2131689731, "field 'mFooterLayout'");
        target.footerLayout = finder.castView(view, 2131689731, "field 'mFooterLayout'");
        view = finder.findRequiredView(source, 2131689728, "field 'mSmartRefreshLayout'");
        target.refreshLayout = finder.castView(view, 2131689728, "field 'mSmartRefreshLayout'");
        view = finder.findRequiredView(source, 2131691587, "field 'mEtInputNumber'");
        target.inputNumber = finder.castView(view, 2131691587, "field 'mEtInputNumber'");
        view = finder.findRequiredView(source, 2131689746, "field 'mBtnConfirm' and method 'onViewClicked'");
        target.confirmButton = finder.castView(view, 2131689746, "field 'mBtnConfirm'");
        // Clicks go through ButterKnife's DebouncingOnClickListener, which filters rapid repeat
        // clicks before onViewClicked sees them.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, 2131691586, "field 'mRlRewardCountLayout'");
        target.rewardCountLayout = finder.castView(view, 2131691586, "field 'mRlRewardCountLayout'");
        view = finder.findRequiredView(source, 2131690526, "field 'mTvReload' and method 'onViewClicked'");
        target.reloadText = finder.castView(view, 2131690526, "field 'mTvReload'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, 2131690525, "field 'mLlNoNetworkLayout'");
        target.noNetworkLayout = finder.castView(view, 2131690525, "field 'mLlNoNetworkLayout'");
        view = finder.findRequiredView(source, 2131690524, "field 'mTvRetry' and method 'onViewClicked'");
        target.retryText = finder.castView(view, 2131690524, "field 'mTvRetry'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, 2131690522, "field 'mLlErrorLayout'");
        target.errorLayout = finder.castView(view, 2131690522, "field 'mLlErrorLayout'");
        view = finder.findRequiredView(source, 2131689736, "field 'mNewMomentButton' and method 'onViewClicked'");
        target.newMomentButton = finder.castView(view, 2131689736, "field 'mNewMomentButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
    }
    /**
     * Clears every bound field to null. Code that may run after the views are gone, like the
     * delayed refresh fallbacks, has to null-check these fields.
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
