/*
 * Declares the Retrofit endpoints the app calls on its backend: login and sign-up, profile edits,
 * labels, visitors, moments with praise and comments, follows and blocks, orders, and voice posts.
 * Retrofit builds the implementation from these annotations. Each argument becomes a URL query
 * parameter, or a repeated form field on methods marked @FormUrlEncoded. Most methods are suspend
 * functions that return the decoded BaseResponse directly and throw an HttpException on a non-2xx
 * status. A few return RxJava Observables or a Retrofit Call instead, and those send nothing until
 * subscribed or executed. Most paths are absolute URLs that replace the Retrofit base URL, while
 * the few relative paths resolve against it.
 */
package com.torlaren.lettercircle.api

import com.common.lib.base.ui.model.BaseResponse
import com.torlaren.lettercircle.model.AccountBean
import com.torlaren.lettercircle.model.AuthAvtatrBean
import com.torlaren.lettercircle.model.BannerBean
import com.torlaren.lettercircle.model.BaseConfig
import com.torlaren.lettercircle.model.BlackInfoBean
import com.torlaren.lettercircle.model.BucketBean
import com.torlaren.lettercircle.model.ChatStatusBean
import com.torlaren.lettercircle.model.ChildBean
import com.torlaren.lettercircle.model.ContactWayBean
import com.torlaren.lettercircle.model.DynamicMyLikeBean
import com.torlaren.lettercircle.model.DynamicsBean
import com.torlaren.lettercircle.model.EvaluateBean
import com.torlaren.lettercircle.model.FaceAuthBean
import com.torlaren.lettercircle.model.FriendApplyNumberBean
import com.torlaren.lettercircle.model.GreetBean
import com.torlaren.lettercircle.model.HomeBean
import com.torlaren.lettercircle.model.InviteBean
import com.torlaren.lettercircle.model.LabelBean
import com.torlaren.lettercircle.model.LiveTokenBean
import com.torlaren.lettercircle.model.LoginAccountBean
import com.torlaren.lettercircle.model.MyCommonBean
import com.torlaren.lettercircle.model.PayBean
import com.torlaren.lettercircle.model.PayTypeBean
import com.torlaren.lettercircle.model.PersonBean
import com.torlaren.lettercircle.model.PersonDetailBean
import com.torlaren.lettercircle.model.PraiseItemBean
import com.torlaren.lettercircle.model.RecommendBean
import com.torlaren.lettercircle.model.ShieldBean
import com.torlaren.lettercircle.model.SimpleUserBean
import com.torlaren.lettercircle.model.ThresholdPayBean
import com.torlaren.lettercircle.model.TopicBean
import com.torlaren.lettercircle.model.TopicTitleBean
import com.torlaren.lettercircle.model.VistorBean
import com.torlaren.lettercircle.model.VistorDetailBean
import com.torlaren.lettercircle.model.VoiceBean

import io.reactivex.Observable

import java.util.HashMap

import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Holds no state. Every call goes through the proxy Retrofit generates, so a new endpoint needs
 * only annotations here and a return type that the configured converter and call adapters can
 * handle.
 */
interface ApiService2 {
    /***********************user***********************************************************************/
    @POST("http://api.backend.example/api/g2/user/loginWithCode")
    suspend fun loginByCode(
        @Query("mobile") mobile: String, @Query("sms_code") smsCode: String
    ): BaseResponse<LoginAccountBean>

    /**
     * The platform value comes from a Kotlin default argument filled in at the call site, so
     * callers normally pass only the three identifiers.
     */
    @POST("http://api.backend.example/api/g2/user/loginByWeiXin")
    suspend fun loginByWeChat(
        @Query("unionid") unionid: String,
        @Query("openid") openid: String,
        @Query("access_token") accessToken: String,
        @Query("platform") platform: String = "android"
    ): BaseResponse<LoginAccountBean>

    @POST("http://api.backend.example/api/g2/user/loginWithCLShanYanF")
    suspend fun loginByOneClick(
        @Query("accessToken") accessToken: String?
    ): BaseResponse<LoginAccountBean>

