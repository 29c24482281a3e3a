/*
 * Sends each app API call through one shared pipeline and reports the outcome, tagged with an
 * integer request code, to a callback. Each public method builds an Observable from apiService and
 * passes it, with a RequestCodes value, to handleResponse or handleResponseWithData. Those apply
 * the bound transformer, run the request on the IO scheduler and deliver results on the Android
 * main thread. bind must run before any request, because until then apiService is null and every
 * call does nothing. getInstance returns one shared instance, so each bind replaces the callback
 * and transformer that every later result sees.
 */
package com.torlaren.lettercircle.api

import android.util.Log
import app.http.RetrofitManager
import com.common.lib.base.ui.model.BaseResponse
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 网络请求
 */

class ApiRequester {
    /**
     * Set from RetrofitManager.instance in both constructors; bind asks it for a fresh ApiService
     * each time it runs.
     */
    private var retrofitManager: RetrofitManager?
    private var apiCallBack: ResultCallback? = null
    /**
     * Applied with compose to every request. The subscribers cast each success value to
     * BaseResponse, so whatever this emits must be one. It is public, so it can also be set
     * without bind.
     */
    var transformer: ObservableTransformer<Any, Any>?=null
    /**
     * Null until bind or a direct assignment. While it is null, the safe call in every request
     * method yields null and no request is made.
     */
    var apiService: ApiService?= null
    /**
     * Sent as the platform argument by resizeItem, notifyAlipayPayment, signInWithCode and
     * loginByWeChat.
     */
    private val platform = "android"

    fun getCosToken() {
        handleResponse(apiService?.getCosToken(), RequestCodes.COS_TOKEN)
    }

    fun resizeItem(position: Int, size: Int) {
        // Calls createOrder with position, size and platform, and reports under CREATE_ORDER.
        handleResponse(apiService?.createOrder(position, size, platform), RequestCodes.CREATE_ORDER)
    }

    fun loginWithCode(phoneNumber: String, sms_code: String) {
        handleResponse(apiService?.loginWithCode(phoneNumber, sms_code), RequestCodes.LOGIN_WITH_CODE)
    }

    fun getVisitorDetail(uId: String) {
        handleResponse(apiService?.getVisitorDetail(uId), RequestCodes.VISITOR_DETAIL)
    }

    fun getVisitors(page: Int) {
        handleResponse(apiService?.getVisitors(page), RequestCodes.VISITORS)
    }

    fun getFriendApplies(page: Int) {
        handleResponse(apiService?.getFriendApplies(page), RequestCodes.FRIEND_APPLIES)
    }

    fun deleteMoment(dynamics_id: String) {
        handleResponse(apiService?.deleteMoment(dynamics_id), RequestCodes.DELETE_MOMENT)
    }

    fun getFollowing(page: Int) {
        // Reports under PAGED_LIST, not under a code of its own, so a callback receiving
        // PAGED_LIST gets this result.
        handleResponse(apiService?.getFollowing(page), RequestCodes.PAGED_LIST)
    }

    fun onLoadStart() {
        // Requests getUserInfo and reports under USER_INFO.
        handleResponse(apiService?.getUserInfo(), RequestCodes.USER_INFO)
    }

    fun sendLoveWords(to_user_id: String) {
        handleResponse(apiService?.sendLoveWords(to_user_id), RequestCodes.LOVE_WORDS)
    }

    fun onLoadError(type: String) {
        // Sends type to getAndroidGoods and reports under ANDROID_GOODS.
        handleResponse(apiService?.getAndroidGoods(type), RequestCodes.ANDROID_GOODS)
    }

    fun clearList() {
        // Requests getAppConfig and reports under APP_CONFIG; no list is touched here.
        handleResponse(apiService?.getAppConfig(), RequestCodes.APP_CONFIG)
    }

    fun updateUserAvatar(photo: String?) {
        handleResponse(apiService?.updateUserAvatar(photo), RequestCodes.UPDATE_USER_AVATAR)
    }

    fun getMyMoments(page: Int) {
        handleResponse(apiService?.getMyMoments(page), RequestCodes.MY_MOMENTS)
    }

