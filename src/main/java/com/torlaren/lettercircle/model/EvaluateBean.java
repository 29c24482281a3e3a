/*
 * Holds the author and text of one comment as plain data; every getter turns a missing value into
 * "", so an absent field shows as an empty string rather than null.
 */
package com.torlaren.lettercircle.model;

/**
 * One comment under a dynamic.
 */
public class EvaluateBean {
    private String avatar;
    private String nick_name;
    private String content;
    private String create_time;

    public String getAvatar() {
        return avatar == null ? "" : avatar;
    }

    public String getNick_name() {
        return nick_name == null ? "" : nick_name;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public String getCreate_time() {
        return create_time == null ? "" : create_time;
    }
}
