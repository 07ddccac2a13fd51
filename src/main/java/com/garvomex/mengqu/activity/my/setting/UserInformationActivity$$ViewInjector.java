/*
 * Binds the views of UserInformationActivity's layout to its fields and wires the clickable ones
 * to its single onViewClicked handler. inject looks up each id in the source, casts it to the
 * field's type and assigns it, so it can only run once the layout is in place. reset later clears
 * the same fields. Every click listener forwards to the same method, which tells the views apart
 * by their id.
 */
package com.garvomex.mengqu.activity.my.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;
import com.garvomex.mengqu.R;

/**
 * Typed on the activity or a subclass, so the generic target gives direct access to the
 * package-private fields it fills.
 */
public class UserInformationActivity$$ViewInjector<T extends com.garvomex.mengqu.activity.my.setting.UserInformationActivity> implements ButterKnife.Injector<T> {

  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup. Each listener is attached to that view right after its
    // field is set, before the variable moves on to the next id.
    View view;
    // findRequiredView fails when the id is missing from the source, and the quoted text only
    // describes the binding in that failure. castView likewise fails if the view is not of the
    // field's type.
    view = finder.findRequiredView(source, R.id.ivTitleBarBack, "field 'titleBarImageView' and method 'onViewClicked'");
    target.titleBarImageView = finder.castView(view, R.id.ivTitleBarBack, "field 'titleBarImageView'");
    // The debounce guard is shared among these listeners. A second tap on any bound view that
    // lands before the first has been dispatched is ignored, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvTitleBarRight, "field 'titleBarRightText' and method 'onViewClicked'");
    target.titleBarRightText = finder.castView(view, R.id.tvTitleBarRight, "field 'titleBarRightText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title text, title layout and avatar image are bound as fields only and get no listener.
    view = finder.findRequiredView(source, R.id.tvTitleBarCenter, "field 'titleBarCenterText'");
    target.titleBarCenterText = finder.castView(view, R.id.tvTitleBarCenter, "field 'titleBarCenterText'");
    view = finder.findRequiredView(source, R.id.rlTitleLayout, "field 'rlTitleLayout'");
    target.titleBarLayout = finder.castView(view, R.id.rlTitleLayout, "field 'rlTitleLayout'");
    view = finder.findRequiredView(source, R.id.avatarImage, "field 'updateMessageImage'");
    target.avatarImage = finder.castView(view, R.id.avatarImage, "field 'updateMessageImage'");
    view = finder.findRequiredView(source, R.id.userIdText, "field 'updateMessageID' and method 'onViewClicked'");
    target.userIdText = finder.castView(view, R.id.userIdText, "field 'updateMessageID'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.usernameText, "field 'updateMessagePhone' and method 'onViewClicked'");
    target.usernameText = finder.castView(view, R.id.usernameText, "field 'updateMessagePhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nicknameEdit, "field 'updateMessageNickName' and method 'onViewClicked'");
    target.nicknameEdit = finder.castView(view, R.id.nicknameEdit, "field 'updateMessageNickName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.femaleSexLayout, "field 'updateMessageXexNv' and method 'onViewClicked'");
    target.femaleSexLayout = finder.castView(view, R.id.femaleSexLayout, "field 'updateMessageXexNv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.maleSexLayout, "field 'updateMessageXexNan' and method 'onViewClicked'");
    target.maleSexLayout = finder.castView(view, R.id.maleSexLayout, "field 'updateMessageXexNan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.birthdayText, "field 'updateMessageBirthday' and method 'onViewClicked'");
    target.birthdayText = finder.castView(view, R.id.birthdayText, "field 'updateMessageBirthday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two sex icons get no listener. Taps land on the surrounding sex layouts bound above, and
    // onViewClicked swaps these icons' backgrounds.
    view = finder.findRequiredView(source, R.id.femaleSexImage, "field 'nvsex'");
    target.femaleSexImage = finder.castView(view, R.id.femaleSexImage, "field 'nvsex'");
    view = finder.findRequiredView(source, R.id.maleSexImage, "field 'nansex'");
    target.maleSexImage = finder.castView(view, R.id.maleSexImage, "field 'nansex'");
    view = finder.findRequiredView(source, R.id.personalCenterLayout, "field 'mLlPersonalCenterLayout'");
    target.personalCenterLayout = finder.castView(view, R.id.personalCenterLayout, "field 'mLlPersonalCenterLayout'");
    // Clicking this layout lets the user retry; onViewClicked calls loadUserInfo again for this
    // id.
    view = finder.findRequiredView(source, R.id.noNetworkLayout_2, "field 'mLlNoNetworkLayout' and method 'onViewClicked'");
    target.noNetworkLayout = finder.castView(view, R.id.noNetworkLayout_2, "field 'mLlNoNetworkLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.userInformationLayout, "field 'updateUserInformationActivity'");
    target.userInformationLayout = finder.castView(view, R.id.userInformationLayout, "field 'updateUserInformationActivity'");
    // This id is bound to the click handler only, with no field, so reset has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.onViewClicked_3, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void reset(T target) {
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
