/*
 * Shows a reply thread built from four fixed entries, with a title bar whose right text opens a
 * bottom popup for starting a reply. Choosing the popup's reply option reveals a bottom input bar,
 * raises the keyboard, and colors the send text by whether the field has text. Send hides the
 * keyboard, shows the typed text as a message, clears it, and shows a success label for two
 * seconds. The popup dims the window while open and restores it on dismiss, and onDestroy
 * dismisses a popup still showing.
 */
package com.garvomex.mengqu.activity.social.message;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.adapter.social.message.CommentActivityAdapter;
import com.garvomex.mengqu.model.socialcontact.SocialComment;
import com.garvomex.mengqu.utils.KeyboardUtil;
import com.garvomex.mengqu.utils.TitleBarUtil;
import com.garvomex.mengqu.utils.ToastUtil;
import com.garvomex.mengqu.utils.TouchUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class CommentSonActivity extends AppCompatActivity {
    ImageView ivTitleBarBack;
    TextView tvTitleBarCenter;
    TextView tvTitleBarRight;
    RelativeLayout rlTitleLayout;
    RecyclerView commentSonActivityRecyclerView;
    SmartRefreshLayout commentSonActivityRefreshLayout;
    LinearLayout commentSonActivityBottomReviewLl;
    LinearLayout commentSonActivity;
    EditText commentSonActivityBottomReviewLlEditText;
    TextView commentSonActivityBottomReviewLlTvSend;
    TextView commentSonActivityReviewSuccess;
    /**
     * The full class name serves as the analytics page name.
     */
    private final String tag = getClass().getName();
    /**
     * Given to the adapter by reference and filled afterwards in onCreate. No notify call follows,
     * and the entries still show because the list is filled before the first layout.
     */
    private List<SocialComment> comments = new ArrayList<>();
    /**
     * Starts at 1 so the first layout pass only records the keyboard height.
     */
    private int layoutCount = 1;
    private int keyboardHeight = 0;
    /**
     * The most recent popup, kept so onDestroy can dismiss it while it is showing.
     */
    private PopupWindow replyPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130968620);
        ButterKnife.inject(this);
        // The adapter is created before the comments are added, which works because it holds the
        // same list instance.
        initTitleAndList();
        addSampleComments();
    }

    private void initTitleAndList() {

        // The centre title comes from the "receiver_action" extra and is null if the starter did
        // not set it.
        TitleBarUtil.setTitleBarLayoutWithTwoTexts(this, rlTitleLayout, ivTitleBarBack,
                tvTitleBarCenter, tvTitleBarRight, getIntent().getStringExtra("receiver_action"), "回复");
        TouchUtil.setupOutsideTouch(commentSonActivity, this);
        // Giving the refresh layout focus takes the initial focus away from the EditText.
        commentSonActivityRefreshLayout.setFocusable(true);
        commentSonActivityRefreshLayout.setFocusableInTouchMode(true);
        commentSonActivityRefreshLayout.requestFocus();

        tvTitleBarRight.setTextColor(ContextCompat.c(this, 2131558646));
        commentSonActivityRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        commentSonActivityRecyclerView.setAdapter(new CommentActivityAdapter(comments, this, 3));

        // Both gestures only end their animation after 2000 ms; no data is loaded or added.
        commentSonActivityRefreshLayout.setOnRefreshLoadMoreListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.finishRefresh(2000);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(2000);
            }
        });

        tvTitleBarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReplyPopup();
            }
        });
    }

    private void showReplyPopup() {
        View popupView;
        popupView = LayoutInflater.from(this).inflate(2130969035, null);
        TextView tvReplyHere = (TextView) popupView.findViewById(R.id.tv_reply_here);
        LinearLayout llDismissPopup = (LinearLayout) popupView.findViewById(R.id.ll_dismiss_popup);
        final PopupWindow popupWindow = new PopupWindow(popupView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        replyPopup = popupWindow;
        // Shown at the bottom of the window that holds the title text, with zero offsets.
        popupWindow.showAtLocation(tvTitleBarRight, Gravity.BOTTOM, 0, 0);
        popupWindow.setAnimationStyle(2131362201);
        // update applies the animation style that was set after the popup was shown.
        popupWindow.update();
        tvReplyHere.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                commentSonActivityBottomReviewLl.setVisibility(View.VISIBLE);
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                commentSonActivityBottomReviewLlEditText.setHint("回复：啊啊啊啊");
                // The watcher only recolors send. Any character, spaces included, gives the active
                // color, and an empty field restores the other. Send works either way.
                commentSonActivityBottomReviewLlEditText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (s.length() > 0) {
                            commentSonActivityBottomReviewLlTvSend.setTextColor(ContextCompat.c(CommentSonActivity.this, 2131558646));
                        } else {
                            commentSonActivityBottomReviewLlTvSend.setTextColor(ContextCompat.c(CommentSonActivity.this, 2131558647));
                        }
                    }
                });
            }
        });
        llDismissPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // 弹窗显示时调暗背景
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Alpha 0.4 dims the whole activity window while the popup is up.
        params.alpha = (float) 0.4;
        getWindow().setAttributes(params);
        // 设置popWindow关闭监听，当popWindow关闭，让背景变透明
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Both dismiss paths, the reply option and the dismiss area, end here.
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = (float) 1.0;
                getWindow().setAttributes(params);
            }
        });

        // 软键盘收起时隐藏底部回复栏
        final View decorView = getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();

                decorView.getWindowVisibleDisplayFrame(r);

                int h = (r.bottom - r.top);

                // Decor height minus visible frame height approximates the keyboard plus system
                // bars, for example 1920 − 1080 = 840 while the keyboard is up.
                int keyboardh = decorView.getHeight() - h;

                // 200 px or less counts as closed. The bar hides only on a change after the first
                // pass, so going from 840 to 72 hides it, while staying at 72 does not.
                if (keyboardh <= 200 && keyboardh != keyboardHeight && layoutCount > 1) {
                    commentSonActivityBottomReviewLl.setVisibility(View.GONE);
                }
                keyboardHeight = keyboardh;
                layoutCount++;
            }
        });
    }

    /**
     * Adds four identical entries with fixed values.
     */
    private void addSampleComments() {
        for (int i = 0; i < 4; i++) {
            comments.add(new SocialComment("", "张学友", 2018413L, "啊啊啊啊啊啊啊啊啊啊啊"));
        }
    }

    /**
     * Reached from the injected back and send listeners. Any other id does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_bar_back:
                // finish only schedules the close, so the keyboard can still be hidden on the next
                // line.
                finish();
                KeyboardUtil.hideKeyboard(commentSonActivity);
                break;
            case R.id.comment_son_activity_bottom_review_ll_tv_send:
                KeyboardUtil.hideKeyboard(commentSonActivity);
                // Shows the typed text as is, even when empty, then clears the field, which fires
                // any attached watcher and restores send's idle color.
                ToastUtil.showMessage(commentSonActivityBottomReviewLlEditText.getText().toString());
                commentSonActivityBottomReviewLlEditText.setText("");
                commentSonActivityReviewSuccess.setVisibility(View.VISIBLE);
                // The Handler binds to the calling thread's looper, here the UI thread, so the
                // label is hidden there 2000 ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        commentSonActivityReviewSuccess.setVisibility(View.GONE);
                    }
                }, 2000);
                break;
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
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps the popup's window from staying attached to a
        // closing activity, and it also runs the alpha-restoring listener.
        if (replyPopup != null && replyPopup.isShowing()) {
            replyPopup.dismiss();
        }
        super.onDestroy();
    }
}
