package com.torlaren.lettercircle.model;

import com.torlaren.lettercircle.permission.LoginAccountDataManager;

/**
 * The account a login or sign-in answers with. Its one store is LoginAccountDataManager (what the
 * login saves there is what getInstance reads), so the static methods go through it.
 */
public class LoginAccountBean {
    /**
     * The saved account, or a new empty one when nobody is logged in; never null.
     */
    public static LoginAccountBean getInstance() {
        LoginAccountBean bean = LoginAccountDataManager.INSTANCE.getLoginAccountCache();
        return bean == null ? new LoginAccountBean() : bean;
    }

    public static void writeToCache(LoginAccountBean bean) {
        LoginAccountDataManager.INSTANCE.saveLoginAccount(bean);
    }

    public static void cleanCache() {
        LoginAccountDataManager.INSTANCE.clearCache();
    }

    private int user_id;
    private String token;
    private String im_token;
    private String mobile;
    private int is_fill;
    private int need_set_password;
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

    public void setIs_fill(int is_fill) {
        this.is_fill = is_fill;
    }

    public int getNeed_set_password() {
        return need_set_password;
    }

    public void setNeed_set_password(int need_set_password) {
        this.need_set_password = need_set_password;
    }

    public int getIs_pay_authentication_fee() {
        return is_pay_authentication_fee;
    }

    public void setIs_pay_authentication_fee(int is_pay_authentication_fee) {
        this.is_pay_authentication_fee = is_pay_authentication_fee;
    }
}
