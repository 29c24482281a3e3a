/*
 * Pairs an int url with a title; the only constructor requires both, and getTitle returns "" when
 * the title is null.
 */
package com.torlaren.lettercircle.model;

public class SimplePhotoBean {

    private int url;

    private String title;

    public SimplePhotoBean(int url, String title) {
        this.url = url;
        this.title = title;
    }

    public String getTitle() {
        if (title == null) {
            return "";
        } else {
            return title;
        }
    }

    public int getUrl() {
        return url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(int url) {
        this.url = url;
    }
}