    fun loginWithOneClick(accessToken: String?) {
        handleResponse(apiService?.loginWithOneClick(accessToken), RequestCodes.LOGIN_WITH_ONE_CLICK)
    }

    fun updateUserSignature(signature: String?) {
        handleResponse(apiService?.updateUserSignature(signature), RequestCodes.UPDATE_USER_SIGNATURE)
    }

    fun followUser(care_user_id: String) {
        handleResponse(apiService?.followUser(care_user_id), RequestCodes.FOLLOW_USER)
    }

    fun checkCanChat(to_user_id: String?) {
        handleResponse(apiService?.checkCanChat(to_user_id), RequestCodes.CHECK_CAN_CHAT)
    }

    fun logout(is_normal: String) {
        handleResponse(apiService?.logout(is_normal), RequestCodes.LOGOUT)
    }

    fun sendChangeSmsCode(phone: String?) {
        handleResponse(apiService?.sendChangeSmsCode(phone), RequestCodes.SEND_CHANGE_SMS_CODE)

    }

    fun getUserBasicInfo(targetId: String) {
        handleResponse(apiService?.getUserBasicInfo(targetId), RequestCodes.USER_BASIC_INFO)
    }

    fun removeBlockedUser(black_user_id: String?) {
        handleResponse(apiService?.removeBlockedUser(black_user_id), RequestCodes.REMOVE_BLOCKED_USER)
    }

    fun blockUser(black_user_id: String?) {
        handleResponse(apiService?.blockUser(black_user_id), RequestCodes.BLOCK_USER)

    }

    fun checkPhone(phoneNumber: String) {
        handleResponse(apiService?.checkPhone(phoneNumber), RequestCodes.CHECK_PHONE)

    }

    fun getVisitorUsers(sex: Int, page: Int) {
        handleResponse(apiService?.getVisitorUsers(sex, page), RequestCodes.VISITOR_USERS)
    }

    fun notifyAlipayPayment(product_id: Int, pay_way: Int) {
        handleResponse(apiService?.notifyAlipayPayment(product_id, pay_way, platform), RequestCodes.NOTIFY_ALIPAY_PAYMENT)
    }

    fun praiseMoment(dynamics_id: Int) {
        handleResponse(apiService?.praiseMoment(dynamics_id), RequestCodes.PRAISE_MOMENT)

    }

    fun updateUserProperty(property: String) {
        handleResponse(apiService?.updateUserProperty(property), RequestCodes.UPDATE_USER_PROPERTY)

    }

    fun signInWithCode(phoneNumber: String, sms_code: String) {
        handleResponse(apiService?.signInWithCode(phoneNumber, sms_code, platform, phoneNumber), RequestCodes.SIGN_IN_WITH_CODE)

    }

    fun unfollow(care_user_id: String) {
        handleResponse(apiService?.unfollow(care_user_id), RequestCodes.UNFOLLOW)

    }

    fun getTopics() {
        handleResponse(apiService?.getTopics(), RequestCodes.TOPICS)

    }

    fun getActivities(page: Int) {
        handleResponse(apiService?.getActivities(page), RequestCodes.ACTIVITIES)

    }

    fun blockMoment(dynamics_id: String) {
        handleResponse(apiService?.blockMoment(dynamics_id), RequestCodes.BLOCK_MOMENT)

    }

    fun getBlockedUsers(page: Int) {
        handleResponse(apiService?.getBlockedUsers(page), RequestCodes.BLOCKED_USERS)
    }

    fun dissolveFriend(friend_user_id: Int) {
        handleResponse(apiService?.dissolveFriend(friend_user_id), RequestCodes.DISSOLVE_FRIEND)
    }

    fun getFollowedUserMoments(page: Int) {
        handleResponse(apiService?.getFollowedUserMoments(page), RequestCodes.FOLLOWED_USER_MOMENTS)
    }

    fun unpraiseMoment(dynamics_id: Int) {
        handleResponse(apiService?.unpraiseMoment(dynamics_id), RequestCodes.UNPRAISE_MOMENT)
    }

