package com.garvomex.mengqu.fragment.social.moment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds each view field by id. findRequiredView fails when an id is missing from the layout, and
 * the quoted string names the field in that failure.
 */
public class SquareFragment$$ViewInjector<T extends SquareFragment> implements ButterKnife.Injector<T> {
	@Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		target.headerLayout = finder.castView(finder.findRequiredView(source, 2131689729, "field 'mHeaderLayout'"), 2131689729, "field 'mHeaderLayout'");
		target.fragmentSocialRv = finder.castView(finder.findRequiredView(source, 2131691619, "field 'mFragmentSocialRv'"), 2131691619, "field 'mFragmentSocialRv'");
		target.footerLayout = finder.castView(finder.findRequiredView(source, 2131689731, "field 'mFooterLayout'"), 2131689731, "field 'mFooterLayout'");
		target.refreshLayout = finder.castView(finder.findRequiredView(source, 2131689728, "field 'mSmartRefreshLayout'"), 2131689728, "field 'mSmartRefreshLayout'");
		target.inputNumberEdit = finder.castView(finder.findRequiredView(source, 2131691587, "field 'mEtInputNumber'"), 2131691587, "field 'mEtInputNumber'");
		View view;
		// Four views share one click handler, wrapped in ButterKnife's debouncing listener.
		// onViewClicked switches on these ids.
		view = finder.findRequiredView(source, 2131689746, "field 'mBtnConfirm' and method 'onViewClicked'");
		target.confirmButton = finder.castView(view, 2131689746, "field 'mBtnConfirm'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View clickedView) { target.onViewClicked(clickedView); }
		});
		target.rewardCountLayout = finder.castView(finder.findRequiredView(source, 2131691586, "field 'mRlRewardCountLayout'"), 2131691586, "field 'mRlRewardCountLayout'");
		view = finder.findRequiredView(source, 2131690526, "field 'mTvReload' and method 'onViewClicked'");
		target.reloadText = finder.castView(view, 2131690526, "field 'mTvReload'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View clickedView) { target.onViewClicked(clickedView); }
		});
		target.noNetworkLayout = finder.castView(finder.findRequiredView(source, 2131690525, "field 'mLlNoNetworkLayout'"), 2131690525, "field 'mLlNoNetworkLayout'");
		target.tipsText = finder.castView(finder.findRequiredView(source, 2131690523, "field 'mTvTips'"), 2131690523, "field 'mTvTips'");
		view = finder.findRequiredView(source, 2131690524, "field 'mTvRetry' and method 'onViewClicked'");
		target.retryText = finder.castView(view, 2131690524, "field 'mTvRetry'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View clickedView) { target.onViewClicked(clickedView); }
		});
		target.errorLayout = finder.castView(finder.findRequiredView(source, 2131690522, "field 'mLlErrorLayout'"), 2131690522, "field 'mLlErrorLayout'");
		view = finder.findRequiredView(source, 2131689736, "field 'mNewMomentButton' and method 'onViewClicked'");
		target.newMomentButton = finder.castView(view, 2131689736, "field 'mNewMomentButton'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View clickedView) { target.onViewClicked(clickedView); }
		});
	}
	/**
	 * Nulls every bound field. Delayed runnables that touch refreshLayout check for null because
	 * of this.
	 */
	@Override public void reset(T target) {
		target.headerLayout = null;
		target.fragmentSocialRv = null;
		target.footerLayout = null;
		target.refreshLayout = null;
		target.inputNumberEdit = null;
		target.confirmButton = null;
		target.rewardCountLayout = null;
		target.reloadText = null;
		target.noNetworkLayout = null;
		target.tipsText = null;
		target.retryText = null;
		target.errorLayout = null;
		target.newMomentButton = null;
	}
}
