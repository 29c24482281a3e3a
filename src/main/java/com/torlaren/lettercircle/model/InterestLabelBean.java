/*
 * Carries one interest label: its name, colour, icon URL, sort order, id and a list of child
 * strings. Getters hand back an empty string or an empty list in place of null, so callers can
 * read any field without checks, while setters store values as given, null included.
 */
package com.torlaren.lettercircle.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InterestLabelBean implements Serializable {

    private String icon_url;
    private String name;
    private int listorder;
    private String color;
    private int id;
    private List<String> child;

    /**
     * A null child list yields a new empty list that is not stored in the field, so adding to it
     * changes nothing here; call setChild to keep items.
     */
    public List<String> getChild() {
        return child == null ? new ArrayList<>() : child;
    }

    public String getColor() {
        return color == null ? "" : color;
    }

    public String getIcon_url() {
        return icon_url == null ? "" : icon_url;
    }

    public int getId() {
        return id;
    }

    public int getListorder() {
        return listorder;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setChild(List<String> child) {
        this.child = child;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setListorder(int listorder) {
        this.listorder = listorder;
    }

    public void setName(String name) {
        this.name = name;
    }

}
