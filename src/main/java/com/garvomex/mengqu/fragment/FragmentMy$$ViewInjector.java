/*
 * Binds the views of a ButterKnife-style layout onto the fields of a FragmentMy target. It also
 * routes clicks on many of those views to one shared handler. inject looks up every view by
 * resource id in the given source, casts it to the type of the field it fills, and assigns it. For
 * the clickable views it also attaches a debouncing click listener that calls target.onViewClicked
 * with the clicked view. reset nulls every field that inject assigned, so it is meant to run after
 * inject, once the views are no longer needed.
 */
package com.garvomex.mengqu.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvomex.mengqu.R;

/**
 * 个人中心 合集所有 ViewInjector
 */
public class FragmentMy$$ViewInjector<T extends FragmentMy> implements ButterKnife.Injector<T> {

    /**
     * 注入所有控件
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One local holds each clickable view in turn. It is reassigned before every new lookup,
        // and each listener uses its own v parameter rather than this variable, so the
        // reassignment does not change which view a listener reports.
        View view;
        // findRequiredView throws instead of returning null when the id is missing from source,
        // and the quoted text names the field and method for that error. Every lookup in this
        // method is required, so the layout behind source must hold every one of these ids, both
        // the fragment_my ones and the shop_center ones. If any is missing, inject stops partway,
        // with earlier fields already set.
        view = finder.findRequiredView(source, R.id.fragment_my_set, "field 'fragmentMySet' and method 'onViewClicked'");
        // castView's result type is inferred from the declared type of the field it is assigned
        // to. If the widget in the layout is of another class, the cast fails here at runtime, not
        // at compile time.
        target.fragmentMySet = finder.castView(view, R.id.fragment_my_set, "field 'fragmentMySet'");

        // DebouncingOnClickListener drops a click that comes before the main-thread frame after an
        // earlier debounced click has run, so a fast double tap reaches the handler once. target
        // is final so that this anonymous class can capture it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener in this method calls the same onViewClicked, so the View passed
                // in is the only thing here that tells apart which control was tapped.
                target.onViewClicked(v);
            }
        });
        // The user image view follows the same pattern: a required lookup, a cast into the field,
        // then a listener that forwards to onViewClicked.
        view = finder.findRequiredView(source, R.id.fragment_my_user_image_view, "field 'fragmentMyUserImageView' and method 'onViewClicked'");
        target.fragmentMyUserImageView = finder.castView(view, R.id.fragment_my_user_image_view, "field 'fragmentMyUserImageView'");

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // The address-manager, after-sale, help-center, share-app and exp-count views below are
        // each bound and made clickable the same way, one after another.
        view = finder.findRequiredView(source, R.id.fragment_my_address_manager, "field 'fragmentMyAddressManager' and method 'onViewClicked'");
        target.fragmentMyAddressManager = finder.castView(view, R.id.fragment_my_address_manager, "field 'fragmentMyAddressManager'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This binds R.id.fragment_my_after_sale into fragmentMyAfterSale. It is a separate id and
        // field from fragment_my_aftersale / fragmentMyAftersale, which are bound further down.
        // Both must exist in the layout.
        view = finder.findRequiredView(source, R.id.fragment_my_after_sale, "field 'fragmentMyAfterSale' and method 'onViewClicked'");
        target.fragmentMyAfterSale = finder.castView(view, R.id.fragment_my_after_sale, "field 'fragmentMyAfterSale'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.fragment_my_help_center, "field 'fragmentMyHelpCenter' and method 'onViewClicked'");
        target.fragmentMyHelpCenter = finder.castView(view, R.id.fragment_my_help_center, "field 'fragmentMyHelpCenter'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.fragment_my_share_app, "field 'fragmentMyShareApp' and method 'onViewClicked'");
        target.fragmentMyShareApp = finder.castView(view, R.id.fragment_my_share_app, "field 'fragmentMyShareApp'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The exp-count view is bound and routed to the shared handler like the views above it.
        view = finder.findRequiredView(source, R.id.fragment_my_exp_count, "field 'fragmentMyExpCount' and method 'onViewClicked'");
        target.fragmentMyExpCount = finder.castView(view, R.id.fragment_my_exp_count, "field 'fragmentMyExpCount'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This lookup's description has no "and method" part and no listener follows, so the rank
        // view is only bound to its field, not made clickable here. The nick-name and VIP-rank
        // views below work the same way.
        target.fragmentMyUserRank = finder.castView(
                finder.findRequiredView(source, R.id.fragment_my_user_rank, "field 'fragmentMyUserRank'"), R.id.fragment_my_user_rank, "field 'fragmentMyUserRank'");
        target.fragmentMyUserNickName = finder.castView(
                finder.findRequiredView(source, R.id.fragment_my_user_nick_name, "field 'fragmentMyUserNickName'"), R.id.fragment_my_user_nick_name, "field 'fragmentMyUserNickName'");
        target.fragmentMyUserVipRank = finder.castView(
                finder.findRequiredView(source, R.id.fragment_my_user_vip_rank, "field 'fragmentMyUserVipRank'"), R.id.fragment_my_user_vip_rank, "field 'fragmentMyUserVipRank'");
        // The fans-count and follow-count views are clickable. They are separate from the
        // fans/follow click text views bound at the end of inject, which also forward to the same
        // handler.
        view = finder.findRequiredView(source, R.id.fragment_my_user_fans_count, "field 'fragmentMyUserFansCount' and method 'onViewClicked'");
        target.fragmentMyUserFansCount = finder.castView(view, R.id.fragment_my_user_fans_count, "field 'fragmentMyUserFansCount'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.fragment_my_user_follow_count, "field 'fragmentMyUserFollowCount' and method 'onViewClicked'");
        target.fragmentMyUserFollowCount = finder.castView(view, R.id.fragment_my_user_follow_count, "field 'fragmentMyUserFollowCount'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The description view is clickable, so taps on the user description reach onViewClicked
        // like the other controls.
        view = finder.findRequiredView(source, R.id.fragment_my_user_description, "field 'fragmentMyUserDescription' and method 'onViewClicked'");
        target.fragmentMyUserDescription = finder.castView(view, R.id.fragment_my_user_description, "field 'fragmentMyUserDescription'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The meng-bi, point and go-recharge views are bound without listeners.
        // fragmentMyUserGoRecharge gets no click wiring in this method, and the clickable recharge
        // control is fragmentMyToRecharge further down.
        target.fragmentMyUserMengBi = finder.castView(
                finder.findRequiredView(source, R.id.fragment_my_user_meng_bi, "field 'fragmentMyUserMengBi'"), R.id.fragment_my_user_meng_bi, "field 'fragmentMyUserMengBi'");
        target.fragmentMyUserPoint = finder.castView(
                finder.findRequiredView(source, R.id.fragment_my_user_point, "field 'fragmentMyUserPoint'"), R.id.fragment_my_user_point, "field 'fragmentMyUserPoint'");
        target.fragmentMyUserGoRecharge = finder.castView(
                finder.findRequiredView(source, R.id.fragment_my_user_go_recharge, "field 'fragmentMyUserGoRecharge'"), R.id.fragment_my_user_go_recharge, "field 'fragmentMyUserGoRecharge'");
        // The user background view gets a listener, so taps on the background area also go to
        // onViewClicked.
        view = finder.findRequiredView(source, R.id.fragment_my_user_background, "field 'fragmentMyUserBackground' and method 'onViewClicked'");
        target.fragmentMyUserBackground = finder.castView(view, R.id.fragment_my_user_background, "field 'fragmentMyUserBackground'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The login and nick-name layouts are bound as containers only. The clickable login
        // control is loginTv, bound right after them.
        target.loginLinearLayout = finder.castView(
                finder.findRequiredView(source, R.id.fragment_my_login_layout, "field 'loginLinearLayout'"), R.id.fragment_my_login_layout, "field 'loginLinearLayout'");
        target.nickNameLinearLayout = finder.castView(
                finder.findRequiredView(source, R.id.fragment_my_nick_name_layout, "field 'nickNameLinearLayout'"), R.id.fragment_my_nick_name_layout, "field 'nickNameLinearLayout'");
        // loginTv is the clickable login entry. Its field name does not follow the id name
        // fragment_my_login, so searching by id or by field alone finds only one side of the pair.
        view = finder.findRequiredView(source, R.id.fragment_my_login, "field 'loginTv' and method 'onViewClicked'");
        target.loginTv = finder.castView(view, R.id.fragment_my_login, "field 'loginTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The to-do-task view is clickable. Its field is mFragmentMyToDoTask, with the m prefix,
        // unlike most fields in this file.
        view = finder.findRequiredView(source, R.id.fragment_my_to_do_task, "field 'mFragmentMyToDoTask' and method 'onViewClicked'");
        target.mFragmentMyToDoTask = finder.castView(view,
                R.id.fragment_my_to_do_task, "field 'mFragmentMyToDoTask'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The meng-bi and ji-fen layouts are bound as containers without listeners.
        target.fragmentMyMengbiLinearLayout = finder.castView(
                finder.findRequiredView(source, R.id.fragment_my_mengbi_layout, "field 'fragmentMyMengbiLinearLayout'"), R.id.fragment_my_mengbi_layout, "field 'fragmentMyMengbiLinearLayout'");
        target.fragmentMyJifenLinearLayout = finder.castView(
                finder.findRequiredView(source, R.id.fragment_my_jifen_layout, "field 'fragmentMyJifenLinearLayout'"), R.id.fragment_my_jifen_layout, "field 'fragmentMyJifenLinearLayout'");
        // The new_user_center toolbar name, back and share views are bound without listeners here.
        // Any click handling for the back or share views has to come from elsewhere in FragmentMy.
        target.newUserCenterActivityToolBarTvName = finder.castView(finder.findRequiredView(source, R.id.new_user_center_activity_tool_bar_tv_name, "field 'newUserCenterActivityToolBarTvName'"),
                R.id.new_user_center_activity_tool_bar_tv_name, "field 'newUserCenterActivityToolBarTvName'");
        target.newUserCenterActivityToolBarTvIvBack = finder.castView(finder.findRequiredView(source, R.id.new_user_center_activity_tool_bar_tvIv_back, "field 'newUserCenterActivityToolBarTvIvBack'"),
                R.id.new_user_center_activity_tool_bar_tvIv_back, "field 'newUserCenterActivityToolBarTvIvBack'");
        target.newUserCenterActivityToolBarIvShare = finder.castView(finder.findRequiredView(source, R.id.new_user_center_activity_tool_bar_iv_share, "field 'newUserCenterActivityToolBarIvShare'"),
                R.id.new_user_center_activity_tool_bar_iv_share, "field 'newUserCenterActivityToolBarIvShare'");

        // The toolbar itself is bound next. It must also exist in the same hierarchy as the
        // fragment_my views, because every lookup runs against the one source.
        target.myUserCenterActivityToolBar = finder.castView(finder.findRequiredView(source, R.id.my_user_center_activity_tool_bar, "field 'myUserCenterActivityToolBar'"),
                R.id.my_user_center_activity_tool_bar, "field 'myUserCenterActivityToolBar'");
        // The dynamic text, count and image views are display-only here. Taps on that section are
        // taken by newUserCenterDynamicRl below.
        target.newUserCenterDynamicTv = finder.castView(finder.findRequiredView(source, R.id.new_user_center_dynamic_tv, "field 'newUserCenterDynamicTv'"),
                R.id.new_user_center_dynamic_tv, "field 'newUserCenterDynamicTv'");
        target.newUserCenterDynamicTvCount = finder.castView(finder.findRequiredView(source, R.id.new_user_center_dynamic_tv_count, "field 'newUserCenterDynamicTvCount'"),
                R.id.new_user_center_dynamic_tv_count, "field 'newUserCenterDynamicTvCount'");

        target.newUserCenterDynamicIv = finder.castView(finder.findRequiredView(source, R.id.new_user_center_dynamic_iv, "field 'newUserCenterDynamicIv'"),
                R.id.new_user_center_dynamic_iv, "field 'newUserCenterDynamicIv'");
        // The dynamic relative layout is the clickable wrapper for the dynamic section, so taps
        // anywhere inside it forward to onViewClicked.
        view = finder.findRequiredView(source, R.id.new_user_center_dynamic_rl, "field 'newUserCenterDynamicRl' and method 'onViewClicked'");
        target.newUserCenterDynamicRl = finder.castView(view,
                R.id.new_user_center_dynamic_rl, "field 'newUserCenterDynamicRl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The wish-gift text, count and image are bound without listeners. Like the dynamic
        // section, clicks go through the wrapping newUserCenterWishGiftRl below.
        target.newUserCenterWishGiftTv = finder.castView(finder.findRequiredView(source, R.id.new_user_center_wish_gift_tv, "field 'newUserCenterWishGiftTv'"),
                R.id.new_user_center_wish_gift_tv, "field 'newUserCenterWishGiftTv'");
        target.newUserCenterWishGiftTvCount = finder.castView(finder.findRequiredView(source, R.id.new_user_center_wish_gift_tv_count, "field 'newUserCenterWishGiftTvCount'"),
                R.id.new_user_center_wish_gift_tv_count, "field 'newUserCenterWishGiftTvCount'");
        target.newUserCenterWishGiftIv = finder.castView(finder.findRequiredView(source, R.id.new_user_center_wish_gift_iv, "field 'newUserCenterWishGiftIv'"),
                R.id.new_user_center_wish_gift_iv, "field 'newUserCenterWishGiftIv'");
        // The wish-gift relative layout is the clickable wrapper for the wish-gift section.
        view = finder.findRequiredView(source, R.id.new_user_center_wish_gift_rl, "field 'newUserCenterWishGiftRl' and method 'onViewClicked'");
        target.newUserCenterWishGiftRl = finder.castView(view,
                R.id.new_user_center_wish_gift_rl, "field 'newUserCenterWishGiftRl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The app bar layout, no-data text, recycler view, footer and refresh layout are bound as
        // plain fields with no click wiring.
        target.myUserCenterActivityAppBarLayout = finder.castView(finder.findRequiredView(source, R.id.my_user_center_activity_app_bar_layout, "field 'myUserCenterActivityAppBarLayout'"),
                R.id.my_user_center_activity_app_bar_layout, "field 'myUserCenterActivityAppBarLayout'");
        target.newUserCenterNoDatatv = finder.castView(finder.findRequiredView(source, R.id.new_user_center_no_data_tv, "field 'newUserCenterNoDatatv'"),
                R.id.new_user_center_no_data_tv, "field 'newUserCenterNoDatatv'");
        target.myNewUserCenterRecyclerView = finder.castView(finder.findRequiredView(source, R.id.my_new_user_center_recycler_view, "field 'myNewUserCenterRecyclerView'"),
                R.id.my_new_user_center_recycler_view, "field 'myNewUserCenterRecyclerView'");
        // The footer field's name does not match its id, R.id.footer, which is shorter than the
        // other ids in this file.
        target.footerLayout = finder.castView(finder.findRequiredView(source, R.id.footer, "field 'footerLayout'"),
                R.id.footer, "field 'footerLayout'");
        target.mSmartRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'"),
                R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'");
        // The number input, confirm button and reward-count layout are bound without listeners.
        // mBtnConfirm is a button, yet it gets no click wiring in this method.
        target.mEtInputNumber = finder.castView(finder.findRequiredView(source, R.id.et_input_number, "field 'mEtInputNumber'"),
                R.id.et_input_number, "field 'mEtInputNumber'");
        target.mBtnConfirm = finder.castView(finder.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm'"),
                R.id.btn_confirm, "field 'mBtnConfirm'");
        target.mRlRewardCountLayout = finder.castView(finder.findRequiredView(source, R.id.rl_reward_count_layout, "field 'mRlRewardCountLayout'"),
                R.id.rl_reward_count_layout, "field 'mRlRewardCountLayout'");
        // The comment input, send button and comment layout are also bound without listeners, so
        // btnSendComment does not reach onViewClicked through this injector.
        target.etComment = finder.castView(finder.findRequiredView(source, R.id.et_comment, "field 'etComment'"),
                R.id.et_comment, "field 'etComment'");
        target.btnSendComment = finder.castView(finder.findRequiredView(source, R.id.btn_send_comment, "field 'btnSendComment'"),
                R.id.btn_send_comment, "field 'btnSendComment'");
        target.rlCommentLayout = finder.castView(finder.findRequiredView(source, R.id.rl_comment_layout, "field 'rlCommentLayout'"),
                R.id.rl_comment_layout, "field 'rlCommentLayout'");
        // The add-wish-gift view is clickable. Its id mixes snake_case with camelCase
        // (add_wishGift), and the id has to match the layout exactly.
        view = finder.findRequiredView(source, R.id.my_user_center_fragment_add_wishGift, "field 'myUserCenterFragmentAddWishGift' and method 'onViewClicked'");
        target.myUserCenterFragmentAddWishGift = finder.castView(view,
                R.id.my_user_center_fragment_add_wishGift, "field 'myUserCenterFragmentAddWishGift'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The sex icon, age text, age layout, birth text and constellation text are bound for
        // display only.
        target.fragmentMySexIv = finder.castView(finder.findRequiredView(source, R.id.fragment_my_sex_iv, "field 'fragmentMySexIv'"),
                R.id.fragment_my_sex_iv, "field 'fragmentMySexIv'");
        target.fragmentMyAgeTv = finder.castView(finder.findRequiredView(source, R.id.fragment_my_age_tv, "field 'fragmentMyAgeTv'"),
                R.id.fragment_my_age_tv, "field 'fragmentMyAgeTv'");
        target.fragmentMyAgeLl = finder.castView(finder.findRequiredView(source, R.id.fragment_my_age_ll, "field 'fragmentMyAgeLl'"),
                R.id.fragment_my_age_ll, "field 'fragmentMyAgeLl'");

        target.fragmentMyBirthTv = finder.castView(finder.findRequiredView(source, R.id.fragment_my_birth_tv, "field 'fragmentMyBirthTv'"),
                R.id.fragment_my_birth_tv, "field 'fragmentMyBirthTv'");
        target.fragmentMyConstellationTv = finder.castView(finder.findRequiredView(source, R.id.fragment_my_constellation_tv, "field 'fragmentMyConstellationTv'"),
                R.id.fragment_my_constellation_tv, "field 'fragmentMyConstellationTv'");
        // The yellow VIP rank view is clickable, unlike fragmentMyUserVipRank above, which is only
        // bound.
        view = finder.findRequiredView(source, R.id.fragment_my_user_yellow_vip_rank, "field 'fragmentMyUserYellowVipRank' and method 'onViewClicked'");
        target.fragmentMyUserYellowVipRank = finder.castView(view,
                R.id.fragment_my_user_yellow_vip_rank, "field 'fragmentMyUserYellowVipRank'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // fragmentMyAftersale is bound from R.id.fragment_my_aftersale and is also clickable. It
        // is distinct from fragmentMyAfterSale, bound earlier from a different id.
        view = finder.findRequiredView(source, R.id.fragment_my_aftersale, "field 'fragmentMyAftersale' and method 'onViewClicked'");
        target.fragmentMyAftersale = finder.castView(view,
                R.id.fragment_my_aftersale, "field 'fragmentMyAftersale'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // fragmentMy and fragmentShopCenter are bound as plain fields from ids named like whole
        // sections, so both sections' root views are found in the same source.
        target.fragmentMy = finder.castView(finder.findRequiredView(source, R.id.fragment_my, "field 'fragmentMy'"),
                R.id.fragment_my, "field 'fragmentMy'");
        target.fragmentShopCenter = finder.castView(finder.findRequiredView(source, R.id.fragment_shop_center, "field 'fragmentShopCenter'"),
                R.id.fragment_shop_center, "field 'fragmentShopCenter'");
        // The shop-center settings view and the shop background below are clickable and share
        // onViewClicked with the fragment_my controls.
        view = finder.findRequiredView(source, R.id.fragment_shop_center_set, "field 'fragmentShopCenterSet' and method 'onViewClicked'");
        target.fragmentShopCenterSet = finder.castView(view,
                R.id.fragment_shop_center_set, "field 'fragmentShopCenterSet'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.shop_center_activity_bg, "field 'shopCenterActivityBg' and method 'onViewClicked'");
        target.shopCenterActivityBg = finder.castView(view,
                R.id.shop_center_activity_bg, "field 'shopCenterActivityBg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The shop's circle image, name, follower and following views are display-only here.
        target.shopCenterActivityCircleImageView = finder.castView(finder.findRequiredView(source, R.id.shop_center_activity_circle_image_view, "field 'shopCenterActivityCircleImageView'"),
                R.id.shop_center_activity_circle_image_view, "field 'shopCenterActivityCircleImageView'");
        target.shopCenterActivityShopName = finder.castView(finder.findRequiredView(source, R.id.shop_center_activity_shop_name, "field 'shopCenterActivityShopName'"),
                R.id.shop_center_activity_shop_name, "field 'shopCenterActivityShopName'");
        target.shopCenterActivityFollower = finder.castView(finder.findRequiredView(source, R.id.shop_center_activity_follower, "field 'shopCenterActivityFollower'"),
                R.id.shop_center_activity_follower, "field 'shopCenterActivityFollower'");
        target.shopCenterActivityFollowing = finder.castView(finder.findRequiredView(source, R.id.shop_center_activity_following, "field 'shopCenterActivityFollowing'"),
                R.id.shop_center_activity_following, "field 'shopCenterActivityFollowing'");
        // The relation-circle view is clickable. Its id keeps a capital C (relation_Circle), so it
        // must match the layout's spelling exactly.
        view = finder.findRequiredView(source, R.id.shop_center_activity_relation_Circle, "field 'shopCenterActivityRelationCircle' and method 'onViewClicked'");
        target.shopCenterActivityRelationCircle = finder.castView(view,
                R.id.shop_center_activity_relation_Circle, "field 'shopCenterActivityRelationCircle'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The recircle and spokesman recycler views are bound without listeners. Taps on the
        // spokesman section go through shopCenterActivityCircleSpokesman, bound next.
        target.shopCenterActivityCircleRecircleRv = finder.castView(finder.findRequiredView(source, R.id.shop_center_activity_circle_recircle_rv, "field 'shopCenterActivityCircleRecircleRv'"),
                R.id.shop_center_activity_circle_recircle_rv, "field 'shopCenterActivityCircleRecircleRv'");
        target.shopCenterActivityCircleSpokesmanRv = finder.castView(finder.findRequiredView(source, R.id.shop_center_activity_circle_spokesman_rv, "field 'shopCenterActivityCircleSpokesmanRv'"),
                R.id.shop_center_activity_circle_spokesman_rv, "field 'shopCenterActivityCircleSpokesmanRv'");
        // The spokesman and circle-description views are clickable and forward to the shared
        // handler.
        view = finder.findRequiredView(source, R.id.shop_center_activity_circle_spokesman, "field 'shopCenterActivityCircleSpokesman' and method 'onViewClicked'");
        target.shopCenterActivityCircleSpokesman = finder.castView(view,
                R.id.shop_center_activity_circle_spokesman, "field 'shopCenterActivityCircleSpokesman'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.shop_center_activity_circle_description, "field 'shopCenterActivityCircleDescription' and method 'onViewClicked'");
        target.shopCenterActivityCircleDescription = finder.castView(view,
                R.id.shop_center_activity_circle_description, "field 'shopCenterActivityCircleDescription'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The shop-center toolbar name, back view and toolbar are bound without listeners,
        // mirroring the new_user_center toolbar views above.
        target.shopCenterActivityToolBarTvName = finder.castView(finder.findRequiredView(source, R.id.shop_center_activity_tool_bar_tv_name, "field 'shopCenterActivityToolBarTvName'"),
                R.id.shop_center_activity_tool_bar_tv_name, "field 'shopCenterActivityToolBarTvName'");
        target.shopCenterActivityToolBarTvIvBack = finder.castView(finder.findRequiredView(source, R.id.shop_center_activity_tool_bar_tvIv_back, "field 'shopCenterActivityToolBarTvIvBack'"),
                R.id.shop_center_activity_tool_bar_tvIv_back, "field 'shopCenterActivityToolBarTvIvBack'");
        target.shopCenterActivityToolBar = finder.castView(finder.findRequiredView(source, R.id.shop_center_activity_tool_bar, "field 'shopCenterActivityToolBar'"),
                R.id.shop_center_activity_tool_bar, "field 'shopCenterActivityToolBar'");

        // The circle st, app bar layout and circle vp views are bound as plain fields.
        target.shopCenterActivityCircleSt = finder.castView(finder.findRequiredView(source, R.id.shop_center_activity_circle_st, "field 'shopCenterActivityCircleSt'"),
                R.id.shop_center_activity_circle_st, "field 'shopCenterActivityCircleSt'");
        target.shopCenterActivityAppbarlayout = finder.castView(finder.findRequiredView(source, R.id.shop_center_activity_appbarlayout, "field 'shopCenterActivityAppbarlayout'"),
                R.id.shop_center_activity_appbarlayout, "field 'shopCenterActivityAppbarlayout'");
        target.shopCenterActivityCircleVp = finder.castView(finder.findRequiredView(source, R.id.shop_center_activity_circle_vp, "field 'shopCenterActivityCircleVp'"),
                R.id.shop_center_activity_circle_vp, "field 'shopCenterActivityCircleVp'");
        // Despite their names, the shop follow-click, menu-click and follow-click layout views get
        // no listener in this method. Wiring for them, if any, has to happen in FragmentMy itself.
        target.shopCenterActivityShopFollowClick = finder.castView(finder.findRequiredView(source, R.id.shop_center_activity_shop_follow_click, "field 'shopCenterActivityShopFollowClick'"),
                R.id.shop_center_activity_shop_follow_click, "field 'shopCenterActivityShopFollowClick'");

        target.shopCenterActivityShopMenuClick = finder.castView(finder.findRequiredView(source, R.id.shop_center_activity_shop_menu_click, "field 'shopCenterActivityShopMenuClick'"),
                R.id.shop_center_activity_shop_menu_click, "field 'shopCenterActivityShopMenuClick'");
        target.shopCenterActivityShopFollowClickLl = finder.castView(finder.findRequiredView(source, R.id.shop_center_activity_shop_follow_click_ll, "field 'shopCenterActivityShopFollowClickLl'"),
                R.id.shop_center_activity_shop_follow_click_ll, "field 'shopCenterActivityShopFollowClickLl'");

        // The tag-circle list is bound without a listener.
        target.fragmentMyTagCircleList = finder.castView(finder.findRequiredView(source, R.id.fragment_my_tag_circle_list, "field 'fragmentMyTagCircleList'"),
                R.id.fragment_my_tag_circle_list, "field 'fragmentMyTagCircleList'");
        // fragmentMyToRecharge is the recharge control that does forward to onViewClicked, unlike
        // fragmentMyUserGoRecharge above.
        view = finder.findRequiredView(source, R.id.fragment_my_to_recharge, "field 'fragmentMyToRecharge' and method 'onViewClicked'");
        target.fragmentMyToRecharge = finder.castView(view,
                R.id.fragment_my_to_recharge, "field 'fragmentMyToRecharge'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The order count is display-only.
        target.fragmentMyOrderCount = finder.castView(finder.findRequiredView(source, R.id.fragment_my_order_count, "field 'fragmentMyOrderCount'"),
                R.id.fragment_my_order_count, "field 'fragmentMyOrderCount'");
        // The shop search and cart views are clickable and feed the same handler.
        view = finder.findRequiredView(source, R.id.shop_center_activity_go_search, "field 'shopCenterActivityGoSearch' and method 'onViewClicked'");
        target.shopCenterActivityGoSearch = finder.castView(view,
                R.id.shop_center_activity_go_search, "field 'shopCenterActivityGoSearch'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.shop_center_activity_go_cart, "field 'shopCenterActivityGoCart' and method 'onViewClicked'");
        target.shopCenterActivityGoCart = finder.castView(view,
                R.id.shop_center_activity_go_cart, "field 'shopCenterActivityGoCart'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The fans and follow click text views are the last bindings. Each adds one more id that
        // onViewClicked may receive, alongside the fans-count and follow-count views bound
        // earlier.
        view = finder.findRequiredView(source, R.id.fragment_my_user_fans_click_tv, "field 'fragmentMyUserFansClickTv' and method 'onViewClicked'");
        target.fragmentMyUserFansClickTv = finder.castView(view,
                R.id.fragment_my_user_fans_click_tv, "field 'fragmentMyUserFansClickTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.fragment_my_user_follow_click_tv, "field 'fragmentMyUserFollowClickTv' and method 'onViewClicked'");
        target.fragmentMyUserFollowClickTv = finder.castView(view,
                R.id.fragment_my_user_follow_click_tv, "field 'fragmentMyUserFollowClickTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * 重置所有控件
     */
    @Override
    public void reset(T target) {
        // reset only nulls fields, so the views no longer reachable through target can be
        // collected. It does not remove the listeners set in inject, and those listeners keep a
        // reference to target for as long as the views live.
        target.fragmentMySet = null;
        target.fragmentMyUserImageView = null;

        // The fields are cleared in roughly the order inject assigned them. Any field added to
        // inject needs a matching line here, or its view stays referenced after reset.
        target.fragmentMyAddressManager = null;
        target.fragmentMyAfterSale = null;
        target.fragmentMyHelpCenter = null;
        target.fragmentMyShareApp = null;
        target.fragmentMyExpCount = null;
        target.fragmentMyUserRank = null;
        target.fragmentMyUserNickName = null;
        target.fragmentMyUserVipRank = null;

        // The counts, description, balance and background fields, and the login-related views, are
        // cleared next, following inject's order.
        target.fragmentMyUserFansCount = null;
        target.fragmentMyUserFollowCount = null;
        target.fragmentMyUserDescription = null;
        target.fragmentMyUserMengBi = null;
        target.fragmentMyUserPoint = null;
        target.fragmentMyUserGoRecharge = null;
        target.fragmentMyUserBackground = null;
        target.loginLinearLayout = null;
        target.nickNameLinearLayout = null;
        target.loginTv = null;
        target.mFragmentMyToDoTask = null;
        target.fragmentMyMengbiLinearLayout = null;
        target.fragmentMyJifenLinearLayout = null;
        target.newUserCenterActivityToolBarTvName = null;
        target.newUserCenterActivityToolBarTvIvBack = null;
        target.newUserCenterActivityToolBarIvShare = null;
        target.myUserCenterActivityToolBar = null;

        // The dynamic and wish-gift sections, app bar and no-data view are cleared.
        target.newUserCenterDynamicTv = null;
        target.newUserCenterDynamicTvCount = null;
        target.newUserCenterDynamicIv = null;
        target.newUserCenterDynamicRl = null;
        target.newUserCenterWishGiftTv = null;
        target.newUserCenterWishGiftTvCount = null;
        target.newUserCenterWishGiftIv = null;
        target.newUserCenterWishGiftRl = null;
        target.myUserCenterActivityAppBarLayout = null;
        target.newUserCenterNoDatatv = null;

        // The list, footer, refresh layout, reward input and comment controls are cleared.
        target.myNewUserCenterRecyclerView = null;
        target.footerLayout = null;
        target.mSmartRefreshLayout = null;
        target.mEtInputNumber = null;
        target.mBtnConfirm = null;

        target.mRlRewardCountLayout = null;
        target.etComment = null;
        target.btnSendComment = null;
        target.rlCommentLayout = null;
        target.myUserCenterFragmentAddWishGift = null;

        // The profile detail fields, sex, age, birth and constellation, are cleared.
        target.fragmentMySexIv = null;
        target.fragmentMyAgeTv = null;
        target.fragmentMyAgeLl = null;
        target.fragmentMyBirthTv = null;
        target.fragmentMyConstellationTv = null;

        target.fragmentMyUserYellowVipRank = null;
        target.fragmentMyAftersale = null;
        // The section roots and the first shop-center controls are cleared.
        target.fragmentMy = null;
        target.fragmentShopCenter = null;
        target.fragmentShopCenterSet = null;
        target.shopCenterActivityBg = null;

        // The shop-center profile, circle, toolbar and follow/menu fields are cleared.
        target.shopCenterActivityCircleImageView = null;
        target.shopCenterActivityShopName = null;
        target.shopCenterActivityFollower = null;
        target.shopCenterActivityFollowing = null;
        target.shopCenterActivityRelationCircle = null;
        target.shopCenterActivityCircleRecircleRv = null;
        target.shopCenterActivityCircleSpokesmanRv = null;
        target.shopCenterActivityCircleSpokesman = null;
        target.shopCenterActivityCircleDescription = null;
        target.shopCenterActivityToolBarTvName = null;

        target.shopCenterActivityToolBarTvIvBack = null;
        target.shopCenterActivityToolBar = null;
        target.shopCenterActivityCircleSt = null;

        target.shopCenterActivityAppbarlayout = null;
        target.shopCenterActivityCircleVp = null;
        target.shopCenterActivityShopFollowClick = null;
        target.shopCenterActivityShopMenuClick = null;

        target.shopCenterActivityShopFollowClickLl = null;

        // The tag list, recharge, order count, search and cart fields are cleared.
        target.fragmentMyTagCircleList = null;
        target.fragmentMyToRecharge = null;
        target.fragmentMyOrderCount = null;
        target.shopCenterActivityGoSearch = null;
        target.shopCenterActivityGoCart = null;

        // These two clears undo the last two bindings in inject, so every field inject assigns
        // ends up null after reset.
        target.fragmentMyUserFansClickTv = null;
        target.fragmentMyUserFollowClickTv = null;

    }
}
