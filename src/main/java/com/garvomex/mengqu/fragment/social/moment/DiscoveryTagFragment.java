/*
 * Shows the moments for one tag in a pull-to-refresh list, loading them page by page from
 * LeanCloudApi and handling the adapter's follow, like, comment, gift, share and avatar clicks.
 * onCreateView binds the views, registers a broadcast receiver, sets up the list and comment box,
 * then calls loadContent. loadContent reads the tag argument and requests page 0 together with the
 * gift list and the account balance. The fragment itself receives the first-page, gift-list,
 * balance and comment callbacks, while next pages, follows, likes, gift sending and shielding use
 * anonymous listeners. Fields such as page, discoverMoment, selectedUgc, lastCommentPosition and
 * userAccount carry state from a click to its later callback, and the method u() undoes the
 * listener, bindings and receiver set up during creation.
 */
package com.garvomex.mengqu.fragment.social.moment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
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
import com.garvomex.mengqu.activity.social.message.UserWorkActivity;
import com.garvomex.mengqu.activity.social.moment.ReportMomentActivity;
import com.garvomex.mengqu.activity.social.moment.RepostMomentActivity;
import com.garvomex.mengqu.activity.social.moment.VoucherCenterActivity;
import com.garvomex.mengqu.adapter.social.moment.DiscoveryAdapter;
import com.garvomex.mengqu.adapter.social.moment.RewardGiftAdapter;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.social.DiscoverMoment;
import com.garvomex.mengqu.model.social.Gift;
import com.garvomex.mengqu.model.social.Ugc;
import com.garvomex.mengqu.model.user.UserAccount;
import com.garvomex.mengqu.utils.KeyboardUtil;
import com.garvomex.mengqu.utils.NetworkUtil;
import com.garvomex.mengqu.utils.ToastUtil;
import com.garvomex.mengqu.utils.ValueFormatUtil;
import com.garvomex.mengqu.view.header.MyRefreshHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;
import com.wx.goodview.GoodView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DiscoveryTagFragment extends Fragment implements DiscoveryAdapter.OnItemClickListener,
        LeanCloudApi.OnCommentUgcListener, LeanCloudApi.OnGetRewardGiftListListener,
        LeanCloudApi.OnGetUserAccountBalanceListener, LeanCloudApi.OnRequestUgcDataListener {

    //页码
    private int page = 0;
    //每页加载数
    private int pageSize = 20;
    //全局布局回调次数
    private int layoutCounter = 1;
    /**
     * 上一次弹出键盘时，键盘的高度
     */
    private int lastKeyboardHeight = 0;
    /**
     * Uses the runtime class's simple name, both as the log tag and as the analytics page name
     * passed to MobclickAgent.
     */
    private final String logTag = this.getClass().getSimpleName();
    /**
     * 动态外层数据类
     */
    private DiscoverMoment discoverMoment = new DiscoverMoment();
    /**
     * 动态数据列表
     */
    private List<Ugc> ugcList = new ArrayList<>();
    /**
     * 打赏礼物列表
     */
    private List<Gift> giftList = new ArrayList<>();
    /**
     * 被选中的礼物的position
     */
    private int selectedGiftPosition;
    /**
     * 被选中的礼物
     */
    private Gift selectedGift;
    /**
     * 上一次被点击要回复的动态所在的position
     */
    private int lastCommentPosition;
    /**
     * 用户账户
     */
    private UserAccount userAccount;
    /**
     * 被选中的动态
     */
    private Ugc selectedUgc;
    /**
     * 当前页面的标签
     */
    private String tag;
    /**
     * Filled in by the ViewInjector and set to null again by ButterKnife.reset. Callbacks that can
     * arrive after the reset therefore check loadingView and refreshLayout for null before using
     * them.
     */
    LottieAnimationView loadingView;
    RecyclerView socialRecycler;
    LinearLayout noNetworkLayout;
    EditText commentInput;
    Button sendCommentButton;
    RelativeLayout commentLayout;
    TextView retryText;
    LinearLayout errorLayout;
    SmartRefreshLayout refreshLayout;
    /**
     * 社区数据列表适配器
     */
    private DiscoveryAdapter discoveryAdapter;
    /**
     * 点赞动画库对象
     */
    private GoodView goodView;
    /**
     * 打赏窗口中显示账户余额的文本
     */
    private TextView balanceText;
    /**
     * 打赏礼物列表适配器
     */
    private RewardGiftAdapter rewardGiftAdapter;
    /**
     * 软键盘状态的全局布局监听
     */
    private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener;

    /**
     * The tag is stored under the key "tag", which is the same key loadContent reads back before
     * every first-page request.
     */
    public static DiscoveryTagFragment newInstance(String tag) {
        DiscoveryTagFragment fragment = new DiscoveryTagFragment();
        Bundle args = new Bundle();
        //将参数设置到Bundle对象中
        args.putString("tag", tag);
        //将Bundle对象设置到Fragment对象中
        fragment.b(args);
        return fragment;
    }

    /**
     * The order matters. The views must be bound before initList and loadContent touch them, and
     * initList creates discoveryAdapter before loadContent's request can lead to
     * onRequestUgcDataSuccess calling setData on it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        //加载布局
        View view = inflater.inflate(R.layout.fragment_discovery_tag, container, false);
        //绑定
        ButterKnife.inject(this, view);
        //加载广播接收
        registerReceiver2();
        //加载列表
        initList();
        //加载内容
        loadContent();
        return view;
    }

    /**
     * 加载列表
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initList() {
        //初始化评论输入框
        initCommentInput();
        //初始化点赞动画库
        goodView = new GoodView(g());
        //初始化适配器
        discoveryAdapter = new DiscoveryAdapter(g(), ugcList);
        //设置监听器
        discoveryAdapter.setItemClickListener(this);
        //设置线性布局管理器(参数设置水平或是上下布局)
        LinearLayoutManager manager = new LinearLayoutManager(g(),
                LinearLayoutManager.VERTICAL, false);
        // A vertical, non-reversed list, so the first moment of the page appears at the top.
        socialRecycler.setLayoutManager(manager);
        //设置适配器
        socialRecycler.setAdapter(discoveryAdapter);
        //初始化下拉刷新自定义控件
        MyRefreshHeader header = new MyRefreshHeader(g());
        refreshLayout.setRefreshHeader(header);
        // onLoadMore fetches the next page and onRefresh reloads page 0. Either way, 3000 ms later it
        // calls finishRefresh(false) or setNoMoreData(false) on the layout whatever the response was. The null check
        // covers the fragment having been reset meanwhile.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                //加载下一页
                if (NetworkUtil.isNetworkConnected(Objects.requireNonNull(g()))) {
                    loadNextPage();
                } else {
                    ToastUtil.showMessage("网络连接异常");
                }
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(false);
                        }
                    }
                }, 3000);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //刷新
                if (NetworkUtil.isNetworkConnected(Objects.requireNonNull(g()))) {
                    commentInput.setText("");
                    requestFirstPage();
                } else {
                    ToastUtil.showMessage("网络连接异常");
                }
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (refreshLayout != null) {
                            refreshLayout.setNoMoreData(false);
                        }
                    }
                }, 3000);
            }
        });
    }

    /**
     * 初始化评论输入框
     */
    private void initCommentInput() {
        // Gaining focus, for example through onCommentClick's requestFocus, opens the soft
        // keyboard for this field.
        commentInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    KeyboardUtil.showKeyboard(commentInput);
                }
            }
        });
        // Returning true for an Enter key event consumes it, so Enter neither adds a line nor
        // triggers an action. Events without a KeyEvent, such as the keyboard's action button,
        // return false and get the default handling.
        commentInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });
        // The first filter only warns. It returns null, which keeps the incoming text as it is,
        // and shows a toast when existing plus incoming length passes 50. LengthFilter(50) then
        // does the cutting. For example, pasting 5 characters into a 48-character field gives 53,
        // so the toast appears and only 2 characters are kept.
        commentInput.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                if (source.length() + dest.length() > 50) {
                    ToastUtil.showToast("动态内容字数不能超过50字");
                }
                return null;
            }
        }, new InputFilter.LengthFilter(50)});
        //评论输入框显示出来时，软键盘呼出，这里监听软键盘状态，以便在软键盘收起时，隐藏该评论输入框
        final View decorView = Objects.requireNonNull(g()).getWindow().getDecorView();
        // The listener is kept in keyboardLayoutListener so that u() can remove this exact
        // instance from the decor view's observer.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(
                keyboardLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        //应用可以显示的区域
                        Rect rect = new Rect();
                        decorView.getWindowVisibleDisplayFrame(rect);
                        //键盘的高度=屏幕高度-应用可以显示的区域(此处含状态栏)的高度
                        int keyboardHeight = decorView.getHeight() - rect.bottom + rect.top;
                        // A height of 250 or less counts as keyboard closed. The comment bar is
                        // hidden only when that height differs from the previous pass, as when 820
                        // drops to 63, and never on the first pass, because layoutCounter starts
                        // at 1.
                        if (keyboardHeight <= 250) {
                            if (keyboardHeight != lastKeyboardHeight && layoutCounter > 1) {
                                commentLayout.setVisibility(View.GONE);
                            }
                        }
                        // Every pass records the height, so the next pass can tell a change from a
                        // repeat of the same closed-keyboard height.
                        lastKeyboardHeight = keyboardHeight;
                        layoutCounter++;
                    }
                });
    }

    /**
     * 加载内容
     */
    public void loadContent() {
        // The tag is read from the arguments again on every call, so retries and reloads request
        // the same tag the fragment was created with.
        assert c() != null;
        tag = c().getString("tag");
        //检查网络连接情况
        if (NetworkUtil.isNetworkConnected(Objects.requireNonNull(g()))) {
            //有网络
            loadingView.setVisibility(View.VISIBLE);
            // With a network, only the loading animation stays visible until a callback or the 30
            // s timeout hides it.
            refreshLayout.setVisibility(View.GONE);
            noNetworkLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
            startLoadingTimeout();
            //获取列表第一页数据
            requestFirstPage();
        } else {
            //没有网络
            refreshLayout.setVisibility(View.GONE);
            // Without a network, no request is made, and only the no-network layout is shown,
            // whose click handlers lead back to loadContent.
            noNetworkLayout.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 获取列表第一页数据
     */
    private void requestFirstPage() {
        // Resetting page to 0 and emptying ugcList before the request lets
        // onRequestUgcDataSuccess's addAll start from an empty list. The gift list and balance are
        // fetched again alongside, and each reports to its own callback on this fragment.
        page = 0;
        //加载数据
        ugcList.clear();
        LeanCloudApi.requestUgcData(tag, page, pageSize, this);
        //获取赠送的礼物列表
        LeanCloudApi.getRewardGiftList(this);
        //获取当前用户账户余额
        LeanCloudApi.getUserAccountBalance(this);
    }

    /**
     * 加载下一页数据
     */
    private void loadNextPage() {
        // The page number goes up before the request, and the failure callback moves it back. For
        // example, if page 3 fails, page returns to 2 and the next pull asks for 3 again.
        page++;
        //加载数据
        LeanCloudApi.requestUgcData(tag, page, pageSize, new LeanCloudApi
                .OnRequestUgcDataListener() {
            @Override
            public void onRequestUgcDataSuccess(DiscoverMoment data) {
                // New items are added to discoverMoment's list as well as to the adapter, because
                // follow, like and gift handling look up moments by position in that list.
                discoverMoment.getUgcList().addAll(data.getUgcList());
                //这页数据列表
                List<Ugc> ugcs = data.getUgcList();
                if (ugcs.size() == 0) {
                    //没有更多数据直接提示
                    refreshLayout.getLayout().setNoMoreData(true);
                } else {
                    //加载
                    refreshLayout.getLayout().finishLoadMore();
                    discoveryAdapter.appendData(ugcs);
                }
            }

            @Override
            public void onRequestUgcDataFailed(AVException e) {
                //加载更多失败
                page--;
                refreshLayout.getLayout().finishRefresh(false);
                // Code 600 shows the server's message. Any other failure ends the refresh without
                // a toast.
                if (e.getCode() == 600) {
                    ToastUtil.showToast(e.getMessage());
                }
            }
        });
    }

    /**
     * 加载超时的处理
     */
    private void startLoadingTimeout() {
        // A Handler created without a Looper argument runs on the calling thread, which here is
        // the UI thread. The Runnable is never removed, so it still runs 30 s later after data has
        // arrived. Hiding an already hidden view then changes nothing, and the null check covers a
        // reset that has happened in between.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loadingView != null) {
                    loadingView.e();
                    loadingView.setVisibility(View.GONE);
                }
            }
        }, 30 * 1000);
    }

    /**
     * Receives the clicks wired by the ViewInjector and chooses the action by view id. Two of the
     * ids simply rerun loadContent.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_retry:
                //重新加载初始数据
                loadContent();
                break;
            case R.id.btn_reload:
                //重新加载初始数据
                loadContent();
                break;
            case R.id.btn_send_comment:
                // Making the button unclickable acts as an in-flight guard. It is restored right
                // away for empty input, or later by onCommentUgcResult or onCommentUgcFailed. The
                // text is trimmed, so input made only of spaces counts as empty.
                if (sendCommentButton.isClickable()) {
                    String keyword = commentInput.getText().toString().trim();
                    // selectedUgc is set by onCommentClick, which is also what makes the comment
                    // bar visible in the first place.
                    String ugcId = selectedUgc.getId();
                    sendCommentButton.setClickable(false);
                    if (TextUtils.isEmpty(keyword)) {
                        sendCommentButton.setClickable(true);
                        ToastUtil.showToast("评论内容不能为空！");
                        return;
                    }
                    LeanCloudApi.commentUgc(ugcId, keyword, null, null, this);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestUgcDataSuccess(DiscoverMoment ugcListData) {
        // The response replaces discoverMoment, and later positions index into its list. ugcList,
        // emptied in requestFirstPage, receives the same items, while the adapter gets the
        // response list through setData.
        discoverMoment = ugcListData;
        ugcList.addAll(ugcListData.getUgcList());
        if (loadingView != null) {
            loadingView.e();
            loadingView.setVisibility(View.GONE);
        }
        if (refreshLayout != null) {
            refreshLayout.setVisibility(View.VISIBLE);
        }
        discoveryAdapter.setData(ugcListData.getUgcList());
    }

    @Override
    public void onRequestUgcDataFailed(AVException e) {
        // Both null checks are needed because the response may arrive after ButterKnife.reset has
        // cleared the views.
        if (loadingView != null) {
            loadingView.e();
            loadingView.setVisibility(View.GONE);
        }
        if (refreshLayout != null) {
            // errorLayout is bound and cleared together with refreshLayout, so the one null check
            // covers both views.
            refreshLayout.getLayout().setNoMoreData(false);
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGetRewardGiftListSuccess(List<Gift> data) {
        // The list is refilled in place instead of replaced, so it stays the same object that
        // onGiftClick hands to each new RewardGiftAdapter.
        giftList.clear();
        giftList.addAll(data);
    }

    @Override
    public void onGetRewardGiftListFailed(String errorMsg) {
        Log.d(logTag, "获取打赏礼物列表失败: " + errorMsg);
    }

    @Override
    public void onGetUserAccountBalanceSuccess(UserAccount data) {
        // A null result keeps whatever userAccount was cached before.
        if (data != null) {
            userAccount = data;
            // balanceText is set only once a gift popup has been opened, so before that only the
            // cached userAccount is updated. A balance of 0 is shown as "0" and is not passed to
            // formatDecimal.
            if (balanceText != null) {
                double balance = data.getBalance();
                balanceText.setText(balance == 0 ? "0" : ValueFormatUtil.formatDecimal(balance));
            }
        }
    }

    @Override
    public void onGetUserAccountBalanceFailed(String errorMsg) {
        Log.d(logTag, "获取用户余额失败: " + errorMsg);
    }

    @Override
    public void onCommentUgcResult(boolean isSuccess) {
        // On success, the adapter adds the comment at lastCommentPosition for selectedUgc, both
        // taken from the most recent onCommentClick.
        if (isSuccess) {
            discoveryAdapter.addComment(lastCommentPosition, selectedUgc);
            ToastUtil.showToast("评论成功");
        }
        // Success and failure end the same way: the input is cleared, focus and keyboard are
        // dropped, the bar is hidden and the send button is re-enabled.
        commentInput.setText("");
        //失去焦点
        commentInput.clearFocus();
        KeyboardUtil.hideKeyboard(commentInput);
        commentLayout.setVisibility(View.GONE);
        sendCommentButton.setClickable(true);
    }

    @Override
    public void onCommentUgcFailed(AVException e) {
        // Code 600 shows the server's message, and any other code shows a generic failure. The
        // cleanup that follows matches onCommentUgcResult.
        if (e.getCode() == 600) {
            ToastUtil.showToast(e.getMessage());
        } else {
            ToastUtil.showToast("评论失败");
        }
        commentInput.setText("");
        //失去焦点
        commentInput.clearFocus();
        KeyboardUtil.hideKeyboard(commentInput);
        commentLayout.setVisibility(View.GONE);
        sendCommentButton.setClickable(true);
    }

    @Override
    public void onAvatarClick(String userId) {
        UserWorkActivity.start(g(), userId);
    }

    /**
     * Clickable is cleared first so repeated taps are ignored while a request is out. The
     * request callbacks and the logged-out path set it back.
     */
    @Override
    public void onFollowClick(final TextView followView, final int position, boolean isFollowing) {
        if (followView.isClickable()) {
            followView.setClickable(false);
            if (AVUser.getCurrentUser() == null) {
                // "receiver_discover_fragment" is also one of the actions registerReceiver2
                // listens for, and receiving it makes this fragment reload its first page.
                LoginNewActivity.startWithReceiver(g(), "receiver_discover_fragment", "type_of_discover_fragment");
                followView.setClickable(true);
            } else {
                // position must index discoverMoment's list, which is why next pages and shielding
                // keep that list in step with the adapter rows.
                String userId = discoverMoment.getUgcList().get(position).getPublisherId();
                // isFollowing comes from the row and decides between unfollowing and following. On
                // success, both the visible button and the adapter's follow state are updated, so
                // the row looks right when it is bound again.
                if (isFollowing) {
                    //已关注状态
                    LeanCloudApi.cancelFollowUgcUser(userId, new LeanCloudApi
                            .OnCancelFollowUgcUserListener() {
                        @Override
                        public void onCancelFollowUgcUserResult(boolean isSuccess) {
                            followView.setClickable(true);
                            if (isSuccess) {
                                followView.setBackground(Objects.requireNonNull(g())
                                        .getDrawable(R.drawable.shape_follow));
                                followView.setText(g().getResources().getString(R.string.text_follow));
                                followView.setTextColor(g().getResources()
                                        .getColor(R.color.orange_theme));
                                discoveryAdapter.setFollowState(position, false);
                            }

                        }

                        @Override
                        public void onCancelFollowUgcUserFailed(AVException e) {
                            followView.setClickable(true);
                            if (e.getCode() == 600) {
                                ToastUtil.showToast(e.getMessage());
                            } else {
                                ToastUtil.showToast("关注用户失败");
                            }
                        }
                    });
                } else {
                    //未关注状态
                    LeanCloudApi.followUgcUser(userId, new LeanCloudApi
                            .OnFollowUgcUserListener() {
                        @Override
                        public void onFollowUgcUserResult(boolean isSuccess) {
                            followView.setClickable(true);
                            if (isSuccess) {
                                followView.setBackground(Objects.requireNonNull(g())
                                        .getDrawable(R.drawable.shape_followed));
                                followView.setText(g().getResources().getString(R.string.text_followed));
                                followView.setTextColor(g().getResources()
                                        .getColor(R.color.text_secondary));
                                discoveryAdapter.setFollowState(position, true);

                            }
                        }

                        @Override
                        public void onFollowUgcUserFailed(AVException e) {
                            followView.setClickable(true);
                            if (e.getCode() == 600) {
                                ToastUtil.showToast(e.getMessage());
                            } else {
                                ToastUtil.showToast("关注用户失败");
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onGiftClick(final ImageView giftIcon, final Ugc ugc) {
        if (AVUser.getCurrentUser() == null) {
            // A logged-out tap opens login instead of the popup, without any of the gift state
            // being touched.
            LoginNewActivity.startWithReceiver(g(), "receiver_discover_fragment", "type_of_discover_fragment");
        } else {
            //获取当前用户账户余额
            LeanCloudApi.getUserAccountBalance(this);
            View view = LayoutInflater.from(g()).inflate(R.layout.gift_popup, null);
            RecyclerView giftRecycler = view.findViewById(R.id.gift_rv);
            balanceText = view.findViewById(R.id.balance);
            balanceText.setText("0");
            final ImageView voucherButton = view.findViewById(R.id.voucher);
            final ImageView minusButton = view.findViewById(R.id.minus);
            final ImageView plusButton = view.findViewById(R.id.plus);
            final EditText countInput = view.findViewById(R.id.gift_count);
            final Button sendButton = view.findViewById(R.id.send_gift);
            //获取PopupWindow实例
            final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            // A background drawable is set here, a fully transparent one, so that outside touches
            // can dismiss the popup.
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
            popupWindow.setAnimationStyle(R.style.standard_menu);
            popupWindow.showAtLocation(giftIcon, Gravity.BOTTOM, 0, 0);
            final Window window = Objects.requireNonNull(g()).getWindow();
            final WindowManager.LayoutParams params = window.getAttributes();
            // An alpha of 1 means the window behind is not dimmed. The dismiss listener writes the
            // same value back.
            params.alpha = 1f;
            window.setAttributes(params);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    params.alpha = 1f;
                    window.setAttributes(params);
                    // Resetting selectedGiftPosition to -1 is enough to make the send button
                    // refuse a send until a gift is picked again, because the send check fails on
                    // either a -1 position or a null gift.
                    if (rewardGiftAdapter != null) {
                        rewardGiftAdapter.setSelectedPosition(-1);
                        selectedGiftPosition = -1;
                    }
                }
            });
            // A new adapter is created for each popup, backed by the shared giftList and shown in
            // a grid of 5 columns.
            rewardGiftAdapter = new RewardGiftAdapter(g(), giftList);
            giftRecycler.setLayoutManager(new GridLayoutManager(g(), 5));
            giftRecycler.setAdapter(rewardGiftAdapter);
            rewardGiftAdapter.c();
            rewardGiftAdapter.setOnItemSelectedListener(new RewardGiftAdapter.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int position, Gift gift) {
                    selectedGiftPosition = position;
                    selectedGift = gift;
                }
            });
            // Falls back to 0 when the balance has not been loaded yet.
            double balance = 0.0;
            if (userAccount != null) {
                balance = userAccount.getBalance();
            }
            balanceText.setText(balance == 0.0 ? "0" : ValueFormatUtil.formatDecimal(balance));
            voucherButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //关闭打赏窗口
                    popupWindow.dismiss();
                    //进入代金券界面，账户未取到时与弹窗一样按余额0处理
                    VoucherCenterActivity.start(g(), userAccount == null ? null : userAccount.getNickname(),
                            userAccount == null ? 0 : userAccount.getBalance());
                }
            });
            minusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An empty or non-numeric field counts as 0.
                    // Going below 0 shows a toast and leaves the text alone; for example "0" minus
                    // 1 gives -1, which is rejected.
                    int count = parseCount(countInput) - 1;
                    if (count < 0) {
                        ToastUtil.showToast("打赏数量不能小于0");
                    } else if (count == 0) {
                        countInput.setText(String.valueOf(0));
                    } else {
                        countInput.setText(String.valueOf(count));
                    }
                }
            });
            plusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both branches write the same text. For example, an empty field gives 0 + 1 =
                    // 1, and a field holding "-1" gives 0.
                    int count = parseCount(countInput) + 1;
                    if (count == 0) {
                        countInput.setText(String.valueOf(0));
                    } else {
                        countInput.setText(String.valueOf(count));
                    }
                }
            });
            // A Button is clickable after inflation, so the listener is always attached. Inside
            // it, setClickable(false) stops touch clicks from reaching onClick until a callback
            // turns clickability back on.
            if (sendButton.isClickable()) {
                sendButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sendButton.setClickable(false);
                        String userId = ugc.getPublisherId();
                        String ugcId = ugc.getId();
                        // No gift has been picked since the popup opened, or the pick was cleared
                        // when a previous popup was dismissed.
                        if (selectedGiftPosition == -1 || selectedGift == null) {
                            sendButton.setClickable(true);
                            ToastUtil.showToast("请选择赠送礼物！");
                        } else {
                            String giftId = selectedGift.getId();
                            // Because the count comes from parseCount, an empty or non-numeric
                            // field is sent as 0.
                            final int count = parseCount(countInput);
                            LeanCloudApi.handselGift(userId, ugcId, giftId, count,
                                    new LeanCloudApi.OnHandselGiftListener() {
                                        @Override
                                        public void onHandselGiftResult(boolean isSuccess) {
                                            KeyboardUtil.hideKeyboard(sendButton);
                                            sendButton.setClickable(true);
                                            if (isSuccess) {
                                                // The row is the moment's place in
                                                // discoverMoment's list. The value added is
                                                // price × count; for example, price 5 and count 3
                                                // add 15.
                                                int row = discoverMoment.getUgcList().indexOf(ugc);
                                                if (row >= 0) {
                                                    discoveryAdapter.addGiftValue(row,
                                                            selectedGift.getPrice() * count);
                                                }
                                                popupWindow.dismiss();
                                                ToastUtil.showToast("赠送成功");
                                            } else {
                                                ToastUtil.showToast("赠送失败");
                                            }
                                        }

                                        @Override
                                        public void onHandselGiftFailed(AVException e) {
                                            KeyboardUtil.hideKeyboard(sendButton);
                                            sendButton.setClickable(true);
                                            popupWindow.dismiss();
                                            // Code 444 opens the top-up dialog using the cached
                                            // userAccount name and balance, or no name and 0
                                            // before it is loaded. Code 600 shows the server
                                            // message, and anything else shows a generic failure.
                                            if (e.getCode() == 444) {
                                                showInsufficientBalanceDialog(sendButton,
                                                        userAccount == null ? null : userAccount.getNickname(),
                                                        userAccount == null ? 0 : userAccount.getBalance());
                                            } else if (e.getCode() == 600) {
                                                ToastUtil.showToast(e.getMessage());
                                            } else {
                                                ToastUtil.showToast("赠送失败");
                                            }

                                        }
                                    });
                        }
                    }
                });
            }
        }
    }

    /**
     * Integer.parseInt throws NumberFormatException for empty text, non-digits or values outside
     * the int range, and every such case gives 0. For example, "12" gives 12, "" gives 0,
     * "99999999999" gives 0 and "-3" gives -3.
     */
    private static int parseCount(EditText countInput) {
        try {
            return Integer.parseInt(countInput.getText().toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 余额不足的弹窗
     *
     * @param sendButton 赠送按钮view组件
     * @param nickname   用户昵称
     * @param balance    用户账号余额
     */
    private void showInsufficientBalanceDialog(Button sendButton, final String nickname, final double balance) {
        // Shows a centred popup offering to open the voucher screen with the given name and
        // balance. Outside touches are ignored, so the popup closes through its two buttons or the
        // back key.
        View view = LayoutInflater.from(g()).inflate(R.layout.balance_insufficient_dialog, null);
        Button cancelButton = view.findViewById(R.id.cancel);
        Button confirmButton = view.findViewById(R.id.confirm);
        final PopupWindow dialog = new PopupWindow(view,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //点击dialog其它位置无效
        dialog.setOutsideTouchable(false);
        dialog.setFocusable(true);
        // The y offset of -50 shifts the popup 50 pixels up from the centre of the window.
        dialog.showAtLocation(sendButton, Gravity.CENTER, 0, -50);
        final Window window = Objects.requireNonNull(g()).getWindow();
        final WindowManager.LayoutParams params = window.getAttributes();
        // Alpha 1 leaves the window undimmed, and the dismiss listener below restores the same
        // value.
        params.alpha = 1f;
        window.setAttributes(params);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                VoucherCenterActivity.start(g(), nickname, balance);
            }
        });
        dialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params.alpha = 1f;
                window.setAttributes(params);
            }
        });
    }

    /**
     * Logged-out users go to login. Otherwise, the comment bar is shown and its input is focused,
     * which opens the keyboard through the focus listener.
     */
    @Override
    public void onCommentClick(int position, final Ugc ugc) {
        if (AVUser.getCurrentUser() == null) {
            LoginNewActivity.startWithReceiver(g(), "receiver_discover_fragment", "type_of_discover_fragment");
        } else {
            commentLayout.setVisibility(View.VISIBLE);
            commentLayout.setBackgroundColor(Color.WHITE);
            commentInput.setFocusable(true);
            commentInput.setFocusableInTouchMode(true);
            commentInput.requestFocus();
            commentInput.setHint("回复@" + ugc.getNickname() + ":");
            // The draft is cleared only when switching to another row, so reopening the same row
            // keeps any text already typed. lastCommentPosition starts at 0, so a first tap on row
            // 0 keeps the field's text as it is.
            if (position != lastCommentPosition) {
                commentInput.setText("");
            }
            lastCommentPosition = position;
            // These two values are what the send button and onCommentUgcResult use later.
            selectedUgc = ugc;
        }
    }

    /**
     * The new count is derived from the count passed in, not from the server. For example,
     * cancelling with 7 likes shows 6, and liking shows 8. Clickable is restored by the
     * callbacks and the logged-out path.
     */
    @Override
    public void onLikeClick(final LinearLayout likeLayout, final ImageView likeIcon,
                            final TextView likeCount, final int position, final int count,
                            boolean isLiked) {
        if (likeLayout.isClickable()) {
            likeLayout.setClickable(false);
            if (AVUser.getCurrentUser() == null) {
                LoginNewActivity.startWithReceiver(g(), "receiver_discover_fragment", "type_of_discover_fragment");
                likeLayout.setClickable(true);
            } else {
                // The id is looked up by position in discoverMoment's list, the same list whose
                // indices next-page loading and shielding keep aligned.
                String ugcId = discoverMoment.getUgcList().get(position).getId();
                if (isLiked) {
                    //已点赞,取消点赞
                    LeanCloudApi.cancelLikeUgc(ugcId, new LeanCloudApi.OnCancelLikeUgcListener() {
                        @Override
                        public void onCancelLikeUgcResult(boolean isSuccess) {
                            likeLayout.setClickable(true);
                            if (isSuccess) {
                                likeIcon.setBackground(Objects.requireNonNull(g()).getResources()
                                        .getDrawable(R.mipmap.like));
                                likeCount.setText(String.valueOf(count - 1));
                                goodView.setImage(g().getResources().getDrawable(R.mipmap.like));
                                goodView.show(likeIcon);
                                discoveryAdapter.updateLike(position, false, count - 1);
                            }
                        }

                        @Override
                        public void onCancelLikeUgcFailed(AVException error) {
                            likeLayout.setClickable(true);
                            if (error.getCode() == 600) {
                                ToastUtil.showToast(error.getMessage());
                            }
                        }
                    });
                } else {
                    //未点赞,给这条动态点赞
                    LeanCloudApi.likeUgc(ugcId, new LeanCloudApi.OnLikeUgcListener() {
                        @Override
                        public void onLikeUgcResult(boolean isSuccess) {
                            likeLayout.setClickable(true);
                            if (isSuccess) {
                                likeIcon.setBackground(Objects.requireNonNull(g()).getResources()
                                        .getDrawable(R.mipmap.liked));
                                likeCount.setText(String.valueOf(count + 1));
                                goodView.setImage(g().getResources().getDrawable(R.mipmap.liked));
                                goodView.show(likeIcon);
                                discoveryAdapter.updateLike(position, true, count + 1);
                            }
                        }

                        @Override
                        public void onLikeUgcFailed(AVException error) {
                            likeLayout.setClickable(true);
                            if (error.getCode() == 600) {
                                ToastUtil.showToast(error.getMessage());
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Opens a bottom menu and dims the window to alpha 0.4 while it is showing. Its dismiss
     * listener puts the alpha back to 1 whichever button closed it.
     */
    @Override
    public void onShareClick(LinearLayout view, final int position, final Ugc ugc) {
        View menuView = LayoutInflater.from(g()).inflate(R.layout.social_menu, null);
        LinearLayout relayButton = menuView.findViewById(R.id.relay);
        LinearLayout reportButton = menuView.findViewById(R.id.report);
        LinearLayout shieldButton = menuView.findViewById(R.id.shield);
        LinearLayout cancelButton = menuView.findViewById(R.id.menu_cancel);
        //弹出菜单
        final PopupWindow popupWindow = new PopupWindow(menuView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xB0000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.standard_menu);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        final Window window = Objects.requireNonNull(g()).getWindow();
        final WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = 0.4f;
        window.setAttributes(params);
        relayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AVUser.getCurrentUser() == null) {
                    LoginNewActivity.start(g());
                } else {
                    // When this moment is itself a repost, the original it points to is reposted
                    // instead, so a chain of reposts refers back to the first moment.
                    Ugc bean = ugc.getRelay();
                    if (bean == null) {
                        //没有原始动态，转发当前动态
                        RepostMomentActivity.start(g(), ugc);
                    } else {
                        //存在原始动态，转发原始动态
                        RepostMomentActivity.start(g(), bean);
                    }
                    // The menu closes only in the logged-in branch, so after a logged-out tap
                    // opens login the menu is still showing.
                    popupWindow.dismiss();
                }
            }
        });
        reportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AVUser.getCurrentUser() == null) {
                    LoginNewActivity.start(g());
                } else {
                    ReportMomentActivity.start(g(), ugc.getPublisherId(), ugc.getId());
                }
                // Unlike the repost option, report closes the menu whether or not the user is
                // logged in.
                popupWindow.dismiss();
            }
        });
        shieldButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AVUser.getCurrentUser() == null) {
                    LoginNewActivity.start(g());
                } else {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(g());
                    builder.a(true);
                    builder.a("是否屏蔽该动态？");
                    builder.b("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            popupWindow.dismiss();
                        }
                    });
                    builder.a("屏蔽", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialogInterface, int i) {
                            //屏蔽该动态
                            LeanCloudApi.requestShieldUgc(ugc.getId(), 1,
                                    new LeanCloudApi.OnRequestShieldUgcListener() {
                                        @Override
                                        public void onRequestShieldUgcResult(Boolean isSuccess) {
                                            // Both the confirmation dialog and the menu are closed
                                            // whatever the outcome.
                                            popupWindow.dismiss();
                                            dialogInterface.dismiss();
                                            if (isSuccess) {
                                                ToastUtil.showToast("已屏蔽");
                                                // Removing the same position from discoverMoment's
                                                // list keeps later position lookups for follow, like
                                                // and gifts in line with the adapter rows.
                                                discoverMoment.getUgcList().remove(position);
                                                discoveryAdapter.e(position);
                                            } else {
                                                ToastUtil.showToast("屏蔽失败");
                                            }
                                        }

                                        @Override
                                        public void onRequestShieldUgcFailed(AVException e) {
                                            popupWindow.dismiss();
                                            dialogInterface.dismiss();
                                            // Code 600 shows the server's message. Anything else
                                            // shows a generic shield failure.
                                            if (e.getCode() == 600) {
                                                ToastUtil.showToast(e.getMessage());
                                            } else {
                                                ToastUtil.showToast("屏蔽失败");
                                            }
                                        }
                                    });
                        }
                    });
                    builder.a(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                            popupWindow.dismiss();
                        }
                    });
                    builder.b().show();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params.alpha = 1f;
                window.setAttributes(params);
            }
        });
    }

    /**
     * 注册刷新界面的广播
     */
    private void registerReceiver2() {
        // Only these three actions reach the receiver. Passing the permission means only senders
        // holding AppApplication.BROADCAST_PERMISSION are delivered, and the null handler runs
        // onReceive on the main thread.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("receiver_of_new_moment_success");
        intentFilter.addAction("receiver_discover_fragment");
        intentFilter.addAction("login_succeed");
        Objects.requireNonNull(g()).registerReceiver(receiver, intentFilter, AppApplication.BROADCAST_PERMISSION, null);
    }

    /**
     * Kept as a field so that u() can unregister the same instance that registerReceiver2
     * registered.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            assert intent.getAction() != null;
            //收到任一注册的action都刷新第一页
            if (intent.getAction().equals("receiver_discover_fragment")) {
                // Unlike loadContent, requestFirstPage skips both the network check and the
                // loading view, so the list just reloads where it stands.
                requestFirstPage();
            } else if (intent.getAction().equals("login_succeed")) {
                requestFirstPage();
            } else if (intent.getAction().equals("receiver_of_new_moment_success")) {
                requestFirstPage();
            }
        }
    };

    /**
     * Reports the page start to MobclickAgent under logTag, pairing with the page-end report in
     * s().
     */
    @Override
    public void r() {
        super.r();
        MobclickAgent.onPageStart(logTag);
        loadingView.d();
    }

    /**
     * Reports the page end under the same logTag and hides the keyboard through the decor view, so
     * the keyboard does not stay open after the page-end report.
     */
    @Override
    public void s() {
        super.s();
        MobclickAgent.onPageEnd(logTag);
        //关闭键盘
        KeyboardUtil.hideKeyboard(Objects.requireNonNull(g()).getWindow().getDecorView());
        if (loadingView.b()) {
            loadingView.f();
        }
    }

    /**
     * The layout listener is removed before ButterKnife.reset sets commentLayout to null, because
     * the listener uses commentLayout and would otherwise reach the null field on a later layout
     * pass. The receiver is unregistered last, from the same object it was registered with.
     */
    @Override
    public void u() {
        super.u();
        Objects.requireNonNull(g()).getWindow().getDecorView().getViewTreeObserver()
                .removeOnGlobalLayoutListener(keyboardLayoutListener);
        ButterKnife.reset(this);
        Objects.requireNonNull(g()).unregisterReceiver(receiver);
    }
}
