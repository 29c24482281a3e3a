/*
 * Wraps each dynamic-feed endpoint (publishing, comments, praise, topics, shielding, deletion and
 * paged lists) in a method that hands a request lambda and a success callback to RequestHelper.
 * Each callback stores its result in one LiveData field, which screens observe. Shield, delete,
 * praise and cancel-praise also post the dynamic id to DynamicGlobalBus, so observers of that
 * shared bus can react to the change. Calls are independent and need no order, but results arrive
 * asynchronously and later responses overwrite earlier ones.
 */
package com.torlaren.lettercircle.ui.viewmodels.request

import androidx.lifecycle.MutableLiveData
import com.common.lib.jetpack.viewmodel.BaseViewModel
import com.torlaren.lettercircle.helper.RequestHelper
import com.torlaren.lettercircle.model.DynamicMyLikeBean
import com.torlaren.lettercircle.model.DynamicsBean
import com.torlaren.lettercircle.model.EvaluateBean
import com.torlaren.lettercircle.model.PraiseItemBean
import com.torlaren.lettercircle.model.TopicBean
import com.torlaren.lettercircle.model.TopicTitleBean
import com.torlaren.lettercircle.ui.viewmodels.global.DynamicGlobalBus

class DynamicRequestViewModel : BaseViewModel() {

    /**
     * Every field is created lazily on first access, so a screen that never touches a field never
     * allocates it.
     */
    val praiseList: MutableLiveData<MutableList<PraiseItemBean>> by lazy { MutableLiveData<MutableList<PraiseItemBean>>() }

    val dyanmicTopic: MutableLiveData<MutableList<TopicBean>> by lazy { MutableLiveData<MutableList<TopicBean>>() }

    val dynamicLiveData: MutableLiveData<MutableList<DynamicsBean>> by lazy { MutableLiveData<MutableList<DynamicsBean>>() }

    val dynamicMyLikeDynamicLiveData: MutableLiveData<MutableList<DynamicsBean>> by lazy { MutableLiveData<MutableList<DynamicsBean>>() }

    /**
     * These Any-typed fields take whatever payload the helper passes to the callback, with no
     * typed shape.
     */
    val dynamicsPublish: MutableLiveData<Any> by lazy { MutableLiveData<Any>() }
    val dynamicComment: MutableLiveData<Any> by lazy { MutableLiveData<Any>() }

    val dynamicsDelete: MutableLiveData<Any> by lazy { MutableLiveData<Any>() }
    /**
     * The praise, cancel and shield fields carry the dynamic id the caller passed, not the server
     * response.
     */
    val dynamicsPraise: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val dynamicsPraiseCancel: MutableLiveData<String> by lazy { MutableLiveData<String>() }

    val dynamicDetail: MutableLiveData<DynamicsBean> by lazy { MutableLiveData<DynamicsBean>() }

    val dynamicCommentList: MutableLiveData<MutableList<EvaluateBean>> by lazy { MutableLiveData<MutableList<EvaluateBean>>() }

    val dynamicTopicData: MutableLiveData<TopicTitleBean> by lazy { MutableLiveData<TopicTitleBean>() }

    val dynamicMyLikeLiveData: MutableLiveData<MutableList<DynamicMyLikeBean>> by lazy { MutableLiveData<MutableList<DynamicMyLikeBean>>() }

    val dynamicShield: MutableLiveData<String> by lazy { MutableLiveData<String>() }

    val dynamicPublishCheck: MutableLiveData<Any> by lazy { MutableLiveData<Any>() }

    /**
     * 动态发布检查
     */
    fun checkPublish() {
        // MutableLiveData has no invoke operator, so a call such as dynamicPublishCheck() inside
        // the lambda cannot reach the field of the same name; it resolves to a request function in
        // the lambda's scope.
        RequestHelper.requestAny(
            this,
            { dynamicPublishCheck() }
        ) {
            // Assigning value must happen on the main thread, unlike postValue; every callback in
            // this class that assigns value relies on running there.
            dynamicPublishCheck.value = it
        }
    }

    /**
     * 获得我的喜欢列表
     */
    fun loadMyLikes() {
        RequestHelper.request(
            this,
            { dynamicMyLikeListContinuation() }
        ) {
            dynamicMyLikeLiveData.value = it
        }
    }

    /**
     * 动态屏蔽
     */
    fun shieldDynamic(dynamics_id: String) {
        RequestHelper.request(
            this,
            { dynamicShield(dynamics_id) }
        ) {
            // The bus is posted first with postValue, which is delivered later on the main thread,
            // so local observers of dynamicShield see the id before global observers do.
            DynamicGlobalBus.dynamicShieldLiveData.postValue(dynamics_id)
            dynamicShield.value = dynamics_id
        }
    }

