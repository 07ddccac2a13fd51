/*
 * Shows one feed post, identified by the "ugc_id" intent extra, with its author header, text,
 * images, reposted original, linked products, gift rewards and comments. onCreate injects the
 * views, wires the listeners and calls loadData, which calls requestDetail. requestDetail asks
 * LeanCloudApi.getUgcDetail for page 0 with this activity as listener, and onSuccess(MomentDetail)
 * replaces the shared moment and rebuilds every section from it. Like, follow, comment, reply,
 * gift, share and report first check for a logged-in AVUser, then call LeanCloudApi and either
 * patch views in place or reload through requestDetail. Scrolling to the bottom fetches later
 * comment pages and appends them to the full comment list.
 */
package com.garvomex.mengqu.activity.social.moment;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.login.LoginNewActivity;
import com.garvomex.mengqu.activity.my.MyTaskActivity;
import com.garvomex.mengqu.activity.my.NewUserCenterActivity;
import com.garvomex.mengqu.activity.shopcenter.ShopCenterActivity;
import com.garvomex.mengqu.activity.social.circle.CircleDetailActivity;
import com.garvomex.mengqu.adapter.social.moment.MomentCircleTagAdapter;
import com.garvomex.mengqu.adapter.social.moment.MomentHotCommentAdapter;
import com.garvomex.mengqu.adapter.social.moment.MomentRecommendSpuAdapter;
import com.garvomex.mengqu.adapter.social.moment.MomentRewardGiftAdapter;
import com.garvomex.mengqu.adapter.social.moment.ReportMomentReasonAdapter;
import com.garvomex.mengqu.adapter.social.moment.RewardGiftAdapter;
import com.garvomex.mengqu.adapter.social.moment.UgcImagesAdapter;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.fragment.social.moment.SquareFragment;
import com.garvomex.mengqu.model.circle.Circle;
import com.garvomex.mengqu.model.circle.CircleShop;
import com.garvomex.mengqu.model.circle.CircleTag;
import com.garvomex.mengqu.model.social.AtUgcUser;
import com.garvomex.mengqu.model.social.Gift;
import com.garvomex.mengqu.model.social.Moment;
import com.garvomex.mengqu.model.social.MomentComment;
import com.garvomex.mengqu.model.social.MomentDetail;
import com.garvomex.mengqu.model.social.MyGift;
import com.garvomex.mengqu.model.social.Reward;
import com.garvomex.mengqu.model.social.SendGift;
import com.garvomex.mengqu.model.social.UgcUser;
import com.garvomex.mengqu.model.spu.SpuBrief;
import com.garvomex.mengqu.model.user.UserAccount;
import com.garvomex.mengqu.utils.KeyboardUtil;
import com.garvomex.mengqu.utils.NetworkUtil;
import com.garvomex.mengqu.utils.TimeUtil;
import com.garvomex.mengqu.utils.TitleBarUtil;
import com.garvomex.mengqu.utils.ToastUtil;
import com.garvomex.mengqu.utils.ValueFormatUtil;
import com.garvomex.mengqu.view.FollowDialog;
import com.garvomex.mengqu.view.ObservableScrollView;
import com.garvomex.mengqu.view.SonCommentDialog;
import com.garvomex.mengqu.view.loading.MyLoadingDialog;
import com.garvomex.mengqu.view.loading.Z_TYPE;
import com.garvomex.mengqu.view.popupwindow.MySharePopupWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;
import com.wx.goodview.GoodView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * 动态详情
 */