    fun getFollowers(page: Int) {
        handleResponse(apiService?.getFollowers(page), RequestCodes.FOLLOWERS)
    }

    fun removeFromBlackList(black_user_id: String) {
        handleResponse(apiService?.removeFromBlackList(black_user_id), RequestCodes.REMOVE_FROM_BLACK_LIST)
    }

    /**
     * Shares FEEDBACK with submitQuestion(content, phone, list).
     */
    fun submitFeedback(content: String, phone: String, list: List<String>?) {
        handleResponse(apiService?.submitFeedback(content, phone, list), RequestCodes.FEEDBACK)
    }

    fun submitRegistrationFeedback(content: String, phone: String, list: List<String>?) {
        handleResponse(apiService?.submitRegistrationFeedback(content, phone, list), RequestCodes.REGISTRATION_FEEDBACK)
    }

    fun getAds() {
        handleResponse(apiService?.getAds(), RequestCodes.ADS)
    }

    fun getUserLabels() {
        handleResponse(apiService?.getUserLabels(), RequestCodes.USER_LABELS)
    }

    fun getBlockData() {
        handleResponse(apiService?.getBlockData(), RequestCodes.BLOCK_DATA)
    }

    fun getMomentDetail(dynamics_id: String) {
        handleResponse(apiService?.getMomentDetail(dynamics_id), RequestCodes.MOMENT_DETAIL)
    }

    fun playVoice(voice_id: String) {
        handleResponse(apiService?.playVoice(voice_id), RequestCodes.PLAY_VOICE)
    }

    fun showLoading() {
        // Requests getRecommendInfo and reports under RECOMMEND_INFO; no loading UI is touched
        // here.
        handleResponse(apiService?.getRecommendInfo(), RequestCodes.RECOMMEND_INFO)
    }

    fun getDataStatistics() {
        handleResponse(apiService?.getDataStatistics(), RequestCodes.DATA_STATISTICS)
    }

    fun deleteAccount() {
        handleResponse(apiService?.deleteAccount(), RequestCodes.DELETE_ACCOUNT)
    }

    fun addToBlackList(black_user_id: String) {
        handleResponse(apiService?.addToBlackList(black_user_id), RequestCodes.ADD_TO_BLACK_LIST)
    }


    fun getInviteInfo() {
        handleResponse(apiService?.getInviteInfo(), RequestCodes.INVITE_INFO)
    }

    fun getUserDetail(userId: String) {
        handleResponse(apiService?.getUserDetail(userId), RequestCodes.USER_DETAIL)
    }

    fun removeTopic(fileUrl: String) {
        // Sends fileUrl to logOrder and reports under LOG_ORDER.
        handleResponse(apiService?.logOrder(fileUrl), RequestCodes.LOG_ORDER)
    }

    fun submitVideoAuthentication(authVodUrl: String) {
        handleResponse(apiService?.submitVideoAuthentication(authVodUrl), RequestCodes.VIDEO_AUTHENTICATION)
    }

    fun applyFriend(friend_user_id: String, intro: String?) {
        handleResponse(apiService?.applyFriend(friend_user_id, intro), RequestCodes.APPLY_FRIEND)
    }

    fun getPraiseList(page: Int) {
        handleResponse(apiService?.getPraiseList(page), RequestCodes.PRAISE_LIST)
    }

    fun setChatTarget(target: Int) {
        handleResponse(apiService?.setChatTarget(target), RequestCodes.SET_CHAT_TARGET)
    }

    fun getBlackInfos(page: Int) {
        handleResponse(apiService?.getBlackInfos(page), RequestCodes.BLACK_INFOS)

    }

    fun getFriends(page: Int) {
        handleResponse(apiService?.getFriends(page), RequestCodes.FRIENDS)

    }

    fun getClassifies() {
        handleResponse(apiService?.getClassifies(), RequestCodes.CLASSIFIES)
    }

    fun changeMobile(phone: String?, sms_code: String?) {
        handleResponse(apiService?.changeMobile(phone, sms_code), RequestCodes.CHANGE_MOBILE)
    }

