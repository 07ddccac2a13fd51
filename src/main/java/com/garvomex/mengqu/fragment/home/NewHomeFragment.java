/*
 * Shows the home screen as a pull-to-refresh list whose adapter is fed banners, first- and
 * second-level category recommendations, a discount section and a subject section, and then
 * appends paged product briefs. A full load runs through getAndRefreshData on create, on pull-down
 * and on tapping the offline layout; it checks connectivity and asks LeancloudApi for the
 * recommendation bundle, which returns in onGetNewRecommendSucceed or onGetMewRecommendFailed.
 * Reaching the bottom calls getMoreData, which advances page and requests product briefs answered
 * by the two SpuBrief callbacks. Views are bound by ButterKnife in onCreateView and released in
 * onDestroyView, which is why callbacks null-check the refresh view.
 */
package com.garvomex.mengqu.fragment.home;

import android.app.ProgressDialog;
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

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.MainActivity;
import com.garvomex.mengqu.activity.home.SearchActivity;
import com.garvomex.mengqu.adapter.home.NewRecommendAdapter;
import com.garvomex.mengqu.api.LeancloudApi;
import com.garvomex.mengqu.utils.NetworkUtil;
import com.garvomex.mengqu.view.ClearEditText;
import com.garvomex.mengqu.vo.Banner;
import com.garvomex.mengqu.vo.DiscountRecommend;
import com.garvomex.mengqu.vo.NewRecommend;
import com.garvomex.mengqu.vo.SaleCategoryFirst;
import com.garvomex.mengqu.vo.SecondLevelNewRecommend;
import com.garvomex.mengqu.vo.SpuBrief;
import com.garvomex.mengqu.vo.SubjectRecommend;
import com.garvomex.xrefreshview.XRefreshView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 新版本首页，主要功能时显示首页所有数据
 */
public class NewHomeFragment extends Fragment implements View.OnClickListener, LeancloudApi.OnGetHomeSpuBriefListListener, LeancloudApi.OnGetNewRecommendListener {
    /**
     * 标签，用于log
     */
    public final String TAG = this.getClass().getName();

    /**
     * Root of the inflated layout; initView looks up the search box and message icon in it, so it
     * must be set before initView runs.
     */
    private View mView;

    /**
     * 标题搜索框
     */
    private ClearEditText editText;

    /**
     * 标题右上角信息图标
     */
    private ImageView imgMsgHome;

    /**
     * Shown in place of the refresh view when there is no connection; its click is bound to
     * onViewClicked.
     */
    @InjectView(R.id.ll_no_network_layout)
    LinearLayout mNoNetworkLayout;

    /**
     * 用来刷新整个界面的recyclerView
     */
    @InjectView(R.id.fragment_home_rv)
    RecyclerView mFragmentHomeRv;

    /**
     * 下拉刷新对象
     */
    @InjectView(R.id.fragment_home_Xrv)
    XRefreshView mFragmentHomeXrv;

    /**
     * 加载数据时的进度框
     */
    private ProgressDialog mDialog;

    /**
     * 首页推荐列表的适配器
     */
    private NewRecommendAdapter adapter;

    /**
     * 页面商品推荐数据
     */
    private List<SpuBrief> mSpuBriefList = new ArrayList<>();

    /**
     * 页面Banner数据
     */
    private List<Banner> mBannerImageList = new ArrayList<>();

    /**
     * 新版本首页一级分类推荐数据
     */
    private List<SaleCategoryFirst> mFirstLevelRecommendList = new ArrayList<>();
    /**
     * 新版本首页二级分类推荐数据
     */
    private List<SecondLevelNewRecommend> mSecondLevelRecommendList = new ArrayList<>();

    /**
     * 折扣专场推荐数据
     */
    private DiscountRecommend mDiscountRecommend = new DiscountRecommend();

    /**
     * 专题推荐数据
     */
    private SubjectRecommend mSubjectRecommend = new SubjectRecommend();

    /**
     * 当前刷新的页数
     */
    private int page = 0;

