/*
 * Binds NewcomerPreferenceActivity's views by resource id once its layout is set. inject looks up
 * each view through the finder, casts it and writes it into the activity's package-private fields.
 * It also routes clicks on three views to the activity's onViewClicked through debouncing
 * listeners. reset sets the stored fields back to null but leaves the listeners on the views.
 * Every lookup is required, so inject has to run after setContentView, as the activity's onCreate
 * does.
 */
package com.garvomex.mengqu.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.airbnb.lottie.LottieAnimationView;
import com.garvomex.mengqu.R;
import com.garvomex.xrefreshview.XRefreshView;

/**
 * Generic over T so a subclass of the activity can use the same bindings. It writes the target's
 * fields directly, which works only because they have package access and this class is in the same
 * package.
 */
public class NewcomerPreferenceActivity$$ViewInjector<T extends NewcomerPreferenceActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // The back button is both a stored field and a click source, so the looked-up view is kept
        // in a local and used again for the listener. The quoted text only describes the binding
        // in the error raised when the view is missing.
        View view = (View) finder.findRequiredView(source, R.id.ivTitleBarBack, "field 'mIvTitleBarBack' and method 'onViewClicked'");
        target.titleBarBack = (ImageView) finder.castView(view, R.id.ivTitleBarBack, "field 'mIvTitleBarBack'");
        // DebouncingOnClickListener ignores a click that comes right after another one, so a quick
        // double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.titleBarCenter = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTitleBarCenter, "field 'mTvTitleBarCenter'"), R.id.tvTitleBarCenter, "field 'mTvTitleBarCenter'");
        target.titleLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlTitleLayout, "field 'mRlTitleLayout'"), R.id.rlTitleLayout, "field 'mRlTitleLayout'");
        target.newcomerXRefreshView = (XRefreshView) finder.castView((View) finder.findRequiredView(source, R.id.newcomerXRefreshView, "field 'mNewcomerPreferenceXrv'"), R.id.newcomerXRefreshView, "field 'mNewcomerPreferenceXrv'");
        target.newcomerRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.newcomerRecyclerView, "field 'mNewcomerPreferenceRv'"), R.id.newcomerRecyclerView, "field 'mNewcomerPreferenceRv'");
        target.noNetworkLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.noNetworkLayout_2, "field 'mLlNoNetworkLayout'"), R.id.noNetworkLayout_2, "field 'mLlNoNetworkLayout'");
        target.loadingView = (LottieAnimationView) finder.castView((View) finder.findRequiredView(source, R.id.loadingView_2, "field 'mLavLoadingView'"), R.id.loadingView_2, "field 'mLavLoadingView'");
        target.errorLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.errorLayout_2, "field 'mLlErrorLayout'"), R.id.errorLayout_2, "field 'mLlErrorLayout'");
        // Reload and retry are never stored; only their clicks are bound. Both go to
        // onViewClicked, which tells them apart by id. The same local variable is reassigned for
        // each view.
        view = (View) finder.findRequiredView(source, R.id.mTvReload, "method 'onViewClicked'");
        DebouncingOnClickListener listener = new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        };
        view.setOnClickListener(listener);
        view = (View) finder.findRequiredView(source, R.id.mTvRetry, "method 'onViewClicked'");
        listener = new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        };
        view.setOnClickListener(listener);
    }

    @Override
    public void reset(T target) {
        // Clears only the eight view fields; the three click listeners set in inject stay
        // attached.
        target.titleBarBack = null;
        target.titleBarCenter = null;
        target.titleLayout = null;
        target.newcomerXRefreshView = null;
        target.newcomerRecyclerView = null;
        target.noNetworkLayout = null;
        target.loadingView = null;
        target.errorLayout = null;
    }
}
