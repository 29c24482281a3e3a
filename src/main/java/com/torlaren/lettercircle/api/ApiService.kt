/*
 * Declares the Retrofit endpoints the app uses for its backend: sign-in, registration, profile
 * editing, moments and praise, follows and friends, blocking and reporting, voice posts, orders
 * and configuration. Retrofit builds an implementation of these methods at runtime. Every path is
 * an absolute URL, so the Retrofit base URL is replaced for these calls. Each method returns an
 * RxJava Observable, and a request is sent each time one is subscribed. The payload is wrapped in
 * BaseResponse, so callers unwrap the status and the data from that shared type.
 */
package com.torlaren.lettercircle.api

import com.common.lib.base.ui.model.BaseResponse
import com.torlaren.lettercircle.model.AccountBean
import com.torlaren.lettercircle.model.ArticleBean
import com.torlaren.lettercircle.model.BannerBean
import com.torlaren.lettercircle.model.BaseConfig
import com.torlaren.lettercircle.model.BlackDataBean
import com.torlaren.lettercircle.model.BlackInfoBean
import com.torlaren.lettercircle.model.CAMBean
import com.torlaren.lettercircle.model.ChatStatusBean
import com.torlaren.lettercircle.model.ClassifyBean
import com.torlaren.lettercircle.model.DynamicsBean
import com.torlaren.lettercircle.model.EventsBean
import com.torlaren.lettercircle.model.FriendApplyBean
import com.torlaren.lettercircle.model.FriendApplyNumberBean
import com.torlaren.lettercircle.model.FriendBean
import com.torlaren.lettercircle.model.InviteBean
import com.torlaren.lettercircle.model.LabelBean
import com.torlaren.lettercircle.model.LoginAccountBean
import com.torlaren.lettercircle.model.PayBean
import com.torlaren.lettercircle.model.PayTypeBean
import com.torlaren.lettercircle.model.PersonBean
import com.torlaren.lettercircle.model.PersonDetailBean
import com.torlaren.lettercircle.model.PraiseItemBean
import com.torlaren.lettercircle.model.RecommendBean
import com.torlaren.lettercircle.model.ShieldBean
import com.torlaren.lettercircle.model.TopicBean
import com.torlaren.lettercircle.model.VistorBean
import com.torlaren.lettercircle.model.VoiceBean

import io.reactivex.Observable

import java.util.HashMap

import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * This interface has no state and no body of its own; instances come from Retrofit.create. Because
 * every method returns Observable, the Retrofit instance needs an RxJava call adapter, or building
 * a call throws.
 */
interface ApiService {
    //检查手机号
    @POST("http://app.example/api/g2/signin/checkPhone")
    fun checkPhone(@Query("mobile") phone: String): Observable<BaseResponse<Any>>

    //获取APP配置
    @GET("http://app.example/api/g2/appsetting/config")
    fun getAppConfig(): Observable<BaseResponse<BaseConfig>>

    //校验手机验证码
    @POST("http://app.example/api/g2/user/loginWithCode")
    fun loginWithCode(@Query("mobile") phone: String, @Query("sms_code") code: String)
            : Observable<BaseResponse<LoginAccountBean>>

    /**
     * A null accessToken is dropped from the query string rather than sent as the text null, so
     * the server gets the request with no token parameter.
     */
    @POST("http://app.example/api/g2/user/loginWithCLShanYanF")
    fun loginWithOneClick(@Query("accessToken") accessToken: String?)
            : Observable<BaseResponse<LoginAccountBean>>

    //手机验证码注册
    @POST("http://app.example/api/g2/signin/signinWithCode")
    fun signInWithCode(
        @Query("mobile") phone: String,
        @Query("sms_code") code: String,
        @Query("platform") platform: String,
        @Query("password") password: String
    ): Observable<BaseResponse<LoginAccountBean>>

    //微信登录
    @POST("http://app.example/api/g2/user/loginByWeiXin")
    fun loginByWeChat(
        @Query("platform") platform: String, @Query("unionid") unionid: String,
        @Query("openid") openid: String, @Query("access_token") access_token: String
    ): Observable<BaseResponse<LoginAccountBean>>


