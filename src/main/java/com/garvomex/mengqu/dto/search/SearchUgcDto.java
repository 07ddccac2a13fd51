/*
 * Maps a search hit to a SearchUgc: the id is copied unchanged, text becomes the content and image
 * becomes the image url.
 */
package com.garvomex.mengqu.dto.search;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.search.SearchUgc;

public class SearchUgcDto implements Mapper<SearchUgc> {
    private String id;

    private String image;

    private String text;

    @Override
    public SearchUgc transform() {
        SearchUgc searchUgc = new SearchUgc();
        searchUgc.setId(id);
        searchUgc.setContent(text);
        searchUgc.setImageUrl(image);
        return searchUgc;
    }
}
