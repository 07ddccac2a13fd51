/*
 * Shows the reward list for one moment: a header summarising the moment, taken from a serialized
 * MomentDetail extra, sits above a paged list of UgcReward entries. onCreate reads the extra and
 * configures the title bar, the pull-to-refresh container and the adapter. loadData then requests
 * page 0 when online, or shows a retry layout when offline. The activity itself is the listener
 * for page 0, whose result fills the header and replaces the adapter data; later pages go through
 * an anonymous listener that appends. Both paths share pageIndex, and a refresh resets it to 0.
 */
package com.garvomex.mengqu.activity.social.moment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.avos.avoscloud.AVException;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.adapter.social.moment.MomentGiftListAdapter;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.social.MomentDetail;
import com.garvomex.mengqu.model.social.UgcReward;
import com.garvomex.mengqu.utils.NetworkUtil;
import com.garvomex.mengqu.utils.TitleBarUtil;
import com.garvomex.mengqu.utils.ToastUtil;
import com.garvomex.mengqu.utils.ValueFormatUtil;
import com.garvomex.xrefreshview.XRefreshView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 打赏详情详情页面
 */

public class RewardGiftListActivity extends AppCompatActivity implements LeanCloudApi.OnGetMomentGiftListListener {
    /**
     * The same name brackets each visible period through MobclickAgent.onPageStart in onResume and
     * onPageEnd in onPause.
     */
    private final String pageName = getClass().getSimpleName();
    /**
     * These view fields are assigned by the generated ViewInjector during ButterKnife.inject and
     * are null before that call.
     */
    ImageView titleBarBack;
    TextView titleBarText;
    RelativeLayout titleLayout;
    RecyclerView rewardGiftList;
    XRefreshView refreshView;
    LinearLayout noNetworkLayout;
    LottieAnimationView loadingView;

    /**
     * 适配器
     */
    private MomentGiftListAdapter adapter;

    /**
     * 动态详情
     */
    private MomentDetail momentDetail;

    /**
     * 列表头布局
     */
    private View headerView;

    /**
     * 打赏列表
     */
    private List<UgcReward> rewardList = new ArrayList<>();

    /**
     * 当前页数
     */
    private int pageIndex = 0;

    /**
     * 每页大小
     */
    private int pageSize = 10;

    /**
     * 跳转到当前页面
     */
    public static void start(Context context, MomentDetail momentDetail) {
        // The moment travels as a Serializable extra under "moment_reward_list", the same key
        // loadDetailFromIntent reads back.
        Intent intent = new Intent(context, RewardGiftListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("moment_reward_list", momentDetail);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_gift_list);
        AppApplication.getInstance().addActivity(this);
        ButterKnife.inject(this);

        // The order is required. Views must be injected before initView touches them, momentDetail
        // must be set before the first request reads its ugcId, and the adapter must exist before
        // any result arrives.
        loadDetailFromIntent();
        initView();
        loadData();
    }

    /**
     * 加载Intent数据
     */
    private void loadDetailFromIntent() {
        // Precondition: the activity is opened through start(). Without extras, getExtras()
        // returns null and this line throws.
        momentDetail = (MomentDetail) getIntent().getExtras().getSerializable("moment_reward_list");
    }