    //完善资料
    @PUT("http://app.example/api/g2/user/completeUserInfo")
    fun completeUserInfo(
        @Query("nick") nick: String,
        @Query("avatar") url: String,
        @Query("sex") sex: String?,
        @Query("birthday") birthday: String,
        @Query("location_id") locationId: String?
    ): Observable<BaseResponse<LoginAccountBean>>

    //获取用户信息
    @GET("http://app.example/api/g2/user/getUserInfo")
    fun getUserInfo(): Observable<BaseResponse<AccountBean>>

    //获取用户信息
    @GET("http://app.example/api/g2/user/userBasicInfo")
    fun getUserBasicInfo(
        @Query("search_user_id") search_user_id: String
    ): Observable<BaseResponse<AccountBean>>

    //获取首页推荐数据
    @GET("http://app.example/api/g2/user/getRecommendInfo")
    fun getRecommendInfo(): Observable<BaseResponse<RecommendBean>>

    //获取动态
    @GET("http://app.example/api/g2/moment/allMomentList")
    fun getAllMoments(
        @Query("page") page: Int,
        @Query("other_user_id") other_user_id: String?,
        @Query("topic_id") topic_id: String?,
        @Query("time") time: Long?,
        @Query("sort") sort: String?
    ): Observable<BaseResponse<List<DynamicsBean>>>

    //获取以关注用户动态
    @GET("http://app.example/api/g2/moment/followUserMomentList")
    fun getFollowedUserMoments(
        @Query("page") page: Int
    ): Observable<BaseResponse<List<DynamicsBean>>>

    //获取我的动态
    @GET("http://app.example/api/g2/moment/myMomentList")
    fun getMyMoments(
        @Query("page") page: Int
    ): Observable<BaseResponse<List<DynamicsBean>>>

    /**
     * The id is a String here, while praiseMoment and unpraiseMoment take dynamics_id as an Int.
     * Both produce the same query text: 42 and "42" each become dynamics_id=42.
     */
    @GET("http://app.example/api/g2/moment/detail")
    fun getMomentDetail(
        @Query("dynamics_id") dynamics_id: String
    ): Observable<BaseResponse<DynamicsBean>>

    //历史足迹
    @GET("http://app.example/api/g2/user/visitors")
    fun getVisitors(
        @Query("page") page: Int
    ): Observable<BaseResponse<List<PersonBean>>>

    //关注列表
    @GET("http://app.example/api/g2/user/following")
    fun getFollowing(
        @Query("page") page: Int
    ): Observable<BaseResponse<List<PersonBean>>>

    //粉丝列表
    @GET("http://app.example/api/g2/user/followers")
    fun getFollowers(
        @Query("page") page: Int
    ): Observable<BaseResponse<List<PersonBean>>>

    //添加关注
    @POST("http://app.example/api/g2/user/follow")
    fun followUser(
        @Query("care_user_id") care_user_id: String
    ): Observable<BaseResponse<Any>>

    //取消关注
    @DELETE("http://app.example/api/g2/user/unfollow")
    fun unfollow(
        @Query("care_user_id") care_user_id: String
    ): Observable<BaseResponse<Any>>

    //点赞
    @POST("http://app.example/api/g2/moment/praise")
    fun praiseMoment(
        @Query("dynamics_id") dynamics_id: Int
    ): Observable<BaseResponse<Any>>


    //取消点赞
    @DELETE("http://app.example/api/g2/moment/praise")
    fun unpraiseMoment(
        @Query("dynamics_id") dynamics_id: Int
    ): Observable<BaseResponse<Any>>

    //屏蔽动态
    @POST("http://app.example/api/g2/moment/block")
    fun blockMoment(
        @Query("dynamics_id") dynamics_id: String
    ): Observable<BaseResponse<Any>>

    //删除动态
    @DELETE("http://app.example/api/g2/moment/delete")
    fun deleteMoment(
        @Query("dynamics_id") dynamics_id: String
    ): Observable<BaseResponse<Any>>