    /**
     * Returns the same LoginAccountBean as the code, WeChat and one-click logins.
     */
    @POST("http://api.backend.example/api/g2/user/login")
    suspend fun loginByPassword(
        @Query("mobile") mobile: String, @Query("password") password: String
    ): BaseResponse<LoginAccountBean>

    @POST("http://api.backend.example/api/g2/user/logout")
    suspend fun logout(@Query("is_normal") isNormal: String): BaseResponse<Any>

    /**
     * Content and contact way stay in the URL, while each photo becomes its own photo_list[] pair
     * in the form body. For example, two URLs give two pairs with the same key, and an empty list
     * gives an empty body.
     */
    @FormUrlEncoded
    @POST("http://api.backend.example/api/g2/user/feedback")
    suspend fun sendFeedback(
        @Query("content") content: String,
        @Query("contact_way") contactWay: String,
        @Field("photo_list[]") photoList: List<String>
    ): BaseResponse<Any>

    /**
     * Same request shape as sendFeedback; only the path differs.
     */
    @FormUrlEncoded
    @POST("http://api.backend.example/api/g2/user/regFeedback")
    suspend fun sendRegFeedback(
        @Query("content") content: String,
        @Query("contact_way") contactWay: String,
        @Field("photo_list[]") photoList: List<String>
    ): BaseResponse<Any>

    /**
     * Only target_user_id is always sent. A null content or type drops that parameter, and a null
     * photoList adds no form fields, leaving an empty body.
     */
    @FormUrlEncoded
    @POST("http://api.backend.example/api/g2/user/report")
    suspend fun reportUser(
        @Query("target_user_id") userId: String,
        @Query("content") content: String?,
        @Query("type") type: String?,
        @Field("photo_list[]") photoList: List<String>?
    ): BaseResponse<Any>

    /**
     * Nick and birthday are always sent. A null avatar or sex is left out of the query.
     */
    @PUT("http://api.backend.example/api/g2/user/completeUserInfo")
    suspend fun completeUserInfo(
        @Query("nick") userName: String,
        @Query("avatar") avatar: String?,
        @Query("sex") sex: String?,
        @Query("birthday") birthday: String
    ): BaseResponse<LoginAccountBean>

    /**
     * All three values are non-null strings, so an empty string is still sent as an empty
     * parameter, for example "sms_code=".
     */
    @PUT("http://api.backend.example/api/g2/user/resetPassword")
    suspend fun resetPassword(
        @Query("password") password: String,
        @Query("mobile") mobile: String,
        @Query("sms_code") smsCode: String
    ): BaseResponse<Any>

    /**
     * The action string is passed through unchanged. The encrypted string is omitted when null.
     */
    @POST("http://api.backend.example/api/g2/signin/sendCodeWithCheck")
    suspend fun sendCodeWithCheck(
        @Query("mobile") mobile: String,
        @Query("action") action: String,
        @Query("encrypted_string") encryptedString: String?
    ): BaseResponse<Any>

    /**
     * The password defaults to null and is dropped unless supplied. The platform defaults to
     * "android".
     */
    @POST("http://api.backend.example/api/g2/signin/signinWithCode")
    suspend fun signinWithCode(
        @Query("mobile") mobile: String,
        @Query("sms_code") smsCode: String,
        @Query("password") password: String? = null,
        @Query("platform") platform: String = "android"
    ): BaseResponse<LoginAccountBean>

    /**
     * Decodes with no typed payload; only the BaseResponse wrapper carries a result.
     */
    @POST("http://api.backend.example/api/g2/signin/checkPhone")
    suspend fun checkPhone(
        @Query("mobile") mobile: String
    ): BaseResponse<Any>

    /**
     * Each map entry becomes one query parameter, in the HashMap's iteration order, which is
     * unspecified. This sends the same PUT to the same path as updateLabels.
     */
    @PUT("http://api.backend.example/api/g2/user/label")
    suspend fun replaceLabels(
        @QueryMap labels: HashMap<String, String>
    ): BaseResponse<Any>

