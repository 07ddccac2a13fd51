/*
 * Binds the evaluation screen's views to the activity's fields for ButterKnife and sends taps on
 * the back icon, the submit text and the view with id onViewClicked_2 to the activity's single
 * onViewClicked(View). findRequiredView throws if a view with the id is missing from the inflated
 * layout, so the layout must contain all six ids before inject runs. reset undoes the field
 * assignments.
 */
package com.garvomex.mengqu.activity.my.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import com.garvomex.mengqu.R;

public class EvaluateProductActivity$$ViewInjector<T extends EvaluateProductActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivTitleBarBack, "field 'titleBarImageView' and method 'onViewClicked'");
    target.titleBarImageView = finder.castView(view, R.id.ivTitleBarBack, "field 'titleBarImageView'");
    // The debouncing listener drops a second tap that arrives before the first one has been
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.tvTitleBarCenter, "field 'titleBarCenterText'");
    target.titleBarCenterText = finder.castView(view, R.id.tvTitleBarCenter, "field 'titleBarCenterText'");
    view = finder.findRequiredView(source, R.id.rlTitleLayout, "field 'rlTitleLayout'");
    target.rlTitleLayout = finder.castView(view, R.id.rlTitleLayout, "field 'rlTitleLayout'");
    view = finder.findRequiredView(source, R.id.evaluateProductActivityRv, "field 'evaluateProductActivityRv'");
    target.evaluateProductActivityRv = finder.castView(view, R.id.evaluateProductActivityRv, "field 'evaluateProductActivityRv'");
    // Submit also has its own one-second clickable lock inside onViewClicked; the two guards work
    // independently.
    view = finder.findRequiredView(source, R.id.evaluateProductActivityTvSubmit, "field 'evaluateProductActivityTvSubmit' and method 'onViewClicked'");
    target.evaluateProductActivityTvSubmit = finder.castView(view, R.id.evaluateProductActivityTvSubmit, "field 'evaluateProductActivityTvSubmit'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    // This view gets a click listener but no field, which is why reset has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.onViewClicked_2, "method 'onViewClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
  }

  /**
   * Only the five fields are nulled here; the click listeners set in inject stay attached to the
   * views.
   */
  @Override public void reset(T target) {
    target.titleBarImageView = null;
    target.titleBarCenterText = null;
    target.rlTitleLayout = null;
    target.evaluateProductActivityRv = null;
    target.evaluateProductActivityTvSubmit = null;
  }
}
