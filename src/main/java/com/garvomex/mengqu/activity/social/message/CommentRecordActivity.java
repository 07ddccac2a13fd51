/*
 * Shows a user's comment history as a list and lets the viewer reply to one entry from a bottom
 * input bar. onCreate binds the views, builds the adapter over the shared comments list, and then
 * asks LeanCloudApi for history. The success callback appends to that same list and refreshes the
 * adapter, so row positions from the adapter index straight into comments. A reply click shows the
 * bar and keyboard and installs a TextWatcher whose state decides what send does. A global-layout
 * listener hides the bar once the keyboard closes, and dispatchTouchEvent closes the keyboard on
 * presses outside the focused EditText.
 */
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
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.socialcontact.NewSocialComment;
import com.garvomex.mengqu.utils.JsonUtil;
import com.garvomex.mengqu.utils.TitleBarUtil;
import com.garvomex.mengqu.utils.ToastUtil;
import com.garvomex.mengqu.utils.TrimString;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class CommentRecordActivity extends AppCompatActivity
        implements NewMessageCommentActivityAdapter.OnItemClickListener, LeanCloudApi.OnNewMessageRecviewListener {
    ImageView ivTitleBarBack;
    TextView tvTitleBarCenter;
    RelativeLayout rlTitleLayout;
    RecyclerView newMessageCommentRecordRecyclerView;
    EditText etComment;
    Button btnSendComment;
    RelativeLayout rlCommentLayout;
    /**
     * Used as the analytics page name, paired in onResume and onPause.
     */
    private final String tag = getClass().getSimpleName();

    private NewMessageCommentActivityAdapter adapter;
    /**
     * Owned by the activity and given to the adapter by reference, so appends become visible after
     * notifyDataSetChanged. Every click callback reads entries from this list by adapter position.
     */
    private List<NewSocialComment> comments = new ArrayList<>();
    /**
     * Counts global layout passes, starting at 1. The hide check acts only from the second pass
     * on, so the first layout never hides the bar.
     */
    private int layoutCount = 1;
    /**
     * Height difference from the previous layout pass. The bar is hidden only when this value
     * changes, so repeated passes at the same size do nothing.
     */
    private int keyboardHeight = 0;
    /**
     * The current reply watcher, kept so the next reply target can remove it before adding its
     * own. Otherwise older watchers would keep rebinding send to earlier positions.
     */
    private TextWatcher watcher;

    /**
     * Puts the id under the "user_id" extra, which loadRecords reads back. A missing extra reaches
     * getHistoryMessages as null.
     */
    public static void start(Activity activity, String userId) {
        Intent intent = new Intent(activity, CommentRecordActivity.class);
        intent.putExtra("user_id", userId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comment_record_activity);
        // Fields must be injected before initViews and loadRecords run, because both dereference
        // views and the adapter.
        ButterKnife.inject(this);
        AppApplication.getInstance().addActivity(this);

        initViews();
        loadRecords();
    }

    private void loadRecords() {
        // Results arrive through the listener and are handed to onHistoryLoaded or onLoadFailed.
        LeanCloudApi.getHistoryMessages(getIntent().getStringExtra("user_id"), 0, new LeanCloudApi.OnGetHistoryRecordDataListener() {
            @Override public void onSuccess(List<NewSocialComment> comments) { onHistoryLoaded(comments); }
            @Override public void onError(AVException e) { onLoadFailed(e); }
        });
    }

    private void initViews() {
        // 软键盘收起时隐藏底部评论栏
        final View decorView = getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();

                decorView.getWindowVisibleDisplayFrame(r);

                // The visible frame shrinks while the soft keyboard is up, so decor height minus
                // visible height approximates the keyboard plus system bars. For example, a 1920
                // px decor with a 1080 px visible frame gives 840.
                int h = (r.bottom - r.top);

                int keyboardh = decorView.getHeight() - h;

                // A value of 200 px or less counts as keyboard closed. The bar is hidden only when
                // that value differs from the last pass and after the first layout. For example, a
                // change from 840 to 72 hides the bar, but a later pass still at 72 does not.
                if (keyboardh <= 200 && keyboardh != keyboardHeight && layoutCount > 1) {
                    rlCommentLayout.setVisibility(View.GONE);
                }
                // Updated on every pass, so the next comparison is against this layout's value.
                keyboardHeight = keyboardh;
                layoutCount++;
            }
        });
        TitleBarUtil.setTitleBarLayout(this, rlTitleLayout, ivTitleBarBack, tvTitleBarCenter,
                "聊天记录");
        newMessageCommentRecordRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NewMessageCommentActivityAdapter(this, comments, "record");
        newMessageCommentRecordRecyclerView.setAdapter(adapter);
        // The activity itself receives image, reply, avatar and action clicks from the rows.
        adapter.setOnItemClickListener(this);
    }

    public void onHistoryLoaded(List<NewSocialComment> comments) {
        JsonUtil.printJson(comments);
        // Appends rather than replaces, so any later load adds its entries after the current ones.
        // An empty result leaves the list as it was but still refreshes the adapter.
        this.comments.addAll(comments);
        adapter.notifyDataSetChanged();
    }

    public void onLoadFailed(AVException error) {
        ToastUtil.showToast(error.getLocalizedMessage());
    }

    @Override
    public void onImageClick(int position) {
        // Only "comment" and "at" entries open a moment, so image taps on "gift" or any other type
        // do nothing. getType must be non-null here.
        if (comments.get(position).getType().equals("comment") || comments.get(position).getType().equals
                ("at")) {
            MomentDetailActivity.start(this, comments.get(position).getUgcId());
        }
    }

    @Override
    public void onReplyClick(int position) {
        showReplyInput(position);
    }

    /**
     * Shows and focuses the bar and forces the keyboard up. It then resets send to the empty
     * warning before installing a fresh watcher bound to this position.
     */
    private void showReplyInput(final int position) {
        rlCommentLayout.setVisibility(View.VISIBLE);
        // Focusability is set explicitly so that requestFocus can succeed even if the layout left
        // the field unfocusable.
        etComment.setFocusable(true);
        etComment.setFocusableInTouchMode(true);
        etComment.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null)
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        // Until non-blank text is present, send only warns that the content is empty.
        btnSendComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showToast("评论内容不能为空！");
            }
        });
        // The hint names the reply target by nickname, so this entry's getUserDto must be
        // non-null.
        etComment.setHint("回复：" + comments.get(position).getUserDto().getNickname());
        // Removing the previous watcher keeps only one attached. On the first reply, watcher is
        // still null and the removal does nothing.
        etComment.removeTextChangedListener(watcher);
        watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace is stripped before the check, so text made only of spaces counts as
                // empty and keeps the warning action.
                if (!TrimString.removeWhitespace(s.toString()).equals("")) {
                    // Each edit with real text installs a new listener, and the last one wins. It
                    // reads the field again at click time, so it sends the current text after
                    // removeWhitespace.
                    btnSendComment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String content = TrimString.removeWhitespace(etComment.getText().toString());
                            // The entry type picks the reply form. "comment" sends the moment and
                            // parent comment ids, "at" sends the moment with an empty parent id,
                            // and "gift" sends only the user and comment ids with empty moment
                            // fields. Any other type sends nothing but still clears the field.
                            switch (comments.get(position).getType()) {
                                case "comment":
                                    LeanCloudApi.replyComment("comment", comments.get(position).getUgcId(),
                                            comments.get(position).getUgcType(), comments.get(position)
                                                    .getParentCommentId(), comments.get(position).getUserDto()
                                                    .getId(), comments.get(position).getId(), comments.get
                                                    (position).getImage(), content, CommentRecordActivity.this);
                                    break;
                                case "at":
                                    LeanCloudApi.replyComment("at", comments.get(position).getUgcId(),
                                            comments.get(position).getUgcType(), "", comments.get(position)
                                                    .getUserDto()
                                                    .getId(), comments.get(position).getId(), comments.get
                                                    (position).getImage(), content, CommentRecordActivity.this);
                                    break;
                                case "gift":
                                    LeanCloudApi.replyComment("gift", "", "", "", comments.get(position)
                                            .getUserDto
                                            ().getId(), comments.get(position).getId(), "", content,
                                            CommentRecordActivity.this);
                                    break;
                            }
                            // Clearing the text fires afterTextChanged again, which rebinds send
                            // to the empty warning, so a second tap cannot resend the same reply.
                            etComment.setText("");
                        }
                    });

                } else {
                    btnSendComment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToastUtil.showToast("评论内容不能为空！");
                            // Clearing here also drops text that was only whitespace.
                            etComment.setText("");
                        }
                    });
                }
            }
        };
        etComment.addTextChangedListener(watcher);
        // Called once by hand so send matches text already in the field. For example, a draft left
        // from an earlier target keeps send active, but it now replies to the new position.
        watcher.afterTextChanged(etComment.getText());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each press, a touch outside the focused EditText hides the keyboard before normal
        // dispatch. The keyboard closing then lets the layout listener hide the bar.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();

            if (isOutsideEditText(v, ev))
                hideKeyboard(v.getWindowToken());

            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its window
     * rectangle. Null focus or any other view type returns false. Bounds are exclusive, so an edge
     * touch counts as outside. For example, a field at y 1800–1900 with a touch at y 1000 gives
     * true.
     */
    private boolean isOutsideEditText(View v, MotionEvent ev) {
        boolean isOutsideEditText = false;
        if (v != null) {
            if (v instanceof EditText) {
                int[] location = {0, 0};
                v.getLocationInWindow(location);
                int left = location[0],
                        top = location[1],
                        bottom = top + v.getHeight(),
                        right = left + v.getWidth();
                isOutsideEditText = !(ev.getX() > left && ev.getX() < right
                        && ev.getY() > top && ev.getY() < bottom);
            }
        }
        return isOutsideEditText;
    }

    private void hideKeyboard(IBinder windowToken) {
        // A null token means the view is not attached to a window, so no hide request is made.
        if (windowToken != null) {
            InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context
                    .INPUT_METHOD_SERVICE);
            if (mInputMethodManager != null)
                mInputMethodManager.hideSoftInputFromWindow(windowToken, 0);
        }
    }


    /**
     * Row action clicks have no effect on this screen.
     */
    @Override
    public void onActionClick(int currentPager) {
    }

    @Override
    public void onAvatarClick(int position) {
        // Opens the user center for the row's user id.
        NewUserCenterActivity.start(this, comments.get(position).getUserDto().getId());
    }

    /**
     * Called by the injected back-arrow listener.
     */
    public void finishActivity() {
        finish();
    }

    @Override
    public void onSuccess(boolean isSuccess) {
        ToastUtil.showToast("回复成功");
    }

    @Override
    public void onError(AVException e) {
        ToastUtil.showToast(e.getLocalizedMessage());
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
}
