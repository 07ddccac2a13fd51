/*
 * Builds a MomentComment model, including its nested replies. The commenting user and the
 * replied-to user are each converted only when present. The reply list is converted by calling
 * transform recursively on each MomentCommentDto.
 */
package com.garvomex.mengqu.dto.social;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.social.MomentComment;

import java.util.ArrayList;
import java.util.List;

public class MomentCommentDto implements Mapper<MomentComment> {
    private String id;

    private UgcUserDto userDto;

    /**
     * Converted into the model's reply-comment user. userDto becomes the comment user.
     */
    private UgcUserDto useeDto;

    private long createdTime;

    private String text;

    private int numberOfLike;

    private boolean liked;

    /**
     * Stored as the model's reply count. It is copied as received, not computed from
     * commentDtoList.
     */
    private int count;

    private List<MomentCommentDto> commentDtoList;

    @Override
    public MomentComment transform() {
        MomentComment momentComment = new MomentComment();
        momentComment.setId(this.id);

        momentComment.setCommentUser(this.userDto == null ? null : this.userDto.transform());
        momentComment.setReplyCommentUser(this.useeDto == null ? null : this.useeDto.transform());

        momentComment.setCreatedTime(this.createdTime);

        momentComment.setCommentContent(this.text);

        momentComment.setLiked(this.liked);

        momentComment.setLikedCount(this.numberOfLike);

        momentComment.setReplyCount(this.count);

        List<MomentComment> commentList = new ArrayList<>();
        // A null reply list becomes empty. Null entries are kept as null, and each non-null
        // reply's own replies are converted the same way.
        for(MomentCommentDto dto : this.commentDtoList == null ? new ArrayList<MomentCommentDto>() : this.commentDtoList){
            commentList.add(dto == null ? null : dto.transform());
        }
        momentComment.setReplyCommentList(commentList);

        return momentComment;
    }
}
