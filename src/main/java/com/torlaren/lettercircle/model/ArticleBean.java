package com.torlaren.lettercircle.model;

/**
 * An article of the help pages. Nothing reads its fields yet, so it holds none.
 */
public class ArticleBean {
}
