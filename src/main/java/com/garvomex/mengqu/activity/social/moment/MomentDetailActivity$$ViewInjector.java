/*
 * Binds MomentDetailActivity's view fields to ids in its layout when ButterKnife.inject runs for
 * that activity, and reset clears them again. Every lookup goes through findRequiredView and
 * castView, which fail with the quoted description if an id is missing or the view has another
 * type, so the layout has to provide each id listed here. Fifteen of these views also get a
 * DebouncingOnClickListener, and all fifteen forward the clicked View to the single method
 * onViewClicked, which gets only that View to tell them apart. reset nulls each field that inject
 * sets, in the same order.
 */
package com.garvomex.mengqu.activity.social.moment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;
import com.garvomex.mengqu.R;

public class MomentDetailActivity$$ViewInjector<T extends com.garvomex.mengqu.activity.social.moment.MomentDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * Runs top to bottom; if a lookup throws, the fields bound before it stay assigned and the ones
   * after it stay unset.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each clickable view so the listener is set on the very View object just cast into
    // the field; views without a listener are cast straight from the lookup and never pass through
    // it.
    View view;
    // The quoted description only feeds error messages, so its label can differ from the field it
    // names, as with mIvUserAvatar here being stored in avatarImage.
    view = finder.findRequiredView(source, R.id.avatarImage_2, "field 'mIvUserAvatar' and method 'onViewClicked'");
    target.avatarImage = finder.castView(view, R.id.avatarImage_2, "field 'mIvUserAvatar'");
    // Each listener captures the final target, so clicks reach the activity passed to inject;
    // DebouncingOnClickListener drops a tap that arrives before it has re-enabled after the
    // previous one.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          // Passing v is what lets onViewClicked branch on which view was tapped, since every
          // clickable view in this method calls it the same way.
          target.onViewClicked(v);
        }
      });
    // rankImage, nicknameText, vipRankImage and timeText get no listener, so making one of them
    // clickable means switching it to the view-variable pattern used for avatarImage.
    target.rankImage = finder.castView(
        finder.findRequiredView(source, R.id.mIvUserClass, "field 'mIvUserClass'"), R.id.mIvUserClass, "field 'mIvUserClass'");
    target.nicknameText = finder.castView(
        finder.findRequiredView(source, R.id.userNameText, "field 'mTvUserName'"), R.id.userNameText, "field 'mTvUserName'");
    target.vipRankImage = finder.castView(
        finder.findRequiredView(source, R.id.mIvUserVipClass, "field 'mIvUserVipClass'"), R.id.mIvUserVipClass, "field 'mIvUserVipClass'");
    target.timeText = finder.castView(
        finder.findRequiredView(source, R.id.mTvCreateTime, "field 'mTvCreateTime'"), R.id.mTvCreateTime, "field 'mTvCreateTime'");
    // followButtonText and shareLayout each get their own listener instance, yet both end in
    // onViewClicked, so a newly clickable view also needs a matching branch there.
    view = finder.findRequiredView(source, R.id.followButtonText, "field 'mTvFollowStatus' and method 'onViewClicked'");
    target.followButtonText = finder.castView(view, R.id.followButtonText, "field 'mTvFollowStatus'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.shareLayout, "field 'mLlMoreOperation' and method 'onViewClicked'");
    target.shareLayout = finder.castView(view, R.id.shareLayout, "field 'mLlMoreOperation'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    // Both content text views are bound without listeners; only originalLayout, the view bound
    // next, takes clicks.
    target.contentText = finder.castView(
        finder.findRequiredView(source, R.id.mTvMomentContent, "field 'mTvMomentContent'"), R.id.mTvMomentContent, "field 'mTvMomentContent'");
    target.originalContentText = finder.castView(
        finder.findRequiredView(source, R.id.mTvOriginUgcContent, "field 'mTvOriginUgcContent'"), R.id.mTvOriginUgcContent, "field 'mTvOriginUgcContent'");
    // onViewClicked receives the view of id originalLayout here, not originalContentText, even
    // though the two are bound side by side.
    view = finder.findRequiredView(source, R.id.originalLayout, "field 'mLlOriginUgcLayout' and method 'onViewClicked'");
    target.originalLayout = finder.castView(view, R.id.originalLayout, "field 'mLlOriginUgcLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    // castView gives each view the declared type of its field, so changing a view's class in the
    // layout, such as for spuRecycler, must be matched by the field in MomentDetailActivity.
    target.headerLayout = finder.castView(
        finder.findRequiredView(source, R.id.mLlMomentDetailLayout, "field 'mLlMomentDetailLayout'"), R.id.mLlMomentDetailLayout, "field 'mLlMomentDetailLayout'");
    target.spuRecycler = finder.castView(
        finder.findRequiredView(source, R.id.mRelativeProductsRv, "field 'mRelativeProductsRv'"), R.id.mRelativeProductsRv, "field 'mRelativeProductsRv'");
    target.spuLayout = finder.castView(
        finder.findRequiredView(source, R.id.mLlMomentRelativeSpuLayout, "field 'mLlMomentRelativeSpuLayout'"), R.id.mLlMomentRelativeSpuLayout, "field 'mLlMomentRelativeSpuLayout'");
    // giftRankingText holds the view labelled mTvRewardGiftMore. It is clickable and routes to
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.titleTextUnused, "field 'mTvRewardGiftMore' and method 'onViewClicked'");
    target.giftRankingText = finder.castView(view, R.id.titleTextUnused, "field 'mTvRewardGiftMore'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    // Between spuLayout and giftLayout, giftRankingText is the only view given a listener; the
    // reward-gift list, both comment sections, scrollView, footer and refreshLayout are plain
    // bindings.
    target.rewardGiftRecycler = finder.castView(
        finder.findRequiredView(source, R.id.mRewardGiftListRv, "field 'mRewardGiftListRv'"), R.id.mRewardGiftListRv, "field 'mRewardGiftListRv'");
    target.rewardLayout = finder.castView(
        finder.findRequiredView(source, R.id.mLlRewardGiftLayout, "field 'mLlRewardGiftLayout'"), R.id.mLlRewardGiftLayout, "field 'mLlRewardGiftLayout'");
    // The hot section binds a title layout, a recycler and a list layout, the all section the same
    // plus allCommentTitle, and commentsLayout is bound after both.
    target.hotCommentTitleLayout = finder.castView(
        finder.findRequiredView(source, R.id.mRlMomentHotCommentTitleLayout, "field 'mRlMomentHotCommentTitleLayout'"), R.id.mRlMomentHotCommentTitleLayout, "field 'mRlMomentHotCommentTitleLayout'");
    target.hotCommentRecycler = finder.castView(
        finder.findRequiredView(source, R.id.mHotCommentsRv, "field 'mHotCommentsRv'"), R.id.mHotCommentsRv, "field 'mHotCommentsRv'");
    target.hotCommentListLayout = finder.castView(
        finder.findRequiredView(source, R.id.mRlMomentHotCommentListLayout, "field 'mRlMomentHotCommentListLayout'"), R.id.mRlMomentHotCommentListLayout, "field 'mRlMomentHotCommentListLayout'");
    target.allCommentTitle = finder.castView(
        finder.findRequiredView(source, R.id.mTvAllCommentTitle, "field 'mTvAllCommentTitle'"), R.id.mTvAllCommentTitle, "field 'mTvAllCommentTitle'");
    target.allCommentTitleLayout = finder.castView(
        finder.findRequiredView(source, R.id.mRlMomentAllCommentTitleLayout, "field 'mRlMomentAllCommentTitleLayout'"), R.id.mRlMomentAllCommentTitleLayout, "field 'mRlMomentAllCommentTitleLayout'");
    target.allCommentRecycler = finder.castView(
        finder.findRequiredView(source, R.id.mAllCommentsRv, "field 'mAllCommentsRv'"), R.id.mAllCommentsRv, "field 'mAllCommentsRv'");
    target.allCommentListLayout = finder.castView(
        finder.findRequiredView(source, R.id.mRlMomentAllCommentListLayout, "field 'mRlMomentAllCommentListLayout'"), R.id.mRlMomentAllCommentListLayout, "field 'mRlMomentAllCommentListLayout'");
    target.commentsLayout = finder.castView(
        finder.findRequiredView(source, R.id.mLlMomentHotCommentLayout, "field 'mLlMomentHotCommentLayout'"), R.id.mLlMomentHotCommentLayout, "field 'mLlMomentHotCommentLayout'");
    // scrollView, footer and refreshLayout are looked up in the same source as the title bar and
    // bottom bar, so all of them must sit in one view tree.
    target.scrollView = finder.castView(
        finder.findRequiredView(source, R.id.mMomentScrollView, "field 'mMomentScrollView'"), R.id.mMomentScrollView, "field 'mMomentScrollView'");
    target.footer = finder.castView(
        finder.findRequiredView(source, R.id.footerLayout, "field 'mFooterLayout'"), R.id.footerLayout, "field 'mFooterLayout'");
    target.refreshLayout = finder.castView(
        finder.findRequiredView(source, R.id.refreshLayout_2, "field 'mSmartRefreshLayout'"), R.id.refreshLayout_2, "field 'mSmartRefreshLayout'");
    // In the bottom bar only giftLayout, likeLayout and the two layouts bound after them get
    // listeners; the icon and count views listed before each layout are bound without one.
    target.giftIcon = finder.castView(
        finder.findRequiredView(source, R.id.mIvRewardIcon, "field 'mIvRewardIcon'"), R.id.mIvRewardIcon, "field 'mIvRewardIcon'");
    target.giftValueText = finder.castView(
        finder.findRequiredView(source, R.id.mTvRewardValue, "field 'mTvRewardValue'"), R.id.mTvRewardValue, "field 'mTvRewardValue'");
    view = finder.findRequiredView(source, R.id.giftLayout, "field 'mLlRewardGift' and method 'onViewClicked'");
    target.giftLayout = finder.castView(view, R.id.giftLayout, "field 'mLlRewardGift'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.likeIcon = finder.castView(
        finder.findRequiredView(source, R.id.mIvLikeIcon, "field 'mIvLikeIcon'"), R.id.mIvLikeIcon, "field 'mIvLikeIcon'");
    target.likeCountText = finder.castView(
        finder.findRequiredView(source, R.id.mTvLikeNumber, "field 'mTvLikeNumber'"), R.id.mTvLikeNumber, "field 'mTvLikeNumber'");
    view = finder.findRequiredView(source, R.id.likeLayout, "field 'mLlLikeUgc' and method 'onViewClicked'");
    target.likeLayout = finder.castView(view, R.id.likeLayout, "field 'mLlLikeUgc'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.commentIcon = finder.castView(
        finder.findRequiredView(source, R.id.mIvCommentIcon, "field 'mIvCommentIcon'"), R.id.mIvCommentIcon, "field 'mIvCommentIcon'");
    target.commentCountText = finder.castView(
        finder.findRequiredView(source, R.id.mTvCommentNumber, "field 'mTvCommentNumber'"), R.id.mTvCommentNumber, "field 'mTvCommentNumber'");
    view = finder.findRequiredView(source, R.id.repostLayout, "field 'mLlCommentUgc' and method 'onViewClicked'");
    // commentButtonLayout holds the view labelled mLlCommentUgc, with its icon and count listed
    // after it. Click handling keyed by id does not depend on this field name.
    target.commentButtonLayout = finder.castView(view, R.id.repostLayout, "field 'mLlCommentUgc'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.repostIcon = finder.castView(
        finder.findRequiredView(source, R.id.mIvRepostIcon, "field 'mIvRepostIcon'"), R.id.mIvRepostIcon, "field 'mIvRepostIcon'");
    target.repostCountText = finder.castView(
        finder.findRequiredView(source, R.id.mTvRepostNumber, "field 'mTvRepostNumber'"), R.id.mTvRepostNumber, "field 'mTvRepostNumber'");
    view = finder.findRequiredView(source, R.id.commentLayout_3, "field 'mLlRepostUgc' and method 'onViewClicked'");
    // repostButtonLayout holds the view labelled mLlRepostUgc. The repost icon and count are bound
    // just before it, to separate ids.
    target.repostButtonLayout = finder.castView(view, R.id.commentLayout_3, "field 'mLlRepostUgc'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    // Two input groups follow: inputBarLayout, commentEdit, sendCommentButton and
    // commentInputLayout, then giftCountEdit, sendGiftButton and giftInputLayout; only the two
    // buttons take clicks, and both go to onViewClicked.
    target.inputBarLayout = finder.castView(
        finder.findRequiredView(source, R.id.mLlMomentDetailBottomLayout, "field 'mLlMomentDetailBottomLayout'"), R.id.mLlMomentDetailBottomLayout, "field 'mLlMomentDetailBottomLayout'");
    target.commentEdit = finder.castView(
        finder.findRequiredView(source, R.id.etComment, "field 'mEtComment'"), R.id.etComment, "field 'mEtComment'");
    view = finder.findRequiredView(source, R.id.sendCommentButton_2, "field 'mBtnSendComment' and method 'onViewClicked'");
    target.sendCommentButton = finder.castView(view, R.id.sendCommentButton_2, "field 'mBtnSendComment'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.commentInputLayout = finder.castView(
        finder.findRequiredView(source, R.id.commentLayout_2, "field 'mRlCommentLayout'"), R.id.commentLayout_2, "field 'mRlCommentLayout'");
    target.giftCountEdit = finder.castView(
        finder.findRequiredView(source, R.id.mEtInputNumber, "field 'mEtInputNumber'"), R.id.mEtInputNumber, "field 'mEtInputNumber'");
    // sendGiftButton's clicks arrive with the view of id mBtnConfirm, so onViewClicked recognises
    // it by that id and not by the field name.
    view = finder.findRequiredView(source, R.id.mBtnConfirm, "field 'mBtnConfirm' and method 'onViewClicked'");
    target.sendGiftButton = finder.castView(view, R.id.mBtnConfirm, "field 'mBtnConfirm'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.giftInputLayout = finder.castView(
        finder.findRequiredView(source, R.id.rewardCountLayout, "field 'mRlRewardCountLayout'"), R.id.rewardCountLayout, "field 'mRlRewardCountLayout'");
    target.contentFrame = finder.castView(
        finder.findRequiredView(source, R.id.mFlMomentDetail, "field 'mFlMomentDetail'"), R.id.mFlMomentDetail, "field 'mFlMomentDetail'");
    // noNetworkLayout holds the view labelled mLlNoNetworkLayout, and errorLayout holds
    // mLlErrorLayout.
    target.noNetworkLayout = finder.castView(
        finder.findRequiredView(source, R.id.noNetworkLayout_2, "field 'mLlNoNetworkLayout'"), R.id.noNetworkLayout_2, "field 'mLlNoNetworkLayout'");
    target.errorLayout = finder.castView(
        finder.findRequiredView(source, R.id.errorLayout_2, "field 'mLlErrorLayout'"), R.id.errorLayout_2, "field 'mLlErrorLayout'");
    // reloadText receives clicks too.
    view = finder.findRequiredView(source, R.id.mTvReload, "field 'mTvReload' and method 'onViewClicked'");
    target.reloadText = finder.castView(view, R.id.mTvReload, "field 'mTvReload'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.deletedTipsText = finder.castView(
        finder.findRequiredView(source, R.id.tipsText, "field 'mTvTips'"), R.id.tipsText, "field 'mTvTips'");
    // retryText is the view labelled mTvRetry, and it is clickable.
    view = finder.findRequiredView(source, R.id.mTvRetry, "field 'mTvRetry' and method 'onViewClicked'");
    target.retryText = finder.castView(view, R.id.mTvRetry, "field 'mTvRetry'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.shopIcon, "field 'mIvShopSpokesman' and method 'onViewClicked'");
    target.shopIcon = finder.castView(view, R.id.shopIcon, "field 'mIvShopSpokesman'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.circleTagRecycler = finder.castView(
        finder.findRequiredView(source, R.id.mCircleNicknameRv, "field 'mCircleNicknameRv'"), R.id.mCircleNicknameRv, "field 'mCircleNicknameRv'");
    target.rootLayout = finder.castView(
        finder.findRequiredView(source, R.id.mRlMomentDetailRootView, "field 'mRlMomentDetailRootView'"), R.id.mRlMomentDetailRootView, "field 'mRlMomentDetailRootView'");
    // The ivTitleBarBack id is also bound by GiftRankingActivity's injector, where it calls
    // goBack; here it goes to onViewClicked instead, so this activity's own handler decides what
    // the back icon does.
    view = finder.findRequiredView(source, R.id.ivTitleBarBack, "field 'mIvTitleBarBack' and method 'onViewClicked'");
    target.titleBarIcon = finder.castView(view, R.id.ivTitleBarBack, "field 'mIvTitleBarBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    // Only the back icon in the title bar takes clicks; titleBarText and the views after it are
    // bound without listeners.
    target.titleBarText = finder.castView(
        finder.findRequiredView(source, R.id.tvTitleBarCenter, "field 'mTvTitleBarCenter'"), R.id.tvTitleBarCenter, "field 'mTvTitleBarCenter'");
    // titleBarRightText holds the title bar's right-hand text.
    target.titleBarRightText = finder.castView(
        finder.findRequiredView(source, R.id.tvTitleBarRight, "field 'mTvTitleBarRight'"), R.id.tvTitleBarRight, "field 'mTvTitleBarRight'");
    // titleLayout holds the title layout id, the same view GiftRankingActivity binds as
    // titleLayout.
    target.titleLayout = finder.castView(
        finder.findRequiredView(source, R.id.rlTitleLayout, "field 'mRlTitleLayout'"), R.id.rlTitleLayout, "field 'mRlTitleLayout'");
    // No layout manager or adapter is set on any recycler in this injector, including
    // imageRecycler and originalImageRecycler; binding only hands the activity the views.
    target.imageRecycler = finder.castView(
        finder.findRequiredView(source, R.id.mUgcImageRv, "field 'mUgcImageRv'"), R.id.mUgcImageRv, "field 'mUgcImageRv'");
    target.originalImageRecycler = finder.castView(
        finder.findRequiredView(source, R.id.mUgcOriginImageRv, "field 'mUgcOriginImageRv'"), R.id.mUgcOriginImageRv, "field 'mUgcOriginImageRv'");
  }

  /**
   * Nulls each field inject assigned, in the same order, so the activity stops holding the views;
   * the click listeners set in inject remain on the views themselves.
   */
  @Override public void reset(T target) {
    target.avatarImage = null;
    target.rankImage = null;
    target.nicknameText = null;
    target.vipRankImage = null;
    target.timeText = null;
    target.followButtonText = null;
    target.shareLayout = null;
    target.contentText = null;
    target.originalContentText = null;
    target.originalLayout = null;
    target.headerLayout = null;
    target.spuRecycler = null;
    target.spuLayout = null;
    target.giftRankingText = null;
    target.rewardGiftRecycler = null;
    target.rewardLayout = null;
    target.hotCommentTitleLayout = null;
    target.hotCommentRecycler = null;
    target.hotCommentListLayout = null;
    target.allCommentTitle = null;
    target.allCommentTitleLayout = null;
    target.allCommentRecycler = null;
    target.allCommentListLayout = null;
    target.commentsLayout = null;
    target.scrollView = null;
    target.footer = null;
    target.refreshLayout = null;
    target.giftIcon = null;
    target.giftValueText = null;
    target.giftLayout = null;
    target.likeIcon = null;
    target.likeCountText = null;
    target.likeLayout = null;
    target.commentIcon = null;
    target.commentCountText = null;
    target.commentButtonLayout = null;
    target.repostIcon = null;
    target.repostCountText = null;
    target.repostButtonLayout = null;
    target.inputBarLayout = null;
    target.commentEdit = null;
    target.sendCommentButton = null;
    target.commentInputLayout = null;
    target.giftCountEdit = null;
    target.sendGiftButton = null;
    target.giftInputLayout = null;
    target.contentFrame = null;
    target.noNetworkLayout = null;
    target.errorLayout = null;
    target.reloadText = null;
    target.deletedTipsText = null;
    target.retryText = null;
    target.shopIcon = null;
    target.circleTagRecycler = null;
    target.rootLayout = null;
    target.titleBarIcon = null;
    target.titleBarText = null;
    target.titleBarRightText = null;
    target.titleLayout = null;
    target.imageRecycler = null;
    target.originalImageRecycler = null;
  }
}
