/*
 * Shows the paged member list of one circle and lets the user search it, follow or unfollow
 * members, and open a popup to invite a member as administrator or remove them. The circle id
 * arrives as the circle_id intent extra. onCreate injects the views, wires the list and
 * pull-to-refresh, reads the id and calls loadData, which shows the loading animation, arms a
 * timeout and asks for page 0, with the activity itself as the listener for that page. members
 * (the adapter's rows), pageIndex and searchKeyword are shared paging state. requestFirstPage
 * resets all three, and requestNextPage pages either the search or the full list depending on
 * searchKeyword. A login broadcast runs loadData again.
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
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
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
import com.garvomex.mengqu.adapter.social.circle.CircleMemberAdapter;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.circle.AdminResult;
import com.garvomex.mengqu.model.circle.CircleMember;
import com.garvomex.mengqu.utils.KeyboardUtil;
import com.garvomex.mengqu.utils.NetworkUtil;
import com.garvomex.mengqu.utils.TitleBarUtil;
import com.garvomex.mengqu.utils.ToastUtil;
import com.garvomex.mengqu.view.ClearEditText;
import com.garvomex.mengqu.view.FollowDialog;
import com.garvomex.mengqu.view.header.MyRefreshHeader;
import com.garvomex.mengqu.view.popupwindow.CircleMemberMoreOperationWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子-成员列表：
 *          1.查看圈子成员列表；
 *          2.查找圈子内指定成员；
 */

