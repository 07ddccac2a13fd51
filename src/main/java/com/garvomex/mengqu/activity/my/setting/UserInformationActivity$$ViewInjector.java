package com.garvomex.mengqu.activity.my.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds the view fields of UserInformationActivity and routes clicks on the bound views to
 * onViewClicked, which tells them apart by view id. The fields cannot be private, because this
 * class assigns them directly.
 */
public class UserInformationActivity$$ViewInjector<T extends com.garvomex.mengqu.activity.my.setting.UserInformationActivity> implements ButterKnife.Injector<T> {

  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the view is absent. The quoted text only appears in that error
    // message, so its names may differ from the field assigned on the next line. The same number
    // must be passed to castView.
    view = finder.findRequiredView(source, 2131689733, "field 'titleBarImageView' and method 'onViewClicked'");
    target.titleBarImageView = finder.castView(view, 2131689733, "field 'titleBarImageView'");
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, 2131690271, "field 'titleBarRightText' and method 'onViewClicked'");
    target.titleBarRightText = finder.castView(view, 2131690271, "field 'titleBarRightText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, 2131689734, "field 'titleBarCenterText'");
    target.titleBarCenterText = finder.castView(view, 2131689734, "field 'titleBarCenterText'");
    view = finder.findRequiredView(source, 2131689732, "field 'rlTitleLayout'");
    target.titleBarLayout = finder.castView(view, 2131689732, "field 'rlTitleLayout'");
    view = finder.findRequiredView(source, 2131690892, "field 'updateMessageImage'");
    target.avatarImage = finder.castView(view, 2131690892, "field 'updateMessageImage'");
    view = finder.findRequiredView(source, 2131690893, "field 'updateMessageID' and method 'onViewClicked'");
    target.userIdText = finder.castView(view, 2131690893, "field 'updateMessageID'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, 2131690894, "field 'updateMessagePhone' and method 'onViewClicked'");
    target.usernameText = finder.castView(view, 2131690894, "field 'updateMessagePhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, 2131690895, "field 'updateMessageNickName' and method 'onViewClicked'");
    target.nicknameEdit = finder.castView(view, 2131690895, "field 'updateMessageNickName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, 2131690896, "field 'updateMessageXexNv' and method 'onViewClicked'");
    target.femaleSexLayout = finder.castView(view, 2131690896, "field 'updateMessageXexNv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, 2131690898, "field 'updateMessageXexNan' and method 'onViewClicked'");
    target.maleSexLayout = finder.castView(view, 2131690898, "field 'updateMessageXexNan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, 2131690900, "field 'updateMessageBirthday' and method 'onViewClicked'");
    target.birthdayText = finder.castView(view, 2131690900, "field 'updateMessageBirthday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, 2131690897, "field 'nvsex'");
    target.femaleSexImage = finder.castView(view, 2131690897, "field 'nvsex'");
    view = finder.findRequiredView(source, 2131690899, "field 'nansex'");
    target.maleSexImage = finder.castView(view, 2131690899, "field 'nansex'");
    view = finder.findRequiredView(source, 2131690890, "field 'mLlPersonalCenterLayout'");
    target.personalCenterLayout = finder.castView(view, 2131690890, "field 'mLlPersonalCenterLayout'");
    view = finder.findRequiredView(source, 2131690525, "field 'mLlNoNetworkLayout' and method 'onViewClicked'");
    target.noNetworkLayout = finder.castView(view, 2131690525, "field 'mLlNoNetworkLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, 2131690889, "field 'updateUserInformationActivity'");
    target.userInformationLayout = finder.castView(view, 2131690889, "field 'updateUserInformationActivity'");
    // This view gets only a click listener; no field keeps it.
    view = finder.findRequiredView(source, 2131690891, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void reset(T target) {
    // Clears every field assigned in inject; the click listeners set there are not removed.
    target.titleBarImageView = null;
    target.titleBarRightText = null;
    target.titleBarCenterText = null;
    target.titleBarLayout = null;
    target.avatarImage = null;
    target.userIdText = null;
    target.usernameText = null;
    target.nicknameEdit = null;
    target.femaleSexLayout = null;
    target.maleSexLayout = null;
    target.birthdayText = null;
    target.femaleSexImage = null;
    target.maleSexImage = null;
    target.personalCenterLayout = null;
    target.noNetworkLayout = null;
    target.userInformationLayout = null;
  }
}