    @POST("http://api.backend.example/api/g2/user/authentication")
    suspend fun submitIdentity(
        @Query("id_card") idCardNumber: String, @Query("name") realName: String
    ): BaseResponse<Any>

    /**
     * The original image goes in the URL as auth_url, while each entry of imageUrls repeats the
     * auth_img_arr[] field in the body.
     */
    @FormUrlEncoded
    @POST("http://api.backend.example/api/g2/user/real")
    suspend fun submitRealAuth(
        @Query("auth_url") originalImageUrl: String,
        @Field("auth_img_arr[]") imageUrls: List<String>,
    ): BaseResponse<Any>

    /**
     * Identical annotation, path and parameter to replaceLabels.
     */
    @PUT("http://api.backend.example/api/g2/user/label")
    suspend fun updateLabels(
        @QueryMap labels: HashMap<String, String>
    ): BaseResponse<Any>

    /**
     * Returns the server's answer for the new label decoded as ChildBean.
     */
    @POST("http://api.backend.example/api/g2/user/customLabel")
    suspend fun addCustomLabel(
        @Query("label_name") labelName: String
    ): BaseResponse<ChildBean>

    /**
     * The list is nullable. A null list adds no fields, so the PUT goes out with an empty form
     * body.
     */
    @FormUrlEncoded
    @PUT("http://api.backend.example/api/g2/user/updateUserPhotos")
    suspend fun updateUserPhotos(
        @Field("photos[]") photos: List<String>?,
    ): BaseResponse<Any>

    @PUT("http://api.backend.example/api/g2/user/updateUserAvatar")
    suspend fun updateUserAvatar(
        @Query("avatar") userAvatar: String?,
    ): BaseResponse<Any>

    /**
     * Sex is an Int here but a String in completeUserInfo. Retrofit sends its string form, so 1
     * goes out as "sex=1". Any null argument is dropped, and a call with all three null sends the
     * PUT with no parameters.
     */
    @PUT("http://api.backend.example/api/g2/user/editUserInfo")
    suspend fun editUserInfo(
        @Query("nick") nickname: String?,
        @Query("sex") sex: Int?,
        @Query("birthday") birthDate: String?
    ): BaseResponse<Any>

    @PUT("http://api.backend.example/api/g2/user/updateUserSignature")
    suspend fun updateUserSignature(
        @Query("signature") signature: String?,
    ): BaseResponse<Any>

    /**
     * Not a suspend call. The Observable sends nothing until subscribed, and each subscription
     * sends its own request.
     */
    @PUT("http://api.backend.example/api/g2/user/updateUserProperty")
    fun updateUserProperty(
        @Query("property") property: String
    ): Observable<BaseResponse<Any>>

    /**
     * Same GET and result type as fetchLabels just below.
     */
    @GET("http://api.backend.example/api/g2/user/label")
    suspend fun getLabels(): BaseResponse<List<LabelBean>>

    @GET("http://api.backend.example/api/g2/user/label")
    suspend fun fetchLabels(): BaseResponse<List<LabelBean>>

    @GET("http://api.backend.example/api/g2/user/getInviteInfo")
    suspend fun getInviteInfo(
    ): BaseResponse<InviteBean>

    /**
     * A null contact way is omitted rather than sent as empty.
     */
    @PUT("http://api.backend.example/api/g2/user/setWx")
    suspend fun setContactWay(
        @Query("contact_way") contactWay: String?
    ): BaseResponse<Any>

    @PUT("http://api.backend.example/api/g2/user/setPassword")
    suspend fun setPassword(
        @Query("password") password: String
    ): BaseResponse<Any>

    /**
     * A null toUserId sends the GET without the to_user_id parameter.
     */
    @GET("http://api.backend.example/api/g2/user/viewWechat")
    suspend fun viewContactWay(
        @Query("to_user_id") toUserId: String?
    ): BaseResponse<ContactWayBean>

    /**
     * Takes no mobile number; the only parameter is dropped when null.
     */
    @POST("http://api.backend.example/api/g2/user/sendCheckCode")
    suspend fun sendCheckCode(@Query("encrypted_string") encrypted: String?): BaseResponse<Any>

