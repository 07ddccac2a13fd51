/*
 * Binds RegisterActivity's back button, phone input and next button by resource id. inject finds
 * each required view in source and stores it in the target's field. The back and next views get a
 * DebouncingOnClickListener that forwards to target.onViewClicked; the phone input gets none.
 * reset clears the three fields that inject filled.
 */
package com.garvomex.mengqu.activity.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;
import com.garvomex.mengqu.R;

public class RegisterActivity$$ViewInjector<T extends RegisterActivity> implements ButterKnife.Injector<T>
{
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.backView_2, "field 'registerActivityIvBack' and method 'onViewClicked'");
        target.backView = finder.castView(view, R.id.backView_2, "field 'registerActivityIvBack'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override public void doClick(View view)
            {
                target.onViewClicked(view);
            }
        });
        // Binding only: the activity attaches its own text watcher to this input after inject
        // returns.
        target.phoneInput = finder.castView((View) finder.findRequiredView(source, R.id.phoneInput_2, "field 'registerActivityEditText'"), R.id.phoneInput_2, "field 'registerActivityEditText'");
        view = finder.findRequiredView(source, R.id.nextButton_2, "field 'registerActivityButtonTrue' and method 'onViewClicked'");
        target.nextButton = finder.castView(view, R.id.nextButton_2, "field 'registerActivityButtonTrue'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override public void doClick(View view)
            {
                target.onViewClicked(view);
            }
        });
    }

    @Override public void reset(T target)
    {
        target.backView = null;
        target.phoneInput = null;
        target.nextButton = null;
    }
}
