/*
 * Copies the experience figures exp, rank and remainder, plus an image string, onto a UserExp
 * model with no arithmetic between them.
 */
package com.garvomex.mengqu.dto.user;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.user.UserExp;

public class UserExpDto implements Mapper<UserExp>{
    private int exp;
    private int rank;
    private String image;
    private int remainder;
    @Override
    public UserExp transform() {
        UserExp userExp = new UserExp();
        userExp.setImage(image);
        userExp.setExp(exp);
        userExp.setRank(rank);
        userExp.setRemainder(remainder);
        return userExp;
    }
}
