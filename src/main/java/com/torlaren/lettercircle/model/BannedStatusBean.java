package com.torlaren.lettercircle.model;

/**
 * Why and how long the user is banned from chatting; second counts down.
 */
public class BannedStatusBean {
    private String type;
    private String tip;
    private long second;

    public String getType() {
        return type == null ? "" : type;
    }

    public String getTip() {
        return tip == null ? "" : tip;
    }

    public long getSecond() {
        return second;
    }
}
