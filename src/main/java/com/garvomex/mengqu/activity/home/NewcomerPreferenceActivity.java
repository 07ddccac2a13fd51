/*
 * Shows the newcomer offer page: a title, a header with a banner image and a claim button, and a
 * product list where each product is marked with its largest usable coupon. onCreate binds the
 * views, registers a broadcast receiver, builds the list and starts loading. Loading sends two
 * LeanCloudApi requests, whose answers come back through the two onSuccess overloads and the
 * onError methods. The claim button claims at once, or sends a signed-out user to login; the login
 * result then reaches the static receiver, which claims. The claim button and the receiver are
 * static, so static callbacks can update the button without holding the activity.
 */
package com.garvomex.mengqu.activity.home;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.login.LoginNewActivity;
import com.garvomex.mengqu.adapter.home.freshuser.NewcomerPreferenceAdapter;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.coupon.Coupon;
import com.garvomex.mengqu.model.home.NewcomerPreference;
import com.garvomex.mengqu.model.spu.SpuBrief;
import com.garvomex.mengqu.utils.NetworkUtil;
import com.garvomex.mengqu.utils.TitleBarUtil;
import com.garvomex.mengqu.utils.ToastUtil;
import com.garvomex.xrefreshview.XRefreshView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 新人专享页面
 */
