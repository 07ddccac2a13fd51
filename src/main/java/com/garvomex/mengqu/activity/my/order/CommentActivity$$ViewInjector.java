/*
 * Binds CommentActivity's title bar, tab layout and view pager from the source into the activity's
 * fields. Taps on the back icon go to onBackClick through a debounced listener that ignores rapid
 * repeats. Each lookup is required and fails with its description string when the id is missing,
 * so inject must run only after the layout holding all five ids is set. reset nulls the same five
 * fields and releases the activity's hold on the views.
 */
package com.garvomex.mengqu.activity.my.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvomex.mengqu.R;

public class CommentActivity$$ViewInjector<T extends com.garvomex.mengqu.activity.my.order.CommentActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_title_bar_back, "field 'titleBarImageView' and method 'onViewClicked'");
    target.titleBarImageView = finder.castView(view, R.id.iv_title_bar_back, "field 'titleBarImageView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onBackClick();
        }
      });
    target.titleBarCenterText = finder.castView(finder.findRequiredView(source, R.id.tv_title_bar_center, "field 'titleBarCenterText'"), R.id.tv_title_bar_center, "field 'titleBarCenterText'");
    target.rlTitleLayout = finder.castView(finder.findRequiredView(source, R.id.rl_title_layout, "field 'rlTitleLayout'"), R.id.rl_title_layout, "field 'rlTitleLayout'");
    target.pingjiaTabLayout = finder.castView(finder.findRequiredView(source, R.id.pingjia_tablayout, "field 'pingjiaTablayout'"), R.id.pingjia_tablayout, "field 'pingjiaTablayout'");
    // The pager is cast to the type the pingjiaViewPager field declares, here a plain ViewPager.
    target.pingjiaViewPager = finder.castView(finder.findRequiredView(source, R.id.pingjia_viewpager, "field 'pingjiaViewpager'"), R.id.pingjia_viewpager, "field 'pingjiaViewpager'");
  }

  @Override public void reset(T target) {
    target.titleBarImageView = null;
    target.titleBarCenterText = null;
    target.rlTitleLayout = null;
    target.pingjiaTabLayout = null;
    target.pingjiaViewPager = null;
  }
}
