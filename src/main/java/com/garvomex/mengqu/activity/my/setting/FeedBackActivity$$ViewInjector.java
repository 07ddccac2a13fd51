package com.garvomex.mengqu.activity.my.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class FeedBackActivity$$ViewInjector<T extends FeedBackActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.edtFeedback = (EditText) finder.castView((View) finder.findRequiredView(source, 2131690955, "field 'edtextYijian'"), 2131690955, "field 'edtextYijian'");
    view = (View) finder.findRequiredView(source, 2131689733, "field 'ivTitlebarBack' and method 'onViewClicked'");
    target.ivTitlebarBack = (ImageView) finder.castView(view, 2131689733, "field 'ivTitlebarBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitlebarCenter = (TextView) finder.castView((View) finder.findRequiredView(source, 2131689734, "field 'tvTitlebarCenter'"), 2131689734, "field 'tvTitlebarCenter'");
    target.tvTitlebarRight = (TextView) finder.castView((View) finder.findRequiredView(source, 2131690271, "field 'tvTitlebarRight'"), 2131690271, "field 'tvTitlebarRight'");
    target.rlTitleLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, 2131689732, "field 'rlTitileLayout'"), 2131689732, "field 'rlTitileLayout'");
    target.feedBackLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, 2131690954, "field 'feedBackActivity'"), 2131690954, "field 'feedBackActivity'");
    view = (View) finder.findRequiredView(source, 2131690956, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.btnSubmit = (Button) finder.castView(view, 2131690956, "field 'mBtnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void reset(T target) {
    target.edtFeedback = null;
    target.ivTitlebarBack = null;
    target.tvTitlebarCenter = null;
    target.tvTitlebarRight = null;
    target.rlTitleLayout = null;
    target.feedBackLayout = null;
    target.btnSubmit = null;
  }
}
