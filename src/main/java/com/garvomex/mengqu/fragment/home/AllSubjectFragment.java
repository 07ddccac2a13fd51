/*
 * Shows the products of one subject in a two-column grid loaded from LeanCloud. onCreateView binds
 * the views, sets up the list and refresh view, reads the subject id from the host activity's
 * intent, then calls loadData. loadData either shows the no-network layout or hides all layouts
 * and sends the request, whose result comes back through onSuccess or onError. Pull-to-refresh and
 * the reload and retry buttons all lead back to loadData. Results reach the adapter through
 * replaceItems, and the fragment's own spuList is passed to the adapter's constructor and cleared
 * before each request.
 */
package com.garvomex.mengqu.fragment.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.avos.avoscloud.AVException;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.adapter.home.subject.RecommendAllSubjectAdapter;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.model.spu.SpuBrief;
import com.garvomex.mengqu.utils.NetworkUtil;
import com.garvomex.mengqu.utils.ToastUtil;
import com.garvomex.mengqu.view.itemdecoration.SpacesItemDecoration;
import com.garvomex.xrefreshview.XRefreshView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 全部商品Fragment
 */

public class AllSubjectFragment extends Fragment implements
        LeanCloudApi.OnGetAllSubjectSpuListListener {
    /**
     * Filled by the injector and set to null again in onDestroyView.
     */
    RecyclerView recyclerView;
    XRefreshView refreshView;
    LinearLayout noNetworkLayout;
    LinearLayout errorLayout;

    /**
     * Page name for the analytics start/end calls, the runtime class name.
     */
    private final String tag = getClass().getName();
    private String subjectId;
    /**
     * Handed to the adapter's constructor in initViews; loadData clears it before each request.
     */
    private List<SpuBrief> spuList = new ArrayList<>();
    private RecommendAllSubjectAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.all_subject_fragment, container, false);
        // Must run before initViews and loadData, which both dereference the bound fields.
        ButterKnife.inject(this, view);
        initViews();
        // Has to precede loadData, since the request is sent with subjectId.
        readSubjectId();
        loadData();
        return view;
    }

    private void readSubjectId() {
        // Throws NullPointerException when getActivity() returns null. A missing extra leaves subjectId
        // null, and it is passed to the request as is.
        subjectId = Objects.requireNonNull(getActivity()).getIntent().getStringExtra("subject_id");
    }

    private void initViews() {
        adapter = new RecommendAllSubjectAdapter(getContext(), spuList);
        refreshView.setPullLoadEnable(true);
        // 配置商品列表的相关属性
        recyclerView.setHasFixedSize(true);
        // Two columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.addItemDecoration(new SpacesItemDecoration(10));
        recyclerView.setBackgroundColor(getResources().getColor(R.color.container_c6));
        // 配置XRefreshView下拉刷新相关属性
        refreshView.initRefreshState();
        refreshView.setPinnedTime(0);
        refreshView.setMoveForHorizontal(true);
        // 绑定adapter
        recyclerView.setAdapter(adapter);

        refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                if (NetworkUtil.isNetworkAvailable(Objects.requireNonNull(getContext()))) {
                    // Goes through loadData, so a refresh also hides the list until the new result
                    // arrives.
                    loadData();
                } else {
                    ToastUtil.showToast("网络连接异常");
                }

                // Runs whether or not a reload started, so the pull state always ends after 3 s.
                // The null check covers ButterKnife.reset in onDestroyView clearing the field before the
                // delay passes.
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
        // requireNonNull throws if the fragment has no context at this point.
        if (NetworkUtil.isNetworkAvailable(Objects.requireNonNull(getContext()))) {
            // The list stays hidden until onSuccess makes it visible again.
            refreshView.setVisibility(View.GONE);
            noNetworkLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
            spuList.clear();
            // The result comes back through onSuccess or onError on this fragment.
            LeanCloudApi.getSpuListBySubjectId(subjectId, this);
        } else {
            // Without a network no request is sent; the user retries through the reload button.
            noNetworkLayout.setVisibility(View.VISIBLE);
            refreshView.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccess(List<SpuBrief> spuList) {
        // The view may have been destroyed by the time the request returns, leaving this field
        // null.
        if (refreshView != null) {
            refreshView.setVisibility(View.VISIBLE);
        }
        // The adapter gets the callback's list, not the spuList field.
        adapter.replaceItems(spuList);
    }

    @Override
    public void onError(AVException e) {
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

    @Override
    public void onResume() {
        super.onResume();
        /* 友盟统计 */
        MobclickAgent.onPageStart(tag);
    }

    @Override
    public void onPause() {
        super.onPause();
        /* 友盟统计 */
        MobclickAgent.onPageEnd(tag);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; callbacks that arrive later see null.
        ButterKnife.reset(this);
    }
}
