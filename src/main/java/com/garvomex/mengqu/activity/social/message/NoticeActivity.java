/*
 * Shows a list of posts fetched as notices and lets the user act on each row: open the publisher,
 * follow or unfollow, like, comment, reward with gifts, and repost, report or block. onCreate sets
 * the layout, binds views and builds the list, then loadData fires three requests whose callbacks
 * fill ugcList, giftList and userAccount. Row clicks arrive from FollowingAdapter and call
 * LeanCloudApi; those callbacks update the tapped views and the adapter's stored state. Comment
 * sending shares replyPosition and replyUgc between onCommentClick and onComUgc, so the last
 * comment tap decides which post gets the reply.
 */
package com.garvomex.mengqu.activity.social.message;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.login.LoginNewActivity;
import com.garvomex.mengqu.activity.my.NewUserCenterActivity;
import com.garvomex.mengqu.activity.social.moment.ReportMomentActivity;
import com.garvomex.mengqu.activity.social.moment.VoucherCenterActivity;
import com.garvomex.mengqu.adapter.social.moment.FollowingAdapter;
import com.garvomex.mengqu.adapter.social.moment.RewardGiftAdapter;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.model.social.FollowingMoment;
import com.garvomex.mengqu.model.social.Gift;
import com.garvomex.mengqu.model.social.Ugc;
import com.garvomex.mengqu.model.user.UserAccount;
import com.garvomex.mengqu.utils.DensityUtil;
import com.garvomex.mengqu.utils.JsonUtil;
import com.garvomex.mengqu.utils.KeyboardUtil;
import com.garvomex.mengqu.utils.TitleBarUtil;
import com.garvomex.mengqu.utils.ToastUtil;
import com.garvomex.mengqu.utils.ValueFormatUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.umeng.analytics.MobclickAgent;
import com.wx.goodview.GoodView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the adapter's row-click interface and four LeanCloudApi callback interfaces. The
 * activity itself therefore receives both the row clicks and the results of the requests it
 * starts.
 */
public class NoticeActivity extends AppCompatActivity implements FollowingAdapter.OnItemClickListener, LeanCloudApi.OnComUgcListener, LeanCloudApi.OnGetNoticeData, LeanCloudApi.OnGetUserAccountBalanceListener, LeanCloudApi.OnRewardGiftListListener {

    /**
     * Assigned by the view injector during onCreate and null before that. They are package-private
     * so the injector in the same package can write them.
     */
    ImageView titleBarBack;
    TextView titleBarCenter;
    RelativeLayout titleLayout;
    TextView noNoticeText;
    RecyclerView noticeRecyclerView;
    SmartRefreshLayout refreshLayout;
    TextView bottomReviewSendText;
    EditText bottomReviewEditText;
    LinearLayout bottomReviewLayout;

    private FollowingAdapter followingAdapter;
    private RewardGiftAdapter rewardGiftAdapter;

    /**
     * Used as the page key for MobclickAgent, with page start in onResume and page end in onPause.
     */
    private final String pageName = getClass().getName();

    /**
     * This same list object is passed to followingAdapter. Appending to it and notifying the
     * adapter updates the screen, and the row positions the adapter reports index into it.
     */
    private List<Ugc> ugcList = new ArrayList<>();
    /**
     * Filled in place by onRewardGiftList. Every reward popup builds its adapter over this list,
     * so it is empty if the popup opens before that callback.
     */
    private List<Gift> giftList = new ArrayList<>();
    /**
     * Starts at 1 and grows on every layout pass. The comment bar may be hidden only once it is
     * above 1, which skips the first pass after the listener is registered.
     */
    private int layoutChangeCount = 1;                  //用来记录onGlobalLayout回调的次数
    /**
     * Keyboard height from the previous layout pass. The bar hides only when the height changes,
     * not on every small-height pass.
     */
    private int lastKeyboardHeight = 0;
    private int replyPosition;                            //记录回复的position
    /**
     * The post the pending comment targets. It is set in onCommentClick and read when sending and
     * in onComUgc.
     */
    private Ugc replyUgc;
    /**
     * Kept so the previous watcher can be removed before a new one is added. Without that, each
     * comment tap would stack another watcher on the same field.
     */
    private TextWatcher reviewTextWatcher;

