package com.torlaren.lettercircle.model;

/**
 * The state of the real-person check of the avatar, with the tip to show.
 */
public class AuthAvtatrBean {
    private int real_state;
    private String real_tip;

    public int getReal_state() {
        return real_state;
    }

    public String getReal_tip() {
        return real_tip == null ? "" : real_tip;
    }
}
