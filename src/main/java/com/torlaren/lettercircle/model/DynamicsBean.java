/*
 * Carries one post's author fields, text, topic, photos and counters for list and detail screens.
 * Getters replace null strings with "" and a null photo list with a fresh empty list, so callers
 * never branch on null. Only praise, is_praise and content_state have setters, the only values
 * that can be changed in place.
 */
package com.torlaren.lettercircle.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One dynamic (post) with its author. Serializable so it can travel in an Intent; content_state is
 * the local expanded/collapsed state of its text.
 */
public class DynamicsBean implements Serializable {
    private int id;
    private int user_id;
    private String avatar;
    private String nick_name;
    private int age;
    private String location;
    private int member_status;
    private int is_video_authentication;
    private String content;
    private String create_time;
    private int topic_id;
    private String topic;
    private List<PhotoListBean> photo_list;
    private int praise;
    private int is_praise;
    private int comment_num;
    private long time;
    /**
     * Not transient, so the fold state travels with the bean when it is serialized into an Intent.
     */
    private boolean content_state;

    public int getId() {
        return id;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getAvatar() {
        return avatar == null ? "" : avatar;
    }

    public String getNick_name() {
        return nick_name == null ? "" : nick_name;
    }

    public int getAge() {
        return age;
    }

    public String getLocation() {
        return location == null ? "" : location;
    }

    public int getMember_status() {
        return member_status;
    }

    public int getIs_video_authentication() {
        return is_video_authentication;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public String getCreate_time() {
        return create_time == null ? "" : create_time;
    }

    public int getTopic_id() {
        return topic_id;
    }

    public String getTopic() {
        return topic == null ? "" : topic;
    }

    public List<PhotoListBean> getPhoto_list() {
        // The empty list for a null field is new on each call and not stored, so adding to it
        // leaves photo_list null.
        return photo_list == null ? new ArrayList<>() : photo_list;
    }

    public int getPraise() {
        return praise;
    }

    /**
     * Nothing links this to setIs_praise, so a caller changing one sets the other itself, e.g. the
     * flag changes and the count goes from 5 to 6.
     */
    public void setPraise(int praise) {
        this.praise = praise;
    }

    public int getIs_praise() {
        return is_praise;
    }

    public void setIs_praise(int is_praise) {
        this.is_praise = is_praise;
    }

    public int getComment_num() {
        return comment_num;
    }

    public long getTime() {
        return time;
    }

    public boolean getContent_state() {
        return content_state;
    }

    public void setContent_state(boolean content_state) {
        this.content_state = content_state;
    }
}
