package com.xiaomi.mipush.sdk;

import java.io.Serializable;

/**
 * Stand-in for the Xiaomi MiPush SDK (com.xiaomi.mipush.sdk), which no package registry serves:
 * a push message as the MiPush receiver hands it on (title, description, content, message type,
 * topic). The push receiver base that builds it sets the fields through the setters.
 */
public class MiPushMessage implements Serializable {

    private String title;
    private String description;
    private String content;
    private int messageType;
    private String topic;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }
}
