/*
 * Converts one social notification item into a NewSocialComment model; the comment, gift and like
 * list DTOs in this package each call this once per element. Scalar fields are copied unchanged.
 * The two nested users go through UgcUserDto.transform when present, and the gift entries go
 * through GiftRankingInDto.transform.
 */
package com.garvomex.mengqu.dto.socialcontact;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.dto.social.UgcUserDto;
import com.garvomex.mengqu.model.socialcontact.GiftRankingIn;
import com.garvomex.mengqu.model.socialcontact.NewSocialComment;

import java.util.ArrayList;
import java.util.List;

public class NewSocialCommentDto implements Mapper<NewSocialComment> {
    private String id;
    private long createdTime;
    private String ugcUrl;
    private String text;
    private String parentCommentId;
    /**
     * createdAt and createdTime are separate longs, each copied to its own setter with no
     * conversion between them.
     */
    private long createdAt;
    private String type;
    private String ugcId;
    private String image;
    private UgcUserDto useeDto;
    private UgcUserDto userDto;
    private int viewType;
    private String ugcType;
    private List<GiftRankingInDto> gift;


    @Override
    public NewSocialComment transform() {

        NewSocialComment newSocialComment = new NewSocialComment();
        newSocialComment.setId(id);
        newSocialComment.setCreatedTime(createdTime);
        newSocialComment.setUgcUrl(ugcUrl);
        newSocialComment.setText(text);
        newSocialComment.setParentCommentId(parentCommentId);
        newSocialComment.setCreatedAt(createdAt);
        newSocialComment.setType(type);
        newSocialComment.setUgcId(ugcId);
        newSocialComment.setImage(image);
        // Either user may be absent; a null DTO becomes a null model user rather than an
        // exception.
        newSocialComment.setUseeDto(useeDto == null ? null : useeDto.transform());
        newSocialComment.setUserDto(userDto == null ? null : userDto.transform());
        newSocialComment.setViewType(viewType);
        newSocialComment.setUgcType(ugcType);
        List<GiftRankingIn> list = new ArrayList<>();
        // A null gift list yields an empty giftInList, but null elements inside it are not skipped
        // and throw when transformed.
        List<GiftRankingInDto> dto = gift == null ? new ArrayList<GiftRankingInDto>() : gift;
        for (GiftRankingInDto giftRankingInDto : dto) {
            list.add(giftRankingInDto.transform());
        }
        // The DTO field gift is stored through setGiftInList.
        newSocialComment.setGiftInList(list);
        return newSocialComment;
    }
}
