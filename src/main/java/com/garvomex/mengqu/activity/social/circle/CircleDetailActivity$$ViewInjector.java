package com.garvomex.mengqu.activity.social.circle;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds the activity's view fields by resource id and routes clicks from five of them to
 * onViewClicked. The quoted field names are only message text for the lookup; the values go to the
 * fields on the left.
 */
public class CircleDetailActivity$$ViewInjector<T extends CircleDetailActivity> implements ButterKnife.Injector<T> {

	@Override 
	public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
		View buttonView;
		// findRequiredView is used for every view, so each id must be present in the inflated
		// layout.
		buttonView = (View) finder.findRequiredView(source, 2131689733, "field 'mIvTitleBarBack' and method 'onViewClicked'");
		target.ivTitleBarBack = finder.castView(buttonView, 2131689733, "field 'mIvTitleBarBack'");
		((View) buttonView).setOnClickListener(
			new DebouncingOnClickListener() {
				// DebouncingOnClickListener ignores further clicks until the first one has been
				// handled. This adds to the clickable-flag checks inside the activity.
				@Override
				public void doClick(
					View view
				) {
					target.onViewClicked(view);
				}
			});
		target.tvTitleBarCenter = finder.castView((View) finder.findRequiredView(source, 2131689734, "field 'mTvTitleBarCenter'"), 2131689734, "field 'mTvTitleBarCenter'");
		target.circleDetailRv = finder.castView((View) finder.findRequiredView(source, 2131689735, "field 'mCircleDetailRv'"), 2131689735, "field 'mCircleDetailRv'");
		target.footerLayout = finder.castView((View) finder.findRequiredView(source, 2131689731, "field 'mFooterLayout'"), 2131689731, "field 'mFooterLayout'");
		target.smartRefreshLayout = finder.castView((View) finder.findRequiredView(source, 2131689728, "field 'mSmartRefreshLayout'"), 2131689728, "field 'mSmartRefreshLayout'");
		target.etInputNumber = finder.castView((View) finder.findRequiredView(source, 2131691587, "field 'mEtInputNumber'"), 2131691587, "field 'mEtInputNumber'");
		buttonView = (View) finder.findRequiredView(source, 2131689746, "field 'mBtnConfirm' and method 'onViewClicked'");
		target.btnConfirm = finder.castView(buttonView, 2131689746, "field 'mBtnConfirm'");
		((View) buttonView).setOnClickListener(
			new DebouncingOnClickListener() {
				@Override
				public void doClick(
					View view
				) {
					target.onViewClicked(view);
				}
			});
		target.rlRewardCountLayout = finder.castView((View) finder.findRequiredView(source, 2131691586, "field 'mRlRewardCountLayout'"), 2131691586, "field 'mRlRewardCountLayout'");
		target.tvReload = finder.castView((View) finder.findRequiredView(source, 2131690526, "field 'mTvReload'"), 2131690526, "field 'mTvReload'");
		target.llNoNetworkLayout = finder.castView((View) finder.findRequiredView(source, 2131690525, "field 'mLlNoNetworkLayout'"), 2131690525, "field 'mLlNoNetworkLayout'");
		buttonView = (View) finder.findRequiredView(source, 2131690523, "field 'mTvTips' and method 'onViewClicked'");
		target.tvTips = finder.castView(buttonView, 2131690523, "field 'mTvTips'");
		((View) buttonView).setOnClickListener(
			new DebouncingOnClickListener() {
				@Override
				public void doClick(
					View view
				) {
					target.onViewClicked(view);
				}
			});
		buttonView = (View) finder.findRequiredView(source, 2131690524, "field 'mTvRetry' and method 'onViewClicked'");
		target.tvRetry = finder.castView(buttonView, 2131690524, "field 'mTvRetry'");
		((View) buttonView).setOnClickListener(
			new DebouncingOnClickListener() {
				@Override
				public void doClick(
					View view
				) {
					target.onViewClicked(view);
				}
			});
		target.llErrorLayout = finder.castView((View) finder.findRequiredView(source, 2131690522, "field 'mLlErrorLayout'"), 2131690522, "field 'mLlErrorLayout'");
		buttonView = (View) finder.findRequiredView(source, 2131689736, "field 'mFabNewMoment' and method 'onViewClicked'");
		target.fabNewMoment = finder.castView(buttonView, 2131689736, "field 'mFabNewMoment'");
		((View) buttonView).setOnClickListener(
			new DebouncingOnClickListener() {
				@Override
				public void doClick(
					View view
				) {
					target.onViewClicked(view);
				}
			});
		target.rlTitleLayout = finder.castView((View) finder.findRequiredView(source, 2131689732, "field 'mRlTitleLayout'"), 2131689732, "field 'mRlTitleLayout'");
	}

	@Override 
	public void reset(T target) {
		// Clears every bound field. The delayed runnables in initViews check smartRefreshLayout
		// for null, which covers a call after this reset.
		target.ivTitleBarBack = null;
		target.tvTitleBarCenter = null;
		target.circleDetailRv = null;
		target.footerLayout = null;
		target.smartRefreshLayout = null;
		target.etInputNumber = null;
		target.btnConfirm = null;
		target.rlRewardCountLayout = null;
		target.tvReload = null;
		target.llNoNetworkLayout = null;
		target.tvTips = null;
		target.tvRetry = null;
		target.llErrorLayout = null;
		target.fabNewMoment = null;
		target.rlTitleLayout = null;
	}
}
