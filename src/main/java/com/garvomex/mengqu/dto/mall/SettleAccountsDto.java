/*
 * Builds the checkout model. It copies the state code and planetCoinsCount, converts the address,
 * the grouped cart lines and the user's coupons, and converts the two user-center objects only as
 * a pair.
 */
package com.garvomex.mengqu.dto.mall;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.dto.user.MyUserCenterDto;
import com.garvomex.mengqu.model.cart.CartOrderList;
import com.garvomex.mengqu.model.cart.SettleAccounts;
import com.garvomex.mengqu.model.coupon.Coupon;

import java.util.ArrayList;
import java.util.List;

public class SettleAccountsDto implements Mapper<SettleAccounts>{
    private int state;
    private AddressDto addressDto;
    private List<CartOrderListDto> shoppingCartGroupDtoList;
    private List<CouponDto> userCouponDtoList;
    private MyUserCenterDto userDto;
    private MyUserCenterDto useeDto;
    private double planetCoinsCount;
    @Override
    public SettleAccounts transform() {
        SettleAccounts settleAccounts=new SettleAccounts();
        settleAccounts.setState(state);
        // A missing address becomes a null address on the result.
        settleAccounts.setAddressDto(addressDto == null ?  null :addressDto.transform());
        List<CartOrderList> shoppingCartDtoGroupList =new ArrayList<>();
        // Each cart group converts its own lines. A null list gives an empty one, and null groups
        // stay null at their positions.
        for (CartOrderListDto s: shoppingCartGroupDtoList == null ? new ArrayList<CartOrderListDto>() : shoppingCartGroupDtoList){
            shoppingCartDtoGroupList.add(s == null ? null:s.transform());
        }
        settleAccounts.setShoppingCartDtoGroupList(shoppingCartDtoGroupList);

        List<Coupon> userCoupons = new ArrayList<>();
        // Coupons follow the same rule: a null list gives an empty list and null entries stay
        // null.
        for (CouponDto c: userCouponDtoList == null ? new ArrayList<CouponDto>() : userCouponDtoList){
            userCoupons.add(c == null ? null :c.transform());
        }
          settleAccounts.setUserCouponDtoList(userCoupons);

        // Both user objects are set only when both are present. If either is null, neither is set;
        // for example, userDto present with useeDto null leaves both unset.
        if (useeDto!= null&&userDto!=null){
            settleAccounts.setUseeDto(useeDto.transform());
            settleAccounts.setUserDto(userDto.transform());
        }

        // planetCoinsCount is a double copied unchanged, and it is 0.0 when the payload has no
        // value.
        settleAccounts.setPlanetCoinsCount(planetCoinsCount);
        return settleAccounts;
    }

}
