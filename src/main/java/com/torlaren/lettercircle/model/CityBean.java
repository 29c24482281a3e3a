package com.torlaren.lettercircle.model;

/**
 * A picked city as the screens read it.
 */
public class CityBean {
    private String city_id;
    private String city_name;

    public String getCity_id() {
        return city_id == null ? "" : city_id;
    }

    public String getCity_name() {
        return city_name == null ? "" : city_name;
    }
}
