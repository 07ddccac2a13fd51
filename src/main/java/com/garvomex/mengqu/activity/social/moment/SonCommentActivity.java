/*
 * Shows one comment with its replies, and lets the user like the comment, reply to a reply and
 * report a reply. onCreate binds the views, then setupViews wires the keyboard watcher, list,
 * paging and like button, then loadComments asks LeanCloudApi for page 0. onSuccess(SonComment)
 * fills the header and appends the replies to sonComments, which the adapter shares. Tapping a
 * reply opens a bottom dialog whose actions lead to showCommentInput or showReportPopup, and a
 * posted reply comes back through commentListener into onCommentPosted. State shared across
 * callbacks lives in fields: pageIndex, liked, comment and selectedReason.
 */
package com.garvomex.mengqu.activity.social.moment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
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
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.login.LoginNewActivity;
import com.garvomex.mengqu.adapter.social.moment.ReportMomentReasonAdapter;
import com.garvomex.mengqu.adapter.social.moment.SonCommentActivityAdapter;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.fragment.social.moment.SquareFragment;
import com.garvomex.mengqu.model.SonCommentSon;
import com.garvomex.mengqu.model.social.MomentComment;
import com.garvomex.mengqu.model.socialcontact.SonComment;
import com.garvomex.mengqu.utils.ConversionTimeUtil;
import com.garvomex.mengqu.utils.DensityUtil;
import com.garvomex.mengqu.utils.JsonUtil;
import com.garvomex.mengqu.utils.TitleBarUtil;
import com.garvomex.mengqu.utils.ToastUtil;
import com.garvomex.mengqu.utils.TrimString;
import com.garvomex.mengqu.view.CircleImageView;
import com.garvomex.mengqu.view.SonCommentDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Acts both as the adapter's row-click listener and as the receiver of reply-page results, so
 * onItemClick, onSuccess and onError here are those callbacks.
 */
