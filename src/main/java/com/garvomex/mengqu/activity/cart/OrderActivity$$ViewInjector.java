/*
 * Binds OrderActivity's views from a view source into its fields and connects five of them to its
 * onViewClicked handler. inject looks up each id, checks the view's type, assigns it to the
 * matching field and, where needed, adds a click listener. reset later sets the same 26 fields
 * back to null. inject must run after the layout has been set, so that every id can be found, and
 * reset after the activity no longer uses the views.
 */
package com.garvomex.mengqu.activity.cart;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvomex.mengqu.R;

/**
 * Implements ButterKnife.Injector for OrderActivity and its subclasses. It writes directly to the
 * target's package-private fields, which it can do because it sits in the same package as
 * OrderActivity.
 */
public class OrderActivity$$ViewInjector<T extends OrderActivity> implements ButterKnife.Injector<T> {
    /**
     * finder and source hide where the views are looked up, which can be an activity, a view or a
     * dialog. One local variable, view, is reused for every lookup, so each listener is attached
     * to the view just found and not to an earlier one.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws, quoting this description string, when the id is not in the
        // source. A layout that lacks any of the ids below therefore stops injection at that
        // point, and later fields stay unassigned.
        view = finder.findRequiredView(source, R.id.titlebar_image_view, "field 'titleBarImageView' and method 'onViewClicked'");
        // castView checks the found view against the field's declared type and throws with a
        // similar message on a mismatch. The cast result is assigned directly, so each field has
        // exactly the type of the view in the layout.
        target.titleBarImage = finder.castView(view, R.id.titlebar_image_view, "field 'titleBarImageView'");
        // DebouncingOnClickListener ignores a click that arrives while an earlier click is still
        // inside its debounce window. For each click it does accept, it calls doClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                // Every listener in this method forwards the clicked view to the single
                // onViewClicked method, which tells them apart by view id. target is final so that
                // the anonymous listener classes can capture it.
                target.onViewClicked(clicked);
            }
        });
        // From here until the skill pack entry, views are only assigned to fields and get no
        // listener. Their text and visibility are set later by the activity's load callbacks.
        view = finder.findRequiredView(source, R.id.titlebar_center_text, "field 'titleBarCenterText'");
        target.titleText = finder.castView(view, R.id.titlebar_center_text, "field 'titleBarCenterText'");
        view = finder.findRequiredView(source, R.id.rl_titlebar_layout, "field 'rlTitleLayout'");
        target.titleLayout = finder.castView(view, R.id.rl_titlebar_layout, "field 'rlTitleLayout'");
        view = finder.findRequiredView(source, R.id.order_activity_go_pay, "field 'goPay' and method 'onViewClicked'");
        target.goPayText = finder.castView(view, R.id.order_activity_go_pay, "field 'goPay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.order_activity_address, "field 'orderActivityAddress' and method 'onViewClicked'");
        target.addressLayout = finder.castView(view, R.id.order_activity_address, "field 'orderActivityAddress'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.order_activity_add_address, "field 'orderActivityAddAddress' and method 'onViewClicked'");
        target.addAddressText = finder.castView(view, R.id.order_activity_add_address, "field 'orderActivityAddAddress'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.receiver_name, "field 'receiverName'");
        target.receiverNameText = finder.castView(view, R.id.receiver_name, "field 'receiverName'");
        view = finder.findRequiredView(source, R.id.receiver_phone_number, "field 'receiverPhoneNumber'");
        target.receiverPhoneText = finder.castView(view, R.id.receiver_phone_number, "field 'receiverPhoneNumber'");
        view = finder.findRequiredView(source, R.id.province_name, "field 'provinceName'");
        target.provinceNameText = finder.castView(view, R.id.province_name, "field 'provinceName'");
        view = finder.findRequiredView(source, R.id.city_name, "field 'cityName'");
        target.cityNameText = finder.castView(view, R.id.city_name, "field 'cityName'");
        view = finder.findRequiredView(source, R.id.district_name, "field 'districtName'");
        target.districtNameText = finder.castView(view, R.id.district_name, "field 'districtName'");
        view = finder.findRequiredView(source, R.id.address_detail, "field 'addressDetail'");
        target.addressDetailText = finder.castView(view, R.id.address_detail, "field 'addressDetail'");
        view = finder.findRequiredView(source, R.id.order_activity_total_money, "field 'orderActivityTotalMoney'");
        target.orderTotalMoneyText = finder.castView(view, R.id.order_activity_total_money, "field 'orderActivityTotalMoney'");
        view = finder.findRequiredView(source, R.id.order_activity_linear_layout, "field 'orderActivityLinearLayout'");
        target.orderLinearLayout = finder.castView(view, R.id.order_activity_linear_layout, "field 'orderActivityLinearLayout'");
        view = finder.findRequiredView(source, R.id.order_activity_tv_total_money, "field 'orderActivityTvTotalMoney'");
        target.totalMoneyText = finder.castView(view, R.id.order_activity_tv_total_money, "field 'orderActivityTvTotalMoney'");
        view = finder.findRequiredView(source, R.id.order_activity_tv_total_order_freight, "field 'orderActivityTvTotalOrderFreight'");
        target.totalFreightText = finder.castView(view, R.id.order_activity_tv_total_order_freight, "field 'orderActivityTvTotalOrderFreight'");
        // Bound like the other fields here. The activity's initView sets its layout manager and
        // adapter afterwards, so inject must run before initView.
        view = finder.findRequiredView(source, R.id.order_activity_parent_recycler_view, "field 'orderActivityParentRecyclerView'");
        target.parentRecyclerView = finder.castView(view, R.id.order_activity_parent_recycler_view, "field 'orderActivityParentRecyclerView'");
        view = finder.findRequiredView(source, R.id.wish_order_address_user_name, "field 'wishOrderAddressUserName'");
        target.wishUserNameText = finder.castView(view, R.id.wish_order_address_user_name, "field 'wishOrderAddressUserName'");
        view = finder.findRequiredView(source, R.id.wish_order_address_user_phone, "field 'wishOrderAddressUserPhone'");
        target.wishUserPhoneText = finder.castView(view, R.id.wish_order_address_user_phone, "field 'wishOrderAddressUserPhone'");
        view = finder.findRequiredView(source, R.id.wish_order_address_user_image_view, "field 'wishOrderAddressUserImageView'");
        target.wishUserImage = finder.castView(view, R.id.wish_order_address_user_image_view, "field 'wishOrderAddressUserImageView'");
        view = finder.findRequiredView(source, R.id.wish_order_address_wish_gift_name, "field 'wishOrderAddressWishGiftName'");
        target.wishGiftNameText = finder.castView(view, R.id.wish_order_address_wish_gift_name, "field 'wishOrderAddressWishGiftName'");
        view = finder.findRequiredView(source, R.id.wish_order_address_linear_layout, "field 'wishOrderAddressLinearLayout'");
        target.wishAddressLayout = finder.castView(view, R.id.wish_order_address_linear_layout, "field 'wishOrderAddressLinearLayout'");
        view = finder.findRequiredView(source, R.id.order_activity_total_money_reduce, "field 'orderActivityTotalMoneyReduce'");
        target.totalMoneyReduceText = finder.castView(view, R.id.order_activity_total_money_reduce, "field 'orderActivityTotalMoneyReduce'");
        view = finder.findRequiredView(source, R.id.order_activity_tv_planet_coins_count, "field 'orderActivityTvPlanetCoinsCount'");
        target.planetCoinsCountText = finder.castView(view, R.id.order_activity_tv_planet_coins_count, "field 'orderActivityTvPlanetCoinsCount'");
        view = finder.findRequiredView(source, R.id.order_activity_tv_consume_planet_coins, "field 'orderActivityTvConsumePlanetCoins'");
        target.consumePlanetCoinsText = finder.castView(view, R.id.order_activity_tv_consume_planet_coins, "field 'orderActivityTvConsumePlanetCoins'");
        view = finder.findRequiredView(source, R.id.order_activity_tv_deductible, "field 'orderActivityTvDeductible'");
        target.deductibleText = finder.castView(view, R.id.order_activity_tv_deductible, "field 'orderActivityTvDeductible'");
        // The skill pack entry gets a click listener but no field. For that reason reset has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.order_activity_rl_skill_pack, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    /**
     * Sets to null each of the 26 fields that inject assigned, so the target no longer holds
     * references to the views. The click listeners attached to the views are not removed here.
     */
    @Override public void reset(T target) {
        target.titleBarImage = null;
        target.titleText = null;
        target.titleLayout = null;
        target.goPayText = null;
        target.addressLayout = null;
        target.addAddressText = null;
        target.receiverNameText = null;
        target.receiverPhoneText = null;
        target.provinceNameText = null;
        target.cityNameText = null;
        target.districtNameText = null;
        target.addressDetailText = null;
        target.orderTotalMoneyText = null;
        target.orderLinearLayout = null;
        target.totalMoneyText = null;
        target.totalFreightText = null;
        target.parentRecyclerView = null;
        target.wishUserNameText = null;
        target.wishUserPhoneText = null;
        target.wishUserImage = null;
        target.wishGiftNameText = null;
        target.wishAddressLayout = null;
        target.totalMoneyReduceText = null;
        target.planetCoinsCountText = null;
        target.consumePlanetCoinsText = null;
        target.deductibleText = null;
    }
}
