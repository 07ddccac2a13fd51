/*
 * Copies a reply's commenter id, name, avatar URL, text, time, motherIndex and thumb count field
 * for field into a SubComment model.
 */
package com.garvomex.mengqu.dto.social;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.social.SubComment;

public class SubCommentDto implements Mapper<SubComment> {

    private String commenterId;
    private String commenterName;
    private String commenterAvatarUrl;
    private String comment;
    private int motherIndex;
    private int thumbCount;
    private long commentTime;

    @Override
    public SubComment transform() {
        SubComment subComment = new SubComment();
        subComment.setCommenterId(commenterId);
        subComment.setCommenterName(commenterName);
        subComment.setCommenterAvatarUrl(commenterAvatarUrl);
        subComment.setComment(comment);
        subComment.setCommentTime(commentTime);
        // motherIndex is passed through unchanged; no range check is made here, so any int,
        // including a negative one, reaches the model.
        subComment.setMotherIndex(motherIndex);
        subComment.setThumbCount(thumbCount);
        return subComment;
    }
}
