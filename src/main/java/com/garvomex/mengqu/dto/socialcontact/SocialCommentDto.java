/*
 * Converts one comment record into a SocialComment model and renames several fields along the way.
 * commenterAvatar becomes userImageView, commenterName becomes name, and commentTime becomes
 * commentDate. The other ids, motherObjectId, grandMotherObjectId and the two flags keep their
 * names.
 */
package com.garvomex.mengqu.dto.socialcontact;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.socialcontact.SocialComment;

public class SocialCommentDto implements Mapper<SocialComment> {
    private String commenterAvatar;
    private String commenteeId;
    private String commenterId;
    private String ugcId;
    private String commenterName;
    private String reviewName;
    private long commentTime;
    private String commentContent;
    /**
     * motherObjectId and grandMotherObjectId are copied as given, and transform does not check
     * them against each other or against ugcId.
     */
    private String motherObjectId;
    private String grandMotherObjectId;
    private boolean isRead;
    private boolean Fabulous;

    @Override
    public SocialComment transform() {
        SocialComment socialComment = new SocialComment();
        socialComment.setUserImageView(commenterAvatar);
        socialComment.setName(commenterName);
        socialComment.setReviewName(reviewName);  //回复对象
        socialComment.setCommentDate(commentTime);
        socialComment.setCommentContent(commentContent);
        socialComment.setCommenterId(commenterId);
        socialComment.setCommenteeId(commenteeId);
        socialComment.setUgcId(ugcId);
        socialComment.setMotherObjectId(motherObjectId);
        socialComment.setGrandMotherObjectId(grandMotherObjectId);
        // The boolean isRead goes to setRead, so the model names this flag without the is prefix.
        socialComment.setRead(isRead);
        socialComment.setFabulous(Fabulous);
        return socialComment;
    }
}
