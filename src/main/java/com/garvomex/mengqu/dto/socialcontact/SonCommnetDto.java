/*
 * Builds a SonComment from its author, like state, like count, creation time and a list of nested
 * child comments. Each nested item is converted through its own transform. The author may be
 * absent, while the child list is always made non-null.
 */
package com.garvomex.mengqu.dto.socialcontact;

import com.garvomex.mengqu.dto.mall.SonCommnetSonDto;
import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.dto.social.UgcUserDto;
import com.garvomex.mengqu.model.SonCommentSon;
import com.garvomex.mengqu.model.socialcontact.SonComment;

import java.util.ArrayList;
import java.util.List;

public class SonCommnetDto implements Mapper<SonComment> {
    private UgcUserDto userdto;
    private boolean liked;
    private int numberoflike;
    private long createdTime;
    private List<SonCommnetSonDto> commentDtoList;

    @Override
    public SonComment transform() {
        SonComment comment = new SonComment();
        // A null userdto leaves the comment's user null instead of throwing.
        comment.setUser(userdto == null ? null : userdto.transform());
        comment.setLiked(liked);
        comment.setNumberoflike(numberoflike);
        comment.setCreatedTime(createdTime);
        List<SonCommentSon> list = new ArrayList<>();
        // A null commentDtoList gives an empty child list, but the elements themselves must be
        // non-null because each one is transformed directly.
        List<SonCommnetSonDto> dtoList = commentDtoList == null ? new ArrayList<SonCommnetSonDto>() : commentDtoList;
        for(SonCommnetSonDto dto : dtoList){
            list.add(dto.transform());
        }
        comment.setCommentDtoList(list);
        return comment;
    }
}
