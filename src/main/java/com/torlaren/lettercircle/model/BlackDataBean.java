package com.torlaren.lettercircle.model;

/**
 * Counts of the black list. Nothing reads its fields yet, so it holds none.
 */
public class BlackDataBean {
}
