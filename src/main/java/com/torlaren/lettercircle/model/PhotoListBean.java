package com.torlaren.lettercircle.model;

import java.io.Serializable;

/**
 * One photo of a dynamic: its address and pixel size.
 */
public class PhotoListBean implements Serializable {
    private String url;
    private int width;
    private int height;

    public String getUrl() {
        return url == null ? "" : url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
