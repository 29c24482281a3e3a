package com.torlaren.lettercircle.model;

/**
 * An advertising banner. Nothing reads its fields yet, so it holds none.
 */
public class BannerBean {
}
