/*
 * Maps one forwarded content item onto a Relay model: its image, object and user ids, text, source
 * user name, and its collection, thumb and relay counters.
 */
package com.garvomex.mengqu.dto.socialcontact;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.socialcontact.Relay;

public class RelayDto implements Mapper<Relay> {
    private String image;
    private String objectId;
    private String userId;
    private String content;
    private String sourceUserName;
    /**
     * The three counters are ints copied unchanged, so zero stays zero and no totals are computed
     * here.
     */
    private int collectionCount;
    private int thumbCount;
    private int relayCount;

    @Override
    public Relay transform() {
        Relay relay = new Relay();
        relay.setImage(image);
        relay.setObjectId(objectId);
        relay.setUserId(userId);
        relay.setContent(content);
        relay.setSourceUserName(sourceUserName);
        relay.setCollectionCount(collectionCount);
        relay.setThumbCount(thumbCount);
        relay.setRelayCount(relayCount);
        return relay;
    }
}
