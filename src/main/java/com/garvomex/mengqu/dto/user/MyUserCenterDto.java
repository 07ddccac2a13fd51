/*
 * Converts a user center profile record into a MyUserCenter model. Scalar fields (identity, ranks,
 * counts, point and mengbi balances, birthday, created time, contact data and token) are copied
 * unchanged, the shop logo is converted through its own transform, and the quanzi list is
 * converted element by element into Quanzi models. Nothing is validated or defaulted except the
 * quanzi list.
 */
package com.garvomex.mengqu.dto.user;

import com.garvomex.mengqu.dto.ShopLogoDto;
import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.user.MyUserCenter;
import com.garvomex.mengqu.model.user.Quanzi;

import java.util.ArrayList;
import java.util.List;

public class MyUserCenterDto implements Mapper<MyUserCenter>{
    private String id;
    private boolean isFollowed;
    private String nickname;
    private String avatar;
    private String vipRank;
    private String rank;
    private int exp;
    private ShopLogoDto shopLogo;
    private String background;
    private int numberOfFollowing;
    private int numberOfFollower;
    private String description;
    private double point;
    private double mengbi;
    private int numberOfUnachievedGift;
    private int numberOfGift;
    private int numberOfUgc;
    private int numberOfUnfinishedOrder;

    /**
     * birthday and createdTime are longs copied unchanged; no unit conversion happens here.
     */
    private long birthday;
    private List<QuanziDto> quanziDtoList;
    private String name;
    private String mobilePhoneNumber;
    private String token;
    private long createdTime;
    @Override
    public MyUserCenter transform() {

        MyUserCenter myUserCenter = new MyUserCenter();

        myUserCenter.setId(id);
        myUserCenter.setFollowed(isFollowed);
        myUserCenter.setCreatedTime(createdTime);
        myUserCenter.setNickname(nickname);
        myUserCenter.setAvatar(avatar);
        myUserCenter.setVipRank(vipRank);
        myUserCenter.setRank(rank);
        myUserCenter.setExp(exp);
        myUserCenter.setBackground(background);
        myUserCenter.setNumberOfFollowing(numberOfFollowing);
        myUserCenter.setNumberOfFollower(numberOfFollower);
        myUserCenter.setDescription(description);
        myUserCenter.setPoint(point);
        myUserCenter.setMengbi(mengbi);
        myUserCenter.setNumberOfUnachievedGift(numberOfUnachievedGift);
        myUserCenter.setNumberOfGift(numberOfGift);
        myUserCenter.setNumberOfUgc(numberOfUgc);
        myUserCenter.setNumberOfUnfinishedOrder(numberOfUnfinishedOrder);
        myUserCenter.setBirthday(birthday);
        // shopLogo is converted without a null check, so a record lacking it makes the whole
        // conversion throw a NullPointerException.
        myUserCenter.setShopLogo(shopLogo.transform());

        // A null quanzi list becomes an empty list, so the model always receives a list; null
        // elements would throw.
        List<QuanziDto> quanziDtos = quanziDtoList == null ? new ArrayList<QuanziDto>() : quanziDtoList;
        List<Quanzi> quanziList = new ArrayList<>();
        for (QuanziDto quanziDto : quanziDtos) {
            quanziList.add(quanziDto.transform());
        }
        myUserCenter.setQuanziList(quanziList);

        myUserCenter.setName(name);
        myUserCenter.setMobilePhoneNumber(mobilePhoneNumber);
        myUserCenter.setToken(token);
        return myUserCenter;
    }
}
