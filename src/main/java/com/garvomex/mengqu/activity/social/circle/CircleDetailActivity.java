/*
 * Shows one circle as a header plus its moments in a pull-to-refresh list, with per-moment actions
 * (like, follow, gift, share, report, moderation) and circle-level actions from a bottom menu.
 * loadData shows a loading dialog, and fetchDetail asks for page 0 with the activity as listener;
 * onSuccess appends the moments to the shared momentList and copies the header into the one
 * CircleDetail the adapter holds, and loadMoreMoments appends later pages. Most actions lock the
 * tapped view, check login and network, call LeanCloudApi asynchronously, and unlock in the
 * callbacks. The gift popup leaves moment, position and gift in fields that the custom-count path
 * reads later.
 */
package com.garvomex.mengqu.activity.social.circle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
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
import com.garvomex.mengqu.adapter.social.circle.CircleDetailAdapter;
import com.garvomex.mengqu.adapter.social.moment.ReportMomentReasonAdapter;
import com.garvomex.mengqu.adapter.social.moment.RewardGiftAdapter;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.fragment.social.moment.SquareFragment;
import com.garvomex.mengqu.model.circle.AdminResult;
import com.garvomex.mengqu.model.circle.AssociateBrandResult;
import com.garvomex.mengqu.model.circle.CircleDetail;
import com.garvomex.mengqu.model.circle.SignInResult;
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
import com.garvomex.mengqu.utils.TitleBarUtil;
import com.garvomex.mengqu.utils.ToastUtil;
import com.garvomex.mengqu.utils.ValueFormatUtil;
import com.garvomex.mengqu.view.AssociateBrandDialog;
import com.garvomex.mengqu.view.CircleConfirmDialog;
import com.garvomex.mengqu.view.FollowDialog;
import com.garvomex.mengqu.view.InviteAdministratorDialog;
import com.garvomex.mengqu.view.InviteSpokesmanDialog;
import com.garvomex.mengqu.view.SonCommentDialog;
import com.garvomex.mengqu.view.header.MyRefreshHeader;
import com.garvomex.mengqu.view.loading.MyLoadingDialog;
import com.garvomex.mengqu.view.loading.Z_TYPE;
import com.garvomex.mengqu.view.popupwindow.CircleMomentMoreOperationWindow;
import com.garvomex.mengqu.view.popupwindow.CircleMoreOperationWindow;
import com.garvomex.mengqu.view.popupwindow.ShareMomentPopupWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;
import com.wx.goodview.GoodView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * {
 * desc   : 圈子详情页
 * }
 */
public class CircleDetailActivity extends AppCompatActivity implements CircleDetailAdapter.OnItemClickListener, LeanCloudApi.OnGetCircleDetailDataListener {

    /**
     * Package-private so the generated injector can assign them. They are null until
     * ButterKnife.inject runs in onCreate and again after the injector's reset.
     */
    ImageView ivTitleBarBack;
    TextView tvTitleBarCenter;
    RelativeLayout rlTitleLayout;
    RecyclerView circleDetailRv;
    ClassicsFooter footerLayout;
    SmartRefreshLayout smartRefreshLayout;
    EditText etInputNumber;
    Button btnConfirm;
    RelativeLayout rlRewardCountLayout;
    TextView tvReload;
    LinearLayout llNoNetworkLayout;
    TextView tvTips;
    TextView tvRetry;
    LinearLayout llErrorLayout;
    FloatingActionButton fabNewMoment;

    /**
     * getSimpleName gives the runtime class name, which onResume and onPause report as the
     * analytics page name, so a subclass would report its own name.
     */
    private final String pageName = getClass().getSimpleName();

    /**
     * Read once from the "circle_id" extra in initViews, then passed to every circle request and
     * to the screens launched from here.
     */
    private String circleId;
    /**
     * The adapter is built with this instance. copyDetail overwrites its fields on each page-0
     * load, and the join, leave and sign-in callbacks change it in place. It is never reassigned
     * in this class, which is what keeps the adapter, the menu checks and editCircle reading the
     * same data.
     */
    private CircleDetail circleDetail = new CircleDetail();
    /**
     * Moments in display order. copyDetail hands this same list to circleDetail, so a clear,
     * append, remove or pin here changes what the list shows; adapter row numbers are one higher
     * because of the header row.
     */
    private List<Moment> momentList = new ArrayList<Moment>();

    private CircleDetailAdapter adapter;
    private GoodView goodView;

    private MyLoadingDialog loadingDialog;

    /**
     * Zero-based page last requested. fetchDetail resets it to 0, loadMoreMoments increments it
     * before the call and decrements it on error. Example: after pages 0 and 1, a failed page 2
     * leaves it at 1, so the next pull asks for 2 again.
     */
    private int page = 0;

    /**
     * Both report popups share this value. Choosing a reason sets it; deselecting, closing,
     * dismissing and each request callback set it back to null, so each new popup starts with no
     * reason.
     */
    private String reportReason;
    /**
     * Held in a field so the button listeners, which are built before the dialog exists, can
     * dismiss it.
     */
    private SonCommentDialog commentDialog;
    /**
     * Balance shown in the gift popup. It starts as a fresh object and is replaced by the account
     * that comes back with the gift list, so the popup first shows the last fetched values.
     */
    private UserAccount userAccount = new UserAccount();
    /**
     * Each RewardGiftAdapter made in onGiftClick wraps this same list. The gift request clears and
     * refills it in place before notifying.
     */
    private List<Gift> giftList = new ArrayList<Gift>();

    /**
     * The preset buttons set it to 1, 20, 66 or 99, and closing the popup resets it to 1. The
     * custom-count path ignores it and parses the input box instead.
     */
    private int giftCount = 1; // 默认赠送数量

    private RewardGiftAdapter rewardGiftAdapter;
    /**
     * -1 means no gift chosen. The field starts at 0, so before the first dismissal the checks
     * rely on gift still being null.
     */
    private int selectedGiftIndex; // 当前已选择的礼物位置
    /**
     * moment, momentPosition and gift carry the gift popup's target and choice past its dismissal.
     * sendGift reads them when a custom count is confirmed; onDismiss resets selectedGiftIndex but
     * leaves gift set.
     */
    private Moment moment;
    private int momentPosition;
    private Gift gift;

    /**
     * Only the id is passed; everything else on the screen comes from fetchDetail after launch.
     */
    public static void start(Context context, String circleId) {
        Intent intent = new Intent(context, CircleDetailActivity.class);
        intent.putExtra("circle_id", circleId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.social_moment_activity_circle_deatiel);
        // Order matters here. The views must be injected before initViews uses them, and initViews
        // must create the adapter before loadData, because fetchDetail notifies that adapter.
        ButterKnife.inject(this);
        AppApplication.getInstance().addActivity(this);

        initViews();
        loadData();
    }

    private void initViews() {
        initListeners();
        // Content is drawn under the status bar at first. The idle-scroll listener switches
        // between this and the opaque title bar.
        TitleBarUtil.setTransparentStatusBar(this, true);
        circleId = getIntent().getStringExtra("circle_id");

        goodView = new GoodView(this);
        // circleDetail is still empty here, so the list shows no data until the first onSuccess
        // fills this same object.
        adapter = new CircleDetailAdapter(this, circleDetail);
        adapter.setOnItemClickListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        circleDetailRv.setLayoutManager(linearLayoutManager);
        circleDetailRv.setAdapter(adapter);

        MyRefreshHeader refreshHeader = new MyRefreshHeader(this);
        smartRefreshLayout.setRefreshHeader(refreshHeader);

        // One listener serves both gestures. Pulling down reloads from page 0 through fetchDetail,
        // and pulling up appends the next page. When offline each shows a toast and leaves closing
        // the indicator to the three-second fallback.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (NetworkUtil.isNetworkAvailable(CircleDetailActivity.this)) {
                    loadMoreMoments();
                } else {
                    ToastUtil.showToast(getResources().getString(R.string.not_network_available));
                }

