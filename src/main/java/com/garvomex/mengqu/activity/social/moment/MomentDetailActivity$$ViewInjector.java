package com.garvomex.mengqu.activity.social.moment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds MomentDetailActivity's views by resource id. Every view is required, so a layout lacking
 * any one of them makes inject fail. This holds for clickable and plain views alike.
 */
public class MomentDetailActivity$$ViewInjector<T extends com.garvomex.mengqu.activity.social.moment.MomentDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * Every clickable view here goes to the same handler, onViewClicked(v). That handler can tell
   * them apart only by v's id, never by which field holds the view.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted string only labels errors, and its field name may differ from the real field, as
    // mIvUserAvatar does from avatarImage. The local view is reused, so each setOnClickListener
    // must follow its own findRequiredView call.
    view = finder.findRequiredView(source, 2131691374, "field 'mIvUserAvatar' and method 'onViewClicked'");
    target.avatarImage = finder.castView(view, 2131691374, "field 'mIvUserAvatar'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.rankImage = finder.castView(
        finder.findRequiredView(source, 2131691379, "field 'mIvUserClass'"), 2131691379, "field 'mIvUserClass'");
    target.nicknameText = finder.castView(
        finder.findRequiredView(source, 2131690078, "field 'mTvUserName'"), 2131690078, "field 'mTvUserName'");
    target.vipRankImage = finder.castView(
        finder.findRequiredView(source, 2131691380, "field 'mIvUserVipClass'"), 2131691380, "field 'mIvUserVipClass'");
    target.timeText = finder.castView(
        finder.findRequiredView(source, 2131690863, "field 'mTvCreateTime'"), 2131690863, "field 'mTvCreateTime'");
    view = finder.findRequiredView(source, 2131691375, "field 'mTvFollowStatus' and method 'onViewClicked'");
    target.followButtonText = finder.castView(view, 2131691375, "field 'mTvFollowStatus'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    // shareLayout holds the view labelled mLlMoreOperation, and its clicks reach onViewClicked.
    view = finder.findRequiredView(source, 2131691382, "field 'mLlMoreOperation' and method 'onViewClicked'");
    target.shareLayout = finder.castView(view, 2131691382, "field 'mLlMoreOperation'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.contentText = finder.castView(
        finder.findRequiredView(source, 2131690759, "field 'mTvMomentContent'"), 2131690759, "field 'mTvMomentContent'");
    target.originalContentText = finder.castView(
        finder.findRequiredView(source, 2131690868, "field 'mTvOriginUgcContent'"), 2131690868, "field 'mTvOriginUgcContent'");
    view = finder.findRequiredView(source, 2131690867, "field 'mLlOriginUgcLayout' and method 'onViewClicked'");
    target.originalLayout = finder.castView(view, 2131690867, "field 'mLlOriginUgcLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.headerLayout = finder.castView(
        finder.findRequiredView(source, 2131691377, "field 'mLlMomentDetailLayout'"), 2131691377, "field 'mLlMomentDetailLayout'");
    target.spuRecycler = finder.castView(
        finder.findRequiredView(source, 2131691386, "field 'mRelativeProductsRv'"), 2131691386, "field 'mRelativeProductsRv'");
    target.spuLayout = finder.castView(
        finder.findRequiredView(source, 2131691385, "field 'mLlMomentRelativeSpuLayout'"), 2131691385, "field 'mLlMomentRelativeSpuLayout'");
    // titleTextUnused holds the view labelled mTvRewardGiftMore. It is still clickable and routes
    // to onViewClicked.
    view = finder.findRequiredView(source, 2131691388, "field 'mTvRewardGiftMore' and method 'onViewClicked'");
    target.titleTextUnused = finder.castView(view, 2131691388, "field 'mTvRewardGiftMore'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.rewardGiftRecycler = finder.castView(
        finder.findRequiredView(source, 2131691312, "field 'mRewardGiftListRv'"), 2131691312, "field 'mRewardGiftListRv'");
    target.rewardLayout = finder.castView(
        finder.findRequiredView(source, 2131691387, "field 'mLlRewardGiftLayout'"), 2131691387, "field 'mLlRewardGiftLayout'");
    target.hotCommentLayout = finder.castView(
        finder.findRequiredView(source, 2131691390, "field 'mRlMomentHotCommentTitleLayout'"), 2131691390, "field 'mRlMomentHotCommentTitleLayout'");
    target.hotCommentRecycler = finder.castView(
        finder.findRequiredView(source, 2131691392, "field 'mHotCommentsRv'"), 2131691392, "field 'mHotCommentsRv'");
    target.hotCommentHeader = finder.castView(
        finder.findRequiredView(source, 2131691391, "field 'mRlMomentHotCommentListLayout'"), 2131691391, "field 'mRlMomentHotCommentListLayout'");
    target.allCommentTitle = finder.castView(
        finder.findRequiredView(source, 2131691394, "field 'mTvAllCommentTitle'"), 2131691394, "field 'mTvAllCommentTitle'");
    target.allCommentLayout = finder.castView(
        finder.findRequiredView(source, 2131691393, "field 'mRlMomentAllCommentTitleLayout'"), 2131691393, "field 'mRlMomentAllCommentTitleLayout'");
    target.allCommentRecycler = finder.castView(
        finder.findRequiredView(source, 2131691396, "field 'mAllCommentsRv'"), 2131691396, "field 'mAllCommentsRv'");
    target.allCommentHeader = finder.castView(
        finder.findRequiredView(source, 2131691395, "field 'mRlMomentAllCommentListLayout'"), 2131691395, "field 'mRlMomentAllCommentListLayout'");
    target.contentLayout = finder.castView(
        finder.findRequiredView(source, 2131691389, "field 'mLlMomentHotCommentLayout'"), 2131691389, "field 'mLlMomentHotCommentLayout'");
    target.scrollView = finder.castView(
        finder.findRequiredView(source, 2131691399, "field 'mMomentScrollView'"), 2131691399, "field 'mMomentScrollView'");
    // footer and refreshLayout come from ids outside the moment block, so the layout must include
    // them as well.
    target.footer = finder.castView(
        finder.findRequiredView(source, 2131689731, "field 'mFooterLayout'"), 2131689731, "field 'mFooterLayout'");
    target.refreshLayout = finder.castView(
        finder.findRequiredView(source, 2131689728, "field 'mSmartRefreshLayout'"), 2131689728, "field 'mSmartRefreshLayout'");
    target.rankIcon = finder.castView(
        finder.findRequiredView(source, 2131690871, "field 'mIvRewardIcon'"), 2131690871, "field 'mIvRewardIcon'");
    target.giftValueText = finder.castView(
        finder.findRequiredView(source, 2131690872, "field 'mTvRewardValue'"), 2131690872, "field 'mTvRewardValue'");
    view = finder.findRequiredView(source, 2131690870, "field 'mLlRewardGift' and method 'onViewClicked'");
    target.giftLayout = finder.castView(view, 2131690870, "field 'mLlRewardGift'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.likeIcon = finder.castView(
        finder.findRequiredView(source, 2131690874, "field 'mIvLikeIcon'"), 2131690874, "field 'mIvLikeIcon'");
    target.likeCountText = finder.castView(
        finder.findRequiredView(source, 2131690875, "field 'mTvLikeNumber'"), 2131690875, "field 'mTvLikeNumber'");
    view = finder.findRequiredView(source, 2131690873, "field 'mLlLikeUgc' and method 'onViewClicked'");
    target.likeLayout = finder.castView(view, 2131690873, "field 'mLlLikeUgc'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.commentIcon = finder.castView(
        finder.findRequiredView(source, 2131690877, "field 'mIvCommentIcon'"), 2131690877, "field 'mIvCommentIcon'");
    target.commentCountText = finder.castView(
        finder.findRequiredView(source, 2131690878, "field 'mTvCommentNumber'"), 2131690878, "field 'mTvCommentNumber'");
    view = finder.findRequiredView(source, 2131690876, "field 'mLlCommentUgc' and method 'onViewClicked'");
    // repostLayout holds the view labelled mLlCommentUgc, with its icon and count listed after it.
    // Click handling keyed by id does not depend on this field name.
    target.repostLayout = finder.castView(view, 2131690876, "field 'mLlCommentUgc'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.repostIcon = finder.castView(
        finder.findRequiredView(source, 2131690880, "field 'mIvRepostIcon'"), 2131690880, "field 'mIvRepostIcon'");
    target.repostCountText = finder.castView(
        finder.findRequiredView(source, 2131690881, "field 'mTvRepostNumber'"), 2131690881, "field 'mTvRepostNumber'");
    view = finder.findRequiredView(source, 2131690879, "field 'mLlRepostUgc' and method 'onViewClicked'");
    // commentLayout holds the view labelled mLlRepostUgc. The repost icon and count are bound just
    // before it, to separate ids.
    target.commentLayout = finder.castView(view, 2131690879, "field 'mLlRepostUgc'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.inputBarLayout = finder.castView(
        finder.findRequiredView(source, 2131691516, "field 'mLlMomentDetailBottomLayout'"), 2131691516, "field 'mLlMomentDetailBottomLayout'");
    target.commentEdit = finder.castView(
        finder.findRequiredView(source, 2131689761, "field 'mEtComment'"), 2131689761, "field 'mEtComment'");
    view = finder.findRequiredView(source, 2131689762, "field 'mBtnSendComment' and method 'onViewClicked'");
    target.sendCommentButton = finder.castView(view, 2131689762, "field 'mBtnSendComment'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.commentInputLayout = finder.castView(
        finder.findRequiredView(source, 2131689760, "field 'mRlCommentLayout'"), 2131689760, "field 'mRlCommentLayout'");
    // giftCountEdit and sendGiftButton form the gift count input. sendGiftButton's clicks go to
    // the shared handler like every other button.
    target.giftCountEdit = finder.castView(
        finder.findRequiredView(source, 2131691587, "field 'mEtInputNumber'"), 2131691587, "field 'mEtInputNumber'");
    view = finder.findRequiredView(source, 2131689746, "field 'mBtnConfirm' and method 'onViewClicked'");
    target.sendGiftButton = finder.castView(view, 2131689746, "field 'mBtnConfirm'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.giftInputLayout = finder.castView(
        finder.findRequiredView(source, 2131691586, "field 'mRlRewardCountLayout'"), 2131691586, "field 'mRlRewardCountLayout'");
    target.contentFrame = finder.castView(
        finder.findRequiredView(source, 2131691398, "field 'mFlMomentDetail'"), 2131691398, "field 'mFlMomentDetail'");
    // loadingLayout holds the view labelled mLlNoNetworkLayout, and errorLayout holds
    // mLlErrorLayout.
    target.loadingLayout = finder.castView(
        finder.findRequiredView(source, 2131690525, "field 'mLlNoNetworkLayout'"), 2131690525, "field 'mLlNoNetworkLayout'");
    target.errorLayout = finder.castView(
        finder.findRequiredView(source, 2131690522, "field 'mLlErrorLayout'"), 2131690522, "field 'mLlErrorLayout'");
    // emptyTitleTextUnused is the reload text and still receives clicks.
    view = finder.findRequiredView(source, 2131690526, "field 'mTvReload' and method 'onViewClicked'");
    target.emptyTitleTextUnused = finder.castView(view, 2131690526, "field 'mTvReload'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.deletedTipsText = finder.castView(
        finder.findRequiredView(source, 2131690523, "field 'mTvTips'"), 2131690523, "field 'mTvTips'");
    // deletedButtonText is the view labelled mTvRetry, and it is clickable.
    view = finder.findRequiredView(source, 2131690524, "field 'mTvRetry' and method 'onViewClicked'");
    target.deletedButtonText = finder.castView(view, 2131690524, "field 'mTvRetry'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    // shopIcon is clickable and shares onViewClicked.
    view = finder.findRequiredView(source, 2131691378, "field 'mIvShopSpokesman' and method 'onViewClicked'");
    target.shopIcon = finder.castView(view, 2131691378, "field 'mIvShopSpokesman'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.circleTagRecycler = finder.castView(
        finder.findRequiredView(source, 2131691381, "field 'mCircleNicknameRv'"), 2131691381, "field 'mCircleNicknameRv'");
    target.moreLayout = finder.castView(
        finder.findRequiredView(source, 2131691397, "field 'mRlMomentDetailRootView'"), 2131691397, "field 'mRlMomentDetailRootView'");
    // This back icon id is the same one GiftRankingActivity binds. Here its clicks go to
    // onViewClicked, not to a dedicated back method.
    view = finder.findRequiredView(source, 2131689733, "field 'mIvTitleBarBack' and method 'onViewClicked'");
    target.titleBarIcon = finder.castView(view, 2131689733, "field 'mIvTitleBarBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.titleBarText = finder.castView(
        finder.findRequiredView(source, 2131689734, "field 'mTvTitleBarCenter'"), 2131689734, "field 'mTvTitleBarCenter'");
    // footerTextUnused holds the title bar's right-hand text.
    target.footerTextUnused = finder.castView(
        finder.findRequiredView(source, 2131690271, "field 'mTvTitleBarRight'"), 2131690271, "field 'mTvTitleBarRight'");
    // bottomBarLayout holds the title layout id, the same view GiftRankingActivity binds as
    // titleLayout.
    target.bottomBarLayout = finder.castView(
        finder.findRequiredView(source, 2131689732, "field 'mRlTitleLayout'"), 2131689732, "field 'mRlTitleLayout'");
    target.imageRecycler = finder.castView(
        finder.findRequiredView(source, 2131691383, "field 'mUgcImageRv'"), 2131691383, "field 'mUgcImageRv'");
    target.originalImageRecycler = finder.castView(
        finder.findRequiredView(source, 2131691384, "field 'mUgcOriginImageRv'"), 2131691384, "field 'mUgcOriginImageRv'");
  }

  /**
   * Nulls every field inject assigns. A field added to or dropped from one method must change in
   * the other too.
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
    target.titleTextUnused = null;
    target.rewardGiftRecycler = null;
    target.rewardLayout = null;
    target.hotCommentLayout = null;
    target.hotCommentRecycler = null;
    target.hotCommentHeader = null;
    target.allCommentTitle = null;
    target.allCommentLayout = null;
    target.allCommentRecycler = null;
    target.allCommentHeader = null;
    target.contentLayout = null;
    target.scrollView = null;
    target.footer = null;
    target.refreshLayout = null;
    target.rankIcon = null;
    target.giftValueText = null;
    target.giftLayout = null;
    target.likeIcon = null;
    target.likeCountText = null;
    target.likeLayout = null;
    target.commentIcon = null;
    target.commentCountText = null;
    target.repostLayout = null;
    target.repostIcon = null;
    target.repostCountText = null;
    target.commentLayout = null;
    target.inputBarLayout = null;
    target.commentEdit = null;
    target.sendCommentButton = null;
    target.commentInputLayout = null;
    target.giftCountEdit = null;
    target.sendGiftButton = null;
    target.giftInputLayout = null;
    target.contentFrame = null;
    target.loadingLayout = null;
    target.errorLayout = null;
    target.emptyTitleTextUnused = null;
    target.deletedTipsText = null;
    target.deletedButtonText = null;
    target.shopIcon = null;
    target.circleTagRecycler = null;
    target.moreLayout = null;
    target.titleBarIcon = null;
    target.titleBarText = null;
    target.footerTextUnused = null;
    target.bottomBarLayout = null;
    target.imageRecycler = null;
    target.originalImageRecycler = null;
  }
}
