/*
 * Shows a pull-to-refresh list of moments from followed users and handles the row actions the list
 * adapter reports: follow, like, share, report, repost and reward. onCreateView binds the views,
 * registers a broadcast receiver and, when online, loads page 0. The fragment is itself the
 * listener for first-page fetches, while each later page uses its own listener that appends rows.
 * Paging state is held in page, flowList and loading, and a reward choice travels from the gift
 * popup to the send calls through selectedFlow, rewardPosition, selectedGift, selectedGiftIndex
 * and selectedGiftCount. Most tap handlers disable their view until the server answers, and they
 * send signed-out users to login, passing the action that refreshReceiver reloads on.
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
import com.garvomex.mengqu.activity.login.LoginNewActivity;
import com.garvomex.mengqu.activity.my.MyTaskActivity;
import com.garvomex.mengqu.activity.my.NewUserCenterActivity;
import com.garvomex.mengqu.activity.shopcenter.ShopCenterActivity;
import com.garvomex.mengqu.activity.social.moment.MomentDetailActivity;
import com.garvomex.mengqu.activity.social.moment.NewMomentMyActivity;
import com.garvomex.mengqu.activity.social.moment.RechargeCenterActivity;
import com.garvomex.mengqu.activity.social.moment.RepostMomentActivity;
import com.garvomex.mengqu.adapter.social.moment.FollowFlowAdapter;
import com.garvomex.mengqu.adapter.social.moment.ReportMomentReasonAdapter;
import com.garvomex.mengqu.adapter.social.moment.RewardGiftAdapter;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.social.FollowData;
import com.garvomex.mengqu.model.social.FollowFlow;
import com.garvomex.mengqu.model.social.Gift;
import com.garvomex.mengqu.model.social.Moment;
import com.garvomex.mengqu.model.social.MyGift;
import com.garvomex.mengqu.model.social.Reward;
import com.garvomex.mengqu.model.social.SendGift;
import com.garvomex.mengqu.model.social.UgcUser;
import com.garvomex.mengqu.model.user.UserAccount;
import com.garvomex.mengqu.utils.KeyboardUtil;
import com.garvomex.mengqu.utils.NetworkUtil;
import com.garvomex.mengqu.utils.ToastUtil;
import com.garvomex.mengqu.utils.ValueFormatUtil;
import com.garvomex.mengqu.view.FollowDialog;
import com.garvomex.mengqu.view.layoutmanager.WrapContentLinearLayoutManager;
import com.garvomex.mengqu.view.popupwindow.MySharePopupWindow;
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
 * Implements FollowFlowAdapter's callbacks, so each row action arrives here with the row's views
 * and position. It also implements OnGetFollowingDataListener, which receives first-page results.
 */
