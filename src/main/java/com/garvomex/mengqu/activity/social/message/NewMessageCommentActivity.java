package com.garvomex.mengqu.activity.social.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.avos.avoscloud.AVException;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.my.NewUserCenterActivity;
import com.garvomex.mengqu.activity.social.moment.MomentDetailActivity;
import com.garvomex.mengqu.adapter.social.message.NewMessageCommentActivityAdapter;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.model.socialcontact.NewSocialComment;
import com.garvomex.mengqu.utils.JsonUtil;
import com.garvomex.mengqu.utils.TitleBarUtil;
import com.garvomex.mengqu.utils.ToastUtil;
import com.garvomex.mengqu.utils.TrimString;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists unread comment messages and lets the user reply inline. It also receives page loads and
 * reply results from LeanCloudApi.
 */
public class NewMessageCommentActivity extends AppCompatActivity implements NewMessageCommentActivityAdapter.OnItemClickListener, LeanCloudApi.OnNewMessageRecviewListener {

    private NewMessageCommentActivityAdapter commentAdapter;
    private final String className = getClass().getSimpleName();

    /**
     * The adapter holds this same list, so it is cleared and appended in place rather than
     * replaced.
     */
    private List<NewSocialComment> comments = new ArrayList<>();
    private final LeanCloudApi.OnGetMessageCommentDataListener commentDataListener = new LeanCloudApi.OnGetMessageCommentDataListener() {
        @Override public void onSuccess(List<NewSocialComment> comments) { onMessageCommentLoaded(comments); }
        @Override public void onError(AVException e) { onMessageCommentLoadFailed(e); }
    };

    // 页码数
    private int pageIndex = 0;
    private TextWatcher replyWatcher;
    /**
     * Counts layout passes so the first pass, fired while the window is first laid out, never
     * hides the reply bar.
     */
    private int layoutChangeCount = 1;
    /**
     * The last measured gap, in pixels, between the decor view height and the visible frame.
     */
    private int lastKeyboardHeight = 0;

    ImageView ivTitleBarBack;

    TextView tvTitleBarCenter;

    RelativeLayout rlTitleLayout;

    RecyclerView newMessageCommentRecyclerView;

    SmartRefreshLayout messageCommentRefreshLayout;

    TextView messageCommentNoMoreData;

    EditText etComment;

    Button btnSendComment;

