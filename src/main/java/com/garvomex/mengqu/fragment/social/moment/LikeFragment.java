/*
 * Shows a paged feed of LikeFlow items for the logged-in user, with pull-to-refresh, load-more and
 * per-item actions for follow, like, gift, report, invite, share and product options.
 * reloadLikeData fetches page 0 with the fragment as listener, and onSuccess or onError then shows
 * one of four panels: list, empty, no network or error; loadMoreLikeData fetches later pages and
 * appends them. Gifting spreads state over fields: onGiftClick records currentFlow and
 * flowPosition, the gift window records gift, rewardGiftPosition and giftCount, and the
 * custom-count path later reads them in sendGift. A broadcast receiver registered in onCreateView
 * reloads page 0 and is unregistered in onDestroyView. Most item actions use a view's clickable
 * flag as a lock that is cleared only when the request or popup finishes.
 */
package com.garvomex.mengqu.fragment.social.moment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.cart.CartActivity;
import com.garvomex.mengqu.activity.login.LoginNewActivity;
import com.garvomex.mengqu.activity.my.MyTaskActivity;
import com.garvomex.mengqu.activity.my.NewUserCenterActivity;
import com.garvomex.mengqu.activity.shopcenter.ShopCenterActivity;
import com.garvomex.mengqu.activity.social.moment.MomentDetailActivity;
import com.garvomex.mengqu.activity.social.moment.RechargeCenterActivity;
import com.garvomex.mengqu.adapter.social.moment.LikeFlowAdapter;
import com.garvomex.mengqu.adapter.social.moment.ReportMomentReasonAdapter;
import com.garvomex.mengqu.adapter.social.moment.RewardGiftAdapter;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.fragment.FragmentSocial;
import com.garvomex.mengqu.model.sku.Sku;
import com.garvomex.mengqu.model.sku.SkuStyle;
import com.garvomex.mengqu.model.social.Gift;
import com.garvomex.mengqu.model.social.LikeFlow;
import com.garvomex.mengqu.model.social.Moment;
import com.garvomex.mengqu.model.social.MyGift;
import com.garvomex.mengqu.model.social.Reward;
import com.garvomex.mengqu.model.social.SendGift;
import com.garvomex.mengqu.model.social.UgcUser;
import com.garvomex.mengqu.model.spu.Product;
import com.garvomex.mengqu.model.spu.SpuDetail;
import com.garvomex.mengqu.model.user.UserAccount;
import com.garvomex.mengqu.utils.KeyboardUtil;
import com.garvomex.mengqu.utils.NetworkUtil;
import com.garvomex.mengqu.utils.TimeUtil;
import com.garvomex.mengqu.utils.ToastUtil;
import com.garvomex.mengqu.utils.ValueFormatUtil;
import com.garvomex.mengqu.view.FollowDialog;
import com.garvomex.mengqu.view.InviteSpokesmanDialog;
import com.garvomex.mengqu.view.popupwindow.MoreOperationWindow;
import com.garvomex.mengqu.view.popupwindow.MyPopupWindow;
import com.garvomex.mengqu.view.popupwindow.ShareMomentPopupWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;
import com.wx.goodview.GoodView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * The adapter calls the item callbacks below; the fragment itself answers page-0 loads through
 * onSuccess and onError and hears the product popup closing through onPopWinDismiss.
 */
