/*
 * Shows every comment of one post, or the replies under one comment, and lets the user like them,
 * reply, and page through them. commentSource picks the mode: 0 loads top-level comments with
 * pull-up paging, 1 loads the replies of the comment passed in. Intent extras are read first, then
 * the views are set up, then loadData starts the first request. LeanCloudApi callbacks, some
 * implemented by the activity and some anonymous, feed results into MomentHotCommentAdapter. The
 * adapter calls back through OnItemClickListener for likes, replies and expanding replies. Reply
 * clicks store the target ids and open the input bar, and the send button posts the text with
 * those ids, then reloads from page 0.
 */
package com.garvomex.mengqu.activity.social.moment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.login.LoginNewActivity;
import com.garvomex.mengqu.adapter.social.moment.MomentHotCommentAdapter;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.social.Comment;
import com.garvomex.mengqu.utils.KeyboardUtil;
import com.garvomex.mengqu.utils.NetworkUtil;
import com.garvomex.mengqu.utils.TitleBarUtil;
import com.garvomex.mengqu.utils.ToastUtil;
import com.garvomex.mengqu.view.header.MyRefreshHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;
import com.wx.goodview.GoodView;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：查看和回复所有评论
 */
public class AllCommentActivity extends AppCompatActivity implements
        MomentHotCommentAdapter.OnItemClickListener,
        LeanCloudApi.OnCommentUgcListener,
        LeanCloudApi.OnGetUgcAllCommentDataListener,
        LeanCloudApi.OnGetUgcAllSubCommentDataListener {

    /**
     * These fields are package-private so the generated injector in the same package can assign
     * them. They are null until ButterKnife.inject runs in onCreate.
     */
    ImageView ivTitleBarBack;
    TextView tvTitleBarCenter;
    RecyclerView allCommentRv;
    EditText etComment;
    Button btnSendComment;
    RelativeLayout rlCommentLayout;
    LinearLayout llNoNetworkLayout;
    LottieAnimationView lavLoadingView;
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Used as the page name for the MobclickAgent onPageStart and onPageEnd calls, so both calls
     * report the same name.
     */
    private final String tag = getClass().getSimpleName();
    private MomentHotCommentAdapter commentAdapter;
    private String ugcId;//动态的 id
    /**
     * This list is handed to the adapter at construction. loadSubComments later reads it at
     * selectedPosition to append replies.
     */
    private List<Comment> commentList = new ArrayList<>();
    private String grandMotherId;
    private String motherId;
    /**
     * Top-level paging index. loadComments resets it to 0 and loadMoreComments pre-increments it.
     */
    private int pageIndex = 0;
    /**
     * Reply paging index. loadSubComments post-increments it.
     */
    private int subPageIndex = 0;
    private int pageSize = 10;
    private GoodView goodView;
    /**
     * Guards against double submission. It is cleared when a send starts and restored on empty
     * input and in both commentUgc callbacks.
     */
    private boolean canSend = true;
    /**
     * In mode 1 this holds the main comment from the intent. In mode 0 a reply click or a "more
     * replies" click replaces it with the clicked comment.
     */
    private Comment comment;
    /**
     * Starts at 1, so the first global-layout pass can never hide the input bar. Hiding is allowed
     * only from the second pass on.
     */
    private int layoutPassCount = 1;
    /**
     * Keyboard height seen on the previous layout pass. The bar hides only when the height changes
     * into the closed range.
     */
    private int lastKeyboardHeight = 0;
    private int commentCount;
    private int commentSource;//评论的来源  0：动态，1：评论（子评论）
    /**
     * Mirrors the input's focus state so that finish knows whether the keyboard has to be hidden.
     */
    private boolean hasFocus;
    /**
     * Stays false until the first "more replies" click and is never reset afterwards. It is also
     * passed by loadComments in mode 1, so a later refresh sends true.
     */
    private boolean subCommentMode;//是否在加载子评论
    /**
     * Starts at 0, so a first expansion of position 0 keeps subPageIndex unchanged; that value is
     * 0 at that point anyway.
     */
    private int selectedPosition;//选中的某条评论的 position

    /**
     * The comment goes into a nested Bundle under "ugc_comment" as a Serializable. initIntentData
     * reads it back by the same two keys, so the key names must match on both sides.
     */
    public static void start(Context context, String ugcId, Comment comment, int commentCount, int commentSource) {
        Intent intent = new Intent(context, AllCommentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("ugc_bundle_comment", comment);
        intent.putExtra("ugc_comment", bundle);
        intent.putExtra("ugc_id", ugcId);
        intent.putExtra("ugc_comment_count", commentCount);
        intent.putExtra("ugc_comment_source", commentSource);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130968611);
        AppApplication.getInstance().addActivity(this);
        // Injection must come before initIntentData and initViews, since initViews dereferences
        // the bound views. initIntentData must precede initViews because the title uses
        // commentCount and load-more depends on commentSource.
        ButterKnife.inject(this);
        initIntentData();
        initViews();
        loadData();
    }

    private void initIntentData() {
        Intent intent = getIntent();
        // getBundleExtra returns null when the extra is absent, so this line requires that the
        // activity be launched through start.
        comment = (Comment) intent.getBundleExtra("ugc_comment").getSerializable("ugc_bundle_comment");
        ugcId = intent.getStringExtra("ugc_id");
        commentCount = intent.getIntExtra("ugc_comment_count", 0);
        commentSource = intent.getIntExtra("ugc_comment_source", 0);
    }

    private void initViews() {
        TitleBarUtil.initTitleBar(this, ivTitleBarBack, tvTitleBarCenter);
        // Example: a count of 12 shows "12条评论". The count comes from the intent and is not updated
        // after a new comment is posted.
        tvTitleBarCenter.setText(commentCount + "条评论");
        goodView = new GoodView(this);

        initCommentInput();
        commentAdapter = new MomentHotCommentAdapter(this, commentList, 1);
        commentAdapter.setOnItemClickListener(this);
        allCommentRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        allCommentRv.setAdapter(commentAdapter);

        MyRefreshHeader header = new MyRefreshHeader(this);
        smartRefreshLayout.setRefreshHeader(header);
        // Pull-up paging is offered only in mode 0. The onLoadMore check repeats the same
        // condition.
        smartRefreshLayout.setEnableLoadMore(commentSource == 0);//上拉加载是否可用
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            //这个方法是在上拉加载的时候执行
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (commentSource == 0) {
                    loadMoreComments();
                }
                // After 3 s the layout is told that a refresh finished unsuccessfully, whether or
                // not the request has returned. The null check guards against the field being
                // cleared by the time the task runs.
                smartRefreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.getLayout().finishRefresh(false);
                        }
                    }
                }, 3000);
            }

            //这个方法是在下拉刷新的时候执行
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (NetworkUtil.isNetworkAvailable(AllCommentActivity.this)) {
                    loadComments();
                }else {
                    ToastUtil.showToast("网络连接异常");
                }
                // Three seconds after a pull-down, the no-more-data flag is reset, so paging can
                // resume after a refresh. This runs even when the network check failed.
                smartRefreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.getLayout().setNoMoreData(false);
                        }
                    }
                }, 3000);
            }
        });

        // A view keeps only one focus listener, so this one replaces the listener set in
        // initCommentInput. On focus loss it also clears the typed text and the focus.
        etComment.setOnFocusChangeListener(new View.OnFocusChangeListener(){
            @Override
            public void onFocusChange(View v,boolean hasFocus){
                AllCommentActivity.this.hasFocus = hasFocus;
                if(hasFocus){
                    KeyboardUtil.showKeyboard(v);
                }else {
                    KeyboardUtil.hideKeyboard(v); //关闭软盘
                    rlCommentLayout.setVisibility(View.GONE);
                    etComment.setText("");
                    etComment.clearFocus();
                }
            }
        });
    }

    /**
     * 评论输入框相关设置
     */
    private void initCommentInput() {
        etComment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                AllCommentActivity.this.hasFocus = hasFocus;
                if (hasFocus) {
                    KeyboardUtil.showKeyboard(etComment);
                } else {
                    KeyboardUtil.hideKeyboard(etComment);
                    rlCommentLayout.setVisibility(View.GONE);
                }
            }
        });
        // Returns true, consuming the action, only for a real Enter key event. Soft-keyboard
        // actions arrive with a null event and fall through to default handling.
        etComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
        });

        //限制输入长度
        InputFilter inputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // This counts the inserted text plus the current text minus the replaced range.
                // Example: with 45 chars present, a 10-char paste gives 55 > 50,
                // so the toast shows, and LengthFilter then keeps 5 of the pasted chars.
                if ((end - start) + dest.length() - (dend - dstart) > 50) {
                    ToastUtil.showToast("动态内容字数不能超过50字");
                }
                return null;
            }
        };
        // The custom filter runs first and only shows the toast, since returning null accepts the
        // input unchanged. The LengthFilter that follows does the truncation to 50 characters.
        etComment.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(50)});

        //监听软键盘收起，收起时隐藏评论输入布局
        final View decorView = getWindow().getDecorView();
        // Detects the soft keyboard closing by comparing the window's visible height with the
        // decor view's height on every layout pass.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                //计算出可见屏幕的高度
                int displayHeight = rect.bottom - rect.top;
                //获得屏幕整体的高度
                int height = decorView.getHeight();
                //获得键盘高度
                int keyboardHeight = height - displayHeight;

                // Example: on a 1920 px decor, an open keyboard leaves a 1180 px frame, giving
                // 740, which is above 200 and ignored. After it closes the frame is 1920, giving
                // 0. That value is at most 200 and differs from the last 740, so the bar is
                // hidden.
                if (keyboardHeight <= 200) {
                    if (keyboardHeight != lastKeyboardHeight && layoutPassCount > 1) {
                        rlCommentLayout.setVisibility(View.GONE);
                    }
                }
                // Updated on every pass, so a repeated closed height such as 0 then 0 does not
                // hide the bar again.
                lastKeyboardHeight = keyboardHeight;
                layoutPassCount += 1;
            }
        });
    }

    /**
     * Also the retry path for taps on the no-network layout. With a connection it shows the loader
     * and list and starts the 30 s fallback hide before requesting page 0.
     */
    private void loadData() {
        //判断网络
        if (NetworkUtil.isNetworkAvailable(this)) {
            lavLoadingView.setVisibility(View.VISIBLE);
            llNoNetworkLayout.setVisibility(View.GONE);
            smartRefreshLayout.setVisibility(View.VISIBLE);
            hideLoadingDelayed();
            loadComments();
        }else {
            llNoNetworkLayout.setVisibility(View.VISIBLE);
            smartRefreshLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 加载评论
     */
    private void loadComments() {
        // Resetting here means a refresh, or a reload after posting, starts paging over. The next
        // load-more then asks for page 1. Mode 1 requests the replies of the intent's comment
        // instead of the post's comments.
        pageIndex = 0;
        if (commentSource == 0) {
            LeanCloudApi.getUgcAllComments(ugcId, pageIndex, pageSize, this);
        } else if (commentSource == 1) {
            LeanCloudApi.getUgcAllSubComments(comment.getId(), pageIndex, pageSize, subCommentMode, this);
        }
    }

    private void hideLoadingDelayed() {
        // The Handler is created on the main thread via onCreate, so the task runs there. It hides
        // the loader after 30 s even if no callback ever arrives.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (lavLoadingView != null) {
                    lavLoadingView.e();
                    lavLoadingView.setVisibility(View.GONE);
                }
            }
        }, 30000);
    }

    /**
     * 加载更多评论，分页
     */
    private void loadMoreComments() {
        // Pre-increment means the first load-more asks for page 1, after loadComments fetched page
        // 0. A failed request steps the index back, so the same page is asked for again.
        LeanCloudApi.getUgcAllComments(ugcId, ++pageIndex, pageSize, new LeanCloudApi.OnGetUgcAllCommentDataListener() {
            @Override
            public void onGetUgcAllCommentDataSuccess(List<Comment> commentList) {
                // An empty page sets no-more-data without calling finishLoadMore. A non-empty page
                // finishes the load and appends to the adapter rather than replacing its list.
                if (commentList.size() == 0) {
                    smartRefreshLayout.getLayout().setNoMoreData(true);
                } else {
                    smartRefreshLayout.getLayout().finishLoadMore();
                    commentAdapter.addComments(commentList);
                }
            }

            @Override
            public void onGetUgcAllCommentDataFailed(AVException avException) {
                pageIndex--;
                // Code 999 shows a string resource, 600 shows the server's own message, and any
                // other code shows a generic failure text.
                if (avException.getCode() == 999) {
                    ToastUtil.showToast(getString(2131230961));
                }else if (avException.getCode() == 600) {
                    ToastUtil.showToast(avException.getMessage());
                }else {
                    ToastUtil.showText("加载失败");
                }
            }
        });
    }

    /**
     * Serves both the first load and every reload through loadComments. setComments replaces the
     * adapter's contents, unlike the append done by loadMoreComments.
     */
    @Override
    public void onGetUgcAllCommentDataSuccess(List<Comment> commentList) {
        //取消加载动画
        if (lavLoadingView != null) {
            lavLoadingView.e();
            lavLoadingView.setVisibility(View.GONE);
        }
        smartRefreshLayout.setVisibility(View.VISIBLE);
        commentAdapter.setComments(commentList);
    }

    /**
     * Only code 600 produces a message. In every case the loader is hidden and the list is made
     * visible, so a failed first load shows an empty list.
     */
    @Override
    public void onGetUgcAllCommentDataFailed(AVException e) {
        if (e.getCode() == 600) {
            ToastUtil.showToast(e.getMessage());
        }
        if (lavLoadingView != null) {
            lavLoadingView.e();
            lavLoadingView.setVisibility(View.GONE);
        }
        smartRefreshLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onGetUgcAllSubCommentDataSuccess(List<Comment> commentList) {
        //取消加载动画
        if (lavLoadingView != null) {
            lavLoadingView.e();
            lavLoadingView.setVisibility(View.GONE);
        }
        smartRefreshLayout.setVisibility(View.VISIBLE);
        // Replies are stored on the main comment and the whole comment is handed to the adapter,
        // rather than being set as a flat list.
        comment.setSubCommentList(commentList);
        commentAdapter.setMainComment(comment);
    }

    @Override
    public void onGetUgcAllSubCommentDataFailed(AVException e) {
        if (e.getCode() == 600) {
            ToastUtil.showToast(e.getMessage());
        }
        if (lavLoadingView != null) {
            lavLoadingView.e();
            lavLoadingView.setVisibility(View.GONE);
        }
        smartRefreshLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLikeClick(final LinearLayout likeOrDislikeLayout, final ImageView likeOrDislikeIcon, final TextView likeOrDislikeCount, final int position, Comment comment, final int likedCount, boolean isLiked) {
        // Clickability doubles as an in-flight flag. It is switched off for the request and
        // restored in every callback and on the login redirect, so taps during a pending request
        // are ignored.
        if (likeOrDislikeLayout.isClickable()) {
            likeOrDislikeLayout.setClickable(false);//防止重复点击
            if (AVUser.getCurrentUser() == null) {
                likeOrDislikeLayout.setClickable(true);
                LoginNewActivity.startWithReceiver(this, "receiver_moment_all_comment_activity", "type_of_moment_all_comment_activity");
            } else {
                String commentId = comment.getId();
                if (isLiked) {
                    //点击取消点赞
                    LeanCloudApi.cancelLikeComment(commentId, new LeanCloudApi.OnCancelLikeCommentListener() {
                        @Override
                        public void onCancelLikeCommentSuccess(Boolean isSuccess) {
                            likeOrDislikeLayout.setClickable(true);
                            if (isSuccess) {
                                likeOrDislikeIcon.setBackground(getResources().getDrawable(2130903142));
                                // The new count is derived from the likedCount passed in by the
                                // adapter, not re-read from the server. Example: 5 becomes 4 on
                                // cancel, or 6 on a like.
                                likeOrDislikeCount.setText(String.valueOf(likedCount - 1));
                                goodView.setImage(getResources().getDrawable(2130903142));
                                goodView.show(likeOrDislikeIcon);
                                commentAdapter.updateCommentLike(position, false, likedCount - 1);
                                //评论点赞同步
                                if (commentSource == 1) {
                                    AllCommentActivity.this.comment.setLiked(false);
                                    AllCommentActivity.this.comment.setLikedCount(likedCount - 1);
                                    commentAdapter.setMainComment(AllCommentActivity.this.comment);
                                }
                            }
                        }

                        @Override
                        public void onCancelLikeCommentFailed(AVException e) {
                            likeOrDislikeLayout.setClickable(true);
                            if (e.getCode() == 999) {
                                ToastUtil.showToast(getString(2131230961));
                            }else if (e.getCode() == 600) {
                                ToastUtil.showToast(e.getMessage());
                            }
                        }
                    });
                } else {
                    //点击点赞
                    LeanCloudApi.likeComment(commentId, new LeanCloudApi.OnLikeCommentListener() {
                        @Override
                        public void onLikeCommentSuccess(Boolean isSuccess) {
                            likeOrDislikeLayout.setClickable(true);
                            if (isSuccess) {
                                likeOrDislikeIcon.setBackground(getResources().getDrawable(2130903175));
                                likeOrDislikeCount.setText(String.valueOf(likedCount + 1));
                                goodView.setImage(getResources().getDrawable(2130903175));
                                goodView.show(likeOrDislikeIcon);
                                commentAdapter.updateCommentLike(position, true, likedCount + 1);
                                //评论点赞同步
                                if (commentSource == 1) {
                                    AllCommentActivity.this.comment.setLiked(true);
                                    AllCommentActivity.this.comment.setLikedCount(likedCount + 1);
                                    commentAdapter.setMainComment(AllCommentActivity.this.comment);
                                }
                            }
                        }

                        @Override
                        public void onLikeCommentFailed(AVException e) {
                            likeOrDislikeLayout.setClickable(true);
                            if (e.getCode() == 999) {
                                ToastUtil.showToast(getString(2131230961));
                            }else if (e.getCode() == 600) {
                                ToastUtil.showToast(e.getMessage());
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onReplyClick(TextView replyButton, Comment comment) {
        if (AVUser.getCurrentUser() == null) {
            LoginNewActivity.startWithReceiver(this, "receiver_moment_all_comment_activity", "type_of_moment_all_comment_activity");
        } else {
            // In mode 0 the clicked comment becomes the current comment. In mode 1 the intent's
            // main comment is kept. Either way, the ids saved below come from the clicked comment
            // and are sent with the next post.
            this.comment = commentSource == 0 ? comment : this.comment;
            grandMotherId = comment.getGrandMotherId();//爷id
            motherId = comment.getMotherId();//母id
            rlCommentLayout.setVisibility(View.VISIBLE);
            // Focus is forced programmatically. The focus listener then opens the keyboard and
            // records hasFocus.
            etComment.setFocusable(true);
            etComment.setFocusableInTouchMode(true);
            etComment.requestFocus();
            etComment.setHint("回复@" + comment.getNickname() + ": ");
        }
    }

    @Override
    public void onSubCommentLikeClick(final ImageView likeOrDislikeIcon, final TextView likeOrDislikeCount, final int position, final int subPosition, Comment comment, boolean isLiked) {
        if (AVUser.getCurrentUser() == null) {
            LoginNewActivity.startWithReceiver(this, "receiver_moment_all_comment_activity", "type_of_moment_all_comment_activity");
        } else {
            String commentId = comment.getId();
            // The count is captured when the click happens. Unlike onLikeClick, there is no
            // clickability guard here, so repeated taps can each start a request.
            final int likedCount = comment.getLikedCount();
            if (isLiked) {
                LeanCloudApi.cancelLikeComment(commentId, new LeanCloudApi.OnCancelLikeCommentListener() {
                    @Override
                    public void onCancelLikeCommentSuccess(Boolean isSuccess) {
                        if (isSuccess) {
                            likeOrDislikeIcon.setBackground(getResources().getDrawable(2130903142));
                            likeOrDislikeCount.setText(String.valueOf(likedCount - 1));
                            goodView.setImage(getResources().getDrawable(2130903142));
                            goodView.show(likeOrDislikeIcon);
                            commentAdapter.updateSubCommentLike(position, subPosition, false, likedCount - 1);
                        }
                    }

                    @Override
                    public void onCancelLikeCommentFailed(AVException e) {
                        if (e.getCode() == 999) {
                            ToastUtil.showToast(getString(2131230961));
                        }else if (e.getCode() == 600) {
                            ToastUtil.showToast(e.getMessage());
                        }
                    }
                });
            } else {
                LeanCloudApi.likeComment(commentId, new LeanCloudApi.OnLikeCommentListener() {
                    @Override
                    public void onLikeCommentSuccess(Boolean isSuccess) {
                        if (isSuccess) {
                            likeOrDislikeIcon.setBackground(getResources().getDrawable(2130903175));
                            likeOrDislikeCount.setText(String.valueOf(likedCount + 1));
                            goodView.setImage(getResources().getDrawable(2130903175));
                            goodView.show(likeOrDislikeIcon);
                            commentAdapter.updateSubCommentLike(position, subPosition, true, likedCount + 1);

                        }
                    }

                    @Override
                    public void onLikeCommentFailed(AVException e) {
                        if (e.getCode() == 999) {
                            ToastUtil.showToast(getString(2131230961));
                        }else if (e.getCode() == 600) {
                            ToastUtil.showToast(e.getMessage());
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onSubCommentReplyClick(TextView replyReplyButton, Comment comment) {
        if (AVUser.getCurrentUser() == null) {
            LoginNewActivity.startWithReceiver(this, "receiver_moment_all_comment_activity", "type_of_moment_all_comment_activity");
        } else {
            // Same flow as onReplyClick, applied to a reply row.
            this.comment = commentSource == 0 ? comment : this.comment;
            grandMotherId = comment.getGrandMotherId();
            motherId = comment.getMotherId();
            rlCommentLayout.setVisibility(View.VISIBLE);
            etComment.setFocusable(true);
            etComment.setFocusableInTouchMode(true);
            etComment.requestFocus();
            etComment.setHint("回复@" + comment.getNickname() + ": ");
        }
    }

    @Override
    public void onCommentClick(Comment comment) {

    }

    @Override
    public void onMoreSubCommentClick(Comment comment, int position, int subPosition, TextView moreButton) {
        if (AVUser.getCurrentUser() == null) {
            LoginNewActivity.startWithReceiver(this, "receiver_moment_all_comment_activity", "type_of_moment_all_comment_activity");
        } else {
            //如果切换为新一条评论，分页清零
            if (selectedPosition != position) {
                // subPageIndex is reset only when a different comment is expanded, so repeated taps
                // on the same one continue from the next page.
                subPageIndex = 0;
            }
            // Sets up the state that the loadSubComments callback depends on: selectedPosition
            // picks the list entry to append to, and the current comment receives the merged reply
            // list.
            subCommentMode = true;
            selectedPosition = position;
            this.comment = comment;
            loadSubComments(comment, moreButton);
        }
    }

    /**
     * 加载评论的二级评论
     */
    private void loadSubComments(Comment comment, final TextView moreButton) {
        if (AVUser.getCurrentUser() == null) {
            LoginNewActivity.startWithReceiver(this, "receiver_moment_all_comment_activity", "type_of_moment_all_comment_activity");
        } else {
            // Post-increment sends the current page and then advances it. Example: the first
            // expansion asks for page 0 and leaves 1 for the next tap. A failure does not step the
            // index back.
            LeanCloudApi.getUgcAllSubComments(comment.getId(), subPageIndex++, pageSize, subCommentMode, new LeanCloudApi.OnGetUgcAllSubCommentDataListener() {
                @Override
                public void onGetUgcAllSubCommentDataSuccess(List<Comment> commentReplyList) {
                    if (commentReplyList.size() != 0) {
                        // selectedPosition is read when the response arrives. The new replies are
                        // appended to that entry's existing reply list before the adapter row is
                        // refreshed.
                        List<Comment> commentReplyList1 = commentList.get(selectedPosition).getSubCommentList();
                        commentReplyList1.addAll(commentReplyList);
                        AllCommentActivity.this.comment.setSubCommentList(commentReplyList1);
                        commentAdapter.updateComment(selectedPosition, AllCommentActivity.this.comment);
                    } else {
                        // An empty page means no more replies, so the "more" button of that row is
                        // hidden.
                        moreButton.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onGetUgcAllSubCommentDataFailed(AVException e) {
                    if (e.getCode() == 999) {
                        ToastUtil.showToast(getString(2131230961));
                    }else if (e.getCode() == 600) {
                        ToastUtil.showToast(e.getMessage());
                    }else {
                        ToastUtil.showToast("获取更多回复失败");
                    }
                }
            });
        }
    }

    /**
     * Only the three ids given listeners by the injector reach this method. Any other id falls
     * through the switch with no effect.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_bar_back:
                finish();
                break;
            case R.id.ll_no_network_layout:
                loadData();
                break;
            case R.id.btn_send_comment:
                // canSend is cleared before the emptiness check, so that branch must set it back
                // itself. The trimmed text is what gets posted.
                if (canSend) {
                    canSend = false;
                    String comment = etComment.getText().toString().trim();
                    if (TextUtils.isEmpty(comment)) {
                        canSend = true;
                        ToastUtil.showToast("评论内容不能为空！");
                        return;
                    }
                    // grandMotherId and motherId stay null until a reply click sets them. They are
                    // not cleared after a send, so a later post reuses the last reply target.
                    LeanCloudApi.commentUgc(ugcId, comment, grandMotherId, motherId, this);
                }
                break;
        }
    }

    @Override
    public void onCommentUgcSuccess(boolean isSuccess) {
        // Re-enables sending whether or not the server reported success.
        canSend = true;
        if (isSuccess) {
            ToastUtil.showToast("评论成功");
            // Reloads from page 0 and, through the activity's list callback, replaces the adapter
            // contents.
            loadComments();//重新加载
            //关闭软盘
            KeyboardUtil.hideKeyboard(etComment);
            rlCommentLayout.setVisibility(View.GONE);
            etComment.setText("");
            etComment.clearFocus();
        }
    }

    @Override
    public void onCommentUgcFailed(AVException e) {
        canSend = true;
        if (e.getCode() == 999) {
            ToastUtil.showToast(getString(2131230961));
        }else if (e.getCode() == 600) {
            ToastUtil.showToast(e.getMessage());
        }else {
            ToastUtil.showToast("评论失败，请重新尝试");
        }
    }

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
        // Guarded by b() so that f() is called only when that check passes.
        if (lavLoadingView.b()) {
            lavLoadingView.f();
        }
    }

    @Override
    public void finish() {
        // hasFocus is tracked by the focus listener, so the keyboard is hidden only when the input
        // currently owns it.
        if (hasFocus) {
            //关闭软盘
            KeyboardUtil.hideKeyboard(etComment);
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
