package com.torlaren.lettercircle.model;

/**
 * Counts of friend requests. Nothing reads its fields yet, so it holds none.
 */
public class FriendApplyNumberBean {
}
