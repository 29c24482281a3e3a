/*
 * Plain data holder for one entry of a shield list: the user's id, nickname, avatar, age, sex,
 * constellation, location, online state, a creation time and a property string. Every String
 * getter returns "" in place of null and every int reads 0 when unset, so list rows can be bound
 * without null checks; each instance starts empty and is filled by the setters.
 */
package com.torlaren.lettercircle.model;

public class ShieldBean {

    private int user_id;
    private String location;
    private String nick_name;
    private int age;
    private String constellation;
    private String create_time;
    private String avatar;
    private int sex;
    /**
     * online_state is a plain int with no range check; any value that is set is returned
     * unchanged.
     */
    private int online_state;
    private String property;

    public int getAge() {
        return age;
    }

    public String getAvatar() {
        if (avatar == null) {
            return "";
        } else {
            return avatar;
        }
    }

    public String getConstellation() {
        if (constellation == null) {
            return "";
        } else {
            return constellation;
        }
    }

    public String getCreate_time() {
        if (create_time == null) {
            return "";
        } else {
            return create_time;
        }
    }

    public String getLocation() {
        if (location == null) {
            return "";
        } else {
            return location;
        }
    }

    public String getNick_name() {
        if (nick_name == null) {
            return "";
        } else {
            return nick_name;
        }
    }

    public int getOnline_state() {
        return online_state;
    }

    /**
     * A missing property reads as "", which callers cannot tell apart from a property that was set
     * to an empty string.
     */
    public String getProperty() {
        if (property == null) {
            return "";
        } else {
            return property;
        }
    }

    public int getSex() {
        return sex;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setOnline_state(int online_state) {
        this.online_state = online_state;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
