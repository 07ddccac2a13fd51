/*
 * Shows a pull-to-refresh feed of moments and handles the actions on each row: opening a profile
 * or a detail page, follow, like, share, report, inviting a user, and sending gifts. onCreateView
 * binds the views, registers a broadcast receiver that reloads the feed, builds the list and, when
 * online, shows a loading dialog and requests page 0. The first page comes back through this
 * class's own onSuccess or onError, and later pages come back through an inline listener in
 * loadMoreSquare. Gift sending spreads its state over several fields: selectedMoment,
 * selectedGift, momentPosition and giftMultiplier are shared by the gift popup, the custom-count
 * bar and submitGift. onDestroyView cancels the timeout, unbinds the views and unregisters the
 * receiver.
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
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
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
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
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
import com.garvomex.mengqu.adapter.social.moment.ReportMomentReasonAdapter;
import com.garvomex.mengqu.adapter.social.moment.RewardGiftAdapter;
import com.garvomex.mengqu.adapter.social.moment.SquareAdapter;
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
import com.garvomex.mengqu.utils.TimeUtil;
import com.garvomex.mengqu.utils.ToastUtil;
import com.garvomex.mengqu.utils.ValueFormatUtil;
import com.garvomex.mengqu.view.FollowDialog;
import com.garvomex.mengqu.view.InviteSpokesmanDialog;
import com.garvomex.mengqu.view.loading.MyLoadingDialog;
import com.garvomex.mengqu.view.loading.Z_TYPE;
import com.garvomex.mengqu.view.popupwindow.MoreOperationWindow;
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
 * Function: 广场
 */
