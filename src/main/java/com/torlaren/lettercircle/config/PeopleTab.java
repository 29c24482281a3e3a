package com.torlaren.lettercircle.config;

/**
 * Titles of the home page tabs (nearby, recommended, new) when the settings bring none.
 */
public class PeopleTab {
    public static final String[] tabLabels = {"附近", "推荐", "新人"};
}
