package com.torlaren.lettercircle.model;

/**
 * A province or city of the city database. It is the city the picker hands back, so it answers as
 * a CityBean too.
 */
public class HyArea extends CityBean {
    private long id;
    private String name;

    public HyArea(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    @Override
    public String getCity_id() {
        return String.valueOf(id);
    }

    @Override
    public String getCity_name() {
        return getName();
    }
}