                // Three seconds after any attempt, online or not, the layout's finishLoadMore(false) is
                // called, whether or not the request has returned. The null check covers
                // smartRefreshLayout having been cleared by the injector's reset.
                smartRefreshLayout.getLayout().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.getLayout().finishLoadMore(false);
                        }
                    }

                }, 3000);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (NetworkUtil.isNetworkAvailable(CircleDetailActivity.this)) {
                    fetchDetail();
                } else {
                    ToastUtil.showToast(getResources().getString(R.string.not_network_available));
                }
                // Same three-second fallback for the other callback, calling finishRefresh(false).
                // onSuccess and onError also call finishRefresh, with true and false.
                smartRefreshLayout.getLayout().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.getLayout().finishRefresh(false);
                        }
                    }

                }, 3000);
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initListeners() {
        // Showing the keyboard on focus means requestFocus from the gift popup's custom-count
        // button also brings up the keyboard.
        etInputNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View view, boolean isFocused) {
                if (isFocused) {
                    KeyboardUtil.showKeyboard(etInputNumber);
                }
            }
        });

        /** 监听软键盘上Done键的事件 **/
        etInputNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean isAction = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    checkGiftCount();
                    isAction = true;
                }
                return isAction;
            }

        });

        // This filter runs before the LengthFilter and returns null, which accepts the change as
        // typed. Its only effect is a toast when the existing text plus the inserted text is
        // longer than five characters; LengthFilter(5) does the trimming. Example: inserting "56"
        // into "1234" gives 6 characters, so the toast shows and the length filter keeps "12345".
        InputFilter interceptEmojiFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.length() + dest.length() > 5) {
                    ToastUtil.showToast("赠送礼物数量一次不能超过5位数");
                    return null;
                } else {
                    return null;
                }
            }
        };
        etInputNumber.setFilters(new InputFilter[]{interceptEmojiFilter, new InputFilter.LengthFilter(5)});

        // A scroll of more than 10 pixels toward later rows in one callback hides the custom-count
        // bar. It also unlocks the input that checkGiftCount locks and clears it, so a half-typed
        // count is dropped.
        circleDetailRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 10) { // 发生滚动
                    rlRewardCountLayout.setVisibility(View.GONE);
                    etInputNumber.setClickable(true);
                    etInputNumber.setText("");
                }
            }
        });


        // A second listener. The first handles only onScrolled; this one reacts when scrolling
        // stops (SCROLL_STATE_IDLE).
        circleDetailRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // The cast holds because initViews gives this list a LinearLayoutManager.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Positions count the header as row 0, so a first visible position above 1 means
                // the third row or later. The title then shows the name currently in circleDetail.
                int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE: // 当前屏幕停止滚动
                        // The title bar is shown only when the first visible row is above 1 at the
                        // moment scrolling stops. Otherwise it is hidden and the transparent
                        // status bar is restored.
                        if (firstVisibleItemPosition > 1) {
                            rlTitleLayout.setVisibility(View.VISIBLE);
                            TitleBarUtil.setTitleBarLayout(CircleDetailActivity.this, rlTitleLayout, ivTitleBarBack, tvTitleBarCenter, circleDetail.getName());
                        } else {
                            rlTitleLayout.setVisibility(View.GONE);
                            TitleBarUtil.setTransparentStatusBar(CircleDetailActivity.this, true);
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING: // 滚动屏幕且手指仍然在屏幕上
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING: // 由于之前用户滚动了屏幕并抬起手指，屏幕仍然不断在滚动
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }


    /**
     * First load and both retry views come here. With a network it hides the list and both status
     * layouts, shows the loading dialog and fetches. Offline it shows only the no-network layout.
     * The list stays hidden until onSuccess makes it visible.
     */
    private void loadData() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            smartRefreshLayout.setVisibility(View.GONE);
            llNoNetworkLayout.setVisibility(View.GONE);
            llErrorLayout.setVisibility(View.GONE);

            showLoading();
            fetchDetail();
        } else {
            smartRefreshLayout.setVisibility(View.GONE);
            llNoNetworkLayout.setVisibility(View.VISIBLE);
            llErrorLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Builds a new dialog on each call and stores it in loadingDialog, replacing any earlier
     * reference. It cannot be cancelled by the user. The 30-second post dismisses whatever dialog
     * the field holds at that moment, in case neither callback arrives.
     */
    private void showLoading() {
        loadingDialog = new MyLoadingDialog(this);
        loadingDialog.setLoadingType(Z_TYPE.DOUBLE_CIRCLE)
                .setDialogBackgroundColor(Color.TRANSPARENT)
                .setLoadingColor(getResources().getColor(R.color.mq_color_theme))
                .setHintText("正在加载中...")
                .setHintTextSize(14.0F)
                .setHintTextColor(getResources().getColor(R.color.mq_color_theme))
                .setCancelable(false);
        loadingDialog.show();

        // Handler() binds to the current thread's looper; the callers here run on the main thread.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        }, 30000);
    }

    /**
     * Resets paging and empties the shared list, then notifies the adapter right away so it stops
     * drawing rows for removed moments while page 0 loads. The activity's own onSuccess and
     * onError receive the result.
     */
    private void fetchDetail() {
        page = 0;
        momentList.clear();
        adapter.notifyDataSetChanged();

        LeanCloudApi.getCircleDetail(circleId, page, this);
    }


    private void loadMoreMoments() {
        // page is incremented before the call, so the request asks for the next page. This
        // separate listener uses only the moments from the reply; the header fields that come with
        // it are ignored, and the new-moment button is left alone.
        LeanCloudApi.getCircleDetail(circleId, ++page, new LeanCloudApi.OnGetCircleDetailDataListener() {

            @Override
            public void onSuccess(CircleDetail circleDetail) {
                // Closes the pull-up indicator as a success. The three-second fallback in
                // onLoadMore may still call finishLoadMore(false) afterward.
                smartRefreshLayout.getLayout().finishLoadMore();
                List<Moment> moments = circleDetail.getMomentList();
                momentList.addAll(moments);
                // The new moments start at the old list size, one row further down because row 0
                // is the header. With 20 moments held and 10 returned, rows 21 to 30 are inserted.
                adapter.notifyItemRangeInserted(momentList.size() - moments.size() + 1, moments.size());
            }

            @Override
            public void onError(AVException avException) {
                page--;
                smartRefreshLayout.getLayout().finishLoadMore(false);
                // Only code 600 produces a toast; other errors show nothing beyond
                // finishLoadMore(false).
                if (avException.getCode() == 600) {
                    ToastUtil.showToast(avException.getMessage());
                }
            }
        });
    }

    @Override
    public void onSuccess(CircleDetail circleDetail) {
        // On a pull-to-refresh no new dialog is made, so this dismisses the first load's dialog a
        // second time. The field is null only if no dialog has been shown yet.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        smartRefreshLayout.setVisibility(View.VISIBLE);
        smartRefreshLayout.getLayout().finishRefresh(true);

        if (circleDetail.isJoinedCircle()) {
            fabNewMoment.setVisibility(View.VISIBLE);
        } else {
            fabNewMoment.setVisibility(View.GONE);
        }

        momentList.addAll(circleDetail.getMomentList());
        copyDetail(circleDetail);
        adapter.setCircleDetail(this.circleDetail);
    }

    @Override
    public void onError(AVException avException) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        smartRefreshLayout.getLayout().finishRefresh(false);
        llErrorLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the instance the adapter was built with in initViews, field by field, instead of
     * reassigning this.circleDetail. The adapter, the join checks in the more menu, the title bar
     * and editCircle all read that one object.
     */
    private void copyDetail(CircleDetail circleDetail) {
        this.circleDetail.setId(circleDetail.getId());
        this.circleDetail.setName(circleDetail.getName());
        this.circleDetail.setNickname(circleDetail.getNickname());
        this.circleDetail.setAvatar(circleDetail.getAvatar());
        this.circleDetail.setBackground(circleDetail.getBackground());
        this.circleDetail.setDescription(circleDetail.getDescription());
        this.circleDetail.setLoginRole(circleDetail.getLoginRole());
        this.circleDetail.setNumberOfPeople(circleDetail.getNumberOfPeople());
        this.circleDetail.setNumberOfPeopleMarked(circleDetail.getNumberOfPeopleMarked());
        this.circleDetail.setJoinedCircle(circleDetail.isJoinedCircle());
        this.circleDetail.setSigned(circleDetail.isSigned());
        this.circleDetail.setUgcUserList(circleDetail.getUgcUserList());
        this.circleDetail.setTopUgcList(circleDetail.getTopUgcList());
        this.circleDetail.setShopList(circleDetail.getShopList());
        // momentList is the list the adapter shows, so the pages loaded later appear in it too.
        this.circleDetail.setMomentList(momentList);
    }

    /**
     * Target of the five debounced listeners set by the injector. The tips text and the retry view
     * both rerun the full loadData. The new-moment button sends a logged-out user to login with
     * the "login_status" key, while the other login prompts in this class use
     * "type_of_circle_detail".
     */
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ivTitleBarBack:
                finish();
                break;
            case R.id.newMomentButton: // 圈子内发动态
                if (AVUser.getCurrentUser() == null) {
                    LoginNewActivity.startWithReceiver(this, "receiver_circle_detail_activity", "login_status");
                } else {
                    NewMomentMyActivity.startWithCircle(this, circleId);
                }
                break;
            case R.id.mBtnConfirm: // 确认
                checkGiftCount();
                break;
            case R.id.tipsText:
                loadData();
                break;
            case R.id.mTvRetry:
                loadData();
                break;
        }
    }

    /**
     * Shared by the Confirm button and the keyboard's Done key. Both the button and the box are
     * locked first so a second tap cannot send twice. The two invalid cases unlock them here; on
     * the send path, sendGift's callbacks unlock them. "0+" matches any all-zero entry, such as
     * "0" or "000".
     */
    private void checkGiftCount() {

        btnConfirm.setClickable(false);
        etInputNumber.setClickable(false);

        String batchNumber = etInputNumber.getText().toString().trim();
        if (TextUtils.isEmpty(batchNumber)) {
            btnConfirm.setClickable(true);
            etInputNumber.setClickable(true);
            ToastUtil.showToast("请输入赠送数量！");
        } else if (batchNumber.matches("0+")) {
            btnConfirm.setClickable(true);
            etInputNumber.setClickable(true);
            ToastUtil.showToast("赠送数量不能为0！");
        } else {
            sendGift();
        }
    }

    private void sendGift() {
        // The text here is non-empty, not all zeros and at most five characters, so a digits-only
        // entry fits an int, up to 99999.
        int batchNumber = Integer.parseInt(etInputNumber.getText().toString().trim());
        // onGiftClick stored moment, and the gift grid's selection listener stored gift. The count
        // bar is shown only by the custom-count button, which first checks that a gift was chosen.
        String userId = moment.getUgcUser().getId();
        String ugcId = moment.getId();
        String giftId = gift.getId();

        SendGift sendModel = new SendGift();
        // The total is unit price times count, and payType decides which field carries it.
        // Example: price 10, count 25 and payType "point" give pointOfGift 250, with valueOfGift
        // left unset. Any other pay type sets neither field.
        sendModel.setGift(new MyGift(gift.getUrl(), gift.getPrice(), batchNumber, gift.getName()));
        // Missing ids are sent as empty strings.
        sendModel.setId(giftId == null ? "" : giftId);
        sendModel.setUgcId(ugcId == null ? "" : ugcId);
        sendModel.setUserId(userId == null ? "" : userId);
        String payType = gift.getPayType();
        if (payType.equals("point")) {
            sendModel.setPointOfGift(gift.getPrice() * batchNumber);
        } else if (payType.equals("mengbi")) {
            sendModel.setValueOfGift(gift.getPrice() * batchNumber);
        }

        // Both callbacks hide the keyboard, clear and unlock the input and hide the count bar
        // before reporting, so the bar closes whatever the outcome. On success the adapter adds
        // price times count to the moment at momentPosition.
        LeanCloudApi.giftInRecommendation(sendModel, new LeanCloudApi.OnGiveGiftListener() {

            @Override
            public void onSuccess(boolean isSuccess) {

                KeyboardUtil.hideKeyboard(etInputNumber);
                etInputNumber.setText("");
                etInputNumber.setClickable(true);
                btnConfirm.setClickable(true);
                rlRewardCountLayout.setVisibility(View.GONE);

                if (isSuccess) {
                    adapter.addGiftValue(momentPosition, gift.getPrice() * batchNumber);
                    ToastUtil.showToast("赠送成功");
                } else {
                    ToastUtil.showToast("赠送失败");
                }
            }

            @Override
            public void onError(AVException e) {

                KeyboardUtil.hideKeyboard(etInputNumber);
                etInputNumber.setText("");
                etInputNumber.setClickable(true);
                btnConfirm.setClickable(true);
                rlRewardCountLayout.setVisibility(View.GONE);

                // The error code picks the follow-up: 444 opens the recharge popup, 580 opens the
                // task screen, 600 shows the server's message, and any other code shows a generic
                // failure toast.
                if (e.getCode() == 444) {
                    showRechargePopup();
                } else if (e.getCode() == 580) {
                    MyTaskActivity.start(CircleDetailActivity.this);
                } else if (e.getCode() == 600) {
                    ToastUtil.showToast(e.getMessage());
                } else {
                    ToastUtil.showToast("赠送失败");
                }
            }
        });
    }

    @Override
    public void onMembersClick(String circleId) {
        CircleMemberActivity.start(this, circleId);
    }

    @Override
    public void onSignInClick(final TextView textSignInView) {
        if (textSignInView.isClickable()) {
            textSignInView.setClickable(false);

            if (AVUser.getCurrentUser() == null) {
                textSignInView.setClickable(true);
                LoginNewActivity.startWithReceiver(this, "receiver_circle_detail_activity", "type_of_circle_detail");
            } else {
                if (NetworkUtil.isNetworkAvailable(this)) {
                    LeanCloudApi.signInCircle(circleId, new LeanCloudApi.OnSignInCircleListener() {

                        @Override
                        public void onSuccess(SignInResult signInResult) {
                            // After success the button stays unclickable; only an error re-enables
                            // it. The detail is marked signed, so a rebound header keeps 已签到.
                            circleDetail.setSigned(true);
                            textSignInView.setClickable(false);
                            textSignInView.setText("已签到");
                            ToastUtil.showToast("已连续签到" + signInResult.getConsecutiveSignDays() + "天");
                        }

                        @Override
                        public void onError(AVException avException) {
                            textSignInView.setClickable(true);
                            // Code 599 shows the server's message; any other failure shows a
                            // generic text.
                            if (avException.getCode() == 599) {
                                ToastUtil.showToast(avException.getMessage());
                            } else {
                                ToastUtil.showToast("签到失败");
                            }
                        }
                    });
                } else {
                    textSignInView.setClickable(true);
                    ToastUtil.showToast(getResources().getString(R.string.not_network_available));
                }

            }
        }
    }

    @Override
    public void onJoinClick(final String circleId, final boolean isJoined, final TextView textJoinView, final TextView textSignInView) {
        if (textJoinView.isClickable()) {
            textJoinView.setClickable(false);

            if (AVUser.getCurrentUser() == null) {
                textJoinView.setClickable(true);
                LoginNewActivity.startWithReceiver(this, "receiver_circle_detail_activity", "type_of_circle_detail");
            } else {
                if (NetworkUtil.isNetworkAvailable(this)) {
                    boolean isJoinCircle = !isJoined;
                    int action = isJoinCircle ? 1 : -1;
                    if (isJoinCircle) {
                        LeanCloudApi.joinCircle(circleId, action, new LeanCloudApi.OnJoinCircleListener() {

                            @Override
                            public void onSuccess() {
                                ToastUtil.showToast("已加入圈子");
                                // Joining also resets the sign-in button to its default text and
                                // shows it. The adapter gets the new state together with the
                                // user's role, so rebound rows match.
                                textJoinView.setText(getResources().getString(R.string.text_circle_detail_joined));
                                fabNewMoment.setVisibility(View.VISIBLE);
                                textSignInView.setText(getResources().getString(R.string.sign_in_button_19c));
                                textSignInView.setVisibility(View.VISIBLE);
                                // The activity's circleDetail is updated too. The more menu's
                                // associate-brand and apply-administrator items check
                                // isJoinedCircle on that object.
                                circleDetail.setJoinedCircle(true);
                                adapter.updateJoinState(true, circleDetail.getLoginRole());
                                textJoinView.setClickable(true);
                            }

                            @Override
                            public void onError(AVException avException) {
                                if (isJoinCircle) {
                                    ToastUtil.showToast("加入圈子失败");
                                } else {
                                    ToastUtil.showToast("退出圈子失败");
                                }
                                textJoinView.setClickable(true);
                            }
                        });
                    } else {
                        // Built with setCancelable(false), so the dialog closes through its three
                        // buttons. Each button dismisses it; the two cancel buttons also unlock
                        // the join view, while the confirm button leaves that to the request
                        // callbacks.
                        commentDialog = new SonCommentDialog.Builder(this).setCancelable(false)
                                .setContentLayout(R.layout.common_alert_dialog_with_more_button)
                                .setTheme(R.style.AlertDialog2)
                                .setViewClickListener(R.id.positive_button, new View.OnClickListener() {

                                    @Override
                                    public void onClick(View view) { // 确定退出圈子
                                        commentDialog.dismiss();
                                        LeanCloudApi.joinCircle(circleId, action, new LeanCloudApi.OnJoinCircleListener() {

                                            @Override
                                            public void onSuccess() {
                                                ToastUtil.showToast("已退出圈子");
                                                textJoinView.setText(getResources().getString(R.string.text_circle_detail_join));
                                                // Leaving hides both the new-moment button and the
                                                // sign-in view.
                                                fabNewMoment.setVisibility(View.GONE);
                                                textSignInView.setVisibility(View.GONE);
                                                circleDetail.setJoinedCircle(false);
                                                adapter.updateJoinState(false, circleDetail.getLoginRole());
                                                textJoinView.setClickable(true);
                                            }

                                            @Override
                                            public void onError(AVException avException) {
                                                if (isJoinCircle) {
                                                    ToastUtil.showToast("加入圈子失败");
                                                } else {
                                                    ToastUtil.showToast("退出圈子失败");
                                                }
                                                textJoinView.setClickable(true);
                                            }
                                        });
                                    }
                                })
                                .setViewClickListener(R.id.negative_button_left, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) { // 取消
                                        commentDialog.dismiss();
                                        textJoinView.setClickable(true);
                                    }
                                })
                                .setViewClickListener(R.id.btn_close, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) { // 取消
                                        commentDialog.dismiss();
                                        textJoinView.setClickable(true);
                                    }
                                }).setViewText(R.id.tv_message, "确定退出圈子吗？")
                                .setViewText(R.id.positive_button, "确定")
                                .setViewTextColor(R.id.positive_button, getResources().getColor(R.color.mq_color_black_333333))
                                .setGravity(Gravity.CENTER)
                                .build();

                        commentDialog.show();
                    }
                } else {
                    textJoinView.setClickable(true);
                    ToastUtil.showToast(getResources().getString(R.string.not_network_available));
                }
            }
        }
    }

    @Override
    public void onShopMoreClick(TextView textShopsMoreView) {
        CircleRelatedShopActivity.start(this, circleId);
    }

    @Override
    public void onMoreClick(final CircleDetail circleDetail, final TextView moreView) {
        if (moreView.isClickable()) {
            moreView.setClickable(false);

            if (AVUser.getCurrentUser() == null) {
                moreView.setClickable(true);
                LoginNewActivity.startWithReceiver(this, "receiver_circle_detail_activity", "type_of_circle_detail");
            } else {
                final CircleMoreOperationWindow operationWindow = new CircleMoreOperationWindow(this, circleDetail);
                operationWindow.showAtLocation(circleDetailRv, Gravity.BOTTOM, 0, 0);

                final Window window = getWindow();
                final WindowManager.LayoutParams lp = window.getAttributes();
                // lp is the window's own attributes object, changed and reapplied here. onDismiss
                // sets that same object back to full opacity.
                lp.alpha = 0.4f;
                window.setAttributes(lp);
                operationWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                    @Override
                    public void onDismiss() {
                        lp.alpha = 1f;
                        window.setAttributes(lp);
                        moreView.setClickable(true);
                    }
                });

                operationWindow.setOnItemClickListener(new CircleMoreOperationWindow.OnItemClickListener() {

                    @Override
                    public void onAssociateBrandClick(LinearLayout relatedBrandLayout) {
                        // Each item dismisses the menu before acting, so the dim is lifted before
                        // any dialog or popup opens.
                        operationWindow.dismiss();
                        moreView.setClickable(true);
                        // CircleDetailActivity.this is needed because the parameter of the same
                        // name shadows the field. This reads the instance that the join and leave
                        // callbacks update.
                        if (CircleDetailActivity.this.circleDetail.isJoinedCircle()) {
                            showAssociateBrandDialog(relatedBrandLayout);
                        } else {
                            ToastUtil.showToast("加入圈子后才能关联品牌");
                        }
                    }

                    @Override
                    public void onReportClick(LinearLayout reportLayout) {
                        operationWindow.dismiss();
                        moreView.setClickable(true);
                        showReportCirclePopup(reportLayout);
                    }

                    @Override
                    public void onApplyAdministratorClick(LinearLayout applyAdministratorLayout) {
                        operationWindow.dismiss();
                        moreView.setClickable(true);
                        if (CircleDetailActivity.this.circleDetail.isJoinedCircle()) {
                            showInviteAdminDialog(applyAdministratorLayout);
                        } else {
                            ToastUtil.showToast("加入圈子后才能申请管理员");
                        }
                    }

                    @Override
                    public void onAbortAdministratorClick(LinearLayout abortAdministratorLayout) {
                        operationWindow.dismiss();
                        // Goes straight to the confirm dialog; there is no join check, unlike the
                        // two items above.
                        moreView.setClickable(true);
                        confirmAbortAdministrator(abortAdministratorLayout);
                    }

                    @Override
                    public void onThresholdClick() {
                        operationWindow.dismiss();
                        moreView.setClickable(true);
                        openThresholdSettings();
                    }

                    @Override
                    public void onEditClick() {
                        operationWindow.dismiss();
                        moreView.setClickable(true);
                        editCircle();
                    }
                });
            }
        }
    }

    private void showAssociateBrandDialog(final LinearLayout relatedBrandLayout) {
        // The layout is locked only while the dialog is created; it is unlocked right after show.
        // An empty reason keeps the dialog open with a toast, and a request reply closes it either
        // way. Code 590 shows the server's message.
        if (relatedBrandLayout.isClickable()) {
            relatedBrandLayout.setClickable(false);

            if (NetworkUtil.isNetworkAvailable(this)) {
                final AssociateBrandDialog.Builder dialogBuilder = new AssociateBrandDialog.Builder(this);
                final AssociateBrandDialog dialog = dialogBuilder.create();
                dialog.show();
                relatedBrandLayout.setClickable(true);

                dialogBuilder.setOnDialogClickListener(new AssociateBrandDialog.Builder.OnDialogClickListener() {

                    @Override
                    public void onConfirm(String reason) {
                        if (TextUtils.isEmpty(reason)) {
                            ToastUtil.showToast("请输入关联理由");
                        } else {
                            LeanCloudApi.associateBrand(circleId, reason, new LeanCloudApi.OnAssociateBrandListener() {

                                @Override
                                public void onSuccess(AssociateBrandResult associateBrandResult) {
                                    dialog.dismiss();
                                    ToastUtil.showToast("申请请求已发出，等待对方同意");
                                }

                                @Override
                                public void onError(AVException avException) {
                                    dialog.dismiss();
                                    if (avException.getCode() == 590) {
                                        ToastUtil.showToast(avException.getMessage());
                                    } else {
                                        ToastUtil.showToast("申请请求失败");
                                    }
                                }
                            });
                        }
                    }
                });
            } else {
                relatedBrandLayout.setClickable(true);
                ToastUtil.showToast(getResources().getString(R.string.not_network_available));
            }
        }
    }

    /**
     * Passes the name, nickname, avatar, background and description from the loaded detail as the
     * starting values. Before the first load these are whatever the empty CircleDetail holds.
     */
    private void editCircle() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            CreateCircleActivity.launchUpdate(this, false, circleId, circleDetail.getName(), circleDetail.getNickname(),
                    circleDetail.getAvatar(), circleDetail.getBackground(), circleDetail.getDescription());
        } else {
            ToastUtil.showToast(getResources().getString(R.string.not_network_available));
        }
    }

    private void openThresholdSettings() {
        // Passes the loaded name and background along with the id.
        CircleThresholdActivity.start(this, circleId, circleDetail.getName(), circleDetail.getBackground());
    }

    /**
     * Login and network are checked when confirming, not when opening. An empty reason keeps the
     * dialog open with a toast, and only a request reply closes it. Code 594 shows the server's
     * message.
     */
    private void showInviteAdminDialog(final LinearLayout applyAdministratorLayout) {
        if (applyAdministratorLayout.isClickable()) {
            applyAdministratorLayout.setClickable(false);

            InviteAdministratorDialog.Builder dialogBuilder = new InviteAdministratorDialog.Builder(this);
            final InviteAdministratorDialog dialog = dialogBuilder.create();
            dialog.show();

            dialogBuilder.setOnDialogClickListener(new InviteAdministratorDialog.Builder.OnDialogClickListener() {

                @Override
                public void onConfirm(String reason) {
                    if (AVUser.getCurrentUser() == null) {
                        // When logged out, login opens and the dialog stays up.
                        LoginNewActivity.startWithReceiver(CircleDetailActivity.this, "receiver_circle_detail_activity", "type_of_circle_detail");
                    } else {
                        if (NetworkUtil.isNetworkAvailable(CircleDetailActivity.this)) {
                            if (!TextUtils.isEmpty(reason)) {
                                LeanCloudApi.applyToBeAdministrator(circleId, reason, new LeanCloudApi.OnUserApplyTobeAdministratorListener() {

                                    @Override
                                    public void onSuccess(AdminResult adminResult) {
                                        dialog.dismiss();
                                        ToastUtil.showToast("申请成功，正在等待对圈主同意");
                                    }

                                    @Override
                                    public void onError(AVException avException) {
                                        dialog.dismiss();
                                        if (avException.getCode() == 594) {
                                            ToastUtil.showToast(avException.getMessage());
                                        } else {
                                            ToastUtil.showToast("申请失败");
                                        }
                                    }
                                });
                            } else {
                                ToastUtil.showToast("请输入申请理由");
                            }
                        } else {
                            ToastUtil.showToast(getResources().getString(R.string.not_network_available));
                        }
                    }
                }
            });
        }
    }

    /**
     * Shared by the circle menu and the moment menu. The layout stays unclickable until a dialog
     * button, the back key or a request callback re-enables it.
     */
    private void confirmAbortAdministrator(final LinearLayout abortAdministratorLayout) {
        if (abortAdministratorLayout.isClickable()) {
            abortAdministratorLayout.setClickable(false);

            final CircleConfirmDialog.Builder dialogBuilder = new CircleConfirmDialog.Builder(this);
            dialogBuilder.setCancelable(true);
            dialogBuilder.setCanceledOnTouchOutside(false);
            dialogBuilder.setMessage(getResources().getString(R.string.circle_dialog_message_abort_administrator));
            dialogBuilder.setNegativeButton(new android.content.DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    abortAdministratorLayout.setClickable(true);
                }
            });

            dialogBuilder.setPositiveButton(new android.content.DialogInterface.OnClickListener() {

                @Override
                public void onClick(final DialogInterface dialog, int which) {
                    // Offline, the layout is unlocked but the dialog stays open, so the user can
                    // confirm again once connected.
                    if (NetworkUtil.isNetworkAvailable(CircleDetailActivity.this)) {
                        LeanCloudApi.abortAdministrator(circleId, new LeanCloudApi.OnAbortAdministratorListener() {

                            @Override
                            public void onSuccess() {
                                dialog.dismiss();
                                abortAdministratorLayout.setClickable(true);
                                ToastUtil.showToast("已成功放弃该圈管理员身份");
                            }

                            @Override
                            public void onError(AVException avException) {
                                dialog.dismiss();
                                abortAdministratorLayout.setClickable(true);
                                ToastUtil.showToast("放弃该圈管理员身份失败");
                            }
                        });
                    } else {
                        abortAdministratorLayout.setClickable(true);
                        ToastUtil.showToast(getResources().getString(R.string.not_network_available));
                    }
                }
            });

            CircleConfirmDialog quitDialog = dialogBuilder.create();
            quitDialog.show();
        }
    }

    @SuppressLint("InflateParams")
    private void showReportCirclePopup(LinearLayout reportLayout) {
        // Uses the same lock pattern as the menu items. The popup is focusable and
        // outside-touchable with a translucent background, so a tap outside or the back key closes
        // it. Any dismissal lifts the dim, unlocks the menu entry and clears the chosen reason
        // through onDismiss.
        if (reportLayout.isClickable()) {
            reportLayout.setClickable(false);

            View contentView = LayoutInflater.from(this).inflate(R.layout.popup_window_report_moment, null);
            LinearLayout layoutReportReason = (LinearLayout) contentView.findViewById(R.id.layout_report_reason);
            ImageView ivReportReasonClose = (ImageView) contentView.findViewById(R.id.btn_close);
            RecyclerView rvReportReason = (RecyclerView) contentView.findViewById(R.id.rv_report_reason);
            final Button btnReport = (Button) contentView.findViewById(R.id.btn_report);

            layoutReportReason.setBackgroundColor(getResources().getColor(R.color.transparent));

            final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setAnimationStyle(R.style.calendarPopupWindowAnimation);
            popupWindow.showAtLocation(circleDetailRv, Gravity.BOTTOM, 0, 0);

            final Window window = getWindow();
            final WindowManager.LayoutParams lp = window.getAttributes();
            lp.alpha = 0.4f;
            window.setAttributes(lp);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    lp.alpha = 1f;
                    window.setAttributes(lp);
                    reportLayout.setClickable(true);
                    reportReason = null;
                }
            });

            // The reasons come from SquareFragment's static array, the same list the moment report
            // popup uses.
            ReportMomentReasonAdapter reportMomentReasonAdapter = new ReportMomentReasonAdapter(this, Arrays.asList(SquareFragment.reportReasons));
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

                @Override
                public int getSpanSize(int position) {
                    // 第9项占两列
                    return position == 8 ? 2 : 1;
                }
            });

            rvReportReason.setLayoutManager(gridLayoutManager);
            rvReportReason.setAdapter(reportMomentReasonAdapter);
            reportMomentReasonAdapter.setOnItemClickListener(new ReportMomentReasonAdapter.OnItemClickListener() {

                @Override
                public void onItemClick(String selectedReason, boolean isSelected) {
                    // Any reason tap also re-enables the report entry of the more menu.
                    reportLayout.setClickable(true);
                    if (isSelected) {
                        btnReport.setBackground(getResources().getDrawable(R.drawable.xml_corner_yellow_fdd400));
                        btnReport.setTextColor(getResources().getColor(R.color.mq_color_theme));
                        reportReason = selectedReason;
                    } else {
                        btnReport.setBackground(getResources().getDrawable(R.drawable.xml_corner_gray_d9d9d9));
                        btnReport.setTextColor(getResources().getColor(R.color.mq_color_black_666666));
                        reportReason = null;
                    }
                }
            });

            // A reason must be chosen first, and the button is locked while the request runs. Only
            // a successful report closes the popup. If isReported is false or an error comes back,
            // the popup stays open with the reason cleared. The type sent is the literal "circle",
            // and codes 488 and 600 show the server's message.
            btnReport.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (reportReason == null) {
                        ToastUtil.showToast("请选择举报理由");
                    } else {
                        btnReport.setClickable(false);
                        // getCurrentUser() is dereferenced without a check. This popup is reached
                        // only through the more menu, and onMoreClick opens that menu only when
                        // a user is logged in.
                        String currentUserId = AVUser.getCurrentUser().getObjectId();
                        if (NetworkUtil.isNetworkAvailable(CircleDetailActivity.this)) {
                            LeanCloudApi.reportCircle(reportReason, currentUserId, circleId, "circle", new LeanCloudApi.OnReportCircleListener() {

                                @Override
                                public void onSuccess(Boolean isReported) {
                                    reportReason = null;
                                    reportLayout.setClickable(true);
                                    btnReport.setClickable(true);

                                    if (isReported) {
                                        ToastUtil.showToast("举报成功");
                                        popupWindow.dismiss();
                                    }
                                }

                                @Override
                                public void onError(AVException avException) {
                                    reportReason = null;
                                    reportLayout.setClickable(true);
                                    btnReport.setClickable(true);

                                    if (avException.getCode() == 488 || avException.getCode() == 600) {
                                        ToastUtil.showToast(avException.getMessage());
                                    } else {
                                        ToastUtil.showToast("举报失败");
                                    }
                                }
                            });
                        } else {
                            // Offline, the popup and the chosen reason are kept.
                            reportLayout.setClickable(true);
                            btnReport.setClickable(true);
                            ToastUtil.showToast(getResources().getString(R.string.not_network_available));
                        }
                    }
                }
            });

            ivReportReasonClose.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    reportReason = null;
                    reportLayout.setClickable(true);
                    popupWindow.dismiss();
                }
            });
        }
    }

    @Override
    public void onStarMoreClick() {
        CircleStarListActivity.start(this, circleId);
    }

    @Override
    public void onAvatarClick(UgcUser ugcUser) {
        if (ugcUser.isShop()) {
            ShopCenterActivity.start(this, ugcUser.getId());
        } else {
            NewUserCenterActivity.start(this, ugcUser.getId());
        }
    }

    @Override
    public void onNicknameClick(UgcUser ugcUser) {
        if (ugcUser.isShop()) {
            ShopCenterActivity.start(this, ugcUser.getId());
        } else {
            NewUserCenterActivity.start(this, ugcUser.getId());
        }
    }

    @Override
    public void onFollowClick(final TextView textFollowView, final int position, final boolean isFollow) {
        if (textFollowView.isClickable()) {
            textFollowView.setClickable(false);

            if (AVUser.getCurrentUser() == null) {
                textFollowView.setClickable(true);
                LoginNewActivity.startWithReceiver(this, "receiver_circle_detail_activity", "type_of_circle_detail");
            } else {
                final String userId = momentList.get(position).getUgcUser().getId();
                if (isFollow) {
                    FollowDialog.Builder dialogBuilder = new FollowDialog.Builder(this);
                    dialogBuilder.setCancelable(true);
                    dialogBuilder.setCanceledOnTouchOutside(false);

                    dialogBuilder.setNegativeButton(new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            textFollowView.setClickable(true);
                            dialog.dismiss();
                        }
                    });

                    dialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {

                        @Override
                        public void onCancel(DialogInterface dialog) {
                            textFollowView.setClickable(true);
                            dialog.dismiss();
                        }
                    });

                    dialogBuilder.setMessage(getResources().getString(R.string.follow_cancel_dialog_message));
                    dialogBuilder.setPositiveButton(new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // dialog here is the final onClick parameter. It stays open until the
                            // reply arrives.
                            LeanCloudApi.followUser(userId, -1, new LeanCloudApi.OnFollowUserListener() {

                                @Override
                                public void onSuccess(boolean isResponded) {
                                    // On success the view is restyled here and the adapter is told
                                    // the new state, so a rebound row keeps it. If isResponded is
                                    // false the view is only unlocked.
                                    dialog.dismiss();
                                    textFollowView.setClickable(true);
                                    if (isResponded) {
                                        textFollowView.setBackground(getResources().getDrawable(R.drawable.xml_corner_white));
                                        textFollowView.setText(getResources().getString(R.string.follow));
                                        textFollowView.setTextColor(getResources().getColor(R.color.mq_color_follow));
                                        adapter.updateFollowState(position, false);
                                    }
                                }

                                @Override
                                public void onError(AVException avException) {
                                    dialog.dismiss();
                                    textFollowView.setClickable(true);
                                    if (avException.getCode() == 600) {
                                        ToastUtil.showToast(avException.getMessage());
                                    } else {
                                        ToastUtil.showToast("取消关注失败");
                                    }
                                }
                            });
                        }
                    });

                    FollowDialog followDialog = dialogBuilder.create();
                    followDialog.show();
                } else {
                    LeanCloudApi.followUser(userId, 1, new LeanCloudApi.OnFollowUserListener() {

                        @Override
                        public void onSuccess(boolean isResponded) {
                            textFollowView.setClickable(true);
                            if (isResponded) {
                                textFollowView.setBackground(getResources().getDrawable(R.drawable.xml_corner_yellow_fdab02));
                                textFollowView.setText(getResources().getString(R.string.followed));
                                textFollowView.setTextColor(getResources().getColor(R.color.mq_color_white));
                                adapter.updateFollowState(position, true);
                            }
                        }

                        @Override
                        public void onError(AVException avException) {
                            textFollowView.setClickable(true);
                            if (avException.getCode() == 600) {
                                ToastUtil.showToast(avException.getMessage());
                            } else {
                                ToastUtil.showToast("关注失败");
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    @SuppressLint("InflateParams")
    public void onGiftClick(final ImageView imgGiftIv, final int position, final Moment moment) {
        if (imgGiftIv.isClickable()) {
            imgGiftIv.setClickable(false);

            this.moment = moment;
            this.momentPosition = position;

            if (AVUser.getCurrentUser() == null) {
                imgGiftIv.setClickable(true);
                LoginNewActivity.startWithReceiver(this, "receiver_circle_detail_activity", "type_of_circle_detail");
            } else {
                View contentView = LayoutInflater.from(this).inflate(R.layout.popup_window_reward, null);
                final TextView tvRewardRecharge = (TextView) contentView.findViewById(R.id.tv_reward_recharge);
                final RecyclerView rvReward = (RecyclerView) contentView.findViewById(R.id.rv_reward);
                final TextView tvRewardMyPoint = (TextView) contentView.findViewById(R.id.tv_reward_my_point);
                final TextView tvRewardMyMengbi = (TextView) contentView.findViewById(R.id.tv_reward_my_mengbi);
                final TextView tvRewardCount1 = (TextView) contentView.findViewById(R.id.tv_reward_count_1);
                final TextView tvRewardCount20 = (TextView) contentView.findViewById(R.id.tv_reward_count_20);
                final TextView tvRewardCount66 = (TextView) contentView.findViewById(R.id.tv_reward_count_66);
                final TextView tvRewardCount99 = (TextView) contentView.findViewById(R.id.tv_reward_count_99);
                final TextView tvRewardCustom = (TextView) contentView.findViewById(R.id.tv_reward_custom);
                final Button btnRewardSend = (Button) contentView.findViewById(R.id.btn_reward_send);

                // The labels first show the account from the previous fetch, or the fresh
                // UserAccount on first open, and are refreshed when the gift list arrives.
                tvRewardMyPoint.setText(String.valueOf(userAccount.getPoint())); // 我的积分
                tvRewardMyMengbi.setText(ValueFormatUtil.formatDecimal(userAccount.getMengbi())); // 我的萌币
                tvRewardCount1.setBackground(getResources().getDrawable(R.drawable.social_moment_xml_reward_count_selected_background));

                final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
                popupWindow.setAnimationStyle(R.style.rewardPopupWindowAnimation);
                popupWindow.showAtLocation(imgGiftIv, Gravity.BOTTOM, 0, 0);

                final Window window = getWindow();
                final WindowManager.LayoutParams lp = window.getAttributes();
                lp.alpha = 0.4f;
                window.setAttributes(lp);
                // Any dismissal lifts the dim, unlocks the gift icon, and resets the count to 1
                // and the selection to none, so the next opening starts clean. gift itself is
                // kept. rewardGiftAdapter is assigned later in this method, before any user action
                // can close the popup.
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                    @Override
                    public void onDismiss() {
                        lp.alpha = 1f;
                        window.setAttributes(lp);
                        imgGiftIv.setClickable(true);
                        giftCount = 1;
                        if (rewardGiftAdapter != null) {
                            rewardGiftAdapter.selectPosition(-1);
                            selectedGiftIndex = -1;
                        }
                    }
                });

                // Each of the four preset buttons sets giftCount and highlights only itself by
                // clearing the others' backgrounds.
                tvRewardCount1.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        giftCount = 1;
                        tvRewardCount1.setBackground(getResources().getDrawable(R.drawable.social_moment_xml_reward_count_selected_background));
                        tvRewardCount20.setBackground(null);
                        tvRewardCount66.setBackground(null);
                        tvRewardCount99.setBackground(null);
                        tvRewardCustom.setBackground(null);
                    }
                });

                tvRewardCount20.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        giftCount = 20;
                        tvRewardCount1.setBackground(null);
                        tvRewardCount20.setBackground(getResources().getDrawable(R.drawable.social_moment_xml_reward_count_selected_background));
                        tvRewardCount66.setBackground(null);
                        tvRewardCount99.setBackground(null);
                        tvRewardCustom.setBackground(null);
                    }
                });

                tvRewardCount66.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        giftCount = 66;
                        tvRewardCount1.setBackground(null);
                        tvRewardCount20.setBackground(null);
                        tvRewardCount66.setBackground(getResources().getDrawable(R.drawable.social_moment_xml_reward_count_selected_background));
                        tvRewardCount99.setBackground(null);
                        tvRewardCustom.setBackground(null);
                    }
                });

                tvRewardCount99.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        giftCount = 99;
                        tvRewardCount1.setBackground(null);
                        tvRewardCount20.setBackground(null);
                        tvRewardCount66.setBackground(null);
                        tvRewardCount99.setBackground(getResources().getDrawable(R.drawable.social_moment_xml_reward_count_selected_background));
                        tvRewardCustom.setBackground(null);
                    }
                });

                tvRewardCustom.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // A gift must be chosen first. The popup is then closed, which resets
                        // selectedGiftIndex but keeps gift, and the count bar opens with the input
                        // focused. Both the focus listener and the toggle below ask for the
                        // keyboard.
                        if (selectedGiftIndex == -1 || gift == null) {
                            ToastUtil.showToast("请先选择赠送礼物！");
                        } else {
                            popupWindow.dismiss();
                            rlRewardCountLayout.setVisibility(View.VISIBLE);

                            etInputNumber.setFocusable(true);
                            etInputNumber.setFocusableInTouchMode(true);
                            etInputNumber.requestFocus();

                            InputMethodManager imm = (InputMethodManager) etInputNumber.getContext().getSystemService(CircleDetailActivity.this.INPUT_METHOD_SERVICE);
                            if (imm != null) {
                                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                            }
                        }
                    }
                });

                // A new adapter is made on each opening over the shared giftList, which still
                // holds the previous fetch's gifts until the request below refills it.
                rewardGiftAdapter = new RewardGiftAdapter(this, giftList);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
                rvReward.setLayoutManager(gridLayoutManager);
                rvReward.setAdapter(rewardGiftAdapter);
                rewardGiftAdapter.setOnItemSelectedListener(new RewardGiftAdapter.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(int selectedIndex, Gift gift) {
                        selectedGiftIndex = selectedIndex;
                        CircleDetailActivity.this.gift = gift;
                    }
                });

                tvRewardRecharge.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        RechargeCenterActivity.start(CircleDetailActivity.this);
                    }
                });


                // Inside the listener, the button's clickable flag locks out a second send until a
                // callback returns.
                if (btnRewardSend.isClickable()) {
                    btnRewardSend.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            btnRewardSend.setClickable(false);

                            // moment here is onGiftClick's final parameter, which shadows the
                            // field; both refer to the moment stored above.
                            String userId = moment.getUgcUser().getId();
                            String ugcId = moment.getId();

                            if (selectedGiftIndex == -1 || gift == null) {
                                ToastUtil.showToast("请选择赠送礼物！");
                                btnRewardSend.setClickable(true);
                            } else {
                                String giftId = gift.getId();

                                SendGift sendModel = new SendGift();
                                // Same request shape as sendGift but using the preset giftCount.
                                // Example: 66 of a gift priced 2 with payType "mengbi" sets
                                // valueOfGift to 132. The adapter update uses this method's
                                // position parameter.
                                sendModel.setGift(new MyGift(gift.getUrl(), gift.getPrice(), giftCount, gift.getName()));
                                sendModel.setId(giftId == null ? "" : giftId);
                                sendModel.setUgcId(ugcId == null ? "" : ugcId);
                                sendModel.setUserId(userId == null ? "" : userId);
                                String payType = gift.getPayType();
                                if (payType.equals("point")) {
                                    sendModel.setPointOfGift(gift.getPrice() * giftCount);
                                } else if (payType.equals("mengbi")) {
                                    sendModel.setValueOfGift(gift.getPrice() * giftCount);
                                }

                                LeanCloudApi.giftInRecommendation(sendModel, new LeanCloudApi.OnGiveGiftListener() {

                                    @Override
                                    public void onSuccess(boolean isSuccess) {
                                        KeyboardUtil.hideKeyboard(btnRewardSend);
                                        btnRewardSend.setClickable(true);
                                        if (isSuccess) {
                                            adapter.addGiftValue(position, gift.getPrice() * giftCount);
                                            popupWindow.dismiss();
                                            ToastUtil.showToast("赠送成功");
                                        } else {
                                            ToastUtil.showToast("赠送失败");
                                        }
                                    }

                                    @Override
                                    public void onError(AVException e) {
                                        KeyboardUtil.hideKeyboard(btnRewardSend);
                                        btnRewardSend.setClickable(true);
                                        // On error the popup closes before any recharge popup or
                                        // task screen opens. On a false success it stays open.
                                        popupWindow.dismiss();
                                        if (e.getCode() == 444) {
                                            showRechargePopup();
                                        } else if (e.getCode() == 580) {
                                            MyTaskActivity.start(CircleDetailActivity.this);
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

                // Runs each time the popup opens. On success it replaces the gift list and the
                // account, updates both balance labels and refreshes the grid. On failure the grid
                // keeps the gifts it already had; code 600 shows the server's message.
                LeanCloudApi.getRewardGiftListData(new LeanCloudApi.OnGetRewardGiftListListener() {
                    @Override
                    public void onSuccess(Reward rewardList) {
                        giftList.clear();
                        giftList.addAll(rewardList.getGiftList());
                        userAccount = rewardList.getUserAccount();
                        tvRewardMyPoint.setText(String.valueOf(userAccount.getPoint())); // 我的积分
                        tvRewardMyMengbi.setText(ValueFormatUtil.formatDecimal(userAccount.getMengbi())); // 我的萌币
                        rewardGiftAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(AVException avException) {
                        if (avException.getCode() == 600) {
                            ToastUtil.showToast(avException.getMessage());
                        } else {
                            ToastUtil.showToast("获取礼物列表数据失败");
                        }
                    }
                });
            }
        }
    }


    @SuppressLint("InflateParams")
    private void showRechargePopup() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_window_mengbi_insufficient, null);
        Button btnClose = (Button) contentView.findViewById(R.id.close);
        Button btnRecharge = (Button) contentView.findViewById(R.id.recharge_now);

        final PopupWindow rechargPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        rechargPopup.setOutsideTouchable(false);
        rechargPopup.setFocusable(true);
        rechargPopup.showAtLocation(rlRewardCountLayout, Gravity.CENTER, 0, -50);

        final Window window = getWindow();
        final WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1.0f;
        window.setAttributes(lp);

        btnClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                rechargPopup.dismiss();
            }
        });

        btnRecharge.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                rechargPopup.dismiss();
                RechargeCenterActivity.start(CircleDetailActivity.this);
            }
        });

        rechargPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                lp.alpha = 1.0f;
                window.setAttributes(lp);
            }
        });
    }


    @Override
    public void onCommentClick(int position, Moment moment) {
        MomentDetailActivity.start(this, moment.getId(), true);
    }

    @Override
    public void onLikeClick(final ImageView imgLikeIv, final TextView likeTv, final int position, final int likeCount, final boolean isLike) {
        if (imgLikeIv.isClickable()) {
            imgLikeIv.setClickable(false);

            if (AVUser.getCurrentUser() == null) {
                imgLikeIv.setClickable(true);
                LoginNewActivity.startWithReceiver(this, "receiver_circle_detail_activity", "type_of_circle_detail");
            } else {
                Moment likedMoment = momentList.get(position);
                String ugcId = likedMoment.getId();
                String userId = likedMoment.getUgcUser().getId();
                if (isLike) {
                    LeanCloudApi.likeUgc(ugcId, userId, -1, new LeanCloudApi.OnLikeUgcListener() {

                        @Override
                        public void onSuccess(boolean isResponded) {
                            imgLikeIv.setClickable(true);
                            if (isResponded) {
                                imgLikeIv.setBackground(getResources().getDrawable(R.mipmap.social_moment_ic_moment_detail_like));
                                likeTv.setText(ValueFormatUtil.formatCount(likeCount - 1));
                                goodView.setImage(getResources().getDrawable(R.mipmap.social_moment_ic_moment_detail_like));
                                goodView.show(imgLikeIv);
                                adapter.updateLikeState(position, false, likeCount - 1);
                            }
                        }

                        @Override
                        public void onError(AVException e) {
                            imgLikeIv.setClickable(true);
                            if (e.getCode() == 600) {
                                ToastUtil.showToast(e.getMessage());
                            }
                        }
                    });
                } else {
                    LeanCloudApi.likeUgc(ugcId, userId, 1, new LeanCloudApi.OnLikeUgcListener() {

                        @Override
                        public void onSuccess(boolean isResponded) {
                            imgLikeIv.setClickable(true);
                            if (isResponded) {
                                imgLikeIv.setBackground(getResources().getDrawable(R.mipmap.social_moment_ic_moment_detail_pressed_like));
                                likeTv.setText(ValueFormatUtil.formatCount(likeCount + 1));
                                goodView.setImage(getResources().getDrawable(R.mipmap.social_moment_ic_moment_detail_pressed_like));
                                goodView.show(imgLikeIv);
                                adapter.updateLikeState(position, true, likeCount + 1);
                            }
                        }

                        @Override
                        public void onError(AVException e) {
                            imgLikeIv.setClickable(true);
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
    public void onRelayClick(final ImageView imgRelayIv, Moment moment) {
        if (imgRelayIv.isClickable()) {
            imgRelayIv.setClickable(false);

            UgcUser ugcUser = moment.getUgcUser();
            String nickname = ugcUser.getNickname();
            String avatar = ugcUser.getAvatar();
            String content = ugcUser.getCommentContent();

            String shareUrl = "https://share.example/Admin/Share/Ugc/" + moment.getId();
            final ShareMomentPopupWindow shareMomentPopupWindow = new ShareMomentPopupWindow(this, content, nickname, avatar, shareUrl, moment);
            shareMomentPopupWindow.showAtLocation(circleDetailRv, Gravity.BOTTOM, 0, 0);

            final Window window = getWindow();
            final WindowManager.LayoutParams lp = window.getAttributes();
            lp.alpha = 0.4f;
            getWindow().setAttributes(lp);
            shareMomentPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    lp.alpha = 1f;
                    window.setAttributes(lp);
                    imgRelayIv.setClickable(true);
                }
            });
        }
    }

    @Override
    public void onMomentMoreClick(final LinearLayout momentOperationLayout, final int position, final Moment moment, final CircleDetail circleDetail) {
        if (momentOperationLayout.isClickable()) {
            momentOperationLayout.setClickable(false);

            final int targetRole = moment.getUgcUser().getRole();
            // circleDetail here is the parameter from the adapter, not the field.
            final int currenUserRole = circleDetail.getLoginRole();

            final CircleMomentMoreOperationWindow circleMomentMoreOperationWindow = new CircleMomentMoreOperationWindow(this, targetRole, currenUserRole);
            circleMomentMoreOperationWindow.showAtLocation(circleDetailRv, Gravity.BOTTOM, 0, 0);

            final Window window = getWindow();
            final WindowManager.LayoutParams lp = window.getAttributes();
            lp.alpha = 0.4f;
            window.setAttributes(lp);
            circleMomentMoreOperationWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    lp.alpha = 1f;
                    window.setAttributes(lp);
                    momentOperationLayout.setClickable(true);
                }
            });

            circleMomentMoreOperationWindow.setOnItemClickListener(new CircleMomentMoreOperationWindow.OnItemClickListener() {

                @Override
                public void onReportClick(LinearLayout layoutReport) {
                    layoutReport.setClickable(true);
                    circleMomentMoreOperationWindow.dismiss();
                    showReportMomentPopup(moment);
                }

                @Override
                public void onInviteSpokesmanClick(LinearLayout layoutInviteSpokesman) {
                    layoutInviteSpokesman.setClickable(true);
                    circleMomentMoreOperationWindow.dismiss();
                    showInviteSpokesmanDialog(moment);
                }

                @Override
                public void onPinTopClick(LinearLayout layoutPinTop) {
                    layoutPinTop.setClickable(true);
                    circleMomentMoreOperationWindow.dismiss();
                    pinMoment(moment.getId(), position, moment);
                }

                @Override
                public void onDeleteMomentClick(LinearLayout layoutDeleteMoment) {
                    circleMomentMoreOperationWindow.dismiss();
                    confirmRemoveMoment(layoutDeleteMoment, position, moment);
                }

                @Override
                public void onRemoveMemberClick(LinearLayout layoutRemoveCircleMember) {
                    circleMomentMoreOperationWindow.dismiss();
                    confirmRemoveMember(layoutRemoveCircleMember, moment);
                }

                @Override
                public void onInviteAdministratorClick(LinearLayout layoutInviteAsCircleAdmin) {
                    circleMomentMoreOperationWindow.dismiss();
                    layoutInviteAsCircleAdmin.setClickable(true);
                    inviteAdministrator(moment);
                }

                @Override
                public void onAbortAdministratorClick(LinearLayout layoutAbortCircleAdmin) {
                    circleMomentMoreOperationWindow.dismiss();
                    confirmAbortAdministrator(layoutAbortCircleAdmin);
                }

                @Override
                public void onCancelAdministratorClick(LinearLayout layoutCancelCircleAdmin) {
                    circleMomentMoreOperationWindow.dismiss();
                    confirmCancelAdministrator(layoutCancelCircleAdmin, moment);
                }
            });
        }
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @SuppressLint("InflateParams")
    private void showReportMomentPopup(Moment moment) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_window_report_moment, null);
        LinearLayout layoutReportReason = (LinearLayout) contentView.findViewById(R.id.layout_report_reason);
        ImageView ivReportReasonClose = (ImageView) contentView.findViewById(R.id.btn_close);
        RecyclerView rvReportReason = (RecyclerView) contentView.findViewById(R.id.rv_report_reason);
        final Button btnReport = (Button) contentView.findViewById(R.id.btn_report);

        layoutReportReason.setBackgroundColor(getResources().getColor(R.color.transparent));

        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.calendarPopupWindowAnimation);
        popupWindow.showAtLocation(circleDetailRv, Gravity.BOTTOM, 0, 0);

        final Window window = getWindow();
        final WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 0.4f;
        window.setAttributes(lp);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                lp.alpha = 1f;
                window.setAttributes(lp);
                reportReason = null;
            }
        });

        ReportMomentReasonAdapter reportMomentReasonAdapter = new ReportMomentReasonAdapter(this, Arrays.asList(SquareFragment.reportReasons));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {
                // 第9项占两列
                return position == 8 ? 2 : 1;
            }
        });

        rvReportReason.setLayoutManager(gridLayoutManager);
        rvReportReason.setAdapter(reportMomentReasonAdapter);
        reportMomentReasonAdapter.setOnItemClickListener(new ReportMomentReasonAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(String selectedReason, boolean isSelected) {
                if (isSelected) {
                    btnReport.setBackground(getResources().getDrawable(R.drawable.xml_corner_yellow_fdd400));
                    btnReport.setTextColor(getResources().getColor(R.color.mq_color_theme));
                    reportReason = selectedReason;
                } else {
                    btnReport.setBackground(getResources().getDrawable(R.drawable.xml_corner_gray_d9d9d9));
                    btnReport.setTextColor(getResources().getColor(R.color.mq_color_black_666666));
                    reportReason = null;
                }
            }
        });

        btnReport.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (reportReason == null) {
                    ToastUtil.showToast("请选择举报理由");
                } else {
                    btnReport.setClickable(false);
                    String targetUserId = moment.getUgcUser().getId();
                    String targetContentId = moment.getId();
                    LeanCloudApi.reportUgc(targetUserId, targetContentId, null, reportReason, new LeanCloudApi.OnReportUgcListener() {

                        @Override
                        public void onSuccess(Boolean isReported) {
                            reportReason = null;
                            btnReport.setClickable(true);
                            if (isReported) {
                                ToastUtil.showToast("举报成功");
                                popupWindow.dismiss();
                            }
                        }

                        @Override
                        public void onError(AVException avException) {
                            reportReason = null;
                            btnReport.setClickable(true);
                            if (avException.getCode() == 488 || avException.getCode() == 600) {
                                ToastUtil.showToast(avException.getMessage());
                            } else {
                                ToastUtil.showToast("举报失败");
                            }
                        }
                    });
                }
            }
        });

        ivReportReasonClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                reportReason = null;
                popupWindow.dismiss();
            }
        });
    }

    private void showInviteSpokesmanDialog(Moment moment) {
        // The dialog stays open until a request callback closes it. period is checked before
        // reason and is converted with TimeUtil.getDayCount before sending. Code 499 shows the
        // server's message. Offline, a connection toast shows and the dialog stays up.
        final InviteSpokesmanDialog.Builder builder = new InviteSpokesmanDialog.Builder(this);
        final InviteSpokesmanDialog dialog = builder.create();
        dialog.show();

        builder.setOnDialogClickListener(new InviteSpokesmanDialog.Builder.OnDialogClickListener() {

            @Override
            public void onConfirm(String reason, String period) {
                if (TextUtils.isEmpty(period)) {
                    ToastUtil.showToast("请选择邀请担任代言人时间");
                } else if (TextUtils.isEmpty(reason)) {
                    ToastUtil.showToast("请输入邀请理由");
                } else {
                    if (!NetworkUtil.isNetworkAvailable(CircleDetailActivity.this)) {
                        ToastUtil.showToast("请检查网络连接");
                    } else {
                        LeanCloudApi.inviteUserToBeSpokesman(moment.getUgcUser().getId(), TimeUtil.getDayCount(period), reason, new LeanCloudApi
                                .OnInviteUserTobeSpokesmanListener() {

                            @Override
                            public void onSuccess() {
                                dialog.dismiss();
                                ToastUtil.showToast("已发出邀请，等待对方同意");
                            }

                            @Override
                            public void onError(AVException avException) {
                                dialog.dismiss();
                                if (avException.getCode() == 499) {
                                    ToastUtil.showToast(avException.getMessage());
                                } else {
                                    ToastUtil.showToast("发出邀请失败");
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    private void pinMoment(String ugcId, final int position, final Moment moment) {
        // On success the moment moves to the top of the shown list and the whole list rebinds, so
        // position must still index the same moment when the reply arrives. Example: pinning index
        // 3 removes it there and inserts it at 0, and indexes 0 to 2 move to 1 to 3.
        if (NetworkUtil.isNetworkAvailable(this)) {
            LeanCloudApi.topUgcInCircle(ugcId, new LeanCloudApi.OnTopUgcInCircleListener() {

                @Override
                public void onSuccess() {
                    ToastUtil.showToast("置顶成功");
                    momentList.remove(position);
                    momentList.add(0, moment);
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onError(AVException avException) {
                    ToastUtil.showToast("置顶失败");
                }
            });
        } else {
            ToastUtil.showToast(getResources().getString(R.string.not_network_available));
        }
    }

    private void confirmRemoveMoment(final LinearLayout deleteMomentLayout, final int position, final Moment moment) {
        // Same confirm flow as abort administrator. On success the moment leaves the list and only
        // its row is removed.
        if (deleteMomentLayout.isClickable()) {
            deleteMomentLayout.setClickable(false);

            final CircleConfirmDialog.Builder dialogBuilder = new CircleConfirmDialog.Builder(this);
            dialogBuilder.setCancelable(true);
            dialogBuilder.setCanceledOnTouchOutside(false);
            dialogBuilder.setMessage(getResources().getString(R.string.circle_dialog_message_remove_moment_from_circle));
            dialogBuilder.setNegativeButton(new android.content.DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    deleteMomentLayout.setClickable(true);
                }
            });

            dialogBuilder.setPositiveButton(new android.content.DialogInterface.OnClickListener() {

                @Override
                public void onClick(final DialogInterface dialog, int which) {
                    if (NetworkUtil.isNetworkAvailable(CircleDetailActivity.this)) {
                        LeanCloudApi.deleteUgcFromCircle(circleId, moment.getId(), new LeanCloudApi.OnDeleteUgcFromCircleListener() {

                            @Override
                            public void onSuccess() {
                                dialog.dismiss();
                                deleteMomentLayout.setClickable(true);
                                ToastUtil.showToast("移除成功");
                                // The adapter is called with position + 1, not position, because
                                // row 0 is the header.
                                momentList.remove(position);
                                adapter.notifyItemRemoved(position + 1);
                            }

                            @Override
                            public void onError(AVException avException) {
                                dialog.dismiss();
                                deleteMomentLayout.setClickable(true);
                                ToastUtil.showToast("移除失败");
                            }
                        });
                    } else {
                        deleteMomentLayout.setClickable(true);
                        ToastUtil.showToast(getResources().getString(R.string.not_network_available));
                    }
                }
            });

            CircleConfirmDialog quitDialog = dialogBuilder.create();
            quitDialog.show();
        }
    }

    private void confirmRemoveMember(final LinearLayout removeCircleMemberLayout, final Moment moment) {
        // Removes the moment's author from the circle. momentList is left as it is, so that
        // author's moments stay in the list.
        if (removeCircleMemberLayout.isClickable()) {
            removeCircleMemberLayout.setClickable(false);

            final CircleConfirmDialog.Builder dialogBuilder = new CircleConfirmDialog.Builder(this);
            dialogBuilder.setCancelable(true);
            dialogBuilder.setCanceledOnTouchOutside(false);
            dialogBuilder.setMessage(getResources().getString(R.string.circle_dialog_message_remove_circle_member));
            dialogBuilder.setNegativeButton(new android.content.DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    removeCircleMemberLayout.setClickable(true);
                }
            });

            dialogBuilder.setPositiveButton(new android.content.DialogInterface.OnClickListener() {

                @Override
                public void onClick(final DialogInterface dialog, int which) {
                    if (NetworkUtil.isNetworkAvailable(CircleDetailActivity.this)) {
                        String userId = moment.getUgcUser().getId();
                        LeanCloudApi.deleteMemberFromCircle(circleId, userId, new LeanCloudApi.OnDeleteMemberFromCircleListener() {
                            @Override
                            public void onSuccess() {
                                dialog.dismiss();
                                removeCircleMemberLayout.setClickable(true);
                                ToastUtil.showToast("移除成功");
                            }

                            @Override
                            public void onError(AVException avException) {
                                dialog.dismiss();
                                removeCircleMemberLayout.setClickable(true);
                                ToastUtil.showToast("移除失败");
                            }
                        });
                    } else {
                        removeCircleMemberLayout.setClickable(true);
                        ToastUtil.showToast(getResources().getString(R.string.not_network_available));
                    }
                }
            });

            CircleConfirmDialog quitDialog = dialogBuilder.create();
            quitDialog.show();
        }
    }

    private void inviteAdministrator(Moment moment) {
        // Sends the invitation right away, with no confirmation dialog. Codes 497 and 598 show the
        // server's message.
        if (NetworkUtil.isNetworkAvailable(this)) {
            String userId = moment.getUgcUser().getId();
            LeanCloudApi.inviteUserToBeAdministrator(circleId, userId, new LeanCloudApi.OnInviteUserTobeAdministratorListener() {

                @Override
                public void onSuccess(AdminResult adminResult) {
                    ToastUtil.showToast("发起邀请成功，正在等待对方同意");
                }

                @Override
                public void onError(AVException avException) {
                    if (avException.getCode() == 497 || avException.getCode() == 598) {
                        ToastUtil.showToast(avException.getMessage());
                    } else {
                        ToastUtil.showToast("发起邀请失败");
                    }
                }
            });
        } else {
            ToastUtil.showToast(getResources().getString(R.string.not_network_available));
        }
    }

    private void confirmCancelAdministrator(final LinearLayout cancelAdministratorLayout, final Moment moment) {
        // Revokes the administrator role of the moment's author. Unlike the other confirm dialogs
        // here, this one passes true to setCanceledOnTouchOutside. Offline leaves the dialog open,
        // and code 498 shows the server's message.
        if (cancelAdministratorLayout.isClickable()) {
            cancelAdministratorLayout.setClickable(false);

            final CircleConfirmDialog.Builder dialogBuilder = new CircleConfirmDialog.Builder(this);
            dialogBuilder.setCancelable(true);
            dialogBuilder.setCanceledOnTouchOutside(true);
            dialogBuilder.setMessage(getResources().getString(R.string.circle_dialog_message_cancel_administrator));
            dialogBuilder.setNegativeButton(new android.content.DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    cancelAdministratorLayout.setClickable(true);
                }
            });

            dialogBuilder.setPositiveButton(new android.content.DialogInterface.OnClickListener() {

                @Override
                public void onClick(final DialogInterface dialog, int which) {
                    if (NetworkUtil.isNetworkAvailable(CircleDetailActivity.this)) {
                        String userId = moment.getUgcUser().getId();
                        LeanCloudApi.cancelAdministrator(userId, circleId, new LeanCloudApi.OnCancelAdministratorListener() {

                            @Override
                            public void onSuccess() {
                                dialog.dismiss();
                                cancelAdministratorLayout.setClickable(true);
                                ToastUtil.showToast("取消管理员成功");
                            }

                            @Override
                            public void onError(AVException avException) {
                                dialog.dismiss();
                                cancelAdministratorLayout.setClickable(true);
                                if (avException.getCode() == 498) {
                                    ToastUtil.showToast(avException.getMessage());
                                } else {
                                    ToastUtil.showToast("取消管理员失败");
                                }
                            }
                        });
                    } else {
                        cancelAdministratorLayout.setClickable(true);
                        ToastUtil.showToast(getResources().getString(R.string.not_network_available));
                    }
                }
            });

            CircleConfirmDialog quitDialog = dialogBuilder.create();
            quitDialog.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This page start pairs with the page end in onPause, so time is counted only while the
        // screen is in front.
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(this);

        // Dismissing on pause keeps the loading dialog from staying up over another screen. A
        // later onSuccess or onError still calls dismiss on the same object.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null && isFinishing()) {
            loadingDialog.dismiss();
        }
    }

}
