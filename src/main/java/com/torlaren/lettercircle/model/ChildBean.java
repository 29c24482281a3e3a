package com.torlaren.lettercircle.model;

/**
 * One interest label of a LabelBean group; is_select 1 is ticked.
 */
public class ChildBean {
    private String id;
    private String name;
    private int is_select;

    public String getId() {
        return id == null ? "" : id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public int getIs_select() {
        return is_select;
    }

    public void setIs_select(int is_select) {
        this.is_select = is_select;
    }
}