public class SquareFragment extends Fragment implements SquareAdapter.OnItemClickListener,
        LeanCloudApi.OnRequestSquareUgcDataListener {
    /**
     * These views are bound by the generated injector in onCreateView and set to null by
     * ButterKnife.reset in onDestroyView. Delayed or asynchronous code tests refreshLayout for
     * null before it touches them.
     */
    ClassicsHeader headerLayout;
    RecyclerView fragmentSocialRv;
    ClassicsFooter footerLayout;
    SmartRefreshLayout refreshLayout;
    EditText inputNumberEdit;
    Button confirmButton;
    RelativeLayout rewardCountLayout;
    TextView reloadText;
    LinearLayout noNetworkLayout;
    TextView tipsText;
    TextView retryText;
    LinearLayout errorLayout;
    FloatingActionButton newMomentButton;

    /**
     * Used as the page name for the analytics start and end calls in onResume and onPause.
     */
    private final String tag = this.getClass().getSimpleName();

    /**
     * squareAdapter is built once in setupRecyclerView. rewardGiftAdapter is built again each time
     * the gift popup opens, and it stays null until the first time.
     */
    private SquareAdapter squareAdapter;
    private RewardGiftAdapter rewardGiftAdapter;
    /**
     * Holds the moments the feed shows: replaced by onSquareUgcDataLoaded
     * and by each loadMoreSquare page. onFollowClick and onLikeClick index into this list by
     * adapter position.
     */
    private List<Moment> momentList = new ArrayList<>();
    /**
     * Refilled in place from the reward response with clear and addAll, then rewardGiftAdapter is
     * told that the data changed.
     */
    private List<Gift> giftList = new ArrayList<>();
    /**
     * An empty object handed to the adapter at construction. Later pages arrive as new
     * RecommendMoment objects that are passed to the adapter, and this field is never reassigned.
     */
    private RecommendMoment recommendMoment = new RecommendMoment();
    /**
     * Balances shown in the gift popup. The popup first shows the values from the previous
     * response, and the field is replaced when a new reward response arrives.
     */
    private UserAccount userAccount = new UserAccount();
    /**
     * Written when a gift is picked in the popup's grid and read by the popup's send button and by
     * sendGift. It is not cleared when the popup is dismissed.
     */
    private Gift selectedGift;
    /**
     * The moment the user last tapped the gift button on, set in onGiftClick and read by sendGift
     * for the custom-count path.
     */
    private Moment selectedMoment;
    private GoodView goodView;

    /**
     * -1 means no gift is selected. It starts at 0, but every check also needs selectedGift to be
     * non-null, and selectedGift stays null until the first pick.
     */
    private int selectedGiftPosition;
    /**
     * Number of the last page requested. reloadSquare sets it to 0, each load-more adds 1 before
     * the request, and a failed load-more subtracts the 1 again.
     */
    private int pageIndex = 0;
    /**
     * Quantity chosen with the preset buttons in the gift popup: 1, 20, 66 or 99. The popup's
     * dismiss listener resets it to 1.
     */
    private int giftMultiplier = 1;
    /**
     * Adapter position of the moment being gifted. sendGift uses it to add the gift's value to the
     * right row.
     */
    private int momentPosition;
    /**
     * Wrapped with Arrays.asList for the report grid, so the adapter sees a fixed-size list backed
     * by this array.
     */
    public static String[] reportReasons = {"不实信息", "低俗信息", "色情", "恶意营销", "其他"};
    /**
     * Null until a reason is selected. The report confirm button refuses to send while it is null.
     */
    private String reportReason;
    /**
     * Created anew on each showLoadingDialog call that has an activity. It is dismissed by a feed
     * answer, by the 30 s timeout or by onPause.
     */
    private MyLoadingDialog loadingDialog;
    /**
     * Carries only the 30 s loading timeout. Each removeCallbacksAndMessages(null) call on it
     * cancels that timeout.
     */
    private final Handler loadingHandler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot set to false, because the fragment manager adds the returned
        // view to the container itself.
        View view = inflater.inflate(R.layout.square_fragment_2, container, false);
        // Must run before anything below, because setupRecyclerView and loadInitialData
        // dereference the bound fields.
        ButterKnife.inject(this, view);
        // Registered on the activity and removed in onDestroyView(). Each registration needs
        // exactly one unregister, or the platform throws.
        registerRefreshReceiver();
        // Builds the adapter before loadInitialData starts a request, because the answer is handed
        // to squareAdapter.
        setupRecyclerView();
        loadInitialData();
        return view;
    }

    /**
     * 设置RecyclerView
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupRecyclerView() {
        // Wires the count input and the scroll listener first. Both dereference bound views only.
        setupInputListeners();

        // Plays the small animation over the like icon in onLikeClick.
        goodView = new GoodView(getActivity());
        // The adapter starts with the empty recommendMoment and is filled by onSuccess.
        squareAdapter = new SquareAdapter(getActivity(), recommendMoment);
        // This fragment receives every row callback: avatar, nickname, follow, gift, comment,
        // like, share and more.
        squareAdapter.setOnItemClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        fragmentSocialRv.setLayoutManager(layoutManager);
        fragmentSocialRv.setAdapter(squareAdapter);

        // Both gestures send a request only when online, but both always schedule a 3 s fallback
        // that ends the spinner. That way the spinner stops even when offline or when no answer
        // comes.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                if (NetworkUtil.isNetworkConnected(Objects.requireNonNull(getActivity()))) {
                    loadMoreSquare();
                } else {
                    ToastUtil.showToast("网络连接异常");
                }
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // By the time the fallback runs, onDestroyView may already have cleared
                        // the field, and this check covers that case.
                        if (refreshLayout != null) {
                            // Ends load-more as failed. When the answer has already ended it, this
                            // is a second finish call.
                            refreshLayout.finishLoadMore(false);
                        }
                    }
                }, 3000);
            }

            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                if (NetworkUtil.isNetworkConnected(Objects.requireNonNull(getActivity()))) {
                    reloadSquare();
                } else {
                    ToastUtil.showToast("网络连接异常");
                }
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (refreshLayout != null) {
                            // Ends the pull spinner through the layout interface. onSuccess and
                            // onError may already have ended it.
                            refreshLayout.getLayout().finishRefresh();
                        }
                    }
                }, 3000);
            }
        });
    }

    /**
     * 设置输入监听器
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupInputListeners() {
        // Gaining focus opens the soft keyboard for the custom count. The gift popup's
        // custom-count button sets that focus.
        inputNumberEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    KeyboardUtil.showKeyboard(inputNumberEdit);
                }
            }
        });

        // The IME Done key submits the count the same way the confirm button does. Other editor
        // actions are not consumed.
        inputNumberEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submitGift();
                    handled = true;
                }
                return handled;
            }
        });

        // The first filter only warns when the typed text plus the existing text would pass 5
        // characters. It returns null, which keeps the input unchanged, and LengthFilter(5) then
        // truncates it. For example, with "1234" in the field, typing "56" gives 2 + 4 = 6 > 5, so
        // a toast shows and the result is "12345".
        inputNumberEdit.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                if (source.length() + dest.length() > 5) {
                    ToastUtil.show("赠送礼物数量一次不能超过5位数");
                }
                return null;
            }
        }, new InputFilter.LengthFilter(5)});//限制长度为5位

        // The scroll listener closes the custom-count bar and clears its text.
        fragmentSocialRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only a downward scroll of more than 10 pixels in one callback closes the bar.
                // Small movements and upward scrolls leave it open.
                if (dy > 10) {
                    rewardCountLayout.setVisibility(View.GONE);
                    inputNumberEdit.setClickable(true);
                    inputNumberEdit.setText("");
                }
            }
        });
    }

    /**
     * 加载初始数据
     */
    private void loadInitialData() {
        // In both branches the list and the error layout are hidden. Online, refreshLayout becomes
        // visible again only in onSuccess. Offline, only the no-network layout shows, and its
        // reload text calls this method again.
        if (NetworkUtil.isNetworkConnected(Objects.requireNonNull(getActivity()))) {
            refreshLayout.setVisibility(View.GONE);
            noNetworkLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
            // The dialog and its 30 s timeout start before the request, so an answer that comes
            // back at once can still cancel the timeout.
            showLoadingDialog();
            reloadSquare();
        } else {
            refreshLayout.setVisibility(View.GONE);
            noNetworkLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 重新加载广场
     */
    private void reloadSquare() {
        // The page index resets before the request. The list is cleared only when the new page
        // arrives, so rows still shown meanwhile (or after a failure) keep matching it.
        pageIndex = 0;
        // Also clears the custom gift count, because the receiver and pull-to-refresh call this
        // method as well.
        inputNumberEdit.setText("");
        // Passes this fragment as the listener, so the first page goes to onSuccess and onError
        // below.
        LeanCloudApi.getSquareUgcData(pageIndex, SquareFragment.this);
    }

    /**
     * 加载更多广场
     */
    private void loadMoreSquare() {
        // The pre-increment asks for the next page. For example, with pageIndex 2 it requests page
        // 3, and onError puts it back to 2, so the next attempt asks for page 3 again.
        LeanCloudApi.getSquareUgcData(++pageIndex, new LeanCloudApi.OnRequestSquareUgcDataListener() {
            @Override
            public void onSuccess(RecommendMoment recommendMoment) {
                List<Moment> listMoment = recommendMoment.getMomentList();
                // An empty page ends load-more without adding rows, and momentList is left
                // unchanged.
                if (listMoment.size() == 0) {
                    refreshLayout.getLayout().finishLoadMore();
                } else {
                    refreshLayout.getLayout().finishLoadMore(true);
                    // Adds the same moments to momentList and to the adapter, so that row
                    // positions still index momentList.
                    momentList.addAll(listMoment);
                    squareAdapter.appendMoments(listMoment);
                }
            }

            @Override
            public void onError(AVException exception) {
                pageIndex--;
                refreshLayout.getLayout().finishLoadMore(false);
                // Only error code 600 shows the message from the exception. Other failures just
                // end the spinner.
                if (exception.getCode() == 600) ToastUtil.show(exception.getMessage());
            }
        });
    }

    /**
     * 显示加载Dialog
     */
    private void showLoadingDialog() {
        FragmentActivity activity = getActivity();
        // With no activity, no dialog is built. The timeout below still runs, touches only a
        // previous dialog, if any, and shows the error layout unless an answer cancelled it.
        if (activity != null) {
            loadingDialog = new MyLoadingDialog(activity);
            loadingDialog.setLoadingType(Z_TYPE.DOUBLE_CIRCLE)
                    .setDialogSize(0)
                    .setLoadingColor(getResources().getColor(R.color.password_login_activity_134))
                    .setHintText("正在加载中......")
                    .setHintTextSize(14.0F)
                    .setHintTextColor(getResources().getColor(R.color.password_login_activity_134))
                    .setCancelable(false);
            // The dialog is built even when the activity is finishing, but it is shown only when
            // the activity is not.
            if (!activity.isFinishing()) {
                loadingDialog.show();
            }
        }

        /*超时自动关闭*/
        loadingHandler.removeCallbacksAndMessages(null);
        // If no answer arrives within 30000 ms, the dialog is closed and the error layout with its
        // retry text is shown.
        loadingHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                errorLayout.setVisibility(View.VISIBLE);
            }
        }, 30000);
    }

    /**
     * 获取用户发布的广场动态信息成功
     *
     * @param recommendMoment 广场数据列表
     */
    @Override
    public void onSuccess(RecommendMoment recommendMoment) {
        // The timeout is cancelled before the null check, so it is cancelled even when the views
        // are gone.
        loadingHandler.removeCallbacksAndMessages(null);
        // A null field means ButterKnife.reset has already run, so nothing is drawn.
        if (refreshLayout == null) {
            return;
        }
        errorLayout.setVisibility(View.GONE);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        refreshLayout.setVisibility(View.VISIBLE);
        // Ends the pull spinner as a success when this answer came from a pull.
        refreshLayout.getLayout().finishRefresh(true);
        // The new-moment button becomes visible here, after a successful load of the first page.
        newMomentButton.setVisibility(View.VISIBLE);
        // Replaces the list with the first page. The adapter instead receives the whole
        // RecommendMoment.
        momentList.clear();
        momentList.addAll(recommendMoment.getMomentList());
        // Passes the whole RecommendMoment to the adapter.
        squareAdapter.setRecommendMoment(recommendMoment);
    }

    /**
     * 获取用户发布的广场信息失败
     */
    @Override
    public void onError(AVException exception) {
        // The timeout is cancelled and the dialog dismissed before the null check, unlike in
        // onSuccess.
        loadingHandler.removeCallbacksAndMessages(null);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.getLayout().finishRefresh(false);
        // Shows the error layout, whose retry text runs loadInitialData again.
        errorLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Receives the four clicks wired by the injector and picks the action by view id. Any other id
     * does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.newMomentButton:
                AVUser user = AVUser.getCurrentUser();
                if (user == null) {
                    // With no signed-in user this opens the login screen and passes
                    // "receiver_discover_fragment", which is one of the actions refreshReceiver
                    // registers for.
                    LoginNewActivity.startWithReceiver(getActivity(), "receiver_discover_fragment", "type_of_discover_fragment");
                } else {
                    NewMomentMyActivity.start(getActivity());
                }
                break;
            case R.id.mBtnConfirm:
                submitGift();
                break;
            // Retry and reload both run loadInitialData, which checks the network again.
            case R.id.mTvRetry:
                loadInitialData();
                break;
            case R.id.mTvReload:
                loadInitialData();
                break;
        }
    }

    /**
     * 打赏动态
     */
    private void submitGift() {
        // Both controls are disabled before validation. Each rejection below enables them again,
        // and sendGift's callbacks enable them after the request.
        confirmButton.setClickable(false);
        inputNumberEdit.setClickable(false);
        String number = inputNumberEdit.getText().toString().trim();
        // Trimmed input that is empty is rejected here.
        if (TextUtils.isEmpty(number)) {
            confirmButton.setClickable(true);
            inputNumberEdit.setClickable(true);
            ToastUtil.show("请输入赠送数量！");
        } else {
            // Zero, written with one or more 0 digits, is rejected here. Empty input is caught above.
            if (number.matches("0+")) {
                confirmButton.setClickable(true);
                inputNumberEdit.setClickable(true);
                ToastUtil.show("赠送数量不能为0！");
            } else {
                // Here the input is 1 to 5 characters long and not all zeros.
                sendGift();
            }
        }
    }

    /**
     * 赠送礼物
     */
    private void sendGift() {
        // The LengthFilter caps the text at 5 characters, so a digits-only value is at most 99999
        // and fits in an int. Leading zeros are allowed, so "007" parses to 7.
        int value = Integer.parseInt(inputNumberEdit.getText().toString().trim());
        // Despite the name, this is the id of the moment's author, and it is stored as the gift's
        // user id.
        String senderId = selectedMoment.getUgcUser().getId();
        String ugcId = selectedMoment.getId();
        String giftId = selectedGift.getId();
        SendGift sendGift = new SendGift();
        // Records the gift's url, unit price, the count typed in and the gift's name.
        MyGift myGift = new MyGift(selectedGift.getUrl(), selectedGift.getPrice(), value, selectedGift.getName());
        sendGift.setGift(myGift);
        // Null ids are sent as empty strings.
        sendGift.setId(giftId == null ? "" : giftId);
        sendGift.setUgcId(ugcId == null ? "" : ugcId);
        sendGift.setUserId(senderId == null ? "" : senderId);
        String payType = selectedGift.getPayType();
        // payType decides which field carries the total. For example, a price of 5 with a count of
        // 20 gives 100.0 in pointOfGift for "point" and in valueOfGift for "mengbi". Any other
        // type sets neither field.
        if (payType.equals("point")) {
            double point = selectedGift.getPrice() * value;
            sendGift.setPointOfGift(point);
        } else if (payType.equals("mengbi")) {
            double mengbi = selectedGift.getPrice() * value;
            sendGift.setValueOfGift(mengbi);
        }
        LeanCloudApi.giftInRecommendation(sendGift, new LeanCloudApi.OnGiveGiftListener() {
            @Override
            public void onSuccess(boolean success) {
                // Success and error both hide the keyboard, clear and enable the input, enable the
                // button and close the bar.
                KeyboardUtil.hideKeyboard(inputNumberEdit);
                inputNumberEdit.setText("");
                inputNumberEdit.setClickable(true);
                confirmButton.setClickable(true);
                rewardCountLayout.setVisibility(View.GONE);
                if (success) {
                    // momentPosition is the row from the last onGiftClick, and the row's total
                    // grows by unit price times count.
                    squareAdapter.addGiftValue(momentPosition, selectedGift.getPrice() * value);
                    ToastUtil.show("赠送成功");
                } else {
                    ToastUtil.show("赠送失败");
                }
            }

            @Override
            public void onError(AVException exception) {
                KeyboardUtil.hideKeyboard(inputNumberEdit);
                inputNumberEdit.setText("");
                inputNumberEdit.setClickable(true);
                confirmButton.setClickable(true);
                rewardCountLayout.setVisibility(View.GONE);
                // Error code 444 opens the recharge popup, 580 opens the task screen, 600 shows
                // the message from the exception, and any other code shows a generic failure
                // toast.
                if (exception.getCode() == 444) {
                    showRechargeDialog();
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

    /**
     * 显示充值弹窗
     */
    @SuppressLint("InflateParams")
    private void showRechargeDialog() {
        // Inflated with no parent. The popup window hosts this view.
        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.new_user_center_activity_3, null);
        Button cancelButton = (Button) popupView.findViewById(R.id.mBtnCancel);
        Button rechargeButton = (Button) popupView.findViewById(R.id.mBtnRecharge);
        //根据参数，创建一个弹出窗口
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        // Centred on the window, with the offset moving it 50 px up from the centre.
        // rewardCountLayout only supplies the window token.
        popupWindow.showAtLocation(rewardCountLayout, Gravity.CENTER, 0, -50);

        final Window window = Objects.requireNonNull(getActivity()).getWindow();
        final WindowManager.LayoutParams lp = window.getAttributes();
        // The alpha is 1.0 both when the popup opens and when it closes, so this popup never dims
        // the activity.
        lp.alpha = 1.0F;
        window.setAttributes(lp);

        //设置点击事件
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        rechargeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                RechargeCenterActivity.start(getActivity());
            }
        });

        //消失时,恢复成原来的透明度
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lp.alpha = 1.0F;
                window.setAttributes(lp);
            }
        });
    }

    /**
     * 点击广场动态头像
     *
     * @param user 用户信息
     */
    @Override
    public void onAvatarClick(UgcUser user) {
        // Shop accounts open the shop page and other users open the user center, each by user id.
        if (user.isShop()) {
            ShopCenterActivity.start(getActivity(), user.getId());
        } else {
            NewUserCenterActivity.start(getActivity(), user.getId());
        }
    }

    /**
     * 点击广场动态昵称
     *
     * @param user 用户信息
     */
    @Override
    public void onNicknameClick(UgcUser user) {
        // Routes the same way as onAvatarClick.
        if (user.isShop()) {
            ShopCenterActivity.start(getActivity(), user.getId());
        } else {
            NewUserCenterActivity.start(getActivity(), user.getId());
        }
    }

    /**
     * 关注文字点击事件
     *
     * @param followText 关注文字控件
     * @param position   数据索引
     * @param isFollow   是否关注
     */
    @Override
    public void onFollowClick(final TextView followText, final int position, final boolean isFollow) {
        // The view's clickable flag acts as an in-flight guard. A tap while the flag is false does
        // nothing, and every path below sets it back to true.
        if (followText.isClickable()) {
            followText.setClickable(false);
            AVUser currentUser = AVUser.getCurrentUser();
            if (currentUser == null) {
                followText.setClickable(true);
                LoginNewActivity.startWithReceiver(getActivity(), "receiver_discover_fragment", "type_of_discover_fragment");
            } else {
                // The position comes from the adapter and indexes momentList.
                final String followId = momentList.get(position).getUgcUser().getId();
                // isFollow true means the user is already followed. A confirmation dialog is shown
                // first and then the unfollow request with -1 is sent. When isFollow is false, the
                // follow request with 1 is sent at once.
                if (isFollow) {
                    FollowDialog.Builder builder = new FollowDialog.Builder(getActivity());
                    builder.setCancelable(true);
                    builder.setCanceledOnTouchOutside(false);
                    // Both the negative button and cancelling the dialog enable the text again,
                    // without a request.
                    builder.setNegativeButton(new DialogInterface.OnClickListener() {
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
                    builder.setMessage(getResources().getString(R.string.following_fragment_message_1c0));
                    builder.setPositiveButton(new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface di, int which) {
                            // The dialog stays open while the request runs, and both outcomes
                            // dismiss it.
                            LeanCloudApi.followUser(followId, -1, new LeanCloudApi.OnFollowUserListener() {
                                @Override
                                public void onSuccess(boolean success) {
                                    di.dismiss();
                                    followText.setClickable(true);
                                    if (success) {
                                        followText.setBackground(Objects.requireNonNull(getActivity()).getDrawable(R.drawable.follow_button_d6));
                                        followText.setText(getActivity().getResources().getString(R.string.follow_button_1da));
                                        followText.setTextColor(getActivity().getResources().getColor(R.color.follow_button_145));
                                        // Stores the new state in the adapter, so that when the
                                        // row is bound again it shows the same state as the text
                                        // just changed here.
                                        squareAdapter.setFollowState(position, false);
                                    }
                                }

                                @Override
                                public void onError(AVException exception) {
                                    di.dismiss();
                                    followText.setClickable(true);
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
                    // The follow request is sent without confirmation.
                    LeanCloudApi.followUser(followId, 1, new LeanCloudApi.OnFollowUserListener() {
                        @Override
                        public void onSuccess(boolean success) {
                            followText.setClickable(true);
                            if (success) {
                                followText.setBackground(Objects.requireNonNull(getActivity()).getDrawable(R.drawable.follow_button_c6));
                                followText.setText(getActivity().getResources().getString(R.string.follow_button_1db));
                                followText.setTextColor(getActivity().getResources().getColor(R.color.follow_button_12c));
                                squareAdapter.setFollowState(position, true);
                            }
                        }

                        @Override
                        public void onError(AVException exception) {
                            followText.setClickable(true);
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

    /**
     * 动态打赏按钮点击事件
     *
     * @param moment      数据
     * @param giftLayout  打赏控件
     * @param position    数据索引
     */
    @SuppressLint("InflateParams")
    @Override
    public void onGiftClick(final LinearLayout giftLayout, final int position, final Moment moment) {
        // giftLayout stays unclickable while the popup is open. The dismiss listener re-enables
        // it, and the sign-in branch at once.
        if (giftLayout.isClickable()) {
            giftLayout.setClickable(false);
            // Stored for the custom-count path, which runs sendGift after this popup has closed.
            // The send button inside the popup uses the captured parameters directly.
            selectedMoment = moment;
            momentPosition = position;
            AVUser currentUser = AVUser.getCurrentUser();
            if (currentUser == null) {
                giftLayout.setClickable(true);
                LoginNewActivity.startWithReceiver(getActivity(), "receiver_discover_fragment", "type_of_discover_fragment");
            } else {
                //布局参数初始化
                View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.new_user_center_activity_2, null);
                TextView rechargeText = popupView.findViewById(R.id.mTvRecharge);
                RecyclerView rewardGiftRv = popupView.findViewById(R.id.mRvRewardGift);
                TextView pointCountText = popupView.findViewById(R.id.mTvPointCount);
                TextView mengbiCountText = popupView.findViewById(R.id.mTvMengbiCount);
                TextView countOneText = popupView.findViewById(R.id.mTvMengbi);
                TextView countTwentyText = popupView.findViewById(R.id.mTvLove);
                TextView countSixtySixText = popupView.findViewById(R.id.mTvShare);
                TextView countNinetyNineText = popupView.findViewById(R.id.mTvFollow);
                TextView customCountText = popupView.findViewById(R.id.mTvNewNumber);
                final Button sendButton = popupView.findViewById(R.id.gift_bl);
                //初始化点数
                pointCountText.setText(String.valueOf(userAccount.getPoint()));
                mengbiCountText.setText(ValueFormatUtil.formatCountDouble(userAccount.getMengbi()));
                //默认选择第一个数量
                countOneText.setBackground(Objects.requireNonNull(getActivity()).getResources().getDrawable(R.drawable.following_fragment_a3));
                //根据参数，创建一个弹出窗口
                final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, true);
                // A background drawable together with outside-touchable lets a tap outside close
                // the popup.
                popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
                popupWindow.setOutsideTouchable(true);  //设置触摸外面时消失
                popupWindow.setFocusable(true);
                popupWindow.setAnimationStyle(R.style.new_user_center_activity_animation_style_19b);
                popupWindow.showAtLocation(giftLayout, Gravity.BOTTOM, 0, 0);
                //设置背景半透明
                final Window window = Objects.requireNonNull(getActivity()).getWindow();
                final WindowManager.LayoutParams lp = window.getAttributes();
                // Dims the activity to 40% while the popup is open. The dismiss listener sets the
                // alpha back to 1.0.
                lp.alpha = 0.4F;
                window.setAttributes(lp);
                //隐藏消失后：恢复背景，可操作主界面，重置状态
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        lp.alpha = 1.0F;
                        window.setAttributes(lp);
                        giftLayout.setClickable(true);
                        giftMultiplier = 1;  //重置礼物赠送倍数
                        if (rewardGiftAdapter != null) {
                            // Clears the grid selection and the position. selectedGift keeps its
                            // value, and the custom-count path relies on it.
                            rewardGiftAdapter.selectPosition(-1);
                            selectedGiftPosition = -1;
                        }
                    }
                });
                // Each preset button sets giftMultiplier and highlights only itself. The four
                // preset handlers differ only in the number and in which button they highlight.
                countOneText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        giftMultiplier = 1;
                        countOneText.setBackground(Objects.requireNonNull(getActivity()).getResources().getDrawable(R.drawable.following_fragment_a3));
                        countTwentyText.setBackground(null);
                        countSixtySixText.setBackground(null);
                        countNinetyNineText.setBackground(null);
                        customCountText.setBackground(null);
                    }
                });
                countTwentyText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        giftMultiplier = 20;
                        countOneText.setBackground(null);
                        countTwentyText.setBackground(Objects.requireNonNull(getActivity()).getResources().getDrawable(R.drawable.following_fragment_a3));
                        countSixtySixText.setBackground(null);
                        countNinetyNineText.setBackground(null);
                        customCountText.setBackground(null);
                    }
                });
                countSixtySixText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        giftMultiplier = 66;
                        countOneText.setBackground(null);
                        countTwentyText.setBackground(null);
                        countSixtySixText.setBackground(Objects.requireNonNull(getActivity()).getResources().getDrawable(R.drawable.following_fragment_a3));
                        countNinetyNineText.setBackground(null);
                        customCountText.setBackground(null);
                    }
                });
                countNinetyNineText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        giftMultiplier = 99;
                        countOneText.setBackground(null);
                        countTwentyText.setBackground(null);
                        countSixtySixText.setBackground(null);
                        countNinetyNineText.setBackground(Objects.requireNonNull(getActivity()).getResources().getDrawable(R.drawable.following_fragment_a3));
                        customCountText.setBackground(null);
                    }
                });
                //其他数字
                customCountText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Needs a gift picked in the grid. It closes the popup, which resets the
                        // position through the dismiss listener, then opens the count bar with
                        // focus and a forced soft keyboard. The count typed there is sent by
                        // submitGift.
                        if (selectedGiftPosition != -1 && selectedGift != null) {
                            popupWindow.dismiss();
                            rewardCountLayout.setVisibility(View.VISIBLE);
                            inputNumberEdit.setFocusable(true);
                            inputNumberEdit.setFocusableInTouchMode(true);
                            inputNumberEdit.requestFocus();
                            InputMethodManager inputManager =
                                    (InputMethodManager) inputNumberEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (inputManager != null) {
                                inputManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
                            }
                        } else {
                            ToastUtil.show("请先选择赠送礼物！");
                        }
                    }
                });
                //设置Adapter
                rewardGiftAdapter = new RewardGiftAdapter(getActivity(), giftList);
                rewardGiftRv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                rewardGiftRv.setAdapter(rewardGiftAdapter);
                rewardGiftAdapter.setOnItemSelectedListener(new RewardGiftAdapter.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int position, Gift gift) {
                        // Both values are read by the send button and by the custom-count button.
                        selectedGiftPosition = position;
                        selectedGift = gift;
                    }
                });
                rechargeText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        RechargeCenterActivity.start(getActivity());
                    }
                });
                if (sendButton.isClickable()) {
                    sendButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Disabled while the request runs. Both callbacks and the no-selection
                            // branch enable it again.
                            sendButton.setClickable(false);
                            String senderId = moment.getUgcUser().getId();
                            String ugcId = moment.getId();
                            if (selectedGiftPosition != -1 && selectedGift != null) {
                                String giftId = selectedGift.getId();
                                final SendGift sendGift = new SendGift();
                                // The quantity here is giftMultiplier rather than typed text. For
                                // example, a price of 2 with the 66 button gives a total of 132.0.
                                MyGift myGift = new MyGift(selectedGift.getUrl(), selectedGift.getPrice(), giftMultiplier, selectedGift.getName());
                                sendGift.setGift(myGift);
                                sendGift.setId(giftId == null ? "" : giftId);
                                sendGift.setUgcId(ugcId == null ? "" : ugcId);
                                sendGift.setUserId(senderId == null ? "" : senderId);
                                String payType = selectedGift.getPayType();
                                if (payType.equals("point")) {
                                    double point = selectedGift.getPrice() * giftMultiplier;
                                    sendGift.setPointOfGift(point);
                                } else if (payType.equals("mengbi")) {
                                    double mengbi = selectedGift.getPrice() * giftMultiplier;
                                    sendGift.setValueOfGift(mengbi);
                                }
                                LeanCloudApi.giftInRecommendation(sendGift, new LeanCloudApi.OnGiveGiftListener() {
                                    @Override
                                    public void onSuccess(boolean success) {
                                        KeyboardUtil.hideKeyboard(sendButton);
                                        sendButton.setClickable(true);
                                        if (success) {
                                            // On success the row at this position grows by the
                                            // total and the popup closes. A false result leaves
                                            // the popup open for another attempt.
                                            squareAdapter.addGiftValue(position, selectedGift.getPrice() * giftMultiplier);
                                            popupWindow.dismiss();
                                            ToastUtil.show("赠送成功");
                                        } else {
                                            ToastUtil.show("赠送失败");
                                        }
                                    }

                                    @Override
                                    public void onError(AVException exception) {
                                        KeyboardUtil.hideKeyboard(sendButton);
                                        sendButton.setClickable(true);
                                        // Any error closes the popup before the code is routed, in
                                        // the same way as in sendGift.
                                        popupWindow.dismiss();
                                        if (exception.getCode() == 444) {
                                            showRechargeDialog();
                                        } else if (exception.getCode() == 580) {
                                            MyTaskActivity.start(getActivity());
                                        } else if (exception.getCode() == 600) {
                                            ToastUtil.show(exception.getMessage());
                                        } else {
                                            ToastUtil.show("赠送失败");
                                        }
                                    }
                                });
                            } else {
                                ToastUtil.show("请选择赠送礼物！");
                                sendButton.setClickable(true);
                            }
                        }
                    });
                }
                //获取礼物列表数据
                LeanCloudApi.getRewardGiftListData(new LeanCloudApi.OnGetRewardGiftListListener() {
                    @Override
                    public void onSuccess(Reward reward) {
                        giftList.clear();
                        giftList.addAll(reward.getGiftList());
                        userAccount = reward.getUserAccount();
                        pointCountText.setText(String.valueOf(userAccount.getPoint()));
                        mengbiCountText.setText(ValueFormatUtil.formatCountDouble(userAccount.getMengbi()));
                        rewardGiftAdapter.notifyDataSetChanged();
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

    /**
     * 列表条目点击事件
     *
     * @param position 数据索引
     * @param moment   数据
     */
    @Override
    public void onCommentClick(int position, Moment moment) {
        // Opens the detail page for the moment's id, passing the flag true.
        MomentDetailActivity.start(getActivity(), moment.getId(), true);
    }

    /**
     * 广场动态赞点击事件
     *
     * @param icon 赞按钮
     * @param isLiked 是否喜欢过
     */
    @Override
    public void onLikeClick(final LinearLayout layoutLike, final ImageView icon, final TextView likeCountText,
                  final int position, final int likeCount, final boolean isLiked) {
        // Uses the same clickable guard as onFollowClick.
        if (layoutLike.isClickable()) {
            layoutLike.setClickable(false);
            AVUser currentUser = AVUser.getCurrentUser();
            if (currentUser == null) {
                layoutLike.setClickable(true);
                LoginNewActivity.startWithReceiver(getActivity(), "receiver_discover_fragment", "type_of_discover_fragment");
            } else {
                //点赞/取消点赞
                Moment moment = momentList.get(position);
                String ugcId = moment.getId();
                String receiverId = moment.getUgcUser().getId();
                // An already liked moment sends -1 and shows one less, otherwise it sends 1 and
                // shows one more. For example, with likeCount 7 and isLiked true, the row shows 6
                // and the adapter stores 6 and false.
                if (isLiked) {
                    LeanCloudApi.likeUgc(ugcId, receiverId, -1, new LeanCloudApi.OnLikeUgcListener() {
                        @Override
                        public void onSuccess(boolean success) {
                            layoutLike.setClickable(true);
                            if (success) {
                                icon.setBackground(Objects.requireNonNull(getActivity()).getResources().getDrawable(R.mipmap.good_view_a0));
                                likeCountText.setText(ValueFormatUtil.formatCount(likeCount - 1));
                                goodView.setImage(getActivity().getResources().getDrawable(R.mipmap.good_view_a0));
                                goodView.show(icon);
                                squareAdapter.setLikeState(position, false, likeCount - 1);
                            }
                        }

                        @Override
                        public void onError(AVException exception) {
                            // Errors other than 600 only enable the layout again, with no toast.
                            layoutLike.setClickable(true);
                            if (exception.getCode() == 600) {
                                ToastUtil.show(exception.getMessage());
                            }
                        }
                    });
                } else {
                    LeanCloudApi.likeUgc(ugcId, receiverId, 1, new LeanCloudApi.OnLikeUgcListener() {
                        @Override
                        public void onSuccess(boolean success) {
                            layoutLike.setClickable(true);
                            if (success) {
                                icon.setBackground(Objects.requireNonNull(getActivity()).getResources().getDrawable(R.mipmap.good_view_121));
                                likeCountText.setText(ValueFormatUtil.formatCount(likeCount + 1));
                                goodView.setImage(getActivity().getResources().getDrawable(R.mipmap.good_view_121));
                                goodView.show(icon);
                                squareAdapter.setLikeState(position, true, likeCount + 1);
                            }
                        }

                        @Override
                        public void onError(AVException exception) {
                            layoutLike.setClickable(true);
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
     * 广场动态分享点击事件
     *
     * @param shareLayout 分享按钮
     * @param moment      数据
     */
    @Override
    public void onShareClick(final LinearLayout shareLayout, Moment moment) {
        // Disabled while the share popup is open. Its dismiss listener enables it again.
        if (shareLayout.isClickable()) {
            shareLayout.setClickable(false);
            UgcUser ugcUser = moment.getUgcUser();
            String name = ugcUser.getNickname();
            String userIcon = ugcUser.getAvatar();
            String content = ugcUser.getCommentContent();
            // The share link is built by appending the moment's id.
            String shareUrl = "https://share.example/Admin/Share/Ugc/" + moment.getId();
            ShareMomentPopupWindow popupWindow = new ShareMomentPopupWindow(getActivity(), content, name, userIcon, shareUrl, moment);
            popupWindow.showAtLocation(fragmentSocialRv, Gravity.BOTTOM, 0, 0);
            //弹窗半透明效果
            WindowManager.LayoutParams lp1 = Objects.requireNonNull(getActivity()).getWindow().getAttributes();
            lp1.alpha = 0.4F;
            getActivity().getWindow().setAttributes(lp1);
            //添加pop窗口关闭事件
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams lp2 = getActivity().getWindow().getAttributes();
                    lp2.alpha = 1.0F;
                    getActivity().getWindow().setAttributes(lp2);
                    shareLayout.setClickable(true);
                }
            });
        }
    }

    /**
     * 更多操作点击事件
     *
     * @param moreLayout 更多操作按钮
     * @param position   数据索引
     * @param moment     数据
     */
    @Override
    public void onMoreClick(final LinearLayout moreLayout, int position, final Moment moment) {
        // Uses the same clickable guard. The dismiss listener of the more-operations popup enables
        // the layout again.
        if (moreLayout.isClickable()) {
            moreLayout.setClickable(false);
            AVUser currentUser = AVUser.getCurrentUser();
            if (currentUser == null) {
                moreLayout.setClickable(true);
                LoginNewActivity.startWithReceiver(getActivity(), "receiver_discover_fragment", "type_of_discover_fragment");
            } else {
                //弹窗
                final MoreOperationWindow moreOperationWindow = new MoreOperationWindow(getActivity());
                moreOperationWindow.showAtLocation(fragmentSocialRv, Gravity.BOTTOM, 0, 0);
                //弹窗半透明效果
                final Window window = Objects.requireNonNull(getActivity()).getWindow();
                final WindowManager.LayoutParams lp = window.getAttributes();
                lp.alpha = 0.4F;
                window.setAttributes(lp);
                //添加pop窗口关闭事件
                moreOperationWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        lp.alpha = 1.0F;
                        window.setAttributes(lp);
                        moreLayout.setClickable(true);
                    }
                });
                moreOperationWindow.setOnItemClickListener(new MoreOperationWindow.OnItemClickListener() {
                    @Override
                    public void onReportClick(LinearLayout layout) {
                        // Dismissing first restores the alpha through the dismiss listener, before
                        // the report popup dims the activity again.
                        moreOperationWindow.dismiss();
                        moreLayout.setClickable(true);
                        showReportDialog(moment);
                    }

                    @Override
                    public void onInviteClick(LinearLayout layout) {
                        moreOperationWindow.dismiss();
                        layout.setClickable(true);
                        showInviteSpokesmanDialog(moment);
                    }
                });
            }
        }
    }

    /**
     * 显示举报对话框
     */
    @SuppressLint("InflateParams")
    private void showReportDialog(final Moment moment) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.square_fragment, null);
        // Clears any reason left from an earlier report, so confirm needs a new choice.
        reportReason = null;
        LinearLayout rootLayout = view.findViewById(R.id.mRlRootLayout);
        ImageView closeIcon = view.findViewById(R.id.mIvClose);
        RecyclerView reasonsRecycler = view.findViewById(R.id.mRvReasons);
        final Button confirmButton = view.findViewById(R.id.confirmButton);
        rootLayout.setBackgroundColor(Objects.requireNonNull(getActivity()).getResources().getColor(R.color.container_c6));
        //根据参数，创建一个弹出窗口
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.comment_son_activity_animation_style_199);
        popupWindow.showAtLocation(fragmentSocialRv, Gravity.BOTTOM, 0, 0);

        //设置背景半透明
        final Window window = Objects.requireNonNull(getActivity()).getWindow();
        final WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 0.4F;
        window.setAttributes(lp);
        //消失时,恢复成原来的透明度
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lp.alpha = 1.0F;
                window.setAttributes(lp);
            }
        });

        //设置adapter
        final ReportMomentReasonAdapter adapter = new ReportMomentReasonAdapter(getActivity(), Arrays.asList(reportReasons));
        // Four columns, where the item at position 8 takes two columns and every other item takes
        // one.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position == 8 ? 2 : 1;
            }
        });
        reasonsRecycler.setLayoutManager(layoutManager);
        reasonsRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new ReportMomentReasonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String reason, boolean isSelected) {
                // Selecting a reason styles the confirm button as active and stores the reason.
                // Deselecting restores the inactive style and clears it.
                if (isSelected) {
                    confirmButton.setBackground(getActivity().getResources().getDrawable(R.drawable.confirm_button_c2));
                    confirmButton.setTextColor(getActivity().getResources().getColor(R.color.password_login_activity_134));
                    reportReason = reason;
                } else {
                    confirmButton.setBackground(getActivity().getResources().getDrawable(R.drawable.confirm_button_c9));
                    confirmButton.setTextColor(getActivity().getResources().getColor(R.color.confirm_button_123));
                    reportReason = null;
                }
            }
        });

        //设置点击事件
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (reportReason != null) {
                    confirmButton.setClickable(false);
                    // Sends the author's id, the moment's id, null and the chosen reason.
                    LeanCloudApi.reportUgc(moment.getUgcUser().getId(), moment.getId(), null, reportReason,
                            new LeanCloudApi.OnReportUgcListener() {
                                @Override
                                public void onSuccess(Boolean success) {
                                    confirmButton.setClickable(true);
                                    // The popup closes only on a true result. A false result just
                                    // enables the button again.
                                    if (success) {
                                        ToastUtil.show("举报成功");
                                        popupWindow.dismiss();
                                    }
                                }

                                @Override
                                public void onError(AVException exception) {
                                    confirmButton.setClickable(true);
                                    // Codes 488 and 600 show the message from the exception, and
                                    // any other code shows a generic failure toast.
                                    if (exception.getCode() == 488 || exception.getCode() == 600) {
                                        ToastUtil.show(exception.getMessage());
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

        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 显示邀请担任代言人对话框
     */
    private void showInviteSpokesmanDialog(final Moment moment) {
        InviteSpokesmanDialog.Builder builder = new InviteSpokesmanDialog.Builder(getActivity());
        final InviteSpokesmanDialog dialog = builder.create();
        dialog.show();
        builder.setOnDialogClickListener(new InviteSpokesmanDialog.Builder.OnDialogClickListener() {
            @Override
            public void onConfirm(String reason, String time) {
                // Checks the time first, then the reason, then the network. A failed check only
                // shows a toast and leaves the dialog open.
                if (TextUtils.isEmpty(time)) {
                    ToastUtil.show("请选择邀请担任代言人时间");
                } else if (TextUtils.isEmpty(reason)) {
                    ToastUtil.show("请输入邀请理由");
                } else {
                    if (!NetworkUtil.isNetworkConnected(Objects.requireNonNull(getActivity()))) {
                        ToastUtil.show("请检查网络连接");
                    } else {
                        // Sends the author's id, the result of TimeUtil.getDayCount for the chosen
                        // time, and the reason.
                        LeanCloudApi.inviteUserToBeSpokesman(moment.getUgcUser().getId(), TimeUtil.getDayCount(time), reason,
                                new LeanCloudApi.OnInviteUserTobeSpokesmanListener() {
                                    @Override
                                    public void onSuccess() {
                                        dialog.dismiss();
                                        ToastUtil.show("已发出邀请，等待对方同意");
                                    }

                                    @Override
                                    public void onError(AVException exception) {
                                        // Both outcomes close the dialog. Only code 499 shows the
                                        // message from the exception.
                                        dialog.dismiss();
                                        if (exception.getCode() == 499) {
                                            ToastUtil.show(exception.getMessage());
                                        } else {
                                            ToastUtil.show("发出邀请失败");
                                        }
                                    }
                                });
                    }
                }
            }
        });
    }

    /**
     * 注册刷新广播接收者
     */
    private void registerRefreshReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("receiver_of_new_moment_success");
        intentFilter.addAction("receiver_discover_fragment");
        intentFilter.addAction("login_succeed");
        // Senders must hold AppApplication.BROADCAST_PERMISSION. The receiver stays registered
        // from onCreateView until onDestroyView.
        Objects.requireNonNull(getActivity()).registerReceiver(refreshReceiver, intentFilter, AppApplication.BROADCAST_PERMISSION, null);
    }

    /**
     * 广播接收者
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            assert action != null;
            // All three registered actions reload page 0 without the loading dialog. The receiver
            // only exists while the views are bound, so the views that reloadSquare touches are
            // non-null.
            if (action.equals("receiver_discover_fragment") || action.equals("login_succeed") ||
                    action.equals("receiver_of_new_moment_success")) {
                reloadSquare();
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same tag.
        MobclickAgent.onPageStart(tag);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(tag);
        // Hides any open keyboard and closes the loading dialog. The 30 s timeout stays pending
        // until onDestroyView or an answer cancels it.
        KeyboardUtil.hideKeyboard(Objects.requireNonNull(getActivity()).getWindow().getDecorView());
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timeout is cancelled before ButterKnife.reset, so it can never run against the
        // nulled errorLayout.
        loadingHandler.removeCallbacksAndMessages(null);
        ButterKnife.reset(this);
        // Balances the single registration made in onCreateView.
        Objects.requireNonNull(getActivity()).unregisterReceiver(refreshReceiver);
    }
}
