/*
 * Describes one invited user, with mobile, nickname, avatar and register time as strings and the
 * user id as an int. It implements Serializable so a list of these can be serialized along with
 * InviteBean, and every string getter returns an empty string for null.
 */
package com.torlaren.lettercircle.model;

public class InviteItemBean implements java.io.Serializable {

    private String mobile;
    private int user_id;
    private String nick_name;
    private String avatar;
    private String register_time;


    public String getAvatar() {
        return avatar == null ? "" : avatar;
    }

    public String getMobile() {
        return mobile == null ? "" : mobile;
    }

    public String getNick_name() {
        return nick_name == null ? "" : nick_name;
    }

    public String getRegister_time() {
        return register_time == null ? "" : register_time;
    }

    /**
     * Returns 0 when no id was set.
     */
    public int getUser_id() {
        return user_id;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setRegister_time(String register_time) {
        this.register_time = register_time;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

}
