/*
 * Holds a tag as an id and a nickname string; both are plain fields that start null and are stored
 * as given.
 */
package com.garvomex.mengqu.model.circle;

import java.io.Serializable;

public class CircleTag implements Serializable {
    private String id;
    private String nickname;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
