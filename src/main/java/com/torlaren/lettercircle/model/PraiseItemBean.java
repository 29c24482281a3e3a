/*
 * Plain data holder for one praise record: the user's id, avatar, nickname, sex, age and
 * verification flag, a type and value pair, a creation time, and the dynamics and publisher ids it
 * refers to. Every String getter returns "" instead of null and every int reads 0 when unset, so
 * code reading it needs no null checks. It declares no constructor, so each instance starts empty
 * and is filled through the setters.
 */
package com.torlaren.lettercircle.model;

public class PraiseItemBean {

    /**
     * Int fields default to 0 when unset, so a zero id or flag can mean either that the value is
     * absent or that it is a real zero.
     */
    private int user_id;
    private int is_deleted;
    private String avatar;
    private String nick_name;
    private int sex;
    private int is_video_authentication;
    private int age;
    private String constellation;
    private int type;
    private String value;
    private String create_time;
    private int dynamics_id;
    private int publish_user_id;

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

    /**
     * create_time is kept as text exactly as supplied; nothing here parses or formats it, and an
     * unset time reads as "".
     */
    public String getCreate_time() {
        if (create_time == null) {
            return "";
        } else {
            return create_time;
        }
    }

    public int getDynamics_id() {
        return dynamics_id;
    }

    public int getIs_deleted() {
        return is_deleted;
    }

    public int getIs_video_authentication() {
        return is_video_authentication;
    }

    public String getNick_name() {
        if (nick_name == null) {
            return "";
        } else {
            return nick_name;
        }
    }

    public int getPublish_user_id() {
        return publish_user_id;
    }

    public int getSex() {
        return sex;
    }

    public int getType() {
        return type;
    }

    public int getUser_id() {
        return user_id;
    }

    /**
     * value is a free-form String set alongside type; like the other strings, it falls back to ""
     * when null.
     */
    public String getValue() {
        if (value == null) {
            return "";
        } else {
            return value;
        }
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

    public void setDynamics_id(int dynamics_id) {
        this.dynamics_id = dynamics_id;
    }

    public void setIs_deleted(int is_deleted) {
        this.is_deleted = is_deleted;
    }

    public void setIs_video_authentication(int is_video_authentication) {
        this.is_video_authentication = is_video_authentication;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setPublish_user_id(int publish_user_id) {
        this.publish_user_id = publish_user_id;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