public class SonCommentActivity extends AppCompatActivity implements
        SonCommentActivityAdapter.OnRecyclerViewClickListener,
        LeanCloudApi.OnGetAllSonCommentData{

    ImageView titleBarBack;
    TextView titleBarCenter;
    RelativeLayout titleLayout;

    CircleImageView userImageView;
    TextView userNickName;
    TextView userCommentDate;
    ImageView userFabulousImageView;
    TextView userFabulousCount;
    TextView userCommentContent;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    EditText commentEdit;
    Button sendButton;
    RelativeLayout commentLayout;
    ScrollView scrollView;

    /**
     * Page name reported to MobclickAgent. onResume and onPause use the same value, so each start
     * has a matching end.
     */
    private final String tag = getClass().getSimpleName();

    private SonCommentDialog dialog;
    private SonCommentActivityAdapter adapter;
    private List<SonCommentSon> sonComments = new ArrayList<>();
    /**
     * Zero-based page last requested. onLoadMore raises it, onRefresh sets it back to 0, and
     * onError lowers it again after a failed later page.
     */
    private int pageIndex = 0;
    private String commentId;
    /**
     * Read from the launching intent and sent with commentId in every like request.
     */
    private String userId;
    /**
     * Reason picked in the report popup. Null means none is picked, and the report button then
     * only shows a prompt.
     */
    private String selectedReason;
    /**
     * Parent comment from the latest successful page fetch. It stays null until the first answer
     * arrives, and the like button ignores taps until then.
     */
    private SonComment comment;
    private int layoutCount = 1; //判断该Activity第一次测量绘制布局
    /**
     * Height gap between the decor view and the visible frame, in pixels, as seen on the previous
     * layout pass.
     */
    private int lastKeyboardHeight = 0;
    /**
     * Set from the server in onSuccess(SonComment), then flipped on each tap before the like
     * request answers.
     */
    private boolean liked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.inject must come after setContentView and before setupViews, which reads the
        // bound fields. setupViews must run before loadComments because it sets commentId.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_son_comment);

        ButterKnife.inject(this);

        setupViews();

        loadComments();
    }

    /**
     * Launches this screen with the three extras it reads: commentId and userId in setupViews, and
     * ugcId only when a reply is sent.
     */
    public static void start(Context context, String commentId, String ugcId, String userId) {
        Intent intent = new Intent(context, SonCommentActivity.class);
        intent.putExtra("commentId", commentId);
        intent.putExtra("ugcId", ugcId);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    private void setupViews() {
        // 获得根视图
        final View decorView = getWindow().getDecorView();
        //给 decorView 添加全局的布局监听器
        decorView.getViewTreeObserver().addOnGlobalLayoutListener( new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                //获取屏幕的可见区域
                decorView.getWindowVisibleDisplayFrame(rect);
                //获得屏幕的高度
                int screenHeight = rect.bottom - rect.top;
                //获得键盘的高度
                int heightDifference = decorView.getHeight() - screenHeight;
                // A gap over 200 px counts as the keyboard being open. The input bar is hidden
                // only when the gap is 200 or less and has changed since the last pass, so it
                // hides once as the keyboard closes. For example, a 1920 px decor with a 1100 px
                // visible frame gives a gap of 820 and the bar stays; a later gap of 0 hides it.
                // layoutCount > 1 skips the very first pass.
                if (heightDifference <= 200 && heightDifference != lastKeyboardHeight && layoutCount > 1) {
                    commentLayout.setVisibility(View.GONE);
                }
                // Stored on every pass, so repeated layouts with the same gap don't hide the bar
                // again.
                lastKeyboardHeight = heightDifference;
                layoutCount++;
            }
        });
        commentId = getIntent().getStringExtra("commentId");
        userId = getIntent().getStringExtra("userId");
        TitleBarUtil.setTitleBarLayout(this, titleLayout, titleBarBack, titleBarCenter, "子评论");
        // 禁止列表自身滚动，由外层ScrollView滚动
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        // The adapter holds the same sonComments list, so every add or clear below shows up after
        // notifyDataSetChanged.
        adapter = new SonCommentActivityAdapter(this, sonComments);
        recyclerView.setAdapter(adapter);
        adapter.setOnRecyclerViewClickListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // onSuccess(SonComment) appends, so the list is cleared first, or page 0 would
                // appear twice.
                sonComments.clear();
                pageIndex = 0;
                LeanCloudApi.getAllSonComments(commentId, pageIndex, SonCommentActivity.this);
                // Ends the spinner after 1000 ms whether or not the request has answered. Results
                // still arrive later in onSuccess or onError.
                refreshLayout.finishRefresh(1000);
            }
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The next page is appended to the current list by onSuccess(SonComment).
                pageIndex++;
                LeanCloudApi.getAllSonComments(commentId, pageIndex, SonCommentActivity.this);
                refreshLayout.finishLoadMore(1000);
            }
        });
        userFabulousImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(comment == null){
                    return;
                }
                // Sends -1 to remove the like and +1 to add it. The shown and stored counts move
                // by one only in the like request's onSuccess.
                if(liked){
                    LeanCloudApi.likeComment(commentId, userId, -1, new LeanCloudApi.OnLikeCommentListener() {
                        @Override
                        public void onSuccess(Boolean isSuccess) {
                            userFabulousImageView.setImageResource(R.drawable.icon_unlike);
                            // The text and the stored count are both taken from comment before it
                            // changes, so they agree: 5 likes becomes 4 on screen and in comment.
                            userFabulousCount.setText(String.valueOf(comment.getNumberoflike() - 1));
                            comment.setNumberoflike(comment.getNumberoflike() - 1);
                            ToastUtil.show("取消点赞");
                        }
                        @Override
                        public void onError(AVException e) {
                            // The tap handler already flipped liked to false, so a failed unlike
                            // puts it back to true. Only code 600 shows the server message; other
                            // codes show nothing.
                            liked = true;
                            if(e.getCode() == 600){
                                ToastUtil.showMessage(e.getMessage());
                            }
                        }
                    });
                }else{
                    LeanCloudApi.likeComment(commentId, userId, 1, new LeanCloudApi.OnLikeCommentListener() {
                        @Override
                        public void onSuccess(Boolean isSuccess) {
                            userFabulousImageView.setImageResource(R.drawable.icon_like);
                            userFabulousCount.setText(String.valueOf(comment.getNumberoflike() + 1));
                            comment.setNumberoflike(comment.getNumberoflike() + 1);
                            ToastUtil.show("已点赞");
                        }

                        @Override
                        public void onError(AVException e) {
                            // Mirror of the unlike case: a failed like resets the flag to false.
                            liked = false;
                            if(e.getCode() == 600){
                                ToastUtil.showMessage(e.getMessage());
                            }
                        }
                    });
                }
                // Runs right after the request is sent, so liked already holds the new state while
                // the request is pending. The listeners above undo it only on error.
                liked = !liked;
            }
        });
    }

    /**
     * Fetches the page in pageIndex, which is 0 at start. The answer arrives in
     * onSuccess(SonComment) or onError.
     */
    private void loadComments() {
        LeanCloudApi.getAllSonComments(commentId, pageIndex, this);
    }

    @Override
    public void onItemClick(final int position) {
        // Kept in a field because the action listeners below dismiss it. It is assigned before
        // show(), so it is set by the time any of them runs. position is captured so the chosen
        // action works on the tapped reply.
        dialog = new SonCommentDialog.Builder(this)
                .setCancelable(false)
                .setContentLayout(R.layout.comment_layout)
                .setTheme(R.style.dialogStyle)
                .setGravity(Gravity.BOTTOM)
                .setViewClickListener(R.id.likeCountLayout, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                })
                .setViewClickListener(R.id.sendCommentLayout, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        // Replying needs a signed-in user. Without one, the login screen opens
                        // instead.
                        if(AVUser.getCurrentUser() == null){
                            LoginNewActivity.start(SonCommentActivity.this);
                        }else{
                            showCommentInput(position);
                        }
                    }
                })  //设置回复监听
                .setViewClickListener(R.id.complainLayout, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        if(AVUser.getCurrentUser() == null){
                            LoginNewActivity.start(SonCommentActivity.this);
                        }else{
                            // As with replying, reporting opens login when no user is signed in.
                            // The tapped view anchors the popup.
                            showReportPopup(view, position);
                        }
                    }
                })//设置举报监听
                .setViewClickListener(R.id.cancelLayout, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                })
                .build();
        dialog.show();
    }

    @SuppressLint("InflateParams")
    private void showReportPopup(View v, int position) {
        // The reply is fetched once when the popup opens, so the report targets that object even
        // if sonComments is cleared by a refresh meanwhile.
        final SonCommentSon son = sonComments.get(position);
        View contentView = LayoutInflater.from(this).inflate(R.layout.report_dialog_layout, null);
        LinearLayout reportLayout = (LinearLayout) contentView.findViewById(R.id.reportLayout);
        ImageView imageView = (ImageView) contentView.findViewById(R.id.iv_close);
        RecyclerView reportReasonRecyclerView = (RecyclerView) contentView.findViewById(R.id.reportReasonRecyclerView);
        final Button reportButton = (Button) contentView.findViewById(R.id.reportButton);
        reportLayout.setBackgroundColor(Objects.requireNonNull(this).getResources().getColor(R.color.ReportDialogBackground));
        final PopupWindow popupWindow = new PopupWindow(contentView,
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xB0000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.PopupWindowStyle);
        // Shown along the bottom of the window holding v. Because it is focusable, the popup takes
        // key and touch focus while open.
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        final Window window = getWindow();
        final WindowManager.LayoutParams params = window.getAttributes();
        // Dims the whole activity window to 40% opacity while the popup is up. The dismiss
        // listener sets the same params back to 1, so the screen is not left dim however the popup
        // closes.
        params.alpha = 0.4f;
        window.setAttributes(params);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params.alpha = 1f;
                window.setAttributes(params);
            }
        });
        ReportMomentReasonAdapter reportAdapter = new ReportMomentReasonAdapter(this, Arrays.asList(SquareFragment.reportReasons));
        // Four columns, and item 8 spans two. Items 0 to 7 fill two full rows, and item 8 takes
        // half of the third row.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if(position == 8){
                    return 2;
                }
                return 1;
            }
        });
        reportReasonRecyclerView.setLayoutManager(manager);
        reportReasonRecyclerView.setAdapter(reportAdapter);
        reportAdapter.setOnItemClickListener(new ReportMomentReasonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String content, boolean isClicked) {
                // The adapter reports whether the tapped reason is now selected. The button's look
                // follows that, and selectedReason holds the text or goes back to null.
                if(isClicked){
                    reportButton.setBackground(getResources().getDrawable(R.drawable.button_style12));
                    reportButton.setTextColor(getResources().getColor(R.color.zf_white));
                    selectedReason = content;
                }else{
                    reportButton.setBackground(getResources().getDrawable(R.drawable.button_style2));
                    reportButton.setTextColor(getResources().getColor(R.color.qianhui));
                    selectedReason = null;
                }
            }
        });
        reportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View buttonView) {
                if(selectedReason != null){
                    // Blocks further sends until the request answers; both callbacks re-enable the
                    // button.
                    reportButton.setClickable(false);
                    // Sends the reply author's id, the reply id in both id arguments, and the
                    // chosen reason text.
                    LeanCloudApi.reportUgc(son.getUserDto().getId(),
                            son.getId(), son.getId(), selectedReason, new LeanCloudApi.OnReportUgcListener() {
                        @Override
                        public void onSuccess(Boolean isSuccess) {
                            reportButton.setClickable(true);
                            // On a false result the popup stays open with no message, and the
                            // button is usable again.
                            if(isSuccess){
                                ToastUtil.showMessage("举报成功");
                                popupWindow.dismiss();
                            }
                        }

                        @Override
                        public void onError(AVException e) {
                            reportButton.setClickable(true);
                            // For codes 488 and 600 the server's message is shown as is; any other
                            // failure gets a generic message.
                            if (e.getCode() == 488 || e.getCode() == 600) {
                                ToastUtil.showMessage(e.getMessage());
                            } else {
                                ToastUtil.showMessage("举报失败");
                            }
                        }
                    });
                }else{
                    ToastUtil.showMessage("请选择举报理由");
                }
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Opens the input bar for a reply to the reply at position. The send button starts with the
     * empty-input prompt. The text watcher then swaps its listener as the text changes, so what a
     * tap does depends on the latest edit.
     */
    private void showCommentInput(final int position) {
        commentLayout.setVisibility(View.VISIBLE);
        commentEdit.setFocusable(true);
        commentEdit.setFocusableInTouchMode(true);
        commentEdit.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            // Forcing the keyboard open makes the layout gap exceed 200 px, so the watcher in
            // setupViews leaves the bar visible until the keyboard closes.
            inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showMessage("评论内容不能为空！");
            }
        });
        // The hint names the author of the reply being answered.
        commentEdit.setHint("回复："+sonComments.get(position).getUserDto().getNickname());
        commentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable commentEdit) {
                // The parameter shadows the commentEdit field: it is the edited text, and str is
                // that text after TrimString.removeWhitespace.
                String str = TrimString.removeWhitespace(commentEdit.toString());
                // Only text that is non-empty after whitespace removal arms the real send. For
                // example, three spaces give an empty str and keep the prompt.
                if(!str.equals("")) {
                    sendButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reads the field's current text at tap time and posts the TrimString
                            // result rather than the raw input.
                            String str = TrimString.removeWhitespace(SonCommentActivity.this.commentEdit.getText().toString());
                            // Posts against the ugcId extra, addressed to the tapped reply's
                            // author, under this parent comment. The outcome reaches
                            // commentListener.
                            LeanCloudApi.commentUgc(SonCommentActivity.this.getIntent().getStringExtra("ugcId"),
                                    sonComments.get(position).getUserDto().getId(),
                                    SonCommentActivity.this.commentId, str, commentListener);
                            // Cleared as soon as the request is sent, before it answers. The
                            // watcher then re-arms the empty-input prompt.
                            SonCommentActivity.this.commentEdit.setText("");
                        }
                    });
                }else{
                    sendButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToastUtil.showMessage("评论内容不能为空！");
                            SonCommentActivity.this.commentEdit.setText("");
                        }
                    });
                }
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each press, a touch outside a focused EditText closes the keyboard before the event
        // goes on as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isTouchOutsideEditText(view, ev)) {
                hideKeyboard(view.getWindowToken());
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other actions go to the window's views first and fall back to onTouchEvent when none of
        // them takes the event.
        return getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);
    }

    /**
     * True only when view is an EditText and the point lies outside its bounds. A null view or any
     * other view type gives false.
     */
    private boolean isTouchOutsideEditText(View view, MotionEvent ev) {
        if(view != null && (view instanceof EditText)){
            int[] location = {0, 0};
            view.getLocationInWindow(location);
            int left = location[0], top = location[1], bottom = top + view.getHeight(), right = left + view.getWidth();
            // Bounds come from the view's window position and size. For example, left 40, top
            // 1500, width 1000 and height 120 give right 1040 and bottom 1620, so a touch at (500,
            // 1550) is inside and one at (500, 1400) is outside. The strict comparisons count the
            // edges as outside.
            return !(ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom);
        }
        return false;
    }

    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (im != null) {
                im.hideSoftInputFromWindow(token, 0);
            }
        }
    }

    /**
     * Target of the title bar's back button through the view binder.
     */
    public void back() {
        finish();
    }

    @Override
    public void onSuccess(SonComment result) {
        JsonUtil.printJson(result);
        comment = result;
        sonComments.addAll(result.getCommentDtoList());
        adapter.notifyDataSetChanged();
        RequestOptions options = new RequestOptions()
                .error(R.drawable.default_user_icon)
                .placeholder(R.drawable.default_user_icon);
        Glide.with(this).load(result.getUser().getAvatar())
                .apply(options)
                .into(userImageView);
        userNickName.setText(result.getUser().getNickname());
        // The stored time is scaled by 1000 as a long before formatting. For example,
        // 1,500,000,000 becomes 1,500,000,000,000, which is past the int range.
        userCommentDate.setText(ConversionTimeUtil.formatTime(result.getCreatedTime() * 1000L));
        userCommentContent.setText(result.getUser().getCommentContent());
        userFabulousCount.setText(String.valueOf(result.getNumberoflike()));
        // liked is reset from the server on each page, replacing any pending local flip.
        liked = result.isLiked();
        if(liked){
            userFabulousImageView.setImageResource(R.drawable.icon_like);
        }else{
            userFabulousImageView.setImageResource(R.drawable.icon_unlike);
        }
    }

    @Override
    public void onError(AVException e) {
        // Steps back past the page that failed, so the next load-more asks for it again. At page 0
        // it stays 0.
        if(pageIndex > 0){
            pageIndex--;
        }
        ToastUtil.showMessage("加载失败");
    }

    /**
     * Called through commentListener after a reply is posted. It asks for page 0 again with its
     * own listener and puts that page's first reply at the top of the list, leaving pageIndex,
     * comment and the header unchanged. It then scrolls the outer view down by 85 dp converted
     * with DensityUtil.
     */
    public void onCommentPosted(MomentComment comment) {
        ToastUtil.showMessage("评论成功");
        LeanCloudApi.getAllSonComments(commentId, 0, new LeanCloudApi.OnGetAllSonCommentData() {
            @Override
            public void onSuccess(SonComment comment) {
                sonComments.add(0, comment.getCommentDtoList().get(0));
                adapter.notifyDataSetChanged();
                scrollView.scrollTo(0, DensityUtil.dp2px(SonCommentActivity.this, 85));
            }

            @Override
            public void onError(AVException e) {
                ToastUtil.showMessage("加载失败");
            }
        });
    }

    /**
     * Shows a toast only; the typed text was already cleared when the request was sent.
     */
    public void onCommentError(AVException e) {
        ToastUtil.showMessage("评论失败");
    }

    // The reply list listener's onError is this activity's own, so comment results come through here
    private final LeanCloudApi.OnCommentUgcListener commentListener = new LeanCloudApi.OnCommentUgcListener() {
        @Override
        public void onSuccess(MomentComment momentComment) {
            onCommentPosted(momentComment);
        }

        @Override
        public void onError(AVException e) {
            onCommentError(e);
        }
    };

    /**
     * Paired with onPause, so each visible period of this page is recorded under tag.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(tag);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(tag);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
