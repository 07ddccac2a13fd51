/*
 * Connects CircleFragment's view fields to the views in its inflated layout and sends taps on four
 * of them to onViewClicked; reset clears the same fields again. inject runs through
 * ButterKnife.inject in onCreateView and reset through ButterKnife.reset in onDestroyView, so the
 * fields hold views only between those two calls. Every lookup is a required one: a missing id or
 * a view of the wrong class makes inject fail instead of leaving a null field.
 */
package com.garvomex.mengqu.fragment.social.moment;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvomex.mengqu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class CircleFragment$$ViewInjector<T extends CircleFragment> implements ButterKnife.Injector<T> {
  /**
   * One local view is reused. Each step finds a view by id and casts it into a field. For
   * clickable ids, the listener goes on that same view before view is reassigned. The quoted
   * strings are only text for the error message. The field actually written is the one on the left
   * of each assignment, whatever name the string gives.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.smart_refresh_header_layout, "field 'mHeaderLayout'");
    target.headerLayout = (ClassicsHeader) finder.castView(view, R.id.smart_refresh_header_layout, "field 'mHeaderLayout'");
    view = (View) finder.findRequiredView(source, R.id.fragment_circle_rv, "field 'mFragmentCircleRv'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.fragment_circle_rv, "field 'mFragmentCircleRv'");
    view = (View) finder.findRequiredView(source, R.id.smart_refresh_footer_layout, "field 'mFooterLayout'");
    target.footerLayout = (ClassicsFooter) finder.castView(view, R.id.smart_refresh_footer_layout, "field 'mFooterLayout'");
    view = (View) finder.findRequiredView(source, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.et_input_number, "field 'mEtInputNumber'");
    target.inputNumber = (EditText) finder.castView(view, R.id.et_input_number, "field 'mEtInputNumber'");
    view = (View) finder.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onViewClicked'");
    target.confirmButton = (Button) finder.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'");
    // DebouncingOnClickListener ignores further clicks until its posted re-enable has run on the
    // main thread, so a burst of taps reaches onViewClicked once. All four listeners call that
    // same method, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_reward_count_layout, "field 'mRlRewardCountLayout'");
    target.rewardCountLayout = (RelativeLayout) finder.castView(view, R.id.rl_reward_count_layout, "field 'mRlRewardCountLayout'");
    // Reload and retry share one branch in onViewClicked, so both re-check the network and reload
    // page 0.
    view = (View) finder.findRequiredView(source, R.id.tv_reload, "field 'mTvReload' and method 'onViewClicked'");
    target.reloadText = (TextView) finder.castView(view, R.id.tv_reload, "field 'mTvReload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_no_network_layout, "field 'mLlNoNetworkLayout'");
    target.noNetworkLayout = (LinearLayout) finder.castView(view, R.id.ll_no_network_layout, "field 'mLlNoNetworkLayout'");
    view = (View) finder.findRequiredView(source, R.id.tv_tips, "field 'mTvTips'");
    target.tipsText = (TextView) finder.castView(view, R.id.tv_tips, "field 'mTvTips'");
    view = (View) finder.findRequiredView(source, R.id.tv_retry, "field 'mTvRetry' and method 'onViewClicked'");
    target.retryText = (TextView) finder.castView(view, R.id.tv_retry, "field 'mTvRetry'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_error_layout, "field 'mLlErrorLayout'");
    target.errorLayout = (LinearLayout) finder.castView(view, R.id.ll_error_layout, "field 'mLlErrorLayout'");
    view = (View) finder.findRequiredView(source, R.id.new_moment_button, "field 'mNewMomentButton' and method 'onViewClicked'");
    target.newMomentButton = (FloatingActionButton) finder.castView(view, R.id.new_moment_button, "field 'mNewMomentButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Sets every field filled by inject to null. CircleFragment calls this in onDestroyView(), and
   * its delayed runnables check refreshLayout for null because of it.
   */
  @Override public void reset(T target) {
    // A field added to inject needs a matching line here, or the fragment keeps a view from the
    // destroyed hierarchy after onDestroyView.
    target.headerLayout = null;
    target.recyclerView = null;
    target.footerLayout = null;
    target.refreshLayout = null;
    target.inputNumber = null;
    target.confirmButton = null;
    target.rewardCountLayout = null;
    target.reloadText = null;
    target.noNetworkLayout = null;
    target.tipsText = null;
    target.retryText = null;
    target.errorLayout = null;
    target.newMomentButton = null;
  }
}
