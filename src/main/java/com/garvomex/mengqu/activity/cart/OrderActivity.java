/*
 * Shows an order confirmation screen for a cart checkout or a wish-gift order, loads its
 * settlement from LeanCloudApi, and submits the order before opening PayTypeActivity. Each load
 * callback copies the SettleAccounts into the shop groups, the user's coupons and the address
 * views. updateTotalPrice then recomputes the payable amount from the intent's "totalMoney", the
 * summed freight, the chosen coupon discounts and the planet coins, counted at four coins to one
 * unit of money. Coupons are chosen per shop group: a click filters the user's coupons for that
 * group and opens ChooseCouponActivity, and onActivityResult stores the chosen id at
 * selectedGroupPosition. The per-group lists selectedCouponIds, couponTexts and groupChecked share
 * one index and are sized once, on the first successful load.
 */
package com.garvomex.mengqu.activity.cart;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.BaseActivity;
import com.garvomex.mengqu.activity.my.address.AddressListActivity;
import com.garvomex.mengqu.activity.my.order.ChooseCouponActivity;
import com.garvomex.mengqu.activity.my.order.SkillPackActivity;
import com.garvomex.mengqu.adapter.my.order.OrderActivityParentAdapter;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.cart.CartOrderList;
import com.garvomex.mengqu.model.cart.SettleAccounts;
import com.garvomex.mengqu.model.coupon.Coupon;
import com.garvomex.mengqu.model.order.GetOrderNumber;
import com.garvomex.mengqu.utils.JsonUtil;
import com.garvomex.mengqu.utils.TitleBarUtil;
import com.garvomex.mengqu.utils.ToastUtil;
import com.garvomex.mengqu.utils.ValueFormatUtil;
import com.garvomex.mengqu.view.CircleImageView;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements LeanCloudApi.OnSubmitShopOrder so that the cart submit in onViewClicked can pass this
 * activity as its callback. The submit result arrives in onSuccess(GetOrderNumber) or onError
 * below.
 */
public class OrderActivity extends BaseActivity implements LeanCloudApi.OnSubmitShopOrder {


    /**
     * These fields are package-private because OrderActivity$$ViewInjector assigns them directly.
     * They stay null until ButterKnife.inject runs in onCreate.
     */
    ImageView titleBarImage;
    TextView titleText;
    RelativeLayout titleLayout;
    TextView goPayText;
    LinearLayout addressLayout;
    TextView addAddressText;
    TextView receiverNameText;
    TextView receiverPhoneText;
    TextView provinceNameText;
    TextView cityNameText;
    TextView districtNameText;
    TextView addressDetailText;
    TextView orderTotalMoneyText;
    LinearLayout orderLinearLayout;
    TextView totalMoneyText;
    TextView totalFreightText;
    RecyclerView parentRecyclerView;
    TextView wishUserNameText;
    TextView wishUserPhoneText;
    CircleImageView wishUserImage;
    TextView wishGiftNameText;
    LinearLayout wishAddressLayout;
    TextView totalMoneyReduceText;
    TextView planetCoinsCountText;
    TextView consumePlanetCoinsText;
    TextView deductibleText;
    //页面名
    private final String pageName = getClass().getName();

    /**
     * Shows one row per shop group together with that group's coupon text from couponTexts. It is
     * created in initView, and every load callback calls it without a null check.
     */
    private OrderActivityParentAdapter parentAdapter;

    /**
     * The latest settlement from any load. The load callbacks set it in the same step that makes
     * the go-pay button visible, and onViewClicked reads its address when paying.
     */
    private SettleAccounts settleAccounts;

    /**
     * Set from the address screen's result (resultCode 1). onRestart reads it to choose between a
     * plain reload and an address update; both null and "" count as no address chosen.
     */
    private String receiverAddressId;

    /**
     * The id of the coupon most recently confirmed in ChooseCouponActivity.
     */
    private String selectedCouponId;

    /**
     * Index into cartOrderList of the shop group whose coupon button was clicked last.
     * onActivityResult writes the chosen coupon at this index, not at requestCode.
     */
    private int selectedGroupPosition;

    /**
     * The intent's "type" extra, matched against "cartOrder" and "wishOrder". It decides which API
     * call loads the order, which one submits it, and whether onRestart reloads.
     */
    private String orderType;

    /**
     * The planet coin balance. It is read from the settlement only in onSettleAccountsLoaded, so
     * the cart load sets it and the address update and wish load leave it unchanged.
     */
    private double planetCoins;
    /**
     * The money value of planetCoins, computed as planetCoins / 4; for example, 200 coins give
     * 50.0. While it is below goods plus freight, it is subtracted from the payable total.
     */
    private double planetCoinsMoney;
    /**
     * Overwritten by each load callback and by updateTotalPrice. Whichever of them ran last
     * decides the amount sent when go-pay is pressed.
     */
    private double payMoney;
    /**
     * 根据商铺分类 购物车清单集合
     */
    private List<CartOrderList> cartOrderList = new ArrayList<>();

    /**
     * 优惠卷种类
     * 1. 用户所有优惠卷
     * 2. 订单金额满足情况优惠卷
     * 3. 适用于所选商品的优惠卷
     * 4. 可以使用的优惠卷(2,3集合的交集)
     */
    private List<Coupon> userCoupons = new ArrayList<>();
    /**
     * The threshold, sku and usable lists are shared scratch lists. refreshGroupUsableCoupons,
     * computeCouponCounts and refreshUnselectedGroups each clear and refill them for one group at
     * a time, so they only ever describe the group processed last.
     */
    private List<Coupon> thresholdCoupons = new ArrayList<>();
    private List<Coupon> skuCoupons = new ArrayList<>();
    private List<Coupon> usableCoupons = new ArrayList<>();

    /**
     * 可选的优惠卷
     * 1. 去除当前已选中的优惠卷的用户所有优惠卷
     * 2. 各组可使用的优惠卷（用于计数）
     */
    private List<Coupon> availableCoupons = new ArrayList<>();
    /**
     * A scratch list of one group's usable coupons, used only for its size in the "可使用N张" text.
     * availableCoupons is rebuilt by refreshUnselectedGroups after each coupon choice or cancel.
     */
    private List<Coupon> groupUsableCoupons = new ArrayList<>();

