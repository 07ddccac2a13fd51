/*
 * Shows a list of product briefs under a banner header, for a recommend id and banner URL taken
 * from the host activity's intent. onCreateView binds the views, sets up the recycler and
 * pull-to-refresh, reads the extras, then calls showContent. showContent shows either the
 * no-network layout or a loading animation and starts the request. LeanCloudApi answers through
 * onSuccess or onError. Both hide the animation, then either refill the list the adapter shares or
 * show the error layout. The retry and reload buttons run showContent again. Delayed runnables and
 * callbacks null-check the view fields, since onDestroyView clears them.
 */
package com.garvomex.mengqu.fragment.home;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.avos.avoscloud.AVException;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.adapter.home.newproduct.NewProductMoreAdapter;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.model.spu.SpuBrief;
import com.garvomex.mengqu.utils.NetworkUtil;
import com.garvomex.mengqu.utils.ToastUtil;
import com.garvomex.xrefreshview.XRefreshView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class NewProductLauncherFragment extends Fragment implements LeanCloudApi.OnGetSpuListByRecommendIdListener {

    /**
     * Holds the runtime class name, used as the analytics page name in onResume and onPause.
     */
    private final String tag = getClass().getName();

    /**
     * These package-private fields are assigned by the generated injector. They are null before
     * inject and after reset.
     */
    LottieAnimationView loadingView;
    RecyclerView recyclerView;
    XRefreshView refreshView;
    LinearLayout noNetworkLayout;
    LinearLayout errorLayout;

    @SuppressLint("InflateParams")
    private View headerView;
    private String headerId;
    private String bannerUrl;

    /**
     * The same list instance is handed to the adapter and is never reassigned. onSuccess clears
     * and refills it in place so the adapter sees the new items.
     */
    private List<SpuBrief> spuBriefList = new ArrayList<>();
    private NewProductMoreAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.new_product_launcher_fragment, container, false);
        // Binding must come first, because initRecyclerView uses recyclerView and refreshView.
        ButterKnife.inject(this, view);
        initRecyclerView();
        // Must run before showContent, because the request reads headerId.
        loadIntentExtras();
        showContent();
        return view;
    }

    /**
     * Both values are read again from the intent each time the view is created.
     */
    private void loadIntentExtras() {
        // requireNonNull throws if getActivity() returns null. A missing extra leaves the field null.
        headerId = Objects.requireNonNull(getActivity()).getIntent().getStringExtra("new_launcher_header_id");
        bannerUrl = getActivity().getIntent().getStringExtra("new_launcher_header_banner");
    }

    @SuppressLint("InflateParams")
    private void initRecyclerView() {
        // The adapter keeps a reference to spuBriefList, not a copy built here.
        adapter = new NewProductMoreAdapter(getContext(), spuBriefList);
        headerView = adapter.setHeaderView(R.layout.new_product_launcher_fragment_header_view, recyclerView);

        // 优化设置
        recyclerView.setHasFixedSize(true);

        // 设置布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        // 设置适配器
        recyclerView.setAdapter(adapter);

        refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh only re-sends the request. It does not show the loading animation or
                // change the no-network and error layouts.
                if (NetworkUtil.isNetworkConnected(Objects.requireNonNull(getContext()))) {
                    requestSpuList();
                } else {
                    ToastUtil.showToast("网络连接异常");
                }

                // 开启3秒延时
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


    /**
     * 显示主页-----------------------------------------------------------------------------------------------------
     */
    private void showContent() {
        // requireNonNull throws if the fragment has no context.
        if (NetworkUtil.isNetworkConnected(Objects.requireNonNull(getContext()))) {
            loadingView.setVisibility(View.VISIBLE);
            refreshView.setVisibility(View.VISIBLE);
            noNetworkLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
            // The timeout starts before the request. Whichever comes first, onSuccess, onError or
            // the 30 s timeout, hides the animation; the others then find it already hidden.
            startLoadingTimeout();
            requestSpuList();
        } else {
            noNetworkLayout.setVisibility(View.VISIBLE);
            refreshView.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
        }
    }

    private void requestSpuList() {
        // The result comes back to this fragment's onSuccess or onError. A null headerId is passed
        // on as is.
        LeanCloudApi.getSpuListByRecommendCategory(headerId, this);
    }

    /**
     * 30秒后隐藏加载动画
     */
    private void startLoadingTimeout() {
        // A Handler made with no arguments posts to the calling thread's looper, here the main
        // thread. The runnable is never cancelled, so it may run after the view is gone.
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

    /**
     * LeanCloud Api 方法
     */
    @Override
    public void onSuccess(List<SpuBrief> list) {
        // The callback can arrive after onDestroyView has cleared the field.
        if (loadingView != null) {
            loadingView.cancelAnimation();
            loadingView.setVisibility(View.GONE);
        }
        // When getContext() returns null, the banner and list stay as they were. The animation above is
        // still hidden.
        if (getContext() != null) {
            RelativeLayout headerLayout = headerView.findViewById(R.id.mItemNewProductHeaderLay);
            ImageView headerBg = headerView.findViewById(R.id.mItemNewProductIv);
            // On a successful load, the header background changes to white.
            headerLayout.setBackgroundColor(Color.WHITE);
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.fragment_my_13)
                    .error(R.mipmap.fragment_my_13);
            // The placeholder image shows while loading and also if the load fails.
            Glide.with(getContext()).load(bannerUrl).apply(options).into(headerBg);
            // The list is replaced in place rather than appended to. For example, 5 old items and
            // 3 new ones leave 3 rows, and notifyDataSetChanged redraws them all.
            spuBriefList.clear();
            spuBriefList.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(AVException e) {
        if (loadingView != null) {
            loadingView.cancelAnimation();
            loadingView.setVisibility(View.GONE);
        }
        // Only the error layout is shown. refreshView is not hidden, so rows from an earlier load
        // stay underneath.
        if (errorLayout != null) {
            errorLayout.setVisibility(View.VISIBLE);
        }
        // A toast appears only for error code 600, with the exception's message. Other codes show
        // just the error layout.
        if (e.getCode() == 600) {
            ToastUtil.showToast(e.getMessage());
        }
    }

    /**
     * Retry and reload behave alike. showContent checks the network again and either re-requests
     * or shows the no-network layout.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvRetry:
                showContent();
                break;
            case R.id.mTvReload:
                showContent();
                break;
            default:
                break;
        }
    }


    /**
     * Fragment生命周期-----------------------------------------------------------------------------------------------
     */
    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same tag.
        MobclickAgent.onPageStart(tag);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(tag);
        // The animation is paused only when it is running; here onResume does not restart it.
        if (loadingView.isAnimating()) {
            loadingView.pauseAnimation();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields the injector set. Later callbacks and delayed runnables rely on
        // their null checks.
        ButterKnife.reset(this);
    }
}
