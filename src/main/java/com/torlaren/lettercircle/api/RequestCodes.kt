/*
 * Holds the integer constants that tie each request a screen sends to the answer later reported
 * for it, plus the flags the server puts in its answers. A screen sends a request under one of the
 * codes. When an answer arrives, the screen compares its code against the same constant or an
 * alias of it to tell which request it belongs to. Flags are checked separately, against the
 * answer's flag.
 */
package com.torlaren.lettercircle.api

/**
 * The request codes ApiRequester reports each answer under, the names the screens compare them with (each name reads
 * the code of the request the screen sent), and the server's flags.
 */
object RequestCodes {
    /**
     * Apart from USER_DETAIL, the request codes run from 1001 to 1079 one step apart, so no two
     * differ only by name except the aliases below. A new request needs a value not used here, or
     * answers to two requests would be mistaken for each other.
     */
    const val COS_TOKEN = 1001
    const val CREATE_ORDER = 1002
    const val LOGIN_WITH_CODE = 1003
    const val VISITOR_DETAIL = 1004
    const val VISITORS = 1005
    const val FRIEND_APPLIES = 1006
    const val DELETE_MOMENT = 1007
    const val PAGED_LIST = 1008
    const val USER_INFO = 1009
    const val LOVE_WORDS = 1010
    const val ANDROID_GOODS = 1011
    const val APP_CONFIG = 1012
    const val UPDATE_USER_AVATAR = 1013
    const val MY_MOMENTS = 1014
    const val LOGIN_WITH_ONE_CLICK = 1015
    const val UPDATE_USER_SIGNATURE = 1016
    const val FOLLOW_USER = 1017
    const val CHECK_CAN_CHAT = 1018
    const val LOGOUT = 1019
    const val SEND_CHANGE_SMS_CODE = 1020
    const val USER_BASIC_INFO = 1021
    const val REMOVE_BLOCKED_USER = 1022
    const val BLOCK_USER = 1023
    const val CHECK_PHONE = 1024
    const val VISITOR_USERS = 1025
    const val NOTIFY_ALIPAY_PAYMENT = 1026
    const val PRAISE_MOMENT = 1027
    const val UPDATE_USER_PROPERTY = 1028
    const val SIGN_IN_WITH_CODE = 1029
    const val UNFOLLOW = 1030
    const val TOPICS = 1031
    const val ACTIVITIES = 1032
    const val BLOCK_MOMENT = 1033
    const val BLOCKED_USERS = 1034
    const val DISSOLVE_FRIEND = 1035
    const val FOLLOWED_USER_MOMENTS = 1036
    const val UNPRAISE_MOMENT = 1037
    const val FOLLOWERS = 1038
    const val REMOVE_FROM_BLACK_LIST = 1039
    const val FEEDBACK = 1040
    const val REGISTRATION_FEEDBACK = 1041
    const val ADS = 1042
    const val USER_LABELS = 1043
    const val BLOCK_DATA = 1044
    const val MOMENT_DETAIL = 1045
    const val PLAY_VOICE = 1046
    const val RECOMMEND_INFO = 1047
    const val DATA_STATISTICS = 1048
    const val DELETE_ACCOUNT = 1049
    const val ADD_TO_BLACK_LIST = 1050
    const val INVITE_INFO = 1051
    /**
     * Written in hex, this value lies below the 1001 to 1079 run of the other codes, so it equals
     * none of them and also differs from the 500 that code() returns.
     */
    const val USER_DETAIL = 0x1FC
    const val LOG_ORDER = 1052
    const val VIDEO_AUTHENTICATION = 1053
    const val APPLY_FRIEND = 1054
    const val PRAISE_LIST = 1055
    const val SET_CHAT_TARGET = 1056
    const val BLACK_INFOS = 1057
    const val FRIENDS = 1058
    const val CLASSIFIES = 1059
    const val CHANGE_MOBILE = 1060
    const val EDIT_REMARK = 1061
    const val VISITOR_MOMENTS = 1062
    const val LOGIN_BY_WECHAT = 1063
    const val COMPLETE_USER_INFO = 1064
    const val EDIT_USER_INFO = 1065
    const val UPDATE_USER_PHOTOS = 1066
    const val MAINPAGE_USERS = 1067
    const val UPDATE_USER_LABELS = 1068
    const val REPORT_USER = 1069
    const val ALL_MOMENTS = 1070
    const val POST_MOMENT = 1071
    const val PUBLISH_VOICE = 1072
    const val VOICE_LIST = 1073
    const val MY_VOICES = 1074
    const val DELETE_VOICE = 1075
    const val PUNISHMENT_BANNERS = 1076
    const val FRIEND_APPLY_STATUS = 1077
    const val ARTICLES = 1078
    const val AUTHENTICATION = 1079

    // the same requests under the names the screens read them by
    const val FRIEND_APPLY = APPLY_FRIEND
    const val FRIEND_APPLY_LIST = FRIEND_APPLIES
    const val VISITOR_HOME = VISITOR_USERS
    const val PAY_TYPE = ANDROID_GOODS
    /**
     * An alias is the same integer as its target, so PAY_TYPE, payTypeCode and ANDROID_GOODS all
     * match one answer (1011). Likewise RECHARGE and payCode both match CREATE_ORDER (1002).
     */
    const val payTypeCode = ANDROID_GOODS
    const val RECHARGE = CREATE_ORDER
    const val payCode = CREATE_ORDER
    const val feedbackCode = FEEDBACK
    const val accountRecoveryCode = USER_INFO
    const val deleteVoiceCode = DELETE_VOICE
    const val blackUserCode = ADD_TO_BLACK_LIST
    /**
     * These functions return a fixed code on every call. getLoadingCode and personDetailCode both
     * give USER_DETAIL, so screens checking either react to the same answer.
     */
    fun getLoadingCode() = USER_DETAIL
    fun personDetailCode() = USER_DETAIL
    fun topicPageCode() = VISITOR_MOMENTS
    fun getUserInfoCode() = USER_INFO
    fun getSendCodeId() = SEND_CHANGE_SMS_CODE
    fun getChangePhoneId() = CHANGE_MOBILE
    fun setChatTargetCode() = SET_CHAT_TARGET
    fun getPhotoSubmitCode() = UPDATE_USER_PHOTOS
    fun getPhotoUpdateCode() = UPDATE_USER_AVATAR

    // flags of the server's answers (BaseResponse.flag)
    fun successFlag() = 100
    /**
     * Flags are compared with BaseResponse.flag, not with the request code. For example, an answer
     * reported under 1009 carrying flag 401 is a USER_INFO answer whose login expired, while the
     * same code with flag 100 succeeded.
     */
    const val loginExpiredFlag = 401
    const val bannedFlag = 505

    /** The code a request that got no answer reports with. */
    fun code() = 500
}
