/*
 * Binds FragmentHome's view fields to the views of its inflated layout and connects three of those
 * views to the fragment's click handler. inject looks up each view by id from the given source,
 * casts it to the field's type and stores it on the target. reset clears those same fields
 * afterwards. FragmentHome.onCreateView runs inject through ButterKnife.inject(this, rootView),
 * and onDestroyView runs reset through ButterKnife.reset, so the fields are non-null only between
 * those two calls.
 */
package com.garvomex.mengqu.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.view.ClearEditText;
import com.garvomex.mengqu.view.magicindicator.MagicIndicator;

public class FragmentHome$$ViewInjector<T extends FragmentHome> extends Object implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an error that includes the description string if the id is
        // missing from the layout. Injection therefore stops at this point instead of leaving a
        // null field behind.
        View view = (View)finder.findRequiredView(source, R.id.taskIcon, "field 'mIvTask' and method 'onViewClicked'");
        target.taskIcon = (ImageView)finder.castView(view, R.id.taskIcon, "field 'mIvTask'");
        // The debouncing listener ignores rapid repeat taps and then passes the tapped view to
        // onViewClicked. That one handler tells taskIcon, searchInput and msgIcon apart by their
        // ids.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            public void doClick(View clicked)
            {
                target.onViewClicked(clicked);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.searchInput, "field 'mCetHome' and method 'onViewClicked'");
        target.searchInput = ((ClearEditText)finder.castView(view, R.id.searchInput, "field 'mCetHome'"));
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            public void doClick(View clicked)
            {
                target.onViewClicked(clicked);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.msgIcon, "field 'mImgMsgHome' and method 'onViewClicked'");
        target.msgIcon = ((ImageView)finder.castView(view, R.id.msgIcon, "field 'mImgMsgHome'"));
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            public void doClick(View clicked)
            {
                target.onViewClicked(clicked);
            }
        });
        // These three views are only stored in fields and get no click listener. castView fails if
        // a view is not of the declared type.
        target.magicIndicator = ((MagicIndicator)finder.castView((View)finder.findRequiredView(source, R.id.magicIndicator, "field 'mMagicIndicator'"), R.id.magicIndicator, "field 'mMagicIndicator'"));
        target.viewPager = ((ViewPager)finder.castView((View)finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'"), R.id.viewPager, "field 'mViewPager'"));
        target.titleLayout = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.titleLayout_3, "field 'mLlTitleLayout'"), R.id.titleLayout_3, "field 'mLlTitleLayout'"));
    }

    /**
     * Clearing these references lets the destroyed view hierarchy be garbage-collected while the
     * fragment object itself stays alive.
     */
    public void reset(T target) {
        target.taskIcon = null;
        target.searchInput = null;
        target.msgIcon = null;
        target.magicIndicator = null;
        target.viewPager = null;
        target.titleLayout = null;
    }
}
