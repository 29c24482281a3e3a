package com.torlaren.lettercircle.model;

/**
 * A user on the black list. Nothing reads its fields yet, so it holds none.
 */
public class BlackInfoBean {
}
