package com.garvomex.mengqu.activity.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds the views and click handlers of PasswordLoginActivity. Each id with a listener must match
 * a case in its onViewClicked.
 */
public class PasswordLoginActivity$$ViewInjector<T extends PasswordLoginActivity> implements ButterKnife.Injector<T>
{
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        // findRequiredView fails at inject time if the layout lacks this id, and names the field
        // in its message.
        view = finder.findRequiredView(source, 2131689934, "field 'passwordLoginActivityIvBack' and method 'onViewClicked'");
        target.backView = finder.castView(view, 2131689934, "field 'passwordLoginActivityIvBack'");
        // The debouncing listener ignores a repeat click that arrives before the previous one is
        // handled, so rapid taps do not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override public void doClick(View view)
            {
                target.onViewClicked(view);
            }
        });
        // Both input fields are only bound and get no click handler.
        target.phoneNumberInput = finder.castView((View) finder.findRequiredView(source, 2131689935, "field 'passwordLoginActivityEditTextPhoneNumber'"), 2131689935, "field 'passwordLoginActivityEditTextPhoneNumber'");
        target.passwordInput = finder.castView((View) finder.findRequiredView(source, 2131689936, "field 'passwordLoginActivityEditTextPassword'"), 2131689936, "field 'passwordLoginActivityEditTextPassword'");
        view = finder.findRequiredView(source, 2131689938, "field 'passwordLoginActivityButtonTrue' and method 'onViewClicked'");
        target.loginButton = finder.castView(view, 2131689938, "field 'passwordLoginActivityButtonTrue'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override public void doClick(View view)
            {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, 2131689939, "field 'passwordLoginActivityTextViewForgetPassword' and method 'onViewClicked'");
        target.forgetPasswordView = finder.castView(view, 2131689939, "field 'passwordLoginActivityTextViewForgetPassword'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override public void doClick(View view)
            {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, 2131689937, "field 'passwordLoginActivityImageViewEye' and method 'onViewClicked'");
        target.eyeToggleView = finder.castView(view, 2131689937, "field 'passwordLoginActivityImageViewEye'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override public void doClick(View view)
            {
                target.onViewClicked(view);
            }
        });
    }

    /**
     * Nulls every bound field, so the activity must not use them afterwards.
     */
    @Override public void reset(T target)
    {
        target.backView = null;
        target.phoneNumberInput = null;
        target.passwordInput = null;
        target.loginButton = null;
        target.forgetPasswordView = null;
        target.eyeToggleView = null;
    }
}
