/*
 * Holds one friend request with a user's profile and message, as list rows read it. Missing
 * strings read as ""; apply_status alone has a setter, so a row's state can change in place.
 */
package com.torlaren.lettercircle.model;

/**
 * One friend request. apply_status 0 is still open.
 */
public class FriendApplyBean {
    private int id;
    private int user_id;
    private String nick_name;
    private String avatar;
    private String location;
    private int age;
    private String property;
    private String content;
    /**
     * Defaults to 0, the open state, when the response leaves it out.
     */
    private int apply_status;

    public int getId() {
        return id;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getNick_name() {
        return nick_name == null ? "" : nick_name;
    }

    public String getAvatar() {
        return avatar == null ? "" : avatar;
    }

    public String getLocation() {
        return location == null ? "" : location;
    }

    public int getAge() {
        return age;
    }

    public String getProperty() {
        return property == null ? "" : property;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public int getApply_status() {
        return apply_status;
    }

    public void setApply_status(int apply_status) {
        this.apply_status = apply_status;
    }
}
