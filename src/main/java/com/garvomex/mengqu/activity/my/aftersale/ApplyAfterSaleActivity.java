/*
 * Lists the user's items that can get after-sale support, grouped by order, in a pull-to-refresh
 * list. refreshData checks the network and either shows the no-network panel or asks LeanCloudApi
 * for the support list, with this activity as the callback. onSuccess regroups the flat result
 * into one parent bean per order number, each holding one child bean per item, and then notifies
 * the adapter. Data is requested on create, on every resume, on pull-to-refresh and when the
 * no-network panel is tapped.
 */
package com.garvomex.mengqu.activity.my.aftersale;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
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
import com.garvomex.mengqu.adapter.my.aftersale.ApplyAfterSaleParentAdapter;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.aftersale.ApplyCustomServiceChildBean;
import com.garvomex.mengqu.model.aftersale.ApplyCustomServiceParentBean;
import com.garvomex.mengqu.model.aftersale.ApplySaleService;
import com.garvomex.mengqu.utils.NetworkUtil;
import com.garvomex.mengqu.utils.TitleBarUtil;
import com.garvomex.xrefreshview.XRefreshView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ApplyAfterSaleActivity extends AppCompatActivity implements LeanCloudApi.OnGetAfterSaleSupportList {

    TextView titleBarCenterText;
    ImageView titleBarImageView;
    RelativeLayout titleBarLayout;
    LinearLayout emptyLayout;
    RecyclerView applyAfterSaleRecyclerView;
    XRefreshView refreshView;
    RelativeLayout afterSalesLayout;
    LinearLayout noNetworkLayout;
    private final String pageName = this.getClass().getName();
    private ApplyAfterSaleParentAdapter adapter;

    /**
     * This list is handed to the adapter in initViews; onSuccess only clears it and appends to it
     * and never reassigns the field.
     */
    private List<ApplyCustomServiceParentBean> parentBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_after_sale);
        AppApplication.getInstance().addActivity(this);
        ButterKnife.inject(this);
        initViews();
        initRefreshListener();
    }

    //初始化视图
    private void initViews() {
        TitleBarUtil.setTitleBarLayout(this, titleBarLayout, titleBarImageView, titleBarCenterText, "申请售后");
        refreshView.setPullLoadEnable(true);
        applyAfterSaleRecyclerView.setHasFixedSize(true);
        // Sends the first request and shows the refresh header before the layout manager and
        // adapter are attached.
        refreshData();
        refreshView.startRefresh();
        applyAfterSaleRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        refreshView.setPinnedTime(0);
        refreshView.setMoveForHorizontal(true);
        refreshView.setPreLoadCount(10);
        adapter = new ApplyAfterSaleParentAdapter(ApplyAfterSaleActivity.this, parentBeans);
        applyAfterSaleRecyclerView.setAdapter(adapter);
    }

    //初始化数据
    private void refreshData() {
        // With no connection nothing is requested and the no-network panel replaces the list. Rows
        // already loaded stay in parentBeans but are hidden.
        if (NetworkUtil.isNetworkAvailable(this)) {
            noNetworkLayout.setVisibility(View.GONE);
            afterSalesLayout.setVisibility(View.VISIBLE);
            LeanCloudApi.getAfterSaleSupportList(this);
        } else {
            noNetworkLayout.setVisibility(View.VISIBLE);
            afterSalesLayout.setVisibility(View.GONE);
        }
    }

    //初始化上拉加载数据监听
    private void initRefreshListener() {
        refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
                // The header is stopped after a fixed 1000 ms whether or not the response has
                // arrived; the list itself updates only when onSuccess runs.
                refreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshView.stopRefresh();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                refreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                    }
                }, 1000);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(this);
        // Reloads each time the screen returns to the foreground, on top of the request made in
        // onCreate.
        refreshData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(this);
    }

    @Override
    public void onError(String s) {

    }

    @Override
    public void onSuccess(List<ApplySaleService> list) {
        // The groups are rebuilt from scratch on every response, so a repeated request does not
        // duplicate orders.
        parentBeans.clear();
        // Walks the result from last to first. Every parent whose order number equals item k's
        // (compared with ==) gets a child copy of the item. If none matched, an empty parent for
        // that order is appended and the loop continues without decrementing k, so the same item
        // is retried and lands in the new parent. Example with orders A, B, A at indices 0 to 2:
        // k=2 creates A and then joins it, k=1 creates B and then joins it, and k=0 joins A,
        // giving [A(item2, item0), B(item1)].
        int k = list.size() - 1;
        while (k >= 0) {
            //判断订单号是否存在
            boolean isExist = false;
            for (int i = 0; i < parentBeans.size(); i++) {
                if (list.get(k).getOrderNumber() == parentBeans.get(i).getOrderNumber()) {
                    ApplyCustomServiceChildBean childBean = new ApplyCustomServiceChildBean();
                    childBean.setAfterSaleSupportId(list.get(k).getAfterSaleSupportId());
                    childBean.setContactName(list.get(k).getContactName());
                    childBean.setContactPhone(list.get(k).getContactPhone());
                    childBean.setMaxRefundSkuCount(list.get(k).getMaxRefundSkuCount());
                    childBean.setSkuId(list.get(k).getSkuId());
                    childBean.setSkuImageUrl(list.get(k).getSkuImageUrl());
                    childBean.setSkuPrice(list.get(k).getSkuPrice());
                    // Joins the option names, each followed by two spaces; options Red and L give
                    // "Red  L  ", and no options give an empty string.
                    String skuStyleString = "";
                    for (int j = 0; j < list.get(k).getSkuStyle().size(); j++) {
                        skuStyleString += list.get(k).getSkuStyle().get(j).getOptionName() + "  ";
                    }
                    childBean.setSkuStyle(skuStyleString);
                    childBean.setSpuId(list.get(k).getSpuId());
                    childBean.setSpuName(list.get(k).getSpuName());
                    parentBeans.get(i).getOrderItemBeansList().add(childBean);
                    isExist = true;
                }
            }
            if (!isExist) {
                ApplyCustomServiceParentBean parentBean = new ApplyCustomServiceParentBean();
                parentBean.setOrderItemBeansList(new ArrayList<>());
                parentBean.setOrderNumber(list.get(k).getOrderNumber());
                parentBeans.add(parentBean);
                //新建订单后再次处理当前商品,将其加入该订单
                continue;
            }
            k--;
        }
        // The empty placeholder shows only when no order groups were built.
        adapter.notifyDataSetChanged();
        if (parentBeans.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivTitleBarBack:
                finish();
                break;
            case R.id.noNetworkLayout_2:
                refreshData();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Glide's memory cache is cleared only on the main thread and only when the activity is
        // destroyed without finishing, as happens on a configuration change.
        if (Util.isOnMainThread() && !this.isFinishing()) {
            Glide.get(this).clearMemory();
        }
    }
}
