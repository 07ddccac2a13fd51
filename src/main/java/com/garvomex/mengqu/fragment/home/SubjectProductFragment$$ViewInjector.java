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
 * Binds each field to its view by resource id. The quoted text only names the field or method in
 * the error raised when a required view is missing.
 */
public class SubjectProductFragment$$ViewInjector<T extends SubjectProductFragment> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back button is both stored in a field and wired to onViewClicked.
    view = finder.findRequiredView(source, 2131689733, "field 'ivTitleBarBack' and method 'onViewClicked'");
    target.ivTitleBarBack = finder.castView(view, 2131689733, "field 'ivTitleBarBack'");
    // DebouncingOnClickListener drops rapid repeat taps, so one tap causes at most one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitleBarCenter = finder.castView(finder.findRequiredView(source, 2131689734, "field 'tvTitleBarCenter'"), 2131689734, "field 'tvTitleBarCenter'");
    target.ivTitleBarRight = finder.castView(finder.findRequiredView(source, 2131691655, "field 'ivTitleBarRight'"), 2131691655, "field 'ivTitleBarRight'");
    target.rlTitleLayout = finder.castView(finder.findRequiredView(source, 2131689732, "field 'rlTitleLayout'"), 2131689732, "field 'rlTitleLayout'");
    target.loadingView = finder.castView(finder.findRequiredView(source, 2131689727, "field 'mLavLoadingView'"), 2131689727, "field 'mLavLoadingView'");
    target.noNetworkLayout = finder.castView(finder.findRequiredView(source, 2131690525, "field 'mLlNoNetworkLayout'"), 2131690525, "field 'mLlNoNetworkLayout'");
    target.subjectRecyclerView = finder.castView(finder.findRequiredView(source, 2131690655, "field 'mFragmentSubjectRv'"), 2131690655, "field 'mFragmentSubjectRv'");
    target.subjectRefreshView = finder.castView(finder.findRequiredView(source, 2131690654, "field 'mFragmentSubjectXrv'"), 2131690654, "field 'mFragmentSubjectXrv'");
    target.errorLayout = finder.castView(finder.findRequiredView(source, 2131690522, "field 'mLlErrorLayout'"), 2131690522, "field 'mLlErrorLayout'");
    // These two views are wired only for clicks, with no field. onViewClicked ignores any id it
    // does not list.
    view = finder.findRequiredView(source, 2131690526, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, 2131690524, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears every field set in inject, so later callbacks in the fragment see null.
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