    /**
     * Paging follows the other list calls: page is an Int written as text, and the data is decoded
     * as a list of FriendBean.
     */
    @GET("http://app.example/api/g2/user/friendList")
    fun getFriends(
        @Query("page") page: Int
    ): Observable<BaseResponse<List<FriendBean>>>

    /**
     * Uses the same paging scheme as getFriends, but each item is decoded as FriendApplyBean.
     */
    @GET("http://app.example/api/g2/user/friendApplyList")
    fun getFriendApplies(
        @Query("page") page: Int
    ): Observable<BaseResponse<List<FriendApplyBean>>>

    /**
     * The friend id travels in the query of a DELETE with no body; here it is an Int, while
     * applyFriend sends the same key as a String.
     */
    @DELETE("http://app.example/api/g2/user/friendDissolve")
    fun dissolveFriend(
        @Query("friend_user_id") friend_user_id: Int
    ): Observable<BaseResponse<Any>>

    /**
     * content is optional; a null message leaves the content parameter out entirely, so the
     * request carries only friend_user_id.
     */
    @POST("http://app.example/api/g2/user/friendApply")
    fun applyFriend(
        @Query("friend_user_id") friend_user_id: String,
        @Query("content") content: String?
    ): Observable<BaseResponse<Any>>

    /**
     * Both values are Ints in the query of a body-less PUT; this code attaches no meaning to
     * particular action values.
     */
    @PUT("http://app.example/api/g2/user/friendApplyStatus")
    fun updateFriendApplyStatus(
        @Query("id") id: Int,
        @Query("action") action: Int
    ): Observable<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("http://app.example/api/g2/moment/post")
    fun postMoment(
        @Query("content") content: String,
        @Field("photo_list[]") list: List<String>,
        @Query("topic_id") topicName: String?
    ): Observable<BaseResponse<Any>>

    @GET("http://app.example/api/g2/user/getBlockedUserList")
    fun getBlockedUsers(
        @Query("page") page: Int
    ): Observable<BaseResponse<List<ShieldBean>>>

    /**
     * to_user_id is nullable; when it is null the parameter is omitted, and the DELETE reaches the
     * server with no user id.
     */
    @DELETE("http://app.example/api/g2/user/removeBlockedUser")
    fun removeBlockedUser(
        @Query("to_user_id") to_user_id: String?
    ): Observable<BaseResponse<Any>>

    /**
     * Handles the nullable to_user_id the same way as removeBlockedUser, but sends a POST.
     */
    @POST("http://app.example/api/g2/user/blockUser")
    fun blockUser(
        @Query("to_user_id") to_user_id: String?
    ): Observable<BaseResponse<Any>>

    /**
     * Takes no arguments and decodes a list of BannerBean, the same item type getAds returns.
     */
    @GET("http://app.example/api/g2/user/punishmentBanner")
    fun getPunishmentBanners(): Observable<BaseResponse<List<BannerBean>>>

    /**
     * type is passed through as query text without checks, and the data is a single PayTypeBean
     * rather than a list.
     */
    @GET("http://app.example/api/g2/order/getAndroidGoods")
    fun getAndroidGoods(@Query("type") type: String): Observable<BaseResponse<PayTypeBean>>

    @GET("http://app.example/api/g2/mainpage/ad")
    fun getAds(): Observable<BaseResponse<List<BannerBean>>>

    /**
     * The data is typed Any, so callers can rely only on the fields of BaseResponse itself, as
     * with the other Any-typed calls.
     */
    @POST("http://app.example/api/g2/user/loveWords")
    fun sendLoveWords(
        @Query("to_user_id") to_user_id: String
    ): Observable<BaseResponse<Any>>

    /**
     * addToBlackList and removeFromBlackList use the same black_user_id key, split across POST and
     * DELETE.
     */
    @POST("http://app.example/api/g2/user/addToBlackList")
    fun addToBlackList(
        @Query("black_user_id") black_user_id: String
    ): Observable<BaseResponse<Any>>

    @DELETE("http://app.example/api/g2/user/removeBlackList")
    fun removeFromBlackList(
        @Query("black_user_id") black_user_id: String
    ): Observable<BaseResponse<Any>>

