/*
 * Shows one user's products in a two-column grid with pull-to-refresh and paged load-more.
 * onCreateView binds the views, builds the adapter and listeners, then requests page 0. Refresh
 * restarts at page 0 with an emptied list, while load-more advances page before requesting it.
 * Every request reports back to this fragment's onSuccess or onError, which append to spuList (the
 * list the adapter reads) and stop the refresh indicators. page is the only paging state, and
 * onError steps it back so a failed page is requested again.
 */
package com.garvomex.mengqu.fragment.my.usercenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.avos.avoscloud.AVException;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.category.ProductActivity;
import com.garvomex.mengqu.adapter.cart.CartGuessYouLikeAdapter;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.model.shopcenter.ShopCenterData;
import com.garvomex.mengqu.model.spu.SpuBrief;
import com.garvomex.mengqu.utils.JsonUtil;
import com.garvomex.mengqu.utils.NetworkUtil;
import com.garvomex.mengqu.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class UserProductFragment extends Fragment implements LeanCloudApi.OnGetShopCenterDataListener{


    /**
     * Assigned by the view injector and nulled in onDestroyView; the callbacks test
     * smartRefreshLayout for null to tell whether the view still exists.
     */
    RecyclerView recyclerView;
    SmartRefreshLayout smartRefreshLayout;

    protected boolean isRefreshing = false;
    protected boolean isLoadingMore = false;

    private String userId;
    private CartGuessYouLikeAdapter adapter;
    /**
     * The same instance is handed to the adapter in initViews, so it is only mutated in place, and
     * every change must be followed by notifyDataSetChanged.
     */
    private List<SpuBrief> spuList = new ArrayList<>();
    /**
     * Zero-based page index. The page > 0 checks in onSuccess depend on the first page being 0.
     */
    private int page = 0; //page index


    public UserProductFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_shop_center_user_product, container, false);

        // Binding has to happen before initViews, which dereferences recyclerView and
        // smartRefreshLayout.
        ButterKnife.inject(this, rootView);

        initViews();
        // Must follow initViews, because loadProducts calls notifyDataSetChanged on the adapter
        // created there.
        loadProducts();

        return rootView;
    }

    /**
     * 获取目标用户的商品
     */
    private void loadProducts(){
        // The fragment has to be created with an arguments Bundle holding "user_id"; it is read
        // again on every refresh.
        userId = getArguments().getString("user_id");
        page = 0;
        // Clearing before the request empties the grid at once, so onSuccess appends page 0 to an
        // empty list rather than after stale items.
        spuList.clear();
        adapter.notifyDataSetChanged();
        LeanCloudApi.getShopCenterData(userId,page,this);
    }


    private void initViews(){
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),2));
        adapter = new CartGuessYouLikeAdapter(getActivity(),spuList,"collect");
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                // The next page is requested only when the network is available. Otherwise a toast
                // is shown, the load-more ends and page keeps its value.
                if(NetworkUtil.isNetworkAvailable(Objects.requireNonNull(getActivity()))){
                    loadNextPage();
                } else{
                    ToastUtil.showToast("网络连接异常");
                    smartRefreshLayout.finishLoadMore();
                }

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadProducts();
            }
        });


        adapter.setItemClickListener(new CartGuessYouLikeAdapter.onGuessYouLikeItemClick() {
            @Override
            public void onItemClick(int position) {
                // position indexes spuList directly, which lines up because the adapter was built
                // over this same list.
                ProductActivity.start(getActivity(),spuList.get(position).getSpuId());
            }
        });

    }

    private void loadNextPage(){
        // Advanced before the request; if it fails, onError steps it back. For example, a failed
        // request for page 3 leaves page at 2, so the next load-more asks for page 3 again.
        page++;
        LeanCloudApi.getShopCenterData(userId,page,this);
    }

    /**
     * 获取数据成功后的回调函数
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onSuccess(ShopCenterData shopCenterData) {
        // The response can arrive after onDestroyView has nulled the bound views; in that case the
        // result is dropped without touching the list.
        if (smartRefreshLayout == null) {
            return;
        }
        JsonUtil.toJson(shopCenterData);

        spuList.addAll(shopCenterData.getSpuDtoList());
        adapter.notifyDataSetChanged();
        // Both indicators are stopped because this single callback serves both refresh and
        // load-more requests.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();

        //判断加载更多
        if (page > 0 && shopCenterData.getSpuDtoList().size() == 0) {
            // After a load-more (page > 0), an empty page turns load-more off and a non-empty page
            // turns it on. For page 0 neither branch runs, so whatever state an earlier load-more
            // set stays in place.
            smartRefreshLayout.setEnableLoadMore(false);
        } else if (page > 0 && shopCenterData.getSpuDtoList().size() != 0) {
            smartRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void onError(AVException avException) {
        // Stepped back before the null check, so page stays consistent even when the view is gone;
        // page 0 is never decremented, so page cannot go below 0.
        if (page > 0) {
            page--;
        }
        if (smartRefreshLayout == null) {
            return;
        }
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        ToastUtil.showToast(avException.getLocalizedMessage());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields through the injector's reset, which is what the null checks in
        // onSuccess and onError rely on.
        ButterKnife.reset(this);
    }
}
