/*
 * Shows a paged list of comments or replies fetched through LeanCloudApi, with two tabs that
 * switch between them and a bottom reply bar for answering a chosen item. onCreate binds views,
 * wires the refresh and item listeners, then requests page 0 of comments. Results arrive through
 * the LeanCloudApi callbacks, which append to comments or reviews and refresh the adapter.
 * currentType and pageIndex are shared by both tabs, so every tab switch, pull-to-refresh or
 * load-more reads or resets them. The reply bar opens when an item is tapped and is hidden again
 * by a global-layout listener that notices the soft keyboard closing.
 */
package com.garvomex.mengqu.activity.social.message;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.my.NewUserCenterActivity;
import com.garvomex.mengqu.activity.social.moment.MomentDetailActivity;
import com.garvomex.mengqu.adapter.social.message.CommentActivityAdapter;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.model.socialcontact.SocialComment;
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

public class CommentActivity extends AppCompatActivity
        implements LeanCloudApi.OnAddNewComment, LeanCloudApi.onGetUserComment, LeanCloudApi.onGetUserReply {

    /**
     * Assigned by CommentActivity$$ViewInjector during ButterKnife.inject in onCreate; null until
     * then, so nothing may touch them before that call.
     */
    ImageView titleBarBack;
    TextView titleBarCenter;
    RelativeLayout titleLayout;
    LinearLayout commentReviewLayout;
    TextView commentTab;
    TextView reviewTab;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    EditText replyEditText;
    TextView sendButton;
    LinearLayout bottomReviewLayout;
    LinearLayout rootLayout;
    RelativeLayout contentLayout;
    TextView reviewSuccessTv;

    private final String tag = getClass().getName();
    private CommentActivityAdapter adapter;
    /**
     * Backing lists for the two tabs; load callbacks append pages to them and the item listeners
     * index them by adapter position.
     */
    private List<SocialComment> comments = new ArrayList<>();
    private List<SocialComment> reviews = new ArrayList<>();
    /**
     * Either "comment" or "review"; set to "comment" in initViews and changed only by the tab
     * clicks, and it decides which request refresh, load-more and showReplyBox use.
     */
    private String currentType;
    /**
     * Page counter shared by both tabs: it is reset to 0 on refresh or tab switch and incremented
     * before each load-more, so after two load-mores on one tab the request asks for page 2 with
     * pageSize 7.
     */
    private int pageIndex = 0;
    private int pageSize = 7;

    /**
     * Counts global layout passes; it starts at 1 so the first pass, taken when the screen is
     * first laid out, never hides the reply bar.
     */
    private int layoutCount = 1;
    private int lastKeyboardHeight = 0; // 上一次窗口高度与可视区域高度之差
    // 高度差不大于该值时认为键盘已关闭
    private final int KEYBOARD_OFF_HEIGHT = 200;

    /**
     * setContentView must come before ButterKnife.inject so the views exist to bind, and initViews
     * must create the adapter before loadComments because the comment callback calls
     * adapter.refresh.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);

        ButterKnife.inject(this);
        initViews();
        loadComments();
    }

    /**
     * 初始化控件
     */
    private void initViews() {

        // Watches every layout pass of the decor view to detect the keyboard closing: the gap
        // between window height and visible frame grows while the keyboard is up and drops when it
        // goes away.
        final View decorView = getWindow().getDecorView();
        final ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                //获取当前界面可视部分
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                //获取窗口的高度
                int screenHeight = decorView.getHeight();
                //高度差
                int heightDifference = screenHeight - rect.bottom + rect.top;
                // 首次布局之后，高度差回落到阈值以内且发生变化时隐藏回复栏
                if (heightDifference <= KEYBOARD_OFF_HEIGHT) {
                    // Example: a 1920-high window with the keyboard open has a visible frame with
                    // top 60 and bottom 1100, so the gap is 1920 - 1100 + 60 = 880; after closing,
                    // bottom becomes 1920 and the gap is 60, which is within 200 and differs from
                    // the stored 880, so the bar is hidden. Later passes that stay at 60 leave it
                    // alone.
                    if (heightDifference != lastKeyboardHeight) {
                        if (layoutCount > 1) {
                            bottomReviewLayout.setVisibility(View.GONE);
                        }
                    }
                }
                // Stored on every pass, including while the keyboard is open, so the next pass
                // compares against the latest gap.
                lastKeyboardHeight = heightDifference;
                layoutCount++;
            }
        };
        final ViewTreeObserver viewTreeObserver = decorView.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(listener);

        TitleBarUtil.setTitleBarLayout(this, titleLayout, titleBarBack, titleBarCenter, "评论");

        // Comments is the default tab: the adapter starts on the comments list in mode 1, matching
        // currentType below.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommentActivityAdapter(comments, this, 1);
        recyclerView.setAdapter(adapter);
        currentType = "comment";      //默认显示评论
        refreshLayout.setOnRefreshLoadMoreListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // finishRefresh(1000) ends the refresh animation after one second, whenever the
                // request returns.
                refreshLayout.finishRefresh(1000);

                switch (currentType) {
                    case "comment": {
                        // Clearing and refreshing before the request empties the list on screen,
                        // because the load callback only appends; pageIndex goes back to 0 so
                        // load-more resumes from the first page.
                        comments.clear();
                        adapter.refresh();
                        pageIndex = 0;
                        LeanCloudApi.getComments(pageIndex, pageSize, CommentActivity.this);
                        break;
                    }
                    case "review": {
                        reviews.clear();
                        adapter.refresh();
                        pageIndex = 0;
                        LeanCloudApi.getReplies(pageIndex, pageSize, CommentActivity.this);
                        break;
                    }
                }
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(1000);

                switch (currentType) {
                    case "comment": {
                        // Bumped before the request, so the first load-more after page 0 asks for
                        // page 1.
                        pageIndex++;
                        LeanCloudApi.getComments(pageIndex, pageSize, CommentActivity.this);
                        break;
                    }
                    case "review": {
                        pageIndex++;
                        LeanCloudApi.getReplies(pageIndex, pageSize, CommentActivity.this);
                        break;
                    }
                }
            }
        });
        // This listener belongs to the first comments adapter; avatar and moment lookups read
        // comments by position, and a tab click replaces both the adapter and its listener.
        adapter.setOnItemClickListener(new CommentActivityAdapter.onItemClickListener() {
            @Override
            public void onItemLongClick(int position) {

            }

            @Override
            public void onItemClick(int position) {
                showReplyBox(currentType, position);
            }

            @Override
            public void onAvatarClick(int position) {
                NewUserCenterActivity.start(CommentActivity.this, comments.get(position).getCommenterId());
            }

            @Override
            public void onDelete(int position) {
                // Opens MomentDetailActivity for the item's getUgcId value; nothing is removed
                // here.
                MomentDetailActivity.start(CommentActivity.this, comments.get(position).getUgcId());
            }

            @Override
            public void onReply(int position) {
                showReplyBox(currentType, position);
            }
        });
    }

    /**
     * Fetches the first comments page with the initial pageIndex 0 and pageSize 7; results arrive
     * in onCommentsLoaded.
     */
    private void loadComments() {
        LeanCloudApi.getComments(pageIndex, pageSize, this);
    }


    /**
     * Receives the debounced clicks wired by the view injector for the back arrow and the two
     * tabs.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_bar_back:
                finish();
                break;
            // Reloads comments from the first page, since the page counter is shared with replies.
            case R.id.comment_activity_tv_comment: {
                comments.clear();
                pageIndex = 0;
                LeanCloudApi.getComments(pageIndex, pageSize, CommentActivity.this);
                currentType = "comment";
                commentTab.setBackground(ContextCompat.getDrawable(this, R.drawable.background_comment));
                reviewTab.setBackground(ContextCompat.getDrawable(this, R.drawable.background_review));
                // A fresh mode-1 adapter over comments replaces whatever the recycler showed, and
                // the listener is registered again because it lives on the adapter.
                adapter = new CommentActivityAdapter(comments, CommentActivity.this, 1);
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(new CommentActivityAdapter.onItemClickListener() {
                    @Override
                    public void onItemLongClick(int position) {

                    }

                    @Override
                    public void onItemClick(int position) {
                        showReplyBox(currentType, position);
                    }

                    @Override
                    public void onAvatarClick(int position) {
                        NewUserCenterActivity.start(CommentActivity.this, comments.get(position).getCommenterId());
                    }

                    @Override
                    public void onDelete(int position) {
                        MomentDetailActivity.start(CommentActivity.this, comments.get(position).getUgcId());
                    }

                    @Override
                    public void onReply(int position) {
                        showReplyBox(currentType, position);
                    }
                });
                break;
            }
            case R.id.comment_activity_tv_review: {

                // Mirror of the comment tab: it empties reviews, restarts at page 0, requests
                // replies and binds a mode-2 adapter whose item lookups read reviews.
                reviews.clear();
                pageIndex = 0;
                LeanCloudApi.getReplies(pageIndex, pageSize, CommentActivity.this);
                currentType = "review";
                // The selected tab gets background_comment and the other gets background_review,
                // the reverse of the comment branch.
                reviewTab.setBackground(ContextCompat.getDrawable(this, R.drawable.background_comment));
                commentTab.setBackground(ContextCompat.getDrawable(this, R.drawable.background_review));
                adapter = new CommentActivityAdapter(reviews, CommentActivity.this, 2);
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(new CommentActivityAdapter.onItemClickListener() {
                    @Override
                    public void onItemLongClick(int position) {

                    }

                    @Override
                    public void onItemClick(int position) {
                        showReplyBox(currentType, position);
                    }

                    @Override
                    public void onAvatarClick(int position) {
                        NewUserCenterActivity.start(CommentActivity.this, reviews.get(position).getCommenterId());
                    }

                    @Override
                    public void onDelete(int position) {
                        MomentDetailActivity.start(CommentActivity.this, reviews.get(position).getUgcId());
                    }

                    @Override
                    public void onReply(int position) {
                        showReplyBox(currentType, position);
                    }
                });
                break;
            }
        }
    }

    /**
     * Opens the reply bar for the item at position in the list named by type: shows the bar,
     * focuses the EditText, forces the soft keyboard up, sets the hint to the item's name and
     * attaches a TextWatcher that switches the send button between posting and warning. A position
     * outside the list throws from get.
     */
    private void showReplyBox(String type, final int position) {
        bottomReviewLayout.setVisibility(View.VISIBLE);
        replyEditText.setFocusable(true);
        replyEditText.setFocusableInTouchMode(true);
        replyEditText.requestFocus();

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

        // Until the text changes, the send button only warns, so tapping it with an untouched
        // field posts nothing.
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showWarning("评论内容不能为空！");
            }
        });

        switch (type) {
            case "comment": {
                replyEditText.setHint("回复：" + comments.get(position).getName());
                // Each call adds another watcher and the earlier ones stay attached; TextView runs
                // watchers in the order they were added, so the one from the latest call sets the
                // send listener last and wins.
                replyEditText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Text that is non-blank after TrimString.removeWhitespace turns the
                        // button to color_2B87EF and arms it to post; blank text turns it to
                        // color_BBD8F8 and arms the warning again.
                        if (!TrimString.removeWhitespace(s.toString()).equals("")) {
                            sendButton.setTextColor(ContextCompat.getColor(CommentActivity.this, R.color.color_2B87EF));
                            sendButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // Posts under the item's getUgcId with its mother and
                                    // grandmother object ids; the outcome comes back through this
                                    // activity's showReviewSuccess or onAddCommentError.
                                    LeanCloudApi.addNewComment(
                                            comments.get(position).getUgcId(),
                                            TrimString.removeWhitespace(replyEditText.getText().toString()),
                                            comments.get(position).getGrandMotherObjectId(),
                                            comments.get(position).getMotherObjectId(),
                                            CommentActivity.this);
                                    // Clearing the field fires afterTextChanged with empty text,
                                    // which turns the button pale and re-arms the warning, so a
                                    // second tap cannot send the same reply again.
                                    replyEditText.setText("");

                                }
                            });
                        } else {
                            sendButton.setTextColor(ContextCompat.getColor(CommentActivity.this, R.color.color_BBD8F8));
                            sendButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ToastUtil.showWarning("评论内容不能为空！");
                                }
                            });
                        }
                    }
                });

                break;
            }
            case "review": {
                // Same flow over reviews: the hint and the posted ids come from reviews at
                // position.
                replyEditText.setHint("回复：" + reviews.get(position).getName());
                replyEditText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (!TrimString.removeWhitespace(s.toString()).equals("")) {
                            sendButton.setTextColor(ContextCompat.getColor(CommentActivity.this, R.color.color_2B87EF));
                            sendButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    LeanCloudApi.addNewComment(
                                            reviews.get(position).getUgcId(),
                                            TrimString.removeWhitespace(replyEditText.getText().toString()),
                                            reviews.get(position).getGrandMotherObjectId(),
                                            reviews.get(position).getMotherObjectId(),
                                            CommentActivity.this);
                                    replyEditText.setText("");

                                }
                            });
                        } else {

                            sendButton.setTextColor(ContextCompat.getColor(CommentActivity.this, R.color.color_BBD8F8));
                            sendButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ToastUtil.showWarning("评论内容不能为空！");
                                }
                            });
                        }
                    }
                });
                break;
            }
        }
    }

    /**
     * On ACTION_DOWN, hides the keyboard when the focused view is an EditText and the touch lands
     * outside it, then dispatches normally; other actions go to the window first and fall back to
     * onTouchEvent if nothing consumed them.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View，一般情况下就是EditText
            View view = getCurrentFocus();
            if (isOutsideEditText(view, ev)) {
                // view is non-null here, because isOutsideEditText returns false for null, which
                // is not an instance of EditText.
                hideKeyboard(view.getWindowToken());
            }
            return super.dispatchTouchEvent(ev);
        }

        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }

        return onTouchEvent(ev);
    }

    /**
     * Compares the touch point with the view's bounds in window coordinates; returns false for any
     * view that is not an EditText.
     */
    private boolean isOutsideEditText(View view, MotionEvent event) {
        if (view instanceof EditText) {
            int[] location = {0, 0};
            view.getLocationInWindow(location);

            // Example: an EditText at window location (0, 1700) sized 900 by 120 spans x 0 to 900
            // and y 1700 to 1820; a tap at y 1000 returns true, and because the comparisons are
            // strict, a tap exactly on an edge also counts as outside.
            int left = location[0];
            int top = location[1];
            int right = left + view.getWidth();
            int bottom = top + view.getHeight();

            // 点击位置不在输入框区域内时返回true
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    /**
     * A null token, as a view with no window returns, makes this a no-op.
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, 0);
        }
    }

    /**
     * Page and session tracking with MobclickAgent under the class name held in tag; onPause ends
     * the same page, so the two must stay paired.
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

    /**
     * Appends the page to comments and refreshes the adapter currently on screen; the list is
     * cleared only by refresh or a tab click.
     */
    @Override
    public void onCommentsLoaded(List<SocialComment> list) {
        JsonUtil.saveList(list);
        comments.addAll(list);
        adapter.refresh();
    }

    @Override
    public void onCommentError(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void onRepliesLoaded(List<SocialComment> list) {
        JsonUtil.saveList(list);
        reviews.addAll(list);
        adapter.refresh();
    }

    @Override
    public void onReplyError(String msg) {
        ToastUtil.showToast(msg);
    }

    /**
     * The success flag is not read: the banner shows for two seconds in every case and is hidden
     * by a Handler bound to the calling thread's Looper.
     */
    @Override
    public void showReviewSuccess(boolean success) {
        reviewSuccessTv.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                reviewSuccessTv.setVisibility(View.GONE);
            }
        }, 2000);
    }

    @Override
    public void onAddCommentError(String msg) {
        ToastUtil.showToast(msg);
    }
}
