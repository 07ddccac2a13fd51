/*
 * Converts one user profile into a UgcUser model. Scalar fields are copied, and an optional shop
 * logo is converted through CircleShopDto. The user's posts and circle tags are each rebuilt into
 * new lists. Posts go through UgcDto.transform(), which may recurse into relayed posts.
 */
package com.garvomex.mengqu.dto.social;

import com.garvomex.mengqu.dto.circle.CircleShopDto;
import com.garvomex.mengqu.dto.circle.CircleTagDto;
import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.circle.CircleTag;
import com.garvomex.mengqu.model.social.Ugc;
import com.garvomex.mengqu.model.social.UgcUser;

import java.util.ArrayList;
import java.util.List;

public class UgcUserDto implements Mapper<UgcUser> {

    private String id;
    private String avatar;
    private String nickname;
    private String publisherId;
    private String rank;
    private String vipRank;
    /**
     * A long here, unlike the double valueOfGift in MomentDto; it is copied through setGiftValue.
     */
    private long valueOfGift;
    /**
     * Copied to the model through setCommentContent.
     */
    private String text;

    /**
     * Copied to the model through setLikeComment; numberOfLike below goes to setLikeCount.
     */
    private boolean likedByContentGeneratedUser;
    private int numberOfLike;
    private int followedCount;
    private int followerCount;
    private int role;
    private boolean shop;
    private CircleShopDto shopLogo;
    private List<UgcDto> ugcDtoList;
    private List<CircleTagDto> circleDtoList;

    public UgcUserDto() {
    }


    @Override
    public UgcUser transform() {
        UgcUser ugcUser = new UgcUser();
        ugcUser.setId(id);
        ugcUser.setAvatar(avatar);
        ugcUser.setNickname(nickname);
        ugcUser.setLikeCount(numberOfLike);
        ugcUser.setFollowedCount(followedCount);
        ugcUser.setFollowerCount(followerCount);
        ugcUser.setPublisherId(publisherId);
        ugcUser.setRank(rank);
        ugcUser.setVipRank(vipRank);
        ugcUser.setGiftValue(valueOfGift);
        ugcUser.setCommentContent(text);
        ugcUser.setLikeComment(likedByContentGeneratedUser);
        ugcUser.setRole(role);
        ugcUser.setShop(shop);

        // A missing shop logo leaves the model's circle shop null.
        ugcUser.setCircleShop(shopLogo == null ? null : shopLogo.transform());

        List<Ugc> ugcs = new ArrayList<>();
        // Null lists become empty, so a user with no posts and no tags gets two empty lists rather
        // than nulls.
        List<UgcDto> tempList = ugcDtoList == null ? new ArrayList<>() : ugcDtoList;
        for (UgcDto temp : tempList) {
            ugcs.add(temp == null ? null : temp.transform());
        }
        ugcUser.setUgcList(ugcs);

        List<CircleTag> circleTags = new ArrayList<>();
        List<CircleTagDto> tags = circleDtoList == null ? new ArrayList<>() : circleDtoList;
        for (CircleTagDto temp : tags) {
            circleTags.add(temp == null ? null : temp.transform());
        }
        ugcUser.setCircleTagList(circleTags);
        return ugcUser;
    }
}
