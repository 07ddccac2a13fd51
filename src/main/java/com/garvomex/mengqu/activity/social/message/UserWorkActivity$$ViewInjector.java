/*
 * Connects the views of UserWorkActivity's layout to its fields and its click handler. inject
 * looks up each view by numeric id in source, casts it to the field's type and assigns it to
 * target. For nine of the views it also installs a debouncing click listener that forwards the
 * clicked view to target.onViewClicked, which then switches on the view id. reset nulls all twenty
 * fields again and leaves the listeners on the views, so inject has to run before any target code
 * reads these fields.
 */
package com.garvomex.mengqu.activity.social.message;

import android.view.View;

import butterknife.ButterKnife;

/**
 * The type bound lets inject and reset reach the activity's package-private view fields and its
 * onViewClicked method, which works because this class sits in the same package as the activity.
 */
public class UserWorkActivity$$ViewInjector<T extends com.garvomex.mengqu.activity.social.message.UserWorkActivity> implements ButterKnife.Injector<T> {
  /**
   * Each view is found with findRequiredView, which fails with the quoted description when the id
   * is not present in source. castView fails the same way when the view is not of the field's
   * type, so a layout change that drops or retypes one of these views breaks here rather than
   * later in the activity.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One local view is reused for every clickable view. It holds the found view long enough to
    // both assign the field and attach the listener, and it is overwritten by the next lookup.
    view = finder.findRequiredView(source, 2131690060, "field 'userWorkActivityEditTvMessage' and method 'onViewClicked'");
    target.messageTextView = finder.castView(view, 2131690060, "field 'userWorkActivityEditTvMessage'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so doClick runs once
    // per burst of taps. Every listener attached in this method calls the same onViewClicked.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        // clickedView is passed through unchanged so that onViewClicked can tell the clicked views
        // apart by their id.
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, 2131690070, "field 'userWorkActivityDraft' and method 'onViewClicked'");
    target.draftTextView = finder.castView(view, 2131690070, "field 'userWorkActivityDraft'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, 2131690069, "field 'userWorkActivityWorks' and method 'onViewClicked'");
    target.worksTextView = finder.castView(view, 2131690069, "field 'userWorkActivityWorks'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    // Views with no click handler are found and cast in a single expression, without keeping the
    // view in the shared local.
    target.recyclerView = finder.castView((View) finder.findRequiredView(source, 2131690071, "field 'userWorkActivityRecyclerView'"), 2131690071, "field 'userWorkActivityRecyclerView'");
    target.refreshLayout = finder.castView((View) finder.findRequiredView(source, 2131690057, "field 'userWorkActivityRefreshLayout'"), 2131690057, "field 'userWorkActivityRefreshLayout'");
    view = finder.findRequiredView(source, 2131690062, "field 'userWorkActivityMyFans' and method 'onViewClicked'");
    target.myFansTextView = finder.castView(view, 2131690062, "field 'userWorkActivityMyFans'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, 2131690063, "field 'userWorkActivityMyFollow' and method 'onViewClicked'");
    target.myFollowTextView = finder.castView(view, 2131690063, "field 'userWorkActivityMyFollow'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    target.myThumbTextView = finder.castView((View) finder.findRequiredView(source, 2131690064, "field 'userWorkActivityMyThumb'"), 2131690064, "field 'userWorkActivityMyThumb'");
    view = finder.findRequiredView(source, 2131690059, "field 'userWorkActivityEditIvUserImageView' and method 'onViewClicked'");
    target.avatarImageView = finder.castView(view, 2131690059, "field 'userWorkActivityEditIvUserImageView'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    target.avatarSmallImageView = finder.castView((View) finder.findRequiredView(source, 2131690065, "field 'userWorkActivityEditIvUserImageViewSmall'"), 2131690065, "field 'userWorkActivityEditIvUserImageViewSmall'");
    target.userNameTextView = finder.castView((View) finder.findRequiredView(source, 2131690061, "field 'userWorkActivityEditIvUserName'"), 2131690061, "field 'userWorkActivityEditIvUserName'");
    target.userNameSmallTextView = finder.castView((View) finder.findRequiredView(source, 2131690066, "field 'userWorkActivityEditIvUserNameSmall'"), 2131690066, "field 'userWorkActivityEditIvUserNameSmall'");
    target.mengBiTextView = finder.castView((View) finder.findRequiredView(source, 2131690067, "field 'userWorkActivityEditIvUserMengBi'"), 2131690067, "field 'userWorkActivityEditIvUserMengBi'");
    target.noWorksTextView = finder.castView((View) finder.findRequiredView(source, 2131690072, "field 'userWorkActivityNoWorks'"), 2131690072, "field 'userWorkActivityNoWorks'");
    target.userDefineScrollView = finder.castView((View) finder.findRequiredView(source, 2131690058, "field 'userWorkActivityUserDefineScrollView'"), 2131690058, "field 'userWorkActivityUserDefineScrollView'");
    view = finder.findRequiredView(source, 2131690068, "field 'userWorkActivityAddFollow' and method 'onViewClicked'");
    target.addFollowTextView = finder.castView(view, 2131690068, "field 'userWorkActivityAddFollow'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    // Bound to noNetworkLayout, so tapping the no-network placeholder goes through onViewClicked
    // like the buttons do.
    view = finder.findRequiredView(source, 2131690525, "field 'llNoNetworkLayout' and method 'onViewClicked'");
    target.noNetworkLayout = finder.castView(view, 2131690525, "field 'llNoNetworkLayout'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    target.titleLayout = finder.castView((View) finder.findRequiredView(source, 2131690073, "field 'user_work_activity_titleLinearLayout'"), 2131690073, "field 'user_work_activity_titleLinearLayout'");
    // The back image is both kept as a field and given a listener; its click also ends up in
    // onViewClicked.
    view = finder.findRequiredView(source, 2131690074, "field 'user_work_activity_titleLinearLayout_iv_back' and method 'onViewClicked'");
    target.backImageView = finder.castView(view, 2131690074, "field 'user_work_activity_titleLinearLayout_iv_back'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    target.titleUserNameTextView = finder.castView((View) finder.findRequiredView(source, 2131690075, "field 'user_work_activity_titleLinearLayout_userName'"), 2131690075, "field 'user_work_activity_titleLinearLayout_userName'");
  }

  /**
   * Clears only the field references, exactly the twenty that inject assigned. The click listeners
   * stay attached to the views, and any later read of these fields on target sees null.
   */
  @Override public void reset(T target) {
    target.messageTextView = null;
    target.draftTextView = null;
    target.worksTextView = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.myFansTextView = null;
    target.myFollowTextView = null;
    target.myThumbTextView = null;
    target.avatarImageView = null;
    target.avatarSmallImageView = null;
    target.userNameTextView = null;
    target.userNameSmallTextView = null;
    target.mengBiTextView = null;
    target.noWorksTextView = null;
    target.userDefineScrollView = null;
    target.addFollowTextView = null;
    target.noNetworkLayout = null;
    target.titleLayout = null;
    target.backImageView = null;
    target.titleUserNameTextView = null;
  }
}