    /**
     * A null userId leaves out h_user_id.
     */
    @GET("http://api.backend.example/api/g2/user/detail")
    suspend fun getPersonDetail(
        @Query("h_user_id") userId: String?
    ): BaseResponse<PersonDetailBean>

    /**
     * The page Int is sent in decimal form, so 3 becomes "page=3"; the same holds for every paged
     * call here.
     */
    @GET("http://api.backend.example/api/g2/user/visitors")
    suspend fun getRecentVisitors(@Query("page") page: Int): BaseResponse<List<PersonBean>>

    @GET("http://api.backend.example/api/g2/visitor/userList")
    suspend fun getVisitorUsers(
        @Query("sex") sex: Int,
        @Query("page") page: Int
    ): BaseResponse<List<VistorBean>>

    @GET("http://api.backend.example/api/g2/visitor/detail")
    suspend fun getVisitorDetail(
        @Query("h_user_id") hUserId: String?
    ): BaseResponse<VistorDetailBean>

    @GET("http://api.backend.example/api/g2/user/dataStatistics")
    suspend fun getFriendStatistics(): BaseResponse<FriendApplyNumberBean>

    /**
     * Returns an Observable, so the upload reference is only sent once something subscribes.
     */
    @POST("http://api.backend.example/api/g2/user/videoAuthentication")
    fun submitVideoAuth(@Query("auth_vod_url") fileId: String): Observable<BaseResponse<Any>>

    @GET("http://api.backend.example/api/g2/user/userBasicInfo")
    suspend fun getUserBasicInfo(@Query("search_user_id") userId: String): BaseResponse<SimpleUserBean>

    @GET("http://api.backend.example/api/g2/user/tencentToken")
    suspend fun getFaceAuthToken(): BaseResponse<FaceAuthBean>

    /**
     * Uses an absolute path. checkTencentOrder further down sends orderNo plus nonceStr through a
     * relative path instead.
     */
    @GET("http://api.backend.example/api/g2/user/tencentCheck")
    suspend fun queryTencentOrder(
        @Query("orderNo") orderNo: String
    ): BaseResponse<Any>

    /**
     * Observable with an untyped payload; nothing is sent until subscribed.
     */
    @GET("http://api.backend.example/api/g2/index/search_condition")
    fun getSearchCondition(): Observable<BaseResponse<Any>>

    /**
     * Returns a Call, which the caller must execute or enqueue. A Call runs once, so a retry needs
     * clone(). Page is required but comes after the defaulted name, so callers skipping name must
     * write page = 2. That call sends only "page=2", since the other null defaults are dropped.
     */
    @GET("http://api.backend.example/api/g2/mainpage/userList")
    fun getHomePageData(
        @Query(value = "name") name: String? = null,
        @Query(value = "page") page: Int,
        @Query(value = "age") age: String? = null,
        @Query(value = "sex") sex: String? = null,
        @Query(value = "city") city: String? = null,
        @Query(value = "sort") sort: String? = null,
    ): Call<BaseResponse<MutableList<HomeBean>>>

    @GET("http://api.backend.example/api/g2/user/getRecommendInfo")
    suspend fun getRecommendInfo(): BaseResponse<RecommendBean>

    @GET("http://api.backend.example/api/g2/user/checkCanChat")
    suspend fun checkCanChat(@Query("to_user_id") uid: String): BaseResponse<ChatStatusBean>

    /**
     * The list inside BaseResponse is declared nullable, so callers must handle a null data list
     * as well as an empty one.
     */
    @GET("http://api.backend.example/api/g2/moment/myMomentList")
    suspend fun getMyMoments(
        @Query("page") page: Int
    ): BaseResponse<MutableList<DynamicsBean>?>

    @GET("http://api.backend.example/api/g2/moment/followUserMomentList")
    suspend fun getFollowedMoments(
        @Query("page") page: Int
    ): BaseResponse<MutableList<DynamicsBean>?>//关注列表列表数据

