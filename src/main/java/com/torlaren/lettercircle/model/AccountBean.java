/*
 * Holds the user's profile fields and one shared copy of them under cacheKey. getInstance fills
 * the static slot lazily, writeToCache replaces the slot and the cached entry together, and
 * cleanCache drops both, so the next getInstance starts from an empty bean. Getters turn missing
 * strings into "" and missing lists into new empty lists, and numbers default to 0, so screens
 * read any field without null checks.
 */
package com.torlaren.lettercircle.model;

import com.torlaren.lettercircle.App;
import com.torlaren.lettercircle.util.cache.CacheManager;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's own profile, as user/getUserInfo returns it. One process-wide instance,
 * kept through CacheManager so it survives a restart until cleanCache runs. birthday is in
 * seconds.
 */
public class AccountBean implements Serializable {
    /**
     * Shared by all callers; null until the first getInstance and again after cleanCache.
     */
    private static AccountBean ourInstance;
    /**
     * Resolves to "AccountBean", so renaming the class changes the key and an entry stored under
     * the old name is no longer found.
     */
    public static String cacheKey = AccountBean.class.getSimpleName();

    /**
     * Memory first, then CacheManager, then a new empty bean, so this never returns null.
     */
    public static AccountBean getInstance() {
        if (ourInstance == null) {
            ourInstance = (AccountBean) CacheManager.getInstance(App.getApp()).get(cacheKey);
            if (ourInstance == null) {
                // A bean made here is not written to CacheManager; only writeToCache stores one.
                ourInstance = new AccountBean();
            }
        }
        return ourInstance;
    }

    public static void writeToCache(AccountBean bean) {
        // Memory is set before the cache, so a getInstance right after this returns the passed
        // bean without reading CacheManager.
        ourInstance = bean;
        CacheManager.getInstance(App.getApp()).put(cacheKey, bean);
    }

    public static void cleanCache() {
        CacheManager.getInstance(App.getApp()).remove(cacheKey);
        // Clearing the static slot sends the next getInstance back to CacheManager, where the
        // entry is now gone, so it returns a new empty bean.
        ourInstance = null;
    }

    private int user_id;
    private String nick_name;
    private String avatar;
    /**
     * UserInfoHelper.getSexCode maps "男" to 1 and any other name to 2; this reads 0 if the field
     * was never filled.
     */
    private int sex;
    /**
     * Multiply by 1000 before handing it to millisecond APIs such as java.util.Date.
     */
    private long birthday;
    private String location;
    private String signature;
    private String contact_way;
    private int is_mjh;
    private int able_to_set_sex;
    private int chat_target;
    private int member_status;
    private int is_vip;
    private int is_show_vip;
    private String vip_expire_time_str;
    private int vip_days;
    private int is_real_authentication;
    private int is_pay_authentication_fee;
    private int data_integrity;
    private int follow;
    private int follower;
    private int visitor;
    private int new_follower;
    private int new_visit;
    private int can_upload_photo;
    private List<String> interest_label;
    private List<String> interest_label_under_review;
    private List<PhotoItemBean> photo_list;

    public int getUser_id() {
        return user_id;
    }

    public String getNick_name() {
        return nick_name == null ? "" : nick_name;
    }

    public String getAvatar() {
        return avatar == null ? "" : avatar;
    }

    public int getSex() {
        return sex;
    }

    public long getBirthday() {
        return birthday;
    }

    public String getLocation() {
        return location == null ? "" : location;
    }

    public String getSignature() {
        return signature == null ? "" : signature;
    }

    public String getContact_way() {
        return contact_way == null ? "" : contact_way;
    }

    public int getIs_mjh() {
        return is_mjh;
    }

    public int getAble_to_set_sex() {
        return able_to_set_sex;
    }

    public int getChat_target() {
        return chat_target;
    }

    public int getMember_status() {
        return member_status;
    }

    public int getIs_vip() {
        return is_vip;
    }

    /**
     * is_vip, is_show_vip and is_pay_authentication_fee are the only fields with setters;
     * writeToCache is the only call here that hands the bean to CacheManager.
     */
    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public int getIs_show_vip() {
        return is_show_vip;
    }

    public void setIs_show_vip(int is_show_vip) {
        this.is_show_vip = is_show_vip;
    }

    public String getVip_expire_time_str() {
        return vip_expire_time_str == null ? "" : vip_expire_time_str;
    }

    public int getVip_days() {
        return vip_days;
    }

    public int getIs_real_authentication() {
        return is_real_authentication;
    }

    public int getIs_pay_authentication_fee() {
        return is_pay_authentication_fee;
    }

    public void setIs_pay_authentication_fee(int is_pay_authentication_fee) {
        this.is_pay_authentication_fee = is_pay_authentication_fee;
    }

    public int getData_integrity() {
        return data_integrity;
    }

    public int getFollow() {
        return follow;
    }

    public int getFollower() {
        return follower;
    }

    public int getVisitor() {
        return visitor;
    }

    public int getNew_follower() {
        return new_follower;
    }

    public int getNew_visit() {
        return new_visit;
    }

    public int getCan_upload_photo() {
        return can_upload_photo;
    }

    /**
     * For a null field each call returns a new unstored list, so adding to it leaves the field
     * null; the two list getters below behave the same.
     */
    public List<String> getInterest_label() {
        return interest_label == null ? new ArrayList<>() : interest_label;
    }

    public List<String> getInterest_label_under_review() {
        return interest_label_under_review == null ? new ArrayList<>() : interest_label_under_review;
    }

    public List<PhotoItemBean> getPhoto_list() {
        return photo_list == null ? new ArrayList<>() : photo_list;
    }
}
