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
     * Set in both constructors, so it is non-null after construction despite the nullable type.
     */
    private var retrofitManager: RetrofitManager?
    private var apiCallBack: ResultCallback? = null
    var transformer: ObservableTransformer<Any, Any>?=null
    var apiService: ApiService?= null
    /**
     * Sent with createOrder, notifyAlipayPayment, signInWithCode and loginByWeChat.
     */
    private val platform = "android"

    fun cancel() {
        handleResponse(apiService?.getCosToken(), RequestCodes.COS_TOKEN)
    }

    fun resizeItem(position: Int, size: Int) {
        handleResponse(apiService?.createOrder(position, size, platform), RequestCodes.CREATE_ORDER)
    }

    fun rateTopic(phoneNumber: String, sms_code: String) {
        handleResponse(apiService?.loginWithCode(phoneNumber, sms_code), RequestCodes.LOGIN_WITH_CODE)
    }

    fun favoriteTopic(uId: String) {
        handleResponse(apiService?.getVisitorDetail(uId), RequestCodes.VISITOR_DETAIL)
    }

    fun unlockItem(page: Int) {
        handleResponse(apiService?.getVisitors(page), RequestCodes.VISITORS)
    }

    fun showItem(page: Int) {
        handleResponse(apiService?.getFriendApplies(page), RequestCodes.FRIEND_APPLIES)
    }

    fun showToast(dynamics_id: String) {
        handleResponse(apiService?.deleteMoment(dynamics_id), RequestCodes.DELETE_MOMENT)
    }

    fun hideProgress(position: Int) {
        handleResponse(apiService?.getFollowing(position), RequestCodes.PAGED_LIST)
    }

    fun onLoadStart() {
        handleResponse(apiService?.getUserInfo(), RequestCodes.USER_INFO)
    }

    fun onLoadTopic(to_user_id: String) {
        handleResponse(apiService?.sendLoveWords(to_user_id), RequestCodes.LOVE_WORDS)
    }

    fun onLoadError(type: String) {
        handleResponse(apiService?.getAndroidGoods(type), RequestCodes.ANDROID_GOODS)
    }

    fun clearList() {
        handleResponse(apiService?.getAppConfig(), RequestCodes.APP_CONFIG)
    }

    fun openTopic(photo: String?) {
        handleResponse(apiService?.updateUserAvatar(photo), RequestCodes.UPDATE_USER_AVATAR)
    }

    fun playItem(position: Int) {
        handleResponse(apiService?.getMyMoments(position), RequestCodes.MY_MOMENTS)
    }

    fun copyText(content: String?) {
        handleResponse(apiService?.loginWithOneClick(content), RequestCodes.LOGIN_WITH_ONE_CLICK)
    }

    fun routeTo(signature: String?) {
        handleResponse(apiService?.updateUserSignature(signature), RequestCodes.UPDATE_USER_SIGNATURE)
    }

    fun saveText(care_user_id: String) {
        handleResponse(apiService?.followUser(care_user_id), RequestCodes.FOLLOW_USER)
    }

    fun trackEvent(event: String?) {
        handleResponse(apiService?.checkCanChat(event), RequestCodes.CHECK_CAN_CHAT)
    }

    fun uploadFile(is_normal: String) {
        handleResponse(apiService?.logout(is_normal), RequestCodes.LOGOUT)
    }

    fun sendVerifyCode(phone: String?) {
        handleResponse(apiService?.sendChangeSmsCode(phone), RequestCodes.SEND_CHANGE_SMS_CODE)

    }

    fun writeLog(targetId: String) {
        handleResponse(apiService?.getUserBasicInfo(targetId), RequestCodes.USER_BASIC_INFO)
    }

    fun exportText(black_user_id: String?) {
        handleResponse(apiService?.removeBlockedUser(black_user_id), RequestCodes.REMOVE_BLOCKED_USER)
    }

    fun showHint(black_user_id: String?) {
        handleResponse(apiService?.blockUser(black_user_id), RequestCodes.BLOCK_USER)

    }

    fun zoomImage(phoneNumber: String) {
        handleResponse(apiService?.checkPhone(phoneNumber), RequestCodes.CHECK_PHONE)

    }

    fun moveItem(page: Int, id: Int) {
        handleResponse(apiService?.getVisitorUsers(page, id), RequestCodes.VISITOR_USERS)
    }

    fun swapItems(dynamics_id: Int, dynamics_praise: Int) {
        handleResponse(apiService?.notifyAlipayPayment(dynamics_id, dynamics_praise, platform), RequestCodes.NOTIFY_ALIPAY_PAYMENT)
    }

    fun hideItem(dynamics_id: Int) {
        handleResponse(apiService?.praiseMoment(dynamics_id), RequestCodes.PRAISE_MOMENT)

    }

    fun submitProperty(property: String) {
        handleResponse(apiService?.updateUserProperty(property), RequestCodes.UPDATE_USER_PROPERTY)

    }

    fun tagTopic(phoneNumber: String, sms_code: String) {
        handleResponse(apiService?.signInWithCode(phoneNumber, sms_code, platform, phoneNumber), RequestCodes.SIGN_IN_WITH_CODE)

    }

    fun voteTopic(care_user_id: String) {
        handleResponse(apiService?.unfollow(care_user_id), RequestCodes.UNFOLLOW)

    }

    fun showEmpty() {
        handleResponse(apiService?.getTopics(), RequestCodes.TOPICS)

    }

    fun showProgress(position: Int) {
        handleResponse(apiService?.getActivities(position), RequestCodes.ACTIVITIES)

    }

    fun blockTopic(dynamics_id: String) {
        handleResponse(apiService?.blockMoment(dynamics_id), RequestCodes.BLOCK_MOMENT)

    }

    fun onLoadItem(page: Int) {
        handleResponse(apiService?.getBlockedUsers(page), RequestCodes.BLOCKED_USERS)
    }

    fun onLoadPage(page: Int) {
        handleResponse(apiService?.dissolveFriend(page), RequestCodes.DISSOLVE_FRIEND)
    }

    fun clearItem(page: Int) {
        handleResponse(apiService?.getFollowedUserMoments(page), RequestCodes.FOLLOWED_USER_MOMENTS)
    }

    fun openItem(dynamics_id: Int) {
        handleResponse(apiService?.unpraiseMoment(dynamics_id), RequestCodes.UNPRAISE_MOMENT)
    }

    fun openPage(page: Int) {
        handleResponse(apiService?.getFollowers(page), RequestCodes.FOLLOWERS)
    }

    fun playUrl(black_user_id: String) {
        handleResponse(apiService?.removeFromBlackList(black_user_id), RequestCodes.REMOVE_FROM_BLACK_LIST)
    }

    /**
     * Shares FEEDBACK with submitGroup(content, phone, list).
     */
    fun submitFeedback(content: String, phone: String, list: List<String>?) {
        handleResponse(apiService?.submitFeedback(content, phone, list), RequestCodes.FEEDBACK)
    }

    fun addMembers(content: String, phone: String, list: List<String>?) {
        handleResponse(apiService?.submitRegistrationFeedback(content, phone, list), RequestCodes.REGISTRATION_FEEDBACK)
    }

    fun finish() {
        handleResponse(apiService?.getAds(), RequestCodes.ADS)
    }

    fun dismiss() {
        handleResponse(apiService?.getUserLabels(), RequestCodes.USER_LABELS)
    }

    fun retry() {
        handleResponse(apiService?.getBlockData(), RequestCodes.BLOCK_DATA)
    }

    fun showTopic(dynamics_id: String) {
        handleResponse(apiService?.getMomentDetail(dynamics_id), RequestCodes.MOMENT_DETAIL)
    }

    fun reportTopic(voice_id: String) {
        handleResponse(apiService?.playVoice(voice_id), RequestCodes.PLAY_VOICE)
    }

    fun showLoading() {
        handleResponse(apiService?.getRecommendInfo(), RequestCodes.RECOMMEND_INFO)
    }

    fun hideLoading() {
        handleResponse(apiService?.getDataStatistics(), RequestCodes.DATA_STATISTICS)
    }

    fun onLoadEnd() {
        handleResponse(apiService?.deleteAccount(), RequestCodes.DELETE_ACCOUNT)
    }

    fun clearTopic(black_user_id: String) {
        handleResponse(apiService?.addToBlackList(black_user_id), RequestCodes.ADD_TO_BLACK_LIST)
    }


    fun openDetail() {
        handleResponse(apiService?.getInviteInfo(), RequestCodes.INVITE_INFO)
    }

    fun openLink(userId: String) {
        handleResponse(apiService?.getUserDetail(userId), RequestCodes.USER_DETAIL)
    }

    fun removeTopic(fileUrl: String) {
        handleResponse(apiService?.logOrder(fileUrl), RequestCodes.LOG_ORDER)
    }

    fun likeTopic(authVodUrl: String) {
        handleResponse(apiService?.submitVideoAuthentication(authVodUrl), RequestCodes.VIDEO_AUTHENTICATION)
    }

    fun ignoreUser(friend_user_id: String, intro: String?) {
        handleResponse(apiService?.applyFriend(friend_user_id, intro), RequestCodes.APPLY_FRIEND)
    }

    fun expandItem(page: Int) {
        handleResponse(apiService?.getPraiseList(page), RequestCodes.PRAISE_LIST)
    }

    fun setChatTarget(position: Int) {
        handleResponse(apiService?.setChatTarget(position), RequestCodes.SET_CHAT_TARGET)
    }

    fun removeItem(position: Int) {
        handleResponse(apiService?.getBlackInfos(position), RequestCodes.BLACK_INFOS)

    }

    fun cancelItem(page: Int) {
        handleResponse(apiService?.getFriends(page), RequestCodes.FRIENDS)

    }

    fun refresh() {
        handleResponse(apiService?.getClassifies(), RequestCodes.CLASSIFIES)
    }

    fun changePhone(phone: String?, sms_code: String?) {
        handleResponse(apiService?.changeMobile(phone, sms_code), RequestCodes.CHANGE_MOBILE)
    }

    fun followUser(remarkname: String?, user_id: String?) {
        handleResponse(apiService?.editRemark(remarkname, user_id), RequestCodes.EDIT_REMARK)
    }


    /**
     * Shared path for nearly every request. The work runs on the io scheduler and results come
     * back on the main thread. request_code is passed through so one callback can tell the
     * requests apart. A null observable, meaning the service is not yet bound, is skipped with no
     * callback.
     */
    private fun handleResponse(observable: Observable<*>?, request_code: Int) {
        // compose is only reached when apiService is set. transformer must then be non-null, which
        // bind guarantees; RxJava rejects a null transformer.
        observable?.compose(transformer)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : RxSubscriber<Any>() {
                    // The transformer must emit BaseResponse. Any other type fails at this cast
                    // before the callback runs.
                    override fun onSuccess(model: Any?) {
                        Log.e("Retrofit", "${(model as BaseResponse<Any>).flag}----${model.flagString}"
                        )
                        apiCallBack?.onSuccess(request_code, model)
                    }

                    // Non-success responses arrive as BaseResponse and are reported through
                    // onFailure under the same request code.
                    override fun onSpecial(retData: Any) {
                        apiCallBack?.onFailure(request_code, retData as BaseResponse<Any>)
                    }

                    // The error code is dropped; only the message reaches the callback.
                    override fun showErrorToast(code: Int, message: String?) {
                        apiCallBack?.onMessage(request_code, message)
                    }
                })
    }

    /**
     * Same as handleResponse, except the server's data is replaced by the caller's value before
     * delivery. The callback then gets back the item or position it acted on, not the response
     * payload.
     */
    private fun handleResponseWithData(observable: Observable<*>?, request_code: Int, data: Any?) {
        observable?.compose(transformer)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : RxSubscriber<Any>() {
                    override fun onSuccess(model: Any?) {
                        val response = model as BaseResponse<Any>
                        // A null value is stored as an empty string, so data is never null here.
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



    fun requestTopicPage(uId: String, page: Int) {
        handleResponse(apiService?.getVisitorMoments(uId, page), RequestCodes.VISITOR_MOMENTS)
    }

    fun requestRelation(unionid: String, openid: String, access_token: String) {
        handleResponse(apiService?.loginByWeChat(platform, unionid, openid, access_token), RequestCodes.LOGIN_BY_WECHAT)
    }

    fun submitMedia(nick: String, avatar: String, sex: String, birthday: String, prize: String?) {
        // Only "男" maps to "1". Any other value, including "女" or an empty string, maps to "2".
        val gender = if (sex == "男") "1" else "2"
        handleResponse(apiService?.completeUserInfo(nick, avatar, gender, birthday, prize), RequestCodes.COMPLETE_USER_INFO)
    }

    fun submitDraft(nick: String?, avatar: String?, sex: Int?, mobile: String?, birthday: String?, signature: String?, prize: String?, upfile: List<String>?) {
        handleResponse(apiService?.editUserInfo(nick, avatar, sex, mobile, birthday, signature, prize, upfile), RequestCodes.EDIT_USER_INFO)
    }

    fun deleteItems(photo_id: List<String>?) {
        handleResponse(apiService?.updateUserPhotos(photo_id), RequestCodes.UPDATE_USER_PHOTOS)
    }

    fun requestTopicPageBy(action: String, page: Int, user_id: String?) {
        handleResponse(apiService?.getMainpageUsers(action, page, user_id), RequestCodes.MAINPAGE_USERS)
    }

    /**
     * Delivers to the given callback instead of the bound one, so a caller can get this result
     * without rebinding. It still needs a prior bind for the service and transformer. It reports
     * under USER_BASIC_INFO, the same code writeLog uses.
     */
    fun requestUserBasicInfo(targetId: String, mApiCallBack: ResultCallback) {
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


    fun submitParams(labelList: HashMap<String, String>) {
        handleResponse(apiService?.updateUserLabels(labelList), RequestCodes.UPDATE_USER_LABELS)
    }

    fun submitReport(userId: String, content: String?, source: String?, files: List<String>?) {
        handleResponse(apiService?.reportUser(userId, content, source, files), RequestCodes.REPORT_USER)
    }

    fun submitPost(page: Int, do_type: String?, classify_id: String?, last_issue_id: Long?, sex: String?) {
        // A null sex is sent as "1".
        handleResponse(apiService?.getAllMoments(page, do_type, classify_id, last_issue_id, sex
        ?: "1"), RequestCodes.ALL_MOMENTS)
    }

    fun submitGroup(dynamics_content: String, dynamics_photo: List<String>, visible_lev: String?) {
        handleResponse(apiService?.postMoment(dynamics_content, dynamics_photo, visible_lev), RequestCodes.POST_MOMENT)
    }

    fun requestMessages(voice_desc: String?, voiceUrl: String, voice_time: Int) {
        handleResponse(apiService?.publishVoice(voice_desc, voiceUrl, voice_time), RequestCodes.PUBLISH_VOICE)
    }
    fun requestVoiceList(page: Int, do_type: String?, gender: String?, sort: String?) {
        // Unknown or null sort labels fall back to "0". For example, "精选" gives "2".
        val sortNum = when (sort) {
            "最新" -> "1"
            "精选" -> "2"
            else -> "0"
        }
        // "全部" maps to "0". Null or any unlisted label maps to "-1", distinct from every listed
        // value.
        val genderNum = when (gender) {
            "全部" -> "0"
            "男" -> "1"
            "女" -> "2"
            else -> "-1"
        }
        handleResponse(apiService?.getVoiceList(page, do_type, genderNum, sortNum), RequestCodes.VOICE_LIST)
    }
    fun selectPage(page: Int) {
        handleResponse(apiService?.getMyVoices(page), RequestCodes.MY_VOICES)
    }

    fun requestTopic(voice_id: String) {
        handleResponse(apiService?.deleteVoice(voice_id), RequestCodes.DELETE_VOICE)
    }

    fun reload() {
        handleResponse(apiService?.getPunishmentBanners(), RequestCodes.PUNISHMENT_BANNERS)

    }

    fun selectRange(friend_user_id: Int, status: Int) {
        // The callback sees status as response.data. For example, status 2 gives data == 2.
        handleResponseWithData(apiService?.updateFriendApplyStatus(friend_user_id, status), RequestCodes.FRIEND_APPLY_STATUS, status)
    }

    /**
     * Like selectRange, but the server response is passed on unchanged and goes only to the given
     * callback.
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
     * Shares DISSOLVE_FRIEND with onLoadPage. Only this path replaces data with bean, so the
     * callback can find the item to remove.
     */
    fun dissolveFriend(friend_user_id: Int, bean: Any) {
        handleResponseWithData(apiService?.dissolveFriend(friend_user_id), RequestCodes.DISSOLVE_FRIEND, bean)
    }

    /**
     * Shares REMOVE_FROM_BLACK_LIST with playUrl. Here data carries position, and becomes "" when
     * position is null.
     */
    fun removeFromBlackList(black_user_id: String, position: Any?) {
        handleResponseWithData(apiService?.removeFromBlackList(black_user_id), RequestCodes.REMOVE_FROM_BLACK_LIST, position)
    }

    fun selectItem(type: Int, classify_id: String?) {
        handleResponse(apiService?.getArticles(type, classify_id), RequestCodes.ARTICLES)

    }

    /**
     * Reports under FEEDBACK, the same code as submitFeedback, so the callback cannot tell the two
     * apart by code.
     */
    fun submitGroup(content: String, phone: String, list: List<String>?) {
        handleResponse(apiService?.submitQuestion(content, phone, list), RequestCodes.FEEDBACK)
    }

    fun requestUserInfo(id_card: String, name: String) {
        handleResponse(apiService?.submitAuthentication(id_card, name), RequestCodes.AUTHENTICATION)
    }

    /**
     * 静态内部类单例，保证不会提前初始化
     */
    object SingletonHolder {
        /**
         * Created on first access to SingletonHolder, not when ApiRequester itself loads.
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
        // Only the manager is fetched here; apiService stays null until bind.
        retrofitManager = RetrofitManager.instance
    }

    // The argument is not used; it only gives a public way to construct an instance.
    constructor(empty: String) {
        // Builds an instance separate from the singleton, which needs its own bind call.
        retrofitManager = RetrofitManager.instance
    }



    /**
     * 单例模式
     */
    companion object Factory {
        /**
         * Every caller of this method shares one instance, and therefore one bound callback.
         */
        fun getInstance(): ApiRequester {
            return SingletonHolder.getInstance()
        }
    }


    /**
     * Must be called before any request. Until then apiService is null, so every request method
     * silently does nothing and no callback fires. Each call replaces the transformer, the
     * callback and the service. Subscribers read apiCallBack when a result arrives, so results of
     * requests still in flight go to the most recently bound callback.
     */
    fun bind(transformer: ObservableTransformer<Any, Any>, apiCallBack: ResultCallback): ApiRequester {
        this.transformer = transformer
        this.apiCallBack = apiCallBack
        apiService = retrofitManager?.refreshApiService()
        return this
    }
}
