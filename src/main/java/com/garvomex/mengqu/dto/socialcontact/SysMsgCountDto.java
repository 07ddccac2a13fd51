/*
 * Copies the system message summary into a new SysMsgCount: the unread count, image, nickname,
 * text and created time. MessageCountDto calls it when that section is present.
 */
package com.garvomex.mengqu.dto.socialcontact;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.socialcontact.SysMsgCount;

public class SysMsgCountDto implements Mapper<SysMsgCount> {
    private int unreadNumberOfSys;
    private String image;
    private String nickname;
    private String text;
    private long createdTime;

    @Override
    public SysMsgCount transform() {
        SysMsgCount sysMsgCount = new SysMsgCount();
        sysMsgCount.setUnreadNumberOfSys(unreadNumberOfSys);
        // The DTO's image is stored as the model's avatar through setAvatar.
        sysMsgCount.setAvatar(image);
        sysMsgCount.setNickname(nickname);
        sysMsgCount.setText(text);
        sysMsgCount.setCreatedTime(createdTime);
        return sysMsgCount;
    }
}