    /**
     * 获得我关注人的动态
     */
    fun loadMyLikeDynamics(currentPage: Int) {
        RequestHelper.request(
            this,
            { getDynamicsCareList(currentPage) }
        ) {
            dynamicMyLikeDynamicLiveData.value = it
        }
    }

    /**
     * 话题标题
     */
    fun loadTopicTitle(topic_id: String) {
        RequestHelper.request(
            this,
            { dynamicTopicData(topic_id) }
        ) {
            dynamicTopicData.value = it
        }
    }

    /**
     * 加载动态列表数据
     */
    fun loadDynamicList(
        currentPage: Int,
        userId: String? = null,
        topic_id: String? = null,
        type: String? = null,
        datas: MutableList<DynamicsBean> = mutableListOf()
    ) {
        // By default datas is a new empty list on each call; pass the existing list to have
        // getDynamicsList work with already-loaded items.
        RequestHelper.load(
            this,
            { getDynamicsList(currentPage, datas, userId, topic_id, type) }
        ) {
            // This field is shared with loadDynamicPage, so an observer cannot tell whether a list
            // came from the general feed or the user's own list.
            dynamicLiveData.value = it
        }
    }

    /**
     * 动态评论列表
     */
    fun loadComments(currentPage: Int, dynamicsId: String?) {

        RequestHelper.request(
            this,
            { dynamicCommentList(currentPage, dynamicsId) }
        ) {
            dynamicCommentList.value = it
        }
    }

    /**
     * 加载动态详情
     */
    fun loadDynamicDetail(dynamics_id: String) {

        RequestHelper.requestAny(
            this,
            { dynamicDetail(dynamics_id) }
        ) {
            dynamicDetail.value = it
        }
    }

    /**
     * 评论发布
     */
    fun commentDynamic(dynamicsId: String, content: String) {
        RequestHelper.request(
            this,
            { dynamicComment(dynamicsId, content) }
        ) {
            dynamicComment.value = it
        }
    }

    /**
     * Loads a page of praise entries through RequestHelper.load, as the paged list methods do, and
     * stores it in praiseList.
     */
    fun loadPraiseList(currentPage: Int) {
        RequestHelper.load(
            this,
            { praiseList(currentPage) }
        ) {
            praiseList.value = it
        }
    }

    /**
     *  动态发布
     */
    fun publishDynamic(dynamics_content: String, dynamics_photo: List<String>, topic_id: String?) {
        RequestHelper.requestAny(
            this,
            { dynamicsPublish(dynamics_content, dynamics_photo, topic_id) }
        ) {
            dynamicsPublish.value = it
        }
    }

    /**
     * 话题列表
     */
    fun loadTopics() {
        RequestHelper.load(this, { dyanmicTopic() }) {
            dyanmicTopic.value = it
        }
    }

    /**
     *  我的动态列表
     */
    fun loadDynamicPage(currentPage: Int) {
        // Writes to the same dynamicLiveData as loadDynamicList, so if both run, whichever
        // response arrives last replaces the other.
        RequestHelper.load(this, { dynamicsMyList(currentPage) }) {
            dynamicLiveData.value = it
        }
    }

    /**
     * 删除动态
     */
    fun deleteDynamic(dynamics_id: String) {
        RequestHelper.requestAny(this, { dynamicsDelete(dynamics_id) }) {
            // The id goes to the bus before the local field is set, so list screens can drop the
            // item even if they do not observe dynamicsDelete.
            DynamicGlobalBus.dynamicRemoveLiveData.postValue(dynamics_id)
            dynamicsDelete.value = it
        }
    }

    fun praiseDynamic(dynamics_id: String) {
        RequestHelper.request(this, { dynamicsPraise(dynamics_id) }) {
            // The local field is set synchronously before the global post, the reverse of
            // shieldDynamic's order.
            dynamicsPraise.value = dynamics_id;
            DynamicGlobalBus.dynamicLikeLiveData.postValue(dynamics_id)
        }
    }


    fun cancelPraise(dynamics_id: String) {
        RequestHelper.request(this, { dynamicsPraiseCancel(dynamics_id) }) {
            dynamicsPraiseCancel.value = dynamics_id;
            // Cancel-praise goes to a separate bus field from praise, so observers must watch both
            // to track the current like state.
            DynamicGlobalBus.dynamicLikeCancelLiveData.postValue(dynamics_id)
        }
    }


    companion object {

        private const val TAG = "DynamicRequestViewModel"
    }
}
