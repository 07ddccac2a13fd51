/*
 * Binds the feedback page's views to a FeedBackActivity. inject finds each of the seven views by
 * id in source, casts it to its field's type and stores it on the target. Clicks on the title-bar
 * back icon and the submit button are routed to the target's onViewClicked. reset nulls the same
 * seven fields, so the target drops its view references until inject runs again.
 */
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
import com.garvomex.mengqu.R;

public class FeedBackActivity$$ViewInjector<T extends FeedBackActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails with an error naming the quoted field when the layout lacks the
    // id, instead of leaving the field null.
    target.edtFeedback = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edtFeedback, "field 'edtextYijian'"), R.id.edtFeedback, "field 'edtextYijian'");
    view = (View) finder.findRequiredView(source, R.id.ivTitleBarBack, "field 'ivTitlebarBack' and method 'onViewClicked'");
    target.ivTitlebarBack = (ImageView) finder.castView(view, R.id.ivTitleBarBack, "field 'ivTitlebarBack'");
    // Debouncing drops a repeat tap that arrives before the previous click is handled. Both
    // listeners call the same onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitlebarCenter = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTitleBarCenter, "field 'tvTitlebarCenter'"), R.id.tvTitleBarCenter, "field 'tvTitlebarCenter'");
    target.tvTitlebarRight = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTitleBarRight, "field 'tvTitlebarRight'"), R.id.tvTitleBarRight, "field 'tvTitlebarRight'");
    target.rlTitleLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlTitleLayout, "field 'rlTitileLayout'"), R.id.rlTitleLayout, "field 'rlTitileLayout'");
    target.feedBackLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.feedBackLayout, "field 'feedBackActivity'"), R.id.feedBackLayout, "field 'feedBackActivity'");
    view = (View) finder.findRequiredView(source, R.id.btnSubmit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.btnSubmit = (Button) finder.castView(view, R.id.btnSubmit, "field 'mBtnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void reset(T target) {
    // After reset the target no longer references its views, and using them before another inject
    // throws NullPointerException.
    target.edtFeedback = null;
    target.ivTitlebarBack = null;
    target.tvTitlebarCenter = null;
    target.tvTitlebarRight = null;
    target.rlTitleLayout = null;
    target.feedBackLayout = null;
    target.btnSubmit = null;
  }
}
