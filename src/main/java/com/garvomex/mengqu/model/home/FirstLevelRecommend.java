/*
 * Pairs an id with a display name for one entry of the home page's first row; both are plain
 * strings, stored and returned without checks.
 */
package com.garvomex.mengqu.model.home;

import java.io.Serializable;

/**
 * 首页推荐模块之第一行列表视图
 */
public class FirstLevelRecommend implements Serializable {
    private String id;
    private String name;

    public FirstLevelRecommend() {
    }

    public FirstLevelRecommend(String id, String name) {
        this.id = id;
        this.name = name;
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
