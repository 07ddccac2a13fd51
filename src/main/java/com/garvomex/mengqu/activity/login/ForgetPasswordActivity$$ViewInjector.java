package com.garvomex.mengqu.activity.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ForgetPasswordActivity$$ViewInjector<T extends ForgetPasswordActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description if the layout lacks this view.
        view = finder.findRequiredView(source, 2131689783, "field \'forgetPasswordActivityIvBack\' and method \'onViewClicked\'");
        target.ivBack = finder.castView(view, 2131689783, "field \'forgetPasswordActivityIvBack\'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both clickable views share onViewClicked, which branches on the view id.
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, 2131689784, "field \'forgetPasswordActivityEditText\'");
        target.phoneInput = finder.castView(view, 2131689784, "field \'forgetPasswordActivityEditText\'");
        view = finder.findRequiredView(source, 2131689785, "field \'forgetPasswordActivityButtonTrue\' and method \'onViewClicked\'");
        target.nextButton = finder.castView(view, 2131689785, "field \'forgetPasswordActivityButtonTrue\'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void reset(T target) {
        // Drops the bound views so the target no longer holds them.
        target.ivBack = null;
        target.phoneInput = null;
        target.nextButton = null;
    }
}
