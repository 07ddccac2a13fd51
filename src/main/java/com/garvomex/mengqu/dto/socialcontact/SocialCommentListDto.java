/*
 * Turns the result list of comment DTOs into SocialComment models in order, returning an empty
 * list when result is null.
 */
package com.garvomex.mengqu.dto.socialcontact;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.socialcontact.SocialComment;

import java.util.ArrayList;
import java.util.List;

public class SocialCommentListDto implements Mapper<List<SocialComment>> {
    private List<SocialCommentDto> result;

    @Override
    public List<SocialComment> transform() {

        List<SocialComment> socialCommentList = new ArrayList<>();
        List<SocialCommentDto> social = result == null ? new ArrayList<SocialCommentDto>() : result;
        for (SocialCommentDto socialCommentDto : social) {
            // Each element is converted by SocialCommentDto.transform, so a null element throws
            // NullPointerException here.
            socialCommentList.add(socialCommentDto.transform());
        }

        return socialCommentList;
    }
}
