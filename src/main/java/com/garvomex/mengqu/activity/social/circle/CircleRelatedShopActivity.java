/*
 * Shows the shops linked to one circle, loaded page by page through LeanCloudApi. onCreate
 * registers a reload receiver, injects the views, builds the adapter over the shared relatedShops
 * list, reads the circle id and calls loadContent. loadContent shows the loading animation, arms a
 * 30-second error fallback and requests page 0. The activity itself is the listener for that first
 * page, while later pages go to an anonymous listener that appends to the list. The follow,
 * unfollow and remove actions on a row need a logged-in user; without one they open the login
 * screen with an action that the reload receiver listens for.
 */
package com.garvomex.mengqu.activity.social.circle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.login.LoginNewActivity;
import com.garvomex.mengqu.activity.my.NewUserCenterActivity;
import com.garvomex.mengqu.adapter.social.circle.CircleRelatedShopAdapter;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.circle.RelatedShop;
import com.garvomex.mengqu.model.circle.RelatedShopData;
import com.garvomex.mengqu.utils.NetworkUtil;
import com.garvomex.mengqu.utils.TitleBarUtil;
import com.garvomex.mengqu.utils.ToastUtil;
import com.garvomex.mengqu.view.CircleConfirmDialog;
import com.garvomex.mengqu.view.FollowDialog;
import com.garvomex.mengqu.view.header.MyRefreshHeader;
import com.garvomex.mengqu.view.popupwindow.CircleRemoveRelatedShopWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：社交圈相关品牌展示页
 */
