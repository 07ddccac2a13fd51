/*
 * Builds a Comment model from a comment payload, including its nested replies. Scalar fields are
 * copied with a few renames. The reply list is converted by calling transform recursively on each
 * CommentDto, so replies of replies are handled the same way.
 */
package com.garvomex.mengqu.dto.social;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.social.Comment;

import java.util.ArrayList;
import java.util.List;

public class CommentDto implements Mapper<Comment>{
    private String id;

    private String motherId;

    /**
     * Stored on the model through setGrandMotherId, so the DTO and model names differ here.
     */
    private String grandMotherObjectId;

    private String commenterId;

    private String nickname;

    private String avatar;

    private String commenteeId;

    private String commenteeNickname;

    private String commenteeAvatar;

    private String content;

    /**
     * Passed unchanged to the model's created time.
     */
    private long createdAt;

    private int thumbCount;

    private boolean alreadyThumbupComment;

    private int subCommentCount;

    private List<CommentDto> subCommentDtoList;

    @Override
    public Comment transform() {
        Comment comment = new Comment();

        comment.setId(this.id);

        comment.setMotherId(this.motherId);
        comment.setGrandMotherId(this.grandMotherObjectId);

        comment.setCommenterId(this.commenterId);
        comment.setNickname(this.nickname);
        comment.setAvatar(this.avatar);

        comment.setCommenteeId(this.commenteeId);
        comment.setCommenteeNickname(this.commenteeNickname);
        comment.setCommenteeAvatar(this.commenteeAvatar);

        comment.setContent(this.content);

        comment.setCreatedTime(this.createdAt);

        // The DTO's alreadyThumbupComment maps to the model's liked flag, and thumbCount maps to
        // likedCount.
        comment.setLiked(this.alreadyThumbupComment);
        comment.setLikedCount(this.thumbCount);

        comment.setSubCommentCount(this.subCommentCount);

        List<Comment> commentList = new ArrayList<>();
        // A null reply list becomes an empty list. A null entry stays null at the same position.
        // For example, the list [a, null] gives [a', null].
        for(CommentDto dto : this.subCommentDtoList == null ? new ArrayList<CommentDto>() : this.subCommentDtoList){
            commentList.add(dto == null ? null : dto.transform());
        }
        comment.setSubCommentList(commentList);

        return comment;
    }
}
