/*
 * Holds the data for a VIP home page: its id, name, avatar and background addresses, VIP rank and
 * a list of privilege entries, each a VipHomeprivilegeData. The getters and setters read and write
 * the fields with no checks, so every field stays null until it is set.
 */
package com.garvomex.mengqu.model.vip;

import java.io.Serializable;
import java.util.List;

/**
 * VIP主页
 */

public class VipHomeData implements Serializable {
    private String id;                                  //当前主页id
    private String name;                                //Vip名字
    private String avatar;                              //Vip头像地址
    private String background;                              //Vip背景地址
    private String viprank;                              //Vip等级
    /**
     * For Java serialization of this object to succeed, the list stored here must itself be
     * serializable, because it is written out as a field.
     */
    private List<VipHomeprivilegeData> privilegeDtoList;  //VIP能力展示

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }



    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getViprank() {
        return viprank;
    }

    public void setViprank(String viprank) {
        this.viprank = viprank;
    }

    public List<VipHomeprivilegeData> getPrivilegeDtoList() {
        return privilegeDtoList;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through
     * getPrivilegeDtoList.
     */
    public void setPrivilegeDtoList(List<VipHomeprivilegeData> privilegeDtoList) {
        this.privilegeDtoList = privilegeDtoList;
    }
}
