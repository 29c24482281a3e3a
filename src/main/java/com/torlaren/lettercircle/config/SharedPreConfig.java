package com.torlaren.lettercircle.config;

/**
 * Preference keys; the literal is what is stored.
 */
public class SharedPreConfig {
    private static final String firstGuide = "first_guide";

    /**
     * Set once the guide has been shown.
     */
    public static String getFirstGuideKey() {
        return firstGuide;
    }
}
