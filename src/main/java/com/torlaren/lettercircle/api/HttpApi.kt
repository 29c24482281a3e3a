/*
 * Endpoint addresses for the app's HTTP calls, grouped by area: user, friends, config, moments,
 * orders, voice and index. Most entries append a path to BASE_URL at compile time, so moving the
 * base moves them all. A few entries hold only a relative path, and whoever uses them must add a
 * base. IP_INFO_URL and APP_SETTING_CONFIG_URL are full literal addresses, so BASE_URL does not
 * affect them. Several paths appear twice under different names.
 */
package com.torlaren.lettercircle.api

/**
 * Holds no instance state; every value lives in the companion and is read as HttpApi.NAME without
 * creating an instance.
 */
class HttpApi {

    /**
     * Each const val here is a compile-time String or Long, so BASE_URL + path is folded into one
     * literal and copied into every caller; after a value is edited, code that uses it must be
     * recompiled to see the change.
     */
    companion object {

        /**
         * Typed Long; the time unit is not fixed here and depends on the call that receives the
         * value, so 30 means seconds only if that call takes seconds.
         */
        const val DEFAULT_TIMEOUT = 30L

        /**
         * Every BASE_URL + "..." entry below relies on this trailing slash: BASE_URL +
         * "user/login" gives the base followed by user/login, while a base without the slash would
         * fuse g2 and user into one path segment, g2user. Entries that spell out the full host,
         * such as APP_SETTING_CONFIG_URL, do not follow a change here.
         */
        const val BASE_URL = "https://dx.server.example/api/g2/"

        //  ***************************************用户相关*****************************************************

        //获取短信验证码
        const val SEND_CHECK_CODE_URL = BASE_URL + "user/sendCheckCode"
        //设置密码
        const val SET_PASSWORD_URL = BASE_URL + "user/setPassword"
        //重置密码
        const val RESET_PASSWORD_URL = BASE_URL + "user/resetPassword"
        // 获取IP地址
        const val IP_INFO_URL = "http://ip.taobao.com/service/getIpInfo.php"
        //帐号是否存在检测
        const val ACCOUNT_CHECK_URL = BASE_URL + "user/accountCheck"
        //验证码登录
        const val LOGIN_WITH_CODE_URL = BASE_URL + "user/loginWithCode"
        //闪验一键登录
        const val LOGIN_WITH_CL_SHAN_YAN_URL = BASE_URL + "user/loginWithCLShanYanF"
        //设置微信号
        const val SET_WX_URL = BASE_URL + "user/setWx"
        //上传头像
        const val UPDATE_USER_AVATAR_URL = BASE_URL + "user/updateUserAvatar"
        //上传照片
        const val UPDATE_USER_PHOTOS_URL = BASE_URL + "user/updateUserPhotos"

        // 用户基础信息
        const val USER_BASIC_INFO_URL = BASE_URL + "user/userBasicInfo"
        //完善信息
        const val COMPLETE_USER_INFO_URL = BASE_URL + "user/completeUserInfo"
        //设置/修改个人签名
        const val UPDATE_USER_SIGNATURE_URL = BASE_URL + "user/updateUserSignature"
        //更新用户属性
        const val UPDATE_USER_PROPERTY_URL = BASE_URL + "user/updateUserProperty"
        //更新用户资料
        const val EDIT_USER_INFO_URL = BASE_URL + "user/editUserInfo"
        //修改备注
        const val EDIT_REMARK_URL = BASE_URL + "user/editRemark"
        //登出
        const val LOGOUT_URL = BASE_URL + "user/logout"
        // 禁用账号（相对路径）
        const val USER_DISABLE_URL = "user/disable"
        // 更换手机号
        const val CHANGE_MOBILE_URL = BASE_URL + "user/changeMobile"
        // 更换手机号发送短信验证码
        const val SEND_CHANGE_SMS_CODE_URL = BASE_URL + "user/sendChangeSmsCode"
        // 黑名单的人的名单
        const val GET_BLOCKED_USER_LIST_URL = BASE_URL + "user/getBlockedUserList"
        //        添加人到黑名单
        const val ADD_TO_BLACK_LIST_URL = BASE_URL + "user/addToBlackList"
        //    从黑名单中删除人
        const val REMOVE_BLACK_LIST_URL = BASE_URL + "user/removeBlackList"
        //    拉黑
        const val BLOCK_USER_URL = BASE_URL + "user/blockUser"

        //  取消拉黑
        const val REMOVE_BLOCKED_USER_URL = BASE_URL + "user/removeBlockedUser"
        //  拉黑数据
        const val BLOCK_DATA_URL = BASE_URL + "user/blockData"
        //检查是否可以聊天
        const val CHECK_CAN_CHAT_URL = BASE_URL + "user/checkCanChat"
        //获取用户信息
        const val GET_USER_INFO_URL = BASE_URL + "user/getUserInfo"
        //获取COS token
        const val GET_COS_TOKEN_URL = BASE_URL + "user/getCOSToken"
        /**
         * Path only, with no host; a client must resolve it against a base itself.
         * TENCENT_TOKEN_URL below is the same path with BASE_URL in front, so renaming the
         * endpoint means editing both.
         */
        const val TENCENT_TOKEN_RELATIVE_URL = "user/tencentToken"
        /**
         * Relative twin of TENCENT_CHECK_URL; nothing links the two strings, so their paths must
         * be kept in agreement by hand.
         */
        const val TENCENT_CHECK_RELATIVE_URL = "user/tencentCheck"
        // 用户举报
        const val REPORT_URL = BASE_URL + "user/report"
        // 意见反馈
        const val FEEDBACK_URL = BASE_URL + "user/feedback"
        // 发送反馈信息
        const val REG_FEEDBACK_URL = BASE_URL + "user/regFeedback"
        // Tab配置
        const val TAB_CONFIG_URL = BASE_URL + "config/tab"
        // 活动列表
        const val ACTIVITY_URL = BASE_URL + "user/activity"
        // 邀请信息接口
        const val GET_INVITE_INFO_URL = BASE_URL + "user/getInviteInfo"
        //获取推荐人
        const val GET_RECOMMEND_INFO_URL = BASE_URL + "user/getRecommendInfo"
        /**
         * Absolute form of TENCENT_TOKEN_RELATIVE_URL: the same user/tencentToken path prefixed
         * with BASE_URL, for callers that pass full addresses.
         */
        const val TENCENT_TOKEN_URL = BASE_URL + "user/tencentToken"
        /**
         * Absolute form of TENCENT_CHECK_RELATIVE_URL, built the same way as the line above.
         */
        const val TENCENT_CHECK_URL = BASE_URL + "user/tencentCheck"
        // 设置聊天目标
        const val SET_CHAT_TARGET_URL = BASE_URL + "user/setChatTarget"
        //查看微信号
        const val VIEW_WECHAT_URL = BASE_URL + "user/viewWechat"
        //广告位
        const val MAINPAGE_AD_URL = BASE_URL + "mainpage/ad"
        //关注
        const val FOLLOW_URL = BASE_URL + "user/follow"
        //取消关注
        const val UNFOLLOW_URL = BASE_URL + "user/unfollow"
        //粉丝列表
        const val FOLLOWERS_URL = BASE_URL + "user/followers"
        //关注了
        const val FOLLOWING_URL = BASE_URL + "user/following"
        //申请视频认证
        const val VIDEO_AUTHENTICATION_URL = BASE_URL + "user/videoAuthentication"
        // 来访者用户列表
        const val VISITOR_USER_LIST_URL = BASE_URL + "visitor/userList"
        // 来访者详情
        const val VISITOR_DETAIL_URL = BASE_URL + "visitor/detail"
        // 来访者朋友圈列表
        const val VISITOR_MOMENT_LIST_URL = BASE_URL + "visitor/momentList"
        // 访客
        const val VISITORS_URL = BASE_URL + "user/visitors"
        //微信登录
        const val LOGIN_BY_WEIXIN_URL = BASE_URL + "user/loginByWeiXin"

        //获取当前用户个人资料
        const val ONESELF_URL = BASE_URL + "user/oneself"
        //检查手机号
        const val SIGNIN_CHECK_PHONE_URL = BASE_URL + "signin/checkPhone"
        /**
         * Like its neighbours, resolves to BASE_URL followed by a user/ path, so it moves whenever
         * the base changes.
         */
        const val TAKE_SHOT_URL = BASE_URL + "user/takeShot"
        //问候
        const val GREET_URL = BASE_URL + "user/greet"
        // 登录
        const val LOGIN_URL = BASE_URL + "user/login"

        //********************************** 好友相关 *****************************************************
        // 好友申请
        const val FRIEND_APPLY_URL = BASE_URL + "user/friendApply"
        // 好友申请列表
        const val FRIEND_APPLY_LIST_URL = BASE_URL + "user/friendApplyList"
        // 好友申请状态
        const val FRIEND_APPLY_STATUS_URL = BASE_URL + "user/friendApplyStatus"
        // 好友列表
        const val FRIEND_LIST_URL = BASE_URL + "user/friendList"
        // 解除好友
        const val FRIEND_DISSOLVE_URL = BASE_URL + "user/friendDissolve"
        // 数据统计
        const val DATA_STATISTICS_URL = BASE_URL + "user/dataStatistics"
        // 处罚
        const val PUNISHMENT_URL = BASE_URL + "user/punishment"
        // 处罚横幅
        const val PUNISHMENT_BANNER_URL = BASE_URL + "user/punishmentBanner"

        //********************************** 系统配置相关 **************************************************

        //获取appsetting配置
        const val APP_SETTING_CONFIG_URL = "https://dx.server.example/api/g2/appsetting/config"

        //********************************** 动态相关 *****************************************************
        //创建动态
        const val POST_MOMENT_URL = BASE_URL + "moment/post"
        // 删除动态
        const val DELETE_MOMENT_URL = BASE_URL + "moment/delete"
        // 检查是否可以发布动态
        const val CHECK_CAN_POST_URL = BASE_URL + "moment/checkCanPost"

        // 动态点赞
        const val PRAISE_MOMENT_URL = BASE_URL + "moment/praise"
        // 点赞用户列表
        const val MOMENT_PRAISE_LIST_URL = BASE_URL + "moment/praiseList"
        // 动态评论
        const val MOMENT_COMMENT_URL = BASE_URL + "moment/comment"
        // 评论列表
        const val COMMENT_LIST_URL = BASE_URL + "moment/commentList"

        // 获取故事详情
        const val MOMENT_DETAIL_URL = BASE_URL + "moment/detail"
        //获取故事类型集合
        const val LABEL_URL = BASE_URL + "user/label"
        // 自定义故事类型
        const val CUSTOM_LABEL_URL = BASE_URL + "user/customLabel"
        // 所有故事
        const val ALL_MOMENT_LIST_URL = BASE_URL + "moment/allMomentList"
        // 关注者故事
        const val FOLLOW_USER_MOMENT_LIST_URL = BASE_URL + "moment/followUserMomentList"
        // 我的故事
        const val MY_MOMENT_LIST_URL = BASE_URL + "moment/myMomentList"
        // 拉黑动态
        const val MOMENT_BLOCK_URL = BASE_URL + "moment/block"
        // 动态用户列表
        const val MOMENT_USER_LIST_URL = BASE_URL + "moment/userList"
        // 话题列表
        const val MOMENT_TOPIC_DATA_URL = BASE_URL + "moment/topicData"
        //获取故事话题
        const val MOMENT_TOPIC_URL = BASE_URL + "moment/topic"

        //********************************** 订单相关 *****************************************************
        //创建订单
        const val CREATE_ORDER_URL = BASE_URL + "order/createOrder"
        //认证商品（相对路径）
        const val CERTIFICATION_GOOD_URL = "order/certificationGood"
        //alipay回调地址
        const val ALIPAY_NOTIFY_URL = BASE_URL + "pay/alipayNotify"
        /**
         * Holds exactly the same string as CREATE_ORDER_URL, so both names reach one endpoint;
         * they are separate constants, and changing one leaves the other still pointing at
         * order/createOrder.
         */
        const val CREATE_ORDER_ALT_URL = BASE_URL + "order/createOrder"
        //获取安卓商品
        const val GET_ANDROID_GOODS_URL = BASE_URL + "order/getAndroidGoods"

        /**
         * This entry and the next two sit under the user/ path of BASE_URL, so, like the other
         * absolute entries, they follow any change to the base.
         */
        const val LOVE_WORDS_URL = BASE_URL + "user/loveWords"
        const val QUESTION_URL = BASE_URL + "user/question"
        const val WARN_URL = BASE_URL + "user/warn"
        //语音
        const val VOICE_URL = BASE_URL + "voice"
        // 发布语音
        const val PUBLISH_VOICE_URL = BASE_URL + "voice/publish"
         //语音列表
        const val VOICE_LIST_URL = BASE_URL + "voice/voiceList"
         //我的语音列表
        const val MY_VOICE_LIST_URL = BASE_URL + "voice/myVoiceList"
         // 播放对方语音
        const val PLAY_VOICE_URL = BASE_URL + "voice/play"

        //首页用户列表
        const val MAINPAGE_USER_LIST_URL = BASE_URL + "mainpage/userList"
        //获取用户详情
        const val USER_DETAIL_URL = BASE_URL + "user/detail"

        // 删除账号操作
        const val DELETE_ACCOUNT_URL = BASE_URL + "user/deleteAccount"
        // 验证码登录
        const val SIGNIN_WITH_CODE_URL = BASE_URL + "signin/signinWithCode"
        // 获取验证码
        const val SIGNIN_SEND_CODE_WITH_CHECK_URL = BASE_URL + "signin/sendCodeWithCheck"
        //认证
        const val AUTHENTICATION_URL = BASE_URL + "user/authentication"
        //实名认证
        const val REAL_URL = BASE_URL + "user/real"

        //标签-故事
        const val INDEX_ARTICLE_URL =  BASE_URL + "index/article"
         //标签-分类
        const val INDEX_CLASSIFY_URL =  BASE_URL + "index/classify"
         //搜索条件
        const val SEARCH_CONDITION_URL =  BASE_URL + "index/search_condition"
        // 订单日志
        const val ORDER_LOG_URL = BASE_URL + "order/log"

    }


}
