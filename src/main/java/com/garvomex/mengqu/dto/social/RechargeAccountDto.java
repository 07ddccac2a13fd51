/*
 * Builds a RechargeAccount from an account DTO and a list of RechargeDto options. The account is
 * converted if present, and each option is converted into a fresh list that is set through
 * setMengBi.
 */
package com.garvomex.mengqu.dto.social;

import com.garvomex.mengqu.dto.mall.UserAccountDto;
import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.social.Recharge;
import com.garvomex.mengqu.model.social.RechargeAccount;

import java.util.ArrayList;
import java.util.List;

public class RechargeAccountDto implements Mapper<RechargeAccount> {

    private UserAccountDto userDto;
    private List<RechargeDto> mengbiDtoList;

    public RechargeAccountDto() {
    }

    @Override
    public RechargeAccount transform() {

        RechargeAccount account = new RechargeAccount();
        account.setUserAccount(userDto == null ? null : userDto.transform());

        List<Recharge> recharges = new ArrayList<>();
        // A null list yields an empty recharge list; a null entry stays null, so three entries
        // with one null give three items.
        List<RechargeDto> tempLists = mengbiDtoList == null ? new ArrayList<>() : mengbiDtoList;
        for (RechargeDto temp : tempLists) {
            recharges.add(temp == null ? null : temp.transform());
        }
        account.setMengBi(recharges);
        return account;
    }
}
