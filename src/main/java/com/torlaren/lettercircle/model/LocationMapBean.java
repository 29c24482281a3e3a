/*
 * Bundles one location result, set in a single constructor call. Only city, latitude and longitude
 * have getters, so address and poiList are held but not read through this class.
 */
package com.torlaren.lettercircle.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A location fix: city, coordinates, address and the places near it.
 */
public class LocationMapBean {
    private String city;
    private double latitude;
    private double longitude;
    private String address;
    private List<SearchMapBean> poiList;

    /**
     * A null city reads as an empty string; the coordinates are plain doubles with no null state.
     */
    public String getCity() {
        return city == null ? "" : city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public LocationMapBean(String city, double latitude, double longitude, String address,
                           List<SearchMapBean> poiList) {
        this.city = city;
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
        this.poiList = poiList;
    }
}
