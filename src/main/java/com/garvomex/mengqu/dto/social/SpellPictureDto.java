/*
 * Hands its images list to a SpellPicture model with no null replacement or copy here, so a null
 * list stays null.
 */
package com.garvomex.mengqu.dto.social;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.social.SpellPicture;

import java.util.List;

public class SpellPictureDto implements Mapper<SpellPicture> {

    private List<String> images;


    @Override
    public SpellPicture transform() {
        SpellPicture spellPicture = new SpellPicture();
        spellPicture.setImages(images);
        return spellPicture;
    }
}
