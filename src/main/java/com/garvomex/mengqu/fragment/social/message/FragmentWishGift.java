/*
 * Lists unread real-gift messages with pull-to-refresh and paged load-more, lets the user reply to
 * a message's sender from an inline box, and passes an unread count from each response to the host
 * activity. pageIndex is the paging state: refresh sets it to 0 and clears the list, load-more
 * increments it before requesting, and onError steps it back. LeanCloudApi reports to onSuccess or
 * onError, which append to commentList, the list the adapter shares. A decor-view layout listener
 * hides the reply box when the keyboard closes, and a text watcher swaps the send button's
 * listener so only non-blank text is sent. onAttach must have run before any successful response
 * arrives, because onSuccess uses the listener it sets.
 */
package com.garvomex.mengqu.fragment.social.message;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.avos.avoscloud.AVException;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.adapter.social.message.NewMessageLikeActivityAdapter;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.model.socialcontact.NewSocialComment;
import com.garvomex.mengqu.model.socialcontact.NewSocialMessageGift;
import com.garvomex.mengqu.utils.JsonUtil;
import com.garvomex.mengqu.utils.ToastUtil;
import com.garvomex.mengqu.utils.TrimString;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;

public class FragmentWishGift extends Fragment implements NewMessageLikeActivityAdapter.OnItemClickListener, LeanCloudApi.OnGetMessageWishGiftDataListener {

    RecyclerView recyclerView; // 消息列表

    SmartRefreshLayout smartRefreshLayout; // 刷新控件

    EditText etComment;// 回复框

    Button btnSendComment; // 回复按钮

    RelativeLayout rlCommentLayout; //软键盘隐藏设置隐藏


    private NewMessageLikeActivityAdapter adapter; // 适配器

    /**
     * Shared with the adapter created in initViews and changed in place; adapter positions index
     * into it.
     */
    private List<NewSocialComment> commentList = new ArrayList<>(); // 回复人列表
    /**
     * Changed by the refresh and load-more handlers and by onError; onSuccess reads it to choose
     * the load-more state.
     */
    private int pageIndex; //分页标记
    /**
     * Held so showReplyBox can remove the previous watcher before attaching a new one.
     */
    private TextWatcher replyWatcher;

    /**
     * Starts at 1 and rises on every layout pass, so the first pass, compared against the initial
     * lastKeyboardHeight of 0, never hides the box.
     */
    private int keyboardCheckCount = 1;
    private int lastKeyboardHeight = 0;

    /**
     * Held so onDestroyView can remove the same instance from the decor view's observer.
     */
    private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener;


