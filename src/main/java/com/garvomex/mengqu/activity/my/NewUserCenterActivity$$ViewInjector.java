/*
 * Binds each view field of NewUserCenterActivity to its layout view by resource id, and sends
 * clicks on fourteen of those views to the activity's single onViewClicked method. ButterKnife
 * runs inject when the activity calls ButterKnife.inject(this), with the activity as both target
 * and source. The activity's onDestroy calls ButterKnife.reset, which runs reset here and sets the
 * same fields back to null. Because of that, the activity's late network callbacks check a view
 * for null before using it. The activity's view fields must stay non-private, because this class,
 * in the same package, assigns them directly.
 */
package com.garvomex.mengqu.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvomex.mengqu.R;

/**
 * The type bound lets this injector fill the activity or any subclass of it, since it only writes
 * fields and calls a method declared in NewUserCenterActivity.
 */
public class NewUserCenterActivity$$ViewInjector<T extends com.garvomex.mengqu.activity.my.NewUserCenterActivity> implements ButterKnife.Injector<T> {
    /**
     * Every lookup goes through findRequiredView and then castView. The first throws if the id is
     * not in the inflated layout, and the second throws if the view has a different class than the
     * field. So removing one of these ids from the layout, or changing its widget type, makes the
     * screen fail here at inject time rather than later with a null view.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // The quoted text is only passed to the finder for its failure message. It does not have
        // to match the name of the field that is assigned, as this first binding shows.
        target.inputNumberEdit = (android.widget.EditText) finder.castView((android.view.View) finder.findRequiredView(source, R.id.new_user_center_edit_Number, "field 'mEtInputNumber'"), R.id.new_user_center_edit_Number, "field 'mEtInputNumber'");
        // One local is reused for each clickable view, so the same instance is cast into the field
        // and also gets the click listener. The plain bindings in between do not touch it.
        View view;
        view = (android.view.View) finder.findRequiredView(source, R.id.new_user_center_btn_confirm, "field 'mBtnConfirm' and method 'onViewClicked'");
        target.confirmButton = (android.widget.Button) finder.castView(view, R.id.new_user_center_btn_confirm, "field 'mBtnConfirm'");
        // DebouncingOnClickListener drops a click that comes in before the previous debounced
        // click has been released on the next main-thread pass. A fast double tap therefore calls
        // onViewClicked once, and that pass is shared by all debounced views on the screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(android.view.View clickedView) {
            // Every listener forwards the clicked view itself, and onViewClicked tells the views
            // apart by id. A new clickable view needs both a binding here and a matching case in
            // that switch.
            target.onViewClicked(clickedView);
          }
        });
        // This is the custom-count panel that holds inputNumberEdit and confirmButton. It gets no
        // listener here, and the activity shows it, hides it and uses it as an anchor for popups.
        target.rewardCountLayout = (android.widget.RelativeLayout) finder.castView((android.view.View) finder.findRequiredView(source, R.id.new_user_center_Rl_borderLayout, "field 'mRlRewardCountLayout'"), R.id.new_user_center_Rl_borderLayout, "field 'mRlRewardCountLayout'");
        target.dynamicImage = (android.widget.ImageView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.new_user_center_dynamic_iv, "field 'newUserCenterDynamicIv'"), R.id.new_user_center_dynamic_iv, "field 'newUserCenterDynamicIv'");
        // Both tab containers are clickable. Clicking one restyles the tab labels and swaps the
        // list adapter between moments and wish gifts.
        view = (android.view.View) finder.findRequiredView(source, R.id.new_user_center_dynamic_rl, "field 'newUserCenterDynamicRl' and method 'onViewClicked'");
        target.dynamicLayout = (android.widget.RelativeLayout) finder.castView(view, R.id.new_user_center_dynamic_rl, "field 'newUserCenterDynamicRl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(android.view.View clickedView) {
            target.onViewClicked(clickedView);
          }
        });
        target.wishGiftImage = (android.widget.ImageView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.new_user_center_wish_gift_iv, "field 'newUserCenterWishGiftIv'"), R.id.new_user_center_wish_gift_iv, "field 'newUserCenterWishGiftIv'");
        view = (android.view.View) finder.findRequiredView(source, R.id.new_user_center_wish_gift_rl, "field 'newUserCenterWishGiftRl' and method 'onViewClicked'");
        target.wishGiftLayout = (android.widget.RelativeLayout) finder.castView(view, R.id.new_user_center_wish_gift_rl, "field 'newUserCenterWishGiftRl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(android.view.View clickedView) {
            target.onViewClicked(clickedView);
          }
        });
        // The tab labels and their count texts are bound separately, so the activity can restyle
        // each of them on a tab switch and write the bracketed counts into the count texts.
        target.dynamicText = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.new_user_center_dynamic_tv, "field 'newUserCenterDynamicTv'"), R.id.new_user_center_dynamic_tv, "field 'newUserCenterDynamicTv'");
        target.dynamicCountText = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.new_user_center_dynamic_tv_count, "field 'newUserCenterDynamicTvCount'"), R.id.new_user_center_dynamic_tv_count, "field 'newUserCenterDynamicTvCount'");
        target.wishGiftText = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.new_user_center_wish_gift_tv, "field 'newUserCenterWishGiftTv'"), R.id.new_user_center_wish_gift_tv, "field 'newUserCenterWishGiftTv'");
        target.wishGiftCountText = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.new_user_center_wish_gift_tv_count, "field 'newUserCenterWishGiftTvCount'"), R.id.new_user_center_wish_gift_tv_count, "field 'newUserCenterWishGiftTvCount'");
        // This is the single list under the header. The activity swaps its adapter when the tab
        // changes instead of using two lists.
        target.recyclerView = (android.support.v7.widget.RecyclerView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.new_user_center_recyclerView, "field 'newUserCenterRecyclerView'"), R.id.new_user_center_recyclerView, "field 'newUserCenterRecyclerView'");
        // This is the pull-to-refresh container. Since reset nulls this field, the activity checks
        // it in callbacks to tell whether the views still exist.
        target.refreshLayout = (com.scwang.smartrefresh.layout.SmartRefreshLayout) finder.castView((android.view.View) finder.findRequiredView(source, R.id.smart_refresh, "field 'mSmartRefreshLayout'"), R.id.smart_refresh, "field 'mSmartRefreshLayout'");
        target.expText = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.new_user_center_activity_exp_count, "field 'newUserCenterActivityExpCount'"), R.id.new_user_center_activity_exp_count, "field 'newUserCenterActivityExpCount'");
        target.avatarImage = (com.garvomex.mengqu.view.MyCircleImageView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.new_user_center_activity_user_imageView, "field 'newUserCenterActivityUserImageView'"), R.id.new_user_center_activity_user_imageView, "field 'newUserCenterActivityUserImageView'");
        target.shopLogoImage = (com.garvomex.mengqu.view.CircleImageView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.new_user_center_activity_user_rank, "field 'newUserCenterActivityUserRank'"), R.id.new_user_center_activity_user_rank, "field 'newUserCenterActivityUserRank'");
        target.nicknameText = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.new_user_center_activity_user_nickname, "field 'newUserCenterActivityUserNickName'"), R.id.new_user_center_activity_user_nickname, "field 'newUserCenterActivityUserNickName'");
        target.rankImage = (android.widget.ImageView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.new_user_center_activity_user_vip_rank, "field 'newUserCenterActivityUserVipRank'"), R.id.new_user_center_activity_user_vip_rank, "field 'newUserCenterActivityUserVipRank'");
        // The follower count and its label (bound further down) both open the followers screen,
        // and the following count and its label both open the following screen.
        view = (android.view.View) finder.findRequiredView(source, R.id.new_user_center_activity_user_fans_count, "field 'newUserCenterActivityUserFansCount' and method 'onViewClicked'");
        target.fansCountText = (android.widget.TextView) finder.castView(view, R.id.new_user_center_activity_user_fans_count, "field 'newUserCenterActivityUserFansCount'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(android.view.View clickedView) {
            target.onViewClicked(clickedView);
          }
        });
        view = (android.view.View) finder.findRequiredView(source, R.id.new_user_center_activity_user_follow_count, "field 'newUserCenterActivityUserFollowCount' and method 'onViewClicked'");
        target.followingCountText = (android.widget.TextView) finder.castView(view, R.id.new_user_center_activity_user_follow_count, "field 'newUserCenterActivityUserFollowCount'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(android.view.View clickedView) {
            target.onViewClicked(clickedView);
          }
        });
        target.descriptionText = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.new_user_center_activity_description, "field 'newUserCenterActivityDescription'"), R.id.new_user_center_activity_description, "field 'newUserCenterActivityDescription'");
        // This is the follow button, and its text and background are redrawn whenever the follow
        // state changes. The private-letter view below opens a message page, or the login screen
        // when no user is signed in.
        view = (android.view.View) finder.findRequiredView(source, R.id.new_user_center_activity_tv_follow, "field 'newUserCenterActivityTvFollow' and method 'onViewClicked'");
        target.followText = (android.widget.TextView) finder.castView(view, R.id.new_user_center_activity_tv_follow, "field 'newUserCenterActivityTvFollow'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(android.view.View clickedView) {
            target.onViewClicked(clickedView);
          }
        });
        view = (android.view.View) finder.findRequiredView(source, R.id.new_user_center_activity_tv_private_letter, "field 'newUserCenterActivityTvPrivateLetter' and method 'onViewClicked'");
        target.privateLetterText = (android.widget.TextView) finder.castView(view, R.id.new_user_center_activity_tv_private_letter, "field 'newUserCenterActivityTvPrivateLetter'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(android.view.View clickedView) {
            target.onViewClicked(clickedView);
          }
        });
        // The comment input, send button and comment container are bound here, but they get no
        // listener in this method.
        target.commentEdit = (android.widget.EditText) finder.castView((android.view.View) finder.findRequiredView(source, R.id.tv_comment, "field 'etComment'"), R.id.tv_comment, "field 'etComment'");
        target.sendCommentButton = (android.widget.Button) finder.castView((android.view.View) finder.findRequiredView(source, R.id.btn_send_comment, "field 'btnSendComment'"), R.id.btn_send_comment, "field 'btnSendComment'");
        target.commentLayout = (android.widget.RelativeLayout) finder.castView((android.view.View) finder.findRequiredView(source, R.id.rl_comment_layout, "field 'rlCommentLayout'"), R.id.rl_comment_layout, "field 'rlCommentLayout'");
        target.backgroundImage = (android.widget.ImageView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.new_user_center_activity_background, "field 'newUserCenterActivityBackground'"), R.id.new_user_center_activity_background, "field 'newUserCenterActivityBackground'");
        target.followAndLetterLayout = (android.widget.LinearLayout) finder.castView((android.view.View) finder.findRequiredView(source, R.id.new_user_center_activity_LinearLayout, "field 'followAndLetterLinearLayout'"), R.id.new_user_center_activity_LinearLayout, "field 'followAndLetterLinearLayout'");
        target.toolbar = (android.support.v7.widget.Toolbar) finder.castView((android.view.View) finder.findRequiredView(source, R.id.new_user_center_activity_ToolBar, "field 'newUserCenterActivityToolBar'"), R.id.new_user_center_activity_ToolBar, "field 'newUserCenterActivityToolBar'");
        target.appBarLayout = (android.support.design.widget.AppBarLayout) finder.castView((android.view.View) finder.findRequiredView(source, R.id.new_user_center_activity_appbarlayout, "field 'newUserCenterActivityAppBarLayout'"), R.id.new_user_center_activity_appbarlayout, "field 'newUserCenterActivityAppBarLayout'");
        // There are two back controls and two share controls, one pair on the expanded header and
        // one in the toolbar. The activity's app-bar offset listener shows only one pair at a
        // time, depending on how far the header has collapsed.
        view = (android.view.View) finder.findRequiredView(source, R.id.new_user_center_activity_toolBar_tvIv_back, "field 'new_user_center_activity_toolBar_tvIvBack' and method 'onViewClicked'");
        target.toolbarBackImage = (android.widget.ImageView) finder.castView(view, R.id.new_user_center_activity_toolBar_tvIv_back, "field 'new_user_center_activity_toolBar_tvIvBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(android.view.View clickedView) {
            target.onViewClicked(clickedView);
          }
        });
        target.toolbarNameText = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.new_user_center_activity_toolBar_tv_name, "field 'newUserCenterActivityToolBarTvName'"), R.id.new_user_center_activity_toolBar_tv_name, "field 'newUserCenterActivityToolBarTvName'");
        target.noDataText = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.new_user_center_no_data_tv, "field 'newUserCenterNoDatatv'"), R.id.new_user_center_no_data_tv, "field 'newUserCenterNoDatatv'");
        view = (android.view.View) finder.findRequiredView(source, R.id.new_user_center_activity_back, "field 'newUserCenterActivityBack' and method 'onViewClicked'");
        target.backImage = (android.widget.ImageView) finder.castView(view, R.id.new_user_center_activity_back, "field 'newUserCenterActivityBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(android.view.View clickedView) {
            target.onViewClicked(clickedView);
          }
        });
        view = (android.view.View) finder.findRequiredView(source, R.id.new_user_center_activity_share, "field 'newUserCenterActivityShare' and method 'onViewClicked'");
        target.shareImage = (android.widget.ImageView) finder.castView(view, R.id.new_user_center_activity_share, "field 'newUserCenterActivityShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(android.view.View clickedView) {
            target.onViewClicked(clickedView);
          }
        });
        view = (android.view.View) finder.findRequiredView(source, R.id.new_user_center_activity_toolBar_iv_share, "field 'newUserCenterActivityToolBarIvShare' and method 'onViewClicked'");
        target.toolbarShareImage = (android.widget.ImageView) finder.castView(view, R.id.new_user_center_activity_toolBar_iv_share, "field 'newUserCenterActivityToolBarIvShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(android.view.View clickedView) {
            target.onViewClicked(clickedView);
          }
        });
        target.sexImage = (android.widget.ImageView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.new_user_center_sex_iv, "field 'newUserCenterSexIv'"), R.id.new_user_center_sex_iv, "field 'newUserCenterSexIv'");
        target.ageText = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.new_user_center_age_tv, "field 'newUserCenterAgeTv'"), R.id.new_user_center_age_tv, "field 'newUserCenterAgeTv'");
        target.ageLayout = (android.widget.LinearLayout) finder.castView((android.view.View) finder.findRequiredView(source, R.id.new_user_center_age_ll, "field 'newUserCenterAgeLl'"), R.id.new_user_center_age_ll, "field 'newUserCenterAgeLl'");
        target.birthText = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.new_user_center_birth_tv, "field 'newUserCenterBirthTv'"), R.id.new_user_center_birth_tv, "field 'newUserCenterBirthTv'");
        target.constellationText = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.new_user_center_constellation_tv, "field 'newUserCenterConstellationTv'"), R.id.new_user_center_constellation_tv, "field 'newUserCenterConstellationTv'");
        // The footer is bound with the concrete ClassicsFooter type, so castView fails if the
        // layout uses another footer class.
        target.footerLayout = (com.scwang.smartrefresh.layout.footer.ClassicsFooter) finder.castView((android.view.View) finder.findRequiredView(source, R.id.footer, "field 'footerLayout'"), R.id.footer, "field 'footerLayout'");
        // This is the VIP badge. A click opens the VIP recharge screen, and its image is hidden
        // when the profile has no VIP rank.
        view = (android.view.View) finder.findRequiredView(source, R.id.new_user_center_activity_user_YellowVipRank, "field 'newUserCenterActivityUserYellowVipRank' and method 'onViewClicked'");
        target.yellowVipImage = (android.widget.ImageView) finder.castView(view, R.id.new_user_center_activity_user_YellowVipRank, "field 'newUserCenterActivityUserYellowVipRank'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(android.view.View clickedView) {
            target.onViewClicked(clickedView);
          }
        });
        // These labels next to the counts repeat the count views' click targets, so the whole
        // label-and-number area can be tapped.
        view = (android.view.View) finder.findRequiredView(source, R.id.new_user_center_activity_user_fans, "field 'newUserCenterActivityUserFans' and method 'onViewClicked'");
        target.fansText = (android.widget.TextView) finder.castView(view, R.id.new_user_center_activity_user_fans, "field 'newUserCenterActivityUserFans'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(android.view.View clickedView) {
            target.onViewClicked(clickedView);
          }
        });
        view = (android.view.View) finder.findRequiredView(source, R.id.new_user_center_activity_user_follow, "field 'newUserCenterActivityUserFollow' and method 'onViewClicked'");
        target.userFollowText = (android.widget.TextView) finder.castView(view, R.id.new_user_center_activity_user_follow, "field 'newUserCenterActivityUserFollow'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(android.view.View clickedView) {
            target.onViewClicked(clickedView);
          }
        });
      }

  /**
   * Sets the same forty-five fields that inject assigned back to null, in the same order. Only the
   * field references are cleared; the click listeners stay on the views. A field added to inject
   * should also be cleared here.
   */
  @Override public void reset(T target) {
    target.inputNumberEdit = null;
    target.confirmButton = null;
    target.rewardCountLayout = null;
    target.dynamicImage = null;
    target.dynamicLayout = null;
    target.wishGiftImage = null;
    target.wishGiftLayout = null;
    target.dynamicText = null;
    target.dynamicCountText = null;
    target.wishGiftText = null;
    target.wishGiftCountText = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.expText = null;
    target.avatarImage = null;
    target.shopLogoImage = null;
    target.nicknameText = null;
    target.rankImage = null;
    target.fansCountText = null;
    target.followingCountText = null;
    target.descriptionText = null;
    target.followText = null;
    target.privateLetterText = null;
    target.commentEdit = null;
    target.sendCommentButton = null;
    target.commentLayout = null;
    target.backgroundImage = null;
    target.followAndLetterLayout = null;
    target.toolbar = null;
    target.appBarLayout = null;
    target.toolbarBackImage = null;
    target.toolbarNameText = null;
    target.noDataText = null;
    target.backImage = null;
    target.shareImage = null;
    target.toolbarShareImage = null;
    target.sexImage = null;
    target.ageText = null;
    target.ageLayout = null;
    target.birthText = null;
    target.constellationText = null;
    target.footerLayout = null;
    target.yellowVipImage = null;
    target.fansText = null;
    target.userFollowText = null;
  }
}
