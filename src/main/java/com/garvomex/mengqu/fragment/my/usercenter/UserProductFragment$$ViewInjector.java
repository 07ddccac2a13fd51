/*
 * Binds UserProductFragment's grid and refresh layout into its package-private fields when the
 * view is created, and clears both when the view is destroyed. ButterKnife.inject in onCreateView
 * drives inject, and ButterKnife.reset in onDestroyView drives reset.
 */
package com.garvomex.mengqu.fragment.my.usercenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.garvomex.mengqu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserProductFragment$$ViewInjector<T extends com.garvomex.mengqu.fragment.my.usercenter.UserProductFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from source, and the quoted text names the
    // field in that failure; castView then casts the view to the field's type.
    view = finder.findRequiredView(source, R.id.shop_center_user_fragment_product_rv, "field 'shopCenterUserFragmentProductRv'");
    target.recyclerView = finder.castView(view, R.id.shop_center_user_fragment_product_rv, "field 'shopCenterUserFragmentProductRv'");
    view = finder.findRequiredView(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'");
    target.smartRefreshLayout = finder.castView(view, R.id.smartRefreshLayout, "field 'smartRefreshLayout'");
  }

  /**
   * Nulling both fields is what lets the fragment's callbacks detect, by a null
   * smartRefreshLayout, that the view is gone.
   */
  @Override public void reset(T target) {
    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