public class FollowingFragment extends Fragment implements FollowFlowAdapter.OnItemClickListener,
        LeanCloudApi.OnGetFollowingDataListener {
    /**
     * Key for the page-view events sent in onResume and onPause.
     */
    private final String pageName = getClass().getSimpleName();
    /**
     * The twelve view fields below are assigned by the injector in onCreateView and nulled in
     * onDestroyView. For that reason, asynchronous callbacks that can outlive the view check
     * refreshLayout for null first.
     */
    RecyclerView recyclerView;
    ClassicsHeader headerLayout;
    ClassicsFooter footerLayout;
    SmartRefreshLayout refreshLayout;
    EditText inputNumber;
    Button confirmButton;
    RelativeLayout rewardCountLayout;
    TextView reloadText;
    LinearLayout noNetworkLayout;
    TextView retryText;
    LinearLayout errorLayout;
    FloatingActionButton newMomentButton;
    /**
     * Animation shown over the like icon after a like or unlike succeeds.
     */
    private GoodView goodView;
    /**
     * Index of the most recently requested page. It is 0 after loadFirstPage, is incremented
     * before each next-page request, and is decremented back if that request fails.
     */
    private int page = 0;
    /**
     * Backing list shared with followAdapter. Every change to it is followed by a notify call, and
     * adapter positions index straight into it.
     */
    private List<FollowFlow> flowList = new ArrayList<>();
    private FollowFlowAdapter followAdapter;
    /**
     * True while a refresh or load-more is in flight. While it is set, the list's touch listener
     * consumes every touch, so the list can't be scrolled or tapped.
     */
    private boolean loading;
    /**
     * Shared with each RewardGiftAdapter and refilled from the server every time the reward popup
     * opens.
     */
    private List<Gift> giftList = new ArrayList<>();
    private RewardGiftAdapter rewardAdapter;
    /**
     * Starts empty so the reward popup can show balances before the gift-list request returns. It
     * is replaced by the account in that response.
     */
    private UserAccount userAccount = new UserAccount();
    /**
     * -1 means no gift is chosen. The value is set by the reward adapter's selection callback,
     * starts at 0, and is reset to -1 whenever the reward popup closes.
     */
    private int selectedGiftIndex;
    private Gift selectedGift;
    /**
     * Quantity chosen with the preset buttons (1, 20, 66 or 99). It goes back to 1 each time the
     * reward popup closes.
     */
    private int selectedGiftCount = 1;
    /**
     * The row a reward targets, saved when the reward icon is tapped so that sendGift can still
     * use it after the popup has closed for custom-quantity input.
     */
    private FollowFlow selectedFlow;
    /**
     * Adapter position of selectedFlow, used by sendGift to add the gift value to the right row.
     */
    private int rewardPosition;
    /**
     * Null means no report reason is chosen, and the report button then refuses to send. It is a
     * fragment field, reset each time a report popup opens.
     */
    private String selectedReason;
    /**
     * Reloads from page 0 on any of the three actions it is registered for: this fragment's own
     * return-from-login action, login success, and a new moment being posted.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            assert action != null;
            if (action.equals("receiver_following_fragment") ||
                    action.equals("login_succeed") ||
                    action.equals("receiver_of_new_moment_success")){
                loadFirstPage();
            }

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding has to come before the calls below, because the receiver's reload, the list
        // setup and the network check all touch injected views.
        View view = inflater.inflate(R.layout.following_fragment, container, false);
        ButterKnife.inject(this, view);
        // The matching unregisterReceiver is in onDestroyView().
        registerNewMomentReceiver();
        initRecyclerView();
        // Picks between starting the first load and showing the no-network layout.
        refreshNetworkState();
        return view;
    }

    @SuppressLint("InflateParams")
    private void initRecyclerView() {
        // The input setup also puts a touch listener on recyclerView, which the injector has
        // already bound at this point.
        initInputField();
        goodView = new GoodView(getActivity());
        // The adapter is given flowList itself, so the load methods change the list in place and
        // then notify.
        followAdapter = new FollowFlowAdapter(getActivity(), flowList);
        followAdapter.setOnItemClickListener(this);
        // Declares that the RecyclerView's own size doesn't depend on its items, which lets it
        // skip a full relayout when items change.
        recyclerView.setHasFixedSize(true);
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(followAdapter);
        // Both handlers request data only when online, but both always schedule a 3-second
        // fallback that clears loading and ends the indicator as failed, so the spinner does not
        // stay up if no answer arrives by then.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                // 加载更多
                if (NetworkUtil.isNetworkConnected(Objects.requireNonNull(getActivity()))) {
                    loading = true;
                    loadNextPage();
                } else {
                    ToastUtil.show("网络连接异常");
                }
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The view may be destroyed within the 3 seconds, and ButterKnife.reset
                        // sets refreshLayout to null.
                        if (refreshLayout != null) {
                            loading = false;
                            refreshLayout.getLayout().finishLoadMore(false);
                        }
                    }
                }, 3000);
            }

            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // 刷新首页
                if (NetworkUtil.isNetworkConnected(Objects.requireNonNull(getActivity()))) {
                    // Turns load-more back on, since an empty next page switches it off in
                    // loadNextPage.
                    refreshLayout.getLayout().setNoMoreData(false);//将不能加载更多一页还原回来
                    loading = true;
                    loadFirstPage();
                } else {
                    ToastUtil.show("网络连接异常");
                }
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (refreshLayout != null) {
                            loading = false;
                            refreshLayout.getLayout().finishRefresh(false);
                        }
                    }
                }, 3000);
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initInputField() {
        // Keeps the keyboard up whenever the count field gains focus, including the requestFocus
        // call from the custom-quantity option.
        inputNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    KeyboardUtil.showKeyboard(inputNumber);
                }
            }
        });

        inputNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // event is null when the action comes from the soft keyboard's action button
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    // Consuming a hardware Enter key keeps it from adding a newline or moving
                    // focus. Soft-keyboard actions arrive with a null event and fall through to
                    // the default handling.
                    return true;
                }
                return false;
            }
        });

        // The first filter only warns, because returning null accepts the edit unchanged. The
        // LengthFilter after it is what actually cuts input at five characters.
        inputNumber.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // For example, typing a sixth digit after "12345" gives 1 + 5 = 6, which is more
                // than 5, so the toast shows and LengthFilter then drops the digit.
                if (source.length() + dest.length() > 5) {
                    ToastUtil.show("赠送礼物数量一次不能超过5位数");
                }
                return null;
            }
        }, new InputFilter.LengthFilter(5)});

        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Returning true consumes the touch, so while loading is set the list ignores
                // scrolling and taps.
                return loading;
            }
        });

    }

    /**
     * Also runs from the reload and retry texts. The list stays hidden here and only onSuccess
     * shows it. With no network, only the no-network layout is visible and nothing is requested.
     */
    private void refreshNetworkState() {
        if (NetworkUtil.isNetworkConnected(Objects.requireNonNull(getActivity()))) {
            refreshLayout.setVisibility(View.GONE);
            noNetworkLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
            loadFirstPage();
        } else {
            refreshLayout.setVisibility(View.GONE);
            noNetworkLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
        }
    }

    private void loadFirstPage() {
        // Resets to page 0 and empties the list before the request, so onSuccess can simply append
        // the fresh rows.
        page = 0;
        flowList.clear();
        // Notifying right after clearing stops the adapter from binding rows that are no longer in
        // the list while the request is pending.
        followAdapter.notifyDataSetChanged();
        LeanCloudApi.getFollowingData(page, this);
    }

    private void loadNextPage() {
        // ++page advances before the call. On error, page-- restores it, so the next load-more
        // asks for the same page again.
        LeanCloudApi.getFollowingData(++page, new LeanCloudApi.OnGetFollowingDataListener() {
            @Override
            public void onSuccess(FollowData followData) {
                loading = false;
                List<FollowFlow> followFlowList = followData.getFollowFlowList();
                // An empty page marks the end of the feed. Load-more stays off until a
                // pull-to-refresh calls setNoMoreData(false).
                if (followFlowList.size() == 0) {
                    refreshLayout.getLayout().setNoMoreData(true);
                } else {
                    refreshLayout.getLayout().finishLoadMore(true);
                    flowList.addAll(followFlowList);
                    // Notifies only the appended tail. For example, with 10 rows and 5 new ones,
                    // the start is 15 - 5 = 10 and the count is 5.
                    followAdapter.notifyItemRangeInserted(flowList.size() - followFlowList.size(), followFlowList.size());
                }
            }

            @Override
            public void onError(AVException exception) {
                loading = false;
                page--;
                refreshLayout.getLayout().finishLoadMore(false);
            }
        });
    }

    /**
     * Result of a first-page request. loadFirstPage has already emptied flowList, so the rows
     * built here make up the whole list.
     */
    @Override
    public void onSuccess(FollowData followData) {
        loading = false;
        // The view may have been destroyed before the response; the injector's reset has nulled
        // every view field by then.
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.getLayout().finishRefresh(true);
        errorLayout.setVisibility(View.GONE);
        noNetworkLayout.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
        newMomentButton.setVisibility(View.VISIBLE);
        List<FollowFlow> followFlowList = followData.getFollowFlowList();
        List<UgcUser> recommendUserList = followData.getRecommendUserList();
        boolean followOthers = followData.isFollowOthers();
        // An empty feed becomes two synthetic rows: a "header" row carrying whether the user
        // follows anyone, followed by a "user" row holding the recommended users.
        if (followFlowList.size() == 0) {
            FollowFlow headerFlow = new FollowFlow();
            headerFlow.setFollowingOthers(followOthers);
            headerFlow.setType("header");
            flowList.add(headerFlow);
            FollowFlow userFlow = new FollowFlow();
            userFlow.setRecommendUgcUser(recommendUserList);
            userFlow.setType("user");
            flowList.add(userFlow);
            followAdapter.notifyDataSetChanged();
        } else {
            flowList.addAll(followFlowList);
            FollowFlow userFlow = new FollowFlow();
            userFlow.setType("user");
            userFlow.setRecommendUgcUser(recommendUserList);
            // In a non-empty feed the recommendations row goes in at index 1, after the first
            // moment. For example, moments A, B, C become A, user, B, C, and every later moment's
            // adapter position shifts by one.
            flowList.add(1, userFlow);
            followAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A failed first page shows the error layout, whose retry text runs refreshNetworkState again.
     */
    @Override
    public void onError(AVException exception) {
        loading = false;
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.getLayout().finishRefresh(false);
        refreshLayout.setVisibility(View.GONE);
        noNetworkLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
    }

    private void registerNewMomentReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("receiver_of_new_moment_success");
        intentFilter.addAction("receiver_following_fragment");
        intentFilter.addAction("login_succeed");
        // Registered with the app's broadcast permission, so only senders that hold that
        // permission reach refreshReceiver.
        Objects.requireNonNull(getActivity()).registerReceiver(refreshReceiver, intentFilter, AppApplication.BROADCAST_PERMISSION, null);
    }

    /**
     * The case ids are the views wired to this method in the injector: newMomentButton,
     * confirmButton, reloadText and retryText.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.newMomentButton:
                // A signed-out user is sent to login together with the action refreshReceiver
                // listens for, so the feed can reload once login is done.
                if (AVUser.getCurrentUser() == null) {
                    LoginNewActivity.startWithReceiver(getActivity(),
                            "receiver_following_fragment", "type_of_follow_fragment");
                } else {
                    NewMomentMyActivity.start(getActivity());
                }
                break;
            case R.id.mBtnConfirm:
                // Disabled first so a second tap can't send twice. Each path that doesn't call
                // sendGift enables it again here, and sendGift's callbacks enable it when the call
                // ends.
                confirmButton.setClickable(false);
                String number = inputNumber.getText().toString().trim();
                if (TextUtils.isEmpty(number)) {
                    confirmButton.setClickable(true);
                    ToastUtil.show("请输入赠送数量");
                } else if (number.matches("0+")) {
                    confirmButton.setClickable(true);
                    ToastUtil.show("赠送数量不能为0");
                } else {
                    sendGift();
                }
                break;
            case R.id.mTvReload:
                refreshNetworkState();
                break;
            case R.id.mTvRetry:
                refreshNetworkState();
                break;
        }
    }

    /**
     * Sends the custom quantity typed into inputNumber, using the gift and row chosen in the
     * reward popup. It reads selectedFlow, selectedGift and rewardPosition, which onRewardClick
     * and the gift grid set before the popup closed.
     */
    private void sendGift() {
        // onViewClicked has already rejected empty and all-zero input, and the length filter
        // limits the text to five characters.
        final int count = Integer.parseInt(inputNumber.getText().toString().trim());
        final String userId = selectedFlow.getUgcUser().getId();
        final String ugcId = selectedFlow.getId();
        final String giftId = selectedGift.getId();

        SendGift sendGift = new SendGift();
        MyGift myGift = new MyGift(selectedGift.getUrl(), selectedGift.getPrice(),
                count, selectedGift.getName());
        sendGift.setGift(myGift);
        // Missing ids are sent as empty strings rather than null.
        sendGift.setId(giftId == null ? "" : giftId);
        sendGift.setUgcId(ugcId == null ? "" : ugcId);
        sendGift.setUserId(userId == null ? "" : userId);
        // The total cost is stored in the field for the gift's pay type: a price of 10 with a
        // count of 3 sets pointOfGift or valueOfGift to 30. Any other pay type sets neither field.
        String payType = selectedGift.getPayType();
        if (payType.equals("point")) {
            sendGift.setPointOfGift(selectedGift.getPrice() * count);
        } else if (payType.equals("mengbi")) {
            sendGift.setValueOfGift(selectedGift.getPrice() * count);
        }

        LeanCloudApi.giftInRecommendation(sendGift, new LeanCloudApi.OnGiveGiftListener() {
            @Override
            public void onSuccess(boolean success) {
                // Success and failure both close the keyboard and the count layout, clear the
                // field and enable confirm again. Only a successful send changes the row.
                KeyboardUtil.hideKeyboard(inputNumber);
                rewardCountLayout.setVisibility(View.GONE);
                if (success) {
                    // Adds price × count to the total of the row tapped in onRewardClick.
                    followAdapter.addGiftValue(rewardPosition, selectedGift.getPrice() * count);
                    ToastUtil.show("赠送成功");
                } else {
                    ToastUtil.show("赠送失败");
                }
                inputNumber.setText("");
                confirmButton.setClickable(true);
            }

            @Override
            public void onError(AVException exception) {
                KeyboardUtil.hideKeyboard(inputNumber);
                rewardCountLayout.setVisibility(View.GONE);
                inputNumber.setText("");
                confirmButton.setClickable(true);
                // Code 444 opens the recharge prompt, 580 opens the task screen, 600 shows the
                // server's own message, and any other code shows a generic failure toast.
                if (exception.getCode() == 444) {
                    showRechargeHint();
                } else if (exception.getCode() == 580) {
                    MyTaskActivity.start(getActivity());
                } else if (exception.getCode() == 600) {
                    ToastUtil.show(exception.getMessage());
                } else {
                    ToastUtil.show("赠送失败");
                }
            }
        });
    }

    @Override
    public void onAvatarClick(UgcUser ugcUser) {
        if (ugcUser.isShop()) {
            ShopCenterActivity.start(getActivity(), ugcUser.getId());
        } else {
            NewUserCenterActivity.start(getActivity(), ugcUser.getId());
        }
    }

    @Override
    public void onNicknameClick(UgcUser ugcUser) {
        if (ugcUser.isShop()) {
            ShopCenterActivity.start(getActivity(), ugcUser.getId());
        } else {
            NewUserCenterActivity.start(getActivity(), ugcUser.getId());
        }
    }

    @Override
    public void onFollowClick(final TextView textView, final int position, final boolean followOthers) {
        if (textView.isClickable()) {
            textView.setClickable(false);
            if (AVUser.getCurrentUser() == null) {
                textView.setClickable(true);
                LoginNewActivity.startWithReceiver(getActivity(),
                        "receiver_following_fragment", "type_of_follow_fragment");
            } else {
                final FollowFlow flow = flowList.get(position);
                final String toUserId = flow.getUgcUser().getId();
                // When followOthers is set, a confirmation dialog runs first and the request sends
                // -1, after which the row's follow state becomes false. Otherwise 1 is sent
                // straight away and the state becomes true.
                if (followOthers) {
                    FollowDialog.Builder builder = new FollowDialog.Builder(getActivity());
                    builder.setCancelable(true);
                    // Touching outside doesn't close the dialog, while the back key cancels it,
                    // and the cancel listener below re-enables the button.
                    builder.setCanceledOnTouchOutside(false);
                    builder.setNegativeButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            textView.setClickable(true);
                            dialogInterface.dismiss();
                        }
                    });
                    builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                            textView.setClickable(true);
                            dialogInterface.dismiss();
                        }
                    });
                    builder.setMessage(getResources().getString(R.string.following_fragment_message_1c0));
                    builder.setPositiveButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialogInterface, int which) {
                            LeanCloudApi.followUser(toUserId, -1, new LeanCloudApi.OnFollowUserListener() {
                                @Override
                                public void onSuccess(boolean success) {
                                    dialogInterface.dismiss();
                                    textView.setClickable(true);
                                    if (success) {
                                        // The button's look is changed directly, and the adapter's
                                        // state is updated as well so a rebind of the row shows
                                        // the same state.
                                        textView.setBackground(Objects.requireNonNull(getActivity()).getDrawable(R.drawable.follow_button_d6));
                                        textView.setText(getActivity().getResources().getString(R.string.follow_button_1da));
                                        textView.setTextColor(getActivity().getResources().getColor(R.color.follow_button_145));
                                        followAdapter.updateFollowState(position, false);
                                    }
                                }

                                @Override
                                public void onError(AVException exception) {
                                    dialogInterface.dismiss();
                                    textView.setClickable(true);
                                    if (exception.getCode() == 600) {
                                        ToastUtil.show(exception.getMessage());
                                    } else {
                                        ToastUtil.show("取消关注失败");
                                    }
                                }
                            });
                        }
                    });
                    builder.create().show();
                } else {
                    LeanCloudApi.followUser(toUserId, 1, new LeanCloudApi.OnFollowUserListener() {
                        @Override
                        public void onSuccess(boolean success) {
                            textView.setClickable(true);
                            if (success) {
                                textView.setBackground(Objects.requireNonNull(getActivity()).getDrawable(R.drawable.follow_button_c6));
                                textView.setText(getActivity().getResources().getString(R.string.follow_button_1db));
                                textView.setTextColor(getActivity().getResources().getColor(R.color.follow_button_12c));
                                followAdapter.updateFollowState(position, true);
                            }
                        }

                        @Override
                        public void onError(AVException exception) {
                            textView.setClickable(true);
                            if (exception.getCode() == 600) {
                                ToastUtil.show(exception.getMessage());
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
    public void onShareClick(final LinearLayout linearLayout, int position, final FollowFlow flow) {
        if (linearLayout.isClickable()) {
            linearLayout.setClickable(false);
            UgcUser user = flow.getUgcUser();
            String nickname = user.getNickname();
            String avatarUrl = user.getAvatar();
            // The flow's content is what the share sheet receives as its image URL.
            String imageUrl = flow.getContent();
            MySharePopupWindow mySharePopupWindow;
            mySharePopupWindow = new MySharePopupWindow(getActivity(),
                    imageUrl,
                    nickname,
                    avatarUrl,
                    "https://share-pages.example/Admin/share/spu/android/weixin/discount",
                    2,
                    flow.getId());
            mySharePopupWindow.showAtLocation(recyclerView, Gravity.BOTTOM, 0, 0);
            WindowManager.LayoutParams params =
                    Objects.requireNonNull(getActivity()).getWindow().getAttributes();
            params.alpha = 0.4f;
            getActivity().getWindow().setAttributes(params);

            mySharePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams params =
                            getActivity().getWindow().getAttributes();
                    params.alpha = 1f;
                    getActivity().getWindow().setAttributes(params);
                    linearLayout.setClickable(true);
                }
            });

            // The sheet's item callback opens the report popup for signed-in users. Signed-out
            // users go to login with the reload action instead.
            mySharePopupWindow.setOnItemClickListener(new MySharePopupWindow.OnItemClickListener() {
                @Override
                public void onItemClick(LinearLayout doLayout) {
                    if (AVUser.getCurrentUser() == null) {
                        linearLayout.setClickable(true);
                        LoginNewActivity.startWithReceiver(getActivity(),
                                "receiver_following_fragment", "type_of_follow_fragment");
                    } else {
                        linearLayout.setClickable(true);
                        showReportPopup(doLayout, flow);
                    }
                }
            });
        }
    }

    @SuppressLint("InflateParams")
    private void showReportPopup(LinearLayout linearLayout, final FollowFlow flow) {
        selectedReason = null;
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.square_fragment, null);
        LinearLayout layoutOfContent = view.findViewById(R.id.layoutOfContent);
        ImageView closeView = view.findViewById(R.id.closeView);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView_19);
        final Button reportButton = view.findViewById(R.id.confirmButton);
        layoutOfContent.setBackgroundColor(Objects.requireNonNull(getActivity()).getResources().getColor(R.color.container_c6));
        // A focusable popup with a background drawable and outside-touchable set closes when
        // touched outside or when back is pressed, and that runs the dismiss listener that
        // restores the window alpha.
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.comment_son_activity_animation_style_199);
        popupWindow.showAtLocation(linearLayout, Gravity.BOTTOM, 0, 0);

        Window window = Objects.requireNonNull(getActivity()).getWindow();
        final WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.alpha = 0.4f;
        window.setAttributes(layoutParams);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                layoutParams.alpha = 1f;
                window.setAttributes(layoutParams);
            }
        });

        ReportMomentReasonAdapter reportMomentReasonAdapter =
                new ReportMomentReasonAdapter(getActivity(), Arrays.asList(SquareFragment.reportReasons));
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // There are four columns, and the item at index 8 spans two. Indices 0–7 fill two
                // full rows, and the ninth reason then takes half of the third row.
                return i == 8 ? 2 : 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(reportMomentReasonAdapter);
        reportMomentReasonAdapter.setOnItemClickListener(new ReportMomentReasonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String reason, boolean hasReason) {
                // The adapter reports whether a reason is now selected. Selecting switches the
                // button to its active look and stores the reason, while deselecting restores the
                // idle look and clears selectedReason.
                if (hasReason) {
                    reportButton.setBackground(getActivity().getResources().getDrawable(R.drawable.confirm_button_c2));
                    reportButton.setTextColor(getActivity().getResources().getColor(R.color.password_login_activity_134));
                    selectedReason = reason;
                } else {
                    reportButton.setBackground(getActivity().getResources().getDrawable(R.drawable.confirm_button_c9));
                    reportButton.setTextColor(getActivity().getResources().getColor(R.color.confirm_button_123));
                    selectedReason = null;
                }
            }
        });

        reportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no reason selected, the click only shows a toast. Otherwise the button is
                // disabled until the report call answers, and the popup closes only on success.
                if (selectedReason != null) {
                    reportButton.setClickable(false);
                    // No extra text is sent with a report.
                    String extra = null;
                    LeanCloudApi.reportUgc(flow.getUgcUser().getId(), flow.getId(),
                            extra, selectedReason, new LeanCloudApi.OnReportUgcListener() {
                                @Override
                                public void onSuccess(Boolean success) {
                                    reportButton.setClickable(true);
                                    if (success) {
                                        ToastUtil.show("举报成功");
                                        popupWindow.dismiss();
                                    }
                                }

                                @Override
                                public void onError(AVException e) {
                                    reportButton.setClickable(true);
                                    // Codes 488 and 600 show the server's message, and any other
                                    // code shows a generic failure toast.
                                    if (e.getCode() == 488
                                            || e.getCode() == 600) {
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

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
    }

    @SuppressLint("InflateParams")
    @Override
    public void onRewardClick(final ImageView imageView, final int position, final FollowFlow flow) {
        if (imageView.isClickable()) {
            imageView.setClickable(false);
            // The target row is recorded before the login check, so sendGift later reads whichever
            // row was tapped last.
            selectedFlow = flow;
            rewardPosition = position;
            if (AVUser.getCurrentUser() == null) {
                imageView.setClickable(true);
                LoginNewActivity.startWithReceiver(getActivity(),
                        "receiver_following_fragment", "type_of_follow_fragment");
            } else {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.new_user_center_activity_2, null);
                TextView rechargeText = view.findViewById(R.id.recharge);
                RecyclerView recyclerView = view.findViewById(R.id.mRewardGiftListRv);
                TextView textOfPoint = view.findViewById(R.id.point);
                TextView textOfMengBi = view.findViewById(R.id.mengbi);
                TextView textOfOne = view.findViewById(R.id.option1);
                TextView textOfTwenty = view.findViewById(R.id.option2);
                TextView textOfSixtySix = view.findViewById(R.id.option3);
                TextView textOfNinetyNine = view.findViewById(R.id.option4);
                TextView textOfCustom = view.findViewById(R.id.option5);
                Button buttonConfirm = view.findViewById(R.id.gift_bl);
                // Shows the last known balance until the gift-list response replaces userAccount.
                textOfPoint.setText(String.valueOf(userAccount.getPoint()));
                textOfMengBi.setText(ValueFormatUtil.formatDecimal(userAccount.getMengbi()));
                // Option 1 starts highlighted, matching selectedGiftCount's value of 1 when the
                // popup opens.
                textOfOne.setBackground(Objects.requireNonNull(getActivity()).getResources().getDrawable(R.drawable.following_fragment_a3));
                final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
                popupWindow.setAnimationStyle(R.style.new_user_center_activity_animation_style_19b);
                popupWindow.showAtLocation(imageView, Gravity.BOTTOM, 0, 0);

                Window window = Objects.requireNonNull(getActivity()).getWindow();
                final WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.alpha = 0.4f;
                window.setAttributes(layoutParams);
                // Closing restores the window alpha and the reward icon, and resets the quantity
                // to 1 and the gift selection to none, so the next popup starts fresh.
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        layoutParams.alpha = 1f;
                        window.setAttributes(layoutParams);
                        imageView.setClickable(true);
                        selectedGiftCount = 1;
                        if (rewardAdapter != null) {
                            rewardAdapter.selectPosition(-1);
                            selectedGiftIndex = -1;
                        }
                    }
                });

                // Each preset sets the count and highlights only itself, so exactly one preset
                // looks chosen. The custom option is never highlighted.
                textOfOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectedGiftCount = 1;
                        textOfOne.setBackground(Objects.requireNonNull(
                                getActivity()).getResources().getDrawable(R.drawable.following_fragment_a3));
                        textOfTwenty.setBackground(null);
                        textOfSixtySix.setBackground(null);
                        textOfNinetyNine.setBackground(null);
                        textOfCustom.setBackground(null);
                    }
                });

                textOfTwenty.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectedGiftCount = 20;
                        textOfOne.setBackground(null);
                        textOfTwenty.setBackground(Objects.requireNonNull(getActivity())
                                .getResources().getDrawable(R.drawable.following_fragment_a3));

                        textOfSixtySix.setBackground(null);
                        textOfNinetyNine.setBackground(null);
                        textOfCustom.setBackground(null);
                    }
                });

                textOfSixtySix.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectedGiftCount = 66;
                        textOfOne.setBackground(null);
                        textOfTwenty.setBackground(null);
                        textOfSixtySix.setBackground(Objects.requireNonNull(getActivity()).getResources()
                                .getDrawable(R.drawable.following_fragment_a3));
                        textOfNinetyNine.setBackground(null);
                        textOfCustom.setBackground(null);
                    }
                });

                textOfNinetyNine.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectedGiftCount = 99;
                        textOfOne.setBackground(null);
                        textOfTwenty.setBackground(null);
                        textOfSixtySix.setBackground(null);
                        textOfNinetyNine.setBackground(Objects.requireNonNull(getActivity())
                                .getResources().getDrawable(R.drawable.following_fragment_a3));

                        textOfCustom.setBackground(null);
                    }
                });

                textOfCustom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A gift has to be picked before a custom amount can be entered.
                        if (selectedGiftIndex == -1 || selectedGift == null) {
                            ToastUtil.show("请先选择赠送礼物！");
                        } else {
                            // Dismissing runs the listener above, which sets selectedGiftIndex to
                            // -1 but leaves selectedGift, and selectedGift is the one sendGift
                            // reads.
                            popupWindow.dismiss();
                            rewardCountLayout.setVisibility(View.VISIBLE);
                            inputNumber.setFocusable(true);
                            inputNumber.setFocusableInTouchMode(true);
                            inputNumber.requestFocus();
                            InputMethodManager inputManager =
                                    (InputMethodManager) inputNumber.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (inputManager != null) {
                                // Toggling with flags 0 and HIDE_NOT_ALWAYS brings the soft
                                // keyboard up for the freshly focused field.
                                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                            }
                        }
                    }
                });

                // A new adapter is made for each popup over the shared giftList. The dismiss
                // listener resets selection through this field, so it always points at the latest
                // popup's adapter.
                rewardAdapter = new RewardGiftAdapter(getActivity(), giftList);
                recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                recyclerView.setAdapter(rewardAdapter);
                rewardAdapter.setOnItemSelectedListener(new RewardGiftAdapter.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index, Gift gift) {
                        selectedGiftIndex = index;
                        selectedGift = gift;
                    }
                });

                rechargeText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                        RechargeCenterActivity.start(getActivity());
                    }
                });

                if (buttonConfirm.isClickable()) {
                    buttonConfirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Disabled while the send is in flight, and enabled again by the
                            // no-gift branch and by both callbacks.
                            buttonConfirm.setClickable(false);
                            final String userId = flow.getUgcUser().getId();
                            final String ugcId = flow.getId();
                            // A gift has to be selected before sending, and the count is the
                            // preset quantity.
                            if (selectedGiftIndex == -1 || selectedGift == null) {
                                ToastUtil.show("请选择赠送礼物！");
                                buttonConfirm.setClickable(true);
                            } else {
                                final String giftId = selectedGift.getId();
                                SendGift sendGift = new SendGift();
                                MyGift myGift = new MyGift(selectedGift.getUrl(), selectedGift.getPrice(),
                                        selectedGiftCount, selectedGift.getName());
                                sendGift.setGift(myGift);
                                sendGift.setId(giftId == null ? "" : giftId);
                                sendGift.setUgcId(ugcId == null ? "" : ugcId);
                                sendGift.setUserId(userId == null ? "" : userId);
                                String payType = selectedGift.getPayType();
                                // Same cost rule as sendGift, but with the preset count: a price
                                // of 5 with the preset 20 gives 100.
                                if (payType.equals("point")) {
                                    sendGift.setPointOfGift(selectedGift.getPrice() * selectedGiftCount);
                                } else if (payType.equals("mengbi")) {
                                    sendGift.setValueOfGift(selectedGift.getPrice() * selectedGiftCount);
                                }

                                LeanCloudApi.giftInRecommendation(sendGift, new LeanCloudApi.OnGiveGiftListener() {
                                    @Override
                                    public void onSuccess(boolean success) {
                                        KeyboardUtil.hideKeyboard(buttonConfirm);
                                        buttonConfirm.setClickable(true);
                                        if (success) {
                                            // Uses the position captured with this popup, and the
                                            // popup closes only after a successful send.
                                            followAdapter.addGiftValue(position, selectedGift.getPrice() * selectedGiftCount);
                                            popupWindow.dismiss();
                                            ToastUtil.show("赠送成功");
                                        } else {
                                            ToastUtil.show("赠送失败");
                                        }
                                    }

                                    @Override
                                    public void onError(AVException exception) {
                                        KeyboardUtil.hideKeyboard(buttonConfirm);
                                        buttonConfirm.setClickable(true);
                                        // Unlike the success path, any error closes the popup
                                        // before the error is handled, so the recharge prompt or
                                        // task screen is not shown behind it.
                                        popupWindow.dismiss();
                                        if (exception.getCode() == 444) {
                                            showRechargeHint();
                                        } else if (exception.getCode() == 580) {
                                            MyTaskActivity.start(getActivity());
                                        } else if (exception.getCode() == 600) {
                                            ToastUtil.show(exception.getMessage());
                                        } else {
                                            ToastUtil.show("赠送失败");
                                        }
                                    }
                                });
                            }
                        }
                    });
                }

                // Requested after the popup is shown. On success, giftList is refilled in place
                // and the adapter notified, and the balance texts are updated from the returned
                // account.
                LeanCloudApi.getRewardGiftListData(new LeanCloudApi.OnGetRewardGiftListListener() {
                    @Override
                    public void onSuccess(Reward reward) {
                        giftList.clear();
                        giftList.addAll(reward.getGiftList());
                        userAccount = reward.getUserAccount();
                        textOfPoint.setText(String.valueOf(userAccount.getPoint()));
                        textOfMengBi.setText(ValueFormatUtil.formatDecimal(userAccount.getMengbi()));
                        rewardAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(AVException exception) {
                        if (exception.getCode() == 600) {
                            ToastUtil.show(exception.getMessage());
                        } else {
                            ToastUtil.show("获取礼物列表数据失败");
                        }
                    }
                });
            }
        }
    }

    @SuppressLint("InflateParams")
    private void showRechargeHint() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.new_user_center_activity_3, null);
        Button buttonCancel = view.findViewById(R.id.cancelButton);
        Button buttonRecharge = view.findViewById(R.id.rechargeButton);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Touches outside don't close the prompt, so it ends only through one of its two buttons
        // or the back key.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(rewardCountLayout, Gravity.CENTER, 0, -50);

        Window window = Objects.requireNonNull(getActivity()).getWindow();
        final WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Unlike the other popups, this one leaves the window at full alpha.
        layoutParams.alpha = 1.0f;
        window.setAttributes(layoutParams);
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        buttonRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Recharge closes the prompt and then opens the recharge screen, while cancel only
                // closes it.
                popupWindow.dismiss();
                RechargeCenterActivity.start(getActivity());
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                layoutParams.alpha = 1f;
                window.setAttributes(layoutParams);
            }
        });
    }

    @Override
    public void onCommentClick(int position, FollowFlow flow) {
        // Opens the moment's detail screen by its id. The position argument is unused.
        MomentDetailActivity.start(getActivity(), flow.getId(), true);
    }

    @Override
    public void onLikeClick(final ImageView imageView, final TextView textView,
                            final int position, final int likeCount, final boolean liked) {
        if (imageView.isClickable()) {
            imageView.setClickable(false);
            if (AVUser.getCurrentUser() == null) {
                imageView.setClickable(true);
                LoginNewActivity.startWithReceiver(getActivity(),
                        "receiver_following_fragment", "type_of_follow_fragment");
            } else {
                final FollowFlow flow = flowList.get(position);

                final String ugcId = flow.getId();
                final String userId = flow.getUgcUser().getId();
                if (liked) {
                    LeanCloudApi.likeUgc(ugcId, userId, -1, new LeanCloudApi.OnLikeUgcListener() {
                        @Override
                        public void onSuccess(boolean success) {
                            imageView.setClickable(true);
                            if (success) {
                                imageView.setBackground(Objects.requireNonNull(getActivity()).getResources().getDrawable(R.mipmap.good_view_a0));
                                textView.setText(ValueFormatUtil.formatCount(likeCount - 1));
                                goodView.setImage(getActivity().getResources().getDrawable(R.mipmap.good_view_a0));
                                goodView.show(imageView);
                                followAdapter.updateLikeState(position, false, likeCount - 1);
                            }
                        }

                        @Override
                        public void onError(AVException exception) {
                            imageView.setClickable(true);
                            if (exception.getCode() == 600) {
                                ToastUtil.show(exception.getMessage());
                            }
                        }
                    });
                } else {
                    LeanCloudApi.likeUgc(ugcId, userId, 1, new LeanCloudApi.OnLikeUgcListener() {
                        @Override
                        public void onSuccess(boolean success) {
                            imageView.setClickable(true);
                            if (success) {
                                imageView.setBackground(Objects.requireNonNull(getActivity()).getResources().getDrawable(R.mipmap.good_view_121));
                                textView.setText(ValueFormatUtil.formatCount(likeCount + 1));
                                goodView.setImage(getActivity().getResources().getDrawable(R.mipmap.good_view_121));
                                goodView.show(imageView);
                                followAdapter.updateLikeState(position, true, likeCount + 1);
                            }
                        }

                        @Override
                        public void onError(AVException exception) {
                            imageView.setClickable(true);
                            if (exception.getCode() == 600) {
                                ToastUtil.show(exception.getMessage());
                            }
                        }
                    });
                }
            }
        }
    }


    /**
     * Reposting a repost forwards its original moment. Otherwise a Moment is built from this
     * flow's id, images, author, text and @ list. The view is made clickable again straight away
     * because nothing here waits on a response.
     */
    @Override
    public void onRepostClick(ImageView imageView, FollowFlow flow) {
        if (imageView.isClickable()) {
            imageView.setClickable(false);
            if (AVUser.getCurrentUser() == null) {
                LoginNewActivity.startWithReceiver(getActivity(),
                        "receiver_following_fragment", "type_of_follow_fragment");
            } else {
                Moment moment = flow.getOriginalMoment();
                if (moment == null) {
                    moment = new Moment();
                    moment.setId(flow.getId());
                    moment.setImageUrlList(flow.getImageUrlList());
                    moment.setUgcUser(flow.getUgcUser());
                    moment.setContent(flow.getContent());
                    moment.setAtUgcUserList(flow.getAtUgcUserList());
                    RepostMomentActivity.start(getActivity(), moment);
                } else {
                    RepostMomentActivity.start(getActivity(), moment);
                }
            }
            // Runs on both branches, so the icon is tappable again as soon as login or the repost
            // screen has been started.
            imageView.setClickable(true);
        }
    }

    @Override
    public void onRecommendUserClick(final TextView textView, final int position, final boolean followOthers, final UgcUser ugcUser) {
        if (textView.isClickable()) {
            textView.setClickable(false);
            if (AVUser.getCurrentUser() == null) {
                textView.setClickable(true);
                LoginNewActivity.startWithReceiver(getActivity(),
                        "receiver_following_fragment", "type_of_follow_fragment");
            } else {
                final String toUserId = ugcUser.getId();
                if (followOthers) {
                    FollowDialog.Builder builder = new FollowDialog.Builder(getActivity());
                    builder.setCancelable(true);
                    builder.setCanceledOnTouchOutside(false);
                    builder.setNegativeButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            textView.setClickable(true);
                            dialogInterface.dismiss();
                        }
                    });
                    builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                            textView.setClickable(true);
                            dialogInterface.dismiss();
                        }
                    });
                    builder.setMessage(getResources().getString(R.string.following_fragment_message_1c0));
                    builder.setPositiveButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialogInterface, int which) {
                            LeanCloudApi.followUser(toUserId, -1, new LeanCloudApi.OnFollowUserListener() {
                                @Override
                                public void onSuccess(boolean success) {
                                    dialogInterface.dismiss();
                                    textView.setClickable(true);
                                    if (success) {
                                        textView.setText(Objects.requireNonNull(getActivity()).getResources().getString(R.string.follow_button_1da));
                                        textView.setTextColor(getActivity().getResources().getColor(R.color.follow_button_145));
                                        textView.setBackground(getResources().getDrawable(R.drawable.follow_button_d6));
                                        followAdapter.recommendUserAdapter.setFollowState(position, false);
                                        // Reloading rebuilds flowList, including the
                                        // recommendations row, from the server's current data.
                                        loadFirstPage();
                                    }
                                }

                                @Override
                                public void onError(AVException exception) {
                                    dialogInterface.dismiss();
                                    textView.setClickable(true);
                                    if (exception.getCode() == 600) {
                                        ToastUtil.show(exception.getMessage());
                                    } else {
                                        ToastUtil.show("取消关注失败");
                                    }
                                }
                            });
                        }
                    });
                    builder.create().show();
                } else {
                    LeanCloudApi.followUser(toUserId, 1, new LeanCloudApi.OnFollowUserListener() {
                        @Override
                        public void onSuccess(boolean success) {
                            textView.setClickable(true);
                            if (success) {
                                textView.setText(Objects.requireNonNull(getActivity()).getResources().getString(R.string.follow_button_1db));
                                textView.setTextColor(getActivity().getResources().getColor(R.color.follow_button_12c));
                                followAdapter.recommendUserAdapter.setFollowState(position, true);
                                loadFirstPage();
                            }
                        }

                        @Override
                        public void onError(AVException exception) {
                            textView.setClickable(true);
                            if (exception.getCode() == 600) {
                                ToastUtil.show(exception.getMessage());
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
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so each visible period is reported under the same page
        // name.
        MobclickAgent.onPageStart(pageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The views are nulled here, and pending callbacks that check refreshLayout for null then
        // return early.
        ButterKnife.reset(this);
        // Undoes the registration made in onCreateView. getActivity must still be attached, or
        // requireNonNull throws.
        Objects.requireNonNull(getActivity()).unregisterReceiver(refreshReceiver);
    }
}