public class CircleRelatedShopActivity extends AppCompatActivity implements
        CircleRelatedShopAdapter.OnItemClickListener, LeanCloudApi.OnGetRelatedShopDataListener {


    /**
     * Used as the analytics page name, and must be the same string in onPageStart and onPageEnd.
     */
    private final String pageName = getClass().getSimpleName();
    /**
     * These package-private fields are filled by the generated injector during ButterKnife.inject
     * and are null before that call.
     */
    ImageView backButton;
    TextView titleCenterText;
    TextView titleRightText;
    RelativeLayout titleLayout;
    LottieAnimationView loadingView;
    RecyclerView relatedShopRecycler;
    ClassicsFooter footerLayout;
    SmartRefreshLayout refreshLayout;
    TextView reloadText;
    LinearLayout noNetworkLayout;
    TextView tipsText;
    TextView retryText;
    LinearLayout errorLayout;
    private CircleRelatedShopAdapter adapter;
    private String circleId;
    /**
     * Backing list handed to the adapter. requestFirstPage clears it, each page response appends
     * to it, and removing a link deletes one entry. Every change is followed by a matching notify
     * call on the adapter.
     */
    private List<RelatedShop> relatedShops = new ArrayList<>();
    /**
     * Overwritten by each first-page response.
     */
    private boolean loginStatus;
    /**
     * Zero-based page index sent with each request. Example: after pages 0 and 1 have loaded, page
     * is 1; a load-more raises it to 2, and if that request fails onError drops it back to 1, so
     * the next load-more asks for page 2 again.
     */
    private int page = 0;
    /**
     * Created on the thread that builds the activity, so its callbacks run there. It only ever
     * holds the loading fallback, which is why it can be cleared with
     * removeCallbacksAndMessages(null).
     */
    private final Handler loadingHandler = new Handler();
    /**
     * Reloads the list from page 0 when either registered action arrives. Both strings must match
     * the filter in registerRefreshReceiver and the action passed to
     * LoginNewActivity.startWithReceiver.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            assert action != null;
            if (action.equals("login_succeed") || action.equals("receiver_circle_related_shop_activity")) {
                loadContent();
            }
        }
    };

    /**
     * The "circle_id" extra key must stay the same as the one read in loadCircleIdFromIntent.
     */
    public static void start(Context context, String circleId) {
        Intent intent = new Intent(context, CircleRelatedShopActivity.class);
        intent.putExtra("circle_id", circleId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_related_shop);
        // Has to run before initViews and loadContent, which use the injected fields.
        ButterKnife.inject(this);
        // 添加Activity到堆栈
        AppApplication.getInstance().addActivity(this);
        registerRefreshReceiver();
        initViews();
        // Reads the circle id before loadContent, because requestFirstPage sends circleId with the
        // request.
        loadCircleIdFromIntent();
        loadContent();
    }

    /**
     * 初始化控件
     */
    private void initViews() {

        // Sets up the title bar with the injected back button and center text, using the fixed
        // title string.
        TitleBarUtil.setTitleBarLayout(this, titleLayout, backButton, titleCenterText, "关联品牌");

        // loginStatus still holds its default false here, because onCreate calls initViews before
        // any response has arrived.
        adapter = new CircleRelatedShopAdapter(this, loginStatus, relatedShops);
        adapter.setOnItemClickListener(this);

        // 配置相关品牌页布局管理器
        relatedShopRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager
                .VERTICAL, false));
        relatedShopRecycler.setAdapter(adapter);


        // 配置Header
        MyRefreshHeader header = new MyRefreshHeader(this);
        refreshLayout.setRefreshHeader(header);


        // Both callbacks post a 3000 ms finish with success false, which stops the header or
        // footer even when no request is made or no reply comes. If a reply arrives first, its own
        // finish call runs, and the delayed one still runs afterwards.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // When offline only the toast is shown. The delayed finish below still ends the
                // load-more.
                if (NetworkUtil.isNetworkAvailable(CircleRelatedShopActivity.this)) {
                    requestNextPage();
                } else {
                    ToastUtil.show("网络连接异常");
                }
                // The callback parameter is also named refreshLayout, so the activity field has to
                // be reached through CircleRelatedShopActivity.this.
                CircleRelatedShopActivity.this.refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (CircleRelatedShopActivity.this.refreshLayout != null) {
                            CircleRelatedShopActivity.this.refreshLayout.getLayout().finishLoadMore(false);
                        }
                    }
                }, 3000);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (NetworkUtil.isNetworkAvailable(CircleRelatedShopActivity.this)) {
                    // Pull-to-refresh restarts from page 0 and clears the current list before the
                    // reply arrives.
                    requestFirstPage();
                } else {
                    ToastUtil.show("网络连接异常");
                }
                CircleRelatedShopActivity.this.refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (CircleRelatedShopActivity.this.refreshLayout != null) {
                            CircleRelatedShopActivity.this.refreshLayout.getLayout().finishRefresh(false);
                        }
                    }
                }, 3000);
            }
        });
    }


    /**
     * 从Intent中获取传递的圈子Id
     */
    private void loadCircleIdFromIntent() {
        // Null if the activity was started without the extra; that null is then sent with every
        // request.
        circleId = getIntent().getStringExtra("circle_id");
    }

    /**
     * 加载内容
     */
    private void loadContent() {
        // Online: only the loading animation is left visible and page 0 is requested. Offline: the
        // no-network layout is shown, and loadingView keeps whatever visibility it already had.
        if (NetworkUtil.isNetworkAvailable(CircleRelatedShopActivity.this)) {
            loadingView.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
            noNetworkLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
            // The fallback is armed before the request, so a reply that arrives quickly can still
            // cancel it.
            hideLoadingAfterDelay();
            requestFirstPage();
        } else {
            refreshLayout.setVisibility(View.GONE);
            noNetworkLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 延迟关闭加载动画
     */
    private void hideLoadingAfterDelay() {
        // Fallback that hides the loading animation and shows the error layout 30 seconds
        // (30000 ms) later if no response has arrived. Each load cancels the earlier one. The null
        // check covers the fields being cleared by the injector's reset before the timer fires.
        loadingHandler.removeCallbacksAndMessages(null);
        // Fires only if neither onSuccess nor onError has removed it within 30000 ms. It then
        // stops the animation and shows the error layout, while the refresh layout stays hidden.
        loadingHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loadingView != null) {
                    loadingView.cancelAnimation();
                    loadingView.setVisibility(View.GONE);
                }
                errorLayout.setVisibility(View.VISIBLE);
            }
        }, 30000L);
    }

    /**
     * 请求第一页数据
     */
    private void requestFirstPage() {
        // The list is emptied here, so onSuccess can addAll the response without
        // duplicating earlier pages.
        page = 0;
        relatedShops.clear();
        // The adapter is notified right away, so the list shows as empty while the request is
        // pending.
        adapter.notifyDataSetChanged();
        // Passing this sends the reply to the activity's own onSuccess and onError below.
        LeanCloudApi.getRelatedShopData(circleId, page, this);
    }

    /**
     * 请求下一页的数据
     */
    private void requestNextPage() {
        // Incremented before the request, so the reply belongs to the new page number.
        page += 1;
        LeanCloudApi.getRelatedShopData(circleId, page, new LeanCloudApi
                .OnGetRelatedShopDataListener() {
            @Override
            public void onSuccess(RelatedShopData data) {
                List<RelatedShop> relatedShopList = data.getRelatedShopList();
                // An empty page only ends the load-more. page keeps its new value and the list is
                // not changed.
                if (relatedShopList.size() == 0) {
                    refreshLayout.getLayout().finishLoadMore();
                } else {
                    refreshLayout.getLayout().finishLoadMore();
                    relatedShops.addAll(relatedShopList);
                    // The insert starts at the old size. Example: 10 shops were shown and 5
                    // arrive, so the size becomes 15 and the range inserted is 15 - 5 = 10, with a
                    // count of 5.
                    adapter.notifyItemRangeInserted(relatedShops.size() - relatedShopList.size(),
                            relatedShopList.size());
                }
            }

            @Override
            public void onError(AVException avException) {
                // Rolls back the increment from requestNextPage, so the failed page is asked for
                // again next time.
                page -= 1;
                refreshLayout.getLayout().finishLoadMore(false);
            }
        });
    }


    /**
     * Handles the first-page reply. The fallback is removed first, so the 30-second timer cannot
     * later cover the loaded content with the error layout.
     */
    @Override
    public void onSuccess(RelatedShopData data) {
        // 关闭加载动画
        loadingHandler.removeCallbacksAndMessages(null);
        errorLayout.setVisibility(View.GONE);
        if (loadingView != null) {
            loadingView.cancelAnimation();
            loadingView.setVisibility(View.GONE);
        }
        // 显示内容
        refreshLayout.setVisibility(View.VISIBLE);
        // finishRefresh(true) is also called after the initial load, when no pull-to-refresh may
        // be running.
        refreshLayout.getLayout().finishRefresh(true);
        // 设置登录状态
        loginStatus = data.isLoginStatus();
        // 设置圈子相关品牌数据
        relatedShops.addAll(data.getRelatedShopList());
        // 刷新列表
        adapter.notifyDataSetChanged();
    }

    /**
     * Handles a failed first page. The refresh layout keeps its current visibility and the error
     * layout is shown over it.
     */
    @Override
    public void onError(AVException error) {
        // 关闭加载动画
        loadingHandler.removeCallbacksAndMessages(null);
        if (loadingView != null) {
            loadingView.cancelAnimation();
            loadingView.setVisibility(View.GONE);
        }
        // 显示错误布局
        refreshLayout.getLayout().finishRefresh(false);
        errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAvatarClick(String userId) {
        // Opens the user center for the id the adapter passes in.
        NewUserCenterActivity.start(CircleRelatedShopActivity.this, userId);
    }

    @Override
    public void onFollowClick(final int position, boolean followed, RelatedShop shop, final
    TextView followText) {
        // The follow text's clickable flag guards against repeated taps. It is cleared on entry
        // and restored after the login redirect, by the dialog's cancel paths, by the follow
        // result and by a failed request.
        if (followText.isClickable()) {
            followText.setClickable(false);
            // No current user means no follow request is sent. The login screen opens with an
            // action that the refresh receiver listens for, so that broadcast reloads the list.
            if (AVUser.getCurrentUser() == null) {
                LoginNewActivity.startWithReceiver(CircleRelatedShopActivity.this,
                        "receiver_circle_related_shop_activity",
                        "type_of_circle_related_shop");
                followText.setClickable(true);
            } else {
                final String id = shop.getId();
                // An already-followed row asks for confirmation before sending -1. An unfollowed
                // row sends 1 directly, with no dialog.
                if (followed) {
                    FollowDialog.Builder builder = new FollowDialog.Builder(
                            CircleRelatedShopActivity.this);
                    builder.setCancelable(true);
                    builder.setCanceledOnTouchOutside(false);
                    builder.setNegativeButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            followText.setClickable(true);
                            dialog.dismiss();
                        }
                    });
                    builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            followText.setClickable(true);
                            dialog.dismiss();
                        }
                    });
                    builder.setMessage(getResources().getString(R.string.follow_dialog_cancel_tips));
                    builder.setPositiveButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, int which) {
                            LeanCloudApi.followUser(id, -1, new LeanCloudApi.OnFollowUserListener
                                    ()
                            {
                                @Override
                                public void onSuccess(boolean followStatus) {
                                    dialog.dismiss();
                                    followText.setClickable(true);
                                    // The text and the adapter's follow flag change only when
                                    // followStatus is true. A false result just makes the text
                                    // clickable again.
                                    if (followStatus) {
                                        followText.setText("关注");
                                        adapter.setFollowed(position, false);
                                    }
                                }

                                @Override
                                public void onError(AVException exception) {
                                    dialog.dismiss();
                                    followText.setClickable(true);
                                    // Error code 600 shows the message that came with the
                                    // exception; any other code shows a fixed failure text.
                                    if (exception.getCode() == 600) {
                                        ToastUtil.showMessage(exception.getMessage());
                                    } else {
                                        ToastUtil.showMessage("取消关注失败");
                                    }
                                }
                            });
                        }
                    });
                    builder.create().show();
                } else {
                    // 发起关注请求
                    LeanCloudApi.followUser(id, 1, new LeanCloudApi.OnFollowUserListener() {
                        @Override
                        public void onSuccess(boolean followStatus) {
                            followText.setClickable(true);
                            if (followStatus) {
                                followText.setText("已关注");
                                // 关注成功
                                adapter.setFollowed(position, true);
                            }

                        }

                        @Override
                        public void onError(AVException avException) {
                            followText.setClickable(true);
                            if (avException.getCode() == 600) {
                                ToastUtil.showMessage(avException.getMessage());
                            } else {
                                ToastUtil.showMessage("关注失败");
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onDismissClick(final int position, final RelatedShop shop, final ImageView
            dismissView) {
        // Same tap guard as onFollowClick. The dismiss icon stays unclickable until the popup's
        // dismiss listener restores it, or is restored right after the login redirect.
        if (dismissView.isClickable()) {
            dismissView.setClickable(false);
            if (AVUser.getCurrentUser() == null) {
                LoginNewActivity.startWithReceiver(CircleRelatedShopActivity.this,
                        "receiver_circle_related_shop_activity",
                        "type_of_circle_related_shop");
                dismissView.setClickable(true);
            } else {
                final CircleRemoveRelatedShopWindow window = new CircleRemoveRelatedShopWindow(
                        CircleRelatedShopActivity.this);
                // Shows the popup at the bottom of the list's window and dims the activity window
                // to 0.4 alpha until the popup is dismissed.
                window.showAtLocation(relatedShopRecycler, Gravity.BOTTOM, 0, 0);

                final Window activityWindow = getWindow();
                final WindowManager.LayoutParams layoutParams = activityWindow.getAttributes();
                layoutParams.alpha = 0.4f;
                activityWindow.setAttributes(layoutParams);

                window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Reuses the same layoutParams object that was dimmed, setting it back to
                        // full opacity, and lets the icon be tapped again.
                        layoutParams.alpha = 1f;
                        activityWindow.setAttributes(layoutParams);
                        dismissView.setClickable(true);
                    }
                });
                window.setOnItemClickListener(new CircleRemoveRelatedShopWindow.OnItemClickListener
                        () {
                    @Override
                    public void onConfirm() {
                        // Dismissing the popup first runs its dismiss listener, which restores the
                        // alpha and clickability before the confirm dialog opens.
                        window.dismiss();
                        removeRelatedShop(position, shop);
                    }
                });
            }
        }
    }

    /**
     * 移除关联
     *
     * @param position 当前条目位置
     * @param shop     相关品牌
     */
    private void removeRelatedShop(final int position, final RelatedShop shop) {
        // A second confirmation after the popup.
        final CircleConfirmDialog.Builder builder = new CircleConfirmDialog.Builder(this);
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(false);
        builder.setMessage(getResources().getString(R.string.circle_related_shop_remove_text));
        builder.setNegativeButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {
                // The network is checked when the confirm button is tapped. When offline no
                // request is sent and only a toast is shown.
                if (NetworkUtil.isNetworkAvailable(CircleRelatedShopActivity.this)) {
                    // Removes the link between this shop and circleId. On success, the shop's
                    // current entry is removed from both the backing list and the adapter.
                    LeanCloudApi.removeRelatedShopLink(shop.getId(), circleId, new
                            LeanCloudApi.OnRelatedShopInCircleListener() {
                                @Override
                                public void onSuccess() {
                                    // 移除成功
                                    dialog.dismiss();
                                    // 刷新列表
                                    int index = relatedShops.indexOf(shop);
                                    if (index >= 0) {
                                        relatedShops.remove(index);
                                        adapter.notifyItemRemoved(index);
                                    }
                                    ToastUtil.showMessage("成功移除关联");
                                }

                                @Override
                                public void onError(AVException exception) {
                                    dialog.dismiss();
                                    // Codes 592 and 593 show the message that came with the
                                    // exception; any other code shows a fixed failure text.
                                    if (exception.getCode() == 592 || exception.getCode() == 593) {
                                        ToastUtil.showMessage(exception.getMessage());
                                    } else {
                                        ToastUtil.showMessage("移除关联失败");
                                    }
                                }
                            });
                } else {
                    ToastUtil.showMessage(getResources().getString(R.string.network_unavailable));
                }
            }
        });
        builder.create().show();
    }


    /**
     * Called by the injected click listeners. Retry and reload both rerun the full loadContent,
     * which resets the list to page 0.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivTitleBarBack:
                finish();
                break;
            case R.id.mTvRetry:
                // 重新加载
                loadContent();
                break;
            case R.id.mTvReload:
                // 重新加载
                loadContent();
                break;
            default:
                break;
        }
    }

    /**
     * 注册刷新接收器
     */
    private void registerRefreshReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("login_succeed");
        filter.addAction("receiver_circle_related_shop_activity");
        // Only senders holding AppApplication.BROADCAST_PERMISSION are delivered. The null
        // scheduler means onReceive runs on the main thread.
        registerReceiver(refreshReceiver, filter, AppApplication.BROADCAST_PERMISSION, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics session and page tracking, paired with the matching calls in onPause.
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(pageName);
        // 动画未在播放时开始播放
        if (!loadingView.isAnimating()) {
            loadingView.resumeAnimation();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(pageName);
        if (loadingView.isAnimating()) {
            loadingView.pauseAnimation();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the receiver stops reloading once the
        // activity is gone.
        unregisterReceiver(refreshReceiver);
    }
}
