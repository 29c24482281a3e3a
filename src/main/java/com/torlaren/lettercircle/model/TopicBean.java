/*
 * Holds one topic: an int id, icon, background, title, subtitle and two counters, participants and
 * view. String getters return "" when null, while the int id and counters read 0 when unset.
 */
package com.torlaren.lettercircle.model;

public class TopicBean {

    /**
     * topic_id is an int here, but TopicTitleBean keeps its topic_id as a String, so moving an id
     * between them needs a conversion.
     */
    private int topic_id;
    private String icon;
    private String title;
    private String subtitle;
    /**
     * participants and view are stored exactly as given; nothing here bounds or increments them.
     */
    private int participants;
    private int view;
    private String bg;

    public String getBg() {
        if (bg == null) {
            return "";
        } else {
            return bg;
        }
    }

    public String getIcon() {
        if (icon == null) {
            return "";
        } else {
            return icon;
        }
    }

    public int getParticipants() {
        return participants;
    }

    public String getSubtitle() {
        if (subtitle == null) {
            return "";
        } else {
            return subtitle;
        }
    }

    public String getTitle() {
        if (title == null) {
            return "";
        } else {
            return title;
        }
    }

    public int getTopic_id() {
        return topic_id;
    }

    public int getView() {
        return view;
    }

    public void setBg(String bg) {
        this.bg = bg;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setParticipants(int participants) {
        this.participants = participants;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopic_id(int topic_id) {
        this.topic_id = topic_id;
    }

    public void setView(int view) {
        this.view = view;
    }

}
