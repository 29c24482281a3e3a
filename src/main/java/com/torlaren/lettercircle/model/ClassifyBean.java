package com.torlaren.lettercircle.model;

/**
 * A class of the help articles. Nothing reads its fields yet, so it holds none.
 */
public class ClassifyBean {
}
