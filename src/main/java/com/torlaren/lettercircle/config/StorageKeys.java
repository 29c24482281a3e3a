/*
 * Declares fixed string constants in three groups: permission flags, the times at which the user
 * and privacy agreements were accepted, and account, login and screen-state entries. The trailing
 * note on each constant says what its value marks.
 */
package com.torlaren.lettercircle.config;

public class StorageKeys {
    public final static String permissionPhone = "PERMISSION_PHONE";// 手机状态
    public final static String permissionAddress = "PERMISSION_ADRESS";// 地址
    public final static String permissionCamera = "PERMISSION_CAMERA";// 相机
    public final static String permissionSdk = "PERMISSION_SDK";// 存储
    public final static String permissionCameraRecord = "PERMISSION_CAMERA_RECORD";// 相机录像
    public final static String permissionVoiceRecord = "PERMISSION_VOICE_RECORD";// 录音

    /**
     * User-agreement and privacy-agreement acceptance use two separate keys, so one can be
     * recorded without the other.
     */
    public final static String agreeUserTime = "AGREE_USER_TIME";// 用户协议同意时间
    public final static String agreePrivateTime = "AGREE_PRIVATE_TIME";// 隐私协议同意时间

    public final static String accountId = "ACCOUNT_ID";//账户Id
    public final static String firstMain = "first_main";//首次进入主页面
    public final static String agreement = "argeement";//显示用户协议
    public final static String privacyPolicy = "private";//显示隐私政策
    public final static String token = "token";//用户token
    public final static String loginOrRegister = "login_or_register";//登陆or注册
    public final static String privateAgreementDialog = "private_agreement_dialog";//隐私政策弹窗
    public final static String vipRenew = "vip_renew";//到期续费
    /**
     * This is the only constant here without a trailing note, so its meaning has to be read from
     * where it is used.
     */
    public final static String loginWay = "login_way";
}
