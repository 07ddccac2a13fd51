/*
 * Binds the repost screen's views to the fields of a RepostMomentActivity with ButterKnife. inject
 * looks up each view by its resource id in source, casts it to the field's type and stores it on
 * the target. For five of these views it also installs a click listener that forwards to
 * target.onViewClicked. reset clears the same thirteen fields so the activity no longer holds its
 * views.
 */
package com.garvomex.mengqu.activity.social.moment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvomex.mengqu.R;

/**
 * The type bound T lets inject and reset write the activity's package-private view fields
 * directly, which is why those fields in RepostMomentActivity have no private modifier.
 */
public class RepostMomentActivity$$ViewInjector<T extends RepostMomentActivity>
	implements ButterKnife.Injector<T>
{
	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		// findRequiredView fails when the id is absent from the inflated layout, so every id bound
		// here must exist in the layout the activity sets before calling ButterKnife.inject; the
		// string is only used to describe the failure.
		View ivTitleBarBack = (View) finder.findRequiredView(source, R.id.iv_title_bar_back, "field 'mIvTitleBarBack' and method 'onViewClicked'");
		target.backIcon = (ImageView)finder.castView(ivTitleBarBack, R.id.iv_title_bar_back,
			"field 'mIvTitleBarBack'");
		// Every clickable view shares one handler, target.onViewClicked, which tells them apart by
		// view id; the debouncing listener collapses rapid repeated taps into one call.
		ivTitleBarBack.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		View tvTitleBarCenter = (View) finder.findRequiredView(source, R.id.tv_title_bar_center, "field 'mTvTitleBarCenter'");
		target.titleCenterText = (TextView)finder.castView(tvTitleBarCenter, R.id.tv_title_bar_center,
			"field 'mTvTitleBarCenter'");
		View tvTitleBarRight = (View) finder.findRequiredView(source, R.id.tv_title_bar_right, "field 'mTvTitleBarRight' and method 'onViewClicked'");
		target.rightActionText = (TextView)finder.castView(tvTitleBarRight, R.id.tv_title_bar_right,
			"field 'mTvTitleBarRight'");
		tvTitleBarRight.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		View rlTitleLayout = (View) finder.findRequiredView(source, R.id.rl_title_layout, "field 'mRlTitleLayout'");
		target.titleLayout = (RelativeLayout)finder.castView(rlTitleLayout, R.id.rl_title_layout,
			"field 'mRlTitleLayout'");
		View etRepostContent = (View) finder.findRequiredView(source, R.id.et_repost_content, "field 'mEtRepostContent'");
		target.contentEdit = (EditText)finder.castView(etRepostContent, R.id.et_repost_content,
			"field 'mEtRepostContent'");
		View ivUgcImage = (View) finder.findRequiredView(source, R.id.iv_ugc_image, "field 'mIvUgcImage'");
		target.ugcImage = (ImageView)finder.castView(ivUgcImage, R.id.iv_ugc_image,
			"field 'mIvUgcImage'");
		View tvUgcUserName = (View) finder.findRequiredView(source, R.id.tv_ugc_user_name, "field 'mTvUgcUserName' and method 'onViewClicked'");
		target.ugcUserNameText = (TextView)finder.castView(tvUgcUserName, R.id.tv_ugc_user_name,
			"field 'mTvUgcUserName'");
		tvUgcUserName.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		View tvUgcContent = (View) finder.findRequiredView(source, R.id.tv_ugc_content, "field 'mTvUgcContent'");
		target.ugcContentText = (TextView)finder.castView(tvUgcContent, R.id.tv_ugc_content,
			"field 'mTvUgcContent'");
		View llRootView = (View) finder.findRequiredView(source, R.id.ll_root_view, "field 'mLlRootView'");
		target.rootLayout = (LinearLayout)finder.castView(llRootView, R.id.ll_root_view,
			"field 'mLlRootView'");
		View ivAtContract = (View) finder.findRequiredView(source, R.id.iv_at_contract, "field 'mIvAtContract' and method 'onViewClicked'");
		target.atContactIcon = (ImageView)finder.castView(ivAtContract, R.id.iv_at_contract,
			"field 'mIvAtContract'");
		ivAtContract.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		View ivCircle = (View) finder.findRequiredView(source, R.id.iv_circle, "field 'mIvCircle' and method 'onViewClicked'");
		target.circleIcon = (ImageView)finder.castView(ivCircle, R.id.iv_circle,
			"field 'mIvCircle'");
		ivCircle.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		View tvMomentContentCount = (View) finder.findRequiredView(source, R.id.tv_moment_content_count, "field 'mTvMomentContentCount'");
		target.contentCountText = (TextView)finder.castView(tvMomentContentCount, R.id.tv_moment_content_count,
			"field 'mTvMomentContentCount'");
		View rlMomentContentLayout = (View) finder.findRequiredView(source, R.id.rl_moment_content_layout, "field 'mRlMomentContentLayout'");
		target.contentLayout = (RelativeLayout)finder.castView(rlMomentContentLayout, R.id.rl_moment_content_layout,
			"field 'mRlMomentContentLayout'");
	}

	/**
	 * Nulls each field that inject assigned; after this call any use of these fields on the target
	 * throws NullPointerException until inject runs again.
	 */
	@Override
	public void reset(T target) {
		target.backIcon = null;
		target.titleCenterText = null;
		target.rightActionText = null;
		target.titleLayout = null;
		target.contentEdit = null;
		target.ugcImage = null;
		target.ugcUserNameText = null;
		target.ugcContentText = null;
		target.rootLayout = null;
		target.atContactIcon = null;
		target.circleIcon = null;
		target.contentCountText = null;
		target.contentLayout = null;
	}
}
