/*
 * Copies one recommended content item's id, image, name, text and background image into a new
 * RecommendUgc; MessageCountDto calls it only when a recommendation is present.
 */
package com.garvomex.mengqu.dto.socialcontact;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.socialcontact.RecommendUgc;

public class RecommendUgcDto implements Mapper<RecommendUgc> {
    private String id;
    private String image;
    private String name;
    private String text;    //粉丝数
    private String backimage;

    @Override
    public RecommendUgc transform() {
        RecommendUgc recommendUgc = new RecommendUgc();
        recommendUgc.setId(id);
        recommendUgc.setImage(image);
        recommendUgc.setName(name);
        recommendUgc.setText(text);
        // backimage is passed on unchanged, and no default image is filled in when it is null.
        recommendUgc.setBackimage(backimage);

        return recommendUgc;
    }
}
