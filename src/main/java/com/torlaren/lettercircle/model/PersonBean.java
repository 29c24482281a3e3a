/*
 * Holds the profile of one user: id, status, online state, sex, age, nickname, avatar, location,
 * constellation, creation time and an isBlur flag. String getters map null to an empty string, and
 * int and boolean fields default to 0 and false when unset, so a partly filled bean can be read
 * without checks.
 */
package com.torlaren.lettercircle.model;

public class PersonBean {
    private int user_id;
    private int status;
    private int online_state;
    private int sex;
    private String nick_name;
    private String create_time;
    private String avatar;
    private String location;
    private String constellation;
    private int age;
    /**
     * The accessors for this flag are getIsBlur and setIsBlur, and it reads false unless set.
     */
    private boolean isBlur;


    /**
     * Age is stored as given, and nothing here derives it from create_time or limits its range.
     */
    public int getAge() {
        return age;
    }

    public String getAvatar() {
        return avatar == null ? "" : avatar;
    }

    public String getConstellation() {
        return constellation == null ? "" : constellation;
    }

    public String getCreate_time() {
        return create_time == null ? "" : create_time;
    }

    public boolean getIsBlur() {
        return isBlur;
    }

    public String getLocation() {
        return location == null ? "" : location;
    }

    public String getNick_name() {
        return nick_name == null ? "" : nick_name;
    }

    public int getOnline_state() {
        return online_state;
    }

    public int getSex() {
        return sex;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Returns 0 when unset, which cannot be told apart from a real id of 0.
     */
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

    public void setIsBlur(boolean blur) {
        isBlur = blur;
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

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    /**
     * Lists every field except isBlur, printing raw values so unset strings show as null rather
     * than the empty strings the getters return.
     */
    @Override
    public String toString() {
        return "PersonBean{" +
                "user_id=" + user_id +
                ", nick_name='" + nick_name + '\'' +
                ", create_time='" + create_time + '\'' +
                ", avatar='" + avatar + '\'' +
                ", online_state=" + online_state +
                ", location='" + location + '\'' +
                ", status=" + status +
                ", sex=" + sex +
                ", age=" + age +
                ", constellation='" + constellation + '\'' +
                '}';
    }
}