    /**
     * Only page is always sent. userId has no default and must be passed, though it may be null.
     * topicId, timestamp and sort default to null and drop out, so getAllMoments(1, null) sends
     * only "page=1". A Long timestamp is sent in decimal form.
     */
    @GET("http://api.backend.example/api/g2/moment/allMomentList")
    suspend fun getAllMoments(
        @Query("page") page: Int,
        @Query("other_user_id") userId: String?,
        @Query("topic_id") topicId: String? = null,
        @Query("time") timestamp: Long? = null,
        @Query("sort") sort: String? = null
    ): BaseResponse<MutableList<DynamicsBean>?>

    /**
     * The payload itself is nullable, unlike the list returned by getVisitorMoments.
     */
    @GET("http://api.backend.example/api/g2/moment/detail")
    suspend fun getMomentDetail(
        @Query("dynamics_id") momentId: String
    ): BaseResponse<DynamicsBean?>

    /**
     * Returns a non-null List, unlike the nullable MutableList from the other moment lists.
     */
    @GET("http://api.backend.example/api/g2/visitor/momentList")
    suspend fun getVisitorMoments(
        @Query("other_user_id") userId: String,
        @Query("page") page: Int
    ): BaseResponse<List<DynamicsBean>>

    @GET("http://api.backend.example/api/g2/moment/checkCanPost")
    suspend fun checkCanPost(): BaseResponse<Any>

    /**
     * Content travels in the URL and photos as repeated photo_list[] form fields. topicId is
     * dropped when null.
     */
    @FormUrlEncoded
    @POST("http://api.backend.example/api/g2/moment/post")
    suspend fun publishMoment(
        @Query("content") content: String,
        @Field("photo_list[]") photoList: List<String>,
        @Query("topic_id") topicId: String?,
    ): BaseResponse<Any>

    /**
     * A DELETE with the moment id in the query string and no body.
     */
    @DELETE("http://api.backend.example/api/g2/moment/delete")
    suspend fun deleteMoment(
        @Query("dynamics_id") momentId: String
    ): BaseResponse<Any>

    @POST("http://api.backend.example/api/g2/moment/block")
    suspend fun blockMoment(@Query("dynamics_id") momentId: String): BaseResponse<Any>

    @GET("http://api.backend.example/api/g2/moment/topic")
    suspend fun getTopics(): BaseResponse<MutableList<TopicBean>?>

    /**
     * Follow and unfollow send the same care_user_id key and differ only in HTTP method and path.
     */
    @POST("http://api.backend.example/api/g2/user/follow")
    suspend fun followUser(
        @Query("care_user_id") userId: String
    ): BaseResponse<Any>

    @DELETE("http://api.backend.example/api/g2/user/unfollow")
    suspend fun unfollowUser(
        @Query("care_user_id") userId: String
    ): BaseResponse<Any>

    /**
     * A null uid sends the request without to_user_id; the same holds for removeBlockedUser.
     */
    @POST("http://api.backend.example/api/g2/user/blockUser")
    suspend fun blockUser(
        @Query("to_user_id") uid: String?
    ): BaseResponse<Any>

    @DELETE("http://api.backend.example/api/g2/user/removeBlockedUser")
    suspend fun removeBlockedUser(
        @Query("to_user_id") uid: String?
    ): BaseResponse<Any>

    @GET("http://api.backend.example/api/g2/user/getBlockedUserList")
    suspend fun getBlockedUsers(
        @Query("page") page: Int
    ): BaseResponse<List<ShieldBean>>

    @GET("http://api.backend.example/api/g2/user/followers")
    suspend fun getFollowers(
        @Query("page") page: Int
    ): BaseResponse<List<MyCommonBean>>

    @GET("http://api.backend.example/api/g2/user/following")
    suspend fun getFollowing(
        @Query("page") page: Int
    ): BaseResponse<List<MyCommonBean>>

    @GET("http://api.backend.example/api/g2/moment/praiseList")
    suspend fun getPraiseList(
        @Query("page") page: Int
    ): BaseResponse<MutableList<PraiseItemBean>?>

