/*
 * Converts a post record into a Work model, renaming fields to the model's setters (content to
 * title, thumbCount to fabulous count, relayCount to forward count) and converting the optional
 * nested relay.
 */
package com.garvomex.mengqu.dto.socialcontact;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.socialcontact.Work;

public class WorkDto implements Mapper<Work>{
    private int relayCount;
    private int collectionCount;
    private String image;
    private String content;
    private boolean isRelay;
    private int thumbCount;
    private String ugcId;
    private RelayDto relay;


    @Override
    public Work transform() {

        Work work = new Work();

        work.setUgcId(ugcId);
        work.setWorkImageView(image);
        work.setWorkTitle(content);
        work.setFabulousCount(thumbCount);
        work.setForwardCount(relayCount);
        work.setCollectionCount(collectionCount);
        work.setRelay(isRelay);
        // A missing relay is passed on as null instead of being converted.
        work.setRelay(relay == null ? null : relay.transform());

        return work;
    }

}
