/*
 * Binds the settings screen's title bar, its row layouts, the log-out text and the cache-size text
 * to SettingActivity's fields. Clicks on the eight clickable views go to onViewClicked, which
 * tells them apart by view id. The lookups are required ones, so inject needs the activity's
 * layout to be set already. reset later nulls the eleven fields it assigned.
 */
package com.garvomex.mengqu.activity.my.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;
import com.garvomex.mengqu.R;

public class SettingActivity$$ViewInjector<T extends SettingActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The third argument is only a description quoted in the exception thrown when the id is
    // missing. It need not match the name of the field being assigned.
    view = finder.findRequiredView(source, R.id.ivTitleBarBack, "field 'titleBarImageView' and method 'onViewClicked'");
    target.backButton = finder.castView(view, R.id.ivTitleBarBack, "field 'titleBarImageView'");
    // Every listener forwards to the same handler and is a DebouncingOnClickListener, so a second
    // tap that arrives before the first click has been handled is dropped.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.tvTitleBarCenter, "field 'titleBarCenterText'");
    target.titleText = finder.castView(view, R.id.tvTitleBarCenter, "field 'titleBarCenterText'");
    view = finder.findRequiredView(source, R.id.rlTitleLayout, "field 'rlTitleLayout'");
    target.titleLayout = finder.castView(view, R.id.rlTitleLayout, "field 'rlTitleLayout'");
    view = finder.findRequiredView(source, R.id.messageLayout, "field 'settingActivityMyMessage' and method 'onViewClicked'");
    target.messageLayout = finder.castView(view, R.id.messageLayout, "field 'settingActivityMyMessage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.newMessageNotifyLayout, "field 'settingActivityNewMessageNotify' and method 'onViewClicked'");
    // The field accountSettingLayout holds the view whose id is newMessageNotifyLayout.
    // onViewClicked switches on that id, not on the field, and opens AccountSettingActivity for
    // it.
    target.accountSettingLayout = finder.castView(view, R.id.newMessageNotifyLayout, "field 'settingActivityNewMessageNotify'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.opinionBackLayout, "field 'settingActivityOpinionBack' and method 'onViewClicked'");
    // In the same way, clearCacheLayout holds the opinionBackLayout view, and that id is the case
    // that clears the cache.
    target.clearCacheLayout = finder.castView(view, R.id.opinionBackLayout, "field 'settingActivityOpinionBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.aboutUsLayout, "field 'settingActivityAboutUs' and method 'onViewClicked'");
    target.aboutUsLayout = finder.castView(view, R.id.aboutUsLayout, "field 'settingActivityAboutUs'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.logOutText, "field 'settingActivityLogOut' and method 'onViewClicked'");
    // The log-out text is clickable too. Its label, and what a click on it does, depend on whether
    // a user is logged in.
    target.logOutText = finder.castView(view, R.id.logOutText, "field 'settingActivityLogOut'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.cacheSizeText, "field 'mTvCacheSize'");
    // The cache-size text gets no listener. Only updateCacheSize writes to it.
    target.cacheSizeText = finder.castView(view, R.id.cacheSizeText, "field 'mTvCacheSize'");
    view = finder.findRequiredView(source, R.id.helpCenterLayout, "field 'settingActivityHelpcenter' and method 'onViewClicked'");
    target.helpCenterLayout = finder.castView(view, R.id.helpCenterLayout, "field 'settingActivityHelpcenter'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.shareAppLayout, "field 'settingActivityShareapp' and method 'onViewClicked'");
    // The share row's view is also the anchor used when the share popup is shown.
    target.shareAppLayout = finder.castView(view, R.id.shareAppLayout, "field 'settingActivityShareapp'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
  }

  @Override public void reset(T target) {
    target.backButton = null;
    target.titleText = null;
    target.titleLayout = null;
    target.messageLayout = null;
    target.accountSettingLayout = null;
    target.clearCacheLayout = null;
    target.aboutUsLayout = null;
    target.logOutText = null;
    target.cacheSizeText = null;
    target.helpCenterLayout = null;
    target.shareAppLayout = null;
  }
}
