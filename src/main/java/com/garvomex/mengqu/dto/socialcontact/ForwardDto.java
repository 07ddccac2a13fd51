/*
 * Copies one forward entry into a new Forward model: the forwarder's id, avatar and name, the
 * text, the content id and the relay time. ForwardListDto calls this once per list element.
 */
package com.garvomex.mengqu.dto.socialcontact;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.socialcontact.Forward;

public class ForwardDto implements Mapper<Forward> {
    private String userId;
    private String userAvatar;
    private String userName;
    private String content;
    private String ugcId;
    private long relayTime;

    @Override
    public Forward transform() {
        Forward forward = new Forward();
        forward.setUserId(userId);
        forward.setUserAvatar(userAvatar);
        forward.setUserName(userName);
        forward.setContent(content);
        forward.setUgcId(ugcId);
        // relayTime is a long that is copied unchanged, with no unit conversion.
        forward.setRelayTime(relayTime);
        return forward;
    }
}
