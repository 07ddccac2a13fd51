/*
 * Converts one follow-feed item into a FollowFlow model. Scalar fields are copied, several of them
 * under different names. The author and the original moment are converted only when present, and
 * the model gets null otherwise. The mention and topic lists are rebuilt element by element, with
 * a null list becoming empty and null entries kept as null.
 */
package com.garvomex.mengqu.dto.social;

import com.garvomex.mengqu.dto.circle.CircleDto;
import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.circle.Circle;
import com.garvomex.mengqu.model.social.AtUgcUser;
import com.garvomex.mengqu.model.social.FollowFlow;

import java.util.ArrayList;
import java.util.List;

public class FollowFlowDto implements Mapper<FollowFlow>{
    private String id;

    private String text;

    private List<String> images;

    private long createdTime;

    private int numberOfLike;

    private int numberOfComment;

    private int numberOfRelay;

    private double valueOfGift;

    /**
     * Becomes the model's type, while the separate type field below becomes its repostType.
     */
    private String specifiedType;

    private List<AtUgcUserDto> atPersonLink;

    private List<CircleDto> hashTopicLink;

    private UgcUserDto userDto;

    private MomentDto originalUgcDto;

    private String type;

    /**
     * A single image URL, stored on the model as momentImageUrl. The images list goes to
     * imageUrlList instead.
     */
    private String image;

    private String oldnickname;

    private String newnickname;

    private String description;

    private boolean followed;

    private boolean liked;

    @Override
    public FollowFlow transform() {
        FollowFlow followFlow = new FollowFlow();
        followFlow.setId(this.id);

        followFlow.setContent(this.text);
        followFlow.setType(this.specifiedType);
        followFlow.setCreatedTime(this.createdTime);
        // The images reference goes straight to the setter, without the null-to-empty handling the
        // mention and topic lists get.
        followFlow.setImageUrlList(this.images);

        followFlow.setFollowed(this.followed);
        followFlow.setLiked(this.liked);

        followFlow.setLikedCount(this.numberOfLike);
        followFlow.setCommentCount(this.numberOfComment);
        followFlow.setRepostCount(this.numberOfRelay);
        followFlow.setGiftValue(this.valueOfGift);

        followFlow.setRepostType(this.type);

        // When userDto or originalUgcDto is null, the matching model field is null and no
        // transform is attempted.
        followFlow.setUgcUser(this.userDto == null ? null : this.userDto.transform());
        followFlow.setOriginalMoment(this.originalUgcDto == null ? null : this.originalUgcDto.transform());

        List<AtUgcUser> atUgcUserList = new ArrayList<>();
        // For example, mentions [u1, null] give [AtUgcUser(u1), null]. A null atPersonLink gives
        // an empty list.
        for(AtUgcUserDto dto : this.atPersonLink == null ? new ArrayList<AtUgcUserDto>() : this.atPersonLink){
            atUgcUserList.add(dto == null ? null : dto.transform());
        }
        followFlow.setAtUgcUserList(atUgcUserList);

        List<Circle> circleList = new ArrayList<>();
        for(CircleDto dto : this.hashTopicLink == null ? new ArrayList<CircleDto>() : this.hashTopicLink){
            circleList.add(dto == null ? null : dto.transform());
        }
        followFlow.setCircleList(circleList);

        followFlow.setOldNickName(this.oldnickname);

        followFlow.setNewNickName(this.newnickname);

        followFlow.setDescription(this.description);

        followFlow.setMomentImageUrl(this.image);

        return followFlow;
    }
}
