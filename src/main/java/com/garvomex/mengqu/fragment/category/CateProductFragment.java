/*
 * Lists the products of one second-level sale category in a vertical list or a two-column grid.
 * onCreateView injects the views, reads the category from the arguments, and builds the recycler
 * according to the static isListMode. It then calls loadData. Without a network, loadData shows
 * the no-network layout. Otherwise it clears spuList and asks LeanCloudApi for the category's
 * products with this fragment as listener, and onSuccess passes the result to the adapter.
 * refreshList rebuilds the adapter and layout manager so that a change to isListMode takes effect.
 */
package com.garvomex.mengqu.fragment.category;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.adapter.category.SpuBriefListRecycleViewAdapter;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.model.category.SaleCategorySecond;
import com.garvomex.mengqu.model.spu.SpuBrief;
import com.garvomex.mengqu.utils.NetworkUtil;
import com.garvomex.mengqu.view.layoutmanager.WrapContentGridLayoutManager;
import com.garvomex.mengqu.view.layoutmanager.WrapContentLinearLayoutManager;
import com.garvomex.xrefreshview.XRefreshView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CateProductFragment extends Fragment implements LeanCloudApi.OnGetSpuListByCategoryIdListener {

    XRefreshView refreshView;
    RecyclerView recyclerView;
    LinearLayout noNetworkLayout;
    LinearLayout errorLayout;

    private final String tag = getClass().getSimpleName();

    /**
     * Static, so it is shared by every instance. It decides list or two-column grid when the
     * adapter is built, and onDestroyView resets it to false for all instances.
     */
    public static boolean isListMode = false;

    /**
     * Set by initArguments before loadData runs; loadData uses its id for every request.
     */
    private SaleCategorySecond category;

    private LinearLayoutManager layoutManager;
    private SpuBriefListRecycleViewAdapter adapter;

    private View headerView;
    private List<SpuBrief> spuList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fmt_category_content, container, false);
        ButterKnife.inject(this, view);
        // Must come before loadData, which reads category.
        initArguments();
        initViews(view);
        loadData();
        return view;
    }

    private void initArguments() {
        // Throws NullPointerException when the "saleCategorySecond" argument is absent, so the
        // fragment must be created with that key.
        category = (SaleCategorySecond) Objects.requireNonNull(getArguments().getSerializable("saleCategorySecond"));
    }

    private void initViews(View view) {

        // These lookups use R.id.refresh_view and R.id.recyclerView and replace the views the
        // injector bound under refreshView_2 and recyclerView_5.
        refreshView = view.findViewById(R.id.refresh_view);
        refreshView.setPullLoadEnable(true);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);

        refreshView.setPinnedTime(0);
        refreshView.setMoveForHorizontal(true);
        refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
                // Stops the refresh animation after 1000 ms whether or not the request has
                // answered. The null check covers a view destroyed within that second, when reset
                // has nulled refreshView.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (refreshView != null) {
                            refreshView.stopRefresh();
                        }
                    }
                }, 1000L);
            }
        });

        // The adapter receives the same isListMode as the layout-manager choice below, so item
        // layout and column count agree.
        adapter = new SpuBriefListRecycleViewAdapter(spuList, getContext(), isListMode);
        if (isListMode) {
            layoutManager = new WrapContentLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        } else {
            layoutManager = new WrapContentGridLayoutManager(getContext(), 2);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        }
    }

    private void loadData() {
        //没网络
        if (!NetworkUtil.isNetworkAvailable(Objects.requireNonNull(getContext()))) {
            refreshView.setVisibility(View.GONE);
            noNetworkLayout.setVisibility(View.VISIBLE);
        } else {
            refreshView.setVisibility(View.VISIBLE);
            noNetworkLayout.setVisibility(View.GONE);
            // Emptied before each request so a reload does not keep the previous entries.
            spuList.clear();
            LeanCloudApi.getSpuListBySecondSaleCategory(category.getId(), this);
        }
    }

    @Override
    public void onSuccess(List<SpuBrief> briefList) {
        adapter.updateBriefs(briefList);
    }

    @Override
    public void onError(String error) {

    }

    /**
     * Does nothing while the views are not injected, for example after onDestroyView has reset them.
     */
    public void refreshList() {
        if (refreshView != null) {
            rebuildRecyclerView();
        }
    }

    /**
     * Unlike initViews, this uses plain LinearLayoutManager or GridLayoutManager and attaches
     * headerView to the new adapter.
     */
    private void rebuildRecyclerView() {
        adapter = new SpuBriefListRecycleViewAdapter(spuList, getContext(), isListMode);
        adapter.setHeaderView(headerView, recyclerView);
        if (isListMode) {
            layoutManager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        } else {
            layoutManager = new GridLayoutManager(getContext(), 2);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        }
        // Lets the refresh container pick up the recycler's new layout manager.
        refreshView.notifyLayoutManagerChanged();
    }

    /**
     * The retry and no-network ids reload the data; any other id does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvRetry:
            case R.id.tv_retry_low_net:
            case R.id.ll_no_network_layout:
                loadData();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(tag);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(tag);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The field is static, so this returns every instance to grid mode, and the next view
        // built starts as a grid.
        isListMode = false;
        ButterKnife.reset(this);
    }
}
