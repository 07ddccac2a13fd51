/*
 * Holds a user's profile as received and copies every field onto a new User in transform. The
 * fields are the id, username, nickname, avatar URL and id, social account fields, sex and
 * birthday. Nothing is validated or converted: the birthday stays a string and sex stays the int
 * it arrived as, so nulls and zeros pass through.
 */
package com.garvomex.mengqu.dto.mall;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.user.User;

/**
 * 用户实体信息
 *
 */

public class UserDto implements Mapper<User> {
    /**
     * 用户id
     */
    private int uniqueId;

    /**
     * 用户名信息
     */
    private String username;

    /**
     * 用户的昵称
     */
    private String nickname;

    /**
     * 用户的头像地址
     */
    private String avatarUrl;

    /**
     * 用户的头像id
     */
    private String avatarId;

    /**
     * 用户的微信
     */
    private String weixin;

    /**
     * 用户的QQ
     */
    private String qq;

    /**
     * 用的微博信息
     */
    private String weibo;

    /**
     * 用户的性别
     */
    private int sex;

    /**
     * 用户的生日
     */
    private String birthday;

    @Override
    public User transform() {
        User user = new User();
        user.setAvatarId(avatarId);
        user.setAvatarUrl(avatarUrl);
        user.setBirthday(birthday);
        user.setNickname(nickname);
        user.setSex(sex);
        user.setUniqueId(uniqueId);
        user.setUsername(username);
        user.setQq(qq);
        user.setWeibo(weibo);
        user.setWeixin(weixin);
        return user;
    }
}
