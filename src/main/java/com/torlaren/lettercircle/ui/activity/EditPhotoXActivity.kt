/*
 * Keeps the photo wall in one grid adapter whose first cell is an empty PhotoItemBean used as the
 * add button, so list position p holds photo p - 1. Each change builds the full list of urls and
 * sends it with updateUserPhotos. Its answer triggers getUserInfo, and the user observer redraws
 * the grid from the returned account.
 */
package com.torlaren.lettercircle.ui.activity

import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.annotations.LayoutTitle
import com.common.lib.kit.recyclerview.adapter.BaseListAdpater
import com.common.lib.kit.recyclerview.adapter.RecyclerviewItemClick
import com.common.lib.kit.recyclerview.bindRecyclerView
import com.torlaren.lettercircle.BR
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.helper.RequestHelper
import com.torlaren.lettercircle.model.AccountBean
import com.torlaren.lettercircle.model.PhotoItemBean
import com.torlaren.lettercircle.ui.viewmodels.global.PersonGlobalBus
import com.torlaren.lettercircle.ui.viewmodels.request.UserRequestViewModel
import com.torlaren.libs.base.PhotoVideoX2Activity
import java.io.File

/**
 * My photo wall (opened from the account page when can_upload_photo is 1): the first cell adds a photo (camera or album,
 * uploaded to the bucket), a tap on a photo removes it; each change sends the whole wall with user/updateUserPhotos.
 */
@LayoutTitle(layoutId = R.layout.activity_edit_photo, title = "我的相册")
class EditPhotoXActivity : PhotoVideoX2Activity() {

    private val userRequestViewModel by viewModels<UserRequestViewModel>()

    private val adapter = object : BaseListAdpater<PhotoItemBean>(BR.photoItemBean, 3, R.layout.binder_photo) {}

    override fun initData() {
        adapter.bindRecyclerView(findViewById<RecyclerView>(R.id.rv_photo), GridLayoutManager(this, 3))
        adapter.setItemClick(object : RecyclerviewItemClick<PhotoItemBean>() {
            override fun setItemClick(view: View, position: Int, data: PhotoItemBean) {
                // Example: with photos a, b and c, tapping position 2 drops index 1 of the url
                // list, so a and c are sent.
                if (position == 0) showAvatarDialog()
                else userRequestViewModel.updateUserPhotos(photoUrls().filterIndexed { index, _ -> index != position - 1 })
            }
        })
        showPhotos(AccountBean.getInstance())
    }

    override fun initViewModels() {
        getBucketViewModel().uploadPhotoListLiveData.observe(this) {
            hideLoading()
            // Uploaded urls are appended after the current ones, so new photos go to the end of
            // the wall.
            userRequestViewModel.updateUserPhotos(photoUrls() + it)
        }
        // A failed upload only hides the loader; the wall stays as it was.
        getBucketViewModel().uploadFailLiveData.observe(this) { hideLoading() }
        userRequestViewModel.updateUserPhotos.observe(this) {
            // The account page is told through PersonGlobalBus to reload, and getUserInfo fetches
            // the saved wall for this screen.
            PersonGlobalBus.userPageLiveData.postValue(true)
            userRequestViewModel.getUserInfo()
        }
        userRequestViewModel.user.observe(this) { showPhotos(it) }
        RequestHelper.bind(userRequestViewModel, this)
    }

    /**
     * drop(1) skips the add cell, so only real photo urls are sent.
     */
    private fun photoUrls() = adapter.dataList.drop(1).map { it.photo_url }

    private fun showPhotos(account: AccountBean) {
        adapter.setData(listOf(PhotoItemBean("")) + account.photo_list)
    }

    override fun processingSuc(file: File?) {
        showLoading()
        getBucketViewModel().uploadPhotoListProxy(listOfNotNull(file?.absolutePath))
    }
}