public class CircleMemberActivity extends AppCompatActivity implements CircleMemberAdapter.OnItemClickListener,
                            LeanCloudApi.OnGetCircleMemberListListener{
    /**
     * These views are assigned by CircleMemberActivity$$ViewInjector during ButterKnife.inject in
     * onCreate and are null before that. They are package-private so the injector in the same
     * package can write them.
     */
    ImageView backButton;
    TextView titleCenterText;
    TextView  titleRightText;
    RelativeLayout titleLayout;
    LottieAnimationView loadingView;
    RecyclerView memberRecyclerView;
    ClassicsFooter footerLayout;
    SmartRefreshLayout refreshLayout;
    TextView reloadText;
    LinearLayout noNetworkLayout;
    TextView tipsText;
    TextView retryText;
    LinearLayout errorLayout;
    ClearEditText searchBox;
    TextView searchButton;

    /**
     * Built over members in initViews. Every change to members below is followed by a notify call
     * on this adapter.
     */
    private CircleMemberAdapter adapter;
    /**
     * Used as the page name in the MobclickAgent page start and end calls in onResume and onPause.
     */
    private final String pageName=getClass().getSimpleName();
    private String circleId;    //圈子id
    private List<CircleMember> members=new ArrayList<>();   //成员列表
    /**
     * Zero-based page of the list currently shown. requestFirstPage and a non-empty search reset
     * it to 0, and requestNextPage moves it.
     */
    private int pageIndex=0;        //页面位置
    /**
     * Set only when a search returns at least one member. requestFirstPage sets it back to null.
     */
    private String searchKeyword;   //当前搜索关键词，为空时加载全部成员
    /**
     * Used only for the loading timeout. removeCallbacksAndMessages(null) on it drops whatever
     * timeout is pending.
     */
    private final Handler loadingHandler=new Handler();

    /**
     *@Description: 启动该活动
     */
    public static void start(Context context,String circleId){
        // The "circle_id" key must match the one readIntentExtras reads.
        Intent starter=new Intent(context,CircleMemberActivity.class);
        starter.putExtra("circle_id",circleId);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters. inject must come before initViews because initViews uses the fields.
        // initViews creates the adapter, which requestFirstPage notifies. readIntentExtras sets
        // circleId before loadData sends the first request.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_member);
        ButterKnife.inject(this);
        AppApplication.getInstance().addActivity(this);
        
        // Unregistered in onDestroy.
        registerLoginReceiver();

        initViews();
        initListeners();
        readIntentExtras();
        loadData();
    }

    /**
     *@Description: 初始化相应的view
     */
    private void initViews() {
        TitleBarUtil.setTitleBarLayout(this,titleLayout,backButton,titleCenterText,"成员");

        //1.设置recyclerView的相关内容
        adapter=new CircleMemberAdapter(this,members);
        adapter.setOnItemClickListener(this);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        memberRecyclerView.setLayoutManager(layoutManager);
        memberRecyclerView.setAdapter(adapter);

        //2.设置顶部的刷新视图
        final MyRefreshHeader refreshHeader=new MyRefreshHeader(this);
        refreshLayout.setRefreshHeader(refreshHeader);
        // Both callbacks check the network and then post a 3000 ms fallback that ends the header
        // or footer with false. The fallback is posted even when a request was sent, so the
        // animation always stops within 3 s.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            //加载下一页
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if(NetworkUtil.isNetworkAvailable(CircleMemberActivity.this)){
                    requestNextPage();  
                }else {
                    ToastUtil.showToast("网络连接异常");
                }
                CircleMemberActivity.this.refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The runnable runs 3 s later, so the field is checked before use.
                        if(CircleMemberActivity.this.refreshLayout!=null){
                            CircleMemberActivity.this.refreshLayout.getLayout().finishLoadMore(false);
                        }
                    }
                },3000);
            }

            //重新加载
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pulling down calls requestFirstPage, which also drops any search keyword, so a
                // refresh always returns to the unfiltered list.
                if(NetworkUtil.isNetworkAvailable(CircleMemberActivity.this)){
                    requestFirstPage();
                }else {
                    ToastUtil.showToast("网络连接异常");
                }
                CircleMemberActivity.this.refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(CircleMemberActivity.this.refreshLayout!=null){
                            CircleMemberActivity.this.refreshLayout.getLayout().finishRefresh(false);
                        }
                    }
                },3000);
            }
        });
    }

    /**
     *@Description: 初始化相关监听器
     */
    private void initListeners() {
        //1.搜索栏添加监听
        searchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed. For any other action false is returned, so
                // the normal editor handling still runs.
                boolean handled=false;

                if(actionId== EditorInfo.IME_ACTION_SEARCH){
                    // Trimming turns a whitespace-only query into an empty string, which
                    // searchMembers rejects with a toast.
                    String keyWord=searchBox.getText().toString().trim();

                    //隐藏软键盘
                    KeyboardUtil.hideKeyboard(searchBox);

                    //搜索用户
                    searchMembers(keyWord);

                    handled=true;
                }

                return handled;
            }
        });

        //2.搜索框添加焦点监听
        searchBox.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus gained through onViewClicked's requestFocus opens the keyboard, and focus
                // lost hides it.
                if(hasFocus){
                    KeyboardUtil.toggleKeyboard(searchBox);
                }else {
                    KeyboardUtil.hideKeyboard(searchBox);
                }
            }
        });

        //3.搜索框添加清空文字监听
        searchBox.setOnClearListener(new ClearEditText.OnClearListener() {
            // Clearing the text calls requestFirstPage directly, not loadData. No loading
            // animation or timeout is shown, and the result arrives in onSuccess.
            @Override
            public void onClear() {
                //重置文本内容
                searchBox.setText("");
                //重新请求第一页
                requestFirstPage();
            }
        });
    }

    /**
     *@Description: 读取相关的数据
     */
    private void readIntentExtras() {
        // getStringExtra returns null when the extra is missing, and that null is passed on to
        // every request below.
        circleId=getIntent().getStringExtra("circle_id");
    }

    /**
     *@Description: 加载数据，显示/隐藏loading对话框
     */
    private void loadData() {
        // With a network, the loading view replaces the list, the no-network and error layouts are
        // hidden, and page 0 is requested. Without one, no request is made and only the no-network
        // layout shows, whose reload text calls loadData again.
        if (NetworkUtil.isNetworkAvailable(this)) {
            loadingView.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
            noNetworkLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);

            // The timeout hides the loading animation and shows the error layout after 30000 ms
            // (30 s) if neither callback has fired; each load cancels the earlier timeout.
            startLoadingTimeout();
            requestFirstPage();
        } else {
            refreshLayout.setVisibility(View.GONE);
            noNetworkLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
        }
    }

    /**
     *@Description: 开启请求加载超时处理器
     */
    private void startLoadingTimeout() {
        // Removing first means only the timer from the latest loadData can fire.
        loadingHandler.removeCallbacksAndMessages(null);
        loadingHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // When the timer fires, the animation stops and the error layout shows. The retry
                // text on that layout calls loadData again.
                if(loadingView!=null){
                    loadingView.cancelAnimation();
                    loadingView.setVisibility(View.GONE);
                }
                errorLayout.setVisibility(View.VISIBLE);
            }
        }, 30000L);
    }

    /**
     *@Description: 请求第一页
     */
    private void requestFirstPage(){
        // Clearing members and notifying before the request removes the old rows right away.
        // Dropping searchKeyword means later load-more calls page the full list.
        pageIndex=0;
        searchKeyword=null;
        members.clear();
        adapter.notifyDataSetChanged();
        // This is the only request whose result goes to the activity's own onSuccess and onError.
        LeanCloudApi.getCircleMembers(circleId,pageIndex,this);
    }

    /**加载成员列表成功
     * @param circleMembers：圈子成员列表
     */
    @Override
    public void onSuccess(List<CircleMember> circleMembers) {
        //显示列表内容
        loadingHandler.removeCallbacksAndMessages(null);
        // The pending timeout was cancelled on the line above, so it cannot show the error layout
        // after this success. Hiding errorLayout here also clears it if the timeout had already
        // fired.
        errorLayout.setVisibility(View.GONE);
        if(loadingView!=null){
            loadingView.cancelAnimation();
            loadingView.setVisibility(View.GONE);
        }
        refreshLayout.setVisibility(View.VISIBLE);

        // finishRefresh(true) is called here and finishRefresh(false) in the failure path, following the outcome of the
        // first-page request.
        refreshLayout.getLayout().finishRefresh(true);
        // requestFirstPage emptied members before this request, so after this step the list holds
        // the rows of page 0.
        members.addAll(circleMembers);
        adapter.notifyDataSetChanged();
    }

    /**加载成员列表失败
     * @param e：异常信息
     */
    @Override
    public void onError(AVException e) {
        //显示错误信息界面
        loadingHandler.removeCallbacksAndMessages(null);
        // The timeout is cancelled and the error layout takes its place. The retry text on it
        // calls loadData.
        if(loadingView!=null){
            loadingView.cancelAnimation();
            loadingView.setVisibility(View.GONE);
        }
        refreshLayout.getLayout().finishRefresh(false);
        errorLayout.setVisibility(View.VISIBLE);
    }

    /**请求下一页
     *
     */
    private void requestNextPage() {
        // pageIndex is zero-based and moves forward before the request, so the first call here
        // asks for page 1 after requestFirstPage loaded page 0. A failed request moves it
        // back.
        pageIndex++;
        // A single listener handles both branches below, so search pages and full-list pages are
        // appended the same way.
        final LeanCloudApi.OnGetCircleMemberListListener listener=new LeanCloudApi.OnGetCircleMemberListListener() {
            @Override
            public void onSuccess(List<CircleMember> circleMembers) {
                int size=circleMembers.size();
                // An empty page and a non-empty one both call finishLoadMore(). Only a non-empty page changes
                // members.
                if(size==0){
                    //加载完成
                    refreshLayout.getLayout().finishLoadMore();
                }else {
                    refreshLayout.getLayout().finishLoadMore();
                    //更新数据
                    members.addAll(circleMembers);
                    // Only the new range is notified. For example, with 20 rows shown and a page
                    // of 10, members grows to 30 and rows 20 to 29 are inserted.
                    adapter.notifyItemRangeInserted(members.size()-size,size);
                }
            }

            @Override
            public void onError(AVException e) {
                //加载完成
                refreshLayout.getLayout().finishLoadMore(false);
                // Moving back means the next load-more asks for the same page again. For example,
                // 1 becomes 2 for the request, the request fails, it returns to 1, and the next
                // attempt asks for 2 again.
                pageIndex--;
                //处理异常
                if(e.getCode()==600){
                    ToastUtil.showErrorToast(e.getMessage());
                }
            }
        };
        // A non-null keyword means the list currently shows search results, so the next page comes
        // from the search with the same keyword.
        if(searchKeyword!=null){
            LeanCloudApi.searchCircleMembers(circleId, searchKeyword, pageIndex, new LeanCloudApi.OnSearchCircleMemberListener() {
                @Override
                public void onSuccess(List<CircleMember> circleMembers) {
                    listener.onSuccess(circleMembers);
                }

                @Override
                public void onError(AVException e) {
                    listener.onError(e);
                }
            });
        }else {
            LeanCloudApi.getCircleMembers(circleId, pageIndex, listener);
        }
    }

    /**处理点击事件
     *
     */
    public void onViewClicked(View view){
        // Both the reload text on the no-network layout and the retry text on the error layout
        // restart the full load through loadData.
        switch (view.getId()){
            // 返回
            case R.id.ivTitleBarBack:
                finish();
                break;

            //重新加载数据
            case R.id.mTvReload:
                loadData();
                break;
            
            //重新请求数据
            case R.id.mTvRetry:
                loadData();
                break;

            //点击搜索框
            case R.id.mCetSearchBox:
                // Making the box focusable and requesting focus triggers the focus listener from
                // initListeners, which opens the keyboard.
                searchBox.setFocusable(true);
                searchBox.setFocusableInTouchMode(true);
                searchBox.requestFocus();
                break;

            default:
                break;
        }
    }

    /**
     *@Description: 根据keyword搜索对应的成员
     */
    private void searchMembers(final String keyword) {
            // An empty keyword shows a toast and sends no request, so the list and paging state
            // stay as they were.
            if (TextUtils.isEmpty(keyword)) {
                ToastUtil.showErrorToast("请输入搜索内容");
            }  else {
                // No loading timeout is armed for a search. The loading view is hidden again in
                // both the success and the failure handler.
                loadingView.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.INVISIBLE);
                // Search asks for page 0; a non-empty result resets pageIndex and keeps the keyword
                // for the following pages.
                LeanCloudApi.searchCircleMembers(circleId, keyword, 0, new LeanCloudApi.OnSearchCircleMemberListener() {
                    @Override
                    public void onSuccess(List<CircleMember> circleMembers) {
                        // An empty result leaves searchKeyword and pageIndex unchanged, so
                        // load-more keeps paging whatever was shown before. For example, after a
                        // search that found rows, a search with no matches still pages the earlier
                        // keyword.
                        if(circleMembers.size()>0){
                            searchKeyword=keyword;
                            pageIndex=0;
                        }
                        onSearchCircleMemberSuccess(circleMembers);
                    }

                    @Override
                    public void onError(AVException e) {
                        onSearchCircleMemberFailed(e);
                    }
                });
            }
        }


    /**搜索相应内容成功
     * @param circleMembers：成员列表*/
    private void onSearchCircleMemberSuccess(List<CircleMember> circleMembers) {
        // The result list is shown again in both cases, but members is replaced only when the
        // search found at least one member.
        if(loadingView!=null){
            loadingView.cancelAnimation();
            loadingView.setVisibility(View.GONE);
        }
        KeyboardUtil.hideKeyboard(searchBox);
        refreshLayout.setVisibility(View.VISIBLE);
        if(circleMembers.size()==0){
            ToastUtil.showErrorToast("未搜索到相关成员");
        }else {
            members.clear();
            members.addAll(circleMembers);
            adapter.notifyDataSetChanged();
        }
    }


    /**搜索相应内容失败 */
    private void onSearchCircleMemberFailed(AVException e) {
        // A failed search shows no message and keeps the rows that were displayed before it.
        if(loadingView!=null){
            loadingView.cancelAnimation();
            loadingView.setVisibility(View.GONE);
        }
        KeyboardUtil.hideKeyboard(searchBox);
        refreshLayout.setVisibility(View.VISIBLE);
    }


    /**点击成员头像
     * @param userId:用户id
     */
    @Override
    public void onAvatarClick(String userId) {
        // Opens the tapped member's user page.
        NewUserCenterActivity.start(this, userId);
    }


    /**点击成员关注按钮
     * @param position：位置信息
     * @param followed：是否已经关注
     * @param member：成员
     * @param textView：关注按钮
     */
    @Override
    public void onFollowClick(final int position, final boolean followed, CircleMember member,final TextView textView) {
        // The button's clickable flag serves as a busy flag. It is cleared here and set back on
        // each way out: not logged in, dialog cancelled or negative button, and request success or
        // error. This includes a success with status false.
        if (textView.isClickable()) {
            textView.setClickable(false);
            if (AVUser.getCurrentUser() == null) {
                textView.setClickable(true);
                // The action string passed here is one of the two that loginReceiver registers
                // for.
                LoginNewActivity.startWithReceiver(this, "receiver_circle_member_activity", "type_of_circle_member");
            } else {
                final String memberId=member.getId();
                if (followed) {
                    //取消关注
                    FollowDialog.Builder builder = new FollowDialog.Builder(this);
                    builder.setCancelable(true);
                    builder.setCanceledOnTouchOutside(false);
                    builder.setNegativeButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            textView.setClickable(true);
                            dialog.dismiss();
                        }
                    });
                    builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            textView.setClickable(true);
                            dialog.dismiss();
                        }
                    });
                    builder.setMessage(getResources().getString(R.string.text_cancel_follow));
                    builder.setPositiveButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, int which) {
                            // Unfollow sends -1 and follow sends 1. The dialog is dismissed only
                            // when the request returns, not on the button press.
                            LeanCloudApi.followUser(memberId, -1, new LeanCloudApi.OnFollowUserListener() {
                                @Override
                                public void onSuccess(boolean status) {
                                    dialog.dismiss();
                                    textView.setClickable(true);
                                    // The button and the adapter's follow state change only when
                                    // status is true. Otherwise only clickability is restored.
                                    if (status) {
                                        textView.setText("关注");
                                        textView.setTextColor(getResources().getColor(R.color.color_blueviolet));
                                        textView.setBackground(getResources().getDrawable(R.drawable.item_follow));

                                        adapter.setFollowed(position, false);
                                    }
                                }

                                @Override
                                public void onError(AVException e) {
                                    dialog.dismiss();
                                    textView.setClickable(true);
                                    if (e.getCode() == 600) {
                                        ToastUtil.showErrorToast(e.getMessage());
                                    } else {
                                        ToastUtil.showErrorToast("取消关注失败");
                                    }
                                }
                            });
                        }
                    });
                    builder.create().show();
                } else {
                    //添加关注
                    LeanCloudApi.followUser(memberId, 1, new LeanCloudApi.OnFollowUserListener() {
                        @Override
                        public void onSuccess(boolean status) {
                            textView.setClickable(true);
                            if (status) {
                                textView.setText("已关注");
                                textView.setTextColor(getResources().getColor(R.color.color_grey));
                                textView.setBackground(getResources().getDrawable(R.drawable.item_followed));

                                adapter.setFollowed(position, true);
                            }
                        }

                        @Override
                        public void onError(AVException e) {
                            textView.setClickable(true);
                            if (e.getCode() == 600) {
                                ToastUtil.showErrorToast(e.getMessage());
                            } else {
                                ToastUtil.showErrorToast("关注失败");
                            }
                        }
                    });
                }
            }
        }
    }


    /**打开更多操作弹窗
     * @param position:位置信息
     * @param member：成员
     * @param imageView：更多按钮
     * @param adminTextView：邀请为管理员控件
     */
    @Override
    public void onManageClick(final int position, final CircleMember member, final ImageView imageView, final TextView adminTextView) {
        // Same guard as the follow button: while the popup shows, the more button stays
        // unclickable until the popup's dismiss listener runs.
        if(imageView.isClickable()){
            // Cleared here and restored by the popup's dismiss listener, or right away when the
            // user is not logged in.
            imageView.setClickable(false);
            if(AVUser.getCurrentUser()==null) {
                imageView.setClickable(true);
                LoginNewActivity.startWithReceiver(this, "receiver_circle_member_activity", "type_of_circle_member");
            }else {

                //打开弹窗
                final CircleMemberMoreOperationWindow operationWindow=new CircleMemberMoreOperationWindow(CircleMemberActivity.this,member);
                // The popup is anchored at the bottom of the list. The window is dimmed to alpha
                // 0.4 until the popup is dismissed.
                operationWindow.showAtLocation(memberRecyclerView, Gravity.BOTTOM, 0, 0);
                //设置背景透明程度
                final Window phoneWindow=CircleMemberActivity.this.getWindow();
                final WindowManager.LayoutParams params=phoneWindow.getAttributes();
                params.alpha=0.4f;
                phoneWindow.setAttributes(params);

                operationWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Restoring alpha 1.0 and clickability here covers both menu items,
                        // because each handler below dismisses the popup before acting.
                        params.alpha=1.0f;
                        phoneWindow.setAttributes(params);
                        imageView.setClickable(true);
                    }
                });
                operationWindow.setOnItemClickListener(new CircleMemberMoreOperationWindow.OnItemClickListener() {
                    @Override
                    public void onInviteAdministrator() {
                        //设置成员为管理员
                        operationWindow.dismiss();
                        inviteAdministrator(member,adminTextView);
                    }

                    @Override
                    public void onRemoveMember() {
                        //移除成员
                        operationWindow.dismiss();
                        removeMember(position,member);
                    }
                });
            }
        }
    }

    /**
     *@Description: 邀请管理员
     */
   private void inviteAdministrator(CircleMember member,TextView textView){
        // Without a network only a toast is shown and no request is made.
        if(NetworkUtil.isNetworkAvailable(CircleMemberActivity.this)){
            LeanCloudApi.inviteUserToBeAdministrator(circleId, member.getId(), new LeanCloudApi.OnInviteUserTobeAdministratorListener() {
                @Override
                public void onSuccess(AdminResult result) {
                    ToastUtil.showErrorToast("发起邀请成功，正在等待对方同意");
                }

                @Override
                public void onError(AVException e) {
                    // For codes 497 and 598 the server's message is shown. Any other failure shows
                    // a generic toast.
                    if(e.getCode()==497 ||
                            e.getCode()==598){
                        ToastUtil.showErrorToast(e.getMessage());
                    }else {
                        ToastUtil.showErrorToast("发起邀请失败");
                    }
                }
            });
        }else {
            ToastUtil.showErrorToast(getResources().getString(R.string.network_error));
        }
    }

    /**
     *@Description: 移除圈子成员
     */
   private void removeMember(final int position,final CircleMember member){
        // Without a network only a toast is shown and no request is made.
        if(NetworkUtil.isNetworkAvailable(CircleMemberActivity.this)){
            LeanCloudApi.deleteMemberFromCircle(circleId, member.getId(), new LeanCloudApi.OnDeleteMemberFromCircleListener() {
                @Override
                public void onSuccess() {
                    ToastUtil.showErrorToast(member.getNickname() +"已被踢出圈子");
                    // The member's current index is looked up and removed from members and passed
                    // to the adapter so the list and the adapter stay aligned.
                    int index=members.indexOf(member);
                    // indexOf returns -1 when the member is no longer in members, and then nothing
                    // is removed or notified.
                    if(index>=0){
                        members.remove(index);
                        adapter.notifyItemRemoved(index);
                    }
                }

                @Override
                public void onError(AVException e) {
                    ToastUtil.showErrorToast("踢出成员失败");
                }
            });
        }else {
            ToastUtil.showErrorToast(getResources().getString(R.string.network_error));
        }
    }

    /******************************************************登入登出逻辑***********************************************************/
    private BroadcastReceiver loginReceiver=new BroadcastReceiver() {
        // Either action runs loadData, which reloads page 0 with the loading view and timeout.
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            assert action != null;
            if (action.equals("login_succeed") ||
                    action.equals("receiver_circle_member_activity")){
                loadData();
            }
        }
    };

    /**
     * 注册需要监听的广播事件
     */
    private void registerLoginReceiver(){
        IntentFilter loginFilter=new IntentFilter();
        loginFilter.addAction("login_succeed");
        loginFilter.addAction("receiver_circle_member_activity");
        // Only senders that hold AppApplication.BROADCAST_PERMISSION can deliver these actions to
        // this receiver.
        registerReceiver(loginReceiver,loginFilter, AppApplication.BROADCAST_PERMISSION, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(this);

        // The animation is resumed only while the loading view is shown. onPause pauses it without
        // checking.
        if(loadingView.getVisibility()==View.VISIBLE){
            loadingView.resumeAnimation();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(this);

        loadingView.pauseAnimation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerLoginReceiver in onCreate.
        unregisterReceiver(loginReceiver);
    }
}
