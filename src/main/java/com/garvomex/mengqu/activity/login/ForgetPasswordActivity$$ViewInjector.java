/*
 * Binds the back icon, phone input and next button to the activity's fields when inject runs.
 * Clicks on the back icon and the next button both go to the activity's onViewClicked, which tells
 * them apart by view id. reset clears the three fields again.
 */
package com.garvomex.mengqu.activity.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;
import com.garvomex.mengqu.R;

public class ForgetPasswordActivity$$ViewInjector<T extends ForgetPasswordActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the inflated layout, and the
        // description string names the field in that error, so a layout that drops this view
        // breaks at inject time.
        view = finder.findRequiredView(source, R.id.ivBack, "field \'forgetPasswordActivityIvBack\' and method \'onViewClicked\'");
        target.ivBack = finder.castView(view, R.id.ivBack, "field \'forgetPasswordActivityIvBack\'");
        // DebouncingOnClickListener drops a second click that arrives right after the first, so a
        // fast double tap cannot open two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.phoneInput, "field \'forgetPasswordActivityEditText\'");
        target.phoneInput = finder.castView(view, R.id.phoneInput, "field \'forgetPasswordActivityEditText\'");
        view = finder.findRequiredView(source, R.id.nextButton, "field \'forgetPasswordActivityButtonTrue\' and method \'onViewClicked\'");
        target.nextButton = finder.castView(view, R.id.nextButton, "field \'forgetPasswordActivityButtonTrue\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void reset(T target) {
        // Nulling the references keeps the activity from holding detached views after reset.
        target.ivBack = null;
        target.phoneInput = null;
        target.nextButton = null;
    }
}
