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

public class NewMomentMyActivity$$ViewInjector<T extends NewMomentMyActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689733, "field 'mIvTitleBarBack' and method 'onViewClicked'");
    target.titleBarBackButton = finder.castView(view, 2131689733, "field 'mIvTitleBarBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.titleBarCenterText = finder.castView((View) finder.findRequiredView(source, 2131689734, "field 'mTvTitleBarCenter'"), 2131689734, "field 'mTvTitleBarCenter'");
    view = finder.findRequiredView(source, 2131690271, "field 'mTvTitleBarRight' and method 'onViewClicked'");
    target.titleBarRightText = finder.castView(view, 2131690271, "field 'mTvTitleBarRight'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.titleLayout = finder.castView((View) finder.findRequiredView(source, 2131689732, "field 'mRlTitleLayout'"), 2131689732, "field 'mRlTitleLayout'");
    target.selectPhotoRecycler = finder.castView((View) finder.findRequiredView(source, 2131689883, "field 'mSelectPhotoRv'"), 2131689883, "field 'mSelectPhotoRv'");
    target.contentEditText = finder.castView((View) finder.findRequiredView(source, 2131689882, "field 'mEtNewMomentContent'"), 2131689882, "field 'mEtNewMomentContent'");
    view = finder.findRequiredView(source, 2131689885, "field 'mTvAddRelativeProduct' and method 'onViewClicked'");
    target.addProductText = finder.castView(view, 2131689885, "field 'mTvAddRelativeProduct'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.newMomentFrame = finder.castView((View) finder.findRequiredView(source, 2131689878, "field 'mFrameNewMoment'"), 2131689878, "field 'mFrameNewMoment'");
    target.relativeProductRecycler = finder.castView((View) finder.findRequiredView(source, 2131689887, "field 'mRelativeProductRv'"), 2131689887, "field 'mRelativeProductRv'");
    target.momentTagLayout = finder.castView((View) finder.findRequiredView(source, 2131689884, "field 'mRlMomentTagLayout'"), 2131689884, "field 'mRlMomentTagLayout'");
    target.contentCountText = finder.castView((View) finder.findRequiredView(source, 2131691495, "field 'mTvMomentContentCount'"), 2131691495, "field 'mTvMomentContentCount'");
    target.headerImage = finder.castView((View) finder.findRequiredView(source, 2131689880, "field 'mIvHeaderImage'"), 2131689880, "field 'mIvHeaderImage'");
    target.deleteIcon = finder.castView((View) finder.findRequiredView(source, 2131689881, "field 'mIvDeleteIcon'"), 2131689881, "field 'mIvDeleteIcon'");
    target.headerImageLayout = finder.castView((View) finder.findRequiredView(source, 2131689879, "field 'mFrameHeaderImageLayout'"), 2131689879, "field 'mFrameHeaderImageLayout'");
    view = finder.findRequiredView(source, 2131691493, "field 'mIvAtContract' and method 'onViewClicked'");
    target.atContactIcon = finder.castView(view, 2131691493, "field 'mIvAtContract'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, 2131691494, "field 'mIvCircle' and method 'onViewClicked'");
    target.circleIcon = finder.castView(view, 2131691494, "field 'mIvCircle'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.momentContentLayout = finder.castView((View) finder.findRequiredView(source, 2131691492, "field 'mRlMomentContentLayout'"), 2131691492, "field 'mRlMomentContentLayout'");
  }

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
