/*
 * Copies identity, profile text, brand name, counters and the joined and followed flags one to one
 * into a new PopularListTagData. No field is converted or checked, so null strings and zero counts
 * pass through as they are. PopularListTagDataLIstDto calls it for each element of its list.
 */
package com.garvomex.mengqu.dto.rank;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.rank.PopularListTagData;

public class PopularListTagDataDto implements Mapper<PopularListTagData> {

    private String id;
    private String avatar;
    private String nickname;
    private String description;

    private String nameOfBrand;

    private int numberOfFollower;
    private int numberOfPopular;
    private int numberThumb; //点赞
    private String name;
    private int numberOfPeople;

    private boolean joined;
    private boolean followed;

    @Override
    public PopularListTagData transform() {
        PopularListTagData popularListTagData = new PopularListTagData();
        popularListTagData.setId(id);
        popularListTagData.setAvatar(avatar);
        popularListTagData.setNickname(nickname);
        popularListTagData.setDescription(description);

        popularListTagData.setNameOfBrand(nameOfBrand);

        popularListTagData.setNumberOfFollower(numberOfFollower);
        popularListTagData.setNumberOfPopular(numberOfPopular);
        popularListTagData.setNumberThumb(numberThumb);
        popularListTagData.setName(name);
        popularListTagData.setNumberOfPeople(numberOfPeople);

        // Both flags are primitive booleans, so they are false when the source never set them.
        popularListTagData.setJoined(joined);
        popularListTagData.setFollowed(followed);

        return popularListTagData;
    }
}