    /**
     * 优惠卷数量文本列表：可用一张等
     */
    private List<String> couponTexts = new ArrayList<>();

    /**
     * 保存各组盒子的选择状态
     */
    private List<Boolean> groupChecked = new ArrayList<>();

    /**
     * 按优惠卷位置保存的所选优惠卷id
     */
    private List<String> couponIds = new ArrayList<>();

    /**
     * 各商铺所选的优惠卷id
     */
    private List<String> selectedCouponIds = new ArrayList<>();

    /**
     * kv存放跳转回来的requestCode,couponId
     */
    private Map<Integer, String> couponIdMap = new HashMap<>();

    /**
     * Starts at -1 and holds the "couponPosition" extra once a coupon result arrives. It is the
     * index into couponIds, not a group index.
     */
    private int selectedCouponPosition = -1;

    /**
     * Guards the one-time sizing of couponIds and the per-group lists. Because of it, reloads from
     * onRestart keep the coupon choices already made, and the group count stays the one from the
     * first successful load.
     */
    private boolean initialized = false;

    /**
     * 请求订单和按地址更新订单的回调
     */
    private final LeanCloudApi.OnRequestSubmitShopOrder requestOrderListener = new LeanCloudApi.OnRequestSubmitShopOrder() {
        @Override
        public void onSuccess(SettleAccounts settleAccounts) {
            onSettleAccountsLoaded(settleAccounts);
        }

        @Override
        public void onError(String errorMsg) {
            onRequestSubmitFailed(errorMsg);
        }
    };
    /**
     * Used only when onRestart has a non-empty receiverAddressId. Its success path skips the
     * one-time list sizing and does not read a new coin balance.
     */
    private final LeanCloudApi.OnUpdateRequestOrder updateOrderListener = new LeanCloudApi.OnUpdateRequestOrder() {
        @Override
        public void onSuccess(SettleAccounts settleAccounts) {
            onUpdateRequestOrderSuccess(settleAccounts);
        }

        @Override
        public void onError(String errorMsg) {
            onUpdateOrderFailed(errorMsg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order of these calls matters. The layout must exist before ButterKnife.inject looks
        // up views, and initView must create parentAdapter before requestOrderData, whose
        // callbacks use the adapter.
        setContentView(R.layout.activity_order);
        AppApplication.getInstance().addActivity(this);
        ButterKnife.inject(this);
        initView();
        requestOrderData();
    }

    private void requestOrderData() {
        // The "type" extra is required, because a switch on a null String throws
        // NullPointerException. Any value other than the two cases below requests nothing, and the
        // go-pay button is never shown.
        orderType = getIntent().getStringExtra("type");
        switch (orderType) {
            case "cartOrder":
                LeanCloudApi.requestSubmitShopOrder(requestOrderListener);
                break;
            case "wishOrder":
                // Loads the settlement for the wish named by the "wish_id" extra and fills the
                // screen much as onSettleAccountsLoaded does. It shows the wish address block
                // instead of the cart one and does not read the coin balance, so its totals use
                // whatever planetCoinsMoney already holds, which is 0.0 if no cart load ran.
                LeanCloudApi.requestWishGiftOrder(getIntent().getStringExtra("wish_id"),
                        new LeanCloudApi.OnRequestWishGiftOrderListener() {
                    @Override
                    public void onError(String error) {
                        ToastUtil.showToast(error);
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(SettleAccounts settleAccounts) {
                        JsonUtil.toJson(settleAccounts);
                        goPayText.setVisibility(View.VISIBLE);
                        OrderActivity.this.settleAccounts = settleAccounts;
                        // The old group list is emptied before the field is pointed at the
                        // server's list. The adapter receives the new groups through setOrders.
                        cartOrderList.clear();
                        cartOrderList = settleAccounts.getShoppingCartDtoGroupList();
                        parentAdapter.setOrders(settleAccounts.getShoppingCartDtoGroupList());
                        userCoupons.clear();
                        userCoupons.addAll(settleAccounts.getUserCouponDtoList());
                        // Runs only on the first successful load. It gives couponIds one entry per
                        // user coupon, gives each group a null selection, an empty text and an
                        // unchecked flag, and then fills in the "可使用N张" counts.
                        if (!initialized) {
                            for (int i = 0; i < userCoupons.size(); i++) {
                                couponIds.add("");
                            }
                            for (int i = 0; i < cartOrderList.size(); i++) {
                                selectedCouponIds.add(null);
                                couponTexts.add("");
                                groupChecked.add(false);
                            }
                            computeCouponCounts();
                            initialized = true;
                        }
                        // With no address, only the add-address prompt is shown. With an address,
                        // the wish block is filled from getUseeDto and getUserDto.
                        if (settleAccounts.getAddressDto() == null) {
                            addressLayout.setVisibility(View.GONE);
                            addAddressText.setVisibility(View.VISIBLE);
                        } else {
                            addAddressText.setVisibility(View.GONE);
                            addressLayout.setVisibility(View.GONE);
                            wishAddressLayout.setVisibility(View.VISIBLE);
                            wishUserNameText.setText(settleAccounts.getUseeDto().getName());
                            wishUserPhoneText.setText(settleAccounts.getUseeDto().getMobilePhoneNumber());
                            wishGiftNameText.setText(settleAccounts.getUserDto().getName());
                        }
                        // Freight is summed as an int over all groups; for example, 6 + 0 + 10 =
                        // 16. If the coin money is below goods plus freight, the screen shows the
                        // difference; otherwise it shows the 0.01 floor.
                        int freight = 0;
                        for(int i = 0; i < cartOrderList.size(); i++) {
                            freight = freight + cartOrderList.get(i).getOrderFreight();
                        }
                        /**
                         * 包含0.01极端值情况
                         */
                        if (planetCoinsMoney < Double.parseDouble(getIntent().getStringExtra("totalMoney")) + freight) {
                            orderTotalMoneyText.setText(ValueFormatUtil.formatDecimal(Double
                                    .parseDouble(getIntent().getStringExtra("totalMoney")) + freight - planetCoinsMoney));
                            totalMoneyText.setText(ValueFormatUtil.formatDecimal(Double
                                    .parseDouble(getIntent().getStringExtra("totalMoney")) + freight));
                            totalMoneyReduceText.setText(ValueFormatUtil.formatDecimal(planetCoinsMoney));
                            planetCoinsCountText.setText(ValueFormatUtil.formatCountDouble(settleAccounts.getPlanetCoinsCount()));
                            consumePlanetCoinsText.setText(ValueFormatUtil.formatCountDouble(settleAccounts.getPlanetCoinsCount()));
                            deductibleText.setText(ValueFormatUtil.formatDecimal(planetCoinsMoney));
                            // payMoney is what the cart submit sends, and what onSuccess(GetOrderNumber)
                            // passes on as "value".
                            payMoney = planetCoinsMoney;
                        } else {
                            orderTotalMoneyText.setText("0.01");
                            totalMoneyText.setText(ValueFormatUtil.formatDecimal(Double.parseDouble(getIntent().getStringExtra("totalMoney")) + freight));
                            totalMoneyReduceText.setText(ValueFormatUtil.formatDecimal(Double
                                    .parseDouble(getIntent().getStringExtra("totalMoney")) + freight - 0.01));
                            payMoney = Double.parseDouble(getIntent().getStringExtra("totalMoney")) + freight;
                            planetCoinsCountText.setText(ValueFormatUtil.formatCountDouble(settleAccounts.getPlanetCoinsCount()));
                            // The coins consumed when the floor applies: goods plus freight times
                            // 4, truncated to an int. For example, 27.5 + 6 = 33.5 gives 134
                            // coins.
                            int planetCoinsUsed = (int) ((Double.parseDouble(getIntent().getStringExtra("totalMoney")) + freight) * 4);
                            consumePlanetCoinsText.setText(ValueFormatUtil.formatDecimal((double) planetCoinsUsed));
                            deductibleText.setText(ValueFormatUtil.formatDecimal(Double.parseDouble(getIntent().getStringExtra("totalMoney")) + freight - 0.01));
                        }
                        totalFreightText.setText(ValueFormatUtil.formatDecimal((double) freight));
                        parentAdapter.notifyDataSetChanged();
                        updateTotalPrice();
                    }
                });
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Only cart orders reload on return; a wish order keeps the data from its first load.
        if (orderType.equals("cartOrder")) {
            // A null or empty address id means no address has come back, so the plain settlement
            // is requested again. Otherwise the order is recomputed for the chosen address through
            // updateOrderListener.
            if (receiverAddressId == null) {
                LeanCloudApi.requestSubmitShopOrder(requestOrderListener);
            } else if (receiverAddressId.equals("")) {
                LeanCloudApi.requestSubmitShopOrder(requestOrderListener);
            } else {
                LeanCloudApi.updateRequestOrderInfo(receiverAddressId, updateOrderListener);
            }
        }
        // This listener replaces the one from initView. Nothing can be selected before the first
        // return from another screen, so only from here on can other groups' choices need
        // removing. Every click rebuilds usableCoupons for the clicked group.
        parentAdapter.setCouponClickListener(new OrderActivityParentAdapter.couponClickListener() {
            @Override
            public void onCouponClicked(int pos) {
                selectedGroupPosition = pos;
                // Filters for the clicked group first, then removes coupons already chosen by
                // other groups, so one coupon cannot be applied to two shops.
                // selectedGroupPosition must be set before both calls, because both read it.
                refreshGroupUsableCoupons();
                removeDuplicateCoupons();
                Intent intent = new Intent(OrderActivity.this, ChooseCouponActivity.class);
                intent.putExtra("selectOrderPositionId", selectedCouponIds.get(selectedGroupPosition));
                Bundle bundle = new Bundle();
                bundle.putSerializable("couponList", (Serializable) usableCoupons);
                intent.putExtras(bundle);
                // The group index is used as the request code, so onActivityResult receives it as
                // requestCode and couponIdMap is keyed by it.
                startActivityForResult(intent, pos);
            }
        });

    }


    private void initView() {
        TitleBarUtil.setTitleBarLayout(this, titleLayout, titleBarImage, titleText, "订单");
        orderLinearLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.coupon_lightgrey));

        LinearLayoutManager parentLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        parentRecyclerView.setLayoutManager(parentLinearLayoutManager);
        // couponTexts is only ever changed in place, with add and set, and never reassigned. The
        // list object handed to the adapter here is therefore always the one the activity updates.
        parentAdapter = new OrderActivityParentAdapter(cartOrderList, couponTexts, this);
        parentRecyclerView.setAdapter(parentAdapter);
        // The listener used until the first onRestart. It does not call removeDuplicateCoupons, so
        // every coupon that passes the filters is offered.
        parentAdapter.setCouponClickListener(new OrderActivityParentAdapter.couponClickListener() {
            @Override
            public void onCouponClicked(int pos) {
                selectedGroupPosition = pos;
                refreshGroupUsableCoupons();
                Intent intent = new Intent(OrderActivity.this, ChooseCouponActivity.class);
                intent.putExtra("selectOrderPositionId", selectedCouponIds.get(selectedGroupPosition));
                Bundle bundle = new Bundle();
                bundle.putSerializable("couponList", (Serializable) usableCoupons);
                intent.putExtras(bundle);
                startActivityForResult(intent, pos);
            }
        });
    }


    /**
     * 除去可选的可用优惠卷中已经被使用的
     */
    private void removeDuplicateCoupons() {
        // Compares each usable coupon's id with the ids chosen for every other group. When an
        // entry matches, it is removed and i steps back so that the element shifted into its place
        // is checked next. Null entries in selectedCouponIds never match, because equals(null)
        // returns false. For example, if group 1 holds "c7", editing group 0 removes c7 from the
        // offered list.
        for (int i = 0; i < usableCoupons.size(); i++) {
            String couponId = usableCoupons.get(i).getId();
            for (int k = 0; k < selectedCouponIds.size(); k++) {
                String otherCouponId = selectedCouponIds.get(k);
                if (k != selectedGroupPosition && couponId.equals(otherCouponId)) {
                    usableCoupons.remove(i);
                    i--;
                }
            }
        }
    }

    /**
     *  更新优惠卷详情
     */
    private void refreshGroupUsableCoupons() {
        // Totals the clicked group's goods as count times the parsed price; for example, 2 ×
        // "30.0" + 1 × "15.5" = 75.5. Prices are strings, so a non-numeric price throws
        // NumberFormatException.
        double total = 0;
        String shopId = cartOrderList.get(selectedGroupPosition).getShopId();
        //获取此时选中的商品总价
        for (int i = 0; i < cartOrderList.get(selectedGroupPosition).getShoppingCartDtoList().size(); i++) {
            int num = cartOrderList.get(selectedGroupPosition).getShoppingCartDtoList().get(i).getCurrentCount();
            total = total + num * Double.parseDouble(cartOrderList.get(selectedGroupPosition).getShoppingCartDtoList().get(i).getPrice());
        }

        //data init
        skuCoupons.clear();
        // All three lists must be cleared first, because computeCouponCounts and
        // refreshUnselectedGroups also fill them.
        thresholdCoupons.clear();
        usableCoupons.clear();

        //求出对应sku的被包含的优惠卷数量
        int completeCount = 0;
        // A coupon joins skuCoupons if its sku list is empty, which means it applies to any sku,
        // or if the list names one of the group's skus. The contains check keeps each coupon in
        // the list at most once.
        for (int i = 0; i < cartOrderList.get(selectedGroupPosition).getShoppingCartDtoList().size(); i++) {
            String skuId = cartOrderList.get(selectedGroupPosition).getShoppingCartDtoList().get(i).getSkuId();
            // completeCount keeps growing across all skus here. The scan therefore stops as soon
            // as every user coupon is already in skuCoupons.
            if (completeCount == userCoupons.size()) break;
            for (int k = 0; k < userCoupons.size(); k++) {
                if (!skuCoupons.contains(userCoupons.get(k))) {
                    if (userCoupons.get(k).getSpecifySkuIdList().size() != 0) {
                        for (int n = 0; n < userCoupons.get(k).getSpecifySkuIdList().size(); n++) {
                            if (skuId.equals(userCoupons.get(k).getSpecifySkuIdList().get(n))) {
                                skuCoupons.add(userCoupons.get(k));
                                completeCount++;
                                break;
                            }
                        }
                    } else {
                        skuCoupons.add(userCoupons.get(k));
                        completeCount++;
                    }
                }
            }
        }
        // 满足金额的优惠卷
        for (int i = 0; i < userCoupons.size(); i++) {
            // A coupon meets the threshold when the group total reaches its moneyThreshold and it
            // either names no shop or names this group's shop. For example, with a total of 75.5,
            // a threshold of 50 passes and one of 100 fails.
            if (userCoupons.get(i).getSpecifyShopId() == null && total >= userCoupons.get(i).getMoneyThreshold())
                thresholdCoupons.add(userCoupons.get(i));
            else if (shopId.equals(userCoupons.get(i).getSpecifyShopId()) && total >= userCoupons.get(i).getMoneyThreshold())
                thresholdCoupons.add(userCoupons.get(i));
        }
        //可使用的优惠卷
        for (int i = 0; i < skuCoupons.size(); i++) {
            // The intersection by id: a coupon is usable only if it passed both the sku check and
            // the threshold check.
            String couponId = skuCoupons.get(i).getId();
            for (int k = 0; k < thresholdCoupons.size(); k++) {
                if (couponId.equals(thresholdCoupons.get(k).getId())) {
                    usableCoupons.add(skuCoupons.get(i));
                }
            }
        }
    }

    /**
     * Runs once, at the first load. It writes "可使用N张" into couponTexts for every group, applying
     * the same three filters over all user coupons as refreshGroupUsableCoupons, and afterwards
     * the scratch lists describe the last group.
     */
    private void computeCouponCounts() {
        for (int j = 0; j < cartOrderList.size(); j++) {
            double total = 0;
            String shopId = cartOrderList.get(j).getShopId();
            //获取此时选中的商品总价
            for (int i = 0; i < cartOrderList.get(j).getShoppingCartDtoList().size(); i++) {
                total = total + cartOrderList.get(j).getShoppingCartDtoList().get(i).getCurrentCount() * Double.parseDouble(cartOrderList.get(j).getShoppingCartDtoList().get(i).getPrice());
            }

            //data init
            skuCoupons.clear();
            thresholdCoupons.clear();
            groupUsableCoupons.clear();

            //求出对应sku的被包含的优惠卷数量
            int completeCount = 0;
            for (int i = 0; i < cartOrderList.get(j).getShoppingCartDtoList().size(); i++) {
                String skuId = cartOrderList.get(j).getShoppingCartDtoList().get(i).getSkuId();
                if (completeCount == userCoupons.size()) break;
                // completeCount is reset after the check. The break above therefore fires only
                // when a single sku's pass added as many coupons as the user has.
                completeCount = 0;
                for (int k = 0; k < userCoupons.size(); k++) {
                    if (!skuCoupons.contains(userCoupons.get(k))) {
                        if (userCoupons.get(k).getSpecifySkuIdList().size() != 0) {
                            for (int n = 0; n < userCoupons.get(k).getSpecifySkuIdList().size(); n++) {
                                if (skuId.equals(userCoupons.get(k).getSpecifySkuIdList().get(n))) {
                                    skuCoupons.add(userCoupons.get(k));
                                    completeCount++;
                                    break;
                                }
                            }
                        } else {
                            skuCoupons.add(userCoupons.get(k));
                            completeCount++;
                        }
                    }
                }
            }
            // 满足金额的优惠卷
            for (int i = 0; i < userCoupons.size(); i++) {
                if (userCoupons.get(i).getSpecifyShopId() == null && total >= userCoupons.get(i).getMoneyThreshold())
                    thresholdCoupons.add(userCoupons.get(i));
                else if (shopId.equals(userCoupons.get(i).getSpecifyShopId()) && total >= userCoupons.get(i).getMoneyThreshold())
                    thresholdCoupons.add(userCoupons.get(i));
            }
            //可使用的优惠卷
            for (int i = 0; i < skuCoupons.size(); i++) {
                String couponId = skuCoupons.get(i).getId();
                for (int k = 0; k < thresholdCoupons.size(); k++) {
                    if (couponId.equals(thresholdCoupons.get(k).getId())) {
                        groupUsableCoupons.add(skuCoupons.get(i));
                    }
                }
            }
            // For example, "可使用2张" for two usable coupons. The same index later holds "-X元" once a
            // coupon is chosen for the group.
            couponTexts.set(j, "可使用" + String.valueOf(groupUsableCoupons.size()) + "张");
        }
    }

    /**
     * Called after every coupon choice or cancel. It clears all check flags and builds
     * availableCoupons from the user coupons that no group has chosen. It then recounts the text
     * only for groups without a choice, so groups that have one keep their "-X元" text.
     */
    private void refreshUnselectedGroups() {
        availableCoupons.clear();
        for (int i = 0; i < groupChecked.size(); i++) {
            groupChecked.set(i, false);
        }
        for (int i = 0; i < userCoupons.size(); i++) {
            if (!selectedCouponIds.contains(userCoupons.get(i).getId())) {
                availableCoupons.add(userCoupons.get(i));
            }
        }
        for (int j = 0; j < cartOrderList.size(); j++) {
            // A null entry marks a group with no coupon. Its text is reset and then recounted from
            // availableCoupons, so a coupon another group has taken no longer counts here.
            if (selectedCouponIds.get(j) == null) {
                couponTexts.set(j, "");

                double total = 0;
                String shopId = cartOrderList.get(j).getShopId();
                //获取此时选中的商品总价
                for (int i = 0; i < cartOrderList.get(j).getShoppingCartDtoList().size(); i++) {
                    total = total + cartOrderList.get(j).getShoppingCartDtoList().get(i).getCurrentCount() * Double.parseDouble(cartOrderList.get(j).getShoppingCartDtoList().get(i).getPrice());
                }

                //data init
                skuCoupons.clear();
                thresholdCoupons.clear();
                groupUsableCoupons.clear();

                //求出对应sku的被包含的优惠卷数量
                int completeCount = 0;
                for (int i = 0; i < cartOrderList.get(j).getShoppingCartDtoList().size(); i++) { // sku数量
                    String skuId = cartOrderList.get(j).getShoppingCartDtoList().get(i).getSkuId();
                    if (completeCount == availableCoupons.size()) break; //所有优惠卷都已加入当前sku的一组优惠卷则退
                    completeCount = 0;
                    for (int k = 0; k < availableCoupons.size(); k++) {  // 优惠卷数量
                        if (!skuCoupons.contains(availableCoupons.get(k))) {
                            if (availableCoupons.get(k).getSpecifySkuIdList().size() != 0) {
                                for (int n = 0; n < availableCoupons.get(k).getSpecifySkuIdList().size(); n++) {
                                    if (skuId.equals(availableCoupons.get(k).getSpecifySkuIdList().get(n))) {
                                        skuCoupons.add(availableCoupons.get(k));
                                        completeCount++;
                                        break;
                                    }
                                }
                            } else {
                                skuCoupons.add(availableCoupons.get(k));
                                completeCount++;
                            }
                        }
                    }
                }
                // 满足金额的优惠卷
                for (int i = 0; i < availableCoupons.size(); i++) {
                    if (availableCoupons.get(i).getSpecifyShopId() == null && total >= availableCoupons.get(i).getMoneyThreshold())
                        thresholdCoupons.add(availableCoupons.get(i));
                    else if (shopId.equals(availableCoupons.get(i).getSpecifyShopId()) && total >= availableCoupons.get(i).getMoneyThreshold())
                        thresholdCoupons.add(availableCoupons.get(i));
                }
                //可使用的优惠卷
                for (int i = 0; i < skuCoupons.size(); i++) {
                    String couponId = skuCoupons.get(i).getId();
                    for (int k = 0; k < thresholdCoupons.size(); k++) {
                        if (couponId.equals(thresholdCoupons.get(k).getId())) {
                            groupUsableCoupons.add(skuCoupons.get(i));
                        }
                    }
                }

                couponTexts.set(j, "可使用" + String.valueOf(groupUsableCoupons.size()) + "张");
            }
        }

    }

    /**
     * The single handler for the clickable views the injector binds; it branches on the view id.
     * Both address entries open AddressListActivity with "whereGo" set to "2" and differ only in
     * request code, 102 or 101, while onActivityResult looks only at resultCode.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titlebar_image_view:
                finish();
                break;
            case R.id.order_activity_add_address:
                Intent addressAddIntent = new Intent(this, AddressListActivity.class);
                addressAddIntent.putExtra("whereGo", "2");
                startActivityForResult(addressAddIntent, 102);
                break;
            case R.id.order_activity_address:
                Intent addressIntent = new Intent(this, AddressListActivity.class);
                addressIntent.putExtra("whereGo", "2");
                startActivityForResult(addressIntent, 101);
                break;
            case R.id.order_activity_go_pay:
                // Disables go-pay for 2000 ms, using a Handler on the calling thread's looper, on
                // top of the listener's debounce. This blocks repeated submits within that window.
                goPayText.setClickable(false);
                new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            goPayText.setClickable(true);
                        }
                    }, 2000);
                // This break leaves the outer switch, so nothing is submitted while the settlement
                // has no address.
                if (settleAccounts.getAddressDto() == null) {
                    ToastUtil.showToast("请选择地址");
                    break;
                }
                // Maps orderType to 0 for a cart order and 1 for a wish order. Any other type
                // stays -1, matches no case, and submits nothing.
                int orderPosition = -1;
                switch (orderType) {
                    case "cartOrder":
                        orderPosition = 0;
                        break;
                    case "wishOrder":
                        orderPosition = 1;
                        break;
                }
                switch (orderPosition) {
                    case 0:
                        // Sends the address id, the per-group coupon id list (with null where a
                        // group has no coupon) and payMoney. The result arrives in this activity's
                        // onSuccess or onError.
                        LeanCloudApi.submitShopOrder(settleAccounts.getAddressDto().getReceiverAddressId(), selectedCouponIds, payMoney, this);
                        break;
                    case 1:
                        // The wish submit sends no amount. On success it opens PayTypeActivity
                        // with only the order id list and none of the "value" extra that the cart
                        // path adds.
                        LeanCloudApi.submitWishGiftOrder(getIntent().getStringExtra("wish_id"),
                                settleAccounts.getAddressDto().getReceiverAddressId(), selectedCouponIds, new LeanCloudApi.OnSubmitWishGiftOrder() {
                                    @Override
                                    public void onError(String error) {
                                        ToastUtil.showToast(error);
                                    }

                                    @Override
                                    public void onSuccess(GetOrderNumber getOrderNumber) {
                                        Intent intent = new Intent(OrderActivity.this, PayTypeActivity.class);
                                        intent.putExtra("orderIdType", "list");
                                        intent.putStringArrayListExtra("orderList", (ArrayList<String>) getOrderNumber.getOrderIdList());
                                        startActivity(intent);
                                        finish();
                                    }
                                });
                        break;
                }
                break;
            case R.id.order_activity_rl_skill_pack:
                SkillPackActivity.start(this);
                break;
        }
    }

    /**
     * The failure path of the cart load: it shows the message and leaves the screen as it was.
     */
    public void onRequestSubmitFailed(String error) {
        ToastUtil.showToast(error);
    }

    /**
     * The success path of the cart load. It is the only method that reads planetCoins from a
     * settlement, so all later totals use the coin balance from the latest cart load.
     */
    @SuppressLint("SetTextI18n")
    public void onSettleAccountsLoaded(SettleAccounts settleAccounts) {
        JsonUtil.toJson(settleAccounts);
        goPayText.setVisibility(View.VISIBLE);
        this.settleAccounts = settleAccounts;
        cartOrderList.clear();
        cartOrderList = settleAccounts.getShoppingCartDtoGroupList();
        parentAdapter.setOrders(settleAccounts.getShoppingCartDtoGroupList());
        userCoupons.clear();
        userCoupons.addAll(settleAccounts.getUserCouponDtoList());
        // The same one-time sizing as in the wish path. The group count is fixed by whichever load
        // succeeds first.
        if (!initialized) {
            for (int i = 0; i < userCoupons.size(); i++) {
                couponIds.add("");
            }
            for (int i = 0; i < cartOrderList.size(); i++) {
                selectedCouponIds.add(null);
                couponTexts.add("");
                groupChecked.add(false);
            }
            computeCouponCounts();
            initialized = true;
        }
        // Shows either the add-address prompt or the filled cart address block, and hides the wish
        // block in the second case.
        if (settleAccounts.getAddressDto() == null) {
            addressLayout.setVisibility(View.GONE);
            addAddressText.setVisibility(View.VISIBLE);
        } else {
            wishAddressLayout.setVisibility(View.GONE);
            addAddressText.setVisibility(View.GONE);
            addressLayout.setVisibility(View.VISIBLE);
            receiverNameText.setText(settleAccounts.getAddressDto().getReceiverName());
            receiverPhoneText.setText(settleAccounts.getAddressDto().getReceiverPhoneNumber());
            provinceNameText.setText(settleAccounts.getAddressDto().getProvince().getName());
            cityNameText.setText(settleAccounts.getAddressDto().getCity().getName());
            districtNameText.setText(settleAccounts.getAddressDto().getDistrict().getName());
            addressDetailText.setText(settleAccounts.getAddressDto().getAddressDetail());
        }
        int freight = 0;
        for(int i = 0; i < cartOrderList.size(); i++) {
            freight = freight + cartOrderList.get(i).getOrderFreight();
        }
        planetCoins = settleAccounts.getPlanetCoinsCount();
        // Four coins make one unit of money. Because planetCoins is a double, the division keeps
        // fractions; for example, 3 coins give 0.75, not 0.
        planetCoinsMoney = planetCoins / 4;
        /**
         * 包含0.01极端值情况
         */
        if (planetCoinsMoney < Double.parseDouble(getIntent().getStringExtra("totalMoney")) + freight) {
            // Here the coins cover less than goods plus freight, so the payable amount shown is
            // the remainder; for example, 100 + 10 − 50 = 60.
            orderTotalMoneyText.setText(ValueFormatUtil.formatDecimal(Double
                    .parseDouble(getIntent().getStringExtra("totalMoney")) + freight - planetCoinsMoney));
            totalMoneyText.setText(ValueFormatUtil.formatDecimal(Double
                    .parseDouble(getIntent().getStringExtra("totalMoney")) + freight));
            totalMoneyReduceText.setText(ValueFormatUtil.formatDecimal(planetCoinsMoney));
            planetCoinsCountText.setText(ValueFormatUtil.formatCountDouble(settleAccounts.getPlanetCoinsCount()));
            consumePlanetCoinsText.setText(ValueFormatUtil.formatCountDouble(settleAccounts.getPlanetCoinsCount()));
            deductibleText.setText(ValueFormatUtil.formatDecimal(planetCoinsMoney));
            payMoney = planetCoinsMoney;
        } else {
            // Here the coins cover the whole amount. The payable text is fixed at 0.01, and the
            // reduction shown is goods plus freight minus 0.01.
            orderTotalMoneyText.setText("0.01");
            totalMoneyText.setText(ValueFormatUtil.formatDecimal(Double.parseDouble(getIntent().getStringExtra("totalMoney")) + freight));
            totalMoneyReduceText.setText(ValueFormatUtil.formatDecimal(Double
                    .parseDouble(getIntent().getStringExtra("totalMoney")) + freight - 0.01));
            payMoney = Double.parseDouble(getIntent().getStringExtra("totalMoney")) + freight;
            planetCoinsCountText.setText(ValueFormatUtil.formatCountDouble(settleAccounts.getPlanetCoinsCount()));
            int planetCoinsUsed = (int) ((Double.parseDouble(getIntent().getStringExtra("totalMoney")) + freight) * 4);
            consumePlanetCoinsText.setText(ValueFormatUtil.formatDecimal((double) planetCoinsUsed));
            deductibleText.setText(ValueFormatUtil.formatDecimal(Double.parseDouble(getIntent().getStringExtra("totalMoney")) + freight - 0.01));
        }
        totalFreightText.setText(ValueFormatUtil.formatDecimal((double) freight));
        parentAdapter.notifyDataSetChanged();
        // updateTotalPrice runs last and overwrites the texts and payMoney set above, this time
        // including the discounts of any chosen coupons.
        updateTotalPrice();
    }

    /**
     * Recomputes every total text and payMoney from the intent's "totalMoney", the freight, the
     * chosen coupon discounts and planetCoinsMoney. It then refreshes the adapter so the coupon
     * texts redraw.
     */
    @SuppressLint("SetTextI18n")
    private void updateTotalPrice() {
        int freight = 0;
        for(int i = 0; i < cartOrderList.size(); i++) {
            freight += cartOrderList.get(i).getOrderFreight();
        }
        double discount = 0;
        for (int k = 0; k < couponTexts.size(); k++) {
            if (selectedCouponIds.get(k) != null) {
                // A chosen group's text has the form "-X元", so the discount is the number between
                // the leading '-' and '元'; for example, "-5.0元" adds 5.0. Groups without a choice
                // are skipped, because their "可使用N张" text contains no '元'.
                discount += Double.parseDouble(couponTexts.get(k).substring(1, couponTexts.get(k).indexOf("元")));
            }
        }
        /**
         * 包含0.01极端值情况
         */
        if (planetCoinsMoney + discount < Double.parseDouble(getIntent().getStringExtra("totalMoney")) + freight) {
            // Example: with totalMoney "100", freight 10, discount 5 and 200 coins (50.0), the
            // check is 55 < 110, so 100 + 10 − 5 − 50 = 55 is shown as payable.
            orderTotalMoneyText.setText(ValueFormatUtil.formatDecimal(Double
                    .parseDouble(getIntent().getStringExtra("totalMoney")) + freight - discount - planetCoinsMoney));
            totalMoneyText.setText(ValueFormatUtil.formatDecimal(freight + Double
                    .parseDouble(getIntent().getStringExtra("totalMoney"))));
            totalMoneyReduceText.setText(ValueFormatUtil.formatDecimal(planetCoinsMoney));
            planetCoinsCountText.setText(ValueFormatUtil.formatDecimal(planetCoins));
            consumePlanetCoinsText.setText(ValueFormatUtil.formatDecimal(planetCoins));
            deductibleText.setText(ValueFormatUtil.formatDecimal(planetCoinsMoney));
            payMoney = planetCoinsMoney;
        } else {
            // The floor case. For example, with 480 coins (120.0) plus a discount of 5, the sum is
            // at least 110, so the payable text shows 0.01, payMoney becomes 105 and the coins
            // used are 420.
            orderTotalMoneyText.setText("0.01");
            totalMoneyText.setText(ValueFormatUtil.formatDecimal(Double.parseDouble(getIntent().getStringExtra("totalMoney")) + freight));
            totalMoneyReduceText.setText(ValueFormatUtil.formatDecimal(Double
                    .parseDouble(getIntent().getStringExtra("totalMoney")) + freight - discount - 0.01));
            payMoney = Double.parseDouble(getIntent().getStringExtra("totalMoney")) + freight - discount;
            planetCoinsCountText.setText(ValueFormatUtil.formatDecimal(planetCoins));
            int planetCoinsUsed = (int) ((Double.parseDouble(getIntent().getStringExtra("totalMoney")) + freight - discount) * 4);
            consumePlanetCoinsText.setText(ValueFormatUtil.formatDecimal((double) planetCoinsUsed));
            deductibleText.setText(ValueFormatUtil.formatDecimal(freight + Double.parseDouble(getIntent().getStringExtra("totalMoney")) - discount - 0.01));
        }
        parentAdapter.notifyDataSetChanged();
    }

    /**
     * The failure path of the cart submit: only a toast appears and the screen stays open, so the
     * user can retry once go-pay is enabled again.
     */
    @Override
    public void onError(String error) {
        ToastUtil.showToast(error);
    }

    /**
     * The success path of the cart submit. It opens PayTypeActivity with the created order ids and
     * payMoney as "value", then calls finish, which removes this screen from the back stack.
     */
    @Override
    public void onSuccess(GetOrderNumber getOrderNumber) {
        JsonUtil.toJson(getOrderNumber);
        Intent intent = new Intent(OrderActivity.this, PayTypeActivity.class);
        intent.putExtra("orderIdType", "list");
        intent.putExtra("value", payMoney);
        intent.putStringArrayListExtra("orderList", (ArrayList<String>) getOrderNumber.getOrderIdList());
        startActivity(intent);
        finish();
    }

    /**
     * Branches on resultCode, not requestCode: 1 means an address was chosen, 2 a coupon was
     * confirmed and 3 a coupon was cancelled. A null Intent is ignored entirely.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String finalMoney = null;
        if (data != null) {
            switch (resultCode) {
                case 1:  //选择地址返回的Code
                    // The address id is only stored here; onRestart reads it to choose the reload
                    // call.
                    receiverAddressId = data.getStringExtra("receiverAddressId");
                    break;
                case 2: //确定了优惠卷
                    selectedCouponId = data.getStringExtra("couponId");
                    selectedCouponPosition = data.getIntExtra("couponPosition", 0);
                    // couponIdMap records the choice under the request code, which is the group
                    // index passed to startActivityForResult.
                    couponIdMap.put(requestCode, selectedCouponId);
                    // couponIds is indexed by the coupon's position as reported by
                    // ChooseCouponActivity and is sized to the user coupon count.
                    couponIds.set(selectedCouponPosition, selectedCouponId);
                    // The group index comes from selectedGroupPosition, which was set when the
                    // group's coupon button was clicked.
                    selectedCouponIds.set(selectedGroupPosition, selectedCouponId);
                    // Looks up the chosen id among the user coupons to get its value. If several
                    // entries match, the last one wins.
                    for (int k = 0; k < userCoupons.size(); k++) {
                        if (selectedCouponId.equals(userCoupons.get(k).getId())) {
                            finalMoney = String.valueOf(userCoupons.get(k).getValue());
                        }
                    }
                    // For example, a value of 5.0 gives "-5.0元", which updateTotalPrice later
                    // parses back into a discount of 5.0.
                    couponTexts.set(selectedGroupPosition, "-" + finalMoney + "元");
                    // The order matters: groups are recounted before the totals are computed, and
                    // both steps read the updated selectedCouponIds.
                    refreshUnselectedGroups();
                    updateTotalPrice();
                    break;
                case 3:  // 取消优惠卷
                    selectedCouponPosition = data.getIntExtra("couponPosition", 0);
                    // Clearing the group's choice frees its coupon for other groups on the next
                    // refresh and removes its discount from the total.
                    selectedCouponIds.set(selectedGroupPosition, null);
                    refreshUnselectedGroups();
                    updateTotalPrice();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The failure path of the address update: only a toast appears, and the earlier data stays on
     * screen.
     */
    public void onUpdateOrderFailed(String error) {
        ToastUtil.showToast(error);
    }

    /**
     * The success path of the address update. It copies the data and shows the address as the cart
     * load does, but skips the one-time sizing and reads no new coin balance, so earlier coupon
     * selections and planetCoins stay.
     */
    @SuppressLint("SetTextI18n")
    public void onUpdateRequestOrderSuccess(SettleAccounts settleAccounts) {
        JsonUtil.toJson(settleAccounts);
        this.settleAccounts = settleAccounts;
        cartOrderList.clear();
        cartOrderList = settleAccounts.getShoppingCartDtoGroupList();
        parentAdapter.setOrders(settleAccounts.getShoppingCartDtoGroupList());
        userCoupons.clear();
        userCoupons.addAll(settleAccounts.getUserCouponDtoList());
        if (settleAccounts.getAddressDto() == null) {
            addressLayout.setVisibility(View.GONE);
            addAddressText.setVisibility(View.VISIBLE);
        } else {
            wishAddressLayout.setVisibility(View.GONE);
            addAddressText.setVisibility(View.GONE);
            addressLayout.setVisibility(View.VISIBLE);
            receiverNameText.setText(settleAccounts.getAddressDto().getReceiverName());
            receiverPhoneText.setText(settleAccounts.getAddressDto().getReceiverPhoneNumber());
            provinceNameText.setText(settleAccounts.getAddressDto().getProvince().getName());
            cityNameText.setText(settleAccounts.getAddressDto().getCity().getName());
            districtNameText.setText(settleAccounts.getAddressDto().getDistrict().getName());
            addressDetailText.setText(settleAccounts.getAddressDto().getAddressDetail());
        }
        int freight = 0;
        for(int i = 0; i < cartOrderList.size(); i++) {
            freight += cartOrderList.get(i).getOrderFreight();
        }
        /**
         * 包含0.01极端值情况
         */
        if (planetCoinsMoney < Double.parseDouble(getIntent().getStringExtra("totalMoney")) + freight) {
            orderTotalMoneyText.setText(ValueFormatUtil.formatDecimal(Double
                    .parseDouble(getIntent().getStringExtra("totalMoney")) + freight - planetCoinsMoney));
            totalMoneyText.setText(ValueFormatUtil.formatDecimal(Double
                    .parseDouble(getIntent().getStringExtra("totalMoney")) + freight));
            totalMoneyReduceText.setText(ValueFormatUtil.formatDecimal(planetCoinsMoney));
            planetCoinsCountText.setText(ValueFormatUtil.formatCountDouble(settleAccounts.getPlanetCoinsCount()));
            consumePlanetCoinsText.setText(ValueFormatUtil.formatCountDouble(settleAccounts.getPlanetCoinsCount()));
            deductibleText.setText(ValueFormatUtil.formatDecimal(planetCoinsMoney));
            payMoney = planetCoinsMoney;
        } else {
            orderTotalMoneyText.setText("0.01");
            totalMoneyText.setText(ValueFormatUtil.formatDecimal(Double.parseDouble(getIntent().getStringExtra("totalMoney")) + freight));
            totalMoneyReduceText.setText(ValueFormatUtil.formatDecimal(Double
                    .parseDouble(getIntent().getStringExtra("totalMoney")) + freight - 0.01));
            payMoney = Double.parseDouble(getIntent().getStringExtra("totalMoney")) + freight;
            planetCoinsCountText.setText(ValueFormatUtil.formatCountDouble(settleAccounts.getPlanetCoinsCount()));
            int planetCoinsUsed = (int) ((Double.parseDouble(getIntent().getStringExtra("totalMoney")) + freight) * 4);
            consumePlanetCoinsText.setText(ValueFormatUtil.formatDecimal((double) planetCoinsUsed));
            deductibleText.setText(ValueFormatUtil.formatDecimal(Double.parseDouble(getIntent().getStringExtra("totalMoney")) + freight - 0.01));
        }
        totalFreightText.setText(ValueFormatUtil.formatDecimal((double) freight));
        parentAdapter.notifyDataSetChanged();
        // This final recompute applies the coupon discounts kept from before the update.
        updateTotalPrice();
    }

    /**
     * Page tracking starts here and ends in onPause with the same pageName, so each start and end
     * pair up for every period the screen is in the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 页面埋点
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(this);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // 页面埋点
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(this);
    }

    /**
     * Clears Glide's memory cache only when running on the main thread and the activity is not
     * finishing. An ordinary finish() therefore leaves the cache untouched.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (Util.isOnMainThread() && !isFinishing()) {
            Glide.get(this).clearMemory();
        }
    }
}
