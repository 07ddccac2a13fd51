/*
 * Wraps the gift notification list together with its unread virtual gift count. Every item becomes
 * a NewSocialComment, and the count is copied as is into NewSocialMessageGift.
 */
package com.garvomex.mengqu.dto.socialcontact;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.socialcontact.NewSocialComment;
import com.garvomex.mengqu.model.socialcontact.NewSocialMessageGift;

import java.util.ArrayList;
import java.util.List;

public class NewSocialMessageGiftDto implements Mapper<NewSocialMessageGift> {
    private List<NewSocialCommentDto> GiftDtoList;
    private int unreadNumberOfVirtualGift;

    @Override
    public NewSocialMessageGift transform() {
        NewSocialMessageGift newSocialMessageGift = new NewSocialMessageGift();
        List<NewSocialComment> list = new ArrayList<>();
        // A null GiftDtoList is treated as empty, so the model always receives a list even when
        // there are no gift notifications.
        List<NewSocialCommentDto> comment = GiftDtoList == null ? new ArrayList<NewSocialCommentDto>() : GiftDtoList;
        for (NewSocialCommentDto socialCommentDto : comment) {
            list.add(socialCommentDto.transform());
        }
        newSocialMessageGift.setNewSocialCommentList(list);
        // The unread count is copied separately from the list, so it can be non-zero while the
        // list is empty.
        newSocialMessageGift.setUnreadNumberOfVirtualGift(unreadNumberOfVirtualGift);
        return newSocialMessageGift;
    }
}
