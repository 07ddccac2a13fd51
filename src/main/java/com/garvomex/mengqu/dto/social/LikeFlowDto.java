/*
 * Converts one liked-feed item into a LikeFlow model. Scalar fields are copied, several under new
 * names. The author, original moment, recommended comment and product are each converted only when
 * present, and are null otherwise. The mention and topic lists are rebuilt element by element,
 * with a null list becoming empty.
 */
package com.garvomex.mengqu.dto.social;

import com.garvomex.mengqu.dto.circle.CircleDto;
import com.garvomex.mengqu.dto.mall.ProductDto;
import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.circle.Circle;
import com.garvomex.mengqu.model.social.AtUgcUser;
import com.garvomex.mengqu.model.social.LikeFlow;

import java.util.ArrayList;
import java.util.List;

public class LikeFlowDto implements Mapper<LikeFlow>{

    private String id;

    private String text;

    private List<String> images;

    private long createdTime;

    private int numberOfLike;

    private int numberOfComment;

    private int numberOfRelay;

    private double valueOfGift;

    /**
     * Mapped to the model's type. The separate type field is mapped to repostType.
     */
    private String specifiedType;

    private List<AtUgcUserDto> atPersonLink;

    private List<CircleDto> hashTopicLink;

    private UgcUserDto userDto;

    private MomentDto originalUgcDto;

    /**
     * Converted with its own transform and stored as the model's product.
     */
    private ProductDto shopDetailDto;

    /**
     * Converted and stored as the model's recommended comment.
     */
    private RecommendCommentDto commentDto;

    private String type;

    private boolean followed;

    private boolean liked;

    @Override
    public LikeFlow transform() {
        LikeFlow likeFlow = new LikeFlow();
        likeFlow.setId(this.id);

        likeFlow.setContent(this.text);
        likeFlow.setType(this.specifiedType);
        likeFlow.setCreatedTime(this.createdTime);
        likeFlow.setUgcUser(this.userDto == null ? null : this.userDto.transform());

        // The images reference is passed as is, so a null list stays null here, unlike the mention
        // and topic lists.
        likeFlow.setImageUrlList(this.images);

        likeFlow.setFollowed(this.followed);
        likeFlow.setLiked(this.liked);

        likeFlow.setLikedCount(this.numberOfLike);
        likeFlow.setCommentCount(this.numberOfComment);
        likeFlow.setRepostCount(this.numberOfRelay);
        likeFlow.setGiftValue(this.valueOfGift);

        likeFlow.setRepostType(this.type);

        likeFlow.setOriginalMoment(this.originalUgcDto == null ? null : this.originalUgcDto.transform());

        likeFlow.setRecommendComment(this.commentDto == null ? null : this.commentDto.transform());

        List<AtUgcUser> atUgcUserList = new ArrayList<>();
        // For example, mentions [u1, null] give [AtUgcUser(u1), null]. A null atPersonLink gives
        // an empty list.
        for(AtUgcUserDto dto : this.atPersonLink == null ? new ArrayList<AtUgcUserDto>() : this.atPersonLink){
            atUgcUserList.add(dto == null ? null : dto.transform());
        }
        likeFlow.setAtUgcUserList(atUgcUserList);

        List<Circle> circleList = new ArrayList<>();
        for(CircleDto dto : this.hashTopicLink == null ? new ArrayList<CircleDto>() : this.hashTopicLink){
            circleList.add(dto == null ? null : dto.transform());
        }
        likeFlow.setCircleList(circleList);

        // The product is converted last. A null shopDetailDto leaves the product null.
        likeFlow.setProduct(this.shopDetailDto == null ? null : this.shopDetailDto.transform());

        return likeFlow;
    }
}
