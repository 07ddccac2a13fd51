/*
 * Converts a reply nested under a parent comment into a SonCommentSon model. It copies ids, text,
 * image, UGC link, type, both timestamps and a view type. It also converts the two user objects
 * and rebuilds the gift list through GiftRankingInDto.transform.
 */
package com.garvomex.mengqu.dto.mall;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.dto.social.UgcUserDto;
import com.garvomex.mengqu.dto.socialcontact.GiftRankingInDto;
import com.garvomex.mengqu.model.SonCommentSon;
import com.garvomex.mengqu.model.socialcontact.GiftRankingIn;

import java.util.ArrayList;
import java.util.List;

public class SonCommnetSonDto implements Mapper<SonCommentSon> {
    private String id;
    /**
     * createdAt and createdTime are separate longs, and each is copied to its own setter.
     */
    private long createdAt;
    private String text;
    private long createdTime;
    private String parentCommentId;
    private String ugcUrl;
    private String image;
    private String ugcId;
    private String type;
    private List<GiftRankingInDto> gift;
    private UgcUserDto userDto;
    private UgcUserDto useeDto;
    /**
     * viewType is a primitive int copied as it is, and it is 0 when the payload has no value.
     */
    private int viewType;

    @Override
    public SonCommentSon transform() {
        SonCommentSon sonCommnetSon=new SonCommentSon();
        sonCommnetSon.setId(id);
        sonCommnetSon.setCreatedTime(createdTime);
        sonCommnetSon.setUgcUrl(ugcUrl);
        sonCommnetSon.setText(text);
        sonCommnetSon.setParentCommentId(parentCommentId);
        sonCommnetSon.setCreatedAt(createdAt);
        sonCommnetSon.setType(type);
        sonCommnetSon.setUgcId(ugcId);
        sonCommnetSon.setImage(image);
        // Each user object is converted only when present, otherwise it is stored as null.
        sonCommnetSon.setUseeDto(useeDto == null ? null : useeDto.transform());
        sonCommnetSon.setUserDto(userDto == null ? null : userDto.transform());
        sonCommnetSon.setViewType(viewType);
        List<GiftRankingIn> giftIn=new ArrayList<>();
        // A null gift list becomes an empty list, and entries are stored through setGiftInList in
        // input order.
        for (GiftRankingInDto g:gift==null?new ArrayList<GiftRankingInDto>():gift){
            giftIn.add(g.transform());
        }
        sonCommnetSon.setGiftInList(giftIn);
        return sonCommnetSon;
    }

}
