package com.torlaren.lettercircle.model;

/**
 * An event of the app. Nothing reads its fields yet, so it holds none.
 */
public class EventsBean {
}
