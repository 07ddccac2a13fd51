/*
 * Turns image tag records into tag-group models for a tag image view. Each ImageTag becomes one
 * TagGroupModel at the same position, holding up to three tags. Every tag carries the record's
 * product id, a fixed link and one label. The corner style picks the direction family, and the
 * number of labels present picks how many tags there are and which leg length each one gets.
 * buildTagGroups is the entry point and keeps input order; buildTagGroup handles one record and
 * shares no state.
 */
package com.garvomex.mengqu.utils;

import com.garvomex.mengqu.model.TagGroupModel;
import com.garvomex.mengqu.model.home.ImageTag;
import com.garvomex.tagimageview.DIRECTION;

import java.util.ArrayList;
import java.util.List;

public class TagImageViewDataRepo {

    /**
     * Labels are counted from the top. A non-null lable3 gives three tags, otherwise a non-null
     * lable2 gives two, otherwise a non-null lable1 gives one, and otherwise there are none.
     * Labels are placed highest-numbered first, so the SHORT tag always shows the highest label
     * present. For example, lable1 = A, lable2 = B, lable3 = null yields [B on SHORT, A on
     * MIDDLE].
     */
    private static TagGroupModel buildTagGroup(ImageTag it) {
        final TagGroupModel res = new TagGroupModel();
        // A style outside the four handled cases adds no tags, though the group still gets its
        // position; a null style makes the enum switch throw.
        switch (it.getStyle()) {
            case LEFT_TOP:
                // Only lable3 is tested here, so lable2 and lable1 are copied as names even when
                // null.
                if (it.getLable3() != null) {
                    final TagGroupModel.Tag first = new TagGroupModel.Tag();
                    first.setSpuId(it.getSpuId());
                    // Each direction is stored as the enum's getValue() result rather than as the
                    // enum itself.
                    first.setDirection(DIRECTION.LEFT_TOP_TILT_SHORT.getValue());
                    // Every tag gets this same fixed link, whatever its style or label.
                    first.setLink("http://www.google.com");
                    first.setName(it.getLable3());
                    res.getTags().add(first);
                    final TagGroupModel.Tag second = new TagGroupModel.Tag();
                    second.setSpuId(it.getSpuId());
                    second.setDirection(DIRECTION.LEFT_TOP_TILT_MIDDLE.getValue());
                    second.setLink("http://www.google.com");
                    second.setName(it.getLable2());
                    res.getTags().add(second);
                    final TagGroupModel.Tag third = new TagGroupModel.Tag();
                    third.setSpuId(it.getSpuId());
                    third.setDirection(DIRECTION.LEFT_TOP_TILT_LONG.getValue());
                    third.setLink("http://www.google.com");
                    third.setName(it.getLable1());
                    res.getTags().add(third);
                } else if (it.getLable2() != null) {
                    final TagGroupModel.Tag first = new TagGroupModel.Tag();
                    first.setSpuId(it.getSpuId());
                    first.setDirection(DIRECTION.LEFT_TOP_TILT_SHORT.getValue());
                    first.setLink("http://www.google.com");
                    first.setName(it.getLable2());
                    res.getTags().add(first);
                    final TagGroupModel.Tag second = new TagGroupModel.Tag();
                    second.setSpuId(it.getSpuId());
                    second.setDirection(DIRECTION.LEFT_TOP_TILT_MIDDLE.getValue());
                    second.setLink("http://www.google.com");
                    second.setName(it.getLable1());
                    res.getTags().add(second);
                } else if (it.getLable1() != null) {
                    final TagGroupModel.Tag first = new TagGroupModel.Tag();
                    first.setSpuId(it.getSpuId());
                    first.setDirection(DIRECTION.LEFT_TOP_TILT_SHORT.getValue());
                    first.setLink("http://www.google.com");
                    first.setName(it.getLable1());
                    res.getTags().add(first);
                }
                break;
            // Same three-way layout as LEFT_TOP, using the LEFT_BOTTOM directions.
            case LEFT_BOTTOM:
                if (it.getLable3() != null) {
                    final TagGroupModel.Tag first = new TagGroupModel.Tag();
                    first.setSpuId(it.getSpuId());
                    first.setDirection(DIRECTION.LEFT_BOTTOM_TILT_SHORT.getValue());
                    first.setLink("http://www.google.com");
                    first.setName(it.getLable3());
                    res.getTags().add(first);
                    final TagGroupModel.Tag second = new TagGroupModel.Tag();
                    second.setSpuId(it.getSpuId());
                    second.setDirection(DIRECTION.LEFT_BOTTOM_TILT_MIDDLE.getValue());
                    second.setLink("http://www.google.com");
                    second.setName(it.getLable2());
                    res.getTags().add(second);
                    final TagGroupModel.Tag third = new TagGroupModel.Tag();
                    third.setSpuId(it.getSpuId());
                    third.setDirection(DIRECTION.LEFT_BOTTOM_TILT_LONG.getValue());
                    third.setLink("http://www.google.com");
                    third.setName(it.getLable1());
                    res.getTags().add(third);
                } else if (it.getLable2() != null) {
                    final TagGroupModel.Tag first = new TagGroupModel.Tag();
                    first.setSpuId(it.getSpuId());
                    first.setDirection(DIRECTION.LEFT_BOTTOM_TILT_SHORT.getValue());
                    first.setLink("http://www.google.com");
                    first.setName(it.getLable2());
                    res.getTags().add(first);
                    final TagGroupModel.Tag second = new TagGroupModel.Tag();
                    second.setSpuId(it.getSpuId());
                    second.setDirection(DIRECTION.LEFT_BOTTOM_TILT_MIDDLE.getValue());
                    second.setLink("http://www.google.com");
                    second.setName(it.getLable1());
                    res.getTags().add(second);
                } else if (it.getLable1() != null) {
                    final TagGroupModel.Tag first = new TagGroupModel.Tag();
                    first.setSpuId(it.getSpuId());
                    first.setDirection(DIRECTION.LEFT_BOTTOM_TILT_SHORT.getValue());
                    first.setLink("http://www.google.com");
                    first.setName(it.getLable1());
                    res.getTags().add(first);
                }
                break;
            // Same layout, using the RIGHT_TOP directions.
            case RIGHT_TOP:
                if (it.getLable3() != null) {
                    final TagGroupModel.Tag first = new TagGroupModel.Tag();
                    first.setSpuId(it.getSpuId());
                    first.setDirection(DIRECTION.RIGHT_TOP_TILT_SHORT.getValue());
                    first.setLink("http://www.google.com");
                    first.setName(it.getLable3());
                    res.getTags().add(first);
                    final TagGroupModel.Tag second = new TagGroupModel.Tag();
                    second.setSpuId(it.getSpuId());
                    second.setDirection(DIRECTION.RIGHT_TOP_TILT_MIDDLE.getValue());
                    second.setLink("http://www.google.com");
                    second.setName(it.getLable2());
                    res.getTags().add(second);
                    final TagGroupModel.Tag third = new TagGroupModel.Tag();
                    third.setSpuId(it.getSpuId());
                    third.setDirection(DIRECTION.RIGHT_TOP_TILT_LONG.getValue());
                    third.setLink("http://www.google.com");
                    third.setName(it.getLable1());
                    res.getTags().add(third);
                } else if (it.getLable2() != null) {
                    final TagGroupModel.Tag first = new TagGroupModel.Tag();
                    first.setSpuId(it.getSpuId());
                    first.setDirection(DIRECTION.RIGHT_TOP_TILT_SHORT.getValue());
                    first.setLink("http://www.google.com");
                    first.setName(it.getLable2());
                    res.getTags().add(first);
                    final TagGroupModel.Tag second = new TagGroupModel.Tag();
                    second.setSpuId(it.getSpuId());
                    second.setDirection(DIRECTION.RIGHT_TOP_TILT_MIDDLE.getValue());
                    second.setLink("http://www.google.com");
                    second.setName(it.getLable1());
                    res.getTags().add(second);
                } else if (it.getLable1() != null) {
                    final TagGroupModel.Tag first = new TagGroupModel.Tag();
                    first.setSpuId(it.getSpuId());
                    first.setDirection(DIRECTION.RIGHT_TOP_TILT_SHORT.getValue());
                    first.setLink("http://www.google.com");
                    first.setName(it.getLable1());
                    res.getTags().add(first);
                }
                break;
            // Same layout, using the RIGHT_BOTTOM directions.
            case RIGHT_BOTTOM:
                if (it.getLable3() != null) {
                    final TagGroupModel.Tag first = new TagGroupModel.Tag();
                    first.setSpuId(it.getSpuId());
                    first.setDirection(DIRECTION.RIGHT_BOTTOM_TILT_SHORT.getValue());
                    first.setLink("http://www.google.com");
                    first.setName(it.getLable3());
                    res.getTags().add(first);
                    final TagGroupModel.Tag second = new TagGroupModel.Tag();
                    second.setSpuId(it.getSpuId());
                    second.setDirection(DIRECTION.RIGHT_BOTTOM_TILT_MIDDLE.getValue());
                    second.setLink("http://www.google.com");
                    second.setName(it.getLable2());
                    res.getTags().add(second);
                    final TagGroupModel.Tag third = new TagGroupModel.Tag();
                    third.setSpuId(it.getSpuId());
                    third.setDirection(DIRECTION.RIGHT_BOTTOM_TILT_LONG.getValue());
                    third.setLink("http://www.google.com");
                    third.setName(it.getLable1());
                    res.getTags().add(third);
                } else if (it.getLable2() != null) {
                    final TagGroupModel.Tag first = new TagGroupModel.Tag();
                    first.setSpuId(it.getSpuId());
                    first.setDirection(DIRECTION.RIGHT_BOTTOM_TILT_SHORT.getValue());
                    first.setLink("http://www.google.com");
                    first.setName(it.getLable2());
                    res.getTags().add(first);
                    final TagGroupModel.Tag second = new TagGroupModel.Tag();
                    second.setSpuId(it.getSpuId());
                    second.setDirection(DIRECTION.RIGHT_BOTTOM_TILT_MIDDLE.getValue());
                    second.setLink("http://www.google.com");
                    second.setName(it.getLable1());
                    res.getTags().add(second);
                } else if (it.getLable1() != null) {
                    final TagGroupModel.Tag first = new TagGroupModel.Tag();
                    first.setSpuId(it.getSpuId());
                    first.setDirection(DIRECTION.RIGHT_BOTTOM_TILT_SHORT.getValue());
                    first.setLink("http://www.google.com");
                    first.setName(it.getLable1());
                    res.getTags().add(first);
                }
                break;
        }
        // The position is copied for every record, including records that produced no tags.
        res.setPosX(it.getPosX());
        res.setPosY(it.getPosY());
        return res;
    }

    /**
     * Maps each ImageTag to exactly one group in input order, so the output size equals the input
     * size. An empty input gives an empty list, and a null list or element throws.
     */
    public static List<TagGroupModel> buildTagGroups(List<ImageTag> items) {
        final List<TagGroupModel> res = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            res.add(buildTagGroup(items.get(i)));
        }
        return res;
    }
}