public class NewcomerPreferenceActivity extends AppCompatActivity implements View.OnClickListener,
        LeanCloudApi.OnGetCurrentUserStateListener, LeanCloudApi.OnGetFreshUserDataListener {

  /**
   * This field and the seven below are written by the view injector during ButterKnife.inject, so
   * they have package access.
   */
  ImageView titleBarBack;

  TextView titleBarCenter;

  RelativeLayout titleLayout;

  XRefreshView newcomerXRefreshView;

  RecyclerView newcomerRecyclerView;

  LinearLayout noNetworkLayout;

  LottieAnimationView loadingView;

  LinearLayout errorLayout;

  /**
   * Static so the static receiver and the receiveCoupon callbacks can reach it. initViews
   * reassigns it from the list header on every onCreate.
   */
  @SuppressLint("StaticFieldLeak") private static Button receiveButton;

  /**
   * Reported to MobclickAgent as the page name in onResume and onPause.
   */
  private final String pageName = getClass().getSimpleName();
  private NewcomerPreferenceAdapter adapter;
  private LinearLayout headerLayout;
  private ImageView headerImage;
  /**
   * The adapter is given this list, and bindSpuBriefs refills it in place. The field must keep the
   * same list object or the adapter would stop seeing updates.
   */
  private List<SpuBrief> spuBriefs = new ArrayList<>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_newcomer_preference);
    // Must follow setContentView, because every injected view is looked up in that layout.
    ButterKnife.inject(this);
    AppApplication.getInstance().addActivity(this);
    // Registered before loadData and before any click, so a login started from this page can
    // already reach it.
    registerNewcomerReceiver();
    // initViews creates the adapter and header views that the data callbacks write to, so it has
    // to run before loadData.
    initViews();
    loadData();
  }

  /**
   * Launches the page with no extras; everything it shows is fetched after it starts.
   */
  public static void start(Context context) {
    context.startActivity(new Intent(context, NewcomerPreferenceActivity.class));
  }

  /**
   * Acts only when three values all match: the action receiver_newcomer_activity, login_status
   * login_succeed, and type type_of_newcomer_activity. The action and type are the same ones
   * onClick passes to LoginNewActivity.startWithReceiver.
   */
  private static BroadcastReceiver newcomerReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      if (TextUtils.equals(intent.getAction(), "receiver_newcomer_activity")) {
        String status = intent.getStringExtra("login_status");
        if (status != null && TextUtils.equals(status, "login_succeed")) {
          String type = intent.getStringExtra("type");
          if (TextUtils.equals(type, "type_of_newcomer_activity")) {
            receiveCoupon(context);
          }
        }
      }
    }
  };

  private void registerNewcomerReceiver() {
    IntentFilter filter = new IntentFilter();
    filter.addAction("receiver_newcomer_activity");
    // Only senders holding AppApplication.BROADCAST_PERMISSION can reach the receiver. onDestroy
    // unregisters it.
    registerReceiver(newcomerReceiver, filter, AppApplication.BROADCAST_PERMISSION, null);
  }

  private void initViews() {
    //  设置上拉加载更多
    newcomerXRefreshView.setPullLoadEnable(true);
    newcomerXRefreshView.initRefreshState();

    //  设置固定时间
    newcomerXRefreshView.setPinnedTime(0);

    newcomerXRefreshView.setMoveForHorizontal(true);

    //  设置固定大小
    newcomerRecyclerView.setHasFixedSize(true);

    //  设置LayoutManager
    LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    newcomerRecyclerView.setLayoutManager(layoutManager);

    //  设置Adapter
    adapter = new NewcomerPreferenceAdapter(this, spuBriefs);
    // Inflated with the RecyclerView as parent so it gets the right layout params, but it is not
    // attached here; it is handed to the adapter.
    View headerView = LayoutInflater.from(this).inflate(R.layout.item_newcomer_preference_recyclerview_header, newcomerRecyclerView, false);
    adapter.setHeaderView(headerView, newcomerRecyclerView);
    newcomerRecyclerView.setAdapter(adapter);

    headerLayout = headerView.findViewById(R.id.ll_header_layout);
    headerImage = headerView.findViewById(R.id.iv_header_image);
    // Each onCreate points the static button at the header of the page just created.
    receiveButton = headerView.findViewById(R.id.btn_receive);
    receiveButton.setOnClickListener(this);

    //  设置下拉刷新/加载更多回调接口
    newcomerXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
      @Override
      public void onRefresh() {
        if (NetworkUtil.isNetworkAvailable(NewcomerPreferenceActivity.this)) {
          // A pull refresh sends the same two requests as the first load, but leaves the loading,
          // error and no-network layouts as they are.
          requestUserData();
        } else {
          ToastUtil.show("网络连接出现了问题");
        }
        // stopRefresh() runs after a fixed 3000 ms whether or not the requests have answered. The null check
        // covers the field having been cleared by the injector's reset.
        newcomerXRefreshView.postDelayed(new Runnable() {
          @Override
          public void run() {
            if (newcomerXRefreshView != null) {
              newcomerXRefreshView.stopRefresh();
            }
          }
        }, 3000);
      }
    });
  }

  /**
   * Used for the first load and by both the reload and retry buttons. With a network it hides
   * every other state, shows only the loading animation and sends the requests. Without a network
   * it shows only the no-network layout and leaves the loading view as it is.
   */
  private void loadData() {
    if (NetworkUtil.isNetworkAvailable(this)) {
      loadingView.setVisibility(View.VISIBLE);
      newcomerXRefreshView.setVisibility(View.GONE);
      noNetworkLayout.setVisibility(View.GONE);
      errorLayout.setVisibility(View.GONE);
      // After 30 s this only hides the loading animation. If neither callback has answered by
      // then, no list or error layout is shown.
      startLoadingTimeout();
      requestUserData();
    } else {
      newcomerXRefreshView.setVisibility(View.GONE);
      noNetworkLayout.setVisibility(View.VISIBLE);
      errorLayout.setVisibility(View.GONE);
    }
  }

  /**
   * Two separate requests; results come back through the two onSuccess callbacks and
   * onError.
   */
  private void requestUserData() {
    LeanCloudApi.getCurrentUserState(this);
    LeanCloudApi.getFreshUserCategory(this);
  }

  private void startLoadingTimeout() {
    // Created on the main thread from onCreate or a click, so the runnable runs on the main thread
    // too.
    Handler handler = new Handler();
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        if (loadingView != null) {
          loadingView.cancelAnimation();
          loadingView.setVisibility(View.GONE);
        }
      }
    }, 30000);
  }

  @Override
  public void onSuccess(NewcomerPreference newcomerPreference) {
    if (loadingView != null) {
      loadingView.cancelAnimation();
      loadingView.setVisibility(View.GONE);
    }

    newcomerXRefreshView.setVisibility(View.VISIBLE);

    if (newcomerPreference != null) {
      TitleBarUtil.setTitleBarLayout(this, titleLayout, titleBarBack, titleBarCenter, newcomerPreference.getName());
      // Clearing first makes a pull refresh replace the products rather than add them a second
      // time.
      spuBriefs.clear();
      bindSpuBriefs(newcomerPreference);
      headerLayout.setVisibility(View.VISIBLE);
      RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.bg_seckill_size).error(R.drawable.bg_seckill_size);
      // Glide.with throws for an activity that is already destroyed, so the image load and the
      // redraw are skipped then. spuBriefs still holds the new data.
      if (NewcomerPreferenceActivity.this.isFinishing() || NewcomerPreferenceActivity.this.isDestroyed()) {
        // do nothing
      } else {
        Glide.with(NewcomerPreferenceActivity.this).load(newcomerPreference.getImageUrl()).apply(requestOptions).into(headerImage);
        adapter.notifyDataSetChanged();
      }
    }
  }

  @Override
  public void onError(AVException e) {
    if (loadingView != null) {
      loadingView.cancelAnimation();
      loadingView.setVisibility(View.GONE);
    }

    errorLayout.setVisibility(View.VISIBLE);
    if (e.getCode() == 600) {
      ToastUtil.showErrorMessage(e.getMessage());
    }
  }

  /**
   * For each product, narrows the coupon list in four passes: active now, shop-wide or for this
   * shop, threshold reached, and product matched. It then sets the largest nonzero value as the
   * product's discount. Every product is added in source order, marked or not. Example: a product
   * priced 80 in shop S, with two active coupons A (no shop, threshold 100, value 20) and B (shop
   * S, threshold 50, value 10). A fails the threshold and B passes, so the discount is 10.
   */
  private void bindSpuBriefs(NewcomerPreference newcomerPreference) {

    List<Coupon> coupons = newcomerPreference.getCouponList();
    List<SpuBrief> briefs = newcomerPreference.getSpuBriefList();

    for (int i = 0; i < briefs.size(); i++) {
      SpuBrief spuBrief = briefs.get(i);
      String id = spuBrief.getSpuId();
      String shopId = spuBrief.getShopId();
      double price = spuBrief.getPrice();

      //  1.筛选出当前时间优惠券
      List<Coupon> timeValidCoupons = new ArrayList<>();
      for (int j = 0; j < coupons.size(); j++) {
        Coupon coupon = coupons.get(j);
        // The times are multiplied by 1000L, which forces long arithmetic, to compare them with
        // the millisecond clock. Both ends of the range are inclusive.
        long startTime = coupon.getStartTime() * 1000L;
        long endTime = coupon.getEndTime() * 1000L;
        long currentTime = System.currentTimeMillis();
        if (currentTime >= startTime && currentTime <= endTime) {
          timeValidCoupons.add(coupon);
        }
      }

      //  2.筛选出平台全场劵和本商户的优惠券
      List<Coupon> shopIdCoupons = new ArrayList<>();
      for (int k = 0; k < timeValidCoupons.size(); k++) {
        Coupon coupon = timeValidCoupons.get(k);
        String specifyShopId = coupon.getSpecifyShopId();
        //  指定shopId为空或为当前商户id，加入List
        if (specifyShopId == null || specifyShopId.equals(shopId)) {
          shopIdCoupons.add(coupon);
        }
      }

      //  3.筛选出达到门槛的优惠券
      List<Coupon> moneyThresholdCoupons = new ArrayList<>();
      for (int m = 0; m < shopIdCoupons.size(); m++) {
        Coupon coupon = shopIdCoupons.get(m);
        double moneyThreshold = coupon.getMoneyThreshold();
        // A threshold of 0 means the coupon has no minimum. Otherwise the price must reach it: a
        // price of 99.0 against a threshold of 99.0 passes.
        if (moneyThreshold == 0 || price >= moneyThreshold) {
          moneyThresholdCoupons.add(coupon);
        }
      }

      //  4.筛选出特定商品的优惠券
      List<Coupon> skuIdCoupons = new ArrayList<>();
      for (int n = 0; n < moneyThresholdCoupons.size(); n++) {
        Coupon coupon = moneyThresholdCoupons.get(n);
        List<String> ids = coupon.getSpecifySkuIdList();
        // A null or empty list applies the coupon to any product. Otherwise each listed id is
        // compared with the product's spuId. A repeated id adds the coupon twice, which cannot
        // change the maximum taken below.
        if (ids == null || ids.size() == 0) {
          skuIdCoupons.add(coupon);
        } else {
          for (String couponId : ids) {
            if (couponId.equals(id)) {
              skuIdCoupons.add(coupon);
            }
          }
        }
      }

      //  如果按照筛选条件，该商品没有对应的优惠券，则不会进行优惠券的标注，直接添加至adapter
      if (skuIdCoupons.size() != 0) {
        List<Double> values = new ArrayList<>();
        for (int p = 0; p < skuIdCoupons.size(); p++) {
          Coupon coupon = skuIdCoupons.get(p);
          double value = coupon.getValue();
          // Zero values are left out. If every value is zero, setDiscountPrice is not called and
          // the product keeps whatever discount it already had.
          if (value != 0) {
            values.add(value);
          }
        }
        if (!values.isEmpty()) {
          Double maxValue = Collections.max(values);
          //  标注最大优惠额
          if (maxValue != 0) {
            spuBrief.setDiscountPrice(maxValue);
          }
        }
      }

      //  将实体类添加至adapter
      spuBriefs.add(spuBrief);
    }
  }

  @Override
  public void onSuccess(Boolean status) {
    if (status) {
      receiveButton.setText("已领取");
      receiveButton.setClickable(false);
      receiveButton.setBackground(getResources().getDrawable(R.drawable.bg_corner_rect_5dp_ccc));
    } else {
      receiveButton.setText("立即领取");
      receiveButton.setClickable(true);
      receiveButton.setBackground(getResources().getDrawable(R.drawable.bg_corner_rect_5dp_f9354c));
    }
  }

  @Override
  public void onError(String message) {
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      //  一键领取
      case R.id.btn_receive:
        //  判断用户是否登录，未登录则登录后领取，已登录则直接领取
        if (AVUser.getCurrentUser() == null) {
          // A signed-out user is sent to login with this page's receiver action and type. The
          // claim itself happens later, in newcomerReceiver.
          LoginNewActivity.startWithReceiver(this, "receiver_newcomer_activity", "type_of_newcomer_activity");
        } else {
          receiveCoupon(this);
        }
        break;
      default:
        break;
    }
  }

  /**
   * Static so the static receiver can call it with its own Context. On success it sends a
   * receive_coupon broadcast and toasts before disabling the button; on failure it re-enables the
   * button.
   */
  private static void receiveCoupon(Context context) {
    LeanCloudApi.requestReceiveFreshUserCoupon(new LeanCloudApi.onRequestReceiveFreshUserCouponListener() {
      @Override
      public void onSuccess(Boolean status) {
        Intent intent = null;
        if (status) {
          intent = new Intent("receive_coupon");
          context.sendBroadcast(intent);
          ToastUtil.showResult("领取成功！");
          receiveButton.setText("已领取");
          receiveButton.setClickable(false);
          receiveButton.setBackground(context.getResources().getDrawable(R.drawable.bg_corner_rect_5dp_ccc));
        } else {
          ToastUtil.showResult("领取失败，请重新尝试！");
          receiveButton.setText("立即领取");
          receiveButton.setClickable(true);
          receiveButton.setBackground(context.getResources().getDrawable(R.drawable.bg_corner_rect_5dp_f9354c));
        }
      }

      @Override
      public void onError(AVException e) {
        // An error is treated like a failed claim: nothing is broadcast and the button stays
        // claimable so the user can try again, unless code 999 says it was claimed before.
        if (e.getCode() == 600) {
          ToastUtil.showErrorMessage(e.getMessage());
        }
        boolean claimed = e.getCode() == 999;
        receiveButton.setText(claimed ? "已领取" : "立即领取");
        receiveButton.setClickable(!claimed);
        receiveButton.setBackground(context.getResources().getDrawable(claimed ? R.drawable.bg_corner_rect_5dp_ccc : R.drawable.bg_corner_rect_5dp_f9354c));
      }
    });
  }

  /**
   * Called by the injector's three debounced listeners: back finishes the page, and reload and
   * retry both run loadData again.
   */
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.ivTitleBarBack:
        finish();
        break;
      case R.id.mTvReload:
        loadData();
        break;
      case R.id.mTvRetry:
        loadData();
        break;
      default:
        break;
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Starts page and session tracking; onPause ends both under the same pageName.
    MobclickAgent.onPageStart(pageName);
    MobclickAgent.onResume(this);
  }

  @Override
  protected void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd(pageName);
    MobclickAgent.onPause(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Undoes the registration made in onCreate.
    unregisterReceiver(newcomerReceiver);
  }
}
