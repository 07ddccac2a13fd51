/*
 * Shows one user's moments as a paged list and lets the viewer like, share, delete and comment on
 * them and send them gifts. onCreateView registers a broadcast receiver, wires the views in
 * initViews and starts the first load. The fragment itself listens for page 0, whose rows are
 * appended to the moments list the adapter displays, while later pages go through anonymous
 * listeners that pass rows to momentAdapter.addMoments. Gifts are sent either from a bottom popup
 * with preset counts or with a typed count in rewardCountLayout confirmed by the confirm button,
 * and both paths build a SendGift and credit the row on success.
 */
package com.garvomex.mengqu.fragment.my.usercenter;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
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
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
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
import butterknife.InjectView;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.login.LoginNewActivity;
import com.garvomex.mengqu.activity.my.MyTaskActivity;
import com.garvomex.mengqu.activity.social.moment.MomentDetailActivity;
import com.garvomex.mengqu.activity.social.moment.RechargeCenterActivity;
import com.garvomex.mengqu.adapter.social.moment.RewardGiftAdapter;
import com.garvomex.mengqu.adapter.social.moment.UserMomentAdapter;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.social.Gift;
import com.garvomex.mengqu.model.social.Moment;
import com.garvomex.mengqu.model.social.MyGift;
import com.garvomex.mengqu.model.social.RecommendMoment;
import com.garvomex.mengqu.model.social.Reward;
import com.garvomex.mengqu.model.social.SendGift;
import com.garvomex.mengqu.model.social.UgcUser;
import com.garvomex.mengqu.model.user.UserAccount;
import com.garvomex.mengqu.utils.KeyboardUtil;
import com.garvomex.mengqu.utils.NetworkUtil;
import com.garvomex.mengqu.utils.ToastUtil;
import com.garvomex.mengqu.utils.ValueFormatUtil;
import com.garvomex.mengqu.view.SonCommentDialog;
import com.garvomex.mengqu.view.popupwindow.ShareMomentPopupWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;
import com.wx.goodview.GoodView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class UserMomentFragment extends Fragment implements UserMomentAdapter.OnItemClickListener, LeanCloudApi.OnGetMyUgcDataListener {

    /**
     * The simple class name, passed to MobclickAgent in onResume and onPause.
     */
    private final String tag = getClass().getSimpleName();
    /**
     * Taken from the "user_id" argument and used only for "userCenter" loads. sendGift and the
     * popup send button declare locals of the same name, which hold the moment author's id
     * instead.
     */
    private String userId;
    /**
     * Taken from the "type" argument. Only "userCenter" and "myDynamic" send requests; any other
     * value leaves the list cleared, and null makes the string switches throw.
     */
    private String type;
    /**
     * Count chosen with the popup's preset buttons: 1, 20, 66 or 99. The popup's dismiss listener
     * sets it back to 1, matching the preset that is highlighted when the popup opens.
     */
    private int rewardCount = 1;
    private UserMomentAdapter momentAdapter;
    /**
     * The same list object is given to UserMomentAdapter. loadMoments clears it, onSuccess appends
     * page 0, and onLikeClick and onDeleteClick look moments up in it by row position.
     */
    private List<Moment> moments = new ArrayList<>();
    private RewardGiftAdapter rewardGiftAdapter;
    /**
     * Counts global layout passes, starting at 1. The keyboard check hides the input bar only when
     * this is above 1, so the first pass after the listener is added can never hide it.
     */
    private int layoutChangeCount = 1;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * Keyboard height from the previous layout pass. The input bar is hidden only when the height
     * differs from this, so repeated passes at the same height do nothing.
     */
    private int lastKeyboardHeight = 0;
    /**
     * Refilled by getRewardGiftListData each time the gift popup opens, and shared by that popup's
     * RewardGiftAdapter.
     */
    private List<Gift> gifts = new ArrayList<>();
    private Moment selectedMoment;
    /**
     * Set when a gift is picked in the popup. Dismissing the popup does not clear it, so the
     * typed-count path can still read it after inputEntryText has closed the popup.
     */
    private Gift selectedGift;
    /**
     * The dismiss listener sets this to -1 to mean nothing is picked. It starts at 0, so before
     * the first dismiss only the null test on selectedGift blocks sending without a pick.
     */
    private int selectedGiftPosition;
    /**
     * Row to credit when a typed-count gift succeeds. onGiftClick sets it before its login
     * check.
     */
    private int selectedMomentPosition;
    /**
     * Starts as an empty account and is replaced by the account that comes with each gift list, so
     * the popup first shows the previous values and updates when the list arrives.
     */
    private UserAccount userAccount = new UserAccount();
    private GoodView goodView;

    /**
     * These five fields are filled by the injector during onCreateView and set back to null by
     * ButterKnife.reset in onDestroyView.
     */
    @InjectView(R.id.fragment_social_rv)
    RecyclerView recyclerView;
    @InjectView(R.id.smart_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.et_input_number)
    EditText inputNumber;
    @InjectView(R.id.btn_confirm)
    Button confirmButton;
    @InjectView(R.id.rl_reward_count_layout)
    RelativeLayout rewardCountLayout;
    /**
     * Kept in a field so the dialog's own button listeners can dismiss it.
     */
    private SonCommentDialog commentDialog;

    /**
     * Page 0 is the first page. loadMoments sets it back to 0, and loadMoreMoments pre-increments
     * it.
     */
    private int pageIndex = 0;

    /**
     * Registered in registerReceivers and unregistered in onDestroyView. Each of the three actions
     * reloads the list from page 0.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            assert action != null;
            // Any other action is ignored.
            switch (action) {
                case "receiver_of_new_moment_success":
                case "receiver_discover_fragment":
                case "login_succeed":
                    //刷新状态
                    loadMoments();
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_moment, container, false);
        // Fills the injected fields; registerReceivers, initViews and loadData all use them, so
        // this call must come first.
        ButterKnife.inject(this, view);

        // initViews must run before loadData. loadMoments switches on type, and onSuccess uses
        // momentAdapter, and both are set in initViews. A null type makes the switch throw
        // NullPointerException.
        registerReceivers();
        initViews();
        loadData();

        return view;
    }

    @SuppressLint({"ClickableViewAccessibility", "InflateParams"})
    private void initViews() {
        // Needs arguments carrying "type" and "user_id"; a fragment created without arguments
        // fails here.
        type = getArguments().getString("type");
        userId = getArguments().getString("user_id");

        setupInputListeners();

        goodView = new GoodView(getActivity());

        //禁止列表自身纵向滑动
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // The layout manager refuses vertical scrolling, and nested scrolling is turned off below,
        // so scroll gestures are left to the enclosing views.
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is handed the moments list itself, so changing moments and then calling
        // notifyDataSetChanged updates the rows.
        momentAdapter = new UserMomentAdapter(getActivity(), moments, getArguments().getString("type"));
        recyclerView.setAdapter(momentAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        momentAdapter.setOnItemClickListener(this);

        //软键盘收起时隐藏数量输入布局
        final View decorView = getActivity().getWindow().getDecorView();
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The keyboard height is the decor view's height minus the visible frame's height.
                // For example, decor 1920 with a visible frame from 0 to 1100 gives 820, and a
                // frame from 60 to 1920 gives 60.
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);
                int screenHeight = r.bottom - r.top;
                int keyboardHeight = decorView.getHeight() - screenHeight;
                // At 200 or less the hide path is taken. For example, going from 820 to 0 on the
                // second or a later pass hides rewardCountLayout.
                if (keyboardHeight <= 200) {
                    if (keyboardHeight != lastKeyboardHeight && layoutChangeCount > 1) {
                        rewardCountLayout.setVisibility(View.GONE);
                    }
                }

                // Updated on every pass, including passes that do not hide anything, so the next
                // pass compares against the latest height.
                lastKeyboardHeight = keyboardHeight;
                layoutChangeCount++;
            }
        };
        // The listener hangs on the activity's decor view, which outlives this fragment's view, so
        // onDestroyView has to remove it.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        //刷新监听
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // Whether or not a request was sent, finishLoadMore(false) is posted for 3 s later.
            // The null check skips it when the view has been destroyed in the meantime, because
            // reset has cleared refreshLayout.
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (NetworkUtil.isNetworkAvailable(Objects.requireNonNull(getActivity()))) {
                    loadMoreMoments();
                } else {
                    ToastUtil.show("网络连接异常");
                }
                // This delayed call also runs after a load-more whose callback has already
                // finished the load.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore(false);
                        }
                    }
                },3000);

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (NetworkUtil.isNetworkAvailable(Objects.requireNonNull(getActivity()))) {
                    // A pull-to-refresh also clears any gift count that was typed before.
                    inputNumber.setText("");
                    loadMoments();
                } else {
                    ToastUtil.show("网络连接异常");
                }
                // Same delayed stop as for load-more, but after 2 s and with finishRefresh.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(false);
                        }
                    }
                }, 2000);

            }
        });
    }

    /**
     * 输入框监听与输入长度限制
     */
    private void setupInputListeners() {
        // Whenever the count field gains focus it toggles the soft keyboard.
        inputNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    KeyboardUtil.toggleKeyboard(inputNumber);
                }
            }
        });

        // Returns true, consuming the event, only for a hardware Enter key event. Editor actions
        // without a key event return false and keep the default handling.
        inputNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
        });

        // Always returns null, which accepts the input unchanged; it only warns. It adds the whole
        // existing length to the inserted length. For example, "1234" plus a pasted "56" gives 6,
        // which is above 5, so the toast is shown.
        InputFilter countFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // 处理输入内容的总长度是否超过5
                if (source.length() + dest.length() > 5)
                    ToastUtil.showText("赠送礼物数量一次不能超过5位数");
                return null;
            }
        };
        // 最大输入长度为5
        InputFilter [] countFilterArray = new InputFilter[]{countFilter, new InputFilter.LengthFilter(5)};
        // The filters run in array order. Since countFilter returns null, LengthFilter sees the
        // original text and trims it: "1234" plus "56" keeps one character and becomes "12345".
        inputNumber.setFilters(countFilterArray);
    }

    /**
     * 加载数据
     */
    public void loadData() {
        // The list is hidden in both branches. Only onSuccess shows it again, so
        // with no network or on a first-page error it stays hidden.
        if (NetworkUtil.isNetworkAvailable(Objects.requireNonNull(getActivity()))){
            refreshLayout.setVisibility(View.GONE);
            startLoadingTimeout();
            loadMoments();
        } else {
            refreshLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 加载动态*/
    private void loadMoments(){
        // The list is emptied at once and refilled only when onSuccess arrives. For
        // "myDynamic" with nobody logged in, it is cleared and no request is sent.
        pageIndex = 0;
        //动态列表更新数据
        moments.clear();
        // notifyDataSetChanged comes right after the clear so the adapter is not left holding rows
        // that are no longer in the list.
        momentAdapter.notifyDataSetChanged();
        // "userCenter" loads the user_id argument with -1 and "myDynamic" loads the signed-in
        // user's id with 1. Both ask for page 0 and report back to this fragment's onSuccess and
        // onError.
        switch (type) {
            case "userCenter":
                LeanCloudApi.getMyUgc(userId, -1 , pageIndex, this);
                break;
            case "myDynamic":
                //先拿到登录用户
                if (AVUser.getCurrentUser() != null) {
                    LeanCloudApi.getMyUgc(AVUser.getCurrentUser().getObjectId(), 1, pageIndex, this);
                }
                break;
        }
    }

    /**
     * pageIndex advances before the request and is rolled back on error, so the next attempt asks
     * for the same page again.
     */
    private void loadMoreMoments() {
        switch (type) {
            case "userCenter":
                // The pre-increment makes the first load-more ask for page 1.
                LeanCloudApi.getMyUgc(userId, -1, ++pageIndex, new LeanCloudApi.OnGetMyUgcDataListener() {
                    @Override
                    public void onSuccess(RecommendMoment recommendMoment) {
                        // If the view was destroyed the page is dropped. pageIndex stays advanced,
                        // but a new view runs loadMoments, which resets it.
                        if (refreshLayout == null) return;
                        List<Moment> moments = recommendMoment.getMomentList();
                        // The load-more indicator is finished in both cases, and only a non-empty
                        // page is handed to the adapter.
                        if (moments.size() == 0) {
                           refreshLayout.getLayout().finishLoadMore();
                        } else {
                           refreshLayout.getLayout().finishLoadMore();
                           momentAdapter.addMoments(moments);
                        }
                        // After the pre-increment, pageIndex is at least 1, so only the page size
                        // matters: an empty page passes false to setEnableLoadMore and a
                        // non-empty one passes true.
                        if ((pageIndex > 0) && (recommendMoment.getMomentList().size() == 0)) {
                            refreshLayout.setEnableLoadMore(false);
                        } else if ((pageIndex > 0) && (recommendMoment.getMomentList().size() != 0)) {
                            refreshLayout.setEnableLoadMore(true);
                        }
                    }

                    @Override
                    public void onError(AVException exception) {
                        // The rollback happens before the null check, so it is applied even when
                        // the view is already gone.
                        pageIndex--;
                        if (refreshLayout == null) return;
                        refreshLayout.getLayout().finishLoadMore(false);
                        // Only code 600 shows the server's message; any other error just stops the
                        // indicator.
                        if (exception.getCode() == 600) {
                            ToastUtil.showText(exception.getMessage());
                        }
                    }
                });
                break;
            case "myDynamic":
                // Without a signed-in user nothing is sent, and pageIndex is not advanced because
                // the break comes before the increment.
                if (AVUser.getCurrentUser() == null) {
                    break;
                }
                // Same handling as the "userCenter" branch, but for the signed-in user's id with
                // 1.
                LeanCloudApi.getMyUgc(AVUser.getCurrentUser().getObjectId(), 1, ++pageIndex, new LeanCloudApi.OnGetMyUgcDataListener() {
                    @Override
                    public void onSuccess(RecommendMoment recommendMoment) {
                        if (refreshLayout == null) return;
                        List<Moment> moments = recommendMoment.getMomentList();
                        if (moments.size() == 0) {
                           refreshLayout.getLayout().finishLoadMore();
                        } else {
                           refreshLayout.getLayout().finishLoadMore();
                           momentAdapter.addMoments(moments);
                        }
                        if ((pageIndex > 0) && (recommendMoment.getMomentList().size() == 0)) {
                            refreshLayout.setEnableLoadMore(false);
                        } else if ((pageIndex > 0) && (recommendMoment.getMomentList().size() != 0)) {
                            refreshLayout.setEnableLoadMore(true);
                        }
                    }

                    @Override
                    public void onError(AVException exception) {
                        pageIndex--;
                        if (refreshLayout == null) return;
                        refreshLayout.getLayout().finishLoadMore(false);
                        if (exception.getCode() == 600) {
                            ToastUtil.showText(exception.getMessage());
                        }
                    }
                });
                break;
        }
    }

    private void startLoadingTimeout() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

            }
        }, 30 * 1000);
    }

    /**
     * Receives page 0 from loadMoments. The rows are appended to the moments list that loadMoments
     * has just cleared, and the list is made visible again.
     */
    @Override
    public void onSuccess(RecommendMoment recommendMoment) {
        if (refreshLayout == null) return;
        moments.addAll(recommendMoment.getMomentList());
        //还原布局
        refreshLayout.setVisibility(View.VISIBLE);
        momentAdapter.notifyDataSetChanged();
    }

    /**
     * Only the refresh indicator is stopped; the list that loadMoments cleared stays empty.
     */
    @Override
    public void onError(AVException exception) {
        if (refreshLayout == null) return;
        refreshLayout.getLayout().finishRefresh(false);
    }

    @OnClick({R.id.btn_confirm})
    public void onConfirmClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm: {
                // The button is disabled first. Each validation failure enables it again, and
                // sendGift's callbacks enable it when the request ends.
                confirmButton.setClickable(false);
                String count = inputNumber.getText().toString().trim();
                // An empty field is rejected here. "0+" then rejects all-zero input such as "000",
                // while "007" passes and is parsed as 7.
                if (TextUtils.isEmpty(count)) {
                    confirmButton.setClickable(true);
                    ToastUtil.showText("请输入赠送数量！");
                } else if (count.matches("0+")) {
                    confirmButton.setClickable(true);
                    ToastUtil.showText("赠送数量不能为0！");
                } else {
                    sendGift();
                }
                break;
            }
        }
    }

    /**
     * 执行赠送礼物
     */
    private void sendGift() {
        // The LengthFilter allows at most five characters, so a numeric value is at most 99999.
        // This relies on selectedMoment from onGiftClick and on selectedGift, which
        // inputEntryText requires to be non-null before opening this input.
        int count = Integer.parseInt(inputNumber.getText().toString().trim());
        // The id of the moment's author, not the fragment's user_id argument.
        String userId = selectedMoment.getUgcUser().getId();
        String ugcId = selectedMoment.getId();
        String giftId = selectedGift.getId();

        SendGift sendGift = new SendGift();
        // The gift is sent with its url, unit price, typed count and name.
        sendGift.setGift(new MyGift(selectedGift.getUrl(), selectedGift.getPrice(), count, selectedGift.getName()));
        sendGift.setId((giftId == null) ? "" : giftId);
        sendGift.setUgcId((ugcId == null) ? "" : ugcId);
        sendGift.setUserId((userId == null) ? "" : userId);
        // "point" gifts carry a point total and "mengbi" gifts a value total, each price × count
        // (price 10 and count 3 give 30). Any other pay type sets neither.
        String payType = selectedGift.getPayType();
        if (payType.equals("point")) {
            sendGift.setPointOfGift(selectedGift.getPrice() * count);
        } else if (payType.equals("mengbi")) {
            sendGift.setValueOfGift(selectedGift.getPrice() * count);
        }

        LeanCloudApi.giftInRecommendation(sendGift, new LeanCloudApi.OnGiveGiftListener() {
            @Override
            public void onSuccess(boolean success) {
                // Both callbacks close the typed-count path the same way: they hide the keyboard
                // and the input bar, clear the text and enable the confirm button again.
                KeyboardUtil.hideKeyboard(inputNumber);
                rewardCountLayout.setVisibility(View.GONE);
                if (success) {
                    // Credits the row that onGiftClick stored, using the selection fields as they
                    // are when the response arrives. For example, price 5 and count 20 add 100.
                    momentAdapter.addGiftValue(selectedMomentPosition, selectedGift.getPrice() * count);
                    ToastUtil.showText("赠送成功");
                } else {
                    ToastUtil.showText("赠送失败");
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
                // 444 opens the recharge popup, 580 opens the task screen, 600 shows the server's
                // message, and any other code shows a generic failure toast.
                if (exception.getCode() == 444) {
                    showRechargeDialog();
                } else if (exception.getCode() == 580) {
                    // 跳转到任务界面
                    MyTaskActivity.start(getActivity());
                } else if (exception.getCode() == 600) {
                    ToastUtil.showText(exception.getMessage());
                } else {
                    ToastUtil.showText("赠送失败");
                }
            }
        });
    }

    @Override
    @SuppressLint("InflateParams")
    public void onGiftClick(final ImageView giftIcon, final int position, final Moment moment) {
        // The icon's clickable flag guards against opening two popups. The popup's dismiss
        // listener, or the sign-in branch, enables it again.
        if (giftIcon.isClickable()) {
            // Disabled before anything else so that a second tap while the popup is open does
            // nothing.
            giftIcon.setClickable(false);
            selectedMoment = moment;
            selectedMomentPosition = position;
            // When no one is signed in, the login screen is given "receiver_discover_fragment",
            // the same action registerReceivers listens for to reload the list.
            if (AVUser.getCurrentUser() == null) {
                giftIcon.setClickable(true);
                LoginNewActivity.startWithReceiver(getActivity(), "receiver_discover_fragment", "type_of_discover_fragment");
                return;
            }

            //打赏
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_config_reward, null);
            final TextView rechargeText = (TextView) view.findViewById(R.id.tv_recharge);
            final RecyclerView giftRecycler = (RecyclerView) view.findViewById(R.id.rv_gift);
            final TextView pointText = (TextView) view.findViewById(R.id.tv_point);
            final TextView mengbiText = (TextView) view.findViewById(R.id.tv_mengbi);
            final TextView countOneText = (TextView) view.findViewById(R.id.tv_one);
            final TextView countTwentyText = (TextView) view.findViewById(R.id.tv_twenty);
            final TextView countSixtySixText = (TextView) view.findViewById(R.id.tv_sixty_six);
            final TextView countNinetyNineText = (TextView) view.findViewById(R.id.tv_ninety_nine);
            final TextView inputEntryText = (TextView) view.findViewById(R.id.tv_input_entry);
            final Button sendGiftButton = (Button) view.findViewById(R.id.btn_send_gift);

            // Shows the cached account until getRewardGiftListData below returns a fresh one.
            pointText.setText(String.valueOf(userAccount.getPoint()));
            mengbiText.setText(ValueFormatUtil.formatDecimal(userAccount.getMengbi()));
            // The "1" preset is highlighted to match rewardCount, which is 1 whenever the popup
            // opens.
            countOneText.setBackground(Objects.requireNonNull(getActivity()).getResources().getDrawable(R.drawable.btn_gift_pay));

            //Dialog的宽度必须是手机的宽度；高度是WRAP_CONTENT
            final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));

            // 设置点击事件
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);

            //设置PopupWindow动画
            popupWindow.setAnimationStyle(R.style.AnimationPreview);

            //设置PopupWindow在底部显示
            popupWindow.showAtLocation(giftIcon, Gravity.BOTTOM, 0, 0);

            //背景变半透明
            final Window window = Objects.requireNonNull(getActivity()).getWindow();
            // Dims the activity window to alpha 0.4. The dismiss listener changes the same lp
            // object back to 1.
            final WindowManager.LayoutParams lp = window.getAttributes();
            lp.alpha = 0.4f;
            window.setAttributes(lp);

            //PopupWindow消失监听
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                // Undoes the popup's side effects: restores window alpha, enables the gift icon
                // again, resets rewardCount to 1 and selectedGiftPosition to -1. selectedGift is
                // left as it is.
                @Override
                public void onDismiss() {
                    //背景变透明
                    lp.alpha = 1f;
                    window.setAttributes(lp);
                    giftIcon.setClickable(true);
                    rewardCount = 1;
                    if (rewardGiftAdapter != null) {
                        rewardGiftAdapter.selectPosition(-1);
                        selectedGiftPosition = -1;
                    }
                }
            });

            //个数选择Listener
            countOneText.setOnClickListener(new View.OnClickListener() {
                // The four presets work the same way: each sets rewardCount and gives the
                // highlight only to itself, clearing the other three presets and the typed-entry
                // option.
                @Override
                public void onClick(View view) {
                    rewardCount = 1;
                    countOneText.setBackground(Objects.requireNonNull(getActivity()).getResources().getDrawable(R.drawable.btn_gift_pay));
                    countTwentyText.setBackground(null);
                    countSixtySixText.setBackground(null);
                    countNinetyNineText.setBackground(null);
                    inputEntryText.setBackground(null);
                }
            });

            countTwentyText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rewardCount = 20;
                    countOneText.setBackground(null);
                    countTwentyText.setBackground(Objects.requireNonNull(getActivity()).getResources().getDrawable(R.drawable.btn_gift_pay));
                    countSixtySixText.setBackground(null);
                    countNinetyNineText.setBackground(null);
                    inputEntryText.setBackground(null);
                }
            });

            countSixtySixText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rewardCount = 66;
                    countOneText.setBackground(null);
                    countTwentyText.setBackground(null);
                    countSixtySixText.setBackground(Objects.requireNonNull(getActivity()).getResources().getDrawable(R.drawable.btn_gift_pay));
                    countNinetyNineText.setBackground(null);
                    inputEntryText.setBackground(null);
                }
            });

            countNinetyNineText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rewardCount = 99;
                    countOneText.setBackground(null);
                    countTwentyText.setBackground(null);
                    countSixtySixText.setBackground(null);
                    countNinetyNineText.setBackground(Objects.requireNonNull(getActivity()).getResources().getDrawable(R.drawable.btn_gift_pay));
                    inputEntryText.setBackground(null);
                }
            });

            // Needs a gift picked in this popup. Dismissing the popup runs its listener, which
            // resets the position, but selectedGift survives for sendGift. The input bar is then
            // shown with the field focused.
            inputEntryText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (selectedGiftPosition == -1 || selectedGift == null) {
                        ToastUtil.showText("请先选择赠送礼物！");
                    } else {
                        popupWindow.dismiss();
                        rewardCountLayout.setVisibility(View.VISIBLE);
                        inputNumber.setFocusable(true);
                        inputNumber.setFocusableInTouchMode(true);
                        inputNumber.requestFocus();
                        InputMethodManager inputManager = (InputMethodManager) inputNumber.getContext()
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (inputManager != null) {
                            // SHOW_FORCED brings the keyboard up even though the focus was given
                            // by code rather than by a touch.
                            inputManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
                        }
                    }
                }
            });

            //配置打赏礼物
            rewardGiftAdapter = new RewardGiftAdapter(getActivity(), gifts);
            // A new adapter is made for each popup over the shared gifts list, laid out in 4
            // columns. It shows the previously loaded gifts until the new list arrives.
            giftRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 4));
            giftRecycler.setAdapter(rewardGiftAdapter);
            // Storing both fields lets the send paths check that a pick exists.
            rewardGiftAdapter.setOnItemSelectedListener(new RewardGiftAdapter.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int position, Gift gift) {
                    selectedGiftPosition = position;
                    selectedGift = gift;
                }
            });

            //兑换Listener
            rechargeText.setOnClickListener(new View.OnClickListener() {
                // The popup is closed before opening the recharge screen, which also brings the
                // window alpha back to 1.
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                    RechargeCenterActivity.start(getActivity());
                }
            });

            //赠送礼物Listener
            if (sendGiftButton.isClickable()) {
                sendGiftButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Stays disabled until a giftInRecommendation callback returns.
                        sendGiftButton.setClickable(false);
                        // Uses the moment and position captured by this onGiftClick call rather
                        // than selectedMoment and selectedMomentPosition.
                        String userId = moment.getUgcUser().getId();
                        String ugcId = moment.getId();

                        if (selectedGiftPosition == -1 || selectedGift == null) {
                            ToastUtil.showText("请选择赠送礼物！");
                            sendGiftButton.setClickable(true);
                        } else {
                            String giftId = selectedGift.getId();
                            SendGift sendGift = new SendGift();
                            // Built the same way as in sendGift, but with the preset rewardCount
                            // as it stands at click time.
                            sendGift.setGift(new MyGift(selectedGift.getUrl(), selectedGift.getPrice(), rewardCount, selectedGift.getName()));
                            sendGift.setId((giftId == null) ? "" : giftId);
                            sendGift.setUgcId((ugcId == null) ? "" : ugcId);
                            sendGift.setUserId((userId == null) ? "" : userId);
                            String payType = selectedGift.getPayType();
                            if (payType.equals("point")) {
                                sendGift.setPointOfGift(selectedGift.getPrice() * rewardCount);
                            } else if (payType.equals("mengbi")) {
                                sendGift.setValueOfGift(selectedGift.getPrice() * rewardCount);
                            }

                            // A false result keeps the popup open so the user can try again. An
                            // error always closes it.
                            LeanCloudApi.giftInRecommendation(sendGift, new LeanCloudApi.OnGiveGiftListener() {
                                @Override
                                public void onSuccess(boolean success) {
                                    KeyboardUtil.hideKeyboard(sendGiftButton);
                                    sendGiftButton.setClickable(true);
                                    if (success) {
                                        // The credit must be computed before dismiss, because the
                                        // dismiss listener resets rewardCount to 1. Swapping these
                                        // two lines would credit price × 1 instead of, say, price
                                        // × 20.
                                        momentAdapter.addGiftValue(position, selectedGift.getPrice() * rewardCount);
                                        popupWindow.dismiss();
                                        ToastUtil.showText("赠送成功");
                                    } else {
                                        ToastUtil.showText("赠送失败");
                                    }
                                }

                                @Override
                                public void onError(AVException exception) {
                                    KeyboardUtil.hideKeyboard(sendGiftButton);
                                    sendGiftButton.setClickable(true);
                                    // Closed before the error branches, so the recharge popup or
                                    // the task screen opens over a restored window. The codes map
                                    // the same way as in sendGift.
                                    popupWindow.dismiss();

                                    if (exception.getCode() == 444) {
                                        showRechargeDialog();
                                    } else if (exception.getCode() == 580) {
                                        // 跳转到任务界面
                                        MyTaskActivity.start(getActivity());
                                    } else if (exception.getCode() == 600) {
                                        ToastUtil.showText(exception.getMessage());
                                    } else {
                                        ToastUtil.showText("赠送失败");
                                    }
                                }
                            });
                        }
                    }
                });
            }

            //加载礼物列表
            LeanCloudApi.getRewardGiftListData(new LeanCloudApi.OnGetRewardGiftListListener() {
                // Replaces the shared gift list and the cached account, then refreshes the
                // balances and the grid of the popup that requested them.
                @Override
                public void onSuccess(Reward reward) {
                    gifts.clear();
                    gifts.addAll(reward.getGiftList());
                    userAccount = reward.getUserAccount();
                    pointText.setText(String.valueOf(userAccount.getPoint()));
                    mengbiText.setText(ValueFormatUtil.formatDecimal(userAccount.getMengbi()));
                    rewardGiftAdapter.notifyDataSetChanged();
                }

                @Override
                public void onError(AVException exception) {
                    // On error the grid keeps whatever gifts were loaded before, and stays empty
                    // if none were.
                    if (exception.getCode() == 600) {
                        ToastUtil.showText(exception.getMessage());
                    } else {
                        ToastUtil.showText("获取礼物列表数据失败");
                    }
                }
            });
        }
    }

    /**
     * Shows a centred popup 50 px above centre with cancel and recharge buttons. The confirmButton
     * declared in it shadows the injected field.
     */
    @SuppressLint("InflateParams")
    private void showRechargeDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_config_no_mengbi, null);
        Button cancelButton = (Button) view.findViewById(R.id.cancel_btn);
        Button confirmButton = (Button) view.findViewById(R.id.confirm_btn);

        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // A touch outside does not close it; the two buttons do.
        popupWindow.setOutsideTouchable(false);

        //具有获取焦点能力的
        popupWindow.setFocusable(true);

        //居中显示
        popupWindow.showAtLocation(rewardCountLayout, Gravity.CENTER, 0, -50);

        // Unlike the gift popup, this leaves the window at full alpha both while it is shown and
        // after it is dismissed.
        final Window window = Objects.requireNonNull(getActivity()).getWindow();
        final WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1f;
        window.setAttributes(lp);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                //跳转至充值中心
                RechargeCenterActivity.start(getActivity());
            }
        });

        //PopupWindow消失监听
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //背景变透明
                lp.alpha = 1f;
                window.setAttributes(lp);
            }
        });
    }

    /**
     * Opens the moment's detail screen; momentPosition is not used.
     */
    @Override
    public void onCommentClick(int momentPosition, Moment moment){
        MomentDetailActivity.start(getActivity(), moment.getId(), true);
    }


    @Override
    public void onShareClick(LinearLayout shareLayout, int momentPosition, Moment moment) {

    }


    /**
     * Opens the share popup for the moment. The icon is enabled again when the popup is
     * dismissed.
     */
    @Override
    public void onShareIconClick(final ImageView shareIcon, Moment moment) {
        if (shareIcon.isClickable()) {
            shareIcon.setClickable(false);

            UgcUser ugcUser = moment.getUgcUser();
            String title = ugcUser.getNickname();
            String imageUrl = ugcUser.getAvatar();
            String content = ugcUser.getCommentContent();
            String url = "https://pages.example/Admin/Share/Ugc/" + moment.getId();

            ShareMomentPopupWindow shareMomentPopupWindow = new ShareMomentPopupWindow(getActivity(), content, title, imageUrl, url, moment);
            shareMomentPopupWindow.showAtLocation(recyclerView, Gravity.BOTTOM, 0, 0);

            //背景变半透明
            WindowManager.LayoutParams lp = Objects.requireNonNull(getActivity()).getWindow().getAttributes();
            // Dims the window to 0.4 while the share popup is shown, the same way as the gift
            // popup.
            lp.alpha = 0.4f;
            getActivity().getWindow().setAttributes(lp);

            shareMomentPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    //背景变透明
                    WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                    lp.alpha = 1f;
                    getActivity().getWindow().setAttributes(lp);

                    shareIcon.setClickable(true);
                }
            });
        }
    }


    @Override
    public void onFollowClick(TextView mFollowTV, int momentPosition, boolean isFollowed) {

    }

    /**
     * Asks for confirmation in a dialog that cannot be cancelled by Back or an outside touch; its
     * three buttons all dismiss it.
     */
    @Override
    public void onDeleteClick(final int momentPosition) {
        // Stored in the field before any button can be clicked, so each listener can dismiss it.
        commentDialog = new SonCommentDialog.Builder(getActivity())
                .setCancelable(false)
                .setContentLayout(R.layout.dialog_delete_comment_warn)
                .setTheme(R.style.YMTheme)
                .setViewClickListener(R.id.btn_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The moment is looked up by position when confirm is clicked. A
                        // successful delete reloads from page 0 instead of removing the single
                        // row.
                        commentDialog.dismiss();
                        //请求服务器删除动态
                        LeanCloudApi.deleteMyUgc(moments.get(momentPosition).getId(), new LeanCloudApi.OnDeleteMyUgcDataListener() {
                            @Override
                            public void onSuccess(boolean result) {
                                //刷新列表
                                loadMoments();
                                ToastUtil.show("删除成功");
                            }

                            @Override
                            public void onError(AVException exception) {
                                ToastUtil.show(exception.getLocalizedMessage());
                            }
                        });
                    }
                })
                .setViewClickListener(R.id.btn_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        commentDialog.dismiss();
                    }
                })
                .setViewClickListener(R.id.cancel_iv, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        commentDialog.dismiss();
                    }
                })
                .setGravity(Gravity.CENTER)
                .build();
        commentDialog.show();
    }

    @Override
    public void onAvatarClick(UgcUser ugcUser) {

    }

    @Override
    public void onNicknameClick(UgcUser ugcUser) {

    }

    /**
     * The like icon's clickable flag marks a request in flight. It is enabled again on the login
     * branch and in every callback.
     */
    @Override
    public void onLikeClick(final ImageView mPraiseIV, final TextView mPraiseTV, final int position, final int currentPraise, final boolean isLiked) {
        if (mPraiseIV.isClickable()) {
            mPraiseIV.setClickable(false);
            if (AVUser.getCurrentUser() == null) {
                mPraiseIV.setClickable(true);
                LoginNewActivity.startWithReceiver(getActivity(), "receiver_discover_fragment", "type_of_discover_fragment");
            } else {
                // Looks the moment up in moments by adapter position to get the ids sent with the
                // like.
                Moment moment = moments.get(position);
                String ugcId = moment.getId();
                String ugcUserId = moment.getUgcUser().getId();
                // isLiked means the moment is already liked: -1 removes the like. For example,
                // currentPraise 5 is shown as 4.
                if (isLiked) {
                    //取消点赞
                    LeanCloudApi.likeUgc(ugcId, ugcUserId, -1, new LeanCloudApi.OnLikeUgcListener() {
                        @Override
                        public void onSuccess(boolean success) {
                            mPraiseIV.setClickable(true);
                            if (success) {
                                mPraiseIV.setBackground(Objects.requireNonNull(getActivity()).getResources().getDrawable(R.mipmap.comment_like_off));
                                // On success the icon, the count and the animation are updated,
                                // and updateLiked stores the new state so the row keeps it when
                                // rebound. A false result only enables the icon again.
                                mPraiseTV.setText(ValueFormatUtil.formatCount(currentPraise - 1));

                                //点击出现+1动画
                                goodView.setImage(getActivity().getResources().getDrawable(R.mipmap.comment_like_off));
                                goodView.show(mPraiseIV);

                                //先刷新
                                momentAdapter.updateLiked(position, false, currentPraise - 1);
                            }
                        }

                        @Override
                        public void onError(AVException exception) {
                            mPraiseIV.setClickable(true);
                            // Only code 600 shows the server's message; any other error is silent.
                            if (exception.getCode() == 600) {
                                ToastUtil.showText(exception.getMessage());
                            }
                        }
                    });
                } else {
                    //点赞
                    LeanCloudApi.likeUgc(ugcId, ugcUserId, 1, new LeanCloudApi.OnLikeUgcListener() {
                        @Override
                        public void onSuccess(boolean success) {
                            mPraiseIV.setClickable(true);
                            if (success) {
                                mPraiseIV.setBackground(Objects.requireNonNull(getActivity()).getResources().getDrawable(R.mipmap.comment_like_on));
                                // Adds one to the count shown when the row was clicked, so 5
                                // becomes 6.
                                mPraiseTV.setText(ValueFormatUtil.formatCount(currentPraise + 1));

                                //点击出现+1动画
                                goodView.setImage(getActivity().getResources().getDrawable(R.mipmap.comment_like_on));
                                goodView.show(mPraiseIV);

                                //先刷新
                                momentAdapter.updateLiked(position, true, currentPraise + 1);
                            }
                        }

                        @Override
                        public void onError(AVException exception) {
                            mPraiseIV.setClickable(true);
                            if (exception.getCode() == 600) {
                                ToastUtil.showText(exception.getMessage());
                            }
                        }
                    });
                }
            }
        }
    }

    private void registerReceivers() {
        IntentFilter filter = new IntentFilter();
        //先刷新状态
        filter.addAction("receiver_of_new_moment_success");
        //点赞登录返回监听
        filter.addAction("receiver_discover_fragment");
        // 登录成功
        filter.addAction("login_succeed");
        // Registered on the activity with AppApplication.BROADCAST_PERMISSION, so only senders
        // holding that permission reach the receiver.
        Objects.requireNonNull(getActivity()).registerReceiver(receiver, filter, AppApplication.BROADCAST_PERMISSION, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // MobclickAgent page start and end are paired on the same tag in onResume and onPause.
        MobclickAgent.onPageStart(tag);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(tag);
        // Hides the keyboard when the page is left so it does not stay over the next screen.
        KeyboardUtil.hideKeyboard(Objects.requireNonNull(getActivity()).getWindow().getDecorView());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Must be removed: otherwise later layout passes on the surviving decor view would call
        // setVisibility on rewardCountLayout after reset has set it to null.
        Objects.requireNonNull(getActivity()).getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        // Nulls the injected fields; the network callbacks still pending test refreshLayout for
        // null and return early.
        ButterKnife.reset(this);
        // Each onCreateView registers the receiver once, and this removes that one registration.
        Objects.requireNonNull(getActivity()).unregisterReceiver(receiver);
    }
}