public class LikeFragment extends Fragment implements LikeFlowAdapter.OnItemClickListener,
        LeanCloudApi.OnGetLikeDataListener, MyPopupWindow.OnPopWinDismissListener {
    /**
     * These view fields are filled by the generated injector in onCreateView and nulled by
     * ButterKnife.reset in onDestroyView, which is why late callbacks test smartRefreshLayout for
     * null before touching views.
     */
    RecyclerView rvLike;
    ClassicsHeader headerLayout;
    ClassicsFooter footerLayout;
    SmartRefreshLayout smartRefreshLayout;
    /* 输入框和赠送按钮布局 */
    EditText etInputNumber;
    Button btnConfirm;
    RelativeLayout rlRewardCountLayout;
    TextView tvReload;
    LinearLayout llNoNetworkLayout;
    TextView tvRetry;
    LinearLayout llErrorLayout;
    Button btnGoToMall;
    /* 我的关注数据为空布局 */
    LinearLayout llNoLikeDataLayout;
    FloatingActionButton fabShoppingCart;
    /* 通知LikeFragment改变状态的广播接收者 */
    private BroadcastReceiver likeReceiver;
    /**
     * A new adapter is made each time the gift window opens; the window's dismiss listener clears
     * its selection only when one exists.
     */
    private RewardGiftAdapter rewardGiftAdapter;
    /**
     * Backs the RecyclerView; item callbacks report adapter positions that this fragment also uses
     * to index likeFlows and to update the adapter after a request.
     */
    private LikeFlowAdapter likeFlowAdapter;
    // 自定义点赞View，显示点赞动画
    private GoodView goodView;
    // 当前正在赠送礼物的靓仔
    private LikeFlow currentFlow;
    // 当前选中礼物的position,和上一 次点击选中的礼物位置
    private int rewardGiftPosition;
    // 赠送礼物，赠送动画的position
    private int flowPosition;
    // 页面页码
    private int page;
    // 礼物个数
    private int giftCount;
    // 举报原因
    private String reportReason;
    // 赠送礼物
    private Gift gift;
    // 当前用户的账户信息
    private UserAccount userAccount = new UserAccount();
    /**
     * Cleared by every reload and extended by every non-empty later page; onFollowClick and
     * onLikeClick read it by adapter position.
     */
    private List<LikeFlow> likeFlows = new ArrayList<>();
    // 赠送礼物列表
    private List<Gift> giftList = new ArrayList<>();
    // 产品属性细分
    private List<SkuStyle> skuStyles = new ArrayList<>();
    // 页面统计名称
    private final String pageName = getClass().getSimpleName();
    // 点击事件拦截
    private boolean touchBlocked;

    /**
     * giftCount starts at 1 to match the "1" option that the gift window highlights when it opens.
     */
    public LikeFragment() {
        page = 0;
        giftCount = 1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_like, container, false);
        // Must run first, because everything after it configures or reads the bound views.
        ButterKnife.inject(this, view);
        // Registered on the host activity here and unregistered in onDestroyView(). Any of its
        // three actions triggers a page-0 reload.
        registerLikeReceiver();
        // Sets up the list and the refresh callbacks before checkNetworkAndLoad can start a
        // request whose answer uses likeFlowAdapter.
        initRecyclerAndRefresh();
        // Runs last since it switches panels and may start the page-0 request.
        checkNetworkAndLoad();
        return view;
    }

    private void initRecyclerAndRefresh() {
        initInputListeners();
        // Shared by every like and unlike; each success sets its image and plays it on the tapped
        // button.
        goodView = new GoodView(getActivity());
        likeFlowAdapter = new LikeFlowAdapter(getActivity(), likeFlows);
        likeFlowAdapter.setOnItemClickListener(this);
        // 初始化Recycler相关信息
        rvLike.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvLike.setAdapter(likeFlowAdapter);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more leaves the list touchable, unlike a refresh, because it only appends
                // items after those already shown.
                if (NetworkUtil.isNetworkConnected(Objects.requireNonNull(getActivity()))) {
                    touchBlocked = false;
                    loadMoreLikeData();
                } else {
                    ToastUtil.show("网络连接异常");
                }
                // After 3000 ms the load-more spinner is ended as failed and the touch block is
                // cleared, whether or not the request has answered; the null check covers views
                // already reset by onDestroyView.
                smartRefreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (smartRefreshLayout != null) {
                            touchBlocked = false;
                            smartRefreshLayout.getLayout().finishLoadMore(false);
                        }
                    }
                }, 3000);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (NetworkUtil.isNetworkConnected(Objects.requireNonNull(getActivity()))) {
                    // Re-enables load-more, which an empty later page turns off through
                    // setNoMoreData(true).
                    smartRefreshLayout.getLayout().setNoMoreData(false);
                    // Makes the list's touch listener consume every event while page 0 is cleared
                    // and fetched again; onSuccess, onError or the 3000 ms fallback clears it.
                    touchBlocked = true;
                    reloadLikeData();
                } else {
                    ToastUtil.show("网络连接异常");
                }
                // Same 3000 ms fallback as load-more: the refresh is ended as failed and touches
                // are allowed again even if no answer has come.
                smartRefreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (smartRefreshLayout != null) {
                            touchBlocked = false;
                            smartRefreshLayout.getLayout().finishRefresh(false);
                        }
                    }
                }, 3000);
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initInputListeners() {
        // 焦点转移，切换键盘输入
        etInputNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Only focus gain toggles the keyboard; losing focus leaves it as it is.
                    KeyboardUtil.toggleKeyboard(etInputNumber);
                }
            }
        });
        // 设置软键盘确认ACTION事件，无响应动作，屏蔽事件冲突
        etInputNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Consumes only Enter key events and returns false otherwise, so an IME action
                // that comes with a null event, such as Done, keeps its default handling.
                return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
        });
        // 输入数量超过5位数时提示
        etInputNumber.setFilters(new InputFilter[]{
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        // Returning null keeps the typed text unchanged, so this filter only
                        // warns; the LengthFilter after it does the trimming. With "1234" present
                        // and "56" pasted, 2 + 4 = 6 is over 5, the toast shows and the field ends
                        // as "12345".
                        int totalWords = source.length() + dest.length();
                        if (totalWords > 5) {
                            ToastUtil.show("赠送礼物数量一次不能超过5位数");
                        }
                        return null;
                    }
                },
                new InputFilter.LengthFilter(5)   // 最多5位数
        });
        // Returning true consumes the event, so while touchBlocked is set the list cannot be
        // scrolled or tapped.
        rvLike.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return touchBlocked;
            }
        });
    }

    // 显示数据前，先检测网络连接是否正常
    private void checkNetworkAndLoad() {
        // With a connection but no logged-in user, the empty panel replaces the list and nothing
        // is requested; with a user, every panel is hidden until onSuccess or onError picks one;
        // with no connection only the no-network panel shows. The retry and reload buttons call
        // this again.
        if (NetworkUtil.isNetworkConnected(Objects.requireNonNull(getActivity()))) {
            if (AVUser.getCurrentUser() == null) {
                llNoLikeDataLayout.setVisibility(View.VISIBLE);
                smartRefreshLayout.setVisibility(View.GONE);
            } else {
                smartRefreshLayout.setVisibility(View.GONE);
                llNoNetworkLayout.setVisibility(View.GONE);
                llErrorLayout.setVisibility(View.GONE);
                reloadLikeData();
            }
        } else {
            smartRefreshLayout.setVisibility(View.GONE);
            llNoNetworkLayout.setVisibility(View.VISIBLE);
            llErrorLayout.setVisibility(View.GONE);
        }
    }

    // 先获取第0页的我的关注数据，然后根据页码递增加载更多
    private void reloadLikeData() {
        // Resets paging and passes the fragment as listener, so the answer arrives in onSuccess or
        // onError below instead of the load-more callbacks.
        page = 0;
        likeFlows.clear();
        LeanCloudApi.getLikeData(page, this);
    }

    private void loadMoreLikeData() {
        // page moves forward before the request and onError moves it back, so a failed load-more
        // asks for the same page next time: from page 2 this requests 3, and a failure returns
        // page to 2.
        page += 1;
        LeanCloudApi.getLikeData(page, new LeanCloudApi.OnGetLikeDataListener() {
            @Override
            public void onSuccess(List<LikeFlow> likeFlows) {
                touchBlocked = false;
                // An empty page turns off load-more until a refresh calls setNoMoreData(false).
                if (likeFlows.size() == 0) {
                    smartRefreshLayout.getLayout().setNoMoreData(true);   // 没有更多数据
                } else {
                    smartRefreshLayout.getLayout().finishLoadMore(true);
                    // The new items go both into the shared list that item callbacks index and
                    // into the adapter that displays them.
                    LikeFragment.this.likeFlows.addAll(likeFlows);
                    likeFlowAdapter.appendFlows(likeFlows);
                }
            }

            @Override
            public void onError(AVException e) {
                page -= 1;
                touchBlocked = false;
                smartRefreshLayout.getLayout().finishLoadMore(false);
            }
        });
    }

    @Override
    public void onSuccess(List<LikeFlow> likeFlows) {
        // The view may have been destroyed before the answer came; its fields are null then, so
        // nothing is shown.
        if (smartRefreshLayout == null) {
            return;
        }
        smartRefreshLayout.getLayout().finishRefresh(true);
        fabShoppingCart.setVisibility(View.VISIBLE);
        touchBlocked = false;
        // 关注数据为空时候的布局
        if (likeFlows.size() == 0) {
            llNoLikeDataLayout.setVisibility(View.VISIBLE);
            smartRefreshLayout.setVisibility(View.GONE);
            llNoNetworkLayout.setVisibility(View.GONE);
            llErrorLayout.setVisibility(View.GONE);
        } else {
            smartRefreshLayout.setVisibility(View.VISIBLE);
            llErrorLayout.setVisibility(View.GONE);
            llNoNetworkLayout.setVisibility(View.GONE);
            llNoLikeDataLayout.setVisibility(View.GONE);
            // Only here does the list panel become visible; the adapter's content is replaced, not
            // appended to.
            likeFlowAdapter.replaceFlows(likeFlows);
        }
    }

    @Override
    public void onError(AVException e) {
        // touchBlocked is cleared before the null check, so the flag resets even when the view is
        // already gone.
        touchBlocked = false;
        if (smartRefreshLayout == null) {
            return;
        }
        smartRefreshLayout.getLayout().finishRefresh(false);
        // The error panel offers the retry button, which goes back through checkNetworkAndLoad.
        llErrorLayout.setVisibility(View.VISIBLE);
        fabShoppingCart.setVisibility(View.VISIBLE);
        llNoNetworkLayout.setVisibility(View.GONE);
        smartRefreshLayout.setVisibility(View.GONE);
        // For code 600 the exception's own message is shown; any other code shows only the error
        // panel.
        if (e.getCode() == 600) {
            ToastUtil.show(e.getMessage());
        }
    }

    // 通知当前Fragment状态改变的广播接收者
    private void registerLikeReceiver() {
        likeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                assert intent.getAction() != null;
                // Each of the three actions reloads page 0 directly through reloadLikeData,
                // skipping the network check and panel reset of checkNetworkAndLoad.
                if (intent.getAction().equals("receiver_like_fragment")
                        || intent.getAction().equals("login_succeed")
                        || intent.getAction().equals("receiver_of_new_moment_success")) {
                    reloadLikeData();
                }
            }
        };
        // 注册广播
        IntentFilter refreshFilter = new IntentFilter();
        refreshFilter.addAction("receiver_of_new_moment_success");  // 发送了一条新的动态
        refreshFilter.addAction("receiver_like_fragment");  // 从本页面前往登录后的通知
        refreshFilter.addAction("login_succeed");
        // Registered on the host activity with a broadcast permission, so only senders holding
        // AppApplication.BROADCAST_PERMISSION reach it; onDestroyView must unregister the same
        // receiver from the same activity.
        Objects.requireNonNull(getActivity()).
                registerReceiver(likeReceiver, refreshFilter, AppApplication.BROADCAST_PERMISSION, null);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // The button is locked before validation; each rejecting branch unlocks it, and on
                // the send path the callbacks in sendGift do.
                btnConfirm.setClickable(false);
                String reward = etInputNumber.getText().toString().trim();
                if (TextUtils.isEmpty(reward)) {
                    btnConfirm.setClickable(true);
                    ToastUtil.show("请输入赠送数量！");
                } else if (reward.matches("0+")) {
                    btnConfirm.setClickable(true);
                    ToastUtil.show("赠送数量不能为0！");
                } else {
                    sendGift();
                }
                break;
            case R.id.tv_retry:
                checkNetworkAndLoad();
                break;
            case R.id.tv_reload:
                checkNetworkAndLoad();
                break;
            case R.id.btn_go_to_mall:
                // Asks the parent FragmentSocial to select its page at index 0.
                FragmentSocial.selectPage(0);
                break;
            case R.id.fab_shopping_cart:  // 购物车
                CartActivity.start(getActivity());
                break;
        }
    }

    /**
     * Sends the gift chosen in the gift window with the count typed into etInputNumber, for the
     * flow recorded by onGiftClick. onViewClicked has already rejected empty and all-zero input,
     * and the length filter caps the text at five characters, so a numeric entry is at most 99999.
     */
    private void sendGift() {
        final int count = Integer.parseInt(etInputNumber.getText().toString().trim());
        String userId = currentFlow.getUgcUser().getId();
        String ugcId = currentFlow.getId();
        String id = gift.getId();
        SendGift sendGift = new SendGift();
        sendGift.setGift(new MyGift(gift.getUrl(), gift.getPrice(), count, gift.getName()));
        // Null ids are sent as empty strings.
        sendGift.setId(id == null ? "" : id);
        sendGift.setUgcId(ugcId == null ? "" : ugcId);
        sendGift.setUserId(userId == null ? "" : userId);
        String payType = gift.getPayType();
        // payType decides which total is filled: "point" sets pointOfGift and "mengbi" sets
        // valueOfGift, each price times count, so price 10 and count 3 give 30; any other payType
        // sets neither.
        if (payType.equals("point")) {
            sendGift.setPointOfGift(gift.getPrice() * count);
        } else if (payType.equals("mengbi")) {
            sendGift.setValueOfGift(gift.getPrice() * count);
        }
        LeanCloudApi.giftInRecommendation(sendGift, new LeanCloudApi.OnGiveGiftListener() {
            @Override
            public void onSuccess(boolean success) {
                KeyboardUtil.hideKeyboard(etInputNumber);
                // Both callbacks hide the input bar, empty the field and unlock the confirm
                // button, so the next custom gift starts from an empty field.
                rlRewardCountLayout.setVisibility(View.GONE);
                if (success) {
                    // Adds the same total that was sent to the item at flowPosition, the position
                    // recorded when the gift window was opened.
                    likeFlowAdapter.addGiftValue(flowPosition, gift.getPrice() * count);
                    ToastUtil.show("赠送成功");
                } else {
                    ToastUtil.show("赠送失败");
                }
                // 清空相关赠送状态
                etInputNumber.setText("");
                btnConfirm.setClickable(true);
            }

            @Override
            public void onError(AVException e) {
                KeyboardUtil.hideKeyboard(etInputNumber);
                rlRewardCountLayout.setVisibility(View.GONE);
                // 如果失败，清空相关赠送状态
                etInputNumber.setText("");
                btnConfirm.setClickable(true);
                // Code 444 opens the recharge dialog, 580 opens the task screen, 600 shows the
                // server's message and any other code shows a generic failure.
                if (e.getCode() == 444) {   // 孟币点不足
                    showRechargeDialog();
                } else if (e.getCode() == 580) {
                    MyTaskActivity.start(getActivity());
                } else if (e.getCode() == 600) {
                    ToastUtil.show(e.getMessage());
                } else {
                    ToastUtil.show("赠送失败");
                }
            }
        });
    }

    // 显示充值对话框
    @SuppressLint("InflateParams")
    private void showRechargeDialog() {
        // Reached from both gift paths after their gift popup or input bar has closed.
        View rechargeView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_recharge_layout, null);
        Button btnCancel = rechargeView.findViewById(R.id.btn_cancel);
        Button btnRecharge = rechargeView.findViewById(R.id.btn_recharge);

        // 设置popupWindow相关属性
        final PopupWindow popupWindow = new PopupWindow(rechargeView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Outside touches do not close it; the cancel and recharge buttons both dismiss it.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(rlRewardCountLayout, Gravity.CENTER, 0, -50);

        final Window window = Objects.requireNonNull(getActivity()).getWindow();
        final WindowManager.LayoutParams params = window.getAttributes();
        // Alpha is set to 1.0 both on show and on dismiss, so the screen behind this dialog stays
        // undimmed.
        params.alpha = 1.0f;
        window.setAttributes(params);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        btnRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing first restores the window before the recharge screen starts.
                popupWindow.dismiss();
                RechargeCenterActivity.start(getActivity());
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params.alpha = 1.0f;
                window.setAttributes(params);
            }
        });
    }

    @Override
    public void onAvatarClick(UgcUser ugcUser) {
        // Shop accounts open the shop page and all others the user page, both keyed by the user
        // id.
        if (ugcUser.isShop()) {
            ShopCenterActivity.start(getActivity(), ugcUser.getId());
        } else {
            NewUserCenterActivity.start(getActivity(), ugcUser.getId());
        }
    }

    @Override
    public void onNicknameClick(UgcUser ugcUser) {
        // Same routing as onAvatarClick.
        if (ugcUser.isShop()) {
            ShopCenterActivity.start(getActivity(), ugcUser.getId());
        } else {
            NewUserCenterActivity.start(getActivity(), ugcUser.getId());
        }
    }

    @Override
    public void onFollowClick(final TextView followText, final int position, boolean followState) {
        // The clickable flag works as an in-flight lock. The login, cancel, negative, success and
        // error paths restore it.
        if (followText.isClickable()) {
            followText.setClickable(false);
            if (AVUser.getCurrentUser() == null) {  // 前往登录
                followText.setClickable(true);
                // The login screen is given the action "receiver_like_fragment", which this
                // fragment's receiver listens for and answers with a page-0 reload.
                LoginNewActivity.startWithReceiver(getActivity(), "receiver_like_fragment", "type_of_like_fragment");
            } else {
                // position indexes likeFlows, so it must still match the list the adapter showed
                // when the tap happened.
                final String targetUserId = likeFlows.get(position).getUgcUser().getId();
                // Unfollowing first asks for confirmation in a dialog and sends -1; following
                // sends 1 at once with no dialog.
                if (followState) {  // 取消关注
                    FollowDialog.Builder builder = new FollowDialog.Builder(getActivity());
                    // Back closes the dialog but touches outside it do not; both the negative
                    // button and cancel unlock followText.
                    builder.setCancelable(true);
                    builder.setCanceledOnTouchOutside(false);
                    // 取消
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

                    builder.setMessage(getResources().getString(R.string.whether_to_cancel_concern));
                    // 设置确定按钮
                    builder.setPositiveButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, int which) {
                            // 取消关注用户
                            LeanCloudApi.followUser(targetUserId, -1, new LeanCloudApi.OnFollowUserListener() {
                                @Override
                                public void onSuccess(boolean success) {
                                    dialog.dismiss();
                                    followText.setClickable(true);
                                    if (success) {
                                        // The button is restyled to the follow state and the
                                        // adapter records the change, so a rebound row shows the
                                        // same state.
                                        followText.setBackground(Objects.requireNonNull(getActivity()).getDrawable(R.drawable.btn_playing_bg));
                                        followText.setText(getActivity().getResources().getString(R.string.follow_tag));
                                        followText.setTextColor(getActivity().getResources().getColor(R.color.blue_700));
                                        likeFlowAdapter.setFollowedState(position, false);
                                    }
                                }

                                @Override
                                public void onError(AVException e) {
                                    dialog.dismiss();
                                    followText.setClickable(true);
                                    if (e.getCode() == 600) {
                                        ToastUtil.show(e.getMessage());
                                    } else {
                                        ToastUtil.show("取消关注失败");
                                    }
                                }
                            });
                        }
                    });
                    builder.create().show();
                } else {
                    LeanCloudApi.followUser(targetUserId, 1, new LeanCloudApi.OnFollowUserListener() {
                        @Override
                        public void onSuccess(boolean success) {
                            followText.setClickable(true);
                            if (success) {
                                // The button is restyled to the followed state and the adapter
                                // records it, mirroring the unfollow branch.
                                followText.setBackground(Objects.requireNonNull(getActivity()).getDrawable(R.drawable.btn_stop_bg));
                                followText.setText(getActivity().getResources().getString(R.string.followed_tag));
                                followText.setTextColor(getActivity().getResources().getColor(R.color.grey_600));
                                likeFlowAdapter.setFollowedState(position, true);
                            }
                        }

                        @Override
                        public void onError(AVException e) {
                            followText.setClickable(true);
                            if (e.getCode() == 600) {
                                ToastUtil.show(e.getMessage());
                            } else {
                                ToastUtil.show("关注失败");
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onMoreClick(final LinearLayout moreButton, final int position, final LikeFlow flow) {
        if (moreButton.isClickable()) {
            moreButton.setClickable(false);
            if (AVUser.getCurrentUser() == null) {
                moreButton.setClickable(true);
                LoginNewActivity.startWithReceiver(getActivity(), "receiver_like_fragment", "type_of_like_fragment");
            } else {
                // 显示更多操作菜单，包括举报和邀请代言人
                final MoreOperationWindow moreOperationWindow = new MoreOperationWindow(getActivity());
                // 显示窗口
                moreOperationWindow.showAtLocation(rvLike, Gravity.BOTTOM, 0, 0);
                // 设置背景透明度
                final Window window = Objects.requireNonNull(getActivity()).getWindow();
                final WindowManager.LayoutParams params = window.getAttributes();
                // Dims the activity window to 0.4 while the menu is open; the dismiss listener
                // restores 1.0 and unlocks moreButton.
                params.alpha = 0.4f;
                window.setAttributes(params);
                moreOperationWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        params.alpha = 1.0f;
                        window.setAttributes(params);
                        moreButton.setClickable(true);
                    }
                });
                moreOperationWindow.setOnItemClickListener(new MoreOperationWindow.OnItemClickListener() {
                    @Override
                    public void onReportClick(LinearLayout reportLayout) {
                        // dismiss runs the dismiss listener above, restoring alpha and unlocking
                        // moreButton, before the report window opens with its own dimming.
                        moreOperationWindow.dismiss();
                        moreButton.setClickable(true);
                        showReportWindow(flow);
                    }

                    @Override
                    public void onInviteClick(LinearLayout buttonLayout) {
                        moreOperationWindow.dismiss();
                        // Here the tapped menu row is unlocked, and moreButton is unlocked through
                        // the dismiss listener.
                        buttonLayout.setClickable(true);
                        showInviteSpokesmanDialog(flow);
                    }
                });
            }
        }
    }

    // 举报动态
    @SuppressLint("InflateParams")
    private void showReportWindow(final LikeFlow flow) {
        View reportView = LayoutInflater.from(getActivity()).inflate(R.layout.window_report_layout, null);
        LinearLayout reportLayout = reportView.findViewById(R.id.ll_report_layout);   // 举报布局
        ImageView ivClose = reportView.findViewById(R.id.iv_close);
        RecyclerView reasonRv = reportView.findViewById(R.id.rv_report_reason);
        final Button confirmBtn = reportView.findViewById(R.id.btn_report_confirm);

        reportLayout.setBackgroundColor(Objects.requireNonNull(getActivity()).getResources().getColor(R.color.grey_400));
        // A full-width popup anchored at the bottom; outside touches dismiss it and its dismiss
        // listener restores the window alpha.
        final PopupWindow popupWindow = new PopupWindow(reportView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.bottomUpToBottomDownAnim);
        popupWindow.showAtLocation(rvLike, Gravity.BOTTOM, 0, 0);

        // 让popupWindow背后的内容变暗
        final Window window = Objects.requireNonNull(getActivity()).getWindow();
        final WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = 0.4f;
        window.setAttributes(params);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params.alpha = 1.0f;
                window.setAttributes(params);
            }
        });

        // Reasons come from the array shared with SquareFragment and sit in a 4-column grid:
        // positions 0 to 3 fill the first row, 4 to 7 the second, and position 8 spans two columns
        // of the third.
        final ReportMomentReasonAdapter reportReasonAdapter = new ReportMomentReasonAdapter(getActivity(), Arrays.asList(SquareFragment.reportReasons));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 第9个选项占两列，其余选项占一列
                return position == 8 ? 2 : 1;
            }
        });
        reasonRv.setLayoutManager(gridLayoutManager);
        reasonRv.setAdapter(reportReasonAdapter);
        // Cleared each time the window opens, since the field is shared by all report windows and
        // a previous choice would otherwise be sent.
        reportReason = null;
        reportReasonAdapter.setOnItemClickListener(new ReportMomentReasonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String reason, boolean selectState) {
                // Selecting a reason stores it and restyles the confirm button; deselecting clears
                // it and restores the other style.
                if (selectState) {
                    confirmBtn.setBackground(getActivity().getResources().getDrawable(R.drawable.btn_ui_choice_bg));
                    confirmBtn.setTextColor(getActivity().getResources().getColor(R.color.ui_choice));
                    reportReason = reason;
                } else {
                    confirmBtn.setBackground(getActivity().getResources().getDrawable(R.drawable.btn_top_news_bg));
                    confirmBtn.setTextColor(getActivity().getResources().getColor(R.color.red));
                    reportReason = null;
                }
            }
        });

        // 点击举报确认
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a reason only a toast shows; with one, confirm is locked until the
                // request answers.
                if (reportReason != null) {
                    confirmBtn.setClickable(false);
                    LeanCloudApi.reportUgc(flow.getUgcUser().getId(), flow.getId(), null, reportReason, new LeanCloudApi.OnReportUgcListener() {
                        @Override
                        public void onSuccess(Boolean success) {
                            confirmBtn.setClickable(true);
                            // Only a successful report closes the window; a failure keeps it open
                            // with the same reason for another try.
                            if (success) {
                                ToastUtil.show("举报成功");
                                popupWindow.dismiss();
                            }
                        }

                        @Override
                        public void onError(AVException e) {
                            confirmBtn.setClickable(true);
                            // Codes 488 and 600 show the server's message; other codes show a
                            // generic failure.
                            if (e.getCode() == 488 || e.getCode() == 600) {
                                ToastUtil.show(e.getMessage());
                            } else {
                                ToastUtil.show("举报失败");
                            }
                        }
                    });
                } else {
                    ToastUtil.show("请选择举报理由");
                }
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
    }

    /* 显示赠送礼物窗口 */
    @Override
    @SuppressLint("InflateParams")
    public void onGiftClick(final ImageView giftButton, final int position, final LikeFlow flow) {
        if (giftButton.isClickable()) {
            giftButton.setClickable(false);
            // Stored before the login check so the custom-count path, which reaches sendGift after
            // this window is closed, still knows the flow and its position.
            currentFlow = flow;
            flowPosition = position;
            if (AVUser.getCurrentUser() == null) {  // 未登录，需要前往登录
                giftButton.setClickable(true);
                LoginNewActivity.startWithReceiver(getActivity(), "receiver_following_fragment", "type_of_follow_fragment");
            } else {
                View giftView = LayoutInflater.from(getActivity()).inflate(R.layout.window_reward_gift_layout, null);
                // 充值
                TextView tvRecharge = giftView.findViewById(R.id.tv_recharge_account);
                // 赠送礼物Recycler
                RecyclerView giftRv = giftView.findViewById(R.id.rv_reward_gift);

                // 可用孟币点，孟币
                final TextView tvPoint = giftView.findViewById(R.id.tv_point);
                final TextView tvMengbi = giftView.findViewById(R.id.tv_mengbi);

                // 赠送礼物选择数量1,20,66,99，自定义
                final TextView tvCustom = giftView.findViewById(R.id.tv_custom);
                final TextView tvGiftCount1 = giftView.findViewById(R.id.tv_reward_gift_count_1);
                final TextView tvGiftCount20 = giftView.findViewById(R.id.tv_reward_gift_count_20);
                final TextView tvGiftCount66 = giftView.findViewById(R.id.tv_reward_gift_count_66);
                final TextView tvGiftCount99 = giftView.findViewById(R.id.tv_reward_gift_count_99);
                final Button btnReward = giftView.findViewById(R.id.btn_reward);

                // userAccount is the cached value, a fresh UserAccount until a gift-list fetch has
                // replaced it; the fetch at the end of this method updates these two views.
                tvPoint.setText(String.valueOf(userAccount.getPoint()));
                tvMengbi.setText(ValueFormatUtil.formatCountDouble(userAccount.getMengbi()));
                // The "1" option is highlighted to match giftCount, which the dismiss listener
                // resets to 1.
                tvGiftCount1.setBackground(Objects.requireNonNull(getActivity()).getResources().getDrawable(R.drawable.btn_choice_bg));

                //设置popupWindow相关属性，设置点击外面消失(默认不会dismiss)
                final PopupWindow popupWindow = new PopupWindow(giftView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
                popupWindow.setAnimationStyle(R.style.rewardGiftWindowAnim);
                // Anchored at the bottom of the window that holds giftButton, with the screen
                // dimmed to 0.4 below.
                popupWindow.showAtLocation(giftButton, Gravity.BOTTOM, 0, 0);

                // 让 popupWindow背后的内容变暗
                final Window window = Objects.requireNonNull(getActivity()).getWindow();
                final WindowManager.LayoutParams params = window.getAttributes();
                params.alpha = 0.4f;
                window.setAttributes(params);

                // Restores the window, unlocks giftButton and resets the count and gift selection.
                // The gift field keeps its value, but with rewardGiftPosition at -1 both gift
                // checks below reject until a new gift is picked.
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        params.alpha = 1.0f;
                        window.setAttributes(params);
                        giftButton.setClickable(true);
                        giftCount = 1;
                        if (rewardGiftAdapter != null) {
                            rewardGiftAdapter.selectPosition(-1);
                            rewardGiftPosition = -1;
                        }
                    }
                });

                // Each of the four preset options sets giftCount and highlights only itself,
                // clearing the other three and the custom option.
                tvGiftCount1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        giftCount = 1;
                        tvGiftCount1.setBackground(Objects.requireNonNull(getActivity()).
                                getResources().getDrawable(R.drawable.btn_choice_bg));
                        tvGiftCount20.setBackground(null);
                        tvGiftCount66.setBackground(null);
                        tvGiftCount99.setBackground(null);
                        tvCustom.setBackground(null);
                    }
                });
                tvGiftCount20.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        giftCount = 20;
                        tvGiftCount1.setBackground(null);
                        tvGiftCount20.setBackground(Objects.requireNonNull(getActivity()).
                                getResources().getDrawable(R.drawable.btn_choice_bg));
                        tvGiftCount66.setBackground(null);
                        tvGiftCount99.setBackground(null);
                        tvCustom.setBackground(null);
                    }
                });
                tvGiftCount66.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        giftCount = 66;
                        tvGiftCount1.setBackground(null);
                        tvGiftCount20.setBackground(null);
                        tvGiftCount66.setBackground(Objects.requireNonNull(getActivity()).
                                getResources().getDrawable(R.drawable.btn_choice_bg));
                        tvGiftCount99.setBackground(null);
                        tvCustom.setBackground(null);
                    }
                });
                tvGiftCount99.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        giftCount = 99;
                        tvGiftCount1.setBackground(null);
                        tvGiftCount20.setBackground(null);
                        tvGiftCount66.setBackground(null);
                        tvGiftCount99.setBackground(Objects.requireNonNull(getActivity()).
                                getResources().getDrawable(R.drawable.btn_choice_bg));
                        tvCustom.setBackground(null);
                    }
                });

                // 自定义赠送礼物数量 - 显示软键盘输入
                tvCustom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 显示弹出数字键盘
                        if (rewardGiftPosition == -1 || gift == null) {
                            ToastUtil.show("请先选择赠送礼物！");
                        } else {
                            popupWindow.dismiss();
                            rlRewardCountLayout.setVisibility(View.VISIBLE);
                            etInputNumber.setFocusable(true);
                            etInputNumber.setFocusableInTouchMode(true);
                            etInputNumber.requestFocus();
                            InputMethodManager imm = (InputMethodManager) etInputNumber.getContext().
                                    getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (imm != null) {
                                // SHOW_FORCED opens the soft keyboard for etInputNumber, which was
                                // just made focusable and given focus.
                                imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
                            }
                        }
                    }
                });

                // The adapter wraps giftList, which is emptied and refilled by the fetch below, so
                // a reopened window first shows the previous list.
                rewardGiftAdapter = new RewardGiftAdapter(getActivity(), giftList);
                giftRv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                giftRv.setAdapter(rewardGiftAdapter);
                rewardGiftAdapter.setOnItemSelectedListener(new RewardGiftAdapter.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int position, Gift gift) {
                        // These two fields are what the custom option and the reward button check
                        // before sending.
                        rewardGiftPosition = position;
                        LikeFragment.this.gift = gift;
                    }
                });

                // 礼物充值
                tvRecharge.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                        RechargeCenterActivity.start(getActivity());
                    }
                });

                // 点击赠送礼物
                if (btnReward.isClickable()) {
                    btnReward.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            btnReward.setClickable(false);
                            String userId = flow.getUgcUser().getId();
                            String ugcId = flow.getId();
                            // The button is locked at the start of the tap and unlocked on the
                            // no-gift branch or in either callback.
                            if (rewardGiftPosition == -1 || gift == null) {  // 没有选中礼物
                                ToastUtil.show("请选择赠送礼物！");
                                btnReward.setClickable(true);
                            } else {
                                String id = gift.getId();
                                SendGift sendGift = new SendGift();
                                sendGift.setGift(new MyGift(gift.getUrl(), gift.getPrice(), giftCount, gift.getName()));
                                sendGift.setId(id == null ? "" : id);
                                sendGift.setUgcId(ugcId == null ? "" : ugcId);
                                sendGift.setUserId(userId == null ? "" : userId);
                                String payType = gift.getPayType();
                                // Same payType rule as sendGift, with giftCount in place of a
                                // typed count: price 5 and giftCount 20 give 100.
                                if (payType.equals("point")) {
                                    sendGift.setPointOfGift(gift.getPrice() * giftCount);
                                } else if (payType.equals("mengbi")) {
                                    sendGift.setValueOfGift(gift.getPrice() * giftCount);
                                }
                                LeanCloudApi.giftInRecommendation(sendGift, new LeanCloudApi.OnGiveGiftListener() {
                                    @Override
                                    public void onSuccess(boolean success) {
                                        KeyboardUtil.hideKeyboard(btnReward);
                                        btnReward.setClickable(true);
                                        if (success) {
                                            // addGiftValue must run before dismiss, because the
                                            // dismiss listener resets giftCount to 1; with price 5
                                            // and giftCount 20 it adds 100, and dismissing first
                                            // would add 5.
                                            likeFlowAdapter.addGiftValue(position, gift.getPrice() * giftCount);
                                            popupWindow.dismiss();
                                            ToastUtil.show("赠送成功");
                                        } else {
                                            ToastUtil.show("赠送失败");
                                        }
                                    }

                                    @Override
                                    public void onError(AVException e) {
                                        KeyboardUtil.hideKeyboard(btnReward);
                                        btnReward.setClickable(true);
                                        // On error the window is closed before the code is acted
                                        // on, so the recharge dialog or task screen opens over the
                                        // restored window.
                                        popupWindow.dismiss();
                                        if (e.getCode() == 444) {   // 孟币点不足
                                            showRechargeDialog();
                                        } else if (e.getCode() == 580) {
                                            MyTaskActivity.start(getActivity());
                                        } else if (e.getCode() == 600) {
                                            ToastUtil.show(e.getMessage());
                                        } else {
                                            ToastUtil.show("赠送失败");
                                        }
                                    }
                                });
                            }
                        }
                    });
                }
                // 启动获取礼物列表
                LeanCloudApi.getRewardGiftListData(new LeanCloudApi.OnGetRewardGiftListListener() {
                    @Override
                    public void onSuccess(Reward reward) {
                        giftList.clear();
                        giftList.addAll(reward.getGiftList());
                        userAccount = reward.getUserAccount();
                        tvPoint.setText(String.valueOf(userAccount.getPoint()));
                        tvMengbi.setText(ValueFormatUtil.formatCountDouble(userAccount.getMengbi()));
                        rewardGiftAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(AVException e) {
                        if (e.getCode() == 600) {
                            ToastUtil.show(e.getMessage());
                        } else {
                            ToastUtil.show("获取礼物列表数据失败");
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onCommentClick(int position, LikeFlow flow) {
        // Opens the moment detail for this flow's id with the flag set to true.
        MomentDetailActivity.start(getActivity(), flow.getId(), true);
    }

    @Override
    public void onLikeClick(final ImageView likeButton, final TextView tvLikeCount, final int position, final int likeCount, boolean isLiked) {
        if (likeButton.isClickable()) {
            likeButton.setClickable(false);
            if (AVUser.getCurrentUser() == null) {
                likeButton.setClickable(true);
                LoginNewActivity.startWithReceiver(getActivity(), "receiver_following_fragment", "type_of_follow_fragment");
            } else {
                LikeFlow flow = likeFlows.get(position);
                final String ugcId = flow.getId();
                final String targetUserId = flow.getUgcUser().getId();
                if (isLiked) {
                    LeanCloudApi.likeUgc(ugcId, targetUserId, -1, new LeanCloudApi.OnLikeUgcListener() {
                        @Override
                        public void onSuccess(boolean isLiked) {
                            likeButton.setClickable(true);
                            // This isLiked is the callback's result, not the method parameter it
                            // hides; a false result changes nothing except unlocking the button.
                            if (isLiked) {
                                likeButton.setBackground(Objects.requireNonNull(getActivity()).
                                        getResources().getDrawable(R.mipmap.ic_ugc_like));
                                tvLikeCount.setText(ValueFormatUtil.formatCount(likeCount - 1));
                                goodView.setImage(getActivity().getResources().getDrawable(R.mipmap.ic_ugc_like));
                                goodView.show(likeButton);
                                likeFlowAdapter.setLikedState(position, false, likeCount - 1);
                            }
                        }

                        @Override
                        public void onError(AVException e) {
                            likeButton.setClickable(true);
                            // Only code 600 gets a message; other failures just unlock the button.
                            if (e.getCode() == 600) {
                                ToastUtil.show(e.getMessage());
                            }
                        }
                    });
                } else {
                    LeanCloudApi.likeUgc(ugcId, targetUserId, 1, new LeanCloudApi.OnLikeUgcListener() {
                        @Override
                        public void onSuccess(boolean isLiked) {
                            likeButton.setClickable(true);
                            if (isLiked) {
                                likeButton.setBackground(Objects.requireNonNull(getActivity()).
                                        getResources().getDrawable(R.mipmap.ic_ugc_liked));
                                tvLikeCount.setText(ValueFormatUtil.formatCount(likeCount + 1));
                                goodView.setImage(getActivity().getResources().getDrawable(R.mipmap.ic_ugc_liked));
                                goodView.show(likeButton);
                                likeFlowAdapter.setLikedState(position, true, likeCount + 1);
                            }
                        }

                        @Override
                        public void onError(AVException e) {
                            likeButton.setClickable(true);
                            if (e.getCode() == 600) {
                                ToastUtil.show(e.getMessage());
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onRepostClick(final ImageView shareButton, LikeFlow flow) {
        if (shareButton.isClickable()) {
            shareButton.setClickable(false);
            UgcUser ugcUser = flow.getUgcUser();
            final String nickname = ugcUser.getNickname();
            final String avatar = ugcUser.getAvatar();
            // The share text is the user's comment content, used both in the moment and as the
            // window's content.
            final String content = ugcUser.getCommentContent();
            // An item with no original moment is shared with its own id, user, content, mentions
            // and images; a reposted item is shared with only its original moment set.
            final Moment shareMoment = new Moment();
            Moment oldMoment = flow.getOriginalMoment();
            // 原创动态分享
            if (oldMoment == null) {
                shareMoment.setId(flow.getId());
                shareMoment.setUgcUser(flow.getUgcUser());
                shareMoment.setContent(content);
                shareMoment.setAtUgcUserList(flow.getAtUgcUserList());
                shareMoment.setImageUrlList(flow.getImageUrlList());
            } else {  // 转发动态分享
                shareMoment.setOriginalMoment(oldMoment);
            }
            // The share link is built by appending the flow id to a fixed address.
            final String url = "https://moments.example/Admin/Share/Ugc/" + flow.getId();
            // 社交分享
            final ShareMomentPopupWindow shareWindow = new ShareMomentPopupWindow(getActivity(), content, nickname, avatar, url, shareMoment);
            shareWindow.showAtLocation(rvLike, Gravity.BOTTOM, 0, 0);

            // 让popupWindow背后的内容变暗
            WindowManager.LayoutParams params = Objects.requireNonNull(getActivity()).getWindow().getAttributes();
            // Dims the window to 0.4; the dismiss listener restores 1.0 and unlocks shareButton.
            params.alpha = 0.4f;
            getActivity().getWindow().setAttributes(params);
            shareWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
                    params.alpha = 1.0f;
                    getActivity().getWindow().setAttributes(params);
                    shareButton.setClickable(true);
                }
            });
        }
    }

    @Override
    public void onProductClick(Product product) {
        SpuDetail spuDetail = product.getSpuDetail();
        List<Sku> skuList = product.getSkuList();
        // For each property, the first option becomes the preselected style, so a product with two
        // properties adds two SkuStyle entries; each property must have at least one option.
        for (int i = 0; i < product.getSpuDetail().getPropertyOption().size(); i++) {
            String propertyId = product.getSpuDetail().getPropertyOption().get(i).getPropertyId();
            String optionId = product.getSpuDetail().getPropertyOption().get(i).getPropertyOption().
                    get(0).getOptionId();
            skuStyles.add(new SkuStyle(propertyId, optionId));
        }
        // The fragment is passed as the popup's dismiss callback, whose onPopWinDismiss empties
        // skuStyles so the next product does not add to this one's entries.
        MyPopupWindow popWindow = new MyPopupWindow(getActivity(), product, skuList, spuDetail, skuStyles, this);
        popWindow.showAtLocation(rvLike, Gravity.BOTTOM, 0, 0);
        // 蒙版
        final Window window = Objects.requireNonNull(getActivity()).getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = 0.4f;
        window.setAttributes(params);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Reads the attributes again at dismiss time before restoring alpha to 1.0.
                WindowManager.LayoutParams params = window.getAttributes();
                params.alpha = 1.0f;
                window.setAttributes(params);
            }
        });
    }

    @Override
    public void onPopWinDismiss(List<SkuStyle> skuStyles, String skuId, Sku sku) {
        // The arguments go unused; only the shared list is emptied.
        this.skuStyles.clear();
    }

    private void showInviteSpokesmanDialog(final LikeFlow flow) {
        // 显示邀请对话框
        InviteSpokesmanDialog.Builder builder = new InviteSpokesmanDialog.Builder(getActivity());
        final InviteSpokesmanDialog dialog = builder.create();
        // The dialog is shown before its click listener is set, and it stays open on any
        // validation or connection failure so the user can correct the input.
        dialog.show();
        builder.setOnDialogClickListener(new InviteSpokesmanDialog.Builder.OnDialogClickListener() {
            @Override
            public void onConfirm(String reason, String day) {
                // The day is checked before the reason, so with both empty only the day prompt
                // shows.
                if (TextUtils.isEmpty(day)) {
                    ToastUtil.show("请选择邀请担任代言人时间");
                } else if (TextUtils.isEmpty(reason)) {
                    ToastUtil.show("请输入邀请理由");
                } else {
                    if (NetworkUtil.isNetworkConnected(Objects.requireNonNull(getActivity()))) {
                        // TimeUtil.getDayCount turns the chosen day text into the count sent with
                        // the invitation.
                        int time = TimeUtil.getDayCount(day);
                        LeanCloudApi.inviteUserToBeSpokesman(flow.getUgcUser().getId(), time, reason, new LeanCloudApi.OnInviteUserTobeSpokesmanListener() {
                            @Override
                            public void onSuccess() {
                                dialog.dismiss();
                                ToastUtil.show("已发出邀请，等待对方同意");
                            }

                            @Override
                            public void onError(AVException e) {
                                dialog.dismiss();
                                // Code 499 shows the server's message; other codes show a generic
                                // failure, and both close the dialog.
                                if (e.getCode() == 499) {
                                    ToastUtil.show(e.getMessage());
                                } else {
                                    ToastUtil.show("发出邀请失败");
                                }
                            }
                        });
                    } else {
                        ToastUtil.show("请检查网络连接");
                    }
                }
            }
        });
    }

    /**
     * Paired with onPause(). Both report under pageName, which is the simple class name,
     * "LikeFragment" here.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 页面开始
        MobclickAgent.onPageStart(pageName);   //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        // 页面结束
        MobclickAgent.onPageEnd(pageName);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, which is what the null checks in onSuccess, onError and the
        // refresh fallbacks test.
        ButterKnife.reset(this);
        // Pairs with registerLikeReceiver in onCreateView, so each new view registers once and
        // each destroyed view unregisters once on the same activity.
        Objects.requireNonNull(getActivity()).unregisterReceiver(likeReceiver);
    }
}
