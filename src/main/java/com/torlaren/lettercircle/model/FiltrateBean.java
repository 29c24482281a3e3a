/*
 * Holds the home-list filter that screens write through setters and read back from one shared
 * instance, so a change made on one screen shows on every other. Nothing persists it; after a
 * restart all fields start unset.
 */
package com.torlaren.lettercircle.model;

/**
 * The filter of the home lists. sex is "0" all, "1" male, "2" female; cityId 0 and startAge/endAge
 * 0 mean no filter; online 1 is the default order.
 */
public class FiltrateBean {
    private static FiltrateBean ourInstance;

    /**
     * One process-wide instance, created on first use and kept in memory only.
     */
    public static synchronized FiltrateBean getInstance() {
        // synchronized, so two threads calling at once cannot each create an instance and lose
        // one's settings.
        if (ourInstance == null) {
            ourInstance = new FiltrateBean();
        }
        return ourInstance;
    }

    private String sex;
    private long cityId;
    private String city;
    private int startAge;
    private int endAge;
    private int online;
    private String voice_sex;
    private String voice_type;

    public String getSex() {
        // Before any setSex this gives "", not the "0" that means all, so a caller needing "0" has
        // to store it first.
        return sex == null ? "" : sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public long getCityId() {
        return cityId;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public String getCity() {
        return city == null ? "" : city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getStartAge() {
        return startAge;
    }

    public void setStartAge(int startAge) {
        this.startAge = startAge;
    }

    public int getEndAge() {
        return endAge;
    }

    public void setEndAge(int endAge) {
        this.endAge = endAge;
    }

    public int getOnline() {
        // A fresh instance reads 0 here, not 1, until setOnline runs.
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public String getVoice_sex() {
        return voice_sex == null ? "" : voice_sex;
    }

    public void setVoice_sex(String voice_sex) {
        this.voice_sex = voice_sex;
    }

    public String getVoice_type() {
        return voice_type == null ? "" : voice_type;
    }

    public void setVoice_type(String voice_type) {
        this.voice_type = voice_type;
    }
}
