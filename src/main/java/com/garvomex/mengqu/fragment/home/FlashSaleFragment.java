/*
 * Shows one flash-sale discount: a header with title image, time range and a live countdown, above
 * a list filled by RecommendFlashSaleListAdapter. onCreateView binds the views, attaches the
 * header, reads the discount id from the host activity's intent and calls loadData, which shows
 * the loading animation, arms a 30 s fallback that hides it, and requests the discount. onSuccess
 * first hands the result to the host activity through FragmentListener, then fills the header,
 * starts a CountDownTimer to the sale's end and gives the discount to the adapter. The host
 * activity must implement FragmentListener, or onAttach throws. Pull-to-refresh and the reload and
 * retry buttons request the discount again.
 */
package com.garvomex.mengqu.fragment.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.avos.avoscloud.AVException;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.adapter.home.flashsale.RecommendFlashSaleListAdapter;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.model.home.DiscountRecommend;
import com.garvomex.mengqu.utils.NetworkUtil;
import com.garvomex.mengqu.utils.TimeUtil;
import com.garvomex.mengqu.utils.ToastUtil;
import com.garvomex.xrefreshview.XRefreshView;
import com.umeng.analytics.MobclickAgent;

import java.util.Objects;

/**
 * 首页特卖Fragment
 */

