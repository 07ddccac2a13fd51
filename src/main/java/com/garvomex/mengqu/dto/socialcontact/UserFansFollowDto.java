/*
 * Copies five user-list fields onto a UserFansFollow model with no conversion or checks.
 */
package com.garvomex.mengqu.dto.socialcontact;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.socialcontact.UserFansFollow;

public class UserFansFollowDto implements Mapper<UserFansFollow>{
    private String image;
    private String name;
    private int followedCount;
    private String id;
    private boolean isFollowed;
    @Override
    public UserFansFollow transform() {

        UserFansFollow userFansFollow = new UserFansFollow();
        // The model's setter names differ from the field names: image feeds the image-view setter
        // and followedCount the fans count, so a rename must touch both sides.
        userFansFollow.setUserFansImageView(image);
        userFansFollow.setUserFansName(name);
        userFansFollow.setUserFansCount(followedCount);
        userFansFollow.setId(id);
        userFansFollow.setFollowed(isFollowed);
        return userFansFollow;
    }
}
