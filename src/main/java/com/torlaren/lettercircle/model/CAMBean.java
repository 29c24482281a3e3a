package com.torlaren.lettercircle.model;

/**
 * Temporary storage keys in the older form of the cos token request; the current ones are shared
 * through getInstance.
 */
public class CAMBean {
    private static CAMBean ourInstance;

    /**
     * One process-wide instance, created on first use and kept in memory only.
     */
    public static synchronized CAMBean getInstance() {
        if (ourInstance == null) {
            ourInstance = new CAMBean();
        }
        return ourInstance;
    }

    private BucketBean.CredentialsBean credentials;
    private long beginTime;
    private long expiredTime;

    public long getBeginTime() {
        return beginTime;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    public BucketBean.CredentialsBean getCredentials() {
        return credentials == null ? new BucketBean.CredentialsBean() : credentials;
    }
}
