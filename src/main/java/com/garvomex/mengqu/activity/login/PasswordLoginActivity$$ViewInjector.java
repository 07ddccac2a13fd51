/*
 * Binds PasswordLoginActivity's views by resource id and sends their clicks to it. inject looks up
 * each required view in source and casts it into the matching target field. The back, login,
 * forget-password and eye-toggle views also get a DebouncingOnClickListener that forwards to
 * target.onViewClicked, so the one switch in the activity handles all four. The two text inputs
 * get no listener. reset clears every field that inject filled.
 */
package com.garvomex.mengqu.activity.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;
import com.garvomex.mengqu.R;

public class PasswordLoginActivity$$ViewInjector<T extends PasswordLoginActivity> implements ButterKnife.Injector<T>
{
    /**
     * Must run before the activity touches any of these fields; the fields stay null until it
     * does.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        // The description string is what ButterKnife reports if the id is missing from the layout
        // or has the wrong view type, so it names both the field and the click method.
        view = finder.findRequiredView(source, R.id.backView, "field 'passwordLoginActivityIvBack' and method 'onViewClicked'");
        target.backView = finder.castView(view, R.id.backView, "field 'passwordLoginActivityIvBack'");
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so a double tap on login does not start two logins.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override public void doClick(View view)
            {
                target.onViewClicked(view);
            }
        });
        // Only the field is bound here; the activity attaches its own text watcher to this input.
        target.phoneNumberInput = finder.castView((View) finder.findRequiredView(source, R.id.phoneNumberInput, "field 'passwordLoginActivityEditTextPhoneNumber'"), R.id.phoneNumberInput, "field 'passwordLoginActivityEditTextPhoneNumber'");
        target.passwordInput = finder.castView((View) finder.findRequiredView(source, R.id.passwordInput, "field 'passwordLoginActivityEditTextPassword'"), R.id.passwordInput, "field 'passwordLoginActivityEditTextPassword'");
        view = finder.findRequiredView(source, R.id.loginButton, "field 'passwordLoginActivityButtonTrue' and method 'onViewClicked'");
        target.loginButton = finder.castView(view, R.id.loginButton, "field 'passwordLoginActivityButtonTrue'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override public void doClick(View view)
            {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.forgetPasswordView, "field 'passwordLoginActivityTextViewForgetPassword' and method 'onViewClicked'");
        target.forgetPasswordView = finder.castView(view, R.id.forgetPasswordView, "field 'passwordLoginActivityTextViewForgetPassword'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override public void doClick(View view)
            {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.eyeToggleView, "field 'passwordLoginActivityImageViewEye' and method 'onViewClicked'");
        target.eyeToggleView = finder.castView(view, R.id.eyeToggleView, "field 'passwordLoginActivityImageViewEye'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override public void doClick(View view)
            {
                target.onViewClicked(view);
            }
        });
    }

    /**
     * Nulls the same six fields inject assigned, so the activity no longer holds the views.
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
