package com.torlaren.lettercircle.model;

/**
 * A user in the list of likes on my dynamics.
 */
public class DynamicMyLikeBean {
    private String avatar;
    private String nick_name;

    public String getAvatar() {
        return avatar == null ? "" : avatar;
    }

    public String getNick_name() {
        return nick_name == null ? "" : nick_name;
    }
}
