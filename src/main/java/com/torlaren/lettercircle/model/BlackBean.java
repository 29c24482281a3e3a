package com.torlaren.lettercircle.model;

/**
 * A user put on (black true) or taken off the black list.
 */
public class BlackBean {
    private String userId;
    private boolean black;

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public boolean getBlack() {
        return black;
    }

    public BlackBean(String userId, boolean black) {
        this.userId = userId;
        this.black = black;
    }
}
