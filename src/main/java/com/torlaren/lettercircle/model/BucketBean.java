package com.torlaren.lettercircle.model;

import com.torlaren.lettercircle.App;
import com.torlaren.lettercircle.util.cache.CacheManager;
import java.io.Serializable;

/**
 * Temporary access to the storage bucket: the keys and the time span they hold for, in seconds.
 * Kept through CacheManager, so keys still valid are used again.
 */
public class BucketBean implements Serializable {
    private static BucketBean ourInstance;
    public static String cacheKey = BucketBean.class.getSimpleName();

    /**
     * Memory first, then CacheManager, then a new empty bean, so this never returns null.
     */
    public static BucketBean getInstance() {
        if (ourInstance == null) {
            ourInstance = (BucketBean) CacheManager.getInstance(App.getApp()).get(cacheKey);
            if (ourInstance == null) {
                ourInstance = new BucketBean();
            }
        }
        return ourInstance;
    }

    public static void writeToCache(BucketBean bean) {
        ourInstance = bean;
        CacheManager.getInstance(App.getApp()).put(cacheKey, bean);
    }

    private CredentialsBean credentials;
    private long startTime;
    private long expiredTime;

    public long getStartTime() {
        return startTime;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    public CredentialsBean getCredentials() {
        return credentials == null ? new CredentialsBean() : credentials;
    }

    /**
     * Temporary keys of the storage bucket.
     */
    public static class CredentialsBean implements Serializable {
        private String tmpSecretId;
        private String tmpSecretKey;
        private String sessionToken;

        public String getTmpSecretId() {
            return tmpSecretId == null ? "" : tmpSecretId;
        }

        public String getTmpSecretKey() {
            return tmpSecretKey == null ? "" : tmpSecretKey;
        }

        public String getSessionToken() {
            return sessionToken == null ? "" : sessionToken;
        }
    }
}