    /**
     * Null until onGetUserAccountBalance runs. The reward popup shows a balance of 0 while it is
     * null. The recharge button and the code-444 error path read its nickname and balance.
     */
    private UserAccount userAccount;

    /**
     * -1 means no gift is chosen, and it is set back to -1 when the reward popup closes. Before
     * the first close it holds Java's default 0, so the confirm check also tests selectedGift for
     * null.
     */
    private int selectedGiftIndex;
    private Gift selectedGift;
    /**
     * Plays the like and unlike animation over the tapped icon. One instance is reused for every
     * row.
     */
    private GoodView goodView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before inject so the ids can be found. initViews runs before
        // loadData because onGetNoticeData uses followingAdapter and noNoticeText.
        setContentView(R.layout.activity_notice);
        ButterKnife.inject(this);
        initViews();
        loadData();
    }

    public static void open(Activity activity) {
        // Starts the screen from the given activity with no extras. The screen needs nothing else
        // because its data comes from loadData.
        activity.startActivity(new Intent(activity, NoticeActivity.class));
    }

    private void loadData() {
        // This is the only place notices are requested; the refresh and load-more listeners below
        // only end their indicators. The three requests are independent, and each result arrives
        // through its own callback on this activity.
        LeanCloudApi.getNoticeData(0, 10, this);
        LeanCloudApi.getRewardGiftList((LeanCloudApi.OnRewardGiftListListener) this);
        LeanCloudApi.getUserAccountBalance((LeanCloudApi.OnGetUserAccountBalanceListener) this);
    }

    private void initViews() {
        //设置标题栏
        TitleBarUtil.setTitleBarLayout(this, titleLayout, titleBarBack, titleBarCenter, "通知中心");

        goodView = new GoodView(this);

        // The adapter holds ugcList itself, and the activity registers as its click listener, so
        // every row action is handled by this class.
        noticeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        followingAdapter = new FollowingAdapter(this, ugcList);
        followingAdapter.setOnItemClickListener(this);
        noticeRecyclerView.setAdapter(followingAdapter);

        //监听底部评论输入框的布局变化
        final View decorView = getWindow().getDecorView();
        // Runs after every layout pass of the window, including those caused by the keyboard
        // opening or closing. It hides the bottom comment bar when the keyboard appears to have
        // closed.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //获取当前界面可视部分
                Rect rect = new Rect();
                // Keyboard height is the decor height minus the visible frame's height. For
                // example, with a decor height of 1920 and a visible frame from 0 to 1080, the
                // height is 840.
                decorView.getWindowVisibleDisplayFrame(rect);
                //获取屏幕的高度
                int screenHeight = getWindow().getDecorView().getHeight();
                //获取键盘高度
                int softKeyBoardHeight = screenHeight - (rect.bottom - rect.top);
                // A height of 200 px or less counts as closed. Continuing the example, going from
                // 840 back to 0 passes all three checks and hides the bar; a repeat pass at 0 does
                // nothing, because the height did not change.
                if (softKeyBoardHeight <= 200) {
                    if(softKeyBoardHeight != lastKeyboardHeight) {
                        if(layoutChangeCount > 1) {
                            bottomReviewLayout.setVisibility(View.GONE);
                        }
                    }
                }
                // Both values update on every pass, whether or not the bar was hidden, so the next
                // pass compares against this one.
                lastKeyboardHeight = softKeyBoardHeight;
                layoutChangeCount++;
            }
        });

        //设置刷新监听器
        refreshLayout.setOnRefreshLoadMoreListener(new SimpleMultiPurposeListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Each listener only ends its indicator after 1000 ms; no data is requested, so
                // the list content stays as loaded.
                refreshLayout.finishLoadMore(1000);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh(1000);
            }
        });

    }

    /**
     * On ACTION_DOWN it first hides the keyboard if the focused view is an EditText and the touch
     * lands outside it, then dispatches normally. Other actions go to the window and then to
     * onTouchEvent, the same order the default Activity dispatch uses after its down-only
     * user-interaction hook.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (shouldHideKeyboard(v, event)) {
                hideKeyboard(v.getWindowToken());
            }
            return super.dispatchTouchEvent(event);
        }
        return getWindow().superDispatchTouchEvent(event) || onTouchEvent(event);
    }

    /**
     * 根据点击位置判断是否隐藏键盘
     */
    private boolean shouldHideKeyboard(View v, MotionEvent event) {
        // Returns false when nothing has focus or the focused view is not an EditText, so taps
        // elsewhere never hide the keyboard in that case.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            // Compares window coordinates with the event's coordinates. The bounds are strict, so
            // a touch exactly on an edge counts as outside. Example: for a field at (0, 1700) that
            // is 1080x120, a touch at y=1750 keeps the keyboard and y=1500 hides it.
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard(IBinder token) {
        // A null token means there is no window to hide the keyboard from, so nothing is done.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, 0);
        }
    }

    /**
     * Empty or non-numeric text gives 0, for example "" becomes 0 and "abc" becomes 0. Text such
     * as "-2" parses to -2 and is returned as is.
     */
    private int parseCount(EditText edit) {
        try {
            return Integer.parseInt(edit.getText().toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void updateRefreshEnabled() {
        // Estimates the list height as 300 dp per row plus 60 dp, and enables load-more only when
        // that estimate reaches the screen height. Example: if dp2px returns 900 and 180, one row
        // gives 1080, which is below a 1920 px screen, so load-more is off; two rows give 1980, so
        // it is on.
        if (DensityUtil.dp2px(this, 300.0F) * ugcList.size() + DensityUtil.dp2px(this, 60.0F) < getResources().getDisplayMetrics().heightPixels) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end are paired across onResume and onPause so the analytics page time
        // covers only the visible period.
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(this);
    }

    /**
     * Called through the injector's debounced listener. Only the back id is handled, and any other
     * id is ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_bar_back:
                finish();
                break;
        }
    }

    @Override
    public void onGetNoticeData(FollowingMoment moment) {
        Log.e("eeeeeeeee", JsonUtil.toJson(moment.getUgcList()));
        // Rows are appended, not replaced, so any later delivery adds rows after the existing
        // ones. Refresh and the empty check follow the append so both see the new size.
        ugcList.addAll(moment.getUgcList());
        followingAdapter.notifyDataSetChanged();
        updateRefreshEnabled();
        // Visibility follows the size of this batch alone, not the whole list.
        if (moment.getUgcList().size() == 0) {
            noNoticeText.setVisibility(View.VISIBLE);
        } else {
            noNoticeText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetNoticeDataError(String message) {
        ToastUtil.showToast(message);
    }

    @Override
    public void onUserClick(String userId) {
        NewUserCenterActivity.open(this, userId);
    }

    @Override
    public void onFollowClick(final TextView followButton, final int position, final boolean isFollowing) {
        if (followButton.isClickable()) {
            followButton.setClickable(false);
            if (AVUser.getCurrentUser() == null) {
                // The login path restores the lock at once because no request follows it.
                LoginNewActivity.startWithReceiver(this, "receiver_following_fragment", "type_of_following_fragment");
                followButton.setClickable(true);
            } else {

                //获取被关注用户的id
                final String publisherId = ugcList.get(position).getPublisherId();

                if (isFollowing) {
                    LeanCloudApi.cancelFollowUgcUser(publisherId, new LeanCloudApi.OnCancelFollowUgcUserListener() {
                        @Override
                        public void onCancelFollowUgcUser(boolean result) {
                            followButton.setClickable(true);
                            if (result) {
                                //取消关注后变成未关注按钮
                                followButton.setBackground(getDrawable(R.drawable.shape_follow_button));
                                followButton.setText(getResources().getString(R.string.action_follow));
                                followButton.setTextColor(getResources().getColor(R.color.follow_button_text_color));
                                //设置关注状态
                                followingAdapter.setFollowState(position, !isFollowing);
                            }
                        }

                        @Override
                        public void onCancelFollowUgcUserError(AVException e) {
                            followButton.setClickable(true);
                            // Code 600 shows the server's message; any other code shows a fixed
                            // text. Error paths leave the button's look unchanged.
                            if (e.getCode() == 600) {
                                ToastUtil.showMessage(e.getMessage());
                            } else {
                                ToastUtil.showMessage("赠送失败！");
                            }
                        }
                    });
                } else {
                    LeanCloudApi.followUgcUser(publisherId, new LeanCloudApi.OnFollowUgcUserListener() {
                        @Override
                        public void onFollowUgcUser(boolean result) {
                            followButton.setClickable(true);
                            if (result) {
                                //关注成功
                                followButton.setBackground(getDrawable(R.drawable.shape_followed_button));
                                followButton.setText(getResources().getString(R.string.action_followed));
                                followButton.setTextColor(getResources().getColor(R.color.text_gray));

                                //设置关注状态
                                followingAdapter.setFollowState(position, !isFollowing);
                            }
                        }

                        @Override
                        public void onFollowUgcUserError(AVException e) {
                            followButton.setClickable(true);
                            if (e.getCode() == 600) {
                                ToastUtil.showMessage(e.getMessage());
                            } else {
                                ToastUtil.showMessage("赠送失败！");
                            }
                        }
                    });
                }
            }

        }
    }

    @Override
    public void onRewardClick(final ImageView imageView, final Ugc ugc) {
        if (AVUser.getCurrentUser() == null) {
            LoginNewActivity.startWithReceiver(NoticeActivity.this, "receiver_discover_fragment", "type_of_discover_fragment");
        } else {
            //设置余额
            LeanCloudApi.getUserAccountBalance((LeanCloudApi.OnGetUserAccountBalanceListener) NoticeActivity.this);

            //显示打赏弹出框
            LayoutInflater layoutInflater = LayoutInflater.from(NoticeActivity.this);
            View content = layoutInflater.inflate(R.layout.popup_reward_gift, null);
            RecyclerView giftRecycler = (RecyclerView) content.findViewById(R.id.layout_reward_gift_recycler);
            final TextView balanceText = (TextView) content.findViewById(R.id.layout_reward_gift_balance_text);
            // Shows 0 until the cached account, if any, overwrites it below.
            balanceText.setText(String.valueOf(0));
            ImageView rechargeImage = (ImageView) content.findViewById(R.id.layout_reward_gift_recharge_imgbtn);
            ImageView minusImage = (ImageView) content.findViewById(R.id.layout_reward_gift_minus_imgbtn);
            ImageView plusImage = (ImageView) content.findViewById(R.id.layout_reward_gift_plus_imgbtn);
            final EditText countEdit = (EditText) content.findViewById(R.id.layout_reward_gift_count_edit);
            final Button confirmButton = (Button) content.findViewById(R.id.layout_reward_gift_confirm_btn);

            // 一个自定义的布局，作为显示的内容
            final PopupWindow popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            // 设置背景颜色
            popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
            // 设置风格
            popupWindow.setAnimationStyle(R.style.AnimationBottomFade2);
            // 设置好参数之后再show
            popupWindow.showAtLocation(imageView, Gravity.BOTTOM, 0, 0);
            final Window window = getWindow();
            final WindowManager.LayoutParams attributes = window.getAttributes();
            // The window alpha is kept at 1.0 here and again on dismiss, so this popup does not
            // dim the screen behind it.
            attributes.alpha = 1.0f;
            window.setAttributes(attributes);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    attributes.alpha = 1.0f;
                    window.setAttributes(attributes);
                    //消失的时候重置数据
                    if(rewardGiftAdapter != null) {
                        // Resetting on dismiss means the next popup starts with no gift chosen,
                        // which the confirm check relies on.
                        rewardGiftAdapter.setSelectedPosition(-1);
                        selectedGiftIndex = -1;
                    }
                }
            });

            //显示礼物列表
            rewardGiftAdapter = new RewardGiftAdapter(this, giftList);
            giftRecycler.setLayoutManager(new GridLayoutManager(this, 5));
            giftRecycler.setAdapter(rewardGiftAdapter);
            //设置列表初始数据
            rewardGiftAdapter.notifyDataSetChanged();
            //添加监听器
            rewardGiftAdapter.setOnItemSelectedListener(new RewardGiftAdapter.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int position, Gift gift) {
                    selectedGiftIndex = position;
                    selectedGift = gift;
                }
            });

            //初始化余额数量
            //设置余额
            if (userAccount != null) balanceText.setText(userAccount.getBalance() == 0 ? "0" : ValueFormatUtil.formatDecimal(userAccount.getBalance()));
            //充值界面
            rechargeImage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // userAccount must be loaded by this tap, since its nickname and balance are
                    // passed to the recharge screen.
                    popupWindow.dismiss();
                    //跳转到充值界面
                    VoucherCenterActivity.open(NoticeActivity.this, userAccount.getNickname(), userAccount.getBalance());
                }
            });

            //点击按钮减少打赏数量--增加减小边界
            minusImage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Example: "2" becomes 1 and "1" becomes 0. Empty text or "0" gives -1, which
                    // shows a toast and leaves the text unchanged.
                    int count = parseCount(countEdit) - 1;
                    if (count < 0) {
                        ToastUtil.showToast("打赏数量不能小于0");
                    } else if (count == 0) {
                        countEdit.setText(String.valueOf(0));
                    } else {
                        countEdit.setText(String.valueOf(count));
                    }
                }
            });
            //点击按钮增加打赏数量
            plusImage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Empty or non-numeric text counts as 0, so the first tap shows 1. A typed
                    // "-1" becomes 0.
                    int count = parseCount(countEdit) + 1;
                    if (count == 0) {
                        countEdit.setText(String.valueOf(0));
                    } else {
                        countEdit.setText(String.valueOf(count));
                    }
                }
            });

            // The button is new with each popup. Its clickable flag is restored in both callbacks
            // of the gift request.
            if (confirmButton.isClickable()) {
                confirmButton.setClickable(false);
                confirmButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        String userId = ugc.getPublisherId();
                        String ugcId = ugc.getId();
                        //获取选中的礼物
                        if (selectedGiftIndex == -1 || selectedGift == null) {
                            ToastUtil.showMessage("请选择赠送礼物！");
                        } else {
                            String giftId = selectedGift.getId();
                            // A blank count field sends 0, because parseCount falls back to 0.
                            final int count = parseCount(countEdit);

                            LeanCloudApi.handselGift(userId, ugcId, giftId, count, new LeanCloudApi.OnHandselGiftListener() {
                                @Override
                                public void onHandselGift(boolean result) {
                                    confirmButton.setClickable(true);
                                    if (result) {
                                        //成功发送礼物
                                        followingAdapter.updateReward(ugcList.indexOf(ugc), selectedGift.getPrice() * count);
                                        popupWindow.dismiss();
                                        ToastUtil.showMessage("赠送成功!");
                                    } else {
                                        ToastUtil.showMessage("赠送失败！");
                                    }
                                }

                                @Override
                                public void onHandselGiftError(AVException e) {
                                    confirmButton.setClickable(true);
                                    // The popup closes on every error. Code 444 opens the recharge
                                    // prompt with the cached account's data; other codes show a
                                    // fixed text.
                                    popupWindow.dismiss();
                                    if (e.getCode() == 444) {
                                        showVoucherPopup(confirmButton, userAccount.getNickname(), userAccount.getBalance());
                                    } else {
                                        ToastUtil.showMessage("赠送失败！");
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
     * Shows a centered prompt 50 px above the middle of the screen. Outside touches do not close
     * it, so it closes through its close or recharge button. The window alpha stays at 1.0 before
     * and after.
     */
    private void showVoucherPopup(final Button confirmButton, final String nickname, final double balance) {
        LayoutInflater layoutInflater = LayoutInflater.from(NoticeActivity.this);
        View content = layoutInflater.inflate(R.layout.popup_voucher_center, null);
        Button closeButton = (Button) content.findViewById(R.id.action_close);
        Button rechargeButton = (Button) content.findViewById(R.id.action_recharge);

        // 一个自定义的布局，作为显示的内容
        final PopupWindow popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        // 设置好参数之后再show
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, -50);
        final Window window = getWindow();
        final WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.alpha = 1.0f;
        window.setAttributes(attributes);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        rechargeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // The nickname and balance were captured when the prompt was built, so they are
                // the values the caller passed, not any later update.
                VoucherCenterActivity.open(NoticeActivity.this, nickname, balance);
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                attributes.alpha = 1.0f;
                window.setAttributes(attributes);
            }
        });
    }

    @Override
    public void onCommentClick(int position, Ugc ugc) {
        //评论
        if (AVUser.getCurrentUser() == null) {
            LoginNewActivity.startWithReceiver(NoticeActivity.this, "receiver_following_fragment", "type_of_following_fragment");
        } else {
            //显示底部评论输入框
            bottomReviewLayout.setVisibility(View.VISIBLE);
            //弹出键盘，即直接显示软键盘
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            //设置输入框可聚焦
            bottomReviewEditText.setFocusable(true);
            // The input is made focusable before requestFocus; otherwise the focus request would
            // not take effect.
            bottomReviewEditText.setFocusableInTouchMode(true);
            bottomReviewEditText.requestFocus();

            //记录点击回复时的position
            replyPosition = position;
            replyUgc = ugc;

            // Removes the watcher from the previous comment tap before adding a new one, so only
            // one watcher updates the send button.
            bottomReviewEditText.removeTextChangedListener(reviewTextWatcher);
            bottomReviewEditText.addTextChangedListener(reviewTextWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Non-blank text turns the send label to the primary color and sets a new
                    // click listener. Blank or whitespace-only text only changes the color.
                    if (!s.toString().trim().equals("")) {
                        //输入框有内容
                        bottomReviewSendText.setTextColor(ContextCompat.c(NoticeActivity.this, R.color.color_primary));
                        bottomReviewSendText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //发表评论
                                String content = bottomReviewEditText.getText().toString().trim();
                                // Sends the trimmed text for replyUgc, which is the post from the
                                // most recent comment tap. The result arrives in onComUgc.
                                LeanCloudApi.comUgc(replyUgc.getId(), content, null, null, NoticeActivity.this);
                            }
                        });
                    } else {
                        bottomReviewSendText.setTextColor(ContextCompat.c(NoticeActivity.this, R.color.text_light_gray));
                    }
                }
            });
        }
    }

    @Override
    public void onLikeClick(final ImageView imageView, final TextView textView, int position, final int count, final boolean isLiked) {
        if (imageView.isClickable()) {
            imageView.setClickable(false);

            if (AVUser.getCurrentUser() == null) {
                LoginNewActivity.startWithReceiver(this, "receiver_following_fragment", "type_of_following_fragment");
                imageView.setClickable(true);
            } else {
                final String ugcId = ugcList.get(position).getId();

                if (isLiked) {
                    //取消点赞
                    LeanCloudApi.cancelLikeUgc(ugcId, new LeanCloudApi.OnCancelLikeUgcListener() {
                        @Override
                        public void onCancelLikeUgc(boolean result) {
                            imageView.setClickable(true);
                            if (result) {
                                //取消点赞成功显示未点赞图标，并设置点赞数减1
                                imageView.setBackground(getResources().getDrawable(R.mipmap.ic_like_backgroup));
                                // Example: a liked post with a count of 7 shows 6 after a
                                // successful unlike. The adapter stores the unliked state with 6.
                                textView.setText(String.valueOf(count - 1));
                                //展示缩小淡化动画效果
                                goodView.setImage(getResources().getDrawable(R.mipmap.ic_like_backgroup));
                                goodView.show(imageView);

                                //设置点赞状态
                                followingAdapter.setLikeState(position, !isLiked, count - 1);
                            } else {
                                //取消点赞失败，则重新设置点赞动画效果
                                imageView.setBackground(getResources().getDrawable(R.mipmap.ic_liked_background));
                                textView.setText(String.valueOf(count));
                                //展示点赞动画放大淡化效果
                                goodView.setImage(getResources().getDrawable(R.mipmap.ic_liked_background));
                                goodView.show(imageView);
                            }
                        }

                        @Override
                        public void onCancelLikeUgcError(AVException e) {
                            imageView.setClickable(true);
                            if (e.getCode() == 600) {
                                ToastUtil.showMessage(e.getMessage());
                            } else {
                                ToastUtil.showMessage("点赞失败");
                            }
                        }
                    });
                } else {
                    //点赞
                    LeanCloudApi.likeUgc(ugcId, new LeanCloudApi.OnLikeListener() {
                        @Override
                        public void onLike(boolean result) {
                            imageView.setClickable(true);
                            if (result) {
                                imageView.setBackground(getResources().getDrawable(R.mipmap.ic_liked_background));
                                // A successful like shows the count plus one, for example 7
                                // becomes 8, and the adapter stores the liked state with that
                                // count.
                                textView.setText(String.valueOf(count + 1));

                                //展示点赞动画放大淡化效果
                                goodView.setImage(getResources().getDrawable(R.mipmap.ic_liked_background));
                                goodView.show(imageView);

                                //设置点赞状态
                                followingAdapter.setLikeState(position, !isLiked, count + 1);
                            } else {
                                //点赞失败，则重新设置点赞动画效果
                                imageView.setBackground(getResources().getDrawable(R.mipmap.ic_like_backgroup));
                                textView.setText(String.valueOf(count));
                                //展示缩小淡化动画效果
                                goodView.setImage(getResources().getDrawable(R.mipmap.ic_like_backgroup));
                                goodView.show(imageView);
                            }
                        }

                        @Override
                        public void onLikeError(AVException e) {
                            imageView.setClickable(true);
                            // Errors only restore the lock and show a message. Code 600 shows the
                            // server's text.
                            if (e.getCode() == 600) {
                                ToastUtil.showMessage(e.getMessage());
                            } else {
                                ToastUtil.showMessage("点赞失败");
                            }
                        }
                    });
                }
            }


        }
    }

    @Override
    public void onMoreClick(LinearLayout anchorLayout, int position, final Ugc ugc) {
        //初始化弹窗
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View content = layoutInflater.inflate(R.layout.popup_moment_more_option, null);
        LinearLayout repostLayout = (LinearLayout) content.findViewById(R.id.popup_moment_more_option_ll_repost);
        LinearLayout reportLayout = (LinearLayout) content.findViewById(R.id.popup_moment_more_option_ll_report);
        LinearLayout blockLayout = (LinearLayout) content.findViewById(R.id.popup_moment_more_option_ll_block);
        LinearLayout cancelLayout = (LinearLayout) content.findViewById(R.id.popup_moment_more_option_ll_cancel);

        final PopupWindow popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.AnimationBottomFade2);
        popupWindow.showAtLocation(anchorLayout, Gravity.BOTTOM, 0, 0);
        final Window window = getWindow();
        final WindowManager.LayoutParams attributes = window.getAttributes();
        //设置背景灰色
        attributes.alpha = 0.4f;
        window.setAttributes(attributes);

        //转发
        repostLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A user who is not logged in is sent to login, and the popup stays open.
                if (AVUser.getCurrentUser() == null) {
                    LoginNewActivity.start(NoticeActivity.this);
                } else {
                    ugc.getRelay();
                    popupWindow.dismiss();
                }
            }
        });
        //举报
        reportLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AVUser.getCurrentUser() == null) {
                    LoginNewActivity.start(NoticeActivity.this);
                } else {
                    // The popup closes after either branch, whether login or the report screen is
                    // opened.
                    ReportMomentActivity.open(NoticeActivity.this, ugc.getPublisherId(), ugc.getId());
                }
                popupWindow.dismiss();
            }
        });
        //屏蔽
        blockLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blocking asks for confirmation first. Each way out of the dialog also closes the
                // popup.
                if (AVUser.getCurrentUser() == null) {
                    LoginNewActivity.start(NoticeActivity.this);
                } else {

                    AlertDialog.Builder builder = new AlertDialog.Builder(NoticeActivity.this);
                    builder.a(true);
                    builder.a("是否屏蔽该动态？");
                    builder.b("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface di, int which) {
                            di.dismiss();
                            popupWindow.dismiss();
                        }
                    });
                    builder.a("屏蔽", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface di, int which) {
                            //提交屏蔽请求
                            LeanCloudApi.requestShieldUgc(ugc.getId(), 1, new LeanCloudApi.OnRequestShieldUgcListener() {
                                @Override
                                public void onRequestShieldUgc(Boolean success) {
                                    popupWindow.dismiss();
                                    di.dismiss();
                                    if (success) {
                                        ToastUtil.showMessage("已屏蔽");
                                        // On success the row is removed from the adapter by the
                                        // position given when the popup opened.
                                        followingAdapter.removeItem(position);
                                    } else {
                                        ToastUtil.showMessage("屏蔽失败");
                                    }
                                }

                                @Override
                                public void onRequestShieldUgcError(AVException e) {
                                    popupWindow.dismiss();
                                    di.dismiss();
                                    // Code 600 shows the server's message; any other code shows a
                                    // fixed text.
                                    if (e.getCode() == 600) {
                                        ToastUtil.showMessage(e.getMessage());
                                    } else {
                                        ToastUtil.showMessage("屏蔽失败");
                                    }
                                }
                            });
                        }
                    });
                    builder.a(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            popupWindow.dismiss();
                        }
                    });

                    builder.b().show();

                }
            }
        });

        //取消
        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        //添加监听器
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //还原窗口背景
                attributes.alpha = 1.0f;
                // Restoring alpha in the dismiss listener undoes the dimming whichever option
                // closed the popup.
                window.setAttributes(attributes);
            }
        });
    }

    @Override
    public void onGetUserAccountBalance(UserAccount userAccount) {
        // Replaces the cached account. Popups opened after this read the new balance.
        this.userAccount = userAccount;
    }

    @Override
    public void onGetUserAccountBalanceError(String message) {
        ToastUtil.showToast(message);
    }

    @Override
    public void onRewardGiftList(List<Gift> giftList) {
        // Copies into the existing list, not the reference, so adapters built over giftList see
        // the new gifts.
        NoticeActivity.this.giftList.clear();
        NoticeActivity.this.giftList.addAll(giftList);
    }

    @Override
    public void onRewardGiftListError(String message) {
        ToastUtil.showToast(message);
    }

    @Override
    public void onComUgc(boolean result) {
        if (result) {
            //刷新列表
            followingAdapter.updateComment(replyPosition, replyUgc);
            ToastUtil.showMessage("评论成功！");
            //隐藏底部评论输入框
            KeyboardUtil.hideKeyboard(bottomReviewLayout);
            //清空reviewEditText 的焦点和内容
            bottomReviewEditText.setText("");
            bottomReviewEditText.clearFocus();
        }
    }

    @Override
    public void onComUgcError(AVException e) {
        // A false result shows nothing. Errors with code 600 show the server's message, and other
        // codes show a fixed text.
        if (e.getCode() == 600) {
            ToastUtil.showToast(e.getMessage());
        } else {
            ToastUtil.showToast("评论失败");
        }
    }
}
