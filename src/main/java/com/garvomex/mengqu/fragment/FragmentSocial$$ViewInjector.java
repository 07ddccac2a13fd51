/*
 * Binds four views of the social fragment's layout to its fields and sends clicks on the task and
 * search icons to the fragment's onViewClicked. ButterKnife.inject calls inject after the layout
 * is inflated and before the fields are used. ButterKnife.reset calls reset when the view is
 * destroyed, which nulls the same four fields.
 */
package com.garvomex.mengqu.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.view.magicindicator.MagicIndicator;

public class FragmentSocial$$ViewInjector<T extends com.garvomex.mengqu.fragment.FragmentSocial> implements ButterKnife.Injector<T> {

    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is missing from the layout; the quoted text only names
        // the field or method in that error message.
        view = (View) finder.findRequiredView(source, R.id.ivUserTask, "field 'mIvUserTask' and method 'onViewClicked'");
        target.ivUserTask = (ImageView) finder.castView(view, R.id.ivUserTask, "field 'mIvUserTask'");
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still
        // pending, so a double tap opens one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.ivSocialSearch, "field 'mIvSocialSearch' and method 'onViewClicked'");
        target.ivSocialSearch = (ImageView) finder.castView(view, R.id.ivSocialSearch, "field 'mIvSocialSearch'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.magicIndicator, "field 'mMagicIndicator'");
        target.magicIndicator = (MagicIndicator) finder.castView(view, R.id.magicIndicator, "field 'mMagicIndicator'");

        view = (View) finder.findRequiredView(source, R.id.titleLayout_3, "field 'mLlTitleLayout'");
        target.llTitleLayout = (LinearLayout) finder.castView(view, R.id.titleLayout_3, "field 'mLlTitleLayout'");
    }

    /**
     * Only the fields are cleared; the click listeners stay on the views, which are discarded with
     * the destroyed layout.
     */
    public void reset(T target) {
        target.ivUserTask = null;
        target.ivSocialSearch = null;
        target.magicIndicator = null;
        target.llTitleLayout = null;
    }
}
