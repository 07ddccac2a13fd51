/*
 * Converts a moment from a response into the Moment model through transform(), copying scalar
 * fields straight across and converting nested DTOs. A nested original moment is converted by
 * calling transform() on another MomentDto, so a chain of relays is followed until it reaches a
 * null. The recommended comment is converted through RecommendCommentDto. Each list field except
 * images is rebuilt into a fresh ArrayList of models, and a null field is treated as empty, so the
 * model always receives non-null lists for mentions, gift rank, circles, products and both comment
 * lists.
 */
package com.garvomex.mengqu.dto.social;

import com.garvomex.mengqu.dto.circle.CircleDto;
import com.garvomex.mengqu.dto.mall.SpuBriefDto;
import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.circle.Circle;
import com.garvomex.mengqu.model.social.AtUgcUser;
import com.garvomex.mengqu.model.social.Moment;
import com.garvomex.mengqu.model.social.MomentComment;
import com.garvomex.mengqu.model.social.UgcUser;
import com.garvomex.mengqu.model.spu.SpuBrief;

import java.util.ArrayList;
import java.util.List;

public class MomentDto implements Mapper<Moment> {

    private String id;

    private String text;

    private long createdTime;

    private UgcUserDto userDto;

    /**
     * Passed to the model without a null check or copy here, so a null list reaches Moment
     * unchanged.
     */
    private List<String> images;

    private List<SpuBriefDto> spus;

    private String tips;

    private boolean deleted;

    private boolean followed;

    private boolean liked;

    private int numberOfLike;

    private int numberOfComment;

    private int numberOfRelay;

    private double valueOfGift;

    private String type;

    private String token;

    /**
     * Same type as this class; transform() converts it recursively, so the relay chain ends only
     * at a null.
     */
    private MomentDto originalUgcDto;

    /**
     * Becomes the model's recommended comment; a null here stays null.
     */
    private RecommendCommentDto commentDto;

    /**
     * Each of these five lists is copied element by element into a new model list in transform(),
     * and a null field becomes an empty list.
     */
    private List<AtUgcUserDto> atPersonLink;
    private List<UgcUserDto> giftUgcRankDto;
    private List<CircleDto> hashTopicLink;
    private List<MomentCommentDto> commentDtoList;
    private List<MomentCommentDto> commentDtoListAll;

    public MomentDto() {
    }

    @Override
    public Moment transform() {
        Moment moment = new Moment();
        moment.setId(id);
        moment.setContent(text);
        moment.setCreatedTime(createdTime);
        // A missing author gives the model a null user instead of a NullPointerException.
        moment.setUgcUser(userDto == null ? null : userDto.transform());
        moment.setImageUrlList(images);
        moment.setTips(tips);
        moment.setDeleted(deleted);
        moment.setFollowed(followed);
        moment.setLiked(liked);
        moment.setLikedCount(numberOfLike);
        moment.setCommentCount(numberOfComment);
        moment.setRelayCount(numberOfRelay);
        moment.setGiftValue(valueOfGift);
        moment.setType(type);
        moment.setToken(token);

        // Recursion: if A relays B and B relays C, converting A builds three Moment objects linked
        // through setOriginalMoment.
        moment.setOriginalMoment(originalUgcDto == null ? null : originalUgcDto.transform());
        moment.setRecommendComment(commentDto == null ? null : commentDto.transform());

        List<AtUgcUser> atUgcUsers = new ArrayList<>();
        // An empty list stands in for a null field, so the loop is skipped and the model gets an
        // empty list, not null; null elements stay null, so [dto, null] becomes [user, null].
        List<AtUgcUserDto> atUgcUserDtoTemps = atPersonLink == null ? new ArrayList<>() : atPersonLink;
        for (AtUgcUserDto atPersonLinkTemp : atUgcUserDtoTemps) {
            atUgcUsers.add(atPersonLinkTemp == null ? null : atPersonLinkTemp.transform());
        }
        moment.setAtUgcUserList(atUgcUsers);

        List<UgcUser> ugcUsers = new ArrayList<>();
        // The converted gift rank users are stored on the model through setUgcRewardList.
        List<UgcUserDto> ugcUserDtoTemps = giftUgcRankDto == null ? new ArrayList<>() : giftUgcRankDto;
        for (UgcUserDto ugcUserDtoTemp : ugcUserDtoTemps) {
            ugcUsers.add(ugcUserDtoTemp.transform());
        }
        moment.setUgcRewardList(ugcUsers);

        List<Circle> circles = new ArrayList<>();
        List<CircleDto> circleDtoTemps = hashTopicLink == null ? new ArrayList<>() : hashTopicLink;
        for (CircleDto circleDtoTemp : circleDtoTemps) {
            circles.add(circleDtoTemp == null ? null : circleDtoTemp.transform());
        }
        moment.setCircleList(circles);

        // Product briefs follow the same rule: null field gives an empty list, null entries stay
        // null.
        List<SpuBrief> spuBriefs = new ArrayList<>();
        List<SpuBriefDto> spuBriefTemps = spus == null ? new ArrayList<>() : spus;
        for (SpuBriefDto spuBriefDto : spuBriefTemps) {
            spuBriefs.add(spuBriefDto == null ? null : spuBriefDto.transform());
        }
        moment.setSpuBriefList(spuBriefs);

        List<MomentComment> commentList = new ArrayList<>();
        // commentDtoList feeds the hot comment list, and commentDtoListAll below feeds the full
        // comment list; the two are converted independently.
        List<MomentCommentDto> momentCommentDtoTemps = commentDtoList == null ? new ArrayList<>() : commentDtoList;
        for(MomentCommentDto momentCommentDto: momentCommentDtoTemps){
            commentList.add(momentCommentDto == null ? null : momentCommentDto.transform());
        }
        moment.setHotCommentList(commentList);

        List<MomentComment> allCommentList = new ArrayList<>();
        List<MomentCommentDto> momentCommentAllTemps = commentDtoListAll == null ? new ArrayList<>(): commentDtoListAll;
        for(MomentCommentDto momentCommentDto: momentCommentAllTemps){
            allCommentList.add(momentCommentDto == null ? null : momentCommentDto.transform());
        }
        moment.setAllCommentList(allCommentList);

        return moment;
    }
}
