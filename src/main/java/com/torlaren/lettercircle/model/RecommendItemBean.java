package com.torlaren.lettercircle.model;

import java.io.Serializable;

/**
 * One recent payer shown on the pay page; Serializable as RecommendBean is kept through
 * CacheManager. Nothing reads its fields yet, so it holds none.
 */
public class RecommendItemBean implements Serializable {
}
