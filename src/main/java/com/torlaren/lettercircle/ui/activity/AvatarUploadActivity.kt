/*
 * Lets the user pick and upload a profile picture, then shows it as submitted. Tapping the avatar,
 * the upload button or the re-upload button opens a dialog whose option runs an SDK check, a
 * storage permission request and then the photo page. The chosen file reaches processingSuc, which
 * starts the upload. The uploaded URL goes to UserRequestViewModel.updateUserAvatar, and that
 * reply updates the image, notifies PersonGlobalBus and switches to the submitted layout.
 */
package com.torlaren.lettercircle.ui.activity

import android.view.View
import androidx.lifecycle.ViewModelLazy
import app.annotations.LayoutTitle
import com.common.lib.kit.page.openPage
import com.common.lib.kit.util.StatusBarUtil
import com.common.lib.kit.view.dialog.DialogOptionClick
import com.torlaren.base.helper.ToastHelper
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.helper.DialogHelper
import com.torlaren.lettercircle.helper.PageHelper
import com.torlaren.lettercircle.helper.RequestHelper
import com.torlaren.lettercircle.helper.VipUserHelper
import com.torlaren.lettercircle.model.AccountBean
import com.torlaren.lettercircle.permission.PermissionLimitManager
import com.torlaren.lettercircle.ui.viewmodels.global.PersonGlobalBus
import com.torlaren.lettercircle.ui.viewmodels.request.UserRequestViewModel
import com.torlaren.libs.base.PhotoVideoX2Activity
import com.torlaren.libs.kit.glide.ImageUtil
import kotlinx.android.synthetic.main.activity_avatar_upload.*
import java.io.File

@LayoutTitle(layoutId = R.layout.activity_avatar_upload)
class AvatarUploadActivity : PhotoVideoX2Activity() {


    override fun initData() {
        StatusBarUtil.addHeightAndPadding(this, toolbar_back)
        // A default avatar starts in the not-submitted layout. Otherwise the current avatar is
        // shown, and AccountBean.getInstance() must be non-null or the !! throws.
        if (VipUserHelper.isDefaultAvatar) {
            setSignedState(false);
        } else {
            val avatar = AccountBean.getInstance()!!.avatar
            ImageUtil.displayImageNoCrop(avatar, img_avatar);
            setSignedState(true)
        }

        toolbar_back.setOnClickListener {
            finish()
        }
        //点击上传
        btn_upload.setOnClickListener {
            // Routing through img_avatar's listener gives both upload buttons the same dialog and
            // permission path.
            img_avatar.performClick()
        }
        img_avatar.setOnClickListener {
            DialogHelper.showAvatarDialog(this, object : DialogOptionClick() {
                override fun dialogOptionClick(option: Int) {
                    // The option value is never checked, so every option leads to the same path.
                    // The photo page opens only inside the permission callback.
                    super.dialogOptionClick(option)
                    PermissionLimitManager.checkSDK(this@AvatarUploadActivity) {
                        storagePermission().request {
                            PageHelper.openPhotoPage(this@AvatarUploadActivity)
                        }
                    }
                }
            })
        }
        btn_auth.setOnClickListener {
            openPage(this, FaceAuthActivity::class.java)
        }
        //点击重新上传
        btn_upload_again.setOnClickListener {
            img_avatar.performClick()
        }
    }

    /**
     * The lazy is scoped to this activity's viewModelStore. The view model is created on the first
     * read of userRequestViewModel, not when the activity is constructed.
     */
    private val userViewModelLazy = ViewModelLazy(
        viewModelClass = UserRequestViewModel::class,
        storeProducer = { viewModelStore },
        factoryProducer = { defaultViewModelProviderFactory }
    )

    override fun initViewModels() {
        super.initViewModels()
        bucketViewModel().apply {
            uploadAvatarLiveData.observe(this@AvatarUploadActivity) {
                hideLoading()
                // The upload result's url feeds a second request. The layout changes only when
                // updateUserAvatarLiveData answers.
                userRequestViewModel.updateUserAvatar(it.url)

            }
            uploadFailLiveData.observe(this@AvatarUploadActivity) {
                // A failed upload leaves the current image and layout as they were.
                hideLoading()
                ToastHelper.showShortToast("上传失败")
            }
        }

        userRequestViewModel.apply {

            //数据返回成功直接修改页面
            updateUserAvatarLiveData.observe(this@AvatarUploadActivity) {
                ImageUtil.displayImageNoCrop(it, img_avatar)
                // postValue lets observers elsewhere reload the user page, and it may be called
                // from any thread.
                PersonGlobalBus.userPageLiveData.postValue(true)
                //设置已提交
                setSignedState(true)
            }
            updateUserInfo.observe(this@AvatarUploadActivity) {
                ToastHelper.showShortToast("保存成功")
                PersonGlobalBus.userPageLiveData.postValue(true)
                finish()
            }
            RequestHelper.observeRequestState(userRequestViewModel, this@AvatarUploadActivity)


        }


    }

    private val userRequestViewModel: UserRequestViewModel
        get() = userViewModelLazy.value

    /**
     * 设置头像已提交状态
     */
    private fun setSignedState(state: Boolean) {

        if (state) {
            btn_upload.visibility = View.GONE
            img_sign.visibility = View.VISIBLE
            ll_bottom_view.visibility = View.VISIBLE
        } else {
            btn_upload.visibility = View.VISIBLE
            img_sign.visibility = View.GONE
            ll_bottom_view.visibility = View.GONE
        }
    }


    /**
     * A null file passes a null path on to uploadAvatarProxy.
     */
    override fun processingSuc(file: File?) {
        // The loading indicator shown here is hidden again by whichever upload observer fires in
        // initViewModels.
        showLoading()
        bucketViewModel().uploadAvatarProxy(file?.absolutePath)
    }

}
