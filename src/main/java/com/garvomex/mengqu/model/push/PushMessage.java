package com.garvomex.mengqu.model.push;

/**
 * A push message with its title, content and the app's own payload. Built by PushMessageDto.
 */
public class PushMessage {

    private String title;
    private String content;
    private SelfPush selfDefineContentString;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public SelfPush getSelfDefineContentString() {
        return selfDefineContentString;
    }

    public void setSelfDefineContentString(SelfPush selfDefineContentString) {
        this.selfDefineContentString = selfDefineContentString;
    }
}
