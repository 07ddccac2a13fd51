/*
 * Converts a user profile payload into a User model by copying all ten fields one to one, with no
 * checks. String fields left unset pass through as null, and sex and uniqueId default to 0.
 */
package com.garvomex.mengqu.dto;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.user.User;

public class UserDto implements Mapper<User> {

    private String avatarId;

    private String avatarUrl;

    private String birthday;

    private String nickname;

    private String qq;

    private int sex;

    private int uniqueId;

    private String username;

    private String weibo;

    private String weixin;

    /**
     * Sets nothing, so every field starts at its Java default.
     */
    public UserDto() {
    }

    @Override
    public User transform() {
        User user = new User();
        user.setAvatarId(this.avatarId);
        user.setAvatarUrl(this.avatarUrl);
        user.setBirthday(this.birthday);
        user.setNickname(this.nickname);
        user.setSex(this.sex);
        user.setUniqueId(this.uniqueId);
        user.setUsername(this.username);
        user.setQq(this.qq);
        user.setWeibo(this.weibo);
        user.setWeixin(this.weixin);
        return user;
    }

}