    /**
     * Praise and unpraise share one path and differ only in HTTP method, POST versus DELETE.
     */
    @POST("http://api.backend.example/api/g2/moment/praise")
    suspend fun praiseMoment(
        @Query("dynamics_id") momentId: String
    ): BaseResponse<Any>

    @DELETE("http://api.backend.example/api/g2/moment/praise")
    suspend fun unpraiseMoment(
        @Query("dynamics_id") momentId: String
    ): BaseResponse<Any>

    /**
     * A null momentId leaves out dynamics_id and sends only the page.
     */
    @GET("http://api.backend.example/api/g2/moment/commentList")
    suspend fun getCommentList(
        @Query("page") page: Int,
        @Query("dynamics_id") momentId: String?
    ): BaseResponse<MutableList<EvaluateBean>?>

    /**
     * replyCommentId defaults to null but comes before content, so callers leaving it out must
     * name content. A null reply id is dropped from the query. The payload is typed as a nullable
     * Int.
     */
    @POST("http://api.backend.example/api/g2/moment/comment")
    suspend fun commentMoment(
        @Query("dynamics_id") momentId: String,
        @Query("reply_comment_id") replyCommentId: String? = null,
        @Query("content") content: String?,
    ): BaseResponse<Int?>

    @GET("http://api.backend.example/api/g2/user/getUserInfo")
    suspend fun getUserInfo(): BaseResponse<AccountBean>

    @GET("http://api.backend.example/api/g2/appsetting/config")
    suspend fun getAppConfig(): BaseResponse<BaseConfig>

    @GET("http://api.backend.example/api/g2/user/oneself")
    suspend fun getSelfInfo(): BaseResponse<AuthAvtatrBean>

    /**
     * A POST with no parameters; the result is decoded as BucketBean.
     */
    @POST("http://api.backend.example/api/g2/user/getCOSToken")
    suspend fun getBucketConfig(): BaseResponse<BucketBean>

    /**
     * Product id and pay way are required strings, and the platform defaults to "android".
     */
    @POST("http://api.backend.example/api/g2/order/createOrder")
    suspend fun createOrder(
        @Query("product_id") goodId: String,
        @Query("pay_way") channel: String,
        @Query("platform") platform: String = "android"
    ): BaseResponse<PayBean>

    /**
     * The relative path resolves against the Retrofit instance's base URL rather than an absolute
     * one. externalTransactionId is sent under the nonceStr key, and either value is omitted when
     * null.
     */
    @POST("user/tencentCheck")
    suspend fun checkTencentOrder(
        @Query("orderNo") orderNumber: String?,
        @Query("nonceStr") externalTransactionId: String?
    ): BaseResponse<Any>

    @GET("http://api.backend.example/api/g2/order/getAndroidGoods")
    suspend fun getPayGoods(
        @Query("type") type: String
    ): BaseResponse<PayTypeBean>

    /**
     * Observable call; the whole log text is URL-encoded into the query string, not sent as a
     * body.
     */
    @POST("http://api.backend.example/api/g2/order/log")
    fun logOrder(@Query("log") log: String): Observable<BaseResponse<Any>>

    @GET("http://api.backend.example/api/g2/user/greet")
    suspend fun getGreetUsers(): BaseResponse<GreetBean>

    @POST("http://api.backend.example/api/g2/user/loveWords")
    suspend fun sendLoveWords(
        @Query("to_user_id") toUserId: String,
    ): BaseResponse<Any>

    /**
     * A relative path, resolved against the Retrofit base URL.
     */
    @PUT("user/disable")
    suspend fun disableAccount(@Query("sms_code") smsCode: String): BaseResponse<Any>

    @PUT("http://api.backend.example/api/g2/user/accountCheck")
    suspend fun checkAccount(@Query("sms_code") smsCode: String): BaseResponse<Any>

    /**
     * Takes no parameters; the PUT carries no query or body.
     */
    @PUT("http://api.backend.example/api/g2/user/deleteAccount")
    suspend fun deleteAccount(): BaseResponse<Any>