    /**
     * A PUT with no parameters and no body; nothing in the call itself names the account.
     */
    @PUT("http://app.example/api/g2/user/deleteAccount")
    fun deleteAccount(): Observable<BaseResponse<Any>>

    //拉取黑名单列表
    @GET("http://app.example/api/g2/user/punishment")
    fun getBlackInfos(@Query("page") page: Int)
            : Observable<BaseResponse<List<BlackInfoBean>>>

    /**
     * Returns one BlackDataBean, not a list.
     */
    @GET("http://app.example/api/g2/user/blockData")
    fun getBlockData(): Observable<BaseResponse<BlackDataBean>>

    @POST("http://app.example/api/g2/user/getCOSToken")
    fun getCosToken(): Observable<BaseResponse<CAMBean>>

    @GET("http://app.example/api/g2/index/classify")
    fun getClassifies(): Observable<BaseResponse<List<ClassifyBean>>>

    @GET("http://app.example/api/g2/moment/topic")
    fun getTopics(): Observable<BaseResponse<List<TopicBean>>>

    /**
     * The data is declared as Any, so its shape is left for the caller to inspect.
     */
    @GET("http://app.example/api/g2/index/search_condition")
    fun getSearchCondition(): Observable<BaseResponse<Any>>

    /**
     * page is always sent; a null classify_id drops that filter from the query.
     */
    @GET("http://app.example/api/g2/index/article")
    fun getArticles(
        @Query("page") page: Int,
        @Query("classify_id") classify_id: String?
    ): Observable<BaseResponse<List<ArticleBean>>>

    /**
     * getUserDetail and getVisitorDetail take the same h_user_id key and both decode into
     * PersonDetailBean; only the path differs.
     */
    @GET("http://app.example/api/g2/user/detail")
    fun getUserDetail(
        @Query("h_user_id") h_user_id: String
    ): Observable<BaseResponse<PersonDetailBean>>

    @GET("http://app.example/api/g2/visitor/detail")
    fun getVisitorDetail(
        @Query("h_user_id") h_user_id: String
    ): Observable<BaseResponse<PersonDetailBean>>

    /**
     * Unlike in getAllMoments, other_user_id cannot be null here, so it is always sent together
     * with page.
     */
    @GET("http://app.example/api/g2/visitor/momentList")
    fun getVisitorMoments(
        @Query("other_user_id") other_user_id: String,
        @Query("page") page: Int
    ): Observable<BaseResponse<List<DynamicsBean>>>

    /**
     * A paged list decoded into PraiseItemBean items.
     */
    @GET("http://app.example/api/g2/moment/praiseList")
    fun getPraiseList(
        @Query("page") page: Int
    ): Observable<BaseResponse<List<PraiseItemBean>>>

    /**
     * The order of the annotations does not matter to Retrofit, and this form works like
     * postMoment. A null list writes no photo field, leaving only content and contact_way in the
     * URL.
     */
    @POST("http://app.example/api/g2/user/feedback")
    @FormUrlEncoded
    fun submitFeedback(
        @Query("content") content: String,
        @Query("contact_way") contact_way: String,
        @Field("photo_list[]") list: List<String>?
    ): Observable<BaseResponse<Any>>

    /**
     * Has the same parameters and form handling as submitFeedback; only the path differs.
     */
    @POST("http://app.example/api/g2/user/question")
    @FormUrlEncoded
    fun submitQuestion(
        @Query("content") content: String,
        @Query("contact_way") contact_way: String,
        @Field("photo_list[]") list: List<String>?
    ): Observable<BaseResponse<Any>>

    /**
     * target_user_id is always sent. A null content or type is left out of the query, and a null
     * list adds no form field.
     */
    @POST("http://app.example/api/g2/user/report")
    @FormUrlEncoded
    fun reportUser(
        @Query("target_user_id") target_user_id: String,
        @Query("content") content: String?,
        @Query("type") type: String?,
        @Field("photo_list[]") list: List<String>?
    ): Observable<BaseResponse<Any>>

