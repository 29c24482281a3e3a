/*
 * Keeps one process-wide invite record, loaded lazily from CacheManager under the class's simple
 * name and written back through writeToCache. getInstance reads the cache first and falls back to
 * an empty bean that is not stored. So cleanCache followed by getInstance gives a blank record
 * until writeToCache runs again. The record holds rule, tip and share texts, a payment flag and a
 * list of invited users, with getters that turn null into empty values.
 */
package com.torlaren.lettercircle.model;

import com.torlaren.lettercircle.App;
import com.torlaren.lettercircle.util.cache.CacheManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InviteBean implements Serializable {
    private static InviteBean ourInstance = null;

    public static boolean IsNull() {
        return ourInstance == null;
    }

    public static void cleanCache() {
        CacheManager.getInstance(App.getApp()).remove(cacheKey);
        ourInstance = null;
    }

    public static InviteBean getInstance() {
        if (InviteBean.IsNull()) {
            // getFromCache assigns ourInstance itself and also returns it, so this assignment and
            // the check below both see the cached value or null.
            ourInstance = new InviteBean().getFromCache();
            if (InviteBean.IsNull())
                ourInstance = new InviteBean();
        }
        return ourInstance;
    }

    /**
     * Sets the given bean as the shared instance and also stores it in the cache, so cleanCache is
     * the way to drop both.
     */
    public static void writeToCache(InviteBean ourInstance) {
        InviteBean.ourInstance = ourInstance;
        CacheManager.getInstance(App.getApp()).put(cacheKey, ourInstance);
    }

    /**
     * Casts whatever the cache holds under cacheKey, so an object of another type stored there
     * would raise ClassCastException here.
     */
    InviteBean getFromCache() {
        ourInstance = (InviteBean) CacheManager.getInstance(App.getApp()).get(cacheKey);
        return ourInstance;
    }

    public static String cacheKey = InviteBean.class.getSimpleName();

    private int is_pay_authentication_fee;
    private String rule;
    private String tip;
    private String share;
    private String share_des;
    private List<InviteItemBean> invite_list;

    public List<InviteItemBean> getInvite_list() {
        return invite_list == null ? new ArrayList<>() : invite_list;
    }

    public int getIs_pay_authentication_fee() {
        return is_pay_authentication_fee;
    }

    public String getRule() {
        return rule == null ? "" : rule;
    }

    public String getShare() {
        return share == null ? "" : share;
    }

    public String getShare_des() {
        return share_des == null ? "" : share_des;
    }

    public String getTip() {
        return tip == null ? "" : tip;
    }

    public void setInvite_list(List<InviteItemBean> invite_list) {
        this.invite_list = invite_list;
    }

    public void setIs_pay_authentication_fee(int is_pay_authentication_fee) {
        this.is_pay_authentication_fee = is_pay_authentication_fee;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public void setShare_des(String share_des) {
        this.share_des = share_des;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
