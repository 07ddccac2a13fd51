/*
 * Shows a special activity page for an activity id from the host activity's intent: a title bar
 * with back and share buttons, a header image, and a list built from product briefs and special
 * subjects. onCreateView binds the views, runs initViews, reads the id, then calls showContent.
 * showContent shows the no-network layout or starts loading and requests the activity data.
 * onSuccess stores the result, reveals the share button and header, sets the title, loads the
 * header image and passes both lists to the adapter. A share click builds a popup from the stored
 * result and dims the window until it is dismissed.
 */
package com.garvomex.mengqu.fragment.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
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
import com.garvomex.mengqu.adapter.home.moreproduct.SubjectProductAdapter;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.home.SpecialActivityRecommend;
import com.garvomex.mengqu.model.spu.SpuBrief;
import com.garvomex.mengqu.model.subject.SpecialSubject;
import com.garvomex.mengqu.utils.NetworkUtil;
import com.garvomex.mengqu.utils.TitleBarUtil;
import com.garvomex.mengqu.utils.ToastUtil;
import com.garvomex.mengqu.view.popupwindow.MySharePopupWindow;
import com.garvomex.xrefreshview.XRefreshView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SmallSubjectProductFragment extends Fragment implements LeanCloudApi.OnGetSpecialActivityDataListener {

    /**
     * Used as the analytics page name, paired between onResume and onPause.
     */
    private final String tag = getClass().getName();
    /**
     * Holds the header the adapter inflates; onSuccess looks up the header layout and image in it.
     */
    private View headerView;

    /**
     * Package-private so the generated injector can assign them. They are null before inject and
     * after reset.
     */
    LottieAnimationView loadingView;
    RecyclerView recyclerView;
    XRefreshView refreshView;
    LinearLayout noNetworkLayout;
    LinearLayout errorLayout;
    RelativeLayout titleLayout;
    ImageView titleBarBack;
    TextView titleBarCenter;
    ImageView titleBarRight;

    /**
     * May be null if the intent lacks the extra; it is passed to the request unchanged.
     */
    private String activityId;
    /**
     * Null until the first onSuccess. After that it holds the most recent successful result, which
     * the share button reads.
     */
    private SpecialActivityRecommend activityRecommend;
    /**
     * Both lists are handed to the adapter when it is built.
     */
    private List<SpuBrief> spuBriefList = new ArrayList<>();
    private List<SpecialSubject> specialSubjectList = new ArrayList<>();
    private SubjectProductAdapter adapter;
    /**
     * Replaced by a new popup on every share click.
     */
    private MySharePopupWindow sharePopupWindow;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.small_subject_product_fragment, container, false);
        ButterKnife.inject(this, view);
        // initViews needs the bound views, and loadIntentExtras must run before showContent sends
        // the request.
        initViews();
        loadIntentExtras();
        showContent();
        return view;
    }

    private void loadIntentExtras() {
        activityId = Objects.requireNonNull(getActivity()).getIntent().getStringExtra("special_activity_id");
    }

    @SuppressLint("InflateParams")
    private void initViews() {
        // The title starts empty; onSuccess sets it from the loaded data.
        TitleBarUtil.setTitleBarLayout(getActivity(), titleLayout, titleBarBack, titleBarCenter, "");
        adapter = new SubjectProductAdapter(getContext(), spuBriefList, specialSubjectList);
        headerView = adapter.setHeaderView(R.layout.small_subject_product_fragment_header_view, recyclerView);

        // 优化设置
        recyclerView.setHasFixedSize(true);

        // 设置布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        // 设置适配器
        recyclerView.setAdapter(adapter);

        refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh re-sends the request only. The loading animation and status layouts
                // are left unchanged.
                if (NetworkUtil.isNetworkConnected(Objects.requireNonNull(getContext()))) {
                    requestActivityData();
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

        // Hidden until onSuccess shows it. onError does not hide it again, so after a later
        // failure it still shares the last good result.
        titleBarRight.setVisibility(View.GONE);
        titleBarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click builds a new popup. activityRecommend is already set by now, because
                // the button is only made visible after onSuccess stores it.
                sharePopupWindow = new MySharePopupWindow(getContext(),
                        activityRecommend.getName(),
                        activityRecommend.getDescription(),
                        activityRecommend.getShareImageUrl(),
                        "https://share-host.example/Admin/Share/" + activityRecommend.getCategory_code(),
                        1);
                // Shows the popup at the bottom of the window with no offset.
                sharePopupWindow.showAtLocation(titleBarRight, Gravity.BOTTOM, 0, 0);
                // Dims the whole activity window to alpha 0.4 while the popup is open.
                WindowManager.LayoutParams lp = Objects.requireNonNull(getActivity()).getWindow().getAttributes();
                lp.alpha = 0.4f;
                getActivity().getWindow().setAttributes(lp);
                // Setting the listener after showing still works, because it runs only when the
                // popup is dismissed. The listener puts the window back to full opacity.
                sharePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                        lp.alpha = 1.0f;
                        getActivity().getWindow().setAttributes(lp);
                    }
                });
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
            // The 30 s timeout and the callbacks both hide the animation; whichever runs first
            // does it.
            startLoadingTimeout();
            requestActivityData();
        } else {
            noNetworkLayout.setVisibility(View.VISIBLE);
            refreshView.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
        }
    }

    private void requestActivityData() {
        // Empties the list given to the adapter before every request, including refreshes.
        spuBriefList.clear();
        // The answer comes back to this fragment's onSuccess or onError.
        LeanCloudApi.getSpecialActivityRecommend(activityId, this);
    }

    /**
     * 30秒后隐藏加载动画
     */
    private void startLoadingTimeout() {
        // The runnable is never cancelled; the null check covers a view destroyed within the 30 s.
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
    public void onSuccess(SpecialActivityRecommend recommend) {
        // Stored before any view checks, so the share button uses this result even if the views
        // are gone.
        activityRecommend = recommend;
        if (loadingView != null) {
            loadingView.cancelAnimation();
            loadingView.setVisibility(View.GONE);
        }
        if (titleBarRight != null) {
            titleBarRight.setVisibility(View.VISIBLE);
        }
        RelativeLayout headerLayout = headerView.findViewById(R.id.mItemSubjectHeaderLay);
        ImageView headerBg = headerView.findViewById(R.id.mItemSubjectIv);
        // On success the header layout becomes visible, even when the context checked below is
        // null.
        headerLayout.setVisibility(View.VISIBLE);

        String title = recommend.getCategoryName();
        String headerUrl = recommend.getCategoryUrl();
        List<SpuBrief> spuList = recommend.getSpuBriefList();
        List<SpecialSubject> subjectList = recommend.getSpecialSubjectList();

        // Title, header image and list change only when getContext() returns non-null. The share button and
        // header visibility above change regardless.
        if (getContext() != null) {
            // Sets the title bar text from the category name, replacing the empty title from
            // initViews.
            TitleBarUtil.setTitleBarLayout(getActivity(), titleLayout, titleBarBack, titleBarCenter, title);
            // With a null URL the header image is not loaded, so its current content stays.
            if (headerUrl != null) {
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.small_subject_product_fragment_a8)
                        .error(R.mipmap.small_subject_product_fragment_a8);
                Glide.with(getContext()).load(headerUrl).apply(options).into(headerBg);
            }
            // Both lists from the result go to the adapter together.
            adapter.replaceData(spuList, subjectList);
        }
    }

    @Override
    public void onError(AVException e) {
        if (loadingView != null) {
            loadingView.cancelAnimation();
            loadingView.setVisibility(View.GONE);
        }
        // The error layout is shown; the list from any earlier load stays underneath.
        if (errorLayout != null) {
            errorLayout.setVisibility(View.VISIBLE);
        }
        // A toast appears only for error code 600. Other codes show just the error layout.
        if (e.getCode() == 600) {
            ToastUtil.showToast(e.getMessage());
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivTitleBarBack:
                // Back closes the host activity through the application's finishActivity. Retry
                // and reload both run showContent again.
                AppApplication.getInstance().finishActivity(getActivity());
                break;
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
        MobclickAgent.onPageStart(tag);
        // Restarts the animation that onPause paused.
        loadingView.resumeAnimation();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(tag);
        // Pauses only when the animation is running.
        if (loadingView.isAnimating()) {
            loadingView.pauseAnimation();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, which the delayed runnables and callbacks check
        // for.
        ButterKnife.reset(this);
    }
}
