package com.garvomex.mengqu.fragment.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.airbnb.lottie.LottieAnimationView;
import com.garvomex.xrefreshview.XRefreshView;

/**
 * Binds the title bar, loading, list and state views by id. The back icon and both retry views
 * call onViewClicked.
 */
public class SmallSubjectProductFragment$$ViewInjector<T extends SmallSubjectProductFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // The back view is looked up once and used as both field and click target, so its
        // description names both.
        View backView = (View) finder.findRequiredView(source, 2131689733, "field 'ivTitleBarBack' and method 'onViewClicked'");
        target.titleBarBack = (ImageView) finder.castView(backView, 2131689733, "field 'ivTitleBarBack'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.titleBarCenter = (TextView) finder.castView((View) finder.findRequiredView(source, 2131689734, "field 'tvTitleBarCenter'"), 2131689734, "field 'tvTitleBarCenter'");
        // Bound only as a field. Its share click listener is set in initViews, not here.
        target.titleBarRight = (ImageView) finder.castView((View) finder.findRequiredView(source, 2131691655, "field 'ivTitleBarRight'"), 2131691655, "field 'ivTitleBarRight'");
        target.titleLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, 2131689732, "field 'rlTitleLayout'"), 2131689732, "field 'rlTitleLayout'");
        // Every lookup here is required. A layout without one of these ids throws during inject.
        target.loadingView = (LottieAnimationView) finder.castView((View) finder.findRequiredView(source, 2131689727, "field 'mLavLoadingView'"), 2131689727, "field 'mLavLoadingView'");
        target.noNetworkLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, 2131690525, "field 'mLlNoNetworkLayout'"), 2131690525, "field 'mLlNoNetworkLayout'");
        target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, 2131690655, "field 'mFragmentSubjectRv'"), 2131690655, "field 'mFragmentSubjectRv'");
        target.refreshView = (XRefreshView) finder.castView((View) finder.findRequiredView(source, 2131690654, "field 'mFragmentSubjectXrv'"), 2131690654, "field 'mFragmentSubjectXrv'");
        target.errorLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, 2131690522, "field 'mLlErrorLayout'"), 2131690522, "field 'mLlErrorLayout'");
        ((View) finder.findRequiredView(source, 2131690526, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        ((View) finder.findRequiredView(source, 2131690524, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void reset(T target) {
        // Clears the same nine fields inject set. Listeners stay attached to the views.
        target.titleBarBack = null;
        target.titleBarCenter = null;
        target.titleBarRight = null;
        target.titleLayout = null;
        target.loadingView = null;
        target.noNetworkLayout = null;
        target.recyclerView = null;
        target.refreshView = null;
        target.errorLayout = null;
    }
}
