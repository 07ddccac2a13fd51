/*
 * Binds the views of a SquareFragment and sets their click handling. inject finds each required
 * view in the given source, casts it to the field's type and stores it on the target, and four of
 * the views also forward clicks to the target's onViewClicked. reset sets all thirteen bound
 * fields back to null, so the target holds no views after it runs.
 */
package com.garvomex.mengqu.fragment.social.moment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;
import com.garvomex.mengqu.R;

public class SquareFragment$$ViewInjector<T extends SquareFragment> implements ButterKnife.Injector<T> {
	/**
	 * Each findRequiredView throws if the source has no view with that id, and the quoted text
	 * only labels the field in that error. castView then converts the found view to the target
	 * field's declared type.
	 */
	@Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		target.headerLayout = finder.castView(finder.findRequiredView(source, R.id.headerLayout_2, "field 'mHeaderLayout'"), R.id.headerLayout_2, "field 'mHeaderLayout'");
		target.fragmentSocialRv = finder.castView(finder.findRequiredView(source, R.id.fragmentSocialRv, "field 'mFragmentSocialRv'"), R.id.fragmentSocialRv, "field 'mFragmentSocialRv'");
		target.footerLayout = finder.castView(finder.findRequiredView(source, R.id.footerLayout, "field 'mFooterLayout'"), R.id.footerLayout, "field 'mFooterLayout'");
		target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout_2, "field 'mSmartRefreshLayout'"), R.id.refreshLayout_2, "field 'mSmartRefreshLayout'");
		target.inputNumberEdit = finder.castView(finder.findRequiredView(source, R.id.mEtInputNumber, "field 'mEtInputNumber'"), R.id.mEtInputNumber, "field 'mEtInputNumber'");
		// One local is reused for the four views that need both a field and a click listener. The
		// listener is set on the found view, which is the same object as the one stored in the
		// field.
		View view;
		view = finder.findRequiredView(source, R.id.mBtnConfirm, "field 'mBtnConfirm' and method 'onViewClicked'");
		target.confirmButton = finder.castView(view, R.id.mBtnConfirm, "field 'mBtnConfirm'");
		// The debouncing listener ignores rapid repeat clicks and passes the clicked view on to
		// onViewClicked, which picks the action by the view's id. Confirm, reload, retry and the
		// new-moment button all share that one method.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View clickedView) { target.onViewClicked(clickedView); }
		});
		target.rewardCountLayout = finder.castView(finder.findRequiredView(source, R.id.rewardCountLayout, "field 'mRlRewardCountLayout'"), R.id.rewardCountLayout, "field 'mRlRewardCountLayout'");
		view = finder.findRequiredView(source, R.id.mTvReload, "field 'mTvReload' and method 'onViewClicked'");
		target.reloadText = finder.castView(view, R.id.mTvReload, "field 'mTvReload'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View clickedView) { target.onViewClicked(clickedView); }
		});
		target.noNetworkLayout = finder.castView(finder.findRequiredView(source, R.id.noNetworkLayout_2, "field 'mLlNoNetworkLayout'"), R.id.noNetworkLayout_2, "field 'mLlNoNetworkLayout'");
		target.tipsText = finder.castView(finder.findRequiredView(source, R.id.tipsText, "field 'mTvTips'"), R.id.tipsText, "field 'mTvTips'");
		view = finder.findRequiredView(source, R.id.mTvRetry, "field 'mTvRetry' and method 'onViewClicked'");
		target.retryText = finder.castView(view, R.id.mTvRetry, "field 'mTvRetry'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View clickedView) { target.onViewClicked(clickedView); }
		});
		target.errorLayout = finder.castView(finder.findRequiredView(source, R.id.errorLayout_2, "field 'mLlErrorLayout'"), R.id.errorLayout_2, "field 'mLlErrorLayout'");
		view = finder.findRequiredView(source, R.id.newMomentButton, "field 'mNewMomentButton' and method 'onViewClicked'");
		target.newMomentButton = finder.castView(view, R.id.newMomentButton, "field 'mNewMomentButton'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View clickedView) { target.onViewClicked(clickedView); }
		});
	}
	/**
	 * Clears the same thirteen fields that inject assigns, so callers can test a field such as
	 * refreshLayout for null to learn whether the views are still bound.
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
