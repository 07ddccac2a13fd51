/*
 * Binds AllSubjectActivity's back arrow, title text, title layout and fragment container from its
 * layout, and routes back-arrow taps to onBackClicked; reset nulls the same four fields. inject
 * has to run after the content view is set, because every lookup here is a required find that
 * fails when the id is absent.
 */
package com.garvomex.mengqu.activity.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvomex.mengqu.R;

public class AllSubjectActivity$$ViewInjector<T extends AllSubjectActivity> implements ButterKnife.Injector<T> {
  /**
   * source is where the views are searched for, here the activity itself; the text passed with
   * each id only labels the field in the error raised when that view is missing.
   */
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_title_bar_back, "field 'mIvTitleBarBack' and method 'onViewClicked'");
    target.ivTitleBarBack = finder.castView(view, R.id.iv_title_bar_back, "field 'mIvTitleBarBack'");
    // The debouncing listener ignores rapid repeat taps, so a double tap on the arrow reaches
    // finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    target.tvTitleBarCenter = finder.castView((View) finder.findRequiredView(source, R.id.tv_title_bar_center, "field 'mTvTitleBarCenter'"), R.id.tv_title_bar_center, "field 'mTvTitleBarCenter'");
    target.rlTitleLayout = finder.castView((View) finder.findRequiredView(source, R.id.rl_title_layout, "field 'mRlTitleLayout'"), R.id.rl_title_layout, "field 'mRlTitleLayout'");
    target.frameAllSubject = finder.castView((View) finder.findRequiredView(source, R.id.frame_all_subject, "field 'mFrameAllSubject'"), R.id.frame_all_subject, "field 'mFrameAllSubject'");
  }

  /**
   * Drops every view reference the activity holds, so nothing bound here outlives an unbind.
   */
  public void reset(T target) {
    target.ivTitleBarBack = null;
    target.tvTitleBarCenter = null;
    target.rlTitleLayout = null;
    target.frameAllSubject = null;
  }
}
