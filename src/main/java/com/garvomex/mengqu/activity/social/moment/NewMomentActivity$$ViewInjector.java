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

public class NewMomentActivity$$ViewInjector<T extends com.garvomex.mengqu.activity.social.moment.NewMomentActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689733, "field 'mIvTitleBarBack' and method 'onViewClicked'");
    target.ivTitleBarBack = finder.castView(view, 2131689733, "field 'mIvTitleBarBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    target.tvTitleBarCenter = finder.castView((View) finder.findRequiredView(source, 2131689734, "field 'mTvTitleBarCenter'"), 2131689734, "field 'mTvTitleBarCenter'");
    view = finder.findRequiredView(source, 2131690271, "field 'mTvTitleBarRight' and method 'onViewClicked'");
    target.tvTitleBarRight = finder.castView(view, 2131690271, "field 'mTvTitleBarRight'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    target.rlTitleLayout = finder.castView((View) finder.findRequiredView(source, 2131689732, "field 'mRlTitleLayout'"), 2131689732, "field 'mRlTitleLayout'");
    target.selectPhotoRv = finder.castView((View) finder.findRequiredView(source, 2131689883, "field 'mSelectPhotoRv'"), 2131689883, "field 'mSelectPhotoRv'");
    target.etMomentContent = finder.castView((View) finder.findRequiredView(source, 2131689882, "field 'mEtNewMomentContent'"), 2131689882, "field 'mEtNewMomentContent'");
    view = finder.findRequiredView(source, 2131689885, "field 'mTvAddRelativeProduct' and method 'onViewClicked'");
    target.tvAddRelativeProduct = finder.castView(view, 2131689885, "field 'mTvAddRelativeProduct'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    target.frameMoment = finder.castView((View) finder.findRequiredView(source, 2131689878, "field 'mFrameNewMoment'"), 2131689878, "field 'mFrameNewMoment'");
    target.relativeProductRv = finder.castView((View) finder.findRequiredView(source, 2131689887, "field 'mRelativeProductRv'"), 2131689887, "field 'mRelativeProductRv'");
    target.rlMomentTagLayout = finder.castView((View) finder.findRequiredView(source, 2131689884, "field 'mRlMomentTagLayout'"), 2131689884, "field 'mRlMomentTagLayout'");
    target.tvContentCount = finder.castView((View) finder.findRequiredView(source, 2131691495, "field 'mTvMomentContentCount'"), 2131691495, "field 'mTvMomentContentCount'");
    target.ivHeaderImage = finder.castView((View) finder.findRequiredView(source, 2131689880, "field 'mIvHeaderImage'"), 2131689880, "field 'mIvHeaderImage'");
    target.ivDeleteIcon = finder.castView((View) finder.findRequiredView(source, 2131689881, "field 'mIvDeleteIcon'"), 2131689881, "field 'mIvDeleteIcon'");
    target.frameHeaderImageLayout = finder.castView((View) finder.findRequiredView(source, 2131689879, "field 'mFrameHeaderImageLayout'"), 2131689879, "field 'mFrameHeaderImageLayout'");
    view = finder.findRequiredView(source, 2131691493, "field 'mIvAtContract' and method 'onViewClicked'");
    target.ivAtContact = finder.castView(view, 2131691493, "field 'mIvAtContract'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, 2131691494, "field 'mIvCircle' and method 'onViewClicked'");
    target.ivCircle = finder.castView(view, 2131691494, "field 'mIvCircle'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    target.rlMomentContentLayout = finder.castView((View) finder.findRequiredView(source, 2131691492, "field 'mRlMomentContentLayout'"), 2131691492, "field 'mRlMomentContentLayout'");
  }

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
