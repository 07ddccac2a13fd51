/*
 * Shows the circle feed, a paged list of moments inside a pull-to-refresh layout with no-network
 * and error panels, and acts on row taps the adapter reports. Pages from
 * LeanCloudApi.getCircleHomepage land in momentList, the same list the adapter shows, so a refresh
 * clears it and load-more appends to it. Gifting runs two ways: the reward popup sends a preset
 * count at once, or opens the inline count box, whose confirm sends a typed count for the gift and
 * row chosen earlier. A broadcast receiver reloads the feed on three app actions.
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
import com.garvomex.mengqu.activity.social.circle.CreateCircleActivity;
import com.garvomex.mengqu.activity.social.moment.MomentDetailActivity;
import com.garvomex.mengqu.activity.social.moment.NewMomentMyActivity;
import com.garvomex.mengqu.activity.social.moment.RechargeCenterActivity;
import com.garvomex.mengqu.adapter.social.circle.CircleFlowAdapter;
import com.garvomex.mengqu.adapter.social.moment.ReportMomentReasonAdapter;
import com.garvomex.mengqu.adapter.social.moment.RewardGiftAdapter;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.circle.CircleFlow;
import com.garvomex.mengqu.model.social.Gift;
import com.garvomex.mengqu.model.social.Moment;
import com.garvomex.mengqu.model.social.MyGift;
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
 * Acts both as the adapter's row-tap listener and as the listener for the first page. Load-more
 * passes its own anonymous listener, so its results are appended instead of going through
 * onSuccess here. The follow, like, gift, share and more handlers disable the tapped view first
 * and enable it again when the request returns or the popup closes. Repeat taps in between are
 * ignored.
 */
public class CircleFragment extends Fragment implements CircleFlowAdapter.OnItemClickListener, LeanCloudApi.OnGetCircleListDataListener {

    /**
     * Bound by CircleFragment$$ViewInjector when the view is created and set to null by
     * ButterKnife.reset in onDestroyView. Callbacks that can arrive after that, such as the
     * first-page onSuccess and onError, test refreshLayout first.
     */
    ClassicsHeader headerLayout;
    RecyclerView recyclerView;
    ClassicsFooter footerLayout;
    SmartRefreshLayout refreshLayout;
    EditText inputNumber;
    Button confirmButton;
    RelativeLayout rewardCountLayout;
    TextView reloadText;
    LinearLayout noNetworkLayout;
    TextView tipsText;
    TextView retryText;
    LinearLayout errorLayout;
    FloatingActionButton newMomentButton;

