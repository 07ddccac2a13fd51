/*
 * Binds the shop-center screen's views into a ShopCenterActivity and wires up their clicks. inject
 * looks up each view by id in the source and casts it into the matching field of the target. For
 * the clickable views it also attaches a debouncing listener that calls back into the target.
 * reset later clears the same fields. ShopCenterActivity calls ButterKnife.inject(this) right
 * after setContentView, so that layout must hold every id looked up here.
 */
package com.garvomex.mengqu.activity.shopcenter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvomex.mengqu.R;

/**
 * The type bound lets this injector fill a ShopCenterActivity or any subclass. The fields are
 * assigned directly, so in the activity they must stay non-private and keep the exact names used
 * below.
 */
public class ShopCenterActivity$$ViewInjector<T extends com.garvomex.mengqu.activity.shopcenter.ShopCenterActivity> implements butterknife.ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // view is reused for every lookup. Each block stands alone, so a block can be removed or
        // moved together with its field without touching the others.
        View view;
        // If the id is absent from source, findRequiredView throws an exception whose message
        // includes the quoted description. A layout edit that drops one of these ids therefore
        // fails when the screen opens, rather than leaving a null field.
        view = finder.findRequiredView(source, R.id.shop_center_activity_circle_image_view, "field 'shopCenterActivityCircleImageView'");
        // castView converts the found view to the field's declared type, here CircleImageView. A
        // view of another class under this id fails the cast, again reported with the description.
        target.avatarImage = finder.castView(view, R.id.shop_center_activity_circle_image_view, "field 'shopCenterActivityCircleImageView'");

        view = finder.findRequiredView(source, R.id.shop_center_activity_circle_st, "field 'shopCenterActivityCircleSt'");
        target.tabLayout = finder.castView(view, R.id.shop_center_activity_circle_st, "field 'shopCenterActivityCircleSt'");

        view = finder.findRequiredView(source, R.id.shop_center_activity_circle_vp, "field 'shopCenterActivityCircleVp'");
        target.viewPager = finder.castView(view, R.id.shop_center_activity_circle_vp, "field 'shopCenterActivityCircleVp'");

        view = finder.findRequiredView(source, R.id.shop_center_activity_tool_bar_tv_name, "field 'shopCenterActivityToolBarTvName'");
        target.nameText = finder.castView(view, R.id.shop_center_activity_tool_bar_tv_name, "field 'shopCenterActivityToolBarTvName'");

        view = finder.findRequiredView(source, R.id.shop_center_activity_tool_bar_tv_iv_back, "field 'shopCenterActivityToolBarTvIvBack' and method 'onViewClicked'");
        target.backImage = finder.castView(view, R.id.shop_center_activity_tool_bar_tv_iv_back, "field 'shopCenterActivityToolBarTvIvBack'");
        // The listener is attached to the same view just stored in backImage. The activity's
        // onViewClicked matches it by id and finishes the screen. The debouncing listener drops a
        // rapid second tap, so a double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        view = finder.findRequiredView(source, R.id.shop_center_activity_tool_bar, "field 'shopCenterActivityToolBar'");
        target.toolbar = finder.castView(view, R.id.shop_center_activity_tool_bar, "field 'shopCenterActivityToolBar'");

        view = finder.findRequiredView(source, R.id.shop_center_activity_appbarlayout, "field 'shopCenterActivityAppbarlayout'");
        target.appBarLayout = finder.castView(view, R.id.shop_center_activity_appbarlayout, "field 'shopCenterActivityAppbarlayout'");

        view = finder.findRequiredView(source, R.id.shop_center_activity_circle_spokesman_rv, "field 'shopCenterActivityCircleSpokesmanRv'");
        target.spokesmanRecyclerView = finder.castView(view, R.id.shop_center_activity_circle_spokesman_rv, "field 'shopCenterActivityCircleSpokesmanRv'");

        // The relation-circle and spokesman labels both route to onViewClicked. It starts the
        // relation page or the spokesman list, passing the shop owner's user id.
        view = finder.findRequiredView(source, R.id.shop_center_activity_relation_circle, "field 'shopCenterActivityRelationCircle' and method 'onViewClicked'");
        target.relationCircleText = finder.castView(view, R.id.shop_center_activity_relation_circle, "field 'shopCenterActivityRelationCircle'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        view = finder.findRequiredView(source, R.id.shop_center_activity_circle_spokesman, "field 'shopCenterActivityCircleSpokesman' and method 'onViewClicked'");
        target.circleSpokesmanText = finder.castView(view, R.id.shop_center_activity_circle_spokesman, "field 'shopCenterActivityCircleSpokesman'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        view = finder.findRequiredView(source, R.id.shop_center_activity_circle_recircle_rv, "field 'shopCenterActivityCircleRecircleRv'");
        target.recircleRecyclerView = finder.castView(view, R.id.shop_center_activity_circle_recircle_rv, "field 'shopCenterActivityCircleRecircleRv'");

        view = finder.findRequiredView(source, R.id.shop_center_activity_bg, "field 'shopCenterActivityBg'");
        target.backgroundImage = finder.castView(view, R.id.shop_center_activity_bg, "field 'shopCenterActivityBg'");

        view = finder.findRequiredView(source, R.id.shop_center_activity_shop_name, "field 'shopCenterActivityShopName'");
        target.shopNameText = finder.castView(view, R.id.shop_center_activity_shop_name, "field 'shopCenterActivityShopName'");

        view = finder.findRequiredView(source, R.id.shop_center_activity_follower, "field 'shopCenterActivityFollower'");
        target.followerText = finder.castView(view, R.id.shop_center_activity_follower, "field 'shopCenterActivityFollower'");

        view = finder.findRequiredView(source, R.id.shop_center_activity_following, "field 'shopCenterActivityFollowing'");
        target.followingText = finder.castView(view, R.id.shop_center_activity_following, "field 'shopCenterActivityFollowing'");

        view = finder.findRequiredView(source, R.id.shop_center_activity_circle_description, "field 'shopCenterActivityCircleDescription'");
        target.descriptionText = finder.castView(view, R.id.shop_center_activity_circle_description, "field 'shopCenterActivityCircleDescription'");

        view = finder.findRequiredView(source, R.id.fragment_shop_center_set, "field 'fragmentShopCenterSet'");
        target.settingsImage = finder.castView(view, R.id.fragment_shop_center_set, "field 'fragmentShopCenterSet'");

        // Unlike the other clickable views, the follow button's listener calls toggleFollow
        // directly, whatever the quoted description says. This is why onViewClicked has no case
        // for this id.
        view = finder.findRequiredView(source, R.id.shop_center_activity_shop_follow_click, "field 'shopCenterActivityShopFollowClick' and method 'onViewClicked'");
        target.followButton = finder.castView(view, R.id.shop_center_activity_shop_follow_click, "field 'shopCenterActivityShopFollowClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.toggleFollow();
            }
        });

        view = finder.findRequiredView(source, R.id.shop_center_activity_shop_follow_click_ll, "field 'shopCenterActivityShopFollowClickLl'");
        target.followClickLayout = finder.castView(view, R.id.shop_center_activity_shop_follow_click_ll, "field 'shopCenterActivityShopFollowClickLl'");

        view = finder.findRequiredView(source, R.id.shop_center_activity_shop_menu_click, "field 'shopCenterActivityShopMenuClick' and method 'onViewClicked'");
        target.menuClickView = finder.castView(view, R.id.shop_center_activity_shop_menu_click, "field 'shopCenterActivityShopMenuClick'");
        // The menu view routes to onViewClicked, which opens the popup anchored to this same view,
        // stored in menuClickView.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        // The refresh layout must carry a MaterialHeader, because initViews casts its refresh
        // header to that class.
        view = finder.findRequiredView(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.smart_refresh_layout, "field 'smartRefreshLayout'");

        // The cart and search views have no field in the activity; they are looked up only to
        // attach listeners. That is why reset does not mention them.
        view = finder.findRequiredView(source, R.id.shop_center_activity_tool_bar_tv_car, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        // Search routes through onViewClicked, which opens SearchActivity with an empty string.
        view = finder.findRequiredView(source, R.id.shop_center_activity_tool_bar_tv_search, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    /**
     * Nulls every one of the 21 fields that inject assigned, in a different order, which does not
     * matter here. The click listeners set on the views are left in place.
     */
    @Override
    public void reset(T target) {
        target.avatarImage = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.nameText = null;
        target.backImage = null;
        target.toolbar = null;
        target.appBarLayout = null;
        target.spokesmanRecyclerView = null;
        target.relationCircleText = null;
        target.circleSpokesmanText = null;
        target.recircleRecyclerView = null;
        target.backgroundImage = null;
        target.shopNameText = null;
        target.followerText = null;
        target.followingText = null;
        target.descriptionText = null;
        target.settingsImage = null;
        target.followButton = null;
        target.followClickLayout = null;
        target.menuClickView = null;
        target.refreshLayout = null;
    }
}
