/*
 * Converts a batch of comments plus a count into a RecommendComment, rebuilding the list element
 * by element; a null list gives an empty list and null entries stay null.
 */
package com.garvomex.mengqu.dto.social;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.social.MomentComment;
import com.garvomex.mengqu.model.social.RecommendComment;

import java.util.ArrayList;
import java.util.List;

public class RecommendCommentDto implements Mapper<RecommendComment> {

    private int count;
    private List<MomentCommentDto> commentDtoList;

    public RecommendCommentDto() {
    }

    @Override
    public RecommendComment transform() {
        RecommendComment recommendComment = new RecommendComment();
        List<MomentComment> momentComments = new ArrayList<>();
        List<MomentCommentDto> tempList = commentDtoList == null ? new ArrayList<>() : commentDtoList;
        for (MomentCommentDto temp : tempList) {
            momentComments.add(temp == null ? null : temp.transform());
        }
        recommendComment.setCommentList(momentComments);
        // count is copied as received and is not derived from the list size, so a count of 10 with
        // 3 comments stays 10.
        recommendComment.setCommentCount(count);
        return recommendComment;
    }
}