    /**
     * Has the same shape as submitFeedback and submitQuestion, posted to its own path.
     */
    @POST("http://app.example/api/g2/user/regFeedback")
    @FormUrlEncoded
    fun submitRegistrationFeedback(
        @Query("content") content: String,
        @Query("contact_way") contact_way: String,
        @Field("photo_list[]") list: List<String>?
    ): Observable<BaseResponse<Any>>

    /**
     * phone is nullable and is omitted when null.
     */
    @POST("http://app.example/api/g2/user/sendChangeSmsCode")
    fun sendChangeSmsCode(
        @Query("phone") phone: String?
    ): Observable<BaseResponse<Any>>

    /**
     * Uses the same phone key as sendChangeSmsCode, plus sms_code; either value is dropped from
     * the query when null.
     */
    @PUT("http://app.example/api/g2/user/changeMobile")
    fun changeMobile(@Query("phone") phone: String?, @Query("sms_code") sms_code: String?): Observable<BaseResponse<Any>>


    /**
     * A null remark drops that parameter, so the request carries only to_user_id.
     */
    @PUT("http://app.example/api/g2/user/editRemark")
    fun editRemark(@Query("to_user_id") to_user_id: String?, @Query("remark") remark: String?): Observable<BaseResponse<Any>>

    /**
     * Every argument is nullable, and each null one is left out of the query. sex is an Int here
     * but a String in completeUserInfo. The photos are sent as repeated photos%5B%5D fields in the
     * PUT body.
     */
    @PUT("http://app.example/api/g2/user/editUserInfo")
    @FormUrlEncoded
    fun editUserInfo(
        @Query("nick") nick: String?,
        @Query("avatar") avatar: String?,
        @Query("sex") sex: Int?,
        @Query("birthday") birthday: String?,
        @Query("location_id") location_id: String?,
        @Query("signature") signature: String?,
        @Query("property") property: String?,
        @Field("photos[]") list: List<String>?
    ): Observable<BaseResponse<Any>>

    /**
     * Sends a single field update as a PUT with one required query parameter.
     */
    @PUT("http://app.example/api/g2/user/updateUserProperty")
    fun updateUserProperty(@Query("property") property: String): Observable<BaseResponse<Any>>

    /**
     * A null avatar sends the PUT with no avatar parameter.
     */
    @PUT("http://app.example/api/g2/user/updateUserAvatar")
    fun updateUserAvatar(@Query("avatar") avatar: String?): Observable<BaseResponse<Any>>

    @PUT("http://app.example/api/g2/user/updateUserSignature")
    fun updateUserSignature(@Query("signature") signature: String?): Observable<BaseResponse<Any>>

    /**
     * The only parameter is a form list; a null list writes no photos field.
     */
    @PUT("http://app.example/api/g2/user/updateUserPhotos")
    @FormUrlEncoded
    fun updateUserPhotos(@Field("photos[]") photo_list: List<String>?): Observable<BaseResponse<Any>>

    //活动
    @GET("http://app.example/api/g2/user/activity")
    fun getActivities(@Query("page") page: Int): Observable<BaseResponse<List<EventsBean>>>

    //订单
    @POST("http://app.example/api/g2/order/createOrder")
    fun createOrder(
        @Query("product_id") product_id: Int,
        @Query("pay_way") pay_way: Int,
        @Query("platform") platform: String
    ): Observable<BaseResponse<PayBean>>

    //订单状态
    @GET("http://app.example/api/g2/pay/alipayNotify")
    fun notifyAlipayPayment(
        @Query("product_id") product_id: Int,
        @Query("pay_way") pay_way: Int,
        @Query("platform") platform: String
    ): Observable<BaseResponse<String>>

    /**
     * The whole log text goes in the query string after URL encoding, so its length adds directly
     * to the URL.
     */
    @POST("http://app.example/api/g2/order/log")
    fun logOrder(
        @Query("log") log: String
    ): Observable<BaseResponse<Any>>

    @GET("http://app.example/api/g2/user/label")
    fun getUserLabels(): Observable<BaseResponse<List<LabelBean>>>

