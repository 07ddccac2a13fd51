/*
 * Binds the subject fragment's title bar, loading, list, refresh and status views by id. It routes
 * the back, retry and reload buttons to the fragment's onViewClicked. inject runs from
 * onCreateView after inflation, and reset runs from onDestroyView.
 */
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
import com.garvomex.mengqu.R;
import com.garvomex.xrefreshview.XRefreshView;

/**
 * Implements the ButterKnife injector interface for this fragment type and its subclasses.
 */
public class SmallSubjectProductFragment$$ViewInjector<T extends SmallSubjectProductFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // The back view is looked up once and used for both the field and the click listener. That
        // is why its description names a field and a method.
        View backView = (View) finder.findRequiredView(source, R.id.ivTitleBarBack, "field 'ivTitleBarBack' and method 'onViewClicked'");
        target.titleBarBack = (ImageView) finder.castView(backView, R.id.ivTitleBarBack, "field 'ivTitleBarBack'");
        // Debounced like the other buttons. onViewClicked finishes the activity when it sees the
        // back button's id.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.titleBarCenter = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTitleBarCenter, "field 'tvTitleBarCenter'"), R.id.tvTitleBarCenter, "field 'tvTitleBarCenter'");
        // This view becomes the share button. The fragment hides it until data arrives and
        // attaches its own click listener.
        target.titleBarRight = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.titleBarRight, "field 'ivTitleBarRight'"), R.id.titleBarRight, "field 'ivTitleBarRight'");
        target.titleLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlTitleLayout, "field 'rlTitleLayout'"), R.id.rlTitleLayout, "field 'rlTitleLayout'");
        target.loadingView = (LottieAnimationView) finder.castView((View) finder.findRequiredView(source, R.id.loadingView_2, "field 'mLavLoadingView'"), R.id.loadingView_2, "field 'mLavLoadingView'");
        target.noNetworkLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.noNetworkLayout_2, "field 'mLlNoNetworkLayout'"), R.id.noNetworkLayout_2, "field 'mLlNoNetworkLayout'");
        target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView_17, "field 'mFragmentSubjectRv'"), R.id.recyclerView_17, "field 'mFragmentSubjectRv'");
        target.refreshView = (XRefreshView) finder.castView((View) finder.findRequiredView(source, R.id.refreshView_12, "field 'mFragmentSubjectXrv'"), R.id.refreshView_12, "field 'mFragmentSubjectXrv'");
        target.errorLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.errorLayout_2, "field 'mLlErrorLayout'"), R.id.errorLayout_2, "field 'mLlErrorLayout'");
        ((View) finder.findRequiredView(source, R.id.mTvReload, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.mTvRetry, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    /**
     * Nulls all nine bound fields; listeners stay on the detached views. The fragment's delayed
     * code checks these fields for null because of this.
     */
    @Override
    public void reset(T target) {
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
