/*
 * Shows the message centre and refreshes it on every resume. onCreateView wires the views and
 * click targets once. onResume shows the login prompt or the content depending on whether a
 * LeanCloud user is signed in. For a signed-in user it starts three independent requests: the
 * unread marker, the per-kind counts with the chat list, and the system messages. Each callback
 * fills only its own views. Failures are silent and leave the previous values on screen. The chat
 * list is shared with its adapter and only ever changed in place, followed by
 * notifyDataSetChanged.
 */
package com.garvomex.mengqu.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.login.LoginNewActivity;
import com.garvomex.mengqu.activity.social.message.NewMessageCommentActivity;
import com.garvomex.mengqu.activity.social.message.NewMessageFansActivity;
import com.garvomex.mengqu.activity.social.message.NewMessageGiftActivity;
import com.garvomex.mengqu.activity.social.message.NewMessageLikeActivity;
import com.garvomex.mengqu.adapter.my.usercenter.SwipeListViewAdapter;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.model.message.MessageChat;
import com.garvomex.mengqu.model.socialcontact.MessageCount;
import com.garvomex.mengqu.model.socialcontact.SysMessageData;
import com.garvomex.mengqu.model.socialcontact.SystemMessage;
import com.garvomex.mengqu.model.usercenter.IsUnReadData;
import com.garvomex.mengqu.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息 tab (MainActivity tab 2): unread counts leading to the comment, like, gift and fans
 * screens, the system messages with their agree buttons, and the private chat list. A guest sees
 * only the login prompt.
 */
public class FragmentMessage extends Fragment {