    /**
     * Shares its path with getUserLabels, but as a PUT. Each map entry becomes its own query
     * parameter: {a=1, b=2} gives a=1&b=2 in HashMap iteration order, which is not fixed.
     */
    @PUT("http://app.example/api/g2/user/label")
    fun updateUserLabels(
        @QueryMap hashMap: HashMap<String, String>
    ): Observable<BaseResponse<Any>>

    /**
     * target is an Int sent as query text in a PUT with no body.
     */
    @PUT("http://app.example/api/g2/user/setChatTarget")
    fun setChatTarget(
        @Query("target") target: Int
    ): Observable<BaseResponse<Any>>

    /**
     * is_normal is a String, not a Boolean, and whatever text the caller passes is sent after URL
     * encoding.
     */
    @POST("http://app.example/api/g2/user/logout")
    fun logout(
        @Query("is_normal") is_normal: String
    ): Observable<BaseResponse<Any>>

    /**
     * A null to_user_id is omitted, and the answer is decoded as ChatStatusBean.
     */
    @GET("http://app.example/api/g2/user/checkCanChat")
    fun checkCanChat(
        @Query("to_user_id") to_user_id: String?
    ): Observable<BaseResponse<ChatStatusBean>>

    /**
     * Declared as MutableList rather than List; sex here is a required Int.
     */
    @GET("http://app.example/api/g2/visitor/userList")
    fun getVisitorUsers(@Query("sex") sex: Int, @Query("page") page: Int): Observable<BaseResponse<MutableList<VistorBean>>>

    /**
     * name and page are required, and sex is a nullable String that is dropped when null, unlike
     * the Int sex in getVisitorUsers.
     */
    @GET("http://app.example/api/g2/mainpage/userList")
    fun getMainpageUsers(@Query("name") name: String, @Query("page") page: Int, @Query("sex") sex: String?): Observable<BaseResponse<MutableList<VistorBean>>>

    //实名认证
    @POST("http://app.example/api/g2/user/authentication")
    fun submitAuthentication(
        @Query("id_card") id_card: String,
        @Query("name") name: String
    ): Observable<BaseResponse<Any>>

    //小视频认证
    @POST("http://app.example/api/g2/user/videoAuthentication")
    fun submitVideoAuthentication(
        @Query("auth_vod_url") auth_vod_url: String
    ): Observable<BaseResponse<Any>>

    //声音
    @GET("http://app.example/api/g2/voice/voiceList")
    fun getVoiceList(@Query("page") page: Int,
                     @Query("other_user_id") other_user_id: String?,
                     @Query("sex") sex: String?,
                     @Query("type") type: String?
    ): Observable<BaseResponse<List<VoiceBean>>>

    /**
     * Paged like getVoiceList, but with no filter parameters.
     */
    @GET("http://app.example/api/g2/voice/myVoiceList")
    fun getMyVoices(@Query("page") page: Int): Observable<BaseResponse<List<VoiceBean>>>

    /**
     * voice_url and voice_time are required, and this code does not fix the unit of voice_time; a
     * null content is omitted.
     */
    @POST("http://app.example/api/g2/voice/publish")
    fun publishVoice(@Query("content") content: String?,
                     @Query("voice_url") voice_url: String,
                     @Query("voice_time") voice_time: Int
    ): Observable<BaseResponse<Any>>

    /**
     * The voice is chosen by voice_id in the query, and the data is declared as a list of
     * VoiceBean.
     */
    @DELETE("http://app.example/api/g2/voice")
    fun deleteVoice(@Query("voice_id") voice_id: String): Observable<BaseResponse<List<VoiceBean>>>

    /**
     * A PUT carrying only voice_id, with no body.
     */
    @PUT("http://app.example/api/g2/voice/play")
    fun playVoice(@Query("voice_id") voice_id: String): Observable<BaseResponse<Any>>

    /**
     * The data is decoded into FriendApplyNumberBean.
     */
    @GET("http://app.example/api/g2/user/dataStatistics")
    fun getDataStatistics(): Observable<BaseResponse<FriendApplyNumberBean>>

    /**
     * Takes no parameters and returns one InviteBean.
     */
    @GET("http://app.example/api/g2/user/getInviteInfo")
    fun getInviteInfo(): Observable<BaseResponse<InviteBean>>

}