public class FlashSaleFragment extends Fragment implements
        LeanCloudApi.OnGetDiscountListener {

    private final String tag = getClass().getName();
    private String discountId;
    /**
     * Only this initial empty instance goes to the adapter's constructor; later results reach the
     * adapter through setDiscount.
     */
    private DiscountRecommend discount = new DiscountRecommend();
    /**
     * Returned by the adapter when the header layout is attached in initViews.
     */
    private View headerView;
    /**
     * statusText and countdownText are looked up in onSuccess and then written by the timer's
     * callbacks.
     */
    private TextView statusText;
    private TextView countdownText;
    /**
     * The countdown of the sale shown last; a refresh and onDestroyView cancel it.
     */
    private CountDownTimer timer;
    private RecommendFlashSaleListAdapter adapter;

    LottieAnimationView loadingView;
    RecyclerView recyclerView;
    XRefreshView refreshView;
    LinearLayout noNetworkLayout;
    LinearLayout errorLayout;

    /**
     * Set in onAttach and cleared in onDetach. A result that arrives after onDetach is not passed
     * on.
     */
    private FragmentListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.flash_sale_fragment, container, false);
        ButterKnife.inject(this, view);
        initViews();
        // Has to precede loadData, since the request is sent with discountId.
        readDiscountId();
        loadData();
        return view;
    }

    private void readDiscountId() {
        discountId = Objects.requireNonNull(getActivity()).getIntent().getStringExtra("discount_id");
    }

    @SuppressLint("InflateParams")
    private void initViews() {
        // The adapter must exist before setHeaderView can be called on it.
        adapter = new RecommendFlashSaleListAdapter(getContext(), discount);
        // onSuccess later looks up the header's child views by id.
        headerView = adapter.setHeaderView(R.layout.flash_sale_fragment_header_view, recyclerView);
        // 配置RecyclerView相关属性
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayout.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                if (NetworkUtil.isNetworkAvailable(Objects.requireNonNull(getContext()))) {
                    // Calls requestDiscount directly, so a refresh neither shows the loading
                    // animation nor changes the other layouts.
                    requestDiscount();
                } else {
                    ToastUtil.showToast("网络连接异常");
                }

                // Runs whether or not a request started, so the pull state ends after 3 s; the
                // null check covers the view having been destroyed.
                refreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (refreshView != null) {
                            refreshView.stopRefresh();
                        }
                    }
                }, 3000);
            }
        });
    }

    private void loadData() {
        if (NetworkUtil.isNetworkAvailable(Objects.requireNonNull(getContext()))) {
            loadingView.setVisibility(View.VISIBLE);
            noNetworkLayout.setVisibility(View.GONE);
            // Unlike the no-network case, the refresh view stays visible while loading.
            refreshView.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
            // Armed before the request so the animation is hidden within 30 s even if no result
            // arrives.
            hideLoadingAfterTimeout();
            requestDiscount();
        } else {
            noNetworkLayout.setVisibility(View.VISIBLE);
            refreshView.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
        }
    }

    private void requestDiscount() {
        // onSuccess works on its parameter, not on this field.
        discount = null;
        LeanCloudApi.getSpuListByDiscountCategory(discountId, this);
    }

    private void hideLoadingAfterTimeout() {
        /* 当加载动画显示30s后仍然未消失则隐藏 */
        new Handler().postDelayed(new Runnable() {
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
    @SuppressLint("SetTextI18n")
    public void onSuccess(final DiscountRecommend discount) {
        // The host is notified first, even when getContext() is null and the header is left unchanged.
        if (listener != null) {
            listener.onDiscountLoaded(discount);
        }
        // Hides the animation early, before the 30 s fallback.
        if (loadingView != null) {
            loadingView.cancelAnimation();
            loadingView.setVisibility(View.GONE);
        }

        // When getContext() is null, all header updates are skipped, including the timer and the adapter
        // update.
        if (getContext() != null) {
            headerView.findViewById(R.id.flash_sale_fragment_view).setVisibility(View.VISIBLE);
            headerView.findViewById(R.id.flash_sale_fragment_view_2)
                    .setBackgroundColor(getResources().getColor(R.color.container_c6));
            ImageView titleImage = headerView.findViewById(R.id.titleImage);
            TextView activityTime = headerView.findViewById(R.id.activityTime);
            statusText = headerView.findViewById(R.id.statusText);
            countdownText = headerView.findViewById(R.id.countdownText);
            RequestOptions placeholderRequest = new RequestOptions()
                    .placeholder(R.mipmap.fragment_my_13)
                    .error(R.mipmap.fragment_my_13);
            Glide.with(getContext())
                    .load(discount.getImageUrl())
                    .apply(placeholderRequest)
                    .into(titleImage);
            // The start and end times are treated as seconds and multiplied to milliseconds for
            // formatting and for the countdown.
            long startTime = discount.getStartTime() * 1000L;
            long endTime = discount.getEndTime() * 1000L;
            // For a sale from 10:00 to 12:00 this shows "活动时间 10:00—12:00".
            activityTime.setText("活动时间 " + TimeUtil.formatTime("HH:mm", startTime) +
                    "—" + TimeUtil.formatTime("HH:mm", endTime));
            long nowTime = System.currentTimeMillis();
            // Negative or zero once the end time has passed.
            long duration = endTime - nowTime;
            if (duration > 0) {
                countdownText.setVisibility(View.VISIBLE);
                statusText.setText("距离活动结束还有 ");
            } else {
                countdownText.setVisibility(View.GONE);
                statusText.setText("活动已结束");
                statusText.setTextColor(getContext().getResources().getColor(R.color.status_text_c2));
            }
            // Ticks every 100 ms. Each result replaces the countdown of the one before.
            if (timer != null) {
                timer.cancel();
            }
            // With a duration of zero or less, Android's CountDownTimer runs onFinish at once,
            // which sets the ended text again and refreshes the list.
            timer = new CountDownTimer(duration, 100) {

                @SuppressLint("DefaultLocale")
                @Override
                public void onTick(long millisUntilFinished) {
                    // Hours are not capped at 24; for 3,725,000 ms left: 3725 s gives 1 h, 125 s %
                    // 3600 / 60 gives 2 min and 125 % 60 gives 5 s, shown as "01:02:05".
                    countdownText.setText(String.format("%02d:%02d:%02d", millisUntilFinished / 1000 / 60 / 60, millisUntilFinished / 1000 % 3600 / 60, millisUntilFinished / 1000 % 3600 % 60));
                }

                @Override
                public void onFinish() {
                    countdownText.setVisibility(View.GONE);
                    statusText.setText("活动已结束");
                    // 计时结束时Fragment可能已脱离Activity
                    if (getContext() != null) {
                        statusText.setTextColor(getContext().getResources().getColor(R.color.status_text_c2));
                    }
                    // Redraws the list so its items reflect the ended sale.
                    adapter.notifyDataSetChanged();
                }
            };
            timer.start();
            // The adapter gets the discount only inside this branch, so a result that arrives
            // without a context does not reach it.
            adapter.setDiscount(discount);
        }
    }

    @Override
    public void onError(AVException e) {
        // Null checks cover the view having been destroyed before the error arrived.
        if (loadingView != null) {
            loadingView.cancelAnimation();
            loadingView.setVisibility(View.GONE);
        }
        if (errorLayout != null) {
            errorLayout.setVisibility(View.VISIBLE);
        }
        // Only errors with code 600 also show their message as a toast; any other code only shows
        // the error layout.
        if (e.getCode() == 600) {
            ToastUtil.showToast(e.getMessage());
        }
    }

    /**
     * Reload and retry both rerun loadData; other ids are ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvRetry:
            case R.id.mTvReload:
                loadData();
                break;
            default:
                break;
        }
    }

    //此处定义了fragment与activity通信的接口
    public interface FragmentListener {
        /**
         * Called from onSuccess with the discount as loaded, before the header is filled.
         */
        void onDiscountLoaded(DiscountRecommend discount);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        //判断此fragment是否被activity继承，如果继承，则转换
        if (!(context instanceof FragmentListener)) {
            throw new IllegalStateException("Your activity must impl the callback");
        } else {
            listener = (FragmentListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        /* 友盟统计 */
        MobclickAgent.onPageStart(tag);
        // loadingView must still be injected; unlike the async callbacks, this line does not check
        // it for null.
        loadingView.resumeAnimation();
    }

    @Override
    public void onPause() {
        super.onPause();
        /* 友盟统计 */
        MobclickAgent.onPageEnd(tag);
        // Same requirement as in onResume(): loadingView must still be injected here.
        if (loadingView.isAnimating()) {
            loadingView.pauseAnimation();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        // Stops the countdown so its callbacks no longer update the header views after the view is
        // destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }
}
