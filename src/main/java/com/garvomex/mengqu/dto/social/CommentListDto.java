/*
 * Converts commentDtoList into Comment models in order, calling CommentDto.transform on each
 * entry.
 */
package com.garvomex.mengqu.dto.social;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.social.Comment;

import java.util.ArrayList;
import java.util.List;

public class CommentListDto implements Mapper<List<Comment>>{
    private List<CommentDto> commentDtoList;

    @Override
    public List<Comment> transform() {
        List<Comment> commentList = new ArrayList<>();
        // A null list yields an empty result. Null entries are kept as null at their original
        // positions.
        for(CommentDto dto : this.commentDtoList == null ? new ArrayList<CommentDto>() : this.commentDtoList){
            commentList.add(dto == null ? null : dto.transform());
        }
        return commentList;
    }
}