    /**
     * Taken from the runtime class, so onResume() and onPause() always report the same analytics
     * page key.
     */
    private final String pageName = getClass().getSimpleName();
    /**
     * Created once per view in initViews. The first-page onSuccess hands it each new CircleFlow.
     * Row actions patch single rows through addGiftValue, updateFollowed and updateLiked instead
     * of reloading.
     */
    private CircleFlowAdapter circleFlowAdapter;
    /**
     * Empty flow handed to the adapter before any page arrives. The onSuccess parameter has the
     * same name and shadows this field, so later flows reach the adapter without being stored
     * here.
     */
    private CircleFlow circleFlow = new CircleFlow();
    /**
     * The one moment list shared with the adapter. onSuccess puts it into every CircleFlow it
     * forwards, loadCircleList empties it, and load-more appends to it. onFollowClick and
     * onLikeClick read rows from it by the position the adapter passes.
     */
    private List<Moment> momentList = new ArrayList<>();
    /**
     * Backing list of the reward popup's gift grid. It is empty until the first gift request
     * succeeds, and each later success replaces its contents.
     */
    private List<Gift> giftList = new ArrayList<>();
    /**
     * Moment of the row whose gift icon was last tapped. sendGift reads the moment id and the
     * publisher who receives the gift from it.
     */
    private Moment currentMoment;
    /**
     * A new UserAccount until the first reward-data reply. The popup shows its point and mengbi
     * balances as soon as it opens, then shows the fetched ones when the reply arrives.
     */
    private UserAccount userAccount = new UserAccount();
    /**
     * Replaced on every popup open. The dismiss listener uses whichever one is current to clear
     * the grid selection.
     */
    private RewardGiftAdapter rewardGiftAdapter;
    /**
     * Set by onGiftClick. sendGift reads it later to pick which row to update, because the
     * typed-count path runs after the reward popup has closed.
     */
    private int selectedPosition;
    /**
     * Grid index of the chosen gift, with -1 meaning none. An int field starts at 0, not -1, so
     * both send checks also test selectedGift for null.
     */
    private int selectedGiftIndex;
    /**
     * The dismiss listener resets selectedGiftIndex but not this field, so the gift survives the
     * popup closing. The typed-count path in sendGift depends on that.
     */
    private Gift selectedGift;
    private GoodView goodView;
    /**
     * Reason picked in the report grid, null when nothing is picked. The report button only sends
     * while it is set.
     */
    private String reportReason;
    /**
     * Page requested from getCircleHomepage: 0 after a refresh, one higher for each load-more.
     */
    private int pageIndex = 0;
    /**
     * Preset count the reward popup's own send button uses: 1, 20, 66 or 99. It is reset to 1 on
     * dismiss, to match the first preset being highlighted at the next open.
     */
    private int giftCount = 1;
    /**
     * Reloads the feed for any of three actions. registerRefreshReceiver lists the same three in
     * its filter, and the strings in both places must agree.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            assert action != null;
            if (action.equals("receiver_circle_fragment") || action.equals("login_succeed") || action.equals("receiver_of_new_moment_success")) {
                refreshNetworkState();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.inject must come before initViews and refreshNetworkState, since both use
        // the bound fields. The receiver registered here is unregistered in onDestroyView(); the two
        // calls must stay paired.
        View view = inflater.inflate(R.layout.fragment_circle, container, false);
        ButterKnife.inject(this, view);
        registerRefreshReceiver();
        // initViews must also run before refreshNetworkState, because loadCircleList calls
        // notifyDataSetChanged on the adapter created there.
        initViews();
        refreshNetworkState();
        return view;
    }

    /**
     * Sets up the input listeners, the feed adapter and the pull-to-refresh callbacks. Both
     * callbacks check the network first and, either way, post a 3 s timer that ends the spinner.
     * With no network, that timer is the only thing that ends it.
     */
    private void initViews() {
        setupEditListeners();
        // One like animation helper per view, reused by every like tap.
        goodView = new GoodView(getActivity());
        circleFlowAdapter = new CircleFlowAdapter(getActivity(), circleFlow);
        circleFlowAdapter.setOnItemClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(circleFlowAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                if (NetworkUtil.isNetworkAvailable(Objects.requireNonNull(getActivity()))) {
                    loadMoreCircleList();
                }else {
                    ToastUtil.showMessage("\u7f51\u7edc\u8fde\u63a5\u5f02\u5e38");
                }
                // The timer runs whether or not a request went out, and passes false to mark the
                // load as failed. After a successful load, loadMoreCircleList has already finished
                // the footer itself.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // ButterKnife.reset in onDestroyView() sets refreshLayout to null. The
                        // fragment can be torn down within the 3 s, so the runnable checks the field
                        // before using it.
                        if (CircleFragment.this.refreshLayout != null) {
                            CircleFragment.this.refreshLayout.getLayout().finishLoadMore(false);
                        }
                    }
                }, 3000);
            }

            @Override
            public void onRefresh(RefreshLayout layout) {
                if (NetworkUtil.isNetworkAvailable(Objects.requireNonNull(getActivity()))) {
                    loadCircleList();
                }else {
                    ToastUtil.showToast("\u7f51\u7edc\u8fde\u63a5\u5f02\u5e38");
                }
                // Same 3 s timeout for pull-to-refresh, here with no result argument. A reply that
                // arrives first ends the refresh in onSuccess or onError.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (CircleFragment.this.refreshLayout != null) {
                            CircleFragment.this.refreshLayout.getLayout().finishRefresh();
                        }
                    }
                }, 3000);
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupEditListeners() {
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
                boolean handled = false;
                // Only IME_ACTION_DONE is consumed. Returning false for other actions leaves them
                // to the default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submitGift();
                    handled = true;
                }
                return handled;
            }
        });
        // Filters run in array order. The first one only warns: it shows the toast when old plus
        // new text pass five characters, and returns null, which keeps the typed text as it is.
        // LengthFilter(5) then does the cutting. Example: with 1234 in the box, typing 56 gives 4
        // + 2 = 6 > 5, so the toast shows and 12345 is kept. Five digits is at most 99999, well
        // within the int range parseInt reads in sendGift.
        inputNumber.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.length() + dest.length() > 5) {
                    ToastUtil.showToast("\u8d60\u9001\u793c\u7269\u6570\u91cf\u4e00\u6b21\u4e0d\u80fd\u8d85\u8fc75\u4f4d\u6570");
                }
                return null;
            }
        }, new InputFilter.LengthFilter(5)});
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A scroll step of more than 10 px in the positive direction closes the count box
                // and discards any typed number. Smaller steps and scrolls the other way leave it
                // open.
                if (dy > 10) {
                    rewardCountLayout.setVisibility(View.GONE);
                    inputNumber.setClickable(true);
                    inputNumber.setText("");
                }
            }
        });
    }

    /**
     * Both branches hide refreshLayout, and only the first-page onSuccess shows it again. With a
     * connection, both panels are hidden and page 0 is requested. Without one, only the no-network
     * panel is shown and no request is made.
     */
    private void refreshNetworkState() {
        if (NetworkUtil.isNetworkAvailable(Objects.requireNonNull(getActivity()))) {
            refreshLayout.setVisibility(View.GONE);
            noNetworkLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
            loadCircleList();
        } else {
            refreshLayout.setVisibility(View.GONE);
            noNetworkLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Resets to page 0 and empties the shared list before sending, so the feed clears at once and
     * the reply fills it instead of adding to old rows. Example: after three load-mores pageIndex
     * is 3; a refresh sets it to 0, and the next load-more asks for page 1.
     */
    private void loadCircleList() {
        pageIndex = 0;
        momentList.clear();
        circleFlowAdapter.notifyDataSetChanged();
        LeanCloudApi.getCircleHomepage(pageIndex, this);
    }

    @Override
    public void onSuccess(CircleFlow circleFlow) {
        // The reply can arrive after onDestroyView has nulled the bound fields. In that case it is
        // dropped.
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.setVisibility(View.VISIBLE);
        refreshLayout.getLayout().finishRefresh(true);
        // The new-moment button is only made visible here, after a page has loaded.
        newMomentButton.setVisibility(View.VISIBLE);
        // loadCircleList emptied the list just before the request, so this fills it with page 0.
        momentList.addAll(circleFlow.getMomentList());
        // The adapter shows momentList itself, so the pages loaded later appear in it too.
        circleFlow.setMomentList(momentList);
        circleFlowAdapter.setCircleFlow(circleFlow);
    }

    @Override
    public void onError(AVException e) {
        if (refreshLayout == null) {
            return;
        }
        // loadCircleList already emptied the list, so a failed reload leaves an empty feed and
        // shows the error panel. The retry view leads back to refreshNetworkState.
        refreshLayout.getLayout().finishRefresh(false);
        errorLayout.setVisibility(View.VISIBLE);
    }

    private void loadMoreCircleList() {
        // The counter goes up before the request is sent; an error sets it back, so the next call
        // asks for the same page again.
        pageIndex++;
        // A separate listener, so the page is appended here instead of going through the
        // fragment's onSuccess, which would hand the adapter a new flow.
        LeanCloudApi.getCircleHomepage(pageIndex, new LeanCloudApi.OnGetCircleListDataListener() {
            @Override
            public void onSuccess(CircleFlow circleFlow) {
                refreshLayout.getLayout().finishLoadMore();
                List<Moment> moreMomentList = circleFlow.getMomentList();
                momentList.addAll(moreMomentList);
                // The new rows start where the old list ended, after the banner and joined-circles
                // rows. Example: 20 moments shown plus 10 new inserts rows 22 to 31.
                circleFlowAdapter.notifyItemRangeInserted(momentList.size() - moreMomentList.size() + 2,
                        moreMomentList.size());
            }

            @Override
            public void onError(AVException e) {
                pageIndex--;
                refreshLayout.getLayout().finishLoadMore(false);
                // Only error code 600 shows the server's message. Other failures just stop the
                // footer.
                if (e.getCode() == 600) {
                    ToastUtil.showToast(e.getMessage());
                }
            }
        });
    }

    /**
     * Reached only through the injector's debounced listeners for these four ids. The new-moment
     * button needs a signed-in user. Without one, it opens login with the action the refresh
     * receiver listens for.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_reload:
            case R.id.tv_retry:
                refreshNetworkState();
                break;
            case R.id.btn_confirm:
                submitGift();
                break;
            case R.id.new_moment_button:
                if (AVUser.getCurrentUser() == null) {
                    LoginNewActivity.startWithReceiver(getActivity(), "receiver_circle_fragment", "type_of_circle_fragment");
                } else {
                    NewMomentMyActivity.start(getActivity());
                }
                break;
        }
    }

    /**
     * AppApplication.BROADCAST_PERMISSION is passed as the receiver permission, so only senders
     * holding it are delivered. The null handler means onReceive runs on the main thread.
     * onDestroyView unregisters the receiver, and each new view registers it again.
     */
    private void registerRefreshReceiver() {
        IntentFilter refreshFilter = new IntentFilter();
        refreshFilter.addAction("receiver_circle_fragment");
        refreshFilter.addAction("login_succeed");
        refreshFilter.addAction("receiver_of_new_moment_success");
        Objects.requireNonNull(getActivity()).registerReceiver(refreshReceiver, refreshFilter, AppApplication.BROADCAST_PERMISSION, null);
    }

    /**
     * Disables the confirm button and the field while a send is pending. Empty text or text of
     * only zeros re-enables them with a toast. Otherwise sendGift runs, and its callbacks
     * re-enable them. Example: 000 matches 0+ and is refused, while 007 does not match and is sent
     * as 7.
     */
    private void submitGift() {
        confirmButton.setClickable(false);
        inputNumber.setClickable(false);
        String giveCount = inputNumber.getText().toString().trim();
        if (TextUtils.isEmpty(giveCount)) {
            confirmButton.setClickable(true);
            inputNumber.setClickable(true);
            ToastUtil.showToast("\u8bf7\u8f93\u5165\u8d60\u9001\u6570\u91cf\uff01");
        } else if (giveCount.matches("0+")) {
            confirmButton.setClickable(true);
            inputNumber.setClickable(true);
            ToastUtil.showToast("\u8d60\u9001\u6570\u91cf\u4e0d\u80fd\u4e3a0\uff01");
        } else {
            sendGift();
        }
    }

    /**
     * Sends the typed count of selectedGift to the publisher of currentMoment, both chosen in
     * onGiftClick before the popup closed. Null ids are sent as empty strings. The total, price
     * times count, goes into the point field or the mengbi field according to the gift's pay type.
     * Any other pay type sets neither. Example: price 5 and count 20 send 100.
     */
    private void sendGift() {
        int count = Integer.parseInt(inputNumber.getText().toString().trim());
        String giftTargetId = currentMoment.getUgcUser().getId();
        String momentId = currentMoment.getId();
        String id = selectedGift.getId();
        SendGift sendGift = new SendGift();
        sendGift.setGift(new MyGift(selectedGift.getUrl(), selectedGift.getPrice(), count, selectedGift.getName()));
        sendGift.setId(id == null ? "" : id);
        sendGift.setUgcId(momentId == null ? "" : momentId);
        sendGift.setUserId(giftTargetId == null ? "" : giftTargetId);
        String payType = selectedGift.getPayType();
        if (payType.equals("point")) {
            sendGift.setPointOfGift(selectedGift.getPrice() * count);
        } else if (payType.equals("mengbi")) {
            sendGift.setValueOfGift(selectedGift.getPrice() * count);
        }
        // Both callbacks hide the keyboard, clear and re-enable the input and hide the count box
        // before reporting the outcome.
        LeanCloudApi.giftInRecommendation(sendGift, new LeanCloudApi.OnGiveGiftListener() {
            @Override
            public void onSuccess(boolean success) {
                KeyboardUtil.hideKeyboard(inputNumber);
                inputNumber.setText("");
                inputNumber.setClickable(true);
                confirmButton.setClickable(true);
                rewardCountLayout.setVisibility(View.GONE);
                if (success) {
                    // Adds the amount to the row's gift total in the adapter, so the row updates
                    // without a reload. selectedPosition is the row from the last onGiftClick.
                    circleFlowAdapter.addGiftValue(selectedPosition, selectedGift.getPrice() * count);
                    ToastUtil.showToast("\u8d60\u9001\u6210\u529f");
                } else {
                    ToastUtil.showToast("\u8d60\u9001\u5931\u8d25");
                }
            }

            @Override
            public void onError(AVException e) {
                KeyboardUtil.hideKeyboard(inputNumber);
                inputNumber.setText("");
                inputNumber.setClickable(true);
                confirmButton.setClickable(true);
                rewardCountLayout.setVisibility(View.GONE);
                // The popup's own send button maps these error codes the same way, so the two
                // handlers must be changed together.
                if (e.getCode() == 444) {
                    showRechargePopup();
                } else if (e.getCode() == 580) {
                    MyTaskActivity.start(getActivity());
                } else if (e.getCode() == 600) {
                    ToastUtil.showToast(e.getMessage());
                } else {
                    ToastUtil.showToast("\u8d60\u9001\u5931\u8d25");
                }
            }
        });
    }

    @Override
    public void onCircleHeaderClick() {
        if (AVUser.getCurrentUser() == null) {
            LoginNewActivity.startWithReceiver(getActivity(), "receiver_circle_fragment", "type_of_circle_fragment");
        } else {
            CreateCircleActivity.launchCreate(getActivity(), true);
        }
    }

    @Override
    public void onAvatarClick(UgcUser publisher) {
        if (publisher.isShop()) {
            ShopCenterActivity.start(getActivity(), publisher.getId());
        } else {
            NewUserCenterActivity.start(getActivity(), publisher.getId());
        }
    }

    @Override
    public void onNicknameClick(UgcUser mentioner) {
        if (mentioner.isShop()) {
            ShopCenterActivity.start(getActivity(), mentioner.getId());
        } else {
            NewUserCenterActivity.start(getActivity(), mentioner.getId());
        }
    }

    @Override
    public void onFollowClick(final TextView followText, final int position, boolean isFollowed) {
        if (followText.isClickable()) {
            followText.setClickable(false);
            if (AVUser.getCurrentUser() == null) {
                followText.setClickable(true);
                LoginNewActivity.startWithReceiver(getActivity(), "receiver_circle_fragment", "type_of_circle_fragment");
            } else {
                UgcUser publisher = momentList.get(position).getUgcUser();
                final String userId = publisher.getId();
                publisher.getNickname();
                if (isFollowed) {
                    FollowDialog.Builder builder = new FollowDialog.Builder(getActivity());
                    builder.setCancelable(true);
                    // Touching outside does not close the dialog, but cancelling it does. That
                    // path, like the negative button, re-enables followText. The positive button
                    // leaves that to the request callbacks.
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
                    builder.setMessage(getResources().getString(R.string.string_follow_dialog_title));
                    builder.setPositiveButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, int which) {
                            LeanCloudApi.followUser(userId, -1, new LeanCloudApi.OnFollowUserListener() {
                                @Override
                                public void onSuccess(boolean success) {
                                    dialog.dismiss();
                                    followText.setClickable(true);
                                    if (success) {
                                        // Restyles the button and records the change in the
                                        // adapter row at position, so the row keeps it when
                                        // rebound.
                                        followText.setBackground(Objects.requireNonNull(getActivity()).getDrawable(R.drawable.button_shape_center_small_main));
                                        followText.setText(getActivity().getResources().getString(R.string.string_follow_apply));
                                        followText.setTextColor(getActivity().getResources().getColor(R.color.colorGreenSecondary));
                                        circleFlowAdapter.updateFollowed(position, false);
                                    }
                                }

                                @Override
                                public void onError(AVException e) {
                                    dialog.dismiss();
                                    followText.setClickable(true);
                                    if (e.getCode() == 600) {
                                        ToastUtil.showToast(e.getMessage());
                                    } else {
                                        ToastUtil.showToast("\u53d6\u6d88\u5173\u6ce8\u5931\u8d25");
                                    }
                                }
                            });
                        }
                    });
                    builder.create().show();
                } else {
                    // Following needs no confirmation, so the request runs straight away.
                    LeanCloudApi.followUser(userId, 1, new LeanCloudApi.OnFollowUserListener() {
                        @Override
                        public void onSuccess(boolean success) {
                            followText.setClickable(true);
                            if (success) {
                                followText.setBackground(Objects.requireNonNull(getActivity()).getDrawable(R.drawable.button_shape_center_main));
                                followText.setText(getActivity().getResources().getString(R.string.string_follow));
                                followText.setTextColor(getActivity().getResources().getColor(R.color.colorMainPrimary));
                                circleFlowAdapter.updateFollowed(position, true);
                            }
                        }

                        @Override
                        public void onError(AVException e) {
                            followText.setClickable(true);
                            if (e.getCode() == 600) {
                                ToastUtil.showToast(e.getMessage());
                            } else {
                                ToastUtil.showToast("\u5173\u6ce8\u5931\u8d25");
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    @SuppressLint("InflateParams")
    public void onGiftClick(final ImageView giftIcon, final int position, final Moment moment) {
        if (giftIcon.isClickable()) {
            giftIcon.setClickable(false);
            currentMoment = moment;
            selectedPosition = position;
            if (AVUser.getCurrentUser() == null) {
                giftIcon.setClickable(true);
                LoginNewActivity.startWithReceiver(getActivity(), "receiver_circle_fragment", "type_of_circle_fragment");
            } else {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_reward_menu_layout, null);
                TextView rechargeText = view.findViewById(R.id.tv_recharge);
                RecyclerView giftRecycler = view.findViewById(R.id.rv_menu_gift_list);
                TextView pointText = view.findViewById(R.id.tv_go_point_balance);
                TextView mengbiText = view.findViewById(R.id.tv_go_mengbi_balance);
                final TextView countOne = view.findViewById(R.id.tv_common_times_one);
                final TextView countTwo = view.findViewById(R.id.tv_common_times_twenty);
                final TextView countThree = view.findViewById(R.id.tv_common_times_sixty_six);
                final TextView countFour = view.findViewById(R.id.tv_common_times_ninety_nine);
                final TextView sendText = view.findViewById(R.id.tv_common_times_sender);
                final Button sendButton = view.findViewById(R.id.btn_reward_sender);
                // Shows the balances from the last reply, or the defaults of a new UserAccount on
                // the first open, until the fetch below returns.
                pointText.setText(String.valueOf(userAccount.getPoint()));
                mengbiText.setText(ValueFormatUtil.formatDecimal(userAccount.getMengbi()));
                countOne.setBackground(Objects.requireNonNull(getActivity()).getResources().getDrawable(R.drawable.gradient_shape_main));
                final PopupWindow popup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popup.setBackgroundDrawable(new ColorDrawable(0xb0000000));
                popup.setOutsideTouchable(true);
                popup.setFocusable(true);
                popup.setAnimationStyle(R.style.BottomInAndOutAnimation);
                popup.showAtLocation(giftIcon, Gravity.BOTTOM, 0, 0);
                // Dims the whole activity window to 0.4 alpha while the popup is open. The dismiss
                // listener restores 1.0 through the same params object, and the share, more and
                // report popups follow the same pattern.
                final Window popupWindow = Objects.requireNonNull(getActivity()).getWindow();
                final WindowManager.LayoutParams params = popupWindow.getAttributes();
                params.alpha = 0.4f;
                popupWindow.setAttributes(params);
                popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        params.alpha = 1.0f;
                        popupWindow.setAttributes(params);
                        giftIcon.setClickable(true);
                        giftCount = 1;
                        if (rewardGiftAdapter != null) {
                            rewardGiftAdapter.selectPosition(-1);
                            selectedGiftIndex = -1;
                        }
                    }
                });
                // Each of the four presets sets giftCount and highlights only its own label,
                // clearing the custom label too. countOne starts highlighted to match giftCount
                // being 1.
                countOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        giftCount = 1;
                        countOne.setBackground(Objects.requireNonNull(getActivity()).getResources().getDrawable(R.drawable.gradient_shape_main));
                        countTwo.setBackground(null);
                        countThree.setBackground(null);
                        countFour.setBackground(null);
                        sendText.setBackground(null);
                    }
                });
                countTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        giftCount = 20;
                        countOne.setBackground(null);
                        countTwo.setBackground(Objects.requireNonNull(getActivity()).getResources().getDrawable(R.drawable.gradient_shape_main));
                        countThree.setBackground(null);
                        countFour.setBackground(null);
                        sendText.setBackground(null);
                    }
                });
                countThree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        giftCount = 66;
                        countOne.setBackground(null);
                        countTwo.setBackground(null);
                        countThree.setBackground(Objects.requireNonNull(getActivity()).getResources().getDrawable(R.drawable.gradient_shape_main));
                        countFour.setBackground(null);
                        sendText.setBackground(null);
                    }
                });
                countFour.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        giftCount = 99;
                        countOne.setBackground(null);
                        countTwo.setBackground(null);
                        countThree.setBackground(null);
                        countFour.setBackground(Objects.requireNonNull(getActivity()).getResources().getDrawable(R.drawable.gradient_shape_main));
                        sendText.setBackground(null);
                    }
                });
                // The custom label needs a chosen gift. It then closes the popup, shows the inline
                // count box and focuses it with the keyboard. The typed number is sent later by
                // submitGift and sendGift, using currentMoment, selectedGift and selectedPosition
                // saved before the popup closed.
                sendText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectedGiftIndex == -1 || selectedGift == null) {
                            ToastUtil.showToast("\u8bf7\u5148\u9009\u62e9\u8d60\u9001\u793c\u7269\uff01");
                            return;
                        }
                        popup.dismiss();
                        rewardCountLayout.setVisibility(View.VISIBLE);
                        inputNumber.setFocusable(true);
                        inputNumber.setFocusableInTouchMode(true);
                        inputNumber.requestFocus();
                        InputMethodManager inputManager = (InputMethodManager) inputNumber.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (inputManager != null) {
                            inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                    }
                });
                // A new adapter over the shared giftList, which still holds the previous fetch
                // until the request below returns. The grid first shows the last list, or an empty
                // one on the first open.
                rewardGiftAdapter = new RewardGiftAdapter(getActivity(), giftList);
                // Four gifts per row.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
                giftRecycler.setLayoutManager(gridLayoutManager);
                giftRecycler.setAdapter(rewardGiftAdapter);
                rewardGiftAdapter.setOnItemSelectedListener(new RewardGiftAdapter.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index, Gift gift) {
                        selectedGiftIndex = index;
                        selectedGift = gift;
                    }
                });
                rechargeText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popup.dismiss();
                        RechargeCenterActivity.start(getActivity());
                    }
                });
                if (sendButton.isClickable()) {
                    sendButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The preset send uses the moment and position captured for this popup
                            // rather than the fields, so it targets the row that opened this
                            // popup.
                            sendButton.setClickable(false);
                            final String giftTargetId = moment.getUgcUser().getId();
                            final String momentId = moment.getId();
                            if (selectedGiftIndex == -1 || selectedGift == null) {
                                ToastUtil.showToast("\u8bf7\u9009\u62e9\u8d60\u9001\u793c\u7269\uff01");
                                sendButton.setClickable(true);
                                return;
                            }
                            String id = selectedGift.getId();
                            SendGift sendGift = new SendGift();
                            sendGift.setGift(new MyGift(selectedGift.getUrl(), selectedGift.getPrice(), giftCount, selectedGift.getName()));
                            sendGift.setId(id == null ? "" : id);
                            sendGift.setUgcId(momentId == null ? "" : momentId);
                            sendGift.setUserId(giftTargetId == null ? "" : giftTargetId);
                            String payType = selectedGift.getPayType();
                            if (payType.equals("point")) {
                                sendGift.setPointOfGift(selectedGift.getPrice() * giftCount);
                            } else if (payType.equals("mengbi")) {
                                sendGift.setValueOfGift(selectedGift.getPrice() * giftCount);
                            }
                            LeanCloudApi.giftInRecommendation(sendGift, new LeanCloudApi.OnGiveGiftListener() {
                                @Override
                                public void onSuccess(boolean success) {
                                    KeyboardUtil.hideKeyboard(sendButton);
                                    sendButton.setClickable(true);
                                    if (success) {
                                        // A success closes the popup. A false result leaves it
                                        // open to try again, while onError always closes it before
                                        // handling the code.
                                        circleFlowAdapter.addGiftValue(position, selectedGift.getPrice() * giftCount);
                                        popup.dismiss();
                                        ToastUtil.showToast("\u8d60\u9001\u6210\u529f");
                                    } else {
                                        ToastUtil.showToast("\u8d60\u9001\u5931\u8d25");
                                    }
                                }

                                @Override
                                public void onError(AVException e) {
                                    KeyboardUtil.hideKeyboard(sendButton);
                                    sendButton.setClickable(true);
                                    popup.dismiss();
                                    if (e.getCode() == 444) {
                                        showRechargePopup();
                                    } else if (e.getCode() == 580) {
                                        MyTaskActivity.start(getActivity());
                                    } else if (e.getCode() == 600) {
                                        ToastUtil.showToast(e.getMessage());
                                    } else {
                                        ToastUtil.showToast("\u8d60\u9001\u5931\u8d25");
                                    }
                                }
                            });
                        }
                    });
                }
                // Fetched on every open. On success the grid list and userAccount are replaced and
                // the balance labels refreshed.
                LeanCloudApi.getRewardGiftListData(new LeanCloudApi.OnGetRewardGiftListListener() {
                    @Override
                    public void onSuccess(Reward reward) {
                        giftList.clear();
                        giftList.addAll(reward.getGiftList());
                        userAccount = reward.getUserAccount();
                        pointText.setText(String.valueOf(userAccount.getPoint()));
                        mengbiText.setText(ValueFormatUtil.formatDecimal(userAccount.getMengbi()));
                        rewardGiftAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(AVException e) {
                        if (e.getCode() == 600) {
                            ToastUtil.showToast(e.getMessage());
                        } else {
                            ToastUtil.showToast("\u83b7\u53d6\u793c\u7269\u5217\u8868\u6570\u636e\u5931\u8d25");
                        }
                    }
                });
            }
        }
    }

    @SuppressLint("InflateParams")
    private void showRechargePopup() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_recharge_notice_layout, null);
        Button cancelButton = view.findViewById(R.id.btn_not_recharge);
        Button rechargeButton = view.findViewById(R.id.btn_recharge);
        final PopupWindow popup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(false);
        popup.setFocusable(true);
        popup.showAtLocation(rewardCountLayout, Gravity.CENTER, 0, -50);
        final Window popupWindow = Objects.requireNonNull(getActivity()).getWindow();
        final WindowManager.LayoutParams params = popupWindow.getAttributes();
        params.alpha = 1.0f;
        popupWindow.setAttributes(params);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
        rechargeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                RechargeCenterActivity.start(getActivity());
            }
        });
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params.alpha = 1.0f;
                popupWindow.setAttributes(params);
            }
        });
    }

    @Override
    public void onCommentClick(int position, Moment moment) {
        MomentDetailActivity.start(getActivity(), moment.getId(), true);
    }

    @Override
    public void onLikeClick(final ImageView likeIcon, final TextView likeCountText, final int position, final int likeCount, boolean isLiked) {
        if (likeIcon.isClickable()) {
            likeIcon.setClickable(false);
            if (AVUser.getCurrentUser() == null) {
                likeIcon.setClickable(true);
                LoginNewActivity.startWithReceiver(getActivity(), "receiver_circle_fragment", "type_of_circle_fragment");
            } else {
                Moment moment = momentList.get(position);
                final String momentId = moment.getId();
                final String userId = moment.getUgcUser().getId();
                if (isLiked) {
                    LeanCloudApi.likeUgc(momentId, userId, -1, new LeanCloudApi.OnLikeUgcListener() {
                        @Override
                        public void onSuccess(boolean success) {
                            likeIcon.setClickable(true);
                            if (success) {
                                likeIcon.setBackground(Objects.requireNonNull(getActivity()).getResources().getDrawable(R.mipmap.ic_round_not_liked));
                                likeCountText.setText(ValueFormatUtil.formatCount(likeCount - 1));
                                goodView.setImage(getActivity().getResources().getDrawable(R.mipmap.ic_round_not_liked));
                                goodView.show(likeIcon);
                                circleFlowAdapter.updateLiked(position, false, likeCount - 1);
                            }
                        }

                        @Override
                        public void onError(AVException e) {
                            likeIcon.setClickable(true);
                            if (e.getCode() == 600) {
                                ToastUtil.showToast(e.getMessage());
                            }
                        }
                    });
                } else {
                    LeanCloudApi.likeUgc(momentId, userId, 1, new LeanCloudApi.OnLikeUgcListener() {
                        @Override
                        public void onSuccess(boolean success) {
                            likeIcon.setClickable(true);
                            if (success) {
                                likeIcon.setBackground(Objects.requireNonNull(getActivity()).getResources().getDrawable(R.mipmap.ic_round_liked));
                                likeCountText.setText(ValueFormatUtil.formatCount(likeCount + 1));
                                goodView.setImage(getActivity().getResources().getDrawable(R.mipmap.ic_round_liked));
                                goodView.show(likeIcon);
                                circleFlowAdapter.updateLiked(position, true, likeCount + 1);
                            }
                        }

                        @Override
                        public void onError(AVException e) {
                            likeIcon.setClickable(true);
                            if (e.getCode() == 600) {
                                ToastUtil.showToast(e.getMessage());
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onShareClick(final ImageView shareIcon, final Moment moment) {
        if (shareIcon.isClickable()) {
            shareIcon.setClickable(false);
            UgcUser publisher = moment.getUgcUser();
            String nickname = publisher.getNickname();
            String avatar = publisher.getAvatar();
            String momentContent = publisher.getCommentContent();
            ShareMomentPopupWindow shareWindow = new ShareMomentPopupWindow(getActivity(), momentContent, nickname, avatar, "https://share.example/Admin/Share/Ugc/" + moment.getId(), moment);
            shareWindow.showAtLocation(recyclerView, Gravity.BOTTOM, 0, 0);
            final Window popupWindow = Objects.requireNonNull(getActivity()).getWindow();
            final WindowManager.LayoutParams params = popupWindow.getAttributes();
            params.alpha = 0.4f;
            popupWindow.setAttributes(params);
            shareWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    params.alpha = 1.0f;
                    popupWindow.setAttributes(params);
                    shareIcon.setClickable(true);
                }
            });
        }
    }

    @Override
    public void onMoreClick(final LinearLayout moreButton, final int position, final Moment moment) {
        if (moreButton.isClickable()) {
            moreButton.setClickable(false);
            if (AVUser.getCurrentUser() == null) {
                moreButton.setClickable(true);
                LoginNewActivity.startWithReceiver(getActivity(), "receiver_circle_fragment", "type_of_circle_fragment");
            } else {
                final MoreOperationWindow window = new MoreOperationWindow(getActivity());
                window.showAtLocation(recyclerView, Gravity.BOTTOM, 0, 0);
                final Window popupWindow = Objects.requireNonNull(getActivity()).getWindow();
                final WindowManager.LayoutParams params = popupWindow.getAttributes();
                params.alpha = 0.4f;
                popupWindow.setAttributes(params);
                window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        params.alpha = 1.0f;
                        popupWindow.setAttributes(params);
                        moreButton.setClickable(true);
                    }
                });
                window.setOnItemClickListener(new MoreOperationWindow.OnItemClickListener() {
                    @Override
                    public void onReportClick(LinearLayout button) {
                        window.dismiss();
                        moreButton.setClickable(true);
                        showReportPopup(moreButton, moment);
                    }

                    @Override
                    public void onInviteClick(LinearLayout button) {
                        window.dismiss();
                        button.setClickable(true);
                        showInviteSpokesmanDialog(moment);
                    }
                });
            }
        }
    }

    @SuppressLint("InflateParams")
    private void showReportPopup(LinearLayout anchor, final Moment moment) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_report_view, null);
        LinearLayout reportContainer = view.findViewById(R.id.ll_report_container);
        ImageView closeIcon = view.findViewById(R.id.iv_report_close);
        RecyclerView reasonRecycler = view.findViewById(R.id.rv_report_reason);
        final Button reportButton = view.findViewById(R.id.btn_report_bottom);
        reportContainer.setBackgroundColor(Objects.requireNonNull(getActivity()).getResources().getColor(R.color.colorBackgroundPrimary));
        final PopupWindow popup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        popup.setAnimationStyle(R.style.BottomInAndOutIndicatorAnimation);
        popup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        final Window popupWindow = Objects.requireNonNull(getActivity()).getWindow();
        final WindowManager.LayoutParams params = popupWindow.getAttributes();
        params.alpha = 0.4f;
        popupWindow.setAttributes(params);
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params.alpha = 1.0f;
                popupWindow.setAttributes(params);
            }
        });
        ReportMomentReasonAdapter reportAdapter = new ReportMomentReasonAdapter(getActivity(), Arrays.asList(SquareFragment.reportReasons));
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position == 8 ? 2 : 1;
            }
        });
        reasonRecycler.setLayoutManager(layoutManager);
        reasonRecycler.setAdapter(reportAdapter);
        reportAdapter.setOnItemClickListener(new ReportMomentReasonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String reason, boolean isClicked) {
                // Picking a reason highlights the report button and stores the reason. Clearing
                // the pick greys the button and sets reportReason back to null.
                if (isClicked) {
                    reportButton.setBackground(getActivity().getResources().getDrawable(R.drawable.button_shape_colorful_main));
                    reportButton.setTextColor(getActivity().getResources().getColor(R.color.colorWhitePrimary));
                    reportReason = reason;
                } else {
                    reportButton.setBackground(getActivity().getResources().getDrawable(R.drawable.button_shape_gray_primary));
                    reportButton.setTextColor(getActivity().getResources().getColor(R.color.colorGrayPrimary));
                    reportReason = null;
                }
            }
        });
        reportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (reportReason != null) {
                    // Disabled during the request and re-enabled by both callbacks. Only a true
                    // success closes the popup, and codes 488 and 600 show the server's message.
                    reportButton.setClickable(false);
                    LeanCloudApi.reportUgc(moment.getUgcUser().getId(), moment.getId(), null, reportReason, new LeanCloudApi.OnReportUgcListener() {
                        @Override
                        public void onSuccess(Boolean success) {
                            reportButton.setClickable(true);
                            if (success) {
                                ToastUtil.showToast("\u4e3e\u62a5\u6210\u529f");
                                popup.dismiss();
                            }
                        }

                        @Override
                        public void onError(AVException e) {
                            reportButton.setClickable(true);
                            if (e.getCode() == 488 || e.getCode() == 600) {
                                ToastUtil.showToast(e.getMessage());
                            } else {
                                ToastUtil.showToast("\u4e3e\u62a5\u5931\u8d25");
                            }
                        }
                    });
                } else {
                    ToastUtil.showToast("\u8bf7\u9009\u62e9\u4e3e\u62a5\u7406\u7531");
                }
            }
        });
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
    }

    /**
     * Confirm checks the time, then the reason, then the network, and the dialog stays open with a
     * toast when any check fails. The chosen time is turned into a day count by
     * TimeUtil.getDayCount. Both request callbacks close the dialog, and code 499 shows the
     * server's message.
     */
    private void showInviteSpokesmanDialog(final Moment moment) {
        InviteSpokesmanDialog.Builder builder = new InviteSpokesmanDialog.Builder(getActivity());
        final InviteSpokesmanDialog dialog = builder.create();
        dialog.show();
        builder.setOnDialogClickListener(new InviteSpokesmanDialog.Builder.OnDialogClickListener() {
            @Override
            public void onConfirm(String reason, String time) {
                if (TextUtils.isEmpty(time)) {
                    ToastUtil.showToast("\u8bf7\u9009\u62e9\u9080\u8bf7\u62c5\u4efb\u4ee3\u8a00\u4eba\u65f6\u95f4");
                } else if (TextUtils.isEmpty(reason)) {
                    ToastUtil.showToast("\u8bf7\u8f93\u5165\u9080\u8bf7\u7406\u7531");
                } else if (!NetworkUtil.isNetworkAvailable(Objects.requireNonNull(getActivity()))) {
                    ToastUtil.showToast("\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5");
                } else {
                    LeanCloudApi.inviteUserToBeSpokesman(moment.getUgcUser().getId(), TimeUtil.getDayCount(time), reason, new LeanCloudApi.OnInviteUserTobeSpokesmanListener() {
                        @Override
                        public void onSuccess() {
                            dialog.dismiss();
                            ToastUtil.showToast("\u5df2\u53d1\u51fa\u9080\u8bf7\uff0c\u7b49\u5f85\u5bf9\u65b9\u540c\u610f");
                        }

                        @Override
                        public void onError(AVException e) {
                            dialog.dismiss();
                            if (e.getCode() == 499) {
                                ToastUtil.showToast(e.getMessage());
                            } else {
                                ToastUtil.showToast("\u53d1\u51fa\u9080\u8bf7\u5931\u8d25");
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Starts the analytics page under pageName. onPause() ends the same page and must use the same
     * key.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
    }

    @Override
    public void onDestroyView() {
        // ButterKnife.reset nulls the bound fields, so late replies find refreshLayout null and
        // stop. Unregistering pairs with the registration in onCreateView.
        super.onDestroyView();
        ButterKnife.reset(this);
        Objects.requireNonNull(getActivity()).unregisterReceiver(refreshReceiver);
    }
    
}
