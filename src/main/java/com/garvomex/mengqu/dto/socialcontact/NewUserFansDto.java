/*
 * Maps a new follower's id, nickname, avatar, rank, VIP rank and two relationship flags onto a new
 * NewUserFans model from the social model package.
 */
package com.garvomex.mengqu.dto.socialcontact;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.social.NewUserFans;

public class NewUserFansDto implements Mapper<NewUserFans> {
    private String id;
    private String nickname;
    private String avatar;
    private String rank;
    private String vipRank;
    /**
     * friend and followed are independent booleans copied as given; transform does not derive one
     * from the other.
     */
    private boolean friend;
    private boolean followed;


    @Override
    public NewUserFans transform() {
        NewUserFans newUserFans = new NewUserFans();
        newUserFans.setId(id);
        newUserFans.setNickname(nickname);
        newUserFans.setAvatar(avatar);
        newUserFans.setRank(rank);
        newUserFans.setVipRank(vipRank);
        newUserFans.setFriend(friend);
        newUserFans.setFollowed(followed);
        return newUserFans;
    }
}
