package com.torlaren.lettercircle.model;

/**
 * What the chat screen lets the user send: everything, text only (LIMIT_IMG), nothing until the
 * other side answers (LIMIT), nothing while banned (BANNED), or nothing because the check failed
 * (UN_NORMAL).
 */
public enum ChatStatus {
    NORMAL, LIMIT_IMG, LIMIT, BANNED, UN_NORMAL
}
