/*
 * Binds the views of a SubjectProductFragment's inflated layout to its fields, and routes clicks
 * on the back button, reload text and retry text to its onViewClicked. inject looks each view up
 * by id in source through the finder, casts it to the field's type and assigns it. The text
 * argument only describes the binding in the finder's failure message, which ButterKnife raises
 * when a required view is missing or of the wrong type. reset undoes the field assignments and is
 * reached through ButterKnife.reset in the fragment's onDestroyView.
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

public class SubjectProductFragment$$ViewInjector<T extends SubjectProductFragment> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back button is kept in view because it is both stored in a field and given a click
    // listener.
    view = finder.findRequiredView(source, R.id.ivTitleBarBack, "field 'ivTitleBarBack' and method 'onViewClicked'");
    target.ivTitleBarBack = finder.castView(view, R.id.ivTitleBarBack, "field 'ivTitleBarBack'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a fast double tap finishes the activity or reloads only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The description strings can differ from the assigned field, as with loadingView and
    // 'mLavLoadingView'; they appear only in error text.
    target.tvTitleBarCenter = finder.castView(finder.findRequiredView(source, R.id.tvTitleBarCenter, "field 'tvTitleBarCenter'"), R.id.tvTitleBarCenter, "field 'tvTitleBarCenter'");
    target.ivTitleBarRight = finder.castView(finder.findRequiredView(source, R.id.titleBarRight, "field 'ivTitleBarRight'"), R.id.titleBarRight, "field 'ivTitleBarRight'");
    target.rlTitleLayout = finder.castView(finder.findRequiredView(source, R.id.rlTitleLayout, "field 'rlTitleLayout'"), R.id.rlTitleLayout, "field 'rlTitleLayout'");
    target.loadingView = finder.castView(finder.findRequiredView(source, R.id.loadingView_2, "field 'mLavLoadingView'"), R.id.loadingView_2, "field 'mLavLoadingView'");
    target.noNetworkLayout = finder.castView(finder.findRequiredView(source, R.id.noNetworkLayout_2, "field 'mLlNoNetworkLayout'"), R.id.noNetworkLayout_2, "field 'mLlNoNetworkLayout'");
    target.subjectRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerView_17, "field 'mFragmentSubjectRv'"), R.id.recyclerView_17, "field 'mFragmentSubjectRv'");
    target.subjectRefreshView = finder.castView(finder.findRequiredView(source, R.id.refreshView_12, "field 'mFragmentSubjectXrv'"), R.id.refreshView_12, "field 'mFragmentSubjectXrv'");
    target.errorLayout = finder.castView(finder.findRequiredView(source, R.id.errorLayout_2, "field 'mLlErrorLayout'"), R.id.errorLayout_2, "field 'mLlErrorLayout'");
    // Reload and retry are looked up only to attach listeners and are not stored, so reset has
    // nothing to clear for them; onViewClicked tells them apart by id.
    view = finder.findRequiredView(source, R.id.mTvReload, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.mTvRetry, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Nulls exactly the nine fields set in inject; the click listeners stay on the detached views.
   */
  @Override public void reset(T target) {
    target.ivTitleBarBack = null;
    target.tvTitleBarCenter = null;
    target.ivTitleBarRight = null;
    target.rlTitleLayout = null;
    target.loadingView = null;
    target.noNetworkLayout = null;
    target.subjectRecyclerView = null;
    target.subjectRefreshView = null;
    target.errorLayout = null;
  }
}