    /**
     * 每页刷新的个数
     */
    private int pageSize = 30;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_home, container, false);
        // Injection must precede initView, which configures the injected list and refresh view.
        ButterKnife.inject(this, mView);
        initView();
        initViewListener();
        // The dialog is created before the first load so that either result callback, or the
        // offline branch, can dismiss it. It is not cancelable, so only those paths and
        // onDestroyView close it.
        mDialog = new ProgressDialog(getActivity());
        mDialog.setTitle("提示");
        mDialog.setMessage("正在火速加载数据中......");
        mDialog.setCancelable(false);
        mDialog.show();
        // The first load starts with the dialog already showing; if offline, getAndRefreshData
        // dismisses it immediately.
        getAndRefreshData();
        return mView;
    }

    /**
     * 初始化点击事件
     */
    private void initViewListener() {
        // Both views share onClick below, which tells them apart by id.
        editText.setOnClickListener(this);
        imgMsgHome.setOnClickListener(this);
    }

    /**
     * 初始化控件
     */
    private void initView() {

        editText = (ClearEditText) mView.findViewById(R.id.cetHome);
        imgMsgHome = (ImageView) mView.findViewById(R.id.imgMsgHome);

        // 创建首页推荐列表的适配器
        adapter = new NewRecommendAdapter(getActivity(), mBannerImageList, mFirstLevelRecommendList, mSecondLevelRecommendList, mDiscountRecommend, mSubjectRecommend);

        // 启用加载
        mFragmentHomeXrv.setPullLoadEnable(true);
        // Declares that the list's own size does not depend on its contents, letting RecyclerView
        // skip re-measuring itself when items change.
        mFragmentHomeRv.setHasFixedSize(true);
        mFragmentHomeRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mFragmentHomeXrv.setSilenceLoadMore();
        mFragmentHomeXrv.setPinnedTime(0);
        mFragmentHomeXrv.setMoveForHorizontal(true);
        mFragmentHomeRv.setAdapter(adapter);
        // Pull-down reloads all sections and reaching the bottom fetches the next product page;
        // each path also schedules a stop after 3000 ms so the indicator ends even if no callback
        // arrives.
        mFragmentHomeXrv.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

            @Override
            public void onRefresh() {

                getAndRefreshData();
                mFragmentHomeXrv.postDelayed(new Runnable() {
                    public void run() {
                        // The view may have been nulled by ButterKnife.reset during the 3-second
                        // delay, so the runnable checks before stopping it.
                        if (mFragmentHomeXrv != null) {
                            mFragmentHomeXrv.stopRefresh();
                        }
                    }
                }, 3000);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // page starts at 0 and is pre-incremented, so the first load-more asks for page 1
                // with 30 items.
                getMoreData();

                if (mFragmentHomeXrv != null) {
                    // Uses a new Handler instead of the view's postDelayed, with the same 3-second
                    // fallback and null check.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mFragmentHomeXrv != null) {
                                mFragmentHomeXrv.stopLoadMore();
                            }

                        }
                    }, 3000);
                }

            }

        });
    }

    @Override
    public void onClick(View v) {
        // The view id selects the action; ids other than the search box and message icon do
        // nothing.
        switch (v.getId()) {
            case R.id.cetHome:
                // Search opens from the MainActivity instance returned by getInstance, not from
                // getActivity, with an empty query string.
                MainActivity activity = MainActivity.getInstance();
                SearchActivity.goSearchActivity(activity, "");
                break;
            case R.id.imgMsgHome:
                MainActivity.start(getActivity(), 2);
                break;
            default:
                break;
        }
    }

    /**
     * Retry for the offline layout; it repeats the full load but does not show the progress dialog
     * again.
     */
    @OnClick(R.id.ll_no_network_layout)
    public void onViewClicked() {
        getAndRefreshData();
    }

    /**
     * 获取首页全部数据，包括轮播图，商品推荐列表，一级标题推荐，二级标题推荐，折扣专场推，专题推荐
     */
    private void getAndRefreshData() {

        // Connectivity decides which of the two views is visible, and only the connected branch
        // sends a request.
        if (NetworkUtil.isNetworkConnected(getActivity())) {
            mFragmentHomeXrv.setVisibility(View.VISIBLE);
            mNoNetworkLayout.setVisibility(View.GONE);

            //清除所有首页缓存的数据
            mBannerImageList.clear();
            // These cleared lists are the same objects passed to the adapter's constructor.
            mFirstLevelRecommendList.clear();
            mSecondLevelRecommendList.clear();
            // These two fields become null rather than empty; onGetNewRecommendSucceed reads its
            // sections from the response object instead.
            mDiscountRecommend = null;
            mSubjectRecommend = null;

            // The fragment is the listener, so the reply arrives in onGetNewRecommendSucceed or
            // onGetMewRecommendFailed.
            LeancloudApi.getNewRecommendData(this);
        } else {
            // Offline, no callback will come to close the dialog, so it is dismissed here.
            if (mDialog != null) {
                mDialog.dismiss();
            }
            mFragmentHomeXrv.setVisibility(View.GONE);
            mNoNetworkLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 加载更多数据
     */
    private void getMoreData() {
        //开始请求分页数据,page自增
        LeancloudApi.getHomeSpuBriefList(++page, pageSize, this);
    }

    /**
     * Ends both the first-load dialog and a pull-down refresh, then hands every section of the
     * bundle to the adapter in a single setAdapterData call.
     */
    @Override
    public void onGetNewRecommendSucceed(NewRecommend newRecommend) {
        // 关掉加载框
        if (mDialog != null) {
            mDialog.dismiss();
        }
        if (mFragmentHomeXrv != null) {
            mFragmentHomeXrv.stopRefresh();
        }

        List<Banner> bannerList = newRecommend.getBannerList();
        List<SaleCategoryFirst> firstLevelRecommendList = newRecommend.getFirstLevelRecommendList();
        List<SecondLevelNewRecommend> secondLevelNewRecommendList = newRecommend.getSecondLevelNewRecommendList();
        DiscountRecommend discountRecommend = newRecommend.getDiscountRecommend();
        SubjectRecommend subjectRecommend = newRecommend.getSubjectRecommend();

        //更新首页界面
        adapter.setAdapterData(bannerList, firstLevelRecommendList, secondLevelNewRecommendList, discountRecommend, subjectRecommend);
    }

    /**
     * Only the dialog and refresh indicator are cleared; nothing is retried until the user pulls
     * down or taps retry.
     */
    @Override
    public void onGetMewRecommendFailed(String errorStr) {
        if (mDialog != null) {
            mDialog.dismiss();
        }

        if (mFragmentHomeXrv != null) {
            mFragmentHomeXrv.stopRefresh();
        }
    }

    @Override
    public void onGetHomeSpuBriefListSucceed(List<SpuBrief> spuBriefList) {

        if (mFragmentHomeXrv != null) {
            mFragmentHomeXrv.stopLoadMore();
        }
        // mSpuBriefList accumulates every page received, while the adapter is given only the new
        // page to append.
        mSpuBriefList.addAll(spuBriefList);
        if (adapter != null) {
            adapter.setMoreData(spuBriefList);
        }
    }

    /**
     * Example: page is 2, getMoreData raises it to 3 and the request fails; page drops back to 2,
     * so the next load-more asks for page 3 again.
     */
    @Override
    public void onGetHomeSpuBriefListFailed(String errorStr) {
        // 请求失败，回退页数以便下次重新请求该页
        page--;
        if (mFragmentHomeXrv != null) {
            mFragmentHomeXrv.stopLoadMore();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Umeng page tracking is keyed by TAG, the class name; onPageStart here pairs with
        // onPageEnd in onPause.
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After the fields are nulled, pending delayed runnables find a null refresh view and skip
        // it; the dialog is dismissed so it does not outlive the view.
        ButterKnife.reset(this);
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