    fun editRemark(to_user_id: String?, remark: String?) {
        handleResponse(apiService?.editRemark(to_user_id, remark), RequestCodes.EDIT_REMARK)
    }


    /**
     * Shared path for every request that reports to the bound callback. A null observable, which
     * is what every caller passes while apiService is null, stops the chain at the first safe
     * call, so neither success nor failure is reported.
     */
    private fun handleResponse(observable: Observable<*>?, request_code: Int) {
        // observeOn comes last so the three overrides below run on the main thread, and
        // ResultCallback implementations may touch views. compose comes before it, so the
        // transformer's operators run on the IO side unless the transformer switches schedulers
        // itself.
        observable?.compose(transformer)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : RxSubscriber<Any>() {
                    override fun onSuccess(model: Any?) {
                        // This cast needs every success value to be a BaseResponse; a null or any
                        // other value throws here before the callback runs. Each success is logged
                        // at error level under the tag Retrofit, showing flag and flagString.
                        Log.e("Retrofit", "${(model as BaseResponse<Any>).flag}----${model.flagString}"
                        )
                        apiCallBack?.onSuccess(request_code, model)
                    }

                    // Whatever RxSubscriber routes to onSpecial goes to onFailure under the same
                    // request code, also cast to BaseResponse.
                    override fun onSpecial(retData: Any) {
                        apiCallBack?.onFailure(request_code, retData as BaseResponse<Any>)
                    }

                    // Only the message reaches the callback, through onMessage; code is not passed
                    // on.
                    override fun showErrorToast(code: Int, message: String?) {
                        apiCallBack?.onMessage(request_code, message)
                    }
                })
    }

    /**
     * Same pipeline as handleResponse, but on success it overwrites the response's data with a
     * value from the call site, so the callback gets that value back. For example,
     * updateFriendApplyStatus(7, 2) delivers FRIEND_APPLY_STATUS with data set to 2, whatever the
     * response held. No success log is written on this path.
     */
    private fun handleResponseWithData(observable: Observable<*>?, request_code: Int, data: Any?) {
        observable?.compose(transformer)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : RxSubscriber<Any>() {
                    override fun onSuccess(model: Any?) {
                        val response = model as BaseResponse<Any>
                        // Callbacks reading data after a call on this path never see null, because
                        // a null value is stored as the empty string.
                        if (data !=null){
                            response.data = data}else{
                            response.data = ""
                        }
                        apiCallBack?.onSuccess(request_code, response)
                    }

                    override fun onSpecial(retData: Any) {
                        apiCallBack?.onFailure(request_code, retData as BaseResponse<Any>)
                    }

                    override fun showErrorToast(code: Int, message: String?) {
                        apiCallBack?.onMessage(request_code, message)
                    }
                })
    }



    fun getVisitorMoments(uId: String, page: Int) {
        handleResponse(apiService?.getVisitorMoments(uId, page), RequestCodes.VISITOR_MOMENTS)
    }

    fun loginByWeChat(unionid: String, openid: String, access_token: String) {
        handleResponse(apiService?.loginByWeChat(platform, unionid, openid, access_token), RequestCodes.LOGIN_BY_WECHAT)
    }

    fun completeUserInfo(nick: String, avatar: String, sex: String, birthday: String, locationId: String?) {
        // Only the exact string "男" maps to "1"; every other value, including "女" or an empty
        // string, is sent as "2".
        val gender = if (sex == "男") "1" else "2"
        handleResponse(apiService?.completeUserInfo(nick, avatar, gender, birthday, locationId), RequestCodes.COMPLETE_USER_INFO)
    }

    fun editUserInfo(nick: String?, avatar: String?, sex: Int?, birthday: String?, location_id: String?, signature: String?, property: String?, upfile: List<String>?) {
        handleResponse(apiService?.editUserInfo(nick, avatar, sex, birthday, location_id, signature, property, upfile), RequestCodes.EDIT_USER_INFO)
    }

    fun updateUserPhotos(photo_list: List<String>?) {
        handleResponse(apiService?.updateUserPhotos(photo_list), RequestCodes.UPDATE_USER_PHOTOS)
    }

    fun getMainpageUsers(action: String, page: Int, sex: String?) {
        handleResponse(apiService?.getMainpageUsers(action, page, sex), RequestCodes.MAINPAGE_USERS)
    }

    /**
     * Delivers to the given callback instead of the bound one, so a caller can get this result
     * without rebinding. It still needs a prior bind for the service and transformer. It reports
     * under USER_BASIC_INFO, the same code getUserBasicInfo(targetId) uses.
     */
    fun getUserBasicInfo(targetId: String, mApiCallBack: ResultCallback) {
        apiService?.getUserBasicInfo(targetId)
                ?.compose(transformer)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : RxSubscriber<Any>() {
                    override fun onSuccess(model: Any?) {
                        Log.e("Retrofit", "${(model as BaseResponse<Any>).flag}----${model.flagString}"
                        )
                        mApiCallBack?.onSuccess(RequestCodes.USER_BASIC_INFO, model)
                    }

                    override fun onSpecial(retData: Any) {
                        mApiCallBack?.onFailure(RequestCodes.USER_BASIC_INFO, retData as BaseResponse<Any>)
                    }

                    override fun showErrorToast(code: Int, message: String?) {
                        mApiCallBack?.onMessage(RequestCodes.USER_BASIC_INFO, message)
                    }
                })
    }


    fun updateUserLabels(labelList: HashMap<String, String>) {
        handleResponse(apiService?.updateUserLabels(labelList), RequestCodes.UPDATE_USER_LABELS)
    }

    fun reportUser(userId: String, content: String?, type: String?, files: List<String>?) {
        handleResponse(apiService?.reportUser(userId, content, type, files), RequestCodes.REPORT_USER)
    }

    fun getAllMoments(page: Int, other_user_id: String?, topic_id: String?, time: Long?, sort: String?) {
        // A null sort is sent as "1".
        handleResponse(apiService?.getAllMoments(page, other_user_id, topic_id, time, sort
        ?: "1"), RequestCodes.ALL_MOMENTS)
    }

    fun postMoment(dynamics_content: String, dynamics_photo: List<String>, topicName: String?) {
        handleResponse(apiService?.postMoment(dynamics_content, dynamics_photo, topicName), RequestCodes.POST_MOMENT)
    }

    fun publishVoice(voice_desc: String?, voiceUrl: String, voice_time: Int) {
        handleResponse(apiService?.publishVoice(voice_desc, voiceUrl, voice_time), RequestCodes.PUBLISH_VOICE)
    }
    fun getVoiceList(page: Int, other_user_id: String?, gender: String?, sort: String?) {
        // Maps the sort label to the value sent: "最新" to "1", "精选" to "2", and anything else,
        // including null, to "0".
        val sortNum = when (sort) {
            "最新" -> "1"
            "精选" -> "2"
            else -> "0"
        }
        // Gender labels map "全部" to "0", "男" to "1" and "女" to "2"; null or any other label
        // becomes "-1". For example, getVoiceList(1, null, "女", null) sends genderNum "2" and
        // sortNum "0".
        val genderNum = when (gender) {
            "全部" -> "0"
            "男" -> "1"
            "女" -> "2"
            else -> "-1"
        }
        handleResponse(apiService?.getVoiceList(page, other_user_id, genderNum, sortNum), RequestCodes.VOICE_LIST)
    }
    fun getMyVoices(page: Int) {
        handleResponse(apiService?.getMyVoices(page), RequestCodes.MY_VOICES)
    }

    fun deleteVoice(voice_id: String) {
        handleResponse(apiService?.deleteVoice(voice_id), RequestCodes.DELETE_VOICE)
    }

    fun getPunishmentBanners() {
        handleResponse(apiService?.getPunishmentBanners(), RequestCodes.PUNISHMENT_BANNERS)

    }

    fun updateFriendApplyStatus(friend_user_id: Int, status: Int) {
        // Uses the data-replacing path, so the callback receives the status it sent as data; for
        // example, status 1 arrives as data 1.
        handleResponseWithData(apiService?.updateFriendApplyStatus(friend_user_id, status), RequestCodes.FRIEND_APPLY_STATUS, status)
    }

    /**
     * Like updateFriendApplyStatus(friend_user_id, status), but the server response is passed on
     * unchanged and goes only to the given callback.
     */
    fun updateFriendApplyStatus(friend_user_id: Int, status: Int, mApiCallBack: ResultCallback) {
        apiService?.updateFriendApplyStatus(friend_user_id, status)?.compose(transformer)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : RxSubscriber<Any>() {
                    override fun onSuccess(model: Any?) {
                        mApiCallBack?.onSuccess(RequestCodes.FRIEND_APPLY_STATUS, model as BaseResponse<Any>)
                    }

                    override fun onSpecial(retData: Any) {
                        mApiCallBack?.onFailure(RequestCodes.FRIEND_APPLY_STATUS, retData as BaseResponse<Any>)
                    }

                    override fun showErrorToast(code: Int, message: String?) {
                        mApiCallBack?.onMessage(RequestCodes.FRIEND_APPLY_STATUS, message)
                    }
                })
    }

    /**
     * Shares DISSOLVE_FRIEND with dissolveFriend(friend_user_id). Only this path replaces data with
     * bean, so the callback can find the item to remove.
     */
    fun dissolveFriend(friend_user_id: Int, bean: Any) {
        handleResponseWithData(apiService?.dissolveFriend(friend_user_id), RequestCodes.DISSOLVE_FRIEND, bean)
    }

    /**
     * Shares REMOVE_FROM_BLACK_LIST with removeFromBlackList(black_user_id). Here data carries
     * position, and becomes "" when position is null.
     */
    fun removeFromBlackList(black_user_id: String, position: Any?) {
        handleResponseWithData(apiService?.removeFromBlackList(black_user_id), RequestCodes.REMOVE_FROM_BLACK_LIST, position)
    }

    fun getArticles(page: Int, classify_id: String?) {
        handleResponse(apiService?.getArticles(page, classify_id), RequestCodes.ARTICLES)

    }

    /**
     * Reports under FEEDBACK, the same code as submitFeedback, so the callback cannot tell the two
     * apart by code.
     */
    fun submitQuestion(content: String, phone: String, list: List<String>?) {
        handleResponse(apiService?.submitQuestion(content, phone, list), RequestCodes.FEEDBACK)
    }

    fun submitAuthentication(id_card: String, name: String) {
        handleResponse(apiService?.submitAuthentication(id_card, name), RequestCodes.AUTHENTICATION)
    }

    /**
     * 静态内部类单例，保证不会提前初始化
     */
    object SingletonHolder {
        /**
         * Created on first access to SingletonHolder, since a Kotlin object is initialized when
         * first used; the private constructor then reads RetrofitManager.instance.
         */
        private val INSTANCE = ApiRequester()
        fun getInstance(): ApiRequester {
            return INSTANCE
        }
    }

    /**
     * 私有化Constructor
     */
    private constructor() {
        // Only fills retrofitManager; transformer, callback and apiService stay null until bind.
        retrofitManager = RetrofitManager.instance
    }

    // The argument is not used; it only gives a public way to construct an instance.
    constructor(empty: String) {
        retrofitManager = RetrofitManager.instance
    }



    /**
     * 单例模式
     */
    companion object Factory {
        /**
         * Every caller of getInstance shares this one instance and therefore one bound callback.
         * An instance made with the String constructor keeps its own separate state.
         */
        fun getInstance(): ApiRequester {
            return SingletonHolder.getInstance()
        }
    }


    /**
     * Sets the transformer and callback, then replaces apiService with a fresh one from
     * refreshApiService. Returning this allows chains such as getInstance().bind(t,
     * cb).getTopics(). Calling bind again sends every later result, including those of requests
     * already started, to the new callback.
     */
    fun bind(transformer: ObservableTransformer<Any, Any>, apiCallBack: ResultCallback): ApiRequester {
        this.transformer = transformer
        this.apiCallBack = apiCallBack
        // A null retrofitManager sets apiService back to null here, even if it was set before, and
        // later requests then do nothing.
        apiService = retrofitManager?.refreshApiService()
        return this
    }
}
