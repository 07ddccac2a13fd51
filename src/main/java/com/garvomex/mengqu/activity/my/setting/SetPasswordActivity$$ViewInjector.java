package com.garvomex.mengqu.activity.my.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds the layout views to the fields of SetPasswordActivity and routes clicks on the submit
 * button, the back button and the no-network layout to onViewClicked.
 */
public class SetPasswordActivity$$ViewInjector<T extends SetPasswordActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when a view is absent, so every id used here must exist in
    // activity_set_password.
    view = finder.findRequiredView(source, 2131690824, "field 'mEtResetPassword'");
    target.passwordEditText = finder.castView(view, 2131690824, "field 'mEtResetPassword'");
    view = finder.findRequiredView(source, 2131690825, "field 'mEtResetConfirmPassword'");
    target.confirmPasswordEditText = finder.castView(view, 2131690825, "field 'mEtResetConfirmPassword'");
    view = finder.findRequiredView(source, 2131690826, "field 'mBtnResetPassword' and method 'onViewClicked'");
    target.submitButton = finder.castView(view, 2131690826, "field 'mBtnResetPassword'");
    // The debouncing listener ignores further clicks until it re-enables itself, so a fast double
    // tap submits the password once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, 2131689733, "field 'titleBarImageView' and method 'onViewClicked'");
    target.backButton = finder.castView(view, 2131689733, "field 'titleBarImageView'");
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
    view = finder.findRequiredView(source, 2131690823, "field 'mLlSetPasswordLayout'");
    target.setPasswordLayout = finder.castView(view, 2131690823, "field 'mLlSetPasswordLayout'");
    view = finder.findRequiredView(source, 2131690525, "field 'mLlNoNetworkLayout' and method 'onViewClicked'");
    target.noNetworkLayout = finder.castView(view, 2131690525, "field 'mLlNoNetworkLayout'");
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
    target.passwordEditText = null;
    target.confirmPasswordEditText = null;
    target.submitButton = null;
    target.backButton = null;
    target.titleText = null;
    target.titleLayout = null;
    target.setPasswordLayout = null;
    target.noNetworkLayout = null;
  }
}
