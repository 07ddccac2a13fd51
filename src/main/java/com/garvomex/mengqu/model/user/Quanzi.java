/*
 * Holds an id, a name and a nickname as strings. The two-argument constructor fills only id and
 * name, leaving nickname null until setNickname is called.
 */
package com.garvomex.mengqu.model.user;

import java.io.Serializable;

public class Quanzi implements Serializable {

    private String nickname;
    private String id;
    private String name;

    public Quanzi(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public Quanzi() {
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
