/*
 * Holds the logged-in account's fields and keeps one shared copy of it. getInstance fills the
 * static field lazily from CacheManager, writeToCache replaces both the memory copy and the cached
 * one, and cleanCache drops both so the next getInstance starts over. Serializable lets
 * CacheManager store the bean.
 */
package com.torlaren.lettercircle.model;

import com.torlaren.lettercircle.App;
import com.torlaren.lettercircle.util.cache.CacheManager;
import java.io.Serializable;

/**
 * The account a login or sign-in answers with. One process-wide instance, kept through
 * CacheManager; LoginAccountDataManager writes it whenever it saves the login, so getInstance
 * reads the logged-in account.
 */
public class LoginAccountBean implements Serializable {
    private static LoginAccountBean ourInstance;
    /**
     * The cache key is the simple class name, so an entry stored under another class name would
     * not be found here.
     */
    public static String cacheKey = LoginAccountBean.class.getSimpleName();

    /**
     * Memory first, then CacheManager, then a new empty bean, so this never returns null.
     */
    public static LoginAccountBean getInstance() {
        if (ourInstance == null) {
            ourInstance = (LoginAccountBean) CacheManager.getInstance(App.getApp()).get(cacheKey);
            if (ourInstance == null) {
                // The empty fallback is kept in ourInstance but not written to CacheManager, so
                // after the process restarts the cache still holds nothing.
                ourInstance = new LoginAccountBean();
            }
        }
        return ourInstance;
    }

    public static void writeToCache(LoginAccountBean bean) {
        ourInstance = bean;
        CacheManager.getInstance(App.getApp()).put(cacheKey, bean);
    }

    public static void cleanCache() {
        CacheManager.getInstance(App.getApp()).remove(cacheKey);
        ourInstance = null;
    }

    private int user_id;
    private String token;
    private String im_token;
    private String mobile;
    /**
     * These flags are ints, so any that are absent when the bean is filled read 0.
     */
    private int is_fill;
    private int need_set_password;
    private int need_verify_mobile;
    private int is_pay_authentication_fee;

    public int getUser_id() {
        return user_id;
    }

    public String getToken() {
        return token == null ? "" : token;
    }

    public String getIm_token() {
        return im_token == null ? "" : im_token;
    }

    public String getMobile() {
        return mobile == null ? "" : mobile;
    }

    public int getIs_fill() {
        return is_fill;
    }

    /**
     * A setter changes only the in-memory bean that getInstance shares; the cached copy stays
     * unchanged until writeToCache stores the bean again.
     */
    public void setIs_fill(int is_fill) {
        this.is_fill = is_fill;
    }

    public int getNeed_set_password() {
        return need_set_password;
    }

    public void setNeed_set_password(int need_set_password) {
        this.need_set_password = need_set_password;
    }

    public int getNeed_verify_mobile() {
        return need_verify_mobile;
    }

    public int getIs_pay_authentication_fee() {
        return is_pay_authentication_fee;
    }

    public void setIs_pay_authentication_fee(int is_pay_authentication_fee) {
        this.is_pay_authentication_fee = is_pay_authentication_fee;
    }
}
