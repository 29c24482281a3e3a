/*
 * Holds the fields of one user card, which are filled from outside since no constructor or setter
 * sets most of them. Each String getter turns a null field into an empty string, and the int
 * fields read 0 when never set.
 */
package com.torlaren.lettercircle.model;

/**
 * One user card of the home grid. user_id is text here; distance is text in km, "0" when unknown.
 */
public class HomeBean {
    private String user_id;
    private String nick_name;
    private String avatar;
    private int sex;
    private int age;
    private String constellation;
    private String location;
    private String distance;
    private int member_status;
    private int is_real_authentication;
    private int is_blurry;
    private int photo_num;
    private int is_follow;

    public String getUser_id() {
        return user_id == null ? "" : user_id;
    }

    public String getNick_name() {
        return nick_name == null ? "" : nick_name;
    }

    public String getAvatar() {
        return avatar == null ? "" : avatar;
    }

    public int getSex() {
        return sex;
    }

    public int getAge() {
        return age;
    }

    public String getConstellation() {
        return constellation == null ? "" : constellation;
    }

    public String getLocation() {
        return location == null ? "" : location;
    }

    /**
     * distance is kept as text, so a caller that needs a number must parse it; an empty string
     * here means the field was missing, which differs from the "0" used when the distance is
     * unknown.
     */
    public String getDistance() {
        return distance == null ? "" : distance;
    }

    public int getMember_status() {
        return member_status;
    }

    public int getIs_real_authentication() {
        return is_real_authentication;
    }

    public int getIs_blurry() {
        return is_blurry;
    }

    public int getPhoto_num() {
        return photo_num;
    }

    public int getIs_follow() {
        return is_follow;
    }

    /**
     * is_follow is the only field with a setter, so the follow state is the one value a caller can
     * change on a card after it is filled.
     */
    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }
}
