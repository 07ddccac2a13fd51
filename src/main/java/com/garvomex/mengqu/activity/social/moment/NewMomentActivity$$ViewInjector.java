/*
 * Binds the new-moment screen's views onto the activity's package-visible fields and wires click
 * handling for some of them. inject is called once, after the content view is set. For each layout
 * id it looks the view up in source through the Finder, casts it to the field's type and stores
 * it. For five of the views it also installs a click listener that forwards to the activity's
 * single onViewClicked. reset clears the same seventeen fields, so the activity stops holding view
 * references.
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
 * The type parameter accepts NewMomentActivity or a subclass of it, and gives this class direct
 * access to the activity's package-private view fields.
 */
public class NewMomentActivity$$ViewInjector<T extends com.garvomex.mengqu.activity.social.moment.NewMomentActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting this description string when the id is missing
    // from the layout, so every view bound here is mandatory. The m-prefixed names in the string
    // are only message text and need not match the real field names.
    view = finder.findRequiredView(source, R.id.ivTitleBarBack, "field 'mIvTitleBarBack' and method 'onViewClicked'");
    target.ivTitleBarBack = finder.castView(view, R.id.ivTitleBarBack, "field 'mIvTitleBarBack'");
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous click has been
    // handled. All five clickable views share onViewClicked, which switches on the view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    // Views without a click handler are bound in one expression: look up, cast, assign.
    target.tvTitleBarCenter = finder.castView((View) finder.findRequiredView(source, R.id.tvTitleBarCenter, "field 'mTvTitleBarCenter'"), R.id.tvTitleBarCenter, "field 'mTvTitleBarCenter'");
    view = finder.findRequiredView(source, R.id.tvTitleBarRight, "field 'mTvTitleBarRight' and method 'onViewClicked'");
    target.tvTitleBarRight = finder.castView(view, R.id.tvTitleBarRight, "field 'mTvTitleBarRight'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    target.rlTitleLayout = finder.castView((View) finder.findRequiredView(source, R.id.rlTitleLayout, "field 'mRlTitleLayout'"), R.id.rlTitleLayout, "field 'mRlTitleLayout'");
    target.selectPhotoRv = finder.castView((View) finder.findRequiredView(source, R.id.selectPhotoRecycler, "field 'mSelectPhotoRv'"), R.id.selectPhotoRecycler, "field 'mSelectPhotoRv'");
    target.etMomentContent = finder.castView((View) finder.findRequiredView(source, R.id.contentEditText, "field 'mEtNewMomentContent'"), R.id.contentEditText, "field 'mEtNewMomentContent'");
    view = finder.findRequiredView(source, R.id.mTvAddRelativeProduct, "field 'mTvAddRelativeProduct' and method 'onViewClicked'");
    target.tvAddRelativeProduct = finder.castView(view, R.id.mTvAddRelativeProduct, "field 'mTvAddRelativeProduct'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    target.frameMoment = finder.castView((View) finder.findRequiredView(source, R.id.newMomentFrame, "field 'mFrameNewMoment'"), R.id.newMomentFrame, "field 'mFrameNewMoment'");
    target.relativeProductRv = finder.castView((View) finder.findRequiredView(source, R.id.relativeProductRecycler, "field 'mRelativeProductRv'"), R.id.relativeProductRecycler, "field 'mRelativeProductRv'");
    target.rlMomentTagLayout = finder.castView((View) finder.findRequiredView(source, R.id.momentTagLayout, "field 'mRlMomentTagLayout'"), R.id.momentTagLayout, "field 'mRlMomentTagLayout'");
    target.tvContentCount = finder.castView((View) finder.findRequiredView(source, R.id.contentCountText, "field 'mTvMomentContentCount'"), R.id.contentCountText, "field 'mTvMomentContentCount'");
    target.ivHeaderImage = finder.castView((View) finder.findRequiredView(source, R.id.headerImage, "field 'mIvHeaderImage'"), R.id.headerImage, "field 'mIvHeaderImage'");
    target.ivDeleteIcon = finder.castView((View) finder.findRequiredView(source, R.id.deleteIcon, "field 'mIvDeleteIcon'"), R.id.deleteIcon, "field 'mIvDeleteIcon'");
    target.frameHeaderImageLayout = finder.castView((View) finder.findRequiredView(source, R.id.headerImageLayout, "field 'mFrameHeaderImageLayout'"), R.id.headerImageLayout, "field 'mFrameHeaderImageLayout'");
    view = finder.findRequiredView(source, R.id.mIvAtContract, "field 'mIvAtContract' and method 'onViewClicked'");
    target.ivAtContact = finder.castView(view, R.id.mIvAtContract, "field 'mIvAtContract'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.mIvCircle, "field 'mIvCircle' and method 'onViewClicked'");
    target.ivCircle = finder.castView(view, R.id.mIvCircle, "field 'mIvCircle'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    target.rlMomentContentLayout = finder.castView((View) finder.findRequiredView(source, R.id.momentContentLayout, "field 'mRlMomentContentLayout'"), R.id.momentContentLayout, "field 'mRlMomentContentLayout'");
  }

  /**
   * Sets to null every field that inject assigned. The click listeners stay attached to the views
   * themselves.
   */
  @Override public void reset(T target) {
    target.ivTitleBarBack = null;
    target.tvTitleBarCenter = null;
    target.tvTitleBarRight = null;
    target.rlTitleLayout = null;
    target.selectPhotoRv = null;
    target.etMomentContent = null;
    target.tvAddRelativeProduct = null;
    target.frameMoment = null;
    target.relativeProductRv = null;
    target.rlMomentTagLayout = null;
    target.tvContentCount = null;
    target.ivHeaderImage = null;
    target.ivDeleteIcon = null;
    target.frameHeaderImageLayout = null;
    target.ivAtContact = null;
    target.ivCircle = null;
    target.rlMomentContentLayout = null;
  }
}
