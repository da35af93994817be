package com.tenmeter.smlibrary.entity;

/**
 * Part of the game SDK stand-in: one banner of the game list.
 */
public class SMGameListBannerParent {
    private final String imageUrl;

    public SMGameListBannerParent(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
