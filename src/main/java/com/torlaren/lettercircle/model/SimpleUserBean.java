/*
 * Small holder for a user's avatar, nickname, id and tag, built in one constructor call; the
 * String getters fall back to "", but the id getter does not.
 */
package com.torlaren.lettercircle.model;

public class SimpleUserBean {

    private String avatar;
    private int tag;
    private Long user_id;
    private String nick_name;

    /**
     * The argument order is avatar, nick_name, user_id, tag, which differs from the field order,
     * and swapping the two String arguments still compiles.
     */
    public SimpleUserBean(String avatar, String nick_name, Long user_id, int tag) {
        this.avatar = avatar;
        this.nick_name = nick_name;
        this.user_id = user_id;
        this.tag = tag;
    }


    public String getAvatar() {
        if (avatar == null) {
            return "";
        } else {
            return avatar;
        }
    }

    public String getNick_name() {
        if (nick_name == null) {
            return "";
        } else {
            return nick_name;
        }
    }

    public int getTag() {
        return tag;
    }

    /**
     * Returns the boxed Long as stored; unboxing a null id into a long throws
     * NullPointerException.
     */
    public Long getUser_id() {
        return user_id;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setUser_id(Long user_id) {
        this.user_id = user_id;
    }
}
