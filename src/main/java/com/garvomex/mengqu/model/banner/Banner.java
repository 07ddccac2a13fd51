/*
 * A serializable banner with an image URL string and a BannerContent object, which is also
 * Serializable, so both are written together. Either may be null until set.
 */
package com.garvomex.mengqu.model.banner;

import java.io.Serializable;

public class Banner implements Serializable {
    private BannerContent bannerContent;
    private String imageUrl;

    public BannerContent getBannerContent() {
        return bannerContent;
    }

    public void setBannerContent(BannerContent bannerContent) {
        this.bannerContent = bannerContent;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
