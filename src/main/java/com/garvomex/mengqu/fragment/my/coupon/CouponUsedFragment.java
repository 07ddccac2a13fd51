package com.garvomex.mengqu.fragment.my.coupon;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.avos.avoscloud.AVException;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.adapter.my.coupon.CouponAdapter;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.model.coupon.Coupon;
import com.garvomex.mengqu.utils.NetworkUtil;
import com.garvomex.mengqu.utils.ToastUtil;
import com.garvomex.xrefreshview.XRefreshView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 已使用优惠券
 */
public class CouponUsedFragment extends Fragment implements LeanCloudApi.onGetUserCouponListListener {
    /**
     * Only the four view fields are set by ButterKnife; they go back to null when onDestroyView() runs, so
     * late callbacks check them first.
     */
    private final String className = getClass().getName();
    RecyclerView recyclerView;
    XRefreshView refreshView;
    LinearLayout noNetworkLayout;
    LinearLayout couponNullLayout;
    /**
     * Type 1 goes both to the adapter and to the coupon request, so the coupons fetched and the
     * way they are shown stay the same kind.
     */
    private final int type = 1;
    private CouponAdapter adapter;
    private List<Coupon> coupons = new ArrayList<>();

    public CouponUsedFragment() {
        // Required empty public constructor
    }

    /**
     * Order matters: injection fills the view fields, initViews builds the adapter on them, and
     * only then does loadCoupons touch them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.coupon_used_fragment, container, false);
        ButterKnife.inject(this, view);
        initViews();
        loadCoupons();
        return view;
    }

    private void initViews() {
        adapter = new CouponAdapter(getContext(), type, coupons);
        refreshView.setPullLoadEnable(true);
        refreshView.initRefreshState();
        refreshView.setPinnedTime(0);
        refreshView.setMoveForHorizontal(true);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                loadCoupons();
                // refreshView.stopRefresh() runs 3 seconds later whether or not the request has answered;
                // the null check covers fields cleared by ButterKnife.reset in the meantime.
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

    private void loadCoupons() {
        // Throws NullPointerException here if getContext() returns null.
        if (NetworkUtil.isNetworkAvailable(Objects.requireNonNull(getContext()))) {
            noNetworkLayout.setVisibility(View.GONE);
            refreshView.setVisibility(View.VISIBLE);
            // The refresh view is made visible before every request, so onSuccess does not need
            // to show it again for a non-empty result.
            LeanCloudApi.getOneStateUserCouponList(type, this);
        } else {
            noNetworkLayout.setVisibility(View.VISIBLE);
            refreshView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccess(List<Coupon> coupons) {
        // An empty answer hides the list and shows the empty layout. The coupons argument must not
        // be null.
        if (coupons.size() == 0) {
            if (refreshView != null) {
                refreshView.setVisibility(View.GONE);
            }
            if (couponNullLayout != null) {
                couponNullLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (couponNullLayout != null) {
                couponNullLayout.setVisibility(View.GONE);
            }
            adapter.replaceData(coupons);
        }
    }

    @Override
    public void onError(AVException e) {
        // Only errors with code 600 are shown to the user; all other codes are dropped without a
        // message.
        if (e.getCode() == 600) {
            ToastUtil.showToast(e.getMessage());
        }
    }

    public void refresh() {
        loadCoupons();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(className);
        // Reloads on every onResume(), on top of the load already started in onCreateView.
        loadCoupons();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(className);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets all four view fields to null; anything that runs after this must check them.
        ButterKnife.reset(this);
    }
}
