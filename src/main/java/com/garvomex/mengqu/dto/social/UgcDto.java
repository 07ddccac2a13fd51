/*
 * Converts one post into a Ugc model by copying author fields, counts and flags, and converts a
 * relayed post by calling transform() on the nested UgcDto. Each already* flag maps to the model's
 * liked, collected and following setters, and totalGiftValue goes to setGiftValue.
 */
package com.garvomex.mengqu.dto.social;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.social.Ugc;

import java.util.ArrayList;
import java.util.List;

public class UgcDto implements Mapper<Ugc> {

    private String id;
    private String publisherId;
    private String avatar;
    private String nickname;
    private String rank;
    private String vipRank;
    private long createdTime;
    private String content;
    private List<String> imageUrlList;
    private double totalGiftValue;
    private int commentCount;
    private int thumbCount;
    private boolean alreadyLiked;
    private boolean alreadyCollected;
    private boolean alreadyFollowed;
    private int relayCount;
    /**
     * Recursion stops at the first null relay; a post relaying one that relays another yields
     * three linked Ugc objects.
     */
    private UgcDto relay;

    public UgcDto() {
    }


    @Override
    public Ugc transform() {
        Ugc ugc = new Ugc();
        ugc.setId(id);
        ugc.setPublisherId(publisherId);
        ugc.setAvatar(avatar);
        ugc.setNickname(nickname);
        ugc.setRank(rank);
        ugc.setVipRank(vipRank);
        ugc.setCreatedTime(createdTime);
        ugc.setContent(content);
        // Unlike MomentDto's images, a null image list is replaced by an empty one here, so the
        // model never receives null.
        ugc.setImageUrlList(imageUrlList == null ? new ArrayList<>() : imageUrlList);
        ugc.setGiftValue(totalGiftValue);
        ugc.setCommentCount(commentCount);
        ugc.setThumbCount(thumbCount);
        ugc.setLiked(alreadyLiked);
        ugc.setCollected(alreadyCollected);
        ugc.setFollowing(alreadyFollowed);
        ugc.setRelayCount(relayCount);
        ugc.setRelay(relay == null ? null : relay.transform());
        return ugc;
    }
}
