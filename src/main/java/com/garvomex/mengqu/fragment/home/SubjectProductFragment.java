/*
 * Shows a two-column product grid for one special activity, whose id is read from the host
 * activity's intent. onCreateView binds the views, builds the adapter, grid and refresh listener,
 * reads the id and calls loadData, which either starts the loading animation and sends the request
 * or shows the no-network layout. The answer comes back through onSuccess, which fills the title,
 * footer icon, product list and share button, or through onError, which shows the error layout.
 * Because onDestroyView nulls the bound fields, the callbacks and delayed runnables check them or
 * getView() before touching views.
 */
package com.garvomex.mengqu.fragment.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.avos.avoscloud.AVException;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.adapter.home.moreproduct.RecommendSubjectProductAdapter;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.model.home.SpecialActivityRecommend;
import com.garvomex.mengqu.model.spu.SpuBrief;
import com.garvomex.mengqu.utils.JsonUtil;
import com.garvomex.mengqu.utils.NetworkUtil;
import com.garvomex.mengqu.utils.TitleBarUtil;
import com.garvomex.mengqu.utils.ToastUtil;
import com.garvomex.mengqu.view.popupwindow.MySharePopupWindow;
import com.garvomex.xrefreshview.XRefreshView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Func: 首页 - 商品专题列表
 */

public class SubjectProductFragment extends Fragment implements LeanCloudApi.OnGetSpecialActivityDataListener {

    /**
     * The runtime class name, used as the page name so MobclickAgent's onPageStart and onPageEnd
     * calls pair up.
     */
    private final String tag = getClass().getName();

    /**
     * Package-private so the generated injector in this package can assign them; all are null
     * between onDestroyView and the next onCreateView.
     */
    ImageView ivTitleBarBack;
    TextView tvTitleBarCenter;
    ImageView ivTitleBarRight;
    RelativeLayout rlTitleLayout;
    LottieAnimationView loadingView;
    RecyclerView subjectRecyclerView;
    XRefreshView subjectRefreshView;
    LinearLayout noNetworkLayout;
    LinearLayout errorLayout;

