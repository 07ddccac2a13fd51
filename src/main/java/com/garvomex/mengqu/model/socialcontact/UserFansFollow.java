/*
 * Serializable row for one user in a follow list: id, image, name, a fan count and a followed
 * flag. The three-argument constructor sets only the image, name and count, so id stays null and
 * followed stays false until their setters run. The no-argument constructor leaves all five fields
 * at their defaults.
 */
package com.garvomex.mengqu.model.socialcontact;

import java.io.Serializable;

/**
 * The data model of the follow operation in user detail information. Users can follow more people in this tab.
 */

public class UserFansFollow implements Serializable {

    private String id;
    private String userFansImageView;
    private String userFansName;
    /**
     * A plain int stored as given. Changing followed does not update this count.
     */
    private int userFansCount;
    private boolean followed;//判断是否已关注

    public UserFansFollow(){}

    public UserFansFollow(String userFansImageView, String userFansName, int userFansCount) {
        this.userFansImageView = userFansImageView;
        this.userFansName = userFansName;
        this.userFansCount = userFansCount;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public String getUserFansImageView() {
        return userFansImageView;
    }

    public void setUserFansImageView(String userFansImageView) {
        this.userFansImageView = userFansImageView;
    }

    public String getUserFansName() {
        return userFansName;
    }

    public void setUserFansName(String userFansName) {
        this.userFansName = userFansName;
    }

    public int getUserFansCount() {
        return userFansCount;
    }

    public void setUserFansCount(int userFansCount) {
        this.userFansCount = userFansCount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
