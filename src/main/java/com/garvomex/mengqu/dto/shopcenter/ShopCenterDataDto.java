/*
 * Builds a ShopCenterData model from a shop-center payload through the Mapper transform method.
 * Scalar fields are copied one to one. Each of the three nested lists is converted by calling
 * transform on every element, in the order received. A null list is read as empty, so the model
 * always gets a new list, possibly empty, and never null.
 */
package com.garvomex.mengqu.dto.shopcenter;

import com.garvomex.mengqu.dto.circle.MyCircleDto;
import com.garvomex.mengqu.dto.mall.SpuBriefDto;
import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.circle.MyCircle;
import com.garvomex.mengqu.model.shopcenter.ShopCenterData;
import com.garvomex.mengqu.model.spu.SpuBrief;

import java.util.ArrayList;
import java.util.List;

public class ShopCenterDataDto implements Mapper<ShopCenterData> {
    private String id;

    private String nickname;

    private String avatar;

    private int follower;

    private int following;

    private String background;

    private String shopId;

    private int numberOfPeople;

    private String description;

    private String name;

    private int numberOfUgc;

    private int numberOfRelatedCircle;

    private boolean joined;

    private boolean followed;

    private List<MyCircleDto> circleDtoList;

    /**
     * Product entries for the shop. Each SpuBriefDto becomes a SpuBrief, and the resulting list is
     * passed to setSpuDtoList.
     */
    private List<SpuBriefDto> SpuDtoList;

    /**
     * Holds MyCircleDto entries, like circleDtoList, but they end up on the model's user list
     * instead.
     */
    private List<MyCircleDto> userDtoList;

    @Override
    public ShopCenterData transform() {
        ShopCenterData shopCenterData = new ShopCenterData();

        shopCenterData.setId(this.id);
        shopCenterData.setShopId(this.shopId);
        shopCenterData.setAvatar(this.avatar);
        shopCenterData.setBackground(this.background);
        shopCenterData.setDescription(this.description);
        shopCenterData.setNickname(this.nickname);
        shopCenterData.setFollower(this.follower);
        shopCenterData.setFollowing(this.following);
        shopCenterData.setNumberOfRelatedCircle(this.numberOfRelatedCircle);
        shopCenterData.setNumberOfUgc(this.numberOfUgc);
        shopCenterData.setName(this.name);
        shopCenterData.setNumberOfPeople(this.numberOfPeople);
        shopCenterData.setJoined(this.joined);
        shopCenterData.setFollowed(this.followed);

        // A null SpuDtoList is iterated as an empty list. For example, two entries give a
        // two-element SpuBrief list in the same order, and a missing list gives an empty one.
        List<SpuBrief> spuBriefList = new ArrayList<>();
        for(SpuBriefDto spuBriefDto : SpuDtoList == null ? new ArrayList<SpuBriefDto>() : SpuDtoList){
            spuBriefList.add(spuBriefDto.transform());
        }
        shopCenterData.setSpuDtoList(spuBriefList);

        List<MyCircle> circleList = new ArrayList<>();
        for(MyCircleDto dto : circleDtoList == null ? new ArrayList<MyCircleDto>() : circleDtoList){
            circleList.add(dto.transform());
        }
        shopCenterData.setCircleDtoList(circleList);

        // This list is built separately from circleList, although both hold MyCircle, so the model
        // keeps circles and users apart.
        List<MyCircle> userList = new ArrayList<>();
        for(MyCircleDto dto : userDtoList == null ? new ArrayList<MyCircleDto>() : userDtoList){
            userList.add(dto.transform());
        }
        shopCenterData.setUserDtoList(userList);

        return shopCenterData;
    }
}