public class MomentDetailActivity extends AppCompatActivity implements
        MomentHotCommentAdapter.OnItemClickListener, MomentRewardGiftAdapter.OnGiftRankItemClickListener, LeanCloudApi.OnRequestUgcDetailListener {
    /**
     * Page name passed to MobclickAgent.onPageStart and onPageEnd in onResume and onPause.
     */
    private final String tag = getClass().getSimpleName();
    /**
     * Created in initViews and reused after every successful like or unlike, of the post or of a
     * comment, to play an animation over the tapped icon.
     */
    private GoodView goodView;
    /**
     * Starts as an empty Moment and is replaced by each successful detail load. Click handlers,
     * gift sending, sharing and reporting all read whichever post was loaded last.
     */
    private Moment moment = new Moment();
    /**
     * Filled from the "ugc_id" extra on every requestDetail call. Comment paging, sending
     * comments, the gift ranking screen and the sub-reply screen all use it.
     */
    private String ugcId;
    /**
     * Local copy of whether the viewer follows the author. onSuccess(MomentDetail) sets it, each
     * successful follow or unfollow flips it, and toggleFollow uses it to choose between following
     * and the unfollow confirmation.
     */
    private boolean followed;
    /**
     * Local copy of the post's like state. toggleLike reads it to send -1 or 1, and flips it only
     * after the server reports success.
     */
    private boolean liked;
    /**
     * One list object shared with every RewardGiftAdapter built in showGiftDialog. The gift-list
     * callback clears and refills it in place, then notifies the adapter.
     */
    private List<Gift> giftList = new ArrayList<>();
    /**
     * Starts as an empty account, so the point and balance labels show its values until the
     * gift-list request returns and replaces it.
     */
    private UserAccount userAccount = new UserAccount();
    /**
     * Rebuilt each time the gift panel opens. The panel's dismiss listener clears its selection.
     */
    private RewardGiftAdapter giftAdapter;
    /**
     * Zero-based page index for comments. requestDetail resets it to 0, loadMoreComments raises it
     * before each request and lowers it again when the request fails.
     */
    private int commentPage = 0;
    /**
     * Created anew by each showLoadingDialog call. Detail callbacks, onPause, onDestroy and a
     * 30-second timer all dismiss it.
     */
    private MyLoadingDialog loadingDialog;
    /**
     * Held in a field so the click listeners inside the copy dialog, built while the dialog is
     * still being assembled, can dismiss it.
     */
    private SonCommentDialog sonCommentDialog;
    /**
     * Mirrors the comment field's focus, so finish() hides the keyboard only when that field owns
     * it.
     */
    private boolean commentFocused;
    /**
     * False until the first onResume. This lets onResume skip a reload right after onCreate
     * already started one.
     */
    private boolean resumed;
    /**
     * Counts global layout passes. Starting at 1 with a "> 1" test keeps the very first pass from
     * being treated as the keyboard closing.
     */
    private int layoutChangeCount = 1;
    /**
     * Height difference between the decor view and the visible frame on the previous layout pass.
     * The keyboard-hidden branch fires only when this difference changes.
     */
    private int lastKeyboardHeight = 0;
    /**
     * Reason chosen in the report panel, or null when none is selected. The confirm button refuses
     * to send while it is null.
     */
    private String reportReason;
    /**
     * Set from the "is_comment_ugc" extra. The first successful detail load opens and focuses the
     * comment input and then clears it, so later reloads do not reopen the input.
     */
    private boolean shouldFocusComment;
    /**
     * Built only when the loaded post has hot comments, and rebuilt on each load. Comment like
     * updates and reply patches use it for list type 0.
     */
    private MomentHotCommentAdapter hotCommentAdapter;
    /**
     * Built only when the loaded post has comments in the full list, and replaced on each load.
     * Paging appends to it and list type 1 updates use it.
     */
    private MomentHotCommentAdapter allCommentAdapter;
    /**
     * Index of the gift picked in the panel, or -1 for none. The panel's dismiss listener resets
     * it to -1.
     */
    private int selectedGiftIndex = -1;
    /**
     * Gift picked in the panel. Both the panel's send button and sendGiftDirectly read its price,
     * pay type and id.
     */
    private Gift selectedGift;
    @InjectView(R.id.avatarImage_2)
    ImageView avatarImage;
    @InjectView(R.id.mIvUserClass)
    ImageView rankImage;
    @InjectView(R.id.userNameText)
    TextView nicknameText;
    @InjectView(R.id.mIvUserVipClass)
    ImageView vipRankImage;
    @InjectView(R.id.mTvCreateTime)
    TextView timeText;
    @InjectView(R.id.shopIcon)
    ImageView shopIcon;
    @InjectView(R.id.mCircleNicknameRv)
    RecyclerView circleTagRecycler;
    @InjectView(R.id.followButtonText)
    TextView followButtonText;
    @InjectView(R.id.mRlMomentDetailRootView)
    RelativeLayout rootLayout;
    @InjectView(R.id.shareLayout)
    LinearLayout shareLayout;
    @InjectView(R.id.mTvMomentContent)
    TextView contentText;
    @InjectView(R.id.mUgcImageRv)
    RecyclerView imageRecycler;
    @InjectView(R.id.mTvOriginUgcContent)
    TextView originalContentText;
    @InjectView(R.id.mUgcOriginImageRv)
    RecyclerView originalImageRecycler;
    @InjectView(R.id.originalLayout)
    LinearLayout originalLayout;
    @InjectView(R.id.mLlMomentDetailLayout)
    LinearLayout headerLayout;
    @InjectView(R.id.mRelativeProductsRv)
    RecyclerView spuRecycler;
    @InjectView(R.id.mLlMomentRelativeSpuLayout)
    LinearLayout spuLayout;
    /**
     * Bound to the titleTextUnused view. onViewClicked opens GiftRankingActivity for this post
     * when it is tapped.
     */
    @InjectView(R.id.titleTextUnused)
    TextView giftRankingText;
    @InjectView(R.id.mRewardGiftListRv)
    RecyclerView rewardGiftRecycler;
    @InjectView(R.id.mLlRewardGiftLayout)
    LinearLayout rewardLayout;
    @InjectView(R.id.mHotCommentsRv)
    RecyclerView hotCommentRecycler;
    @InjectView(R.id.mRlMomentHotCommentTitleLayout)
    RelativeLayout hotCommentTitleLayout;
    @InjectView(R.id.mRlMomentHotCommentListLayout)
    RelativeLayout hotCommentListLayout;
    @InjectView(R.id.mAllCommentsRv)
    RecyclerView allCommentRecycler;
    @InjectView(R.id.mRlMomentAllCommentTitleLayout)
    RelativeLayout allCommentTitleLayout;
    @InjectView(R.id.mRlMomentAllCommentListLayout)
    RelativeLayout allCommentListLayout;
    @InjectView(R.id.mLlMomentHotCommentLayout)
    LinearLayout commentsLayout;
    @InjectView(R.id.mMomentScrollView)
    ObservableScrollView scrollView;
    @InjectView(R.id.footerLayout)
    ClassicsFooter footer;
    @InjectView(R.id.refreshLayout_2)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.mIvRewardIcon)
    ImageView giftIcon;
    @InjectView(R.id.mTvRewardValue)
    TextView giftValueText;
    @InjectView(R.id.giftLayout)
    LinearLayout giftLayout;
    @InjectView(R.id.mIvLikeIcon)
    ImageView likeIcon;
    @InjectView(R.id.mTvLikeNumber)
    TextView likeCountText;
    @InjectView(R.id.likeLayout)
    LinearLayout likeLayout;
    @InjectView(R.id.mIvCommentIcon)
    ImageView commentIcon;
    @InjectView(R.id.mTvCommentNumber)
    TextView commentCountText;
    /**
     * Bound to commentLayout_3, which onViewClicked routes to RepostMomentActivity.
     */
    @InjectView(R.id.commentLayout_3)
    LinearLayout repostButtonLayout;
    @InjectView(R.id.mIvRepostIcon)
    ImageView repostIcon;
    @InjectView(R.id.mTvRepostNumber)
    TextView repostCountText;
    /**
     * Bound to repostLayout, whose click opens the comment input through showCommentInput.
     */
    @InjectView(R.id.repostLayout)
    LinearLayout commentButtonLayout;
    @InjectView(R.id.mLlMomentDetailBottomLayout)
    LinearLayout inputBarLayout;
    @InjectView(R.id.etComment)
    EditText commentEdit;
    @InjectView(R.id.sendCommentButton_2)
    Button sendCommentButton;
    @InjectView(R.id.commentLayout_2)
    RelativeLayout commentInputLayout;
    @InjectView(R.id.mEtInputNumber)
    EditText giftCountEdit;
    @InjectView(R.id.mBtnConfirm)
    Button sendGiftButton;
    @InjectView(R.id.rewardCountLayout)
    RelativeLayout giftInputLayout;
    @InjectView(R.id.mFlMomentDetail)
    FrameLayout contentFrame;
    @InjectView(R.id.noNetworkLayout_2)
    LinearLayout noNetworkLayout;
    @InjectView(R.id.errorLayout_2)
    LinearLayout errorLayout;
    @InjectView(R.id.mTvReload)
    TextView reloadText;
    @InjectView(R.id.tipsText)
    TextView deletedTipsText;
    @InjectView(R.id.mTvRetry)
    TextView retryText;
    @InjectView(R.id.rlTitleLayout)
    RelativeLayout titleLayout;
    @InjectView(R.id.ivTitleBarBack)
    ImageView titleBarIcon;
    @InjectView(R.id.tvTitleBarCenter)
    TextView titleBarText;
    @InjectView(R.id.tvTitleBarRight)
    TextView titleBarRightText;
    @InjectView(R.id.mTvAllCommentTitle)
    TextView allCommentTitle;
    /**
     * Quantity used by the gift panel's send button. The preset buttons set it to 1, 20, 66 or 99,
     * and dismissing the panel resets it to 1.
     */
    private int giftQuantity = 1;

    /**
     * Opens the detail screen for one post. Only "ugc_id" is set, so the comment input is not
     * opened automatically.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, MomentDetailActivity.class);
        intent.putExtra("ugc_id", id);
        context.startActivity(intent);
    }

    /**
     * Same as the two-argument start, plus the "is_comment_ugc" flag. When true,
     * onSuccess(MomentDetail) opens and focuses the comment input once the post has loaded.
     */
    public static void start(Context context, String id, boolean isCommentUGC) {
        Intent intent = new Intent(context, MomentDetailActivity.class);
        intent.putExtra("ugc_id", id);
        intent.putExtra("is_comment_ugc", isCommentUGC);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan mode shifts the window so the focused input stays visible, instead of resizing the
        // layout. The global layout listener in initListeners detects the keyboard from the
        // difference in visible frame height.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_moment_detail);
        AppApplication.getInstance().addActivity(this);
        // Injection must come before initViews, because that method and the listeners it installs
        // use the @InjectView fields right away.
        ButterKnife.inject(this);
        initViews();
        loadData();
    }

    /**
     * Installs the listeners, creates the like animation, hides the content until data arrives,
     * and sets the title bar text and the section backgrounds.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        initListeners();
        goodView = new GoodView(this);
        // Content stays hidden until onSuccess(MomentDetail) shows it for a moment that is not
        // deleted.
        contentFrame.setVisibility(View.GONE);
        TitleBarUtil.setTitleBar(this, titleBarIcon, titleBarText, "动态详情");
        headerLayout.setBackgroundColor(getResources().getColor(R.color.commonBackgroundColor));
        rewardLayout.setBackgroundColor(getResources().getColor(R.color.commonBackgroundColor));
        hotCommentTitleLayout.setBackgroundColor(getResources().getColor(R.color.commonBackgroundColor));
        allCommentTitleLayout.setBackgroundColor(getResources().getColor(R.color.commonBackgroundColor));
        inputBarLayout.setBackgroundColor(getResources().getColor(R.color.commonBackgroundColor));
    }

    /**
     * Registers focus, editor, input-length, global-layout and refresh or load-more listeners. It
     * reads the launch flag first.
     */
    private void initListeners() {
        // Read before any listener can fire, so onSuccess(MomentDetail) sees it on the first load.
        shouldFocusComment = getIntent().getBooleanExtra("is_comment_ugc", false);
        //设置输入框的焦点改变监听事件
        commentEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Recorded before the login check, so finish() still knows the field had focus
                // even when a logged-out user was sent to login.
                commentFocused = hasFocus;
                // A logged-out user is sent to login on any focus change of the comment field,
                // whether it gains or loses focus.
                if (AVUser.getCurrentUser() == null) {
                    LoginNewActivity.startWithReceiver(MomentDetailActivity.this, "receiver_moment_detail_activity",
                            "type_of_moment_detail_activity");
                } else {
                    // Gaining focus opens the keyboard. Losing it closes the keyboard and swaps
                    // the input row back for the bottom action bar.
                    if (hasFocus) {
                        KeyboardUtil.toggleKeyboard(commentEdit);
                    } else {
                        KeyboardUtil.hideKeyboard(commentEdit);
                        commentInputLayout.setVisibility(View.GONE);
                        inputBarLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        //设置礼物数量输入框的焦点改变监听事件
        giftCountEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The keyboard calls here act on commentEdit even though the listener belongs to
                // the gift count field. Losing focus hides the custom gift quantity row.
                if (hasFocus)
                    KeyboardUtil.toggleKeyboard(commentEdit);
                else {
                    KeyboardUtil.hideKeyboard(commentEdit);
                    giftInputLayout.setVisibility(View.GONE);
                }
            }
        });
        //设置评论输入框的键盘事件，禁止回车换行
        commentEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER);
            }
        });
        // The filters run in order. The first only shows a toast when the text would grow past 233
        // characters and lets the text through unchanged, and the LengthFilter then cuts it.
        // Example: with 230 characters present and 10 pasted, the toast appears and only 3
        // characters are kept.
        commentEdit.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.length() + dest.length() > 233)
                    ToastUtil.showToast("评论字数不能超过233字");
                // 返回null表示接收 source 中的全部字符
                return null;
            }
        }, new InputFilter.LengthFilter(233)});
        // The decor view is captured once so the layout listener can compare its full height
        // against the visible window frame.
        final View decorView = getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        decorView.getWindowVisibleDisplayFrame(r);
                        // Visible height is the frame's bottom minus its top, and diffKeyboard is
                        // what the keyboard or other insets take away. Example: decor 2000 px and
                        // visible 1200 px give diffKeyboard 800, which counts as keyboard shown.
                        int height = r.bottom - r.top;
                        int diffKeyboard = decorView.getHeight() - height;
                        // A difference of 200 px or less is treated as keyboard hidden. It reacts
                        // only when the value changed since the last pass and after the first
                        // pass. Both inputs then lose focus, both input rows close and the bottom
                        // bar returns.
                        if (diffKeyboard <= 200 && diffKeyboard != lastKeyboardHeight && layoutChangeCount > 1) {
                            //键盘隐藏
                            commentEdit.clearFocus();
                            giftCountEdit.clearFocus();
                            commentInputLayout.setVisibility(View.GONE);
                            giftInputLayout.setVisibility(View.GONE);
                            inputBarLayout.setVisibility(View.VISIBLE);
                        }
                        // Updated on every pass, shown or hidden, so the next pass compares
                        // against the latest height.
                        lastKeyboardHeight = diffKeyboard;
                        layoutChangeCount++;
                    }
                }
        );
        // Pull-to-refresh reloads page 0 of the detail, and load-more fetches the next comment
        // page.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadMoreComments();
                // Fallback that stops the load-more spinner as failed after 7 seconds if it is
                // still running. The null check guards the case where the bound view is gone.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (refreshLayout != null)
                            refreshLayout.finishLoadMore(false);
                    }
                }, 7000);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // When offline, only a toast is shown and the detail is not requested. The
                // 3-second fallback below still ends the refresh animation.
                if (NetworkUtil.isNetworkConnected(Objects.requireNonNull(MomentDetailActivity.this))) {
                    requestDetail();
                } else {
                    ToastUtil.showText("网络连接异常");
                }
                // Ends the refresh as failed 3 seconds later in every case. A successful load may
                // already have finished it through finishRefresh().
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.getLayout().finishRefresh(false);
                    }
                }, 3000);
            }
        });
    }

    //重写dispatchTouchEvent方法，点击屏幕空白处，隐藏输入法键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a press, the keyboard is hidden when the touch lands outside the focused view. The
        // press is then dispatched normally, so taps still reach their targets.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyboardUtil.isTouchOutside(v, ev)) {
                KeyboardUtil.hideSoftInput(this, v.getWindowToken());
            }
            return super.dispatchTouchEvent(ev);
        } else {
            // Later events in the gesture skip Activity.dispatchTouchEvent and go straight to the
            // window, falling back to onTouchEvent when no view consumes them.
            return getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Move events are never handled by the activity itself. Other actions fall through to the
        // default handling.
        return event.getAction() != MotionEvent.ACTION_MOVE && super.onTouchEvent(event);
    }

    //显示加载动画
    private void showLoadingDialog() {
        // A new dialog is created on every call, and the field points only at the newest one.
        loadingDialog = new MyLoadingDialog(this);
        loadingDialog.setLoadingBuilder(Z_TYPE.DOUBLE_CIRCLE).setDialogBackgroundColor(Color.TRANSPARENT).setLoadingColor(getResources().getColor(R.color.blue)).setHintText("正在加载中......")
                .setHintTextSize(14.0F).setHintTextColor(getResources().getColor(R.color.blue)).setCancelable(false);
        // Showing a dialog while the activity is finishing is skipped. The field is still
        // assigned, so later dismiss calls stay harmless.
        if (!isFinishing()) {
            loadingDialog.show();
        }
        // Dismisses the dialog after 30 seconds even if no detail callback arrives, so a stalled
        // request cannot keep the non-cancelable dialog up.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null)
                    loadingDialog.dismiss();
            }
        }, 30 * 1000);
    }

    //拉取Moment数据
    private void loadData() {
        // Connected: hides all three panes, shows the loading dialog and requests the detail.
        // Offline: shows only the no-network pane, whose reload text calls this method again.
        if (NetworkUtil.isNetworkConnected(this)) {
            contentFrame.setVisibility(View.GONE);
            noNetworkLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
            showLoadingDialog();
            requestDetail();
        } else {
            contentFrame.setVisibility(View.GONE);
            noNetworkLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
        }
    }

    //拉取Moment动态详情数据
    private void requestDetail() {
        // Every full reload starts comment paging over at page 0, so the next load-more asks for
        // page 1.
        commentPage = 0;
        // The id is reread from the intent each time, so ugcId is always set before any paging or
        // comment call that uses it.
        ugcId = getIntent().getStringExtra("ugc_id");
        LeanCloudApi.getUgcDetail(ugcId, commentPage, this);
    }

    //加载更多评论
    private void loadMoreComments() {
        // The page is raised before the request. A failure rolls it back, so the next scroll asks
        // for the same page again.
        commentPage++;
        LeanCloudApi.getUgcDetail(ugcId, commentPage, new LeanCloudApi.OnRequestUgcDetailListener() {
            @Override
            public void onSuccess(MomentDetail momentDetail) {
                List<MomentComment> allCommentList = momentDetail.getMoment().getAllCommentList();
                // Both branches end the load-more state. Only a non-empty page is appended to the
                // full comment adapter, and an empty page leaves the list as it is.
                if (allCommentList.size() == 0) {
                    refreshLayout.getLayout().finishLoadMore();
                } else {
                    refreshLayout.getLayout().finishLoadMore();
                    allCommentAdapter.appendComments(allCommentList);
                }
            }

            @Override
            public void onError(AVException e) {
                // Undoes the increment so a retry fetches the page that failed.
                commentPage--;
                refreshLayout.getLayout().finishLoadMore(false);
            }
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onSuccess(MomentDetail momentDetail) {
        // Detail-load callback, used for the first load and for every requestDetail reload. It
        // dismisses the loading dialog and ends any running refresh before rendering.
        if (loadingDialog != null)
            loadingDialog.dismiss();
        refreshLayout.getLayout().finishRefresh();
        // Replaces the shared post, so all handlers from here on act on the freshly loaded data.
        moment = momentDetail.getMoment();
        boolean isDeleted = moment.isDeleted();
        String tips = moment.getTips();
        // Deleted post: the error pane is shown without its retry text, with the server's tip or a
        // default message, and no content is rendered.
        if (isDeleted) {
            errorLayout.setVisibility(View.VISIBLE);
            retryText.setVisibility(View.GONE);
            deletedTipsText.setText(tips == null ? "您查看的动态已经删除" : tips);
        } else {
            // Non-deleted post: the content frame is shown and both the no-network and error panes
            // are hidden, then each section is filled from the moment.
            contentFrame.setVisibility(View.VISIBLE);
            noNetworkLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
            UgcUser ugcUser = moment.getUgcUser();
            CircleShop circleShop = ugcUser.getCircleShop();
            List<CircleTag> circleTagList = ugcUser.getCircleTagList();
            final String content = moment.getContent();
            List<String> imageList = moment.getImageUrlList();
            nicknameText.setText(ugcUser.getNickname());
            // The creation time is multiplied by 1000 before formatting, so it is handled as
            // seconds and turned into milliseconds. Example: 1 becomes 1000 ms.
            timeText.setText(TimeUtil.formatTime("yyyy-MM-dd HH:mm", Long.valueOf(moment.getCreatedTime() * 1000L)));
            RequestOptions headOptions = RequestOptions.circleCropTransform().placeholder(R.mipmap.banner_default).error(R.mipmap.banner_default);
            RequestOptions rankOptions = new RequestOptions().placeholder(R.mipmap.banner_default).error(R.mipmap.banner_default);
            // The shop badge appears only when the author has a shop with a non-empty id and a
            // non-empty image URL. Tapping it opens that shop's center.
            if (circleShop == null) {
                shopIcon.setVisibility(View.GONE);
            } else {
                String shopId = circleShop.getId();
                String shopIconUrl = circleShop.getImage();
                if (shopId == null || shopIconUrl == null || TextUtils.isEmpty(shopId) || TextUtils.isEmpty(shopIconUrl)) {
                    shopIcon.setVisibility(View.GONE);
                } else {
                    shopIcon.setVisibility(View.VISIBLE);
                    try {
                        // Image load errors are caught and printed so a failed badge load does not
                        // stop the rest of the rendering.
                        Glide.with(this).load(circleShop.getImage()).apply(headOptions).into(shopIcon);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    shopIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ShopCenterActivity.start(MomentDetailActivity.this, circleShop.getId());
                        }
                    });
                }
            }
            // Circle tags are shown as a horizontal list only when the author has at least one
            // tag.
            if (circleTagList.size() == 0) {
                circleTagRecycler.setVisibility(View.GONE);
            } else {
                circleTagRecycler.setVisibility(View.VISIBLE);
                MomentCircleTagAdapter circleTagAdapter = new MomentCircleTagAdapter(this, circleTagList);
                circleTagRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                circleTagRecycler.setAdapter(circleTagAdapter);
            }
            // Null text hides the content view. Otherwise setContentText adds the @user and
            // #circle links.
            if (content == null) {
                contentText.setVisibility(View.GONE);
            } else {
                setContentText(momentDetail.getMoment());
            }
            // Avatar, rank badge and VIP badge share one try block. A rank or VIP URL that is null
            // or empty hides its badge.
            try {
                Glide.with(this).load(ugcUser.getAvatar()).apply(headOptions).into(avatarImage);
                String rank = ugcUser.getRank();
                String vipRank = ugcUser.getVipRank();
                if (rank == null || TextUtils.isEmpty(rank)) {
                    rankImage.setVisibility(View.GONE);
                } else {
                    rankImage.setVisibility(View.VISIBLE);
                    Glide.with(this).load(rank).apply(rankOptions).into(rankImage);
                }
                if (vipRank == null || TextUtils.isEmpty(vipRank)) {
                    vipRankImage.setVisibility(View.GONE);
                } else {
                    vipRankImage.setVisibility(View.VISIBLE);
                    Glide.with(this).load(vipRank).apply(rankOptions).into(vipRankImage);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Follow button states: a logged-out viewer sees the blue follow style, the author
            // viewing their own post sees no button, and any other viewer sees the followed or
            // follow style based on the server flag.
            followed = moment.isFollowed();
            AVUser currentUser = AVUser.getCurrentUser();
            if (currentUser == null) {
                followButtonText.setBackground(getDrawable(R.drawable.button_bg_blue_big));
                followButtonText.setText(getResources().getString(R.string.follow));
                followButtonText.setTextColor(getResources().getColor(R.color.white));
            } else {
                if (currentUser.getObjectId().equals(ugcUser.getPublisherId())) {
                    followButtonText.setVisibility(View.GONE);
                } else {
                    if (followed) {
                        followButtonText.setBackground(getDrawable(R.drawable.button_bg_white_big));
                        followButtonText.setText(getResources().getString(R.string.followed_tips));
                        followButtonText.setTextColor(getResources().getColor(R.color.gray_1));
                    } else {
                        followButtonText.setBackground(getDrawable(R.drawable.button_bg_blue_big));
                        followButtonText.setText(getResources().getString(R.string.follow));
                        followButtonText.setTextColor(getResources().getColor(R.color.white));
                    }
                }
            }
            // The local liked flag and the icon are set together from the server's state, so
            // toggleLike starts from the loaded value.
            if (moment.isLiked()) {
                liked = true;
                likeIcon.setBackground(getResources().getDrawable(R.mipmap.liked_drawable));
            } else {
                liked = false;
                likeIcon.setBackground(getResources().getDrawable(R.mipmap.like_drawable));
            }
            // Gift value goes through the double overload and the other counts through the int
            // overload. The repost count is cast to double, so it uses the double overload too.
            giftValueText.setText(formatCount(moment.getGiftValue()));
            likeCountText.setText(formatCount(moment.getLikedCount()));
            commentCountText.setText(formatCount(moment.getCommentCount()));
            repostCountText.setText(formatCount((double) moment.getRelayCount()));
            Moment originalMoment = moment.getOriginalMoment();
            // Original post with no repost: its own images go in a grid with 1 column for one
            // image, 2 for two or four, and 3 for three or five or more. An empty list matches no
            // branch, so no layout manager is set for it.
            if (originalMoment == null) {
                originalLayout.setVisibility(View.GONE);
                UgcImagesAdapter imagesAdapter = new UgcImagesAdapter(this, imageList);
                int imageCount = imageList.size();
                if (imageCount == 1) {
                    imageRecycler.setLayoutManager(new GridLayoutManager(this, 1));
                } else if (imageCount == 2 || imageCount == 4) {
                    imageRecycler.setLayoutManager(new GridLayoutManager(this, 2));
                } else if (imageCount == 3 || imageCount > 4) {
                    imageRecycler.setLayoutManager(new GridLayoutManager(this, 3));
                }
                imageRecycler.setAdapter(imagesAdapter);
            } else {
                // Repost: the original's text and images are shown in a framed block using the
                // same column rule. The block's click opens the original's own detail screen.
                originalLayout.setVisibility(View.VISIBLE);
                originalLayout.setBackground(getResources().getDrawable(R.drawable.button_bg_white_rectangle));
                setOriginalContent(originalMoment);
                List<String> originalImageList = originalMoment.getImageUrlList();
                if (originalImageList != null && originalImageList.size() != 0) {
                    UgcImagesAdapter imagesAdapter = new UgcImagesAdapter(this, originalImageList);
                    int imageCount = originalImageList.size();
                    if (imageCount == 1) {
                        originalImageRecycler.setLayoutManager(new GridLayoutManager(this, 1));
                    } else if (imageCount == 2 || imageCount == 4) {
                        originalImageRecycler.setLayoutManager(new GridLayoutManager(this, 2));
                    } else if (imageCount == 3 || imageCount > 4) {
                        originalImageRecycler.setLayoutManager(new GridLayoutManager(this, 3));
                    }
                    originalImageRecycler.setAdapter(imagesAdapter);
                }
            }
            // Linked products are shown as a horizontal list, and the section is hidden when the
            // list is empty.
            List<SpuBrief> spuBriefList = moment.getSpuBriefList();
            if (spuBriefList.size() == 0) {
                spuLayout.setVisibility(View.GONE);
            } else {
                spuLayout.setVisibility(View.VISIBLE);
                spuLayout.setBackgroundColor(getResources().getColor(R.color.commonBackgroundColor));
                MomentRecommendSpuAdapter spuAdapter = new MomentRecommendSpuAdapter(this, spuBriefList);
                spuRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                spuRecycler.setAdapter(spuAdapter);
            }
            // The reward strip is always shown. Its adapter reports rank taps to onRankClick,
            // which opens the gift panel.
            rewardLayout.setVisibility(View.VISIBLE);
            MomentRewardGiftAdapter rewardGiftAdapter = new MomentRewardGiftAdapter(this, moment);
            rewardGiftAdapter.setOnGiftRankListener(this);
            rewardGiftRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            rewardGiftRecycler.setAdapter(rewardGiftAdapter);
            // Hot and full comment lists each get their own adapter. The third argument, 0 for hot
            // and 1 for full, comes back as listType in onLikeClick.
            List<MomentComment> hotComments = moment.getHotCommentList();
            List<MomentComment> allComments = moment.getAllCommentList();
            if (hotComments.size() == 0) {
                hotCommentTitleLayout.setVisibility(View.GONE);
                hotCommentListLayout.setVisibility(View.GONE);
            } else {
                hotCommentTitleLayout.setVisibility(View.VISIBLE);
                hotCommentListLayout.setVisibility(View.VISIBLE);
                LinearLayoutManager hotCommentManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                hotCommentAdapter = new MomentHotCommentAdapter(this, hotComments, 0);
                hotCommentAdapter.setOnItemClickListener(this);
                hotCommentManager.setSmoothScrollbarEnabled(true);
                hotCommentRecycler.setHasFixedSize(true);
                hotCommentRecycler.setLayoutManager(hotCommentManager);
                hotCommentRecycler.setAdapter(hotCommentAdapter);
                hotCommentAdapter.notifyDataSetChanged();
            }
            if (allComments.size() == 0) {
                allCommentTitleLayout.setVisibility(View.GONE);
                allCommentListLayout.setVisibility(View.GONE);
            } else {
                allCommentTitleLayout.setVisibility(View.VISIBLE);
                allCommentListLayout.setVisibility(View.VISIBLE);
                // The title shows the server's total comment count, which can be larger than the
                // number of comments loaded on this page.
                allCommentTitle.setText("全部评论（" + moment.getCommentCount() + "）");
                LinearLayoutManager allCommentManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                allCommentAdapter = new MomentHotCommentAdapter(this, allComments, 1);
                allCommentAdapter.setOnItemClickListener(this);
                allCommentRecycler.setHasFixedSize(true);
                allCommentRecycler.setLayoutManager(allCommentManager);
                allCommentRecycler.setAdapter(allCommentAdapter);
                allCommentAdapter.notifyDataSetChanged();
            }
            // Runs only for the launch that asked for comment focus. The 200 ms delay lets the
            // input row become visible before focus is requested, and the focus listener then
            // opens the keyboard.
            if (shouldFocusComment) {
                inputBarLayout.setVisibility(View.GONE);
                commentInputLayout.setVisibility(View.VISIBLE);
                commentEdit.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        commentEdit.setFocusable(true);
                        commentEdit.setFocusableInTouchMode(true);
                        commentEdit.requestFocus();
                        shouldFocusComment = false;
                    }
                }, 200);
            }
        }
    }

    /**
     * Detail-load failure from the first load or any reload. It stops the dialog and the refresh
     * and shows the error pane, whose retry text reloads.
     */
    @Override
    public void onError(AVException avException) {
        if (loadingDialog != null)
            loadingDialog.dismiss();
        refreshLayout.getLayout().finishRefresh(false);
        // For error code 600 the server's message is shown as a toast. Every failure shows the
        // error pane below.
        if (avException.getCode() == 600) {
            ToastUtil.showToast(avException.getMessage());
        }
        contentFrame.setVisibility(View.GONE);
        noNetworkLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
    }

    //设置动态正文，高亮@用户和#圈子
    private void setContentText(Moment moment) {
        // With no @users and no circles, the text is set as-is and a long press offers to copy it.
        // Otherwise matching tokens become colored, clickable spans.
        final String content = moment.getContent();
        List<AtUgcUser> atUgcUserList = moment.getAtUgcUserList();
        final List<Circle> circleList = moment.getCircleList();
        if (atUgcUserList.size() == 0 && circleList.size() == 0) {
            contentText.setText(content);
            // The long-press listener returns false, so the press is not marked consumed and the
            // default long-press handling can still run after the dialog opens.
            contentText.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    SonCommentDialog.Builder builder = new SonCommentDialog.Builder(MomentDetailActivity.this);
                    sonCommentDialog = builder
                            .setCancelable(false)
                            .setContentLayout(R.layout.dialog_layout_1)
                            .setTheme(R.style.MyDialogStyle)
                            .setViewClickListener(R.id.sure_text, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    sonCommentDialog.dismiss();
                                    ClipboardManager myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                                    ClipData myClip = ClipData.newPlainText("Label", content);
                                    myClipboard.setPrimaryClip(myClip);
                                    ToastUtil.showToast("文本已复制");
                                }
                            })
                            .setViewClickListener(R.id.cancel_text, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    sonCommentDialog.dismiss();
                                }
                            })
                            .setViewClickListener(R.id.close_icon, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    sonCommentDialog.dismiss();
                                }
                            })
                            .setViewText(R.id.title_text, "要复制文本吗？")
                            .setViewText(R.id.sure_text, "确定")
                            .setViewTextColor(R.id.sure_text, getResources().getColor(R.color.colorPrimary))
                            .setGravity(Gravity.CENTER).build();
                    sonCommentDialog.show();
                    return false;
                }
            });
        } else {
            // Builder over the raw text. Spans are added at character offsets of the same string,
            // so the offsets line up with the displayed text.
            SpannableStringBuilder ssBuilder = new SpannableStringBuilder(content);
            if (atUgcUserList.size() != 0) {
                // Walks each "@" in order. A token runs to the next space or to the end of the
                // text, and it must equal the current list entry's getAtWho(), including the "@".
                // Example: "hi @Ann @Bob" with entries "@Ann", "@Bob" spans 3–7 and 8–12.
                int fromIndex = content.indexOf("@");
                int currentIndex = 0;
                while (fromIndex != -1 && currentIndex < atUgcUserList.size()) {
                    int toIndex = content.indexOf(" ", fromIndex);
                    if (toIndex == -1) {
                        toIndex = content.length();
                    }
                    final AtUgcUser atUgcUser = atUgcUserList.get(currentIndex);
                    String atString = content.substring(fromIndex, toIndex);
                    // The list index advances only on a match, so a token that does not match is
                    // skipped while the same entry is tried on the next "@".
                    if (TextUtils.equals(atString, atUgcUser.getAtWho())) {
                        currentIndex++;
                        ssBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue_2)), fromIndex, toIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ssBuilder.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                String atUserId = atUgcUser.getId();
                                NewUserCenterActivity.start(MomentDetailActivity.this, atUserId);
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                ds.setColor(getResources().getColor(R.color.blue_2));
                            }
                        }, fromIndex, toIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    // Searching from one past the current "@" finds the next one even when the
                    // token had no space after it.
                    fromIndex = content.indexOf("@", fromIndex + 1);
                }
            }
            if (circleList.size() != 0) {
                // Same walk for "#" tokens compared with circle names. A circle link sends
                // logged-out users to login instead of the circle page.
                int fromIndex = content.indexOf("#");
                int currentIndex = 0;
                while (fromIndex != -1 && currentIndex < circleList.size()) {
                    int toIndex = content.indexOf(" ", fromIndex);
                    if (toIndex == -1) {
                        toIndex = content.length();
                    }
                    final Circle circle = circleList.get(currentIndex);
                    String atString = content.substring(fromIndex, toIndex);
                    if (TextUtils.equals(atString, circle.getName())) {
                        currentIndex++;
                        ssBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue_2)), fromIndex, toIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ssBuilder.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                if (AVUser.getCurrentUser() == null) {
                                    LoginNewActivity.start(MomentDetailActivity.this);
                                } else {
                                    String circleId = circle.getId();
                                    CircleDetailActivity.start(MomentDetailActivity.this, circleId);
                                }
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                ds.setColor(getResources().getColor(R.color.blue_2));
                            }
                        }, fromIndex, toIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    fromIndex = content.indexOf("#", fromIndex + 1);
                }
            }
            // LinkMovementMethod is needed for the ClickableSpans to receive taps.
            contentText.setMovementMethod(LinkMovementMethod.getInstance());
            contentText.setText(ssBuilder);
        }
    }

    //设置被转发动态的正文，前缀为原作者昵称
    private void setOriginalContent(Moment originalMoment) {
        // Renders the reposted original's text with an "@nickname :" prefix that links to its
        // author. @user and #circle tokens after the prefix are linked like in setContentText.
        final String content = originalMoment.getContent();
        List<AtUgcUser> atUgcUserList = originalMoment.getAtUgcUserList();
        List<Circle> circleList = originalMoment.getCircleList();
        final UgcUser ugcUser = originalMoment.getUgcUser();
        String contentUgcUserName = ugcUser.getNickname();
        // A null body becomes an empty string, so the prefix alone is still shown.
        String aboutContent = "@" + contentUgcUserName + " :" + (content == null ? "" : content);
        // Prefix length is the nickname plus "@", space and colon. Example: nickname "Ann" gives
        // "@Ann :", length 6, spanning offsets 0 to 6.
        final int contentUgcUserNamePos = contentUgcUserName.length() + 3;
        // Without @users or circles, the simpler setContentWithoutAt renders the prefixed text.
        if (atUgcUserList.size() == 0 && circleList.size() == 0) {
            setContentWithoutAt(originalMoment);
        } else {
            SpannableStringBuilder ssBuilder = new SpannableStringBuilder(aboutContent);
            // Colors and links the whole prefix, colon included, to the original author's user
            // center.
            ssBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue_2)), 0, contentUgcUserNamePos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    String contentUgcUserId = ugcUser.getId();
                    NewUserCenterActivity.start(MomentDetailActivity.this, contentUgcUserId);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(getResources().getColor(R.color.blue_2));
                }
            }, 0, contentUgcUserNamePos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (atUgcUserList.size() != 0) {
                // The search starts after the prefix so the leading "@" of the author's name is
                // not matched against the @user list.
                int fromIndex = aboutContent.indexOf("@", contentUgcUserNamePos);
                int currentIndex = 0;
                while (fromIndex != -1 && currentIndex < atUgcUserList.size()) {
                    int toIndex = aboutContent.indexOf(" ", fromIndex);
                    if (toIndex == -1) {
                        toIndex = aboutContent.length();
                    }
                    final AtUgcUser atUgcUser = atUgcUserList.get(currentIndex);
                    String atString = aboutContent.substring(fromIndex, toIndex);
                    if (TextUtils.equals(atString, atUgcUser.getAtWho())) {
                        currentIndex++;
                        ssBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue_2)), fromIndex, toIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ssBuilder.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                String atUserId = atUgcUser.getId();
                                NewUserCenterActivity.start(MomentDetailActivity.this, atUserId);
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                ds.setColor(getResources().getColor(R.color.blue_2));
                            }
                        }, fromIndex, toIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    fromIndex = aboutContent.indexOf("@", fromIndex + 1);
                }
            }
            if (circleList.size() != 0) {
                // Circle tokens are also searched only after the prefix, and use the same in-order
                // matching as the @user walk.
                int fromIndex = aboutContent.indexOf("#", contentUgcUserNamePos);
                int currentIndex = 0;
                while (fromIndex != -1 && currentIndex < circleList.size()) {
                    int toIndex = aboutContent.indexOf(" ", fromIndex);
                    if (toIndex == -1) {
                        toIndex = aboutContent.length();
                    }
                    final Circle circle = circleList.get(currentIndex);
                    String atString = aboutContent.substring(fromIndex, toIndex);
                    if (TextUtils.equals(atString, circle.getName())) {
                        currentIndex++;
                        ssBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue_2)), fromIndex, toIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ssBuilder.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                if (AVUser.getCurrentUser() == null) {
                                    LoginNewActivity.start(MomentDetailActivity.this);
                                } else {
                                    String circleId = circle.getId();
                                    CircleDetailActivity.start(MomentDetailActivity.this, circleId);
                                }
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                ds.setColor(getResources().getColor(R.color.blue_2));
                            }
                        }, fromIndex, toIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    fromIndex = aboutContent.indexOf("#", fromIndex + 1);
                }
            }
            originalContentText.setMovementMethod(LinkMovementMethod.getInstance());
            originalContentText.setText(ssBuilder);
        }
    }

    private void setContentWithoutAt(Moment moment) {
        final String content = moment.getContent();
        final UgcUser ugcUser = moment.getUgcUser();
        String ugcUserName = ugcUser.getNickname();
        int ugcUserNameLength = ugcUserName.length();
        int fromIndex = 0;
        // The span end is the nickname length plus 1, so only "@" and the name are linked, not the
        // " :". Example: "Ann" gives the span 0 to 4 over "@Ann".
        int endIndex1 = ugcUserNameLength + fromIndex + 1;
        String aboutContent = "@" + ugcUserName + " :" + (content == null ? "" : content);
        SpannableStringBuilder ssBuilder = new SpannableStringBuilder(aboutContent);
        ssBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue_2)), fromIndex, endIndex1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                String ugcUserId = ugcUser.getId();
                NewUserCenterActivity.start(MomentDetailActivity.this, ugcUserId);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.blue_2));
            }
        }, fromIndex, endIndex1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        originalContentText.setMovementMethod(LinkMovementMethod.getInstance());
        originalContentText.setText(ssBuilder);
    }

    //格式化数量
    private String formatCount(double count) {
        // Double counts: above 999999 gives "99w+", above 10000 is divided by 10000 and formatted
        // with a "w+" suffix, above 1000 gives "999+", and anything else is formatted as is.
        // Example: 25000 becomes formatDecimal(2.5) followed by "w+".
        return count > 999999 ? "99w+" : count > 10000 ? ValueFormatUtil.formatDecimal(count / 10000) + "w+" : count > 1000 ? "999+" : ValueFormatUtil.formatDecimal(count);
    }

    //格式化点赞数量
    private String formatCount(int count) {
        // Int version of the same thresholds, using integer division. Example: 12345 gives "1w+",
        // 1001 gives "999+", 1000 gives "1000", and 10000 gives "999+" because the test is
        // strictly greater.
        return count > 999999 ? "99w+" : count > 10000 ? String.valueOf(count / 10000) + "w+" : count > 1000 ? "999+" : String.valueOf(count);
    }

    /**
     * One handler for all the bound clicks. The view id picks the action, and the actions that
     * need login check it inside their own methods.
     */
    @OnClick({R.id.ivTitleBarBack, R.id.mBtnConfirm, R.id.sendCommentButton_2, R.id.mTvReload, R.id.mTvRetry,
            R.id.originalLayout, R.id.giftLayout, R.id.likeLayout, R.id.repostLayout, R.id.commentLayout_3,
            R.id.avatarImage_2, R.id.followButtonText, R.id.shareLayout, R.id.titleTextUnused})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivTitleBarBack:
                finish();
                break;
            case R.id.mBtnConfirm:
                // Confirm button of the custom gift quantity row. It checks the entered quantity
                // before sending.
                sendGift();
                break;
            case R.id.sendCommentButton_2:
                sendComment();
                break;
            case R.id.mTvReload:
                // The reload (no-network pane) and retry (error pane) texts both rerun the
                // connectivity check and the full load.
                loadData();
                break;
            case R.id.mTvRetry:
                loadData();
                break;
            case R.id.originalLayout:
                // Only reachable while the original layout is visible, which onSuccess(MomentDetail)
                // allows only for a repost. Opens another detail screen for the original.
                Moment originalMoment = moment.getOriginalMoment();
                String originalMomentId = originalMoment.getId();
                start(MomentDetailActivity.this, originalMomentId);
                break;
            case R.id.giftLayout:
                showGiftDialog();
                break;
            case R.id.likeLayout:
                toggleLike();
                break;
            case R.id.repostLayout:
                // Despite its id, this is the comment button (commentButtonLayout).
                showCommentInput();
                break;
            case R.id.commentLayout_3:
                // A repost is always made of the root post: a post that is itself a repost hands
                // its original to RepostMomentActivity.
                Moment originalMomentRepost = moment.getOriginalMoment();
                if (originalMomentRepost == null) {
                    RepostMomentActivity.start(MomentDetailActivity.this, moment);
                } else {
                    RepostMomentActivity.start(MomentDetailActivity.this, originalMomentRepost);
                }
                break;
            case R.id.avatarImage_2:
                // The avatar opens the shop center for shop accounts and the user center
                // otherwise, both keyed by the publisher id.
                if (moment.getUgcUser().isShop()) {
                    ShopCenterActivity.start(this, moment.getUgcUser().getPublisherId());
                } else {
                    NewUserCenterActivity.start(this, moment.getUgcUser().getPublisherId());
                }
                break;
            case R.id.followButtonText:
                toggleFollow();
                break;
            case R.id.shareLayout:
                showShareDialog();
                break;
            case R.id.titleTextUnused:
                // The ranking screen is keyed by ugcId, which is set once requestDetail has run.
                GiftRankingActivity.start(this, ugcId);
                break;
            default:
                break;
        }
    }

    //发布评论
    private void sendComment() {
        // The button is disabled at once to block double sends. It is re-enabled on empty input,
        // in onCommentSuccess and in onCommentError.
        sendCommentButton.setClickable(false);
        String commentContent = commentEdit.getText().toString().trim();
        // Input is trimmed first, so text made only of spaces is refused like empty text.
        if (TextUtils.isEmpty(commentContent)) {
            sendCommentButton.setClickable(true);
            ToastUtil.showToast("请输入评论内容");
        } else {
            // With no reply target, the comment goes on the post, addressed to its publisher with
            // an empty parent id. A reply is addressed to replyComment's author, with
            // replyTarget's id as the parent.
            if (replyTarget == null) {
                LeanCloudApi.commentUgc(ugcId, moment.getUgcUser().getPublisherId(), "", commentContent, commentListener);
            } else {
                LeanCloudApi.commentUgc(ugcId, replyComment.getCommentUser().getId(), replyTarget.getId(), commentContent, commentListener);
            }
        }
    }

    /**
     * Parent comment a reply is attached to, or null for a top-level comment. onContentClick and
     * onSubReplyClick set it, and showCommentInput clears it.
     */
    private MomentComment replyTarget;
    /**
     * Comment whose author the reply is addressed to. It equals replyTarget for a direct reply and
     * is the tapped sub-reply for a nested one.
     */
    private MomentComment replyComment;

    //显示评论输入框
    private void showCommentInput() {
        // Clearing the target makes the next send a top-level comment, even after an earlier reply
        // was started.
        replyTarget = null;
        inputBarLayout.setVisibility(View.GONE);
        commentInputLayout.setVisibility(View.VISIBLE);
        // Focus is requested 200 ms after the row is shown. The focus listener then opens the
        // keyboard or sends a logged-out user to login.
        commentEdit.postDelayed(new Runnable() {
            @Override
            public void run() {
                commentEdit.setFocusable(true);
                commentEdit.setFocusableInTouchMode(true);
                commentEdit.requestFocus();
            }
        }, 200);
    }

    // The detail listener's onError is this activity's own, so comment results come through here
    private final LeanCloudApi.OnCommentUgcListener commentListener = new LeanCloudApi.OnCommentUgcListener() {
        @Override
        public void onSuccess(MomentComment momentComment) {
            onCommentSuccess(momentComment);
        }

        @Override
        public void onError(AVException e) {
            onCommentError(e);
        }
    };

    //评论成功回调
    public void onCommentSuccess(MomentComment momentComment) {
        // A top-level comment reloads the whole detail from page 0. A reply swaps the returned
        // comment into every list entry whose id matches the parent.
        ToastUtil.showToast("评论成功");
        if (replyTarget == null) {
            requestDetail();
        } else {
            // Both the hot and full lists are scanned, because the same parent can appear in each.
            // Each match is replaced and its adapter row refreshed.
            String replyCommentId = replyTarget.getId();
            List<MomentComment> hotCommentList = moment.getHotCommentList();
            List<MomentComment> allCommentList = moment.getAllCommentList();
            for (int i = 0; i < hotCommentList.size(); i++) {
                if (TextUtils.equals(replyCommentId, hotCommentList.get(i).getId())) {
                    moment.getHotCommentList().set(i, momentComment);
                    hotCommentAdapter.notifyItemChanged(i);
                }
            }
            for (int i = 0; i < allCommentList.size(); i++) {
                if (TextUtils.equals(replyCommentId, allCommentList.get(i).getId())) {
                    moment.getAllCommentList().set(i, momentComment);
                    allCommentAdapter.notifyItemChanged(i);
                }
            }
        }
        // Clearing the text and focus hides the keyboard through the focus listener. The button is
        // re-enabled and the input row hidden.
        commentEdit.setText("");
        commentEdit.clearFocus();
        sendCommentButton.setClickable(true);
        commentInputLayout.setVisibility(View.GONE);
    }

    //评论失败回调
    public void onCommentError(AVException e) {
        // For error code 600 the server's message is shown as a toast, otherwise a generic failure
        // toast. The input is reset the same way as on success, so the typed text is lost.
        if (e.getCode() == 600) {
            ToastUtil.showToast(e.getMessage());
        } else {
            ToastUtil.showToast("评论失败");
        }
        commentEdit.setText("");
        commentEdit.clearFocus();
        sendCommentButton.setClickable(true);
        commentInputLayout.setVisibility(View.GONE);
    }

    //打赏当前选择的礼物
    private void sendGift() {
        // Disabled until validation fails or sendGiftDirectly's callbacks re-enable it.
        sendGiftButton.setClickable(false);
        String giftQuantity = giftCountEdit.getText().toString().trim();
        // Empty text and zeros ("0", "00", ...) are refused here; sendGiftDirectly parses whatever
        // else is entered as an int.
        if (TextUtils.isEmpty(giftQuantity)) {
            sendGiftButton.setClickable(true);
            ToastUtil.showToast("请输入赠送数量！");
        } else if (giftQuantity.matches("0+")) {
            sendGiftButton.setClickable(true);
            ToastUtil.showToast("赠送数量不能为0！");
        } else {
            sendGiftDirectly();
        }
    }

    @Override
    public void onRankClick() {
        showGiftDialog();
    }

    //显示礼物赠送面板
    @SuppressLint("InflateParams")
    private void showGiftDialog() {
        // The clickable flag is a guard so repeated taps cannot stack panels. It is restored on
        // the login redirect and when the panel is dismissed.
        if (giftLayout.isClickable()) {
            giftLayout.setClickable(false);
            // Logged-out users go to login with a receiver name, and no panel is built.
            if (AVUser.getCurrentUser() == null) {
                giftLayout.setClickable(true);
                LoginNewActivity.startWithReceiver(MomentDetailActivity.this, "receiver_moment_detail_activity", "type_of_moment_detail_activity");
            } else {
                LayoutInflater layoutInflater = LayoutInflater.from(this);
                View contentView = layoutInflater.inflate(R.layout.popupwindow_give_gift, null);
                TextView rechargeText = (TextView) contentView.findViewById(R.id.recharge_text);
                RecyclerView giftRecycler = (RecyclerView) contentView.findViewById(R.id.gift_recycler);
                TextView pointText = (TextView) contentView.findViewById(R.id.point_text);
                TextView mengbiText = (TextView) contentView.findViewById(R.id.mengbi_text);
                TextView quantity1Text = (TextView) contentView.findViewById(R.id.quantity_1_text);
                TextView quantity20Text = (TextView) contentView.findViewById(R.id.quantity_20_text);
                TextView quantity66Text = (TextView) contentView.findViewById(R.id.quantity_66_text);
                TextView quantity99Text = (TextView) contentView.findViewById(R.id.quantity_99_text);
                TextView customText = (TextView) contentView.findViewById(R.id.custom_text);
                Button giveGiftButton = (Button) contentView.findViewById(R.id.give_gift_button);
                // The balances first show the cached account, the default empty one on the first
                // open, until the gift-list request below returns.
                pointText.setText(String.valueOf(userAccount.getPoint()));
                mengbiText.setText(ValueFormatUtil.formatDecimal(userAccount.getMengbi()));
                quantity1Text.setBackground(Objects.requireNonNull(this).getResources().getDrawable(R.drawable.button_bg_blue_small));
                // Focusable, full-width panel at the bottom. The activity window is dimmed to 0.4
                // alpha while it is open.
                final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
                popupWindow.setAnimationStyle(R.style.MyPopupWindowStyle);
                popupWindow.showAtLocation(inputBarLayout, Gravity.BOTTOM, 0, 0);
                //设置背景色
                final Window window = getWindow();
                final WindowManager.LayoutParams windowParams = window.getAttributes();
                windowParams.alpha = 0.4f;
                window.setAttributes(windowParams);
                // Dismissing undims the window, re-enables the gift entry, resets the quantity to
                // 1 and clears the selected index.
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        windowParams.alpha = 1.0f;
                        window.setAttributes(windowParams);
                        giftLayout.setClickable(true);
                        giftQuantity = 1;
                        if (giftAdapter != null) {
                            giftAdapter.selectPosition(-1);
                            selectedGiftIndex = -1;
                        }
                    }
                });
                // Each preset sets giftQuantity and highlights only its own button. Quantity 1 is
                // highlighted when the panel opens, matching the default giftQuantity.
                quantity1Text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        giftQuantity = 1;
                        quantity1Text.setBackground(getResources().getDrawable(R.drawable.button_bg_blue_small));
                        quantity20Text.setBackground(null);
                        quantity66Text.setBackground(null);
                        quantity99Text.setBackground(null);
                        customText.setBackground(null);
                    }
                });
                quantity20Text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        giftQuantity = 20;
                        quantity1Text.setBackground(null);
                        quantity20Text.setBackground(getResources().getDrawable(R.drawable.button_bg_blue_small));
                        quantity66Text.setBackground(null);
                        quantity99Text.setBackground(null);
                        customText.setBackground(null);
                    }
                });
                quantity66Text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        giftQuantity = 66;
                        quantity1Text.setBackground(null);
                        quantity20Text.setBackground(null);
                        quantity66Text.setBackground(getResources().getDrawable(R.drawable.button_bg_blue_small));
                        quantity99Text.setBackground(null);
                        customText.setBackground(null);
                    }
                });
                quantity99Text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        giftQuantity = 99;
                        quantity1Text.setBackground(null);
                        quantity20Text.setBackground(null);
                        quantity66Text.setBackground(null);
                        quantity99Text.setBackground(getResources().getDrawable(R.drawable.button_bg_blue_small));
                        customText.setBackground(null);
                    }
                });
                // Custom quantity needs a selected gift. It closes the panel and opens the
                // quantity row with a forced keyboard, and the row's confirm button goes to
                // sendGift.
                customText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectedGiftIndex == -1 || selectedGift == null) {
                            ToastUtil.showToast("请先选择赠送礼物！");
                        } else {
                            popupWindow.dismiss();
                            giftInputLayout.setVisibility(View.VISIBLE);
                            giftCountEdit.setFocusable(true);
                            giftCountEdit.setFocusableInTouchMode(true);
                            giftCountEdit.requestFocus();
                            InputMethodManager imm = (InputMethodManager) giftCountEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (imm != null) {
                                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                            }
                        }
                    }
                });
                // The adapter wraps the shared giftList, which may still hold the previous panel's
                // gifts until the request below refreshes it.
                giftAdapter = new RewardGiftAdapter(this, giftList);
                giftRecycler.setLayoutManager(new GridLayoutManager(this, 4));
                giftRecycler.setAdapter(giftAdapter);
                // Stores both the index and the gift. The send paths check the index and the
                // non-null gift before using it.
                giftAdapter.setOnItemSelectedListener(new RewardGiftAdapter.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int position, Gift gift) {
                        selectedGiftIndex = position;
                        selectedGift = gift;
                    }
                });
                rechargeText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        RechargeCenterActivity.start(MomentDetailActivity.this);
                    }
                });
                if (giveGiftButton.isClickable()) {
                    giveGiftButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Disabled while the request runs, and re-enabled in every branch,
                            // including when no gift is selected.
                            giveGiftButton.setClickable(false);
                            String authorId = moment.getUgcUser().getPublisherId();
                            String ugcId = moment.getId();
                            if (selectedGiftIndex != -1 && selectedGift != null) {
                                String giftId = selectedGift.getId();
                                SendGift sendGift = new SendGift();
                                // The total cost is price times giftQuantity. Example: price 5 and
                                // the 66 preset give 330, stored as points or as value depending
                                // on the gift's pay type.
                                MyGift myGift = new MyGift(selectedGift.getUrl(), selectedGift.getPrice(), giftQuantity, selectedGift.getName());
                                sendGift.setGift(myGift);
                                sendGift.setId(giftId == null ? "" : giftId);
                                sendGift.setUgcId(ugcId == null ? "" : ugcId);
                                sendGift.setUserId(authorId == null ? "" : authorId);
                                // Only "point" and "mengbi" set a cost field. Any other pay type
                                // sends the gift without either one.
                                String payType = selectedGift.getPayType();
                                if (payType.equals("point")) {
                                    sendGift.setPointOfGift(selectedGift.getPrice() * giftQuantity);
                                } else if (payType.equals("mengbi")) {
                                    sendGift.setValueOfGift(selectedGift.getPrice() * giftQuantity);
                                }
                                LeanCloudApi.giftInRecommendation(sendGift, new LeanCloudApi.OnGiveGiftListener() {
                                    @Override
                                    public void onSuccess(boolean isSuccess) {
                                        KeyboardUtil.hideKeyboard(giveGiftButton);
                                        giveGiftButton.setClickable(true);
                                        if (isSuccess) {
                                            // Shows the old gift value plus this gift's total at
                                            // once, then requestDetail reloads the real value from
                                            // the server.
                                            giftValueText.setText(ValueFormatUtil.formatCountDouble(moment.getGiftValue() + selectedGift.getPrice() * giftQuantity));
                                            popupWindow.dismiss();
                                            ToastUtil.showToast("赠送成功");
                                            requestDetail();
                                        } else {
                                            ToastUtil.showToast("赠送失败");
                                        }
                                    }

                                    @Override
                                    public void onError(AVException e) {
                                        KeyboardUtil.hideKeyboard(giveGiftButton);
                                        giveGiftButton.setClickable(true);
                                        popupWindow.dismiss();
                                        // Error routing: 444 opens the recharge prompt, 580 opens
                                        // the task screen, 600 shows the server message, and
                                        // anything else shows a generic failure. The panel is
                                        // dismissed in every case.
                                        if (e.getCode() == 444) {
                                            showRechargeDialog();
                                        } else if (e.getCode() == 580) {
                                            MyTaskActivity.start(MomentDetailActivity.this);
                                        } else if (e.getCode() == 600) {
                                            ToastUtil.showToast(e.getMessage());
                                        } else {
                                            ToastUtil.showToast("赠送失败");
                                        }
                                    }
                                });
                            } else {
                                ToastUtil.showToast("请选择赠送礼物");
                                giveGiftButton.setClickable(true);
                            }
                        }
                    });
                }
                // Runs right after the panel is shown. On success the shared gift list and the
                // account are replaced, and the balances and grid refresh.
                LeanCloudApi.getRewardGiftListData(new LeanCloudApi.OnGetRewardGiftListListener() {
                    @Override
                    public void onSuccess(Reward reward) {
                        giftList.clear();
                        giftList.addAll(reward.getGiftList());
                        userAccount = reward.getUserAccount();
                        pointText.setText(String.valueOf(userAccount.getPoint()));
                        mengbiText.setText(ValueFormatUtil.formatDecimal(userAccount.getMengbi()));
                        giftAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(AVException e) {
                        if (e.getCode() == 600) {
                            ToastUtil.showToast(e.getMessage());
                        } else {
                            ToastUtil.showToast("获取礼物列表数据失败");
                        }
                    }
                });
            }
        }
    }

    //按输入的数量赠送当前选择的礼物
    private void sendGiftDirectly() {
        // Sends the selected gift with the typed quantity from the custom quantity row.
        String giftCount = giftCountEdit.getText().toString().trim();
        // giftCount was checked only for empty text and zeros before this parse.
        int quantity;
        try {
            // Text that is not a valid int, such as a value beyond Integer.MAX_VALUE like
            // "3000000000", ends here with the button re-enabled and nothing sent.
            quantity = Integer.parseInt(giftCount);
        } catch (NumberFormatException e) {
            sendGiftButton.setClickable(true);
            ToastUtil.showToast("赠送数量过大！");
            return;
        }
        // selectedGift is still set from the panel, since dismissing it resets only the index and
        // the custom path opens this row only after a gift was picked.
        String authorId = moment.getUgcUser().getPublisherId();
        String ugcId = moment.getId();
        String giftId = selectedGift.getId();
        SendGift sendGift = new SendGift();
        MyGift myGift = new MyGift(selectedGift.getUrl(), selectedGift.getPrice(), quantity, selectedGift.getName());
        sendGift.setGift(myGift);
        sendGift.setId(giftId == null ? "" : giftId);
        sendGift.setUgcId(ugcId == null ? "" : ugcId);
        sendGift.setUserId(authorId == null ? "" : authorId);
        // Same pay-type rule as the panel: the total price times quantity goes to points for
        // "point" and to value for "mengbi".
        String payType = selectedGift.getPayType();
        if (payType.equals("point")) {
            sendGift.setPointOfGift(selectedGift.getPrice() * quantity);
        } else if (payType.equals("mengbi")) {
            sendGift.setValueOfGift(selectedGift.getPrice() * quantity);
        }
        // Both callbacks hide the keyboard and the quantity row, clear the field and re-enable the
        // confirm button. Success also reloads the detail.
        LeanCloudApi.giftInRecommendation(sendGift, new LeanCloudApi.OnGiveGiftListener() {
            @Override
            public void onSuccess(boolean isSuccess) {
                KeyboardUtil.hideKeyboard(giftCountEdit);
                giftInputLayout.setVisibility(View.GONE);
                if (isSuccess) {
                    ToastUtil.showToast("赠送成功");
                    requestDetail();
                } else {
                    ToastUtil.showToast("赠送失败");
                }
                giftCountEdit.setText("");
                sendGiftButton.setClickable(true);
            }

            @Override
            public void onError(AVException e) {
                KeyboardUtil.hideKeyboard(giftCountEdit);
                giftInputLayout.setVisibility(View.GONE);
                giftCountEdit.setText("");
                sendGiftButton.setClickable(true);
                // Same error routing as the panel's send button.
                if (e.getCode() == 444) {
                    showRechargeDialog();
                } else if (e.getCode() == 580) {
                    MyTaskActivity.start(MomentDetailActivity.this);
                } else if (e.getCode() == 600) {
                    ToastUtil.showToast(e.getMessage());
                } else {
                    ToastUtil.showToast("赠送失败");
                }
            }
        });
    }

    //显示充值提示对话框
    private void showRechargeDialog() {
        // Prompt offering to recharge or close, centered 50 px above the middle over the gift
        // quantity row. Recharge opens RechargeCenterActivity.
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View contentView = layoutInflater.inflate(R.layout.popupwindow_not_enough, null);
        Button closeButton = (Button) contentView.findViewById(R.id.close_button);
        Button rechargeButton = (Button) contentView.findViewById(R.id.recharge_button);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(giftInputLayout, Gravity.CENTER, 0, -50);
        //设置背景色
        final Window window = this.getWindow();
        final WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Alpha is set to 1.0, so this prompt shows without dimming. The dismiss listener also
        // keeps it at 1.0.
        layoutParams.alpha = 1.0f;
        window.setAttributes(layoutParams);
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
                RechargeCenterActivity.start(MomentDetailActivity.this);
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                layoutParams.alpha = 1.0f;
                window.setAttributes(layoutParams);
            }
        });
    }

    //切换点赞状态
    private void toggleLike() {
        // Clickable guard against double taps. It is released on the login redirect and in every
        // callback.
        if (likeLayout.isClickable()) {
            likeLayout.setClickable(false);
            if (AVUser.getCurrentUser() == null) {
                likeLayout.setClickable(true);
                LoginNewActivity.startWithReceiver(MomentDetailActivity.this, "receiver_moment_detail_activity", "type_of_moment_detail_activity");
            } else {
                // The id, author id and current count are captured before the request. The success
                // callback derives the new count from likeNum, not from the moment.
                final String ugcId = moment.getId();
                String authorId = moment.getUgcUser().getId();
                final int likeNum = moment.getLikedCount();
                if (liked) {
                    // Value -1 removes the like and 1 adds it. The UI and the moment change only
                    // when the server reports success.
                    LeanCloudApi.likeUgc(ugcId, authorId, -1, new LeanCloudApi.OnLikeUgcListener() {
                        @Override
                        public void onSuccess(boolean isSuccess) {
                            likeLayout.setClickable(true);
                            if (isSuccess) {
                                // Example: 1001 likes before an unlike gives likeNum - 1 = 1000,
                                // shown as "1000" by the int overload.
                                likeCountText.setText(formatCount(likeNum - 1));
                                likeIcon.setBackground(getResources().getDrawable(R.mipmap.like_drawable));
                                goodView.setImage(getResources().getDrawable(R.mipmap.like_drawable));
                                goodView.show(likeIcon);
                                liked = !liked;
                                moment.setLiked(false);
                                moment.setLikedCount(likeNum - 1);
                            }
                        }

                        @Override
                        public void onError(AVException e) {
                            likeLayout.setClickable(true);
                            if (e.getCode() == 600)
                                ToastUtil.showToast(e.getMessage());
                        }
                    });
                } else {
                    // Adding a like mirrors the removal: count + 1, filled icon and the animation,
                    // then the liked flag flips and the moment is updated.
                    LeanCloudApi.likeUgc(ugcId, authorId, 1, new LeanCloudApi.OnLikeUgcListener() {
                        @Override
                        public void onSuccess(boolean isSuccess) {
                            likeLayout.setClickable(true);
                            if (isSuccess) {
                                likeCountText.setText(formatCount(likeNum + 1));
                                likeIcon.setBackground(getResources().getDrawable(R.mipmap.liked_drawable));
                                goodView.setImage(getResources().getDrawable(R.mipmap.liked_drawable));
                                goodView.show(likeIcon);
                                liked = !liked;
                                moment.setLiked(true);
                                moment.setLikedCount(likeNum + 1);
                            }
                        }

                        @Override
                        public void onError(AVException e) {
                            likeLayout.setClickable(true);
                            if (e.getCode() == 600)
                                ToastUtil.showToast(e.getMessage());
                        }
                    });
                }
            }
        }
    }

    //切换关注状态
    private void toggleFollow() {
        // Clickable guard against repeated taps. Each branch, including the dialog's cancel and
        // negative buttons, restores it.
        if (followButtonText.isClickable()) {
            followButtonText.setClickable(false);
            if (AVUser.getCurrentUser() == null) {
                followButtonText.setClickable(true);
                LoginNewActivity.startWithReceiver(this, "receiver_moment_detail_activity", "type_of_moment_detail_activity");
            } else {
                final UgcUser ugcUser = moment.getUgcUser();
                // Unfollowing needs a confirmation dialog. Following is sent immediately with
                // value 1.
                if (followed) {
                    FollowDialog.Builder builder = new FollowDialog.Builder(this);
                    builder.setCancelable(true);
                    builder.setCanceledOnTouchOutside(false);
                    // The negative button and cancelling both only re-enable the follow button.
                    // Touching outside does not cancel.
                    builder.setNegativeButton(
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    followButtonText.setClickable(true);
                                    dialog.dismiss();
                                }
                            });
                    builder.setOnCancelListener(
                            new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    followButtonText.setClickable(true);
                                    dialog.dismiss();
                                }
                            });
                    builder.setMessage(getResources().getString(R.string.unfollow_tips));
                    // Sends -1 for the publisher. The dialog closes when the server answers, and
                    // success switches the button to the follow style.
                    builder.setPositiveButton(
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(final DialogInterface dialog, int which) {
                                    LeanCloudApi.followUser(ugcUser.getPublisherId(), -1, new LeanCloudApi.OnFollowUserListener() {
                                        @Override
                                        public void onSuccess(boolean isSuccess) {
                                            dialog.dismiss();
                                            followButtonText.setClickable(true);
                                            if (isSuccess) {
                                                followButtonText.setBackground(getDrawable(R.drawable.button_bg_blue_big));
                                                followButtonText.setText(getResources().getString(R.string.follow));
                                                followButtonText.setTextColor(getResources().getColor(R.color.white));
                                                followed = !followed;
                                            }
                                        }

                                        @Override
                                        public void onError(AVException e) {
                                            dialog.dismiss();
                                            followButtonText.setClickable(true);
                                            if (e.getCode() == 600) {
                                                ToastUtil.showToast(e.getMessage());
                                            } else {
                                                ToastUtil.showToast("取消关注失败");
                                            }
                                        }
                                    });

                                }
                            });
                    builder.create().show();
                } else {
                    // Success switches the button to the followed style and flips the local flag.
                    // Failure shows the server message for code 600 and a generic toast otherwise.
                    LeanCloudApi.followUser(ugcUser.getPublisherId(), 1, new LeanCloudApi.OnFollowUserListener() {
                        @Override
                        public void onSuccess(boolean isSuccess) {
                            followButtonText.setClickable(true);
                            if (isSuccess) {
                                followButtonText.setBackground(getDrawable(R.drawable.button_bg_white_big));
                                followButtonText.setText(getResources().getString(R.string.followed_tips));
                                followButtonText.setTextColor(getResources().getColor(R.color.gray_1));
                                followed = !followed;
                            }
                        }

                        @Override
                        public void onError(AVException e) {
                            followButtonText.setClickable(true);
                            if (e.getCode() == 600) {
                                ToastUtil.showToast(e.getMessage());
                            } else {
                                ToastUtil.showToast("关注失败");
                            }
                        }
                    });
                }
            }
        }
    }

    //显示分享面板
    private void showShareDialog() {
        // The share panel gets the author's nickname and avatar, the post text as title, a link
        // built from the post id, and type 2.
        UgcUser shareUgcUser = moment.getUgcUser();
        String shareNickName = shareUgcUser.getNickname();
        String shareUserAvatar = shareUgcUser.getAvatar();
        String shareTitle = moment.getContent();
        String shareUrl = "https://share.example/Admin/Share/Ugc/" + moment.getId();
        MySharePopupWindow mySharePopupWindow = new MySharePopupWindow(this, shareNickName, shareTitle, shareUserAvatar, shareUrl, 2, moment.getId());
        mySharePopupWindow.showAtLocation(shareLayout, Gravity.BOTTOM, 0, 0);
        // Dims the window to 0.4 alpha while the share panel is open, and restores it on dismiss.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.4f;
        getWindow().setAttributes(params);
        mySharePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1.0f;
                getWindow().setAttributes(params);
            }
        });
        // The share panel's item callback opens the report dialog. Logged-out users are sent to
        // login with the discover-fragment receiver names instead.
        mySharePopupWindow.setOnItemClickListener(new MySharePopupWindow.OnItemClickListener() {
            @Override
            public void onItemClick(LinearLayout layout) {
                // shareLayout's clickable flag acts as a re-entry guard here and is restored right
                // after the report dialog opens.
                if (shareLayout.isClickable()) {
                    shareLayout.setClickable(false);
                    if (AVUser.getCurrentUser() == null) {
                        shareLayout.setClickable(true);
                        LoginNewActivity.startWithReceiver(MomentDetailActivity.this, "receiver_discover_fragment", "type_of_discover_fragment");
                    } else {
                        showReportDialog();
                        shareLayout.setClickable(true);
                    }
                }
            }
        });
    }

    //显示举报对话框
    @SuppressLint("InflateParams")
    private void showReportDialog() {
        // Bottom panel for reporting the post. A reason must be selected before the confirm button
        // sends it.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popupwindow_report_moment, null);
        LinearLayout reportLayout = (LinearLayout) contentView.findViewById(R.id.report_layout);
        ImageView closeIcon = (ImageView) contentView.findViewById(R.id.close_icon);
        RecyclerView reportRecycler = (RecyclerView) contentView.findViewById(R.id.report_reason_recycler);
        Button sureButton = (Button) contentView.findViewById(R.id.sure_button);
        reportLayout.setBackgroundColor(Objects.requireNonNull(this).getResources().getColor(R.color.commonBackgroundColor));
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.FormAnimationPop);
        popupWindow.showAtLocation(shareLayout, Gravity.BOTTOM, 0, 0);
        final Window window = getWindow();
        final WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.alpha = 0.4f;
        window.setAttributes(windowParams);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                windowParams.alpha = 1.0f;
                window.setAttributes(windowParams);
            }
        });
        // The reasons come from SquareFragment's shared array, laid out in 4 columns.
        ReportMomentReasonAdapter reportMomentReasonAdapter = new ReportMomentReasonAdapter(this, Arrays.asList(SquareFragment.reportReasons));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The item at index 8 takes 2 of the 4 columns, and every other reason takes 1.
                return position == 8 ? 2 : 1;
            }
        });
        reportRecycler.setLayoutManager(gridLayoutManager);
        reportRecycler.setAdapter(reportMomentReasonAdapter);
        // Selecting a reason stores it and highlights the confirm button. Deselecting clears the
        // stored reason and grays the button.
        reportMomentReasonAdapter.setOnItemClickListener(new ReportMomentReasonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String selectedReason, boolean isSelected) {
                if (isSelected) {
                    sureButton.setBackground(getResources().getDrawable(R.drawable.button_bg_blue_2));
                    sureButton.setTextColor(getResources().getColor(R.color.blue));
                    reportReason = selectedReason;
                } else {
                    sureButton.setBackground(getResources().getDrawable(R.drawable.button_bg_gray));
                    sureButton.setTextColor(getResources().getColor(R.color.gray_6));
                    reportReason = null;
                }
            }
        });
        // Reports with the author's user id and the post id, passing null for the third argument.
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (reportReason != null) {
                    sureButton.setClickable(false);
                    LeanCloudApi.reportUgc(moment.getUgcUser().getId(), moment.getId(), null, reportReason, new LeanCloudApi.OnReportUgcListener() {
                        @Override
                        public void onSuccess(Boolean isSuccess) {
                            sureButton.setClickable(true);
                            if (isSuccess) {
                                ToastUtil.showToast("举报成功");
                                popupWindow.dismiss();
                            }
                        }

                        @Override
                        public void onError(AVException e) {
                            sureButton.setClickable(true);
                            // Codes 488 and 600 show the server's message, and other failures show
                            // a generic toast. The panel stays open so the user can retry.
                            if (e.getCode() == 488 || e.getCode() == 600) {
                                ToastUtil.showToast(e.getMessage());
                            } else {
                                ToastUtil.showToast("举报失败");
                            }
                        }
                    });
                } else {
                    ToastUtil.showToast("请选择举报理由");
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

    //切换评论点赞状态
    @Override
    public void onLikeClick(final LinearLayout layout, final ImageView likeIcon, final TextView likeCountView,
                            final int listType, final int itemPosition, final MomentComment itemData) {
        // Like toggle for a comment row, called by either comment adapter. The row's own views are
        // updated, and so is the adapter state.
        if (layout.isClickable()) {
            layout.setClickable(false);
            if (AVUser.getCurrentUser() == null) {
                layout.setClickable(true);
                // Logged-out users are sent to login. This call passes the receiver name for both
                // arguments, unlike the other login redirects here.
                LoginNewActivity.startWithReceiver(MomentDetailActivity.this, "receiver_moment_detail_activity", "receiver_moment_detail_activity");
            } else {
                // This local liked comes from the comment and hides the post's liked field inside
                // this method.
                boolean liked = itemData.isLiked();
                String commentId = itemData.getId();
                String authorId = itemData.getCommentUser().getId();
                final int likeNum = itemData.getLikedCount();
                // Same -1 or 1 protocol as the post like. The count shown is derived from likeNum
                // captured before the request.
                if (liked) {
                    LeanCloudApi.likeComment(commentId, authorId, -1, new LeanCloudApi.OnLikeCommentListener() {
                        @Override
                        public void onSuccess(Boolean isSuccess) {
                            layout.setClickable(true);
                            if (isSuccess) {
                                likeCountView.setText(formatCount(likeNum - 1));
                                likeIcon.setBackground(getResources().getDrawable(R.mipmap.like_drawable));
                                goodView.setImage(getResources().getDrawable(R.mipmap.like_drawable));
                                goodView.show(likeIcon);
                                // listType 0 updates the hot adapter and 1 the full list, matching
                                // the types given to the adapters in onSuccess(MomentDetail).
                                if (listType == 0) {
                                    hotCommentAdapter.updateLikeState(itemPosition, false, likeNum - 1);
                                } else if (listType == 1) {
                                    allCommentAdapter.updateLikeState(itemPosition, false, likeNum - 1);
                                }
                            }
                        }

                        @Override
                        public void onError(AVException e) {
                            layout.setClickable(true);
                            if (e.getCode() == 600)
                                ToastUtil.showToast(e.getMessage());
                        }
                    });
                } else {
                    LeanCloudApi.likeComment(commentId, authorId, 1, new LeanCloudApi.OnLikeCommentListener() {
                        @Override
                        public void onSuccess(Boolean isSuccess) {
                            layout.setClickable(true);
                            if (isSuccess) {
                                likeCountView.setText(formatCount(likeNum + 1));
                                likeIcon.setBackground(getResources().getDrawable(R.mipmap.liked_drawable));
                                goodView.setImage(getResources().getDrawable(R.mipmap.liked_drawable));
                                goodView.show(likeIcon);
                                if (listType == 0) {
                                    hotCommentAdapter.updateLikeState(itemPosition, true, likeNum + 1);
                                } else if (listType == 1) {
                                    allCommentAdapter.updateLikeState(itemPosition, true, likeNum + 1);
                                }
                            }
                        }

                        @Override
                        public void onError(AVException e) {
                            layout.setClickable(true);
                            if (e.getCode() == 600)
                                ToastUtil.showToast(e.getMessage());
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onContentClick(TextView replyText, MomentComment itemData) {
        // Replying to a top-level comment: the same comment is both parent and addressee. The hint
        // names its author, and focusing the field opens the keyboard.
        if (AVUser.getCurrentUser() == null) {
            LoginNewActivity.startWithReceiver(MomentDetailActivity.this, "receiver_moment_detail_activity", "receiver_moment_detail_activity");
        } else {
            replyTarget = itemData;
            replyComment = itemData;
            inputBarLayout.setVisibility(View.GONE);
            commentInputLayout.setVisibility(View.VISIBLE);
            commentEdit.setHint("回复@" + itemData.getCommentUser().getNickname());
            commentEdit.setFocusable(true);
            commentEdit.setFocusableInTouchMode(true);
            commentEdit.requestFocus();
        }
    }

    @Override
    public void onSubReplyClick(MomentComment item, MomentComment itemData) {
        if (AVUser.getCurrentUser() == null) {
            LoginNewActivity.startWithReceiver(MomentDetailActivity.this, "receiver_moment_detail_activity", "receiver_moment_detail_activity");
        } else {
            // Replying to a sub-reply: the reply is attached to the parent item and addressed to
            // the sub-reply's author, named in the hint.
            replyTarget = item;
            replyComment = itemData;
            inputBarLayout.setVisibility(View.GONE);
            commentInputLayout.setVisibility(View.VISIBLE);
            commentEdit.setHint("回复@" + itemData.getCommentUser().getNickname());
            commentEdit.setFocusable(true);
            commentEdit.setFocusableInTouchMode(true);
            commentEdit.requestFocus();
        }
    }

    @Override
    public void onMoreRepliesClick(MomentComment item) {
        // Opens the full reply thread with the comment id, the post's ugcId and the commenter's
        // id.
        SonCommentActivity.start(MomentDetailActivity.this, item.getId(), ugcId, item.getCommentUser().getId());
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(tag);
        MobclickAgent.onResume(this);
        // Skipped on the first resume, since onCreate already loaded. Every later return to this
        // screen reloads the detail, so changes made elsewhere show up.
        if (resumed) {
            requestDetail();
        }
        resumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(tag);
        MobclickAgent.onPause(this);
        View view = MomentDetailActivity.this.getWindow().getDecorView();
        // Hides any keyboard and dismisses the loading dialog when the screen leaves the
        // foreground.
        KeyboardUtil.hideKeyboard(view);
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

    @Override
    public void finish() {
        // The keyboard is hidden only when the comment field had focus, before the activity
        // finishes.
        if (commentFocused)
            KeyboardUtil.hideKeyboard(commentEdit);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a loading dialog that may still be showing.
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

}
