package com.garvomex.mengqu.activity.my.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds the settings views to the fields of SettingActivity. Clicks on back, message, new-message
 * notify, opinion back, about us, log out, help center and share app all go to onViewClicked,
 * which dispatches on the view id.
 */
public class SettingActivity$$ViewInjector<T extends SettingActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when a view is absent, so every id used here must exist in
    // activity_setting.
    view = finder.findRequiredView(source, 2131689733, "field 'titleBarImageView' and method 'onViewClicked'");
    target.backButton = finder.castView(view, 2131689733, "field 'titleBarImageView'");
    // The debouncing listener ignores further clicks until it re-enables itself, so a fast double
    // tap starts one action instead of two.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, 2131689734, "field 'titleBarCenterText'");
    target.titleText = finder.castView(view, 2131689734, "field 'titleBarCenterText'");
    view = finder.findRequiredView(source, 2131689732, "field 'rlTitleLayout'");
    target.titleLayout = finder.castView(view, 2131689732, "field 'rlTitleLayout'");
    view = finder.findRequiredView(source, 2131690827, "field 'settingActivityMyMessage' and method 'onViewClicked'");
    target.messageLayout = finder.castView(view, 2131690827, "field 'settingActivityMyMessage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, 2131690828, "field 'settingActivityNewMessageNotify' and method 'onViewClicked'");
    target.newMessageNotifyLayout = finder.castView(view, 2131690828, "field 'settingActivityNewMessageNotify'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, 2131690831, "field 'settingActivityOpinionBack' and method 'onViewClicked'");
    target.opinionBackLayout = finder.castView(view, 2131690831, "field 'settingActivityOpinionBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, 2131690833, "field 'settingActivityAboutUs' and method 'onViewClicked'");
    target.aboutUsLayout = finder.castView(view, 2131690833, "field 'settingActivityAboutUs'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, 2131690834, "field 'settingActivityLogOut' and method 'onViewClicked'");
    target.logOutText = finder.castView(view, 2131690834, "field 'settingActivityLogOut'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    // The cache size text is display only and gets no click listener. The title text and title
    // layout are handled the same way.
    view = finder.findRequiredView(source, 2131690832, "field 'mTvCacheSize'");
    target.cacheSizeText = finder.castView(view, 2131690832, "field 'mTvCacheSize'");
    view = finder.findRequiredView(source, 2131690829, "field 'settingActivityHelpcenter' and method 'onViewClicked'");
    target.helpCenterLayout = finder.castView(view, 2131690829, "field 'settingActivityHelpcenter'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, 2131690830, "field 'settingActivityShareapp' and method 'onViewClicked'");
    target.shareAppLayout = finder.castView(view, 2131690830, "field 'settingActivityShareapp'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
  }

  /**
   * Drops every view reference. The fields are null afterwards and must not be used until inject
   * runs again.
   */
  @Override public void reset(T target) {
    target.backButton = null;
    target.titleText = null;
    target.titleLayout = null;
    target.messageLayout = null;
    target.newMessageNotifyLayout = null;
    target.opinionBackLayout = null;
    target.aboutUsLayout = null;
    target.logOutText = null;
    target.cacheSizeText = null;
    target.helpCenterLayout = null;
    target.shareAppLayout = null;
  }
}
