package com.torlaren.lettercircle.model;

/**
 * The contact way of a user, once it may be seen.
 */
public class ContactWayBean {
    private String contact_way;

    public String getContact_way() {
        return contact_way == null ? "" : contact_way;
    }
}
