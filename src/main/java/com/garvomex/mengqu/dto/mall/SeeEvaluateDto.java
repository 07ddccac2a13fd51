/*
 * Maps one product review into a SeeEvaluate model: the reviewer's avatar and nickname, the
 * comment id, timestamp, text, image URLs and the chosen style options.
 */
package com.garvomex.mengqu.dto.mall;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.cart.CartStyle;
import com.garvomex.mengqu.model.comment.SeeEvaluate;

import java.util.ArrayList;
import java.util.List;

public class SeeEvaluateDto implements Mapper<SeeEvaluate> {
     private String avatarImageUrl;
    private String commentId;
    private String nickname;
    /**
     * date is copied as a raw long, and nothing converts it into a date object here.
     */
    private long date;
    private String content;
    private List<String> imageUrlList;
    private List<CartStyleDto> style;

    @Override
    public SeeEvaluate transform() {
        SeeEvaluate seeEvaluate = new SeeEvaluate();
        seeEvaluate.setAvatarImageUrl(avatarImageUrl);
        seeEvaluate.setContent(content);
        seeEvaluate.setNickname(nickname);
        seeEvaluate.setCommentId(commentId);
        seeEvaluate.setDate(date);
        // The image URL list goes to the setter as it is, not rebuilt element by element like the
        // style list below.
        seeEvaluate.setImageUrlList(imageUrlList);
        List<CartStyle> styleList = new ArrayList<>();
        // Each style entry is converted with CartStyleDto.transform, in order.
        for (CartStyleDto cartStyleDto : style) {
            styleList.add(cartStyleDto.transform());
        }
        seeEvaluate.setStyle(styleList);
        return seeEvaluate;


    }

}
