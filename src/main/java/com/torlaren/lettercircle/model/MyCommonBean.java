package com.torlaren.lettercircle.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A day group of the follower / following lists: the day and the users of that day.
 */
public class MyCommonBean {
    private String day;
    private List<PersonBean> list;

    public String getDay() {
        return day == null ? "" : day;
    }

    public List<PersonBean> getList() {
        return list == null ? new ArrayList<>() : list;
    }
}