    RelativeLayout rlCommentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_message_comment_activity);
        ButterKnife.inject(this);

        initViews();
        loadComments();
    }

    private void initViews() {
        final View decorView = getWindow().getDecorView();

        // hides the reply bar once the soft keyboard has been closed
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        decorView.getWindowVisibleDisplayFrame(r);
                        int screenHeight = (r.bottom - r.top);
                        int heightDifference = decorView.getHeight() - screenHeight;
                        // A gap of at most 200 px is taken as no keyboard. E.g. with decor 1920
                        // and visible 1080 the gap is 840 while the keyboard is up; when it closes
                        // the gap drops to 0, which differs from 840, so the bar is hidden.
                        if (heightDifference <= 200) {
                            if (heightDifference != lastKeyboardHeight) {
                                if (layoutChangeCount > 1) {
                                    rlCommentLayout.setVisibility(View.GONE);
                                }
                            }
                        }
                        // Updated on every pass so the next pass compares against the newest gap.
                        lastKeyboardHeight = heightDifference;
                        layoutChangeCount++;
                    }
                });

        TitleBarUtil.setTitleBarLayout(this, rlTitleLayout, ivTitleBarBack, tvTitleBarCenter, "评论");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        newMessageCommentRecyclerView.setLayoutManager(layoutManager);

        commentAdapter = new NewMessageCommentActivityAdapter(this, comments, "comment");
        newMessageCommentRecyclerView.setAdapter(commentAdapter);

        commentAdapter.setOnItemClickListener(this);

        // Both callbacks issue the same page request. The first empties the list and restarts at
        // page 0; the second asks for the next page.
        messageCommentRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                comments.clear();
                commentAdapter.notifyDataSetChanged();
                pageIndex = 0;
                LeanCloudApi.getUnreadCommentMessages(pageIndex, commentDataListener);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                LeanCloudApi.getUnreadCommentMessages(++pageIndex, commentDataListener);
            }
        });
    }

    /**
     * Requests page 0. Results arrive in onMessageCommentLoaded.
     */
    private void loadComments() {
        LeanCloudApi.getUnreadCommentMessages(pageIndex, commentDataListener);
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, NewMessageCommentActivity.class));
    }

    @Override
    public void onImageClick(int position) {
        // Only "comment" and "at" items open the moment; other types, such as "gift", ignore
        // content taps.
        if (comments.get(position).getType().equals("comment") || comments.get(position).getType().equals("at")) {
            MomentDetailActivity.start(this, comments.get(position).getUgcId());
        }
    }

    @Override
    public void onReplyClick(int position) {
        showReplyInput(position);
    }

    @Override
    public void onActionClick(int position) {
        CommentRecordActivity.start(this, comments.get(position).getUserDto().getId());
    }

    @Override
    public void onAvatarClick(int position) {
        NewUserCenterActivity.start(this, comments.get(position).getUserDto().getId());
    }

    /**
     * Shows the reply bar, focuses the input and forces the keyboard up, then wires the send
     * button for the item at position.
     */
    private void showReplyInput(final int position) {

        rlCommentLayout.setVisibility(View.VISIBLE);
        etComment.setFocusable(true);
        etComment.setFocusableInTouchMode(true);
        etComment.requestFocus();

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }

        // Until non-blank text is present, the send button only reports empty input.
        btnSendComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showMessage("评论内容不能为空！");
            }
        });

        etComment.setHint("回复：" + comments.get(position).getUserDto().getNickname());

        etComment.removeTextChangedListener(replyWatcher);
        etComment.addTextChangedListener(replyWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only input counts as empty. The button then toasts and clears the
                // field instead of sending.
                if (TrimString.removeWhitespace(s.toString()).equals("")) {
                    btnSendComment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToastUtil.showMessage("评论内容不能为空！");
                            etComment.setText("");
                        }
                    });
                } else {
                    btnSendComment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Whitespace is stripped, so the trimmed text is what gets sent.
                            String comment = TrimString.removeWhitespace(etComment.getText().toString());
                            // The reply arguments depend on the item type. "at" sends no parent
                            // comment id, and "gift" sends only the user id, item id and text. Any
                            // other type sends nothing, but the field is still cleared below.
                            switch (comments.get(position).getType()) {
                                case "comment":
                                    LeanCloudApi.replyComment(
                                            "comment",
                                            comments.get(position).getUgcId(),
                                            comments.get(position).getUgcType(),
                                            comments.get(position).getParentCommentId(),
                                            comments.get(position).getUserDto().getId(),
                                            comments.get(position).getId(),
                                            comments.get(position).getImage(),
                                            comment,
                                            NewMessageCommentActivity.this);
                                    break;
                                case "at":
                                    LeanCloudApi.replyComment("at",
                                            comments.get(position).getUgcId(),
                                            comments.get(position).getUgcType(),
                                            "",
                                            comments.get(position).getUserDto().getId(),
                                            comments.get(position).getId(),
                                            comments.get(position).getImage(),
                                            comment,
                                            NewMessageCommentActivity.this);
                                    break;
                                case "gift":
                                    LeanCloudApi.replyComment("gift",
                                            "",
                                            "",
                                            "",
                                            comments.get(position).getUserDto().getId(),
                                            comments.get(position).getId(),
                                            "",
                                            comment,
                                            NewMessageCommentActivity.this);
                                    break;
                            }
                            etComment.setText("");
                        }
                    });
                }
            }
        });
        replyWatcher.afterTextChanged(etComment.getText());
    }

    /**
     * A touch-down outside the focused EditText closes the keyboard; the touch still goes through
     * normal dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (shouldHideInput(view, ev)) {
                hideKeyboard(view.getWindowToken());
            }
            return super.dispatchTouchEvent(ev);
        }
        // Every other action follows the Activity's usual order: the window first, then
        // onTouchEvent.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * True only when an EditText has focus and the touch lies outside its window bounds. The
     * comparisons are strict, so a touch on an edge counts as outside. With no focus, or focus on
     * another view type, it returns false.
     */
    private boolean shouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * With a null token there is no window to hide the keyboard from, so the call is skipped.
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(token, 0);
            }
        }
    }

    /**
     * Results are appended, so a page-0 request must clear the list first.
     */
    public void onMessageCommentLoaded(List<NewSocialComment> list) {
        JsonUtil.toJson(list);

        messageCommentRefreshLayout.finishRefresh();
        messageCommentRefreshLayout.finishLoadMore();

        comments.addAll(list);
        commentAdapter.notifyDataSetChanged();

        // Page size is 10. On page 0, exactly 10 items means more may follow, and fewer means no
        // later page. On later pages, any non-empty result allows another request, and an empty
        // one shows the no-more-data label. On page 0 the label stays hidden even when fewer than
        // 10 come back.
        if (pageIndex > 0 && list.size() == 0) {
            messageCommentRefreshLayout.setEnableLoadMore(false);
            messageCommentNoMoreData.setVisibility(View.VISIBLE);
        } else if (pageIndex > 0 && list.size() != 0) {
            messageCommentRefreshLayout.setEnableLoadMore(true);
            messageCommentNoMoreData.setVisibility(View.GONE);
        } else if (pageIndex == 0 && list.size() == 10) {
            messageCommentRefreshLayout.setEnableLoadMore(true);
            messageCommentNoMoreData.setVisibility(View.GONE);
        } else if (pageIndex == 0 && list.size() != 10) {
            messageCommentRefreshLayout.setEnableLoadMore(false);
            messageCommentNoMoreData.setVisibility(View.GONE);
        }
    }

    /**
     * The list is left as it is. A failed later page is given back, so the next pull asks for it
     * again.
     */
    public void onMessageCommentLoadFailed(AVException e) {
        if (pageIndex > 0) {
            pageIndex--;
        }
        messageCommentRefreshLayout.finishRefresh();
        messageCommentRefreshLayout.finishLoadMore();
    }

    /**
     * Appends without touching paging state or the no-more-data label.
     */
    public void onHistoryRecordLoaded(List<NewSocialComment> list) {
        JsonUtil.toJson(list);
        comments.addAll(list);
        commentAdapter.notifyDataSetChanged();
    }

    public void onHistoryRecordLoadFailed(AVException e) {

    }

    public void onBackClick() {
        finish();
    }

    @Override
    public void onSuccess(boolean isReplyed) {
        ToastUtil.showMessage("回复成功");
    }

    @Override
    public void onError(AVException e) {
        ToastUtil.showError(e.getLocalizedMessage());
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(className);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(className);
        MobclickAgent.onPause(this);
    }
}