    /**
     * 初始化页面
     */
    private void initView() {
        //设置标题栏
        TitleBarUtil.initTitleBar(RewardGiftListActivity.this, titleBarBack, titleBarText);
        titleLayout.setBackgroundColor(Color.WHITE);

        //设置IRefreshView视图
        refreshView.initRefreshState();
        refreshView.setAutoLoadMore(true); //滑动到最底部自动加载更多
        refreshView.setPinnedTime(0);
        refreshView.setMoveForHorizontal(true);

        rewardGiftList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new MomentGiftListAdapter(this, rewardList);
        // The header is inflated once and kept. Each page-0 result looks up its child views again
        // and refills them with the moment's details.
        headerView = LayoutInflater.from(this).inflate(R.layout.header_recommend_shopping_item, null);
        adapter.setHeaderView(headerView, rewardGiftList);
        rewardGiftList.setAdapter(adapter);

        refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                //请求第一页
                if (NetworkUtil.isNetworkConnected(RewardGiftListActivity.this)) {
                    // A refresh always restarts at page 0, so rows added by earlier load-more
                    // calls are replaced when that result reaches onGiftListLoaded.
                    requestFirstPage();
                } else {
                    ToastUtil.showToast("网络连接异常");
                }

                //没有新数据等质情况，防止没有心跳导致loading一直转
                refreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshView.stopRefresh();
                    }
                }, 30000);
            }

            @Override
            public void onLoadMore(boolean isSlience) {
                //请求下一页
                if (NetworkUtil.isNetworkConnected(RewardGiftListActivity.this)) {
                    requestNextPage();
                } else {
                    ToastUtil.showToast("网络连接异常");
                }

                //没有新数据等质情况，防止没有心跳导致loading一直转
                refreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (refreshView != null) {
                            refreshView.stopLoadMore();
                        }
                    }
                }, 3000);
            }
        });
    }

    /**
     * 异步加载数据
     */
    private void loadData() {
        //显示加载动画
        loadingView.setVisibility(View.VISIBLE);

        // When online, the list container stays hidden until a callback makes it visible, and
        // dismissLoadingDelayed caps the animation at 30 s. When offline, only the retry layout
        // shows; tapping it runs loadData again through onViewClicked.
        if (NetworkUtil.isNetworkConnected(this)) {
            refreshView.setVisibility(View.GONE);
            noNetworkLayout.setVisibility(View.GONE);
            dismissLoadingDelayed();
            requestFirstPage();
        } else {
            //隐藏加载动画
            loadingView.setVisibility(View.GONE);
            refreshView.setVisibility(View.GONE);
            noNetworkLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 请求第一页数据，刷新调用
     */
    private void requestFirstPage() {
        // Resetting to 0 means the next requestNextPage asks for page 1, however deep the earlier
        // paging went.
        pageIndex = 0;
        LeanCloudApi.getMomentGiftList(momentDetail.getUgcId(), pageIndex, pageSize, this);
    }

    /**
     * 请求下一页数据，加载更多调用
     */
    private void requestNextPage() {
        // This is a pre-increment. From pageIndex 0 it requests page 1 and leaves pageIndex at 1
        // while the call is pending.
        LeanCloudApi.getMomentGiftList(momentDetail.getUgcId(), ++pageIndex, pageSize, new LeanCloudApi.OnGetMomentGiftListListener() {
            @Override
            public void onGiftListLoaded(List<UgcReward> rewardList) {
                // An empty page only stops the load-more spinner. A non-empty page is appended
                // through addData and never replaces earlier rows.
                if (rewardList.size() == 0) {
                    refreshView.stopLoadMore();
                } else {
                    adapter.addData(rewardList);
                }
            }

            @Override
            public void onGiftListFailed(AVException e) {
                // Rolls back the pre-increment so the next load-more retries the same page; for
                // example, a failed request for page 2 leaves pageIndex at 1. Codes other than 999
                // and 600 show no toast here, unlike the first-page handler.
                pageIndex--;
                if (e.getCode() == 999) {
                    ToastUtil.showToast("无效操作，该账号已在另一台设备登录");
                } else if (e.getCode() == 600) {
                    ToastUtil.showToast(e.getMessage());
                }
            }
        });
    }

    /**
     * 延时关闭动画
     */
    private void dismissLoadingDelayed() {
        // The Handler binds to the looper of the calling thread, which is the main thread here.
        // The runnable checks loadingView for null because it fires 30 s later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loadingView != null) {
                    loadingView.e();
                    loadingView.setVisibility(View.GONE);
                }
            }
        }, 30000);
    }

    /**
     * Only page-0 requests reach this method, since requestFirstPage passes this as the listener.
     * It hides the loading animation, reveals the list and fills the header from momentDetail, the
     * intent data rather than this response. The parameter shadows the rewardList field and is
     * handed to adapter.setData, replacing the adapter's rows.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void onGiftListLoaded(List<UgcReward> rewardList) {
        if (loadingView != null) {
            loadingView.e();
            loadingView.setVisibility(View.GONE);
        }

        refreshView.setVisibility(View.VISIBLE); //避免动态加载之前看到空白界面，加载完后再显示界面
        refreshView.stopRefresh();

        /*设置顶部动态的详情*/
        RelativeLayout bottomLayout = (RelativeLayout) headerView.findViewById(R.id.rl_item_moment_content_bottom);
        RelativeLayout topLayout = (RelativeLayout) headerView.findViewById(R.id.rl_item_moment_avatar_layout);
        ImageView avatarView = (ImageView) headerView.findViewById(R.id.iv_item_moment_content_avatar);
        TextView nicknameView = (TextView) headerView.findViewById(R.id.tv_item_moment_content_nickname);
        TextView contentView = (TextView) headerView.findViewById(R.id.tv_item_moment_content_text);
        TextView giftValueView = (TextView) headerView.findViewById(R.id.tv_item_moment_content_gift_value);

        //设置颜色和背景
        topLayout.setBackgroundColor(getResources().getColor(R.color.moment_background));
        bottomLayout.setBackgroundColor(getResources().getColor(R.color.moment_background));

        //异步加载头像
        RequestOptions options = RequestOptions.circleCropTransform().placeholder(R.mipmap.image_item_moment_avatar_loading).error(R.mipmap.image_item_moment_avatar_loading);
        // The same loading image serves as placeholder and error image, cropped to a circle, so a
        // failed avatar looks like one still loading.
        Glide.with(this).load(momentDetail.getAvatar())
                .apply(options).into(avatarView);

        //设置Naem和Content
        nicknameView.setText(momentDetail.getNickname());
        contentView.setText(momentDetail.getContent());
        // The gift value is formatted by ValueFormatUtil.formatCountDouble and placed between a
        // fixed label and a unit.
        giftValueView.setText("礼物值：" + ValueFormatUtil.formatCountDouble(momentDetail.getGiftValue()) + "趣币");

        //显示下面的列表数据
        adapter.setData(rewardList);
    }

    /**
     * Handles failure of the first page. It clears the loading and refresh state just as the
     * success path does, so the screen is not left blank. It then picks a toast by error code,
     * falling back to a generic message for any code other than 999 and 600.
     */
    @Override
    public void onGiftListFailed(AVException e) {
        if (loadingView != null) {
            loadingView.e();
            loadingView.setVisibility(View.GONE);
        }

        refreshView.setVisibility(View.VISIBLE); //避免动态加载之前看到空白界面，加载完后再显示界面
        refreshView.stopRefresh();

        if (e.getCode() == 999) {
            ToastUtil.showToast(getResources().getString(R.string.net_warn_maybe_kick_out));
        } else if (e.getCode() == 600) {
            ToastUtil.showToast(e.getMessage());
        } else {
            ToastUtil.showToast("获取礼物风云榜数据失败");
        }
    }

    /**
     * A single target for both clicks bound by the injector. The retry layout runs loadData again,
     * which re-checks connectivity before requesting.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_bar_back:
                finish();
                break;
            case R.id.ll_no_network_layout:
                loadData();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        //统计时长--采集页面停留时长
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(this);

        //显示加载动画
        loadingView.d();
    }

    @Override
    protected void onPause() {
        super.onPause();

        //统计时长--采集页面停留时长
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(this);

        //停止加载动画
        if (loadingView.b()) {
            loadingView.f();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
