/*
 * Binds SetPasswordActivity's widgets from its inflated layout by resource id, and sends clicks on
 * the submit button, the title-bar back image and the no-network layout to the activity's one
 * onViewClicked handler. inject must run after the layout is set, because every lookup is a
 * required one. reset later clears the same eight fields.
 */
package com.garvomex.mengqu.activity.my.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;
import com.garvomex.mengqu.R;

public class SetPasswordActivity$$ViewInjector<T extends SetPasswordActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception quoting the description string when the id is absent,
    // so every view looked up here must exist in activity_set_password.
    view = finder.findRequiredView(source, R.id.passwordEditText, "field 'mEtResetPassword'");
    target.passwordEditText = finder.castView(view, R.id.passwordEditText, "field 'mEtResetPassword'");
    view = finder.findRequiredView(source, R.id.confirmPasswordEditText, "field 'mEtResetConfirmPassword'");
    target.confirmPasswordEditText = finder.castView(view, R.id.confirmPasswordEditText, "field 'mEtResetConfirmPassword'");
    view = finder.findRequiredView(source, R.id.submitButton, "field 'mBtnResetPassword' and method 'onViewClicked'");
    target.submitButton = finder.castView(view, R.id.submitButton, "field 'mBtnResetPassword'");
    // DebouncingOnClickListener drops a further click that arrives before the first one has been
    // handled, so a quick double tap on submit does not run onViewClicked twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.ivTitleBarBack, "field 'titleBarImageView' and method 'onViewClicked'");
    target.backButton = finder.castView(view, R.id.ivTitleBarBack, "field 'titleBarImageView'");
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
    view = finder.findRequiredView(source, R.id.setPasswordLayout, "field 'mLlSetPasswordLayout'");
    target.setPasswordLayout = finder.castView(view, R.id.setPasswordLayout, "field 'mLlSetPasswordLayout'");
    // A tap on the no-network layout also reaches onViewClicked, which checks connectivity again
    // for that id.
    view = finder.findRequiredView(source, R.id.noNetworkLayout_2, "field 'mLlNoNetworkLayout' and method 'onViewClicked'");
    target.noNetworkLayout = finder.castView(view, R.id.noNetworkLayout_2, "field 'mLlNoNetworkLayout'");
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
   * Nulls each field that inject assigned, so the activity no longer refers to the views after it
   * is unbound.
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
