package com.garvomex.mengqu.activity.social.message;

import android.view.View;

/**
 * Binds the fans screen views by resource id. ButterKnife.inject in onCreate runs this.
 */
public class NewMessageFansActivity$$ViewInjector<T extends com.garvomex.mengqu.activity.social.message.NewMessageFansActivity> implements butterknife.ButterKnife.Injector<T> {
    @Override public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Lookup throws when an id is missing from the inflated layout; the quoted text is used
        // only in that error.
        view = finder.findRequiredView(source, 2131689733, "field 'ivTitleBarBack' and method 'onViewClicked'");
        target.ivTitleBarBack = finder.castView(view, 2131689733, "field 'ivTitleBarBack'");
        // Debounced, so rapid repeat taps on back call onBackClick once.
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View v
            ) {
              target.onBackClick();
            }
          });
        target.tvTitleBarCenter = finder.castView((View) finder.findRequiredView(source, 2131689734, "field 'tvTitleBarCenter'"), 2131689734, "field 'tvTitleBarCenter'");
        target.rlTitleLayout = finder.castView((View) finder.findRequiredView(source, 2131689732, "field 'rlTitleLayout'"), 2131689732, "field 'rlTitleLayout'");
        target.fansRecyclerView = finder.castView((View) finder.findRequiredView(source, 2131689861, "field 'newMessageFansActivityRecyclerView'"), 2131689861, "field 'newMessageFansActivityRecyclerView'");
        target.sortLayout = finder.castView((View) finder.findRequiredView(source, 2131689858, "field 'newMessageFansActivitySort'"), 2131689858, "field 'newMessageFansActivitySort'");
        target.sortText = finder.castView((View) finder.findRequiredView(source, 2131689859, "field 'newMessageFansActivitySortText'"), 2131689859, "field 'newMessageFansActivitySortText'");
        // Every id here, including tvTitleBarRight, must be present in the inflated layout or
        // injection throws.
        target.tvTitleBarRight = finder.castView((View) finder.findRequiredView(source, 2131690271, "field 'tvTitleBarRight'"), 2131690271, "field 'tvTitleBarRight'");
        target.fansRefreshLayout = finder.castView((View) finder.findRequiredView(source, 2131689860, "field 'newMessageFansActivitySmartRefreshLayout'"), 2131689860, "field 'newMessageFansActivitySmartRefreshLayout'");
        target.fansLinearLayout = finder.castView((View) finder.findRequiredView(source, 2131689857, "field 'newMessageFansActivityLinearLayout'"), 2131689857, "field 'newMessageFansActivityLinearLayout'");
        target.noFansText = finder.castView((View) finder.findRequiredView(source, 2131689862, "field 'newMessageFansActivityNoFans'"), 2131689862, "field 'newMessageFansActivityNoFans'");
    }

    /**
     * Drops all view references; the fields stay null until the next inject.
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
