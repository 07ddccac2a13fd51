/*
 * Binds the views of NewMessageFansActivity's layout to its fields by resource id and wires the
 * back button to onBackClick, and reset nulls the same ten fields. NewMessageFansActivity reads
 * sortText to pick the query order and toggles fansLinearLayout and noFansText for the empty
 * state, so all of these must be bound before the activity calls initViews.
 */
package com.garvomex.mengqu.activity.social.message;

import android.view.View;
import com.garvomex.mengqu.R;

public class NewMessageFansActivity$$ViewInjector<T extends com.garvomex.mengqu.activity.social.message.NewMessageFansActivity> implements butterknife.ButterKnife.Injector<T> {
    /**
     * Each findRequiredView call throws when its id is absent from the layout, so a missing view
     * fails at injection rather than later as a null field.
     */
    @Override public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text only labels the binding in the error message for a missing view; the
        // listener below calls onBackClick.
        view = finder.findRequiredView(source, R.id.ivTitleBarBack, "field 'ivTitleBarBack' and method 'onViewClicked'");
        target.ivTitleBarBack = finder.castView(view, R.id.ivTitleBarBack, "field 'ivTitleBarBack'");
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View v
            ) {
              target.onBackClick();
            }
          });
        target.tvTitleBarCenter = finder.castView((View) finder.findRequiredView(source, R.id.tvTitleBarCenter, "field 'tvTitleBarCenter'"), R.id.tvTitleBarCenter, "field 'tvTitleBarCenter'");
        target.rlTitleLayout = finder.castView((View) finder.findRequiredView(source, R.id.rlTitleLayout, "field 'rlTitleLayout'"), R.id.rlTitleLayout, "field 'rlTitleLayout'");
        target.fansRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.fansRecyclerView, "field 'newMessageFansActivityRecyclerView'"), R.id.fansRecyclerView, "field 'newMessageFansActivityRecyclerView'");
        // sortLayout is the tap target for switching order, while sortText, bound next, holds the
        // label that currentOrder and the click handler compare against fixed strings.
        target.sortLayout = finder.castView((View) finder.findRequiredView(source, R.id.sortLayout, "field 'newMessageFansActivitySort'"), R.id.sortLayout, "field 'newMessageFansActivitySort'");
        target.sortText = finder.castView((View) finder.findRequiredView(source, R.id.sortText, "field 'newMessageFansActivitySortText'"), R.id.sortText, "field 'newMessageFansActivitySortText'");
        target.tvTitleBarRight = finder.castView((View) finder.findRequiredView(source, R.id.tvTitleBarRight, "field 'tvTitleBarRight'"), R.id.tvTitleBarRight, "field 'tvTitleBarRight'");
        target.fansRefreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.fansRefreshLayout, "field 'newMessageFansActivitySmartRefreshLayout'"), R.id.fansRefreshLayout, "field 'newMessageFansActivitySmartRefreshLayout'");
        target.fansLinearLayout = finder.castView((View) finder.findRequiredView(source, R.id.fansLinearLayout, "field 'newMessageFansActivityLinearLayout'"), R.id.fansLinearLayout, "field 'newMessageFansActivityLinearLayout'");
        target.noFansText = finder.castView((View) finder.findRequiredView(source, R.id.noFansText, "field 'newMessageFansActivityNoFans'"), R.id.noFansText, "field 'newMessageFansActivityNoFans'");
    }

    /**
     * Clears exactly the fields set in inject; keep both lists in step when adding or removing a
     * binding.
     */
    @Override public void reset(T target) {
        target.ivTitleBarBack = null;
        target.tvTitleBarCenter = null;
        target.rlTitleLayout = null;
        target.fansRecyclerView = null;
        target.sortLayout = null;
        target.sortText = null;
        target.tvTitleBarRight = null;
        target.fansRefreshLayout = null;
        target.fansLinearLayout = null;
        target.noFansText = null;
    }
}
