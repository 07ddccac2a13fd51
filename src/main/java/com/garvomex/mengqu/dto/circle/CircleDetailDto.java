/*
 * Turns one circle's detail payload into a CircleDetail. The scalar fields are copied first. Then
 * four nested DTO lists (shops, top posts, users and moments) are each converted element by
 * element through their own transform methods. The four conversions share no state, so their order
 * does not change the result. Each output list is newly built, is never null, and keeps the
 * input's length and order.
 */
package com.garvomex.mengqu.dto.circle;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.dto.social.MomentDto;
import com.garvomex.mengqu.dto.social.ShopDto;
import com.garvomex.mengqu.dto.social.UgcUserDto;
import com.garvomex.mengqu.model.circle.CircleDetail;
import com.garvomex.mengqu.model.circle.CircleTopUgc;
import com.garvomex.mengqu.model.social.Moment;
import com.garvomex.mengqu.model.social.Shop;
import com.garvomex.mengqu.model.social.UgcUser;

import java.util.ArrayList;
import java.util.List;

public class CircleDetailDto implements Mapper<CircleDetail> {

    private String id;

    private String name;

    private String description;

    private String avatar;

    private String background;

    private String nickname;

    private int loginRole;

    private int numberOfPeople;

    private int numberOfPeopleMarked;

    /**
     * Its value is passed to setJoinedCircle on the result, not to a setter named after
     * circleCode.
     */
    private boolean circleCode;

    /**
     * Its value is passed to setSigned on the result.
     */
    private boolean isSiging;

    private List<UgcUserDto> userDtoList;

    private List<ShopDto> shopDtoList;

    private List<CircleTopUgcDto> topUgcDtoList;

    private List<MomentDto> ugcDtoList;

    @Override
    public CircleDetail transform() {
        CircleDetail circleDetail = new CircleDetail();
        circleDetail.setId(id);
        circleDetail.setName(name);
        circleDetail.setDescription(description);
        circleDetail.setAvatar(avatar);
        circleDetail.setBackground(background);
        circleDetail.setNickname(nickname);
        circleDetail.setLoginRole(loginRole);
        circleDetail.setNumberOfPeople(numberOfPeople);
        circleDetail.setNumberOfPeopleMarked(numberOfPeopleMarked);
        circleDetail.setJoinedCircle(circleCode);
        circleDetail.setSigned(isSiging);

        List<Shop> shopList = new ArrayList<>();
        // A null source list gives an empty shop list rather than null. The local variable has the
        // same name as the field, which is why the right side uses this.
        List<ShopDto> shopDtoList = this.shopDtoList == null ? new ArrayList<>() : this.shopDtoList;
        for (ShopDto shopDto : shopDtoList) {
            // Null entries stay null in their place, so the input [a, null, b] gives [A, null, B],
            // three entries in and three out.
            shopList.add(shopDto == null ? null : shopDto.transform());
        }
        circleDetail.setShopList(shopList);

        List<CircleTopUgc> topUgcList = new ArrayList<>();
        List<CircleTopUgcDto> topUgcDtoList = this.topUgcDtoList == null ? new ArrayList<>() : this.topUgcDtoList;
        for (CircleTopUgcDto circleTopUgcDto : topUgcDtoList) {
            topUgcList.add(circleTopUgcDto == null ? null : circleTopUgcDto.transform());
        }
        circleDetail.setTopUgcList(topUgcList);

        List<UgcUser> ugcUserList = new ArrayList<>();
        // Reads the field userDtoList into a local named ugcUserDtoList, and the converted list is
        // passed to setUgcUserList.
        List<UgcUserDto> ugcUserDtoList = this.userDtoList == null ? new ArrayList<>() : this.userDtoList;
        for (UgcUserDto ugcUserDto : ugcUserDtoList) {
            ugcUserList.add(ugcUserDto == null ? null : ugcUserDto.transform());
        }
        circleDetail.setUgcUserList(ugcUserList);

        List<Moment> momentList = new ArrayList<>();
        List<MomentDto> ugcDtoList = this.ugcDtoList == null ? new ArrayList<>() : this.ugcDtoList;
        for (MomentDto momentDto : ugcDtoList) {
            momentList.add(momentDto == null ? null : momentDto.transform());
        }
        circleDetail.setMomentList(momentList);

        return circleDetail;
    }
}
