/*
 * Holds the header data for a topic: a String id, icon, background, title, subtitle and a
 * participant count. Every String getter, including getTopic_id, returns "" instead of null, and
 * participants reads 0 when unset.
 */
package com.torlaren.lettercircle.model;

public class TopicTitleBean {

    private String topic_id;
    private String icon;
    private String bg;
    private String title;
    private String subtitle;
    private int participants;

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

    /**
     * Unlike TopicBean's int id, a missing id here comes back as "", so code checking for a
     * missing topic must test for the empty string, not 0.
     */
    public String getTopic_id() {
        if (topic_id == null) {
            return "";
        } else {
            return topic_id;
        }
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

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }
}