    public FragmentWishGift() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_fragment_wish_gift, container, false);

        ButterKnife.inject(this, rootView);

        initViews();
        loadComments();
        return rootView;

    }

    // 获取评论列表
    private void loadComments(){
        // Requests page 0 directly; pageIndex is still 0 when onSuccess reads it.
        LeanCloudApi.getUnreadRealGiftMessages(0,this);
    }


    private void initViews(){

        // 根据可见区域高度变化判断软键盘收起，收起时隐藏回复框
        final View decorView = getActivity().getWindow().getDecorView();
        // Attached to the activity's decor view, so it runs for layout passes of the whole window.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);

                int visibleHeight = rect.bottom - rect.top;
                int contentHeight = decorView.getHeight();

                // For example, a 1920-pixel decor view whose visible frame is 1120 pixels gives
                // 800 with the keyboard up and 0 after it closes.
                int keyboardHeight = contentHeight - visibleHeight;

                // Only a change to a height of 200 or less hides the box, so going from 800 to 0
                // hides it once, and further passes at 0 do nothing.
                if(keyboardHeight <= 200 && keyboardHeight != lastKeyboardHeight){
                    if(keyboardCheckCount > 1){
                        rlCommentLayout.setVisibility(View.GONE);
                    }
                }

                // Recorded on every pass so the next comparison uses the latest height.
                lastKeyboardHeight = keyboardHeight;
                keyboardCheckCount ++;
            }
        });

        // 设置列表
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter shares commentList and reports reply taps back to this fragment through
        // onReplyClick.
        adapter = new NewMessageLikeActivityAdapter(getActivity(),commentList,"wish");
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        // 设置刷新监听
        smartRefreshLayout.setOnRefreshLoadMoreListener(new SimpleMultiPurposeListener(){
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Emptied before page 0 is requested, so after a refresh the list holds only that
                // page.
                commentList.clear();
                adapter.notifyDataSetChanged();
                pageIndex = 0;
                // Uses pageIndex just reset to 0, which makes onSuccess apply its page-0 rule of
                // exactly 10 items.
                LeanCloudApi.getUnreadRealGiftMessages(pageIndex,FragmentWishGift.this);
            }
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Incremented before the request so onSuccess sees the page just requested.
                pageIndex ++;
                LeanCloudApi.getUnreadRealGiftMessages(pageIndex,FragmentWishGift.this);
            }
        });

    }


    // 解绑ButterKnife
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removed before reset nulls rlCommentLayout, which the listener dereferences; the decor
        // view outlives this fragment's view.
        getActivity().getWindow().getDecorView().getViewTreeObserver().removeGlobalOnLayoutListener(keyboardLayoutListener);
        ButterKnife.reset(this);
    }


    /**
     * 实现回调函数
     */
    @Override
    public void onSuccess(NewSocialMessageGift wishGift) {
        JsonUtil.toJson(wishGift);

        // Only the indicator calls are guarded here; the unread count and list updates below still
        // run when the view has been destroyed.
        if(smartRefreshLayout != null){
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }

        // callbackListener is set in onAttach rather than bound to the view, so this call works
        // even when the view is gone.
        callbackListener.updateUnreadCount(wishGift.getUnreadNumberOfVirtualGift());  // 更新未读计数

        // Appends, so page 0 after a refresh fills the emptied list and later pages extend it.
        commentList.addAll(wishGift.getNewSocialCommentList());   // 刷新列表
        adapter.notifyDataSetChanged();

        //判断加载更多
        if (smartRefreshLayout == null) {
            return;
        }
        // The load-more state is set only when the view exists. On page 0, exactly 10 items enable
        // load-more and any other count disables it; on later pages, any items enable it and none
        // disable it. For example, a first page of 10 keeps load-more available.
        if (pageIndex > 0 && wishGift.getNewSocialCommentList().size() == 0) {
            smartRefreshLayout.setEnableLoadMore(false);
        } else if (pageIndex > 0 && wishGift.getNewSocialCommentList().size() != 0) {
            smartRefreshLayout.setEnableLoadMore(true);
        } else if (pageIndex == 0 && wishGift.getNewSocialCommentList().size() == 10) {
            smartRefreshLayout.setEnableLoadMore(true);
        } else if (pageIndex == 0 && wishGift.getNewSocialCommentList().size() != 10){
            smartRefreshLayout.setEnableLoadMore(false);
        }

    }

    @Override
    public void onError(AVException exception) {
        // Undoes onLoadMore's increment so the same page is requested next time; pageIndex never
        // goes below 0.
        if (pageIndex > 0) {
            pageIndex--;
        }
        // Unlike onSuccess, the error toast is still shown when the view has been destroyed.
        if(smartRefreshLayout != null){
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
        ToastUtil.showToast(exception.getLocalizedMessage());
    }

    /**
     * 点击“回复”后回调
     */
    @Override
    public void onReplyClick(int position) {
        showReplyBox(position);
    }

    /**
     * 显示回复框以及操作
     */
    private void showReplyBox(final int position){
        // Made visible before focus and keyboard are requested; the layout listener hides it when
        // the keyboard height drops.
        rlCommentLayout.setVisibility(View.VISIBLE);
        etComment.setFocusable(true);
        etComment.setFocusableInTouchMode(true);
        etComment.requestFocus();

        //开启键盘
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(etComment, InputMethodManager.SHOW_FORCED);
        }
        // Until non-blank text is present, the send button only shows the empty-content tip. The
        // watcher below swaps this listener after each edit.
        btnSendComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtil.showTip("评论内容不能为空！");
            }
        });


        // position must index commentList. The target is captured as an object, so later list
        // changes do not redirect the reply.
        etComment.setHint("回复："+commentList.get(position).getUserDto().getNickname());
        final NewSocialComment replyTarget = commentList.get(position);

        // Ensures only one watcher per box: the one for the target just chosen.
        etComment.removeTextChangedListener(replyWatcher);
        etComment.addTextChangedListener(replyWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void afterTextChanged(Editable editable) {

                // The text is stripped of whitespace before the blank test, so spaces alone count
                // as empty.
                if(!TrimString.removeWhitespace(editable.toString()).equals("")){
                    btnSendComment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Read at click time so the text sent is the box's current contents.
                            String replyContent = TrimString.removeWhitespace(etComment.getText().toString());

                            // Sends the reply with type "gift", the target user's id and the
                            // stripped text; the other string arguments are empty.
                            LeanCloudApi.replyComment(
                                    "gift",
                                    "",
                                    "",
                                    "",
                                    replyTarget.getUserDto().getId(),
                                    "",
                                    "",
                                    replyContent,
                                    new LeanCloudApi.OnNewMessageRecviewListener() {
                                        @Override public void onSuccess(boolean hasReplied) { onReplySuccess(hasReplied); }
                                        @Override public void onError(AVException e) { onReplyError(e); }
                                    }
                            );

                            // Clearing the text triggers afterTextChanged with blank text, which
                            // restores the empty-content listener and prevents a repeat send.
                            etComment.setText("");
                        }
                    });

                }else{
                    btnSendComment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Clearing whitespace-only text fires the watcher again, which keeps
                            // this same listener in place.
                            ToastUtil.showTip("评论内容不能为空！");
                            etComment.setText("");
                        }
                    });
                }

            }
        });
        // Applies the watcher once to the current text, so leftover text from an earlier reply
        // gets a send listener aimed at the new target.
        replyWatcher.afterTextChanged(etComment.getText());
    }




    /**
     * Invoked from the reply listener built in showReplyBox; every successful reply shows the same
     * tip.
     */
    public void onReplySuccess(boolean hasReplied) {
        ToastUtil.showTip("回复成功");
    }

    public void onReplyError(AVException exception) {
        ToastUtil.showToast(exception.getLocalizedMessage());
    }



    /**
     * Set in onAttach and used on every successful load to pass the unread count to the host.
     */
    private OnCallBackListener callbackListener;

    /**
     * The host activity must implement this to receive the unread count taken from each successful
     * response.
     */
    public interface OnCallBackListener{
        void updateUnreadCount(int count);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException when the host does not implement OnCallBackListener,
        // so every activity hosting this fragment must implement it.
        callbackListener = (OnCallBackListener) context;
    }
}
