/*
 * Declares a contract of view-side actions and load events with no bodies or defaults, so every
 * implementer must override all of them. The interface keeps no state and fixes no order of calls.
 * A nullable parameter means callers may pass null there, and each implementation must handle that
 * case.
 */
package com.torlaren.lettercircle.api

abstract interface LetterCircleView {
    fun cancel()

    fun cancelItem(position: Int)

    fun selectRange(start: Int, end: Int)

    fun selectItem(position: Int, id: String?)

    /**
     * time is a nullable Long, so a record may arrive without a time, and implementers must not
     * unbox it blindly.
     */
    fun submitRecord(type: Int, title: String?, content: String?, time: Long?, extra: String?)

    fun submitForm(type: Int, title: String?, content: String?, extra: String?)

    fun blockUser(userId: String)

    fun updateStatus(id: String, status: Int)

    fun submitReport(id: String, type: Int, reason: String?)

    fun tagTopic(topic: String, tag: String)

    fun requestPage(type: String?, id: String, page: Int)

    /**
     * All eight parameters are nullable, so an implementation gets no field it can rely on. ids is
     * a mutable list passed by reference, so changes an implementer makes to it reach the caller's
     * list.
     */
    fun submitDraft(id: String?, index: String?, type: Int?, title: String?, text: String?, format: String?, routeUri: String?, ids: MutableList<String>?)

    fun submitComment(text: String, format: String, routeUri: String)

    fun submitMedia(type: String, url: String, id: String, name: String, content: String?)

    fun submitTags(type: String, id: String?, name: String?, tags: MutableList<String>?)

    fun submitGroup(id: String, name: String, members: MutableList<String>?)

    /**
     * userIds is non-null, unlike the other list parameters, so a share always comes with a list,
     * though that list may be empty.
     */
    fun shareToUsers(content: String, userIds: MutableList<String>, extra: String?)

    /**
     * Takes a HashMap rather than a Map, so callers must pass that concrete type.
     */
    fun submitParams(ids: HashMap<String, String>)

    fun deleteItems(ids: MutableList<String>?)

    fun hideItem(position: Int)

    fun moveItem(from: Int, to: Int)

    fun removeTopic(topicId: String)

    fun submitPost(text: String?, meta: String?)

    fun addMembers(type: String, groupId: String, userIds: MutableList<String>?)

    fun hideLoading()

    fun hideProgress(dur: Int)

    fun swapItems(from: Int, to: Int)

    fun clearTopic(topicId: String)

    fun requestUserInfo(url: String?, name: String?)

    fun removeMembers(type: String, groupId: String, userIds: MutableList<String>?)

    fun reload()

    fun foldItem(position: Int)

    fun resizeItem(position: Int, size: Int)

    fun reportTopic(topicId: String)

    fun requestTopicPage(topicId: String, commentId: String?)

    fun retry()

    fun expandItem(position: Int)

    fun voteTopic(topicId: String)

    fun requestTopic(pageSize: String, page: String)

    fun dismiss()

    fun unlockItem(position: Int)

    fun shareTopic(topicId: String)

    fun saveSetting(key: String, value: String)

    fun finish()

    fun selectPage(position: Int)

    fun ignoreUser(userId: String)

    fun refresh()

    fun playItem(position: Int)

    fun followUser(userId: String)

    fun openDetail()

    fun removeItem(position: Int)

    fun hideToast(text: String)

    fun onLoadEnd()

    fun openItem(position: Int)

    fun zoomImage(url: String)

    fun onLoadStart()

    fun openPage(position: Int)

    fun saveText(id: String)

    fun clearList()

    fun onLoadItem(position: Int)

    fun copyText(id: String)

    fun showEmpty()

    fun onLoadPage(page: Int)

    fun exportText(id: String)

    fun showLoading()

    fun clearItem(position: Int)

    fun validateText(id: String?)

    fun showItem(position: Int)

    fun routeTo(id: String)

    fun showProgress(current: Int)

    fun openLink(id: String)

    fun openTopic(routeUri: String?)

    /**
     * error is nullable, so a failure may be reported with no message text.
     */
    fun onLoadError(error: String?)

    fun onLoadTopic(id: String)

    fun showHint(text: String?)

    fun showToast(text: String)

    fun showTopic(routeUri: String?)

    fun trackEvent(name: String)

    /**
     * path may be null, and handling a null path is left to the implementation.
     */
    fun uploadFile(path: String?)

    fun writeLog(message: String?)

    fun playUrl(url: String)
}
