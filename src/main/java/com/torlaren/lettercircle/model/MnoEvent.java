/*
 * Wraps an event name for the EventBus. Receivers compare getName() with the constants below, and
 * a null name reads as an empty string, so that comparison does not throw.
 */
package com.torlaren.lettercircle.model;

/**
 * An event on the EventBus, told apart by its name.
 */
public class MnoEvent {
    public static final String PAYTYPE = "pay_type";
    public static final String PAY_CANCEL = "pay_cancel";
    public static final String FRIEND_REFRESH = "friend_refresh";
    public static final String REFRESH_VOICE = "refresh_voice";
    public static final String FILTRATE_VOICE = "filtrate_voice";

    private String name;

    public String getName() {
        return name == null ? "" : name;
    }

    public MnoEvent(String name) {
        this.name = name;
    }
}
