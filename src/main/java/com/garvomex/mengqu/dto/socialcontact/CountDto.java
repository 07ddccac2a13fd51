/*
 * Holds four unread counters for social notifications and copies each one unchanged into a new
 * Count model when transform is called, with no summing or validation.
 */
package com.garvomex.mengqu.dto.socialcontact;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.socialcontact.Count;

public class CountDto implements Mapper<Count> {
    //未读互动消息
    private int unreadNumberOfComment;
    //新增粉丝
    private int unreadNumberOfFollower;
    //所获礼物
    private int unreadNumberOfGift;
    //未读赞
    private int unreadNumberOfLike;

    @Override
    public Count transform() {
        // A fresh Count is built on each call, and the counters are primitives, so changing the
        // returned model leaves this DTO's values untouched.
        Count count = new Count();
        count.setUnreadNumberOfComment(unreadNumberOfComment);
        count.setUnreadNumberOfFollower(unreadNumberOfFollower);
        count.setUnreadNumberOfGift(unreadNumberOfGift);
        count.setUnreadNumberOfLike(unreadNumberOfLike);
        return count;
    }
}
