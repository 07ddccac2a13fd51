/*
 * Lists the user's coupons of type 2 in a vertical list with pull-to-refresh. loadData runs from
 * onCreateView, from every onResume, from a pull and from a tap on the no-network layout; when the
 * network is up it asks LeanCloudApi for the list with this fragment as listener. onSuccess shows
 * the empty layout for an empty answer or hands the list to the adapter, and registers a listener
 * that shows the empty layout when the adapter reports it has no items. On first display both
 * onCreateView and onResume call loadData, so two requests are sent.
 */
package com.garvomex.mengqu.fragment.my.coupon;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
 * Func: 我的 - 优惠券 - 已过期
 */

public class CouponExpiredFragment extends Fragment implements LeanCloudApi.onGetUserCouponListListener {

    private final String tag = getClass().getName();
    /**
     * Passed to both the adapter and the request, so the rows and the fetched coupons are of the
     * same type.
     */
    private final int couponType = 2;

    RecyclerView couponRecyclerView;
    XRefreshView couponRefreshView;
    LinearLayout noNetworkLayout;
    LinearLayout couponNullLayout;

    private CouponAdapter couponAdapter;
    /**
     * The adapter's initial backing list; later answers reach the adapter through replaceData, not
     * through this field.
     */
    private List<Coupon> couponList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater,
                  ViewGroup container,
                  Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.coupon_expired_fragment, container, false);
        ButterKnife.inject(this, view);

        initViews();
        loadData();

        return view;
    }

    private void initViews() {

        //初始化 Adapter
        couponAdapter = new CouponAdapter(getContext(), couponType, couponList);
        //设置刷新控件
        couponRefreshView.setPullLoadEnable(true);
        couponRefreshView.initRefreshState();
        couponRefreshView.setPinnedTime(0);
        couponRefreshView.setMoveForHorizontal(true);
        //设置竖直列表的 RecyclerView
        couponRecyclerView.setHasFixedSize(true);
        couponRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), OrientationHelper.VERTICAL, false));
        couponRecyclerView.setAdapter(couponAdapter);
        //给 RefreshView 设置监听回调实现 list 下拉刷新
        couponRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads and, whatever the result, stops the refresh indicator after 3000 ms; the
                // runnable checks the field because the view may be destroyed by then.
                loadData();

                couponRefreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (couponRefreshView != null) {
                            couponRefreshView.stopRefresh();
                        }
                    }
                }, 3000);
            }
        });
    }

    /**
     * Without a network the refresh view is hidden and no request is sent, so the list keeps
     * whatever it showed before.
     */
    private void loadData() {
        if (NetworkUtil.isNetworkAvailable(Objects.requireNonNull(getContext()))) {
            noNetworkLayout.setVisibility(View.GONE);
            couponRefreshView.setVisibility(View.VISIBLE);
            //请求数据
            LeanCloudApi.getOneStateUserCouponList(couponType, this);
        } else {
            noNetworkLayout.setVisibility(View.VISIBLE);
            couponRefreshView.setVisibility(View.GONE);
        }
    }

    /**
     * Public so the generated injector's click listener can call it.
     */
    public void retryLoad() {
        loadData();
    }

    @Override
    public void onSuccess(List<Coupon> list) {
        // An empty answer hides the whole refresh view and shows the empty layout; a later load
        // makes the refresh view visible again in loadData before the next answer.
        if (list.size() == 0) {
            if (couponRefreshView != null) {
                couponRefreshView.setVisibility(View.GONE);
            }

            if (couponNullLayout != null) {
                couponNullLayout.setVisibility(View.VISIBLE);
            }

        } else {
            // The refresh view is not shown here because loadData already made it visible before
            // sending the request.
            if (couponNullLayout != null) {
                couponNullLayout.setVisibility(View.GONE);
            }
            couponAdapter.replaceData(list);
        }

        //设置数据列表为空回调方法
        CouponAdapter.setDataListener(new CouponAdapter.OnCouponListDataListener() {
            @Override
            public void onListEmpty(Boolean empty) {
                if (empty) {
                    couponNullLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onError(AVException exception) {
        // Only code 600 shows a toast; any other failure changes nothing on screen.
        if (exception.getCode() == 600) {
            ToastUtil.showToast(exception.getMessage());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //友盟页面统计
        MobclickAgent.onPageStart(tag);
        // Reloads each time the page returns to the foreground, so the list reflects the latest
        // state.
        loadData();
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟页面统计
        MobclickAgent.onPageEnd(tag);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields, which the delayed refresh runnable and onSuccess check before
        // use.
        ButterKnife.reset(this);
    }
}
