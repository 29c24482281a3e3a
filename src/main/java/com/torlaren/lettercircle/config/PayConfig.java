package com.torlaren.lettercircle.config;

/**
 * Tags an order carries through the payment as its extData, telling what was bought: a VIP
 * membership, or the entry fee of the threshold page.
 */
public class PayConfig {
    public static final String extData = "vip";
    public static final String PAY_THRESHOLD = "threshold";

    public static String getExtData() {
        return extData;
    }

    public static class PayExtDataProvider {
        public static String getExtData() {
            return extData;
        }
    }
}
