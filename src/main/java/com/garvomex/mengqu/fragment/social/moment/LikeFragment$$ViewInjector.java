/*
 * Binds the views of the like-feed layout to fields of a LikeFragment and wires five of them to
 * its click handler. inject looks up each view by id in source, casts it to the field's type and
 * stores it on the target. The clickable views get a debouncing listener that forwards the clicked
 * view to target.onViewClicked, which tells them apart by id. reset later nulls every field that
 * inject set, so inject must run before the fields are read and reset after the views are gone.
 */
package com.garvomex.mengqu.fragment.social.moment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvomex.mengqu.R;

/**
 * The type bound T extends LikeFragment lets the same injector serve any subclass of the fragment,
 * since only the inherited fields and onViewClicked are touched.
 */
public class LikeFragment$$ViewInjector<T extends LikeFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not found in source, with the quoted text in the
    // message, so a layout missing any of these ids fails here at injection rather than later on a
    // null field.
    view = finder.findRequiredView(source, R.id.header_layout, "field 'mHeaderLayout'");
    target.headerLayout = finder.castView(view, R.id.header_layout, "field 'mHeaderLayout'");
    view = finder.findRequiredView(source, R.id.fragment_like_rv, "field 'mFragmentLikeRv'");
    target.rvLike = finder.castView(view, R.id.fragment_like_rv, "field 'mFragmentLikeRv'");
    view = finder.findRequiredView(source, R.id.footer_layout, "field 'mFooterLayout'");
    target.footerLayout = finder.castView(view, R.id.footer_layout, "field 'mFooterLayout'");
    view = finder.findRequiredView(source, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'");
    target.smartRefreshLayout = finder.castView(view, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'");
    view = finder.findRequiredView(source, R.id.et_input_number, "field 'mEtInputNumber'");
    target.etInputNumber = finder.castView(view, R.id.et_input_number, "field 'mEtInputNumber'");
    // This description names both the field and the handler because this view is also given a
    // click listener below.
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onViewClicked'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'");
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // fast double tap calls onViewClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // All five listeners call the same method with the clicked view; the fragment switches
          // on view.getId() to pick the action.
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_reward_count_layout, "field 'mRlRewardCountLayout'");
    target.rlRewardCountLayout = finder.castView(view, R.id.rl_reward_count_layout, "field 'mRlRewardCountLayout'");
    view = finder.findRequiredView(source, R.id.tv_reload, "field 'mTvReload' and method 'onViewClicked'");
    target.tvReload = finder.castView(view, R.id.tv_reload, "field 'mTvReload'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_no_network_layout, "field 'mLlNoNetworkLayout'");
    target.llNoNetworkLayout = finder.castView(view, R.id.ll_no_network_layout, "field 'mLlNoNetworkLayout'");
    view = finder.findRequiredView(source, R.id.tv_retry, "field 'mTvRetry' and method 'onViewClicked'");
    target.tvRetry = finder.castView(view, R.id.tv_retry, "field 'mTvRetry'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_error_layout, "field 'mLlErrorLayout'");
    target.llErrorLayout = finder.castView(view, R.id.ll_error_layout, "field 'mLlErrorLayout'");
    view = finder.findRequiredView(source, R.id.btn_go_to_mall, "field 'mBtnGoToMall' and method 'onViewClicked'");
    target.btnGoToMall = finder.castView(view, R.id.btn_go_to_mall, "field 'mBtnGoToMall'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_no_like_data_layout, "field 'mLlNoLikeDataLayout'");
    target.llNoLikeDataLayout = finder.castView(view, R.id.ll_no_like_data_layout, "field 'mLlNoLikeDataLayout'");
    view = finder.findRequiredView(source, R.id.fab_shopping_cart, "field 'mFabShoppingCart' and method 'onViewClicked'");
    target.fabShoppingCart = finder.castView(view, R.id.fab_shopping_cart, "field 'mFabShoppingCart'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Nulls the same fourteen fields that inject set, which LikeFragment triggers from onDestroyView
   * through ButterKnife.reset; the click listeners stay attached to the views themselves.
   */
  @Override public void reset(T target) {
    target.headerLayout = null;
    target.rvLike = null;
    target.footerLayout = null;
    target.smartRefreshLayout = null;
    target.etInputNumber = null;
    target.btnConfirm = null;
    target.rlRewardCountLayout = null;
    target.tvReload = null;
    target.llNoNetworkLayout = null;
    target.tvRetry = null;
    target.llErrorLayout = null;
    target.btnGoToMall = null;
    target.llNoLikeDataLayout = null;
    target.fabShoppingCart = null;
  }
}
