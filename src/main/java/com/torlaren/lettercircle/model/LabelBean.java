/*
 * Describes a label with a name, colour, icon URL, id and a nested list of ChildBean entries, with
 * getters that replace null by an empty string or an empty list. Unlike InterestLabelBean it has
 * no sort order, its children are ChildBean objects rather than strings, and it is not
 * Serializable.
 */
package com.torlaren.lettercircle.model;

import java.util.ArrayList;
import java.util.List;

public class LabelBean {

    private String icon_url;
    private String name;
    private String color;
    private int id;
    private List<ChildBean> child;

    /**
     * The empty list returned for null is fresh and not stored, so changes to it are lost unless
     * passed to setChild.
     */
    public List<ChildBean> getChild() {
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

    public String getName() {
        return name == null ? "" : name;
    }

    public void setChild(List<ChildBean> child) {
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

    public void setName(String name) {
        this.name = name;
    }



}
