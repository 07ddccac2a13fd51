/*
 * Binds the activity's view fields to the views in its inflated layout and wires five of them to a
 * single click handler. inject finds each id through the finder, casts the view to the field's
 * type and stores it on the target. For the back icon, confirm button, tips text, retry text and
 * new-moment button it also sets a debouncing listener that forwards the tapped view to
 * onViewClicked, which tells them apart by id. reset writes null back into all fifteen fields that
 * inject filled. inject must run before the activity reads any of these fields.
 */
package com.garvomex.mengqu.activity.social.circle;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;
import com.garvomex.mengqu.R;

/**
 * The type bound lets the same injector bind a subclass of the activity.
 */
public class CircleDetailActivity$$ViewInjector<T extends CircleDetailActivity> implements ButterKnife.Injector<T> {

	@Override 
	public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
		// A single local is reused for each view that needs both a field and a listener, so the
		// listener goes on the very view that was stored.
		View buttonView;
		// findRequiredView throws when the id is absent from the source, and the quoted text names
		// the field and method in that error. castView then casts the view to the field's declared
		// type.
		buttonView = (View) finder.findRequiredView(source, R.id.ivTitleBarBack, "field 'mIvTitleBarBack' and method 'onViewClicked'");
		target.ivTitleBarBack = finder.castView(buttonView, R.id.ivTitleBarBack, "field 'mIvTitleBarBack'");
		// The debouncing listener ignores further clicks on debounced views until the main thread
		// has run the first one, so a fast double tap reaches onViewClicked once.
		buttonView.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override
				public void doClick(
					View view
				) {
					target.onViewClicked(view);
				}
			});
		target.tvTitleBarCenter = finder.castView((View) finder.findRequiredView(source, R.id.tvTitleBarCenter, "field 'mTvTitleBarCenter'"), R.id.tvTitleBarCenter, "field 'mTvTitleBarCenter'");
		target.circleDetailRv = finder.castView((View) finder.findRequiredView(source, R.id.circleDetailRv, "field 'mCircleDetailRv'"), R.id.circleDetailRv, "field 'mCircleDetailRv'");
		target.footerLayout = finder.castView((View) finder.findRequiredView(source, R.id.footerLayout, "field 'mFooterLayout'"), R.id.footerLayout, "field 'mFooterLayout'");
		target.smartRefreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout_2, "field 'mSmartRefreshLayout'"), R.id.refreshLayout_2, "field 'mSmartRefreshLayout'");
		target.etInputNumber = finder.castView((View) finder.findRequiredView(source, R.id.mEtInputNumber, "field 'mEtInputNumber'"), R.id.mEtInputNumber, "field 'mEtInputNumber'");
		buttonView = (View) finder.findRequiredView(source, R.id.mBtnConfirm, "field 'mBtnConfirm' and method 'onViewClicked'");
		target.btnConfirm = finder.castView(buttonView, R.id.mBtnConfirm, "field 'mBtnConfirm'");
		buttonView.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override
				public void doClick(
					View view
				) {
					target.onViewClicked(view);
				}
			});
		target.rlRewardCountLayout = finder.castView((View) finder.findRequiredView(source, R.id.rewardCountLayout, "field 'mRlRewardCountLayout'"), R.id.rewardCountLayout, "field 'mRlRewardCountLayout'");
		target.tvReload = finder.castView((View) finder.findRequiredView(source, R.id.mTvReload, "field 'mTvReload'"), R.id.mTvReload, "field 'mTvReload'");
		target.llNoNetworkLayout = finder.castView((View) finder.findRequiredView(source, R.id.noNetworkLayout_2, "field 'mLlNoNetworkLayout'"), R.id.noNetworkLayout_2, "field 'mLlNoNetworkLayout'");
		buttonView = (View) finder.findRequiredView(source, R.id.tipsText, "field 'mTvTips' and method 'onViewClicked'");
		target.tvTips = finder.castView(buttonView, R.id.tipsText, "field 'mTvTips'");
		buttonView.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override
				public void doClick(
					View view
				) {
					target.onViewClicked(view);
				}
			});
		buttonView = (View) finder.findRequiredView(source, R.id.mTvRetry, "field 'mTvRetry' and method 'onViewClicked'");
		target.tvRetry = finder.castView(buttonView, R.id.mTvRetry, "field 'mTvRetry'");
		buttonView.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override
				public void doClick(
					View view
				) {
					target.onViewClicked(view);
				}
			});
		target.llErrorLayout = finder.castView((View) finder.findRequiredView(source, R.id.errorLayout_2, "field 'mLlErrorLayout'"), R.id.errorLayout_2, "field 'mLlErrorLayout'");
		buttonView = (View) finder.findRequiredView(source, R.id.newMomentButton, "field 'mFabNewMoment' and method 'onViewClicked'");
		target.fabNewMoment = finder.castView(buttonView, R.id.newMomentButton, "field 'mFabNewMoment'");
		buttonView.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override
				public void doClick(
					View view
				) {
					target.onViewClicked(view);
				}
			});
		target.rlTitleLayout = finder.castView((View) finder.findRequiredView(source, R.id.rlTitleLayout, "field 'mRlTitleLayout'"), R.id.rlTitleLayout, "field 'mRlTitleLayout'");
	}

	@Override 
	public void reset(T target) {
		// After this runs the fields are null, so delayed work in the activity that touches them,
		// such as the refresh fallbacks, has to check for null first.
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
