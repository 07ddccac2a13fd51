package com.garvomex.mengqu.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One group of tags drawn on a tagged image: the point they start from (posX, posY) and the tags
 * around it. Built by TagImageViewDataRepo from ImageTag records and shown by the tag image view.
 */
public class TagGroupModel {

    private List<Tag> tags = new ArrayList<>();
    private float posX;
    private float posY;

    public List<Tag> getTags() {
        return tags;
    }

    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }

    public float getPosX() {
        return posX;
    }

    public void setPosX(float posX) {
        this.posX = posX;
    }

    public float getPosY() {
        return posY;
    }

    public void setPosY(float posY) {
        this.posY = posY;
    }

    /**
     * One tag: its text, the DIRECTION value it points to, the product it links to and a link.
     */
    public static class Tag {

        private String name;
        private String link;
        private int direction;
        private String spuId;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public int getDirection() {
            return direction;
        }

        public void setDirection(int direction) {
            this.direction = direction;
        }

        public String getSpuId() {
            return spuId;
        }

        public void setSpuId(String spuId) {
            this.spuId = spuId;
        }
    }
}
