package com.torlaren.lettercircle;

/**
 * The data-binding variable ids; the binding classes and the adapters compare these numbers.
 */
public class BR {
    public static final int _all = 0;
    public static final int praiseText = 1;
    public static final int dynamics = 2;
    public static final int evaluate = 3;
    public static final int greetUser = 4;
    public static final int childBean = 6;
    public static final int myLikeBean = 7;
    public static final int photoItemBean = 8;
    public static final int praiseItemBean = 9;
    public static final int topic = 10;
    public static final int simpleUserBean = 11;
}
