package com.torlaren.lettercircle.model;

/**
 * The state of a chat request to a user.
 */
public class ChatApplyBean {
    private int apply_status;

    public int getApply_status() {
        return apply_status;
    }
}
