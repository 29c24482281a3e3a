package com.torlaren.lettercircle.model;

/**
 * A friend in the friend list. Nothing reads its fields yet, so it holds none.
 */
public class FriendBean {
}
