/*
 * Holds a nearby place's name, address and city, which the constructor sets once; this class has
 * no getters for them.
 */
package com.torlaren.lettercircle.model;

/**
 * A place near the located point.
 */
public class SearchMapBean {
    private String name;
    private String address;
    private String city;

    public SearchMapBean(String name, String address, String city) {
        this.name = name;
        this.address = address;
        this.city = city;
    }
}
