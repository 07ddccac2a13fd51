/*
 * Converts the like notification list into NewSocialComment models, reusing the same item mapping
 * as the comment and gift lists.
 */
package com.garvomex.mengqu.dto.socialcontact;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.socialcontact.NewSocialComment;

import java.util.ArrayList;
import java.util.List;

public class NewSocialMessageLikeListDto implements Mapper<List<NewSocialComment>>{
    private List<NewSocialCommentDto> LikeDtoList;


    @Override
    public List<NewSocialComment> transform() {

        List<NewSocialComment> newSocialCommentList = new ArrayList<>();
        // A null LikeDtoList yields an empty list, and element order is kept: likes A, B, C map to
        // models A, B, C.
        List<NewSocialCommentDto> comment = LikeDtoList == null ? new ArrayList<NewSocialCommentDto>() : LikeDtoList;
        for (NewSocialCommentDto socialCommentDto : comment) {
            newSocialCommentList.add(socialCommentDto.transform());
        }
        return newSocialCommentList;
    }
}
