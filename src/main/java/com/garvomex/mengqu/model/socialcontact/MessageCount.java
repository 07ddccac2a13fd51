/*
 * Bundles the unread statistics into one Serializable object: a Count of unread likes, comments,
 * gifts and followers, a SysMsgCount, a RecommendUgc and a list of MessageChat. The class has no
 * explicit constructor, so every part is null until its setter runs. Callers must check each part
 * before they use it.
 */
package com.garvomex.mengqu.model.socialcontact;

import com.garvomex.mengqu.model.message.MessageChat;

import java.io.Serializable;
import java.util.List;

/**
 * Temporarily save unread statistics model
 */

public class MessageCount implements Serializable{

    private Count count;
    private SysMsgCount sysMsgCount;
    private RecommendUgc recommendUgc;
    private List<MessageChat> messageChatList;


    public Count getCount() {
        return count;
    }

    public void setCount(Count count) {
        this.count = count;
    }

    public SysMsgCount getSysMsgCount() {
        return sysMsgCount;
    }

    public void setSysMsgCount(SysMsgCount sysMsgCount) {
        this.sysMsgCount = sysMsgCount;
    }

    public RecommendUgc getRecommendUgc() {
        return recommendUgc;
    }

    public void setRecommendUgc(RecommendUgc recommendUgc) {
        this.recommendUgc = recommendUgc;
    }

    public List<MessageChat> getMessageChatList() {
        return messageChatList;
    }

    public void setMessageChatList(List<MessageChat> messageChatList) {
        this.messageChatList = messageChatList;
    }
}
