/*
 * Converts a gift notification list into NewSocialComment models, using the same per-element
 * mapping as NewSocialMessageGiftDto but without the unread count.
 */
package com.garvomex.mengqu.dto.socialcontact;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.socialcontact.NewSocialComment;

import java.util.ArrayList;
import java.util.List;

public class NewSocialMessageGiftListDto implements Mapper<List<NewSocialComment>>{
    private List<NewSocialCommentDto> GiftDtoList;

    @Override
    public List<NewSocialComment> transform() {
        List<NewSocialComment> list = new ArrayList<>();
        // A null source list gives an empty result, but each element must be non-null because its
        // transform is called directly.
        List<NewSocialCommentDto> comment = GiftDtoList == null ? new ArrayList<NewSocialCommentDto>() : GiftDtoList;
        for (NewSocialCommentDto socialCommentDto : comment) {
            list.add(socialCommentDto.transform());
        }
        return list;
    }
}
