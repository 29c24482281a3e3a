package com.torlaren.lettercircle.model;

import com.torlaren.lettercircle.App;
import com.torlaren.lettercircle.util.cache.CacheManager;
import java.io.Serializable;

/**
 * The last location fix, sent as request headers. Kept through CacheManager until cleanCache runs;
 * null coordinates mean no fix.
 */
public class GpsLocationBean implements Serializable {
    private static GpsLocationBean ourInstance;
    public static String cacheKey = GpsLocationBean.class.getSimpleName();

    /**
     * Memory first, then CacheManager, then a new empty bean, so this never returns null.
     */
    public static GpsLocationBean getInstance() {
        if (ourInstance == null) {
            ourInstance = (GpsLocationBean) CacheManager.getInstance(App.getApp()).get(cacheKey);
            if (ourInstance == null) {
                ourInstance = new GpsLocationBean();
            }
        }
        return ourInstance;
    }

    public static void writeToCache(GpsLocationBean bean) {
        ourInstance = bean;
        CacheManager.getInstance(App.getApp()).put(cacheKey, bean);
    }

    public static void cleanCache() {
        CacheManager.getInstance(App.getApp()).remove(cacheKey);
        ourInstance = null;
    }

    private Double latitude;
    private Double longitude;
    private String cityId;

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getCityId() {
        return cityId;
    }
}