    private View loginPrompt;
    private View messageContent;
    private View unreadDot;
    private TextView commentCount;
    private TextView likeCount;
    private TextView giftCount;
    private TextView fansCount;
    private LinearLayout systemMessageLayout;
    /**
     * Owned here and handed to SwipeListViewAdapter; it is cleared and refilled in place so the
     * adapter keeps reading the same list object.
     */
    private final List<MessageChat> chats = new ArrayList<>();
    private SwipeListViewAdapter chatAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_message, container, false);
        loginPrompt = root.findViewById(R.id.tv_message_login);
        messageContent = root.findViewById(R.id.ll_message_content);
        unreadDot = root.findViewById(R.id.v_message_unread);
        commentCount = root.findViewById(R.id.tv_message_comment);
        likeCount = root.findViewById(R.id.tv_message_like);
        giftCount = root.findViewById(R.id.tv_message_gift);
        fansCount = root.findViewById(R.id.tv_message_fans);
        systemMessageLayout = root.findViewById(R.id.ll_message_system);
        ListView chatList = root.findViewById(R.id.lv_message_chat);
        chatAdapter = new SwipeListViewAdapter(getActivity(), chats);
        chatList.setAdapter(chatAdapter);

        loginPrompt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginNewActivity.start(getActivity());
            }
        });
        commentCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewMessageCommentActivity.start(getActivity());
            }
        });
        likeCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewMessageLikeActivity.start(getActivity());
            }
        });
        giftCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewMessageGiftActivity.start(getActivity());
            }
        });
        fansCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the current user's follower list in "my" mode.
                NewMessageFansActivity.start(AVUser.getCurrentUser().getObjectId(), getActivity(), "my");
            }
        });
        // A long press deletes the chat with that user.
        chatList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // The chat object is captured so the later removal deletes that object, not
                // whatever sits at this position when the server replies.
                final MessageChat chat = chats.get(position);
                LeanCloudApi.deleteChatMessages(chat.getId(), "delete", new LeanCloudApi.OnDeleteChatMessageListener() {
                    @Override
                    public void onSuccess(boolean success) {
                        chats.remove(chat);
                        chatAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String errorMsg) {
                        ToastUtil.showToast(errorMsg);
                    }
                });
                // Returning true consumes the long press, so no item click follows it.
                return true;
            }
        });
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so coming back from login hides the prompt and loads data
        // without recreating the fragment.
        boolean loggedIn = AVUser.getCurrentUser() != null;
        loginPrompt.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        messageContent.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        if (loggedIn) {
            loadMessages();
        }
    }

    private void loadMessages() {
        LeanCloudApi.getUnreadMessageStatus(new LeanCloudApi.OnUnReadMessageListener() {
            @Override
            public void onSuccess(IsUnReadData isUnReadData) {
                // isMsgNumberRecord alone decides the unread dot; the counts come from a separate
                // call.
                unreadDot.setVisibility(isUnReadData.isMsgNumberRecord() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(String errorMsg) {
            }
        });
        LeanCloudApi.getUnreadMessageCount(new LeanCloudApi.OnGetMessageCount() {
            @Override
            public void onSuccess(MessageCount msgCount) {
                // Without a count object the labels keep their old text, but the chat list below
                // is still replaced. With 3 unread comments, for example, the label reads "评论 3".
                if (msgCount.getCount() != null) {
                    commentCount.setText("评论 " + msgCount.getCount().getUnreadNumberOfComment());
                    likeCount.setText("喜欢 " + msgCount.getCount().getUnreadNumberOfLike());
                    giftCount.setText("礼物 " + msgCount.getCount().getUnreadNumberOfGift());
                    fansCount.setText("粉丝 " + msgCount.getCount().getUnreadNumberOfFollower());
                }
                // Cleared before the refill so that a reload never duplicates chats; a null list
                // leaves it empty.
                chats.clear();
                if (msgCount.getMessageChatList() != null) {
                    chats.addAll(msgCount.getMessageChatList());
                }
                chatAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String errMsg) {
            }
        });
        LeanCloudApi.getUnreadSystemMessages(0, new LeanCloudApi.OnSystemMessageDataListener() {
            @Override
            public void onSuccess(List<SystemMessage> systemMessageList) {
                // Old rows are removed first because each resume adds a fresh set of views.
                systemMessageLayout.removeAllViews();
                for (SystemMessage message : systemMessageList) {
                    addSystemMessage(message);
                }
            }

            @Override
            public void onError(AVException e) {
            }
        });
    }

    /**
     * One row per system message. A message whose data names a cloud function (api) gets a button
     * labelled with actionName that agrees through that function; "spokesman" targets also send
     * the applicant's id.
     */
    private void addSystemMessage(final SystemMessage message) {
        TextView text = new TextView(getActivity());
        text.setText(message.getText());
        systemMessageLayout.addView(text);
        final SysMessageData data = message.getData();
        // Without a non-empty api name the message stays as text only, with no button.
        if (data == null || data.getApi() == null || data.getApi().isEmpty()) {
            return;
        }
        final Button agree = new Button(getActivity());
        agree.setText(message.getActionName());
        systemMessageLayout.addView(agree);
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches send the api name, the data id and the system message id to the
                // server; the spokesman branch also sends a user id.
                if ("spokesman".equals(data.getTarget())) {
                    LeanCloudApi.agreeApplySpokesmanMessage(data.getApi(), data.getId(), message.getSysMsgId(),
                            message.getUserDto().getId(), new LeanCloudApi.OnSysmsgClickAgreeApplySpokeManListener() {
                                @Override
                                public void onSuccess(boolean success) {
                                    // A successful agree disables the button so the request cannot
                                    // be sent twice; a false result leaves it enabled so the user
                                    // can try again.
                                    agree.setEnabled(!success);
                                }

                                @Override
                                public void onError(AVException e) {
                                    // Errors show the exception's localized text and leave the
                                    // button enabled.
                                    ToastUtil.showToast(e.getLocalizedMessage());
                                }
                            });
                } else {
                    LeanCloudApi.agreeSystemMessage(data.getApi(), data.getId(), message.getSysMsgId(),
                            new LeanCloudApi.OnSysmsgClickAgreeListener() {
                                @Override
                                public void onSuccess(boolean success) {
                                    agree.setEnabled(!success);
                                }

                                @Override
                                public void onError(AVException e) {
                                    ToastUtil.showToast(e.getLocalizedMessage());
                                }
                            });
                }
            }
        });
    }
}
