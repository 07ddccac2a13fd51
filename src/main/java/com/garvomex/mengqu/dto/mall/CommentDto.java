/*
 * Builds a Comment model from a review payload. The avatar URL, nickname, content, id, a long date
 * and the image URLs are copied, and the style list is converted through CartStyleDto.
 */
package com.garvomex.mengqu.dto.mall;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.cart.CartStyle;
import com.garvomex.mengqu.model.comment.Comment;

import java.util.ArrayList;
import java.util.List;

public class CommentDto implements Mapper<Comment> {
    private String commentId;
    private String avatarImageUrl;
    private String nickname;
    private String content;
    private long date;
    private List<String> imageUrlList;
    private List<CartStyleDto> style;

    @Override
    public Comment transform() {
        Comment comment = new Comment();
        comment.setAvatarImageUrl(avatarImageUrl);
        comment.setContent(content);
        comment.setNickname(nickname);
        comment.setCommentId(commentId);
        comment.setDate(date);
        // imageUrlList is handed to its setter without conversion, null included.
        comment.setImageUrlList(imageUrlList);
        List<CartStyle> styleList = new ArrayList<>();
        for (CartStyleDto cartStyleDto : style == null ? new ArrayList<CartStyleDto>() : style) {
            // Null style entries stay as null placeholders, and a null style list becomes an empty
            // one.
            styleList.add(cartStyleDto == null ? null : cartStyleDto.transform());
        }
        comment.setStyle(styleList);
        return comment;
    }
}
