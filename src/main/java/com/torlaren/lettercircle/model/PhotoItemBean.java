package com.torlaren.lettercircle.model;

import java.io.Serializable;

/**
 * One photo of the user's photo wall. The empty one made with "" is the add cell. oneself 1 shows
 * the hint over the photo.
 */
public class PhotoItemBean implements Serializable {
    private String photo_url;
    private int oneself;

    public String getPhoto_url() {
        return photo_url == null ? "" : photo_url;
    }

    public int getOneself() {
        return oneself;
    }

    public PhotoItemBean() {
    }

    public PhotoItemBean(String photo_url) {
        this.photo_url = photo_url;
    }
}