    /**
     * A relative path, resolved against the Retrofit base URL, decoded as ThresholdPayBean.
     */
    @GET("order/certificationGood")
    suspend fun getCertificationGoods(): BaseResponse<ThresholdPayBean>

    @POST("http://api.backend.example/api/g2/user/warn")
    suspend fun warnUser(@Query("to_user_id") toUserId: String): BaseResponse<Any>

    @GET("http://api.backend.example/api/g2/config/tab")
    suspend fun getTabConfig(): BaseResponse<Any>

    @POST("http://api.backend.example/api/g2/user/takeShot")
    suspend fun takeShot(
        @Query("to_user_id") toUserId: String
    ): BaseResponse<Any>

    @GET("http://api.backend.example/api/g2/moment/userList")
    suspend fun getMyLikeList(): BaseResponse<MutableList<DynamicMyLikeBean>?>

    //黑名单
    @POST("http://api.backend.example/api/g2/user/addToBlackList")
    suspend fun addBlackUser(
        @Query("black_user_id") userId: String
    ): BaseResponse<Any>

    /**
     * Pairs with addBlackUser through the same black_user_id key, using DELETE instead of POST.
     */
    @DELETE("http://api.backend.example/api/g2/user/removeBlackList")
    suspend fun removeBlackUser(
        @Query("black_user_id") userId: String
    ): BaseResponse<Any>

    /**
     * An Observable, so each subscription fetches the given page again.
     */
    @GET("http://api.backend.example/api/g2/user/punishment")
    fun getBlackList(@Query("page") page: Int): Observable<BaseResponse<List<BlackInfoBean>>>

    /**
     * The relative path ends in the same segments as getFaceAuthToken's absolute one, but the
     * result decodes as LiveTokenBean.
     */
    @GET("user/tencentToken")
    suspend fun getLiveToken(): BaseResponse<LiveTokenBean>

    @GET("http://api.backend.example/api/g2/moment/topicData")
    suspend fun getTopicData(@Query("topic_id") id: String): BaseResponse<TopicTitleBean>


    @GET("http://api.backend.example/api/g2/mainpage/ad")
    suspend fun getAdBanners(): BaseResponse<List<BannerBean>>


    @GET("http://api.backend.example/api/g2/user/punishmentBanner")
    fun getPunishmentBanners(): Observable<BaseResponse<List<BannerBean>>>

    @PUT("http://api.backend.example/api/g2/voice/play")
    fun playVoice(@Query("voice_id") id: String): Observable<BaseResponse<Any>>

    /**
     * Unlike the other deletes, this response carries a VoiceBean list.
     */
    @DELETE("http://api.backend.example/api/g2/voice")
    fun deleteVoice(@Query("voice_id") id: String): Observable<BaseResponse<List<VoiceBean>>>

    /**
     * The duration Int is sent in decimal form. A null description drops the content parameter,
     * while voice_url and voice_time are always sent.
     */
    @POST("http://api.backend.example/api/g2/voice/publish")
    fun publishVoice(
        @Query("content") desc: String?,
        @Query("voice_url") url: String,
        @Query("voice_time") time: Int
    ): Observable<BaseResponse<Any>>

    @GET("http://api.backend.example/api/g2/voice/myVoiceList")
    fun getMyVoiceList(@Query("page") page: Int): Observable<BaseResponse<List<VoiceBean>>>

    @GET("http://api.backend.example/api/g2/voice/voiceList")
    fun getVoiceList(
        @Query("page") page: Int,
        @Query("other_user_id") userId: String?,
        @Query("sex") sex: String?,
        @Query("type") type: String?
    ): Observable<BaseResponse<List<VoiceBean>>>

    /**
     * Product id and channel are Ints here, whereas createOrder takes Strings. The platform
     * defaults to "android", and the payload decodes as a String.
     */
    @GET("http://api.backend.example/api/g2/pay/alipayNotify")
    fun queryAlipayNotify(
        @Query("product_id") id: Int, @Query("pyed_way") channel: Int,
        @Query("platform") platform: String = "android"
    ): Observable<BaseResponse<String>>
}
