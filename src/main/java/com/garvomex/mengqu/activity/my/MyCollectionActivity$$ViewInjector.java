/*
 * Binds ten widgets of the MyCollectionActivity layout into that activity's fields. These are the
 * refresh container, the scroll view, the recommendation list and its wrapper, the
 * empty-collection layout, the loading image, the three title-bar views and the no-network layout.
 * Only the back arrow and the no-network layout get click listeners, and both lead to
 * onViewClicked. The collection list itself is not bound here; the activity looks it up on its
 * own. reset nulls the same ten fields.
 */
package com.garvomex.mengqu.activity.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.view.UserDefineScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCollectionActivity$$ViewInjector<T extends MyCollectionActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup overwrites this local, so every setOnClickListener applies to the view
        // fetched immediately before it.
        View view;
        // findRequiredView throws with the quoted description when the id is missing, and castView
        // throws when the view is not a SmartRefreshLayout. A layout lacking any of these views
        // fails in inject rather than later.
        view = (View) finder.findRequiredView(source, R.id.refreshLayout_6, "field 'myCollectSmartRefreshLayout'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout_6, "field 'myCollectSmartRefreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.scrollView_2, "field 'myCollectionActivityUserDefineScrollView'");
        // The scroll view has the project's own UserDefineScrollView type, so the layout must
        // declare that class for this cast to pass.
        target.scrollView = (UserDefineScrollView) finder.castView(view, R.id.scrollView_2, "field 'myCollectionActivityUserDefineScrollView'");
        view = (View) finder.findRequiredView(source, R.id.guessYouLikeRecycler, "field 'myCollectGuessYouLikeRv'");
        target.guessYouLikeRecycler = (RecyclerView) finder.castView(view, R.id.guessYouLikeRecycler, "field 'myCollectGuessYouLikeRv'");
        view = (View) finder.findRequiredView(source, R.id.noCollectionLayout, "field 'myCollectionActivityNoCollection'");
        target.noCollectionLayout = (LinearLayout) finder.castView(view, R.id.noCollectionLayout, "field 'myCollectionActivityNoCollection'");
        view = (View) finder.findRequiredView(source, R.id.loadingView_5, "field 'myCollectActivityLoadingView'");
        target.loadingView = (ImageView) finder.castView(view, R.id.loadingView_5, "field 'myCollectActivityLoadingView'");
        view = (View) finder.findRequiredView(source, R.id.guessYouLikeLayout, "field 'guessYouLikeLinearLayout'");
        target.guessYouLikeLayout = (LinearLayout) finder.castView(view, R.id.guessYouLikeLayout, "field 'guessYouLikeLinearLayout'");
        view = (View) finder.findRequiredView(source, R.id.ivTitleBarBack, "field 'titleBarImageView' and method 'onViewClicked'");
        target.titleBarBack = (ImageView) finder.castView(view, R.id.ivTitleBarBack, "field 'titleBarImageView'");
        // The debouncing listener ignores taps until it re-enables itself, so a double tap on back
        // calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // target is final so the listener can capture it; onViewClicked switches on the
                // view id to tell back from retry.
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tvTitleBarCenter, "field 'titleBarCenterText'");
        target.titleBarCenter = (TextView) finder.castView(view, R.id.tvTitleBarCenter, "field 'titleBarCenterText'");
        view = (View) finder.findRequiredView(source, R.id.rlTitleLayout, "field 'rlTitleLayout'");
        target.titleLayout = (RelativeLayout) finder.castView(view, R.id.rlTitleLayout, "field 'rlTitleLayout'");
        // The no-network layout is also the retry button, so it is both stored and given a
        // listener.
        view = (View) finder.findRequiredView(source, R.id.noNetworkLayout_2, "field 'mLlNoNetworkLayout' and method 'onViewClicked'");
        target.noNetworkLayout = (LinearLayout) finder.castView(view, R.id.noNetworkLayout_2, "field 'mLlNoNetworkLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Nulls all ten bound fields; listeners attached in inject stay on their views.
     */
    @Override
    public void reset(T target) {
        target.refreshLayout = null;
        target.scrollView = null;
        target.guessYouLikeRecycler = null;
        target.noCollectionLayout = null;
        target.loadingView = null;
        target.guessYouLikeLayout = null;
        target.titleBarBack = null;
        target.titleBarCenter = null;
        target.titleLayout = null;
        target.noNetworkLayout = null;
    }
}