    private RecommendSubjectProductAdapter adapter;
    private String activityId;
    /**
     * The latest successful response; the share click reads its name, description, image and
     * category code when tapped, not when onSuccess ran.
     */
    private SpecialActivityRecommend specialActivity;
    /**
     * Kept from initViews so onSuccess can reach the footer's icon views without searching the
     * fragment's own view.
     */
    private View footerView;
    private MySharePopupWindow sharePopupWindow;
    /**
     * The same list instance the adapter is built on, so clearing it in requestActivityData
     * empties the adapter's backing list.
     */
    private List<SpuBrief> spuBriefList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater,
                  ViewGroup container,
                  Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.small_subject_product_fragment, container, false);
        ButterKnife.inject(this, view);

        // initViews must run first because loadData shows views set up there and the callbacks use
        // adapter and footerView; initActivityId must precede loadData because the request sends
        // activityId.
        initViews();
        initActivityId();
        loadData();

        return view;
    }

    private void initActivityId() {
        // Throws NullPointerException if getActivity() returns null. A missing extra leaves activityId null,
        // and the request is still sent with it.
        activityId = Objects.requireNonNull(getActivity()).getIntent().getStringExtra("special_activity_id");
    }

    @SuppressLint("InflateParams")
    private void initViews() {
        // The title starts empty and is replaced with the category name in onSuccess.
        TitleBarUtil.setTitleBarLayout(getActivity(), rlTitleLayout, ivTitleBarBack, tvTitleBarCenter, "");

        //初始化 Adapter
        adapter = new RecommendSubjectProductAdapter(getContext(), spuBriefList);
        footerView = adapter.inflateFooter(R.layout.small_subject_product_fragment_header_view, subjectRecyclerView);

        //设置 RecyclerView
        subjectRecyclerView.setHasFixedSize(true);
        // Two columns: products 1 and 2 share the first row, 3 and 4 the second, and so on.
        subjectRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        subjectRecyclerView.setAdapter(adapter);

        //给 RefreshView 设置监听回调实现 list 下拉刷新
        subjectRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

            @Override
            public void onRefresh() {
                // Without a network the pull only shows a toast; in both cases the posted runnable
                // stops the refresh indicator after 3000 ms.
                if (NetworkUtil.isNetworkAvailable(Objects.requireNonNull(getContext()))) {
                    requestActivityData();
                } else {
                    ToastUtil.showToast("网络连接异常");
                }

                subjectRefreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The runnable can fire after onDestroyView has nulled the field.
                        if (subjectRefreshView != null) {
                            subjectRefreshView.stopRefresh();
                        }
                    }
                }, 3000);
            }
        });
        //隐藏分享按钮
        ivTitleBarRight.setVisibility(View.GONE);
    }

    /**
     * With a network, shows the loading animation and the refresh view and hides both fallback
     * layouts; without one, shows only the no-network layout and leaves the loading view as it
     * was.
     */
    private void loadData() {
        if (NetworkUtil.isNetworkAvailable(Objects.requireNonNull(getContext()))) {
            loadingView.setVisibility(View.VISIBLE);
            subjectRefreshView.setVisibility(View.VISIBLE);
            noNetworkLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
            //请求超时，则停止动画，隐藏加载框
            hideLoadingDelayed();

            requestActivityData();
        } else {
            noNetworkLayout.setVisibility(View.VISIBLE);
            subjectRefreshView.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
        }
    }

    private void requestActivityData() {
        // Empties the list handed to the adapter before the request. The response fills it again
        // through replaceProducts.
        spuBriefList.clear();
        LeanCloudApi.getSpecialActivityRecommend(activityId, this);
    }

    /**
     * Fallback hide: after 30000 ms the animation stops and hides even if no answer came;
     * onSuccess and onError hide it sooner when they run first.
     */
    private void hideLoadingDelayed() {
        // A Handler built with no arguments uses the calling thread's looper, here the main
        // thread, so the runnable may touch views.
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
     * Reload and retry both go through loadData, which checks the network again before sending a
     * request.
     */
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ivTitleBarBack:
                Objects.requireNonNull(getActivity()).finish();
                break;
            case R.id.mTvReload:
            case R.id.mTvRetry:
                loadData();
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(SpecialActivityRecommend data) {

        JsonUtil.logJson(data);
        // Stored before the view check below, so the share button always uses the newest response.
        specialActivity = data;
        if (loadingView != null) {
            loadingView.cancelAnimation();
            loadingView.setVisibility(View.GONE);
        }

        // The share button is hidden in initViews and shown only after a success.
        if (ivTitleBarRight != null) {
            ivTitleBarRight.setVisibility(View.VISIBLE);
        }

        // The footer belongs to the adapter, so these lookups and the visibility change happen
        // even when getView() is null.
        RelativeLayout rlFooterWantBuy = footerView.findViewById(R.id.rl_footer_want_buy);
        ImageView ivFooterWantBuy = footerView.findViewById(R.id.iv_footer_want_buy);
        rlFooterWantBuy.setVisibility(View.VISIBLE);
        //获取数据
        String categoryName = data.getCategoryName();
        String categoryUrl = data.getCategoryUrl();
        List<SpuBrief> spuBriefs = data.getSpuBriefList();

        // The title, icon, list and share button are all left unchanged when the view is gone
        // (detached, or destroyed while still attached, which nulls the bound fields).
        if (getView() != null) {
            //设置标题栏
            TitleBarUtil.setTitleBarLayout(getActivity(), rlTitleLayout, ivTitleBarBack, tvTitleBarCenter, categoryName);
            //设置图标
            if (categoryUrl != null) {
                // Placeholder and error image are the same, so a slow or failed load of
                // categoryUrl shows that one image.
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.small_subject_product_fragment_a8)
                        .error(R.mipmap.small_subject_product_fragment_a8);

                Glide.with(getContext())
                        .load(categoryUrl)
                        .apply(options)
                        .into(ivFooterWantBuy);
            }

            //更新数据
            adapter.replaceProducts(spuBriefs);

            //分享按钮点击事件
            ivTitleBarRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new popup is built on each tap; the share link is the fixed prefix
                    // followed by the category code.
                    sharePopupWindow = new MySharePopupWindow(getContext(), specialActivity.getName(), specialActivity.getDescription(),
                            specialActivity.getShareImageUrl(), "https://app.example/Admin/Share/" + specialActivity.getCategory_code(), 1);
                    sharePopupWindow.showAtLocation(ivTitleBarRight, Gravity.BOTTOM, 0, 0);

                    WindowManager.LayoutParams lp = Objects.requireNonNull(getActivity()).getWindow().getAttributes();
                    // Dims the whole window to 40 percent opacity while the popup is open; the
                    // dismiss listener sets it back to 1.
                    lp.alpha = 0.4f;
                    getActivity().getWindow().setAttributes(lp);

                    sharePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                            lp.alpha = 1f;
                            getActivity().getWindow().setAttributes(lp);
                        }
                    });
                }
            });
        }
    }

    /**
     * Hides the loading animation and shows the error layout for any failure; only code 600 adds a
     * toast with the server's message.
     */
    @Override
    public void onError(AVException exception) {

        if (loadingView != null) {
            loadingView.cancelAnimation();
            loadingView.setVisibility(View.GONE);
        }

        if (errorLayout != null) {
            errorLayout.setVisibility(View.VISIBLE);
        }
        if (exception.getCode() == 600) {
            ToastUtil.showToast(exception.getMessage());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //友盟页面统计
        MobclickAgent.onPageStart(tag);
        // No null check is needed here because onResume runs while the view created in
        // onCreateView exists.
        loadingView.resumeAnimation();
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟页面统计
        MobclickAgent.onPageEnd(tag);
        // Pauses only a running animation, so one already hidden by a callback or the 30-second
        // timer is left alone.
        if (loadingView.isAnimating()) {
            loadingView.pauseAnimation();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields, which the callbacks and delayed runnables check before using
        // them.
        ButterKnife.reset(this);
    }
}
