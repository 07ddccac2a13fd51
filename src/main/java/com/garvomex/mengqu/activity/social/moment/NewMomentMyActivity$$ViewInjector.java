/*
 * Binds NewMomentMyActivity's layout views to its fields and sends their clicks to its
 * onViewClicked method. inject looks up each view by resource id in the given source, casts it to
 * the field's type and stores it on the target. Five of the views (back button, right title text,
 * add-product text, at-contact icon and circle icon) also get a debounced click listener that
 * passes the clicked view to target.onViewClicked, which then dispatches by view id. reset sets
 * the same seventeen fields back to null.
 */
package com.garvomex.mengqu.activity.social.moment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;
import com.garvomex.mengqu.R;

/**
 * Typed on the activity class so that inject and reset can write the target's package-visible view
 * fields directly.
 */
public class NewMomentMyActivity$$ViewInjector<T extends NewMomentMyActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup fails when its id is missing, and the failure message includes the description
   * string. A required view therefore has to exist in the layout that is inflated before inject
   * runs.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The shared view variable keeps the looked-up view so the same instance can receive both the
    // field cast and the click listener.
    view = finder.findRequiredView(source, R.id.ivTitleBarBack, "field 'mIvTitleBarBack' and method 'onViewClicked'");
    target.titleBarBackButton = finder.castView(view, R.id.ivTitleBarBack, "field 'mIvTitleBarBack'");
    // The debouncing listener suppresses rapid repeat clicks. Without it, a double tap could run
    // onViewClicked twice, for example starting a second publish.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Views that have only a field and no click handler are looked up and cast in a single
    // expression.
    target.titleBarCenterText = finder.castView((View) finder.findRequiredView(source, R.id.tvTitleBarCenter, "field 'mTvTitleBarCenter'"), R.id.tvTitleBarCenter, "field 'mTvTitleBarCenter'");
    view = finder.findRequiredView(source, R.id.tvTitleBarRight, "field 'mTvTitleBarRight' and method 'onViewClicked'");
    target.titleBarRightText = finder.castView(view, R.id.tvTitleBarRight, "field 'mTvTitleBarRight'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.titleLayout = finder.castView((View) finder.findRequiredView(source, R.id.rlTitleLayout, "field 'mRlTitleLayout'"), R.id.rlTitleLayout, "field 'mRlTitleLayout'");
    target.selectPhotoRecycler = finder.castView((View) finder.findRequiredView(source, R.id.selectPhotoRecycler, "field 'mSelectPhotoRv'"), R.id.selectPhotoRecycler, "field 'mSelectPhotoRv'");
    target.contentEditText = finder.castView((View) finder.findRequiredView(source, R.id.contentEditText, "field 'mEtNewMomentContent'"), R.id.contentEditText, "field 'mEtNewMomentContent'");
    view = finder.findRequiredView(source, R.id.mTvAddRelativeProduct, "field 'mTvAddRelativeProduct' and method 'onViewClicked'");
    target.addProductText = finder.castView(view, R.id.mTvAddRelativeProduct, "field 'mTvAddRelativeProduct'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.newMomentFrame = finder.castView((View) finder.findRequiredView(source, R.id.newMomentFrame, "field 'mFrameNewMoment'"), R.id.newMomentFrame, "field 'mFrameNewMoment'");
    target.relativeProductRecycler = finder.castView((View) finder.findRequiredView(source, R.id.relativeProductRecycler, "field 'mRelativeProductRv'"), R.id.relativeProductRecycler, "field 'mRelativeProductRv'");
    target.momentTagLayout = finder.castView((View) finder.findRequiredView(source, R.id.momentTagLayout, "field 'mRlMomentTagLayout'"), R.id.momentTagLayout, "field 'mRlMomentTagLayout'");
    target.contentCountText = finder.castView((View) finder.findRequiredView(source, R.id.contentCountText, "field 'mTvMomentContentCount'"), R.id.contentCountText, "field 'mTvMomentContentCount'");
    target.headerImage = finder.castView((View) finder.findRequiredView(source, R.id.headerImage, "field 'mIvHeaderImage'"), R.id.headerImage, "field 'mIvHeaderImage'");
    target.deleteIcon = finder.castView((View) finder.findRequiredView(source, R.id.deleteIcon, "field 'mIvDeleteIcon'"), R.id.deleteIcon, "field 'mIvDeleteIcon'");
    target.headerImageLayout = finder.castView((View) finder.findRequiredView(source, R.id.headerImageLayout, "field 'mFrameHeaderImageLayout'"), R.id.headerImageLayout, "field 'mFrameHeaderImageLayout'");
    view = finder.findRequiredView(source, R.id.mIvAtContract, "field 'mIvAtContract' and method 'onViewClicked'");
    target.atContactIcon = finder.castView(view, R.id.mIvAtContract, "field 'mIvAtContract'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mIvCircle, "field 'mIvCircle' and method 'onViewClicked'");
    target.circleIcon = finder.castView(view, R.id.mIvCircle, "field 'mIvCircle'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.momentContentLayout = finder.castView((View) finder.findRequiredView(source, R.id.momentContentLayout, "field 'mRlMomentContentLayout'"), R.id.momentContentLayout, "field 'mRlMomentContentLayout'");
  }

  /**
   * Clears exactly the fields that inject assigned, so the activity no longer keeps references to
   * views after unbinding.
   */
  @Override public void reset(T target) {
    target.titleBarBackButton = null;
    target.titleBarCenterText = null;
    target.titleBarRightText = null;
    target.titleLayout = null;
    target.selectPhotoRecycler = null;
    target.contentEditText = null;
    target.addProductText = null;
    target.newMomentFrame = null;
    target.relativeProductRecycler = null;
    target.momentTagLayout = null;
    target.contentCountText = null;
    target.headerImage = null;
    target.deleteIcon = null;
    target.headerImageLayout = null;
    target.atContactIcon = null;
    target.circleIcon = null;
    target.momentContentLayout = null;
  }
}
