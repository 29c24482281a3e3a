package com.torlaren.lettercircle.config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Settings of the app: the web pages (agreement, privacy, SDK list, permissions, help) are served
 * by the backend under app.example, and the option lists are the menus the dialogs show, in the
 * order their click handlers count.
 */
public class AppConfig {
    /** Page of the user agreement. */
    public static final String userAgreementUrl = "http://app.example/h5/agreement.html";
    /** Page of the privacy policy. */
    public static final String privacyPolicyUrl = "http://app.example/h5/privacy.html";
    /** Page listing the outside SDKs the app uses. */
    public static final String sdkListUrl = "http://app.example/h5/sdk.html";
    /** Page explaining the permissions the app asks for. */
    public static final String permissionExplanationUrl = "http://app.example/h5/permission.html";
    /** Page of the help center. */
    public static final String helpCenterUrl = "http://app.example/h5/help.html";

    /** Menu on one's own post: 0 deletes it. */
    public static final List<String> ownPostOptions = Collections.singletonList("删除");
    /** Menu on another user's post: 0 reports, 1 blocks. */
    public static final List<String> otherPostOptions = Arrays.asList("举报", "拉黑");
    /** Menu on another user's page: 0 reports, 1 blocks. */
    public static final List<String> otherUserOptions = Arrays.asList("举报", "拉黑");

    /** App id and secret the app is registered under with the chat/pay service. */
    public static final String wxAppId = "wx_lettercircle";
    public static final String wxAppSecret = "lettercircle";

    public static String getWxAppId() {
        return wxAppId;
    }

    /**
     * Whether the voice feature (its floating button) is shown.
     */
    public static boolean isVoiceFeatureEnabled() {
        return true;
    }

    /**
     * Reasons to report a user; ReportActivity sends the index.
     */
    public static List<String> getReportTypes() {
        return Arrays.asList("色情低俗", "广告骚扰", "政治敏感", "诈骗钱财", "违法犯罪", "其他");
    }

    /**
     * Sources offered when adding photos.
     */
    public static List<String> getPhotoDialogItems() {
        return Arrays.asList("拍照", "从相册选择");
    }
}
