/*
 * Carries one top comment's display data and copies it field by field into a new CommentTop model
 * through transform, building a separate model object on each call.
 */
package com.garvomex.mengqu.dto.socialcontact;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.socialcontact.CommentTop;

public class CommentTopDto implements Mapper<CommentTop> {
    private String userImageViewUrl;
    private String userName;
    private long commentDate;
    private String commentContent;
    private boolean isFabulous;

    @Override
    public CommentTop transform() {
        CommentTop commentTop = new CommentTop();
        commentTop.setUserImageViewUrl(userImageViewUrl);
        commentTop.setUserName(userName);
        commentTop.setCommentDate(commentDate);
        commentTop.setCommentContent(commentContent);
        // The boolean isFabulous is passed to setFabulous, so the model names this flag without
        // the is prefix.
        commentTop.setFabulous(isFabulous);
        return commentTop;
    }
}
