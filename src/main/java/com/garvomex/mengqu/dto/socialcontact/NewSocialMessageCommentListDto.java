/*
 * Converts the comment notification list into NewSocialComment models in the original order,
 * making one NewSocialCommentDto.transform call per element.
 */
package com.garvomex.mengqu.dto.socialcontact;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.socialcontact.NewSocialComment;

import java.util.ArrayList;
import java.util.List;

public class NewSocialMessageCommentListDto implements Mapper<List<NewSocialComment>> {
    List<NewSocialCommentDto> CommentDtoList;

    @Override
    public List<NewSocialComment> transform() {
        List<NewSocialComment> newSocialCommentList = new ArrayList<>();
        // A null CommentDtoList produces an empty list, never null, and an empty source also gives
        // an empty list.
        List<NewSocialCommentDto> comment = CommentDtoList == null ? new ArrayList<NewSocialCommentDto>() : CommentDtoList;
        for (NewSocialCommentDto socialCommentDto : comment) {
            newSocialCommentList.add(socialCommentDto.transform());
        }

        return newSocialCommentList;
    }
}
