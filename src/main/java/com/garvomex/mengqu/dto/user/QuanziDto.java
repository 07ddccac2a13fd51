/*
 * Copies a quanzi entry's id, name and nickname onto a Quanzi model without conversion or checks.
 */
package com.garvomex.mengqu.dto.user;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.user.Quanzi;

public class QuanziDto implements Mapper<Quanzi>{
    private String id;
    private String name;
    private String nickname;
    @Override
    public Quanzi transform() {
        Quanzi quanzi = new Quanzi();
        quanzi.setId(id);
        quanzi.setName(name);
        quanzi.setNickname(nickname);
        return quanzi;
    }
}
