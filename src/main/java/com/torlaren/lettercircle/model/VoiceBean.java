/*
 * Holds one voice post and the fields of its author, filled from outside because only
 * content_state has a setter. String getters return an empty string in place of null, and the ints
 * read 0 when missing.
 */
package com.torlaren.lettercircle.model;

import java.io.Serializable;

/**
 * One voice post with its author. Serializable so it can travel in a Bundle; content_state is the
 * local expanded/collapsed state of its text.
 */
public class VoiceBean implements Serializable {
    private int voice_id;
    private int user_id;
    private String nick_name;
    private String avatar;
    private String property;
    private int age;
    private String location;
    private String create_time;
    private String voice_url;
    private int voice_time;
    private String content;
    /**
     * content_state starts false. As a plain field of a Serializable bean, it is copied along when
     * the bean goes into a Bundle, so the receiving screen gets the state the sender last set.
     */
    private boolean content_state;

    public int getVoice_id() {
        return voice_id;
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

    public String getProperty() {
        return property == null ? "" : property;
    }

    public int getAge() {
        return age;
    }

    public String getLocation() {
        return location == null ? "" : location;
    }

    public String getCreate_time() {
        return create_time == null ? "" : create_time;
    }

    public String getVoice_url() {
        return voice_url == null ? "" : voice_url;
    }

    public int getVoice_time() {
        return voice_time;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public boolean getContent_state() {
        return content_state;
    }

    public void setContent_state(boolean content_state) {
        this.content_state = content_state;
    }
}
