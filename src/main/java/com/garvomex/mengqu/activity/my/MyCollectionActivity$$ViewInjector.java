package com.garvomex.mengqu.activity.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvomex.mengqu.view.UserDefineScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCollectionActivity$$ViewInjector<T extends MyCollectionActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when an id is missing, so each id
        // must be present in this activity's layout. collectRecycler is not bound here, because
        // the activity looks it up itself.
        view = (View) finder.findRequiredView(source, 2131690768, "field 'myCollectSmartRefreshLayout'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView(view, 2131690768, "field 'myCollectSmartRefreshLayout'");
        view = (View) finder.findRequiredView(source, 2131690769, "field 'myCollectionActivityUserDefineScrollView'");
        target.scrollView = (UserDefineScrollView) finder.castView(view, 2131690769, "field 'myCollectionActivityUserDefineScrollView'");
        view = (View) finder.findRequiredView(source, 2131690773, "field 'myCollectGuessYouLikeRv'");
        target.guessYouLikeRecycler = (RecyclerView) finder.castView(view, 2131690773, "field 'myCollectGuessYouLikeRv'");
        view = (View) finder.findRequiredView(source, 2131690771, "field 'myCollectionActivityNoCollection'");
        target.noCollectionLayout = (LinearLayout) finder.castView(view, 2131690771, "field 'myCollectionActivityNoCollection'");
        view = (View) finder.findRequiredView(source, 2131690774, "field 'myCollectActivityLoadingView'");
        target.loadingView = (ImageView) finder.castView(view, 2131690774, "field 'myCollectActivityLoadingView'");
        view = (View) finder.findRequiredView(source, 2131690772, "field 'guessYouLikeLinearLayout'");
        target.guessYouLikeLayout = (LinearLayout) finder.castView(view, 2131690772, "field 'guessYouLikeLinearLayout'");
        view = (View) finder.findRequiredView(source, 2131689733, "field 'titleBarImageView' and method 'onViewClicked'");
        target.titleBarBack = (ImageView) finder.castView(view, 2131689733, "field 'titleBarImageView'");
        // The listener is attached to the view just found, before view is reassigned.
        // onViewClicked tells this view and the no-network layout apart by id, so its cases must
        // name the ids bound here.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, 2131689734, "field 'titleBarCenterText'");
        target.titleBarCenter = (TextView) finder.castView(view, 2131689734, "field 'titleBarCenterText'");
        view = (View) finder.findRequiredView(source, 2131689732, "field 'rlTitleLayout'");
        target.titleLayout = (RelativeLayout) finder.castView(view, 2131689732, "field 'rlTitleLayout'");
        view = (View) finder.findRequiredView(source, 2131690525, "field 'mLlNoNetworkLayout' and method 'onViewClicked'");
        target.noNetworkLayout = (LinearLayout) finder.castView(view, 2131690525, "field 'mLlNoNetworkLayout'");
        // This routes to the same onViewClicked as the back button above.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void reset(T target) {
        // This undoes inject, so every field assigned there, ten in all, is nulled here.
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
