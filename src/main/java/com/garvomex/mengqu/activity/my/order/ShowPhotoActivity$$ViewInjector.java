/*
 * Binds the five views of the photo viewer screen to ShowPhotoActivity's fields for ButterKnife,
 * and reset clears them again. No click listeners are set here; the activity attaches its own back
 * handler after inject. findRequiredView throws if any of the five ids is missing from the
 * inflated layout.
 */
package com.garvomex.mengqu.activity.my.order;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import com.garvomex.mengqu.R;

public class ShowPhotoActivity$$ViewInjector<T extends ShowPhotoActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is followed by castView, which checks that the found view matches the type of
    // the field it is assigned to.
    view = finder.findRequiredView(source, R.id.showPhotoViewPager, "field 'showPhotoViewPager'");
    target.showPhotoViewPager = finder.castView(view, R.id.showPhotoViewPager, "field 'showPhotoViewPager'");
    view = finder.findRequiredView(source, R.id.showViewPagerPhotoIvBack, "field 'showViewPagerPhotoIvBack'");
    target.showViewPagerPhotoIvBack = finder.castView(view, R.id.showViewPagerPhotoIvBack, "field 'showViewPagerPhotoIvBack'");
    view = finder.findRequiredView(source, R.id.showViewPagerPhotoTextLeft, "field 'showViewPagerPhotoTextLeft'");
    target.showViewPagerPhotoTextLeft = finder.castView(view, R.id.showViewPagerPhotoTextLeft, "field 'showViewPagerPhotoTextLeft'");
    view = finder.findRequiredView(source, R.id.showViewPagerPhotoTextRight, "field 'showViewPagerPhotoTextRight'");
    target.showViewPagerPhotoTextRight = finder.castView(view, R.id.showViewPagerPhotoTextRight, "field 'showViewPagerPhotoTextRight'");
    view = finder.findRequiredView(source, R.id.showViewPagerPhotoRelativeLayout, "field 'showViewPagerPhotoRelativeLayout'");
    target.showViewPagerPhotoRelativeLayout = finder.castView(view, R.id.showViewPagerPhotoRelativeLayout, "field 'showViewPagerPhotoRelativeLayout'");
  }

  /**
   * Nulls exactly the fields that inject assigned, in the same order.
   */
  @Override public void reset(T target) {
    target.showPhotoViewPager = null;
    target.showViewPagerPhotoIvBack = null;
    target.showViewPagerPhotoTextLeft = null;
    target.showViewPagerPhotoTextRight = null;
    target.showViewPagerPhotoRelativeLayout = null;
  }
}
