/*
 * Shows the current account's profile in an editing screen and sends changes to the server.
 * initData fills the views from the AccountBean singleton and binds one shared click handler.
 * onClick sends each row to a picker, to EditContentActivity or to the avatar dialog. Picked
 * values come back through pickSuccess, text edits through onActivityResult, and a processed
 * avatar file through processingSuc. That file is uploaded first, and the returned URL is then
 * saved with updateUserAvatar; a successful avatar or profile update posts true to
 * PersonGlobalBus.userPageLiveData.
 */
package com.torlaren.lettercircle.ui.activity

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import app.annotations.LayoutTitle
import app.common.util.toast.ToastUtils
import com.common.lib.kit.view.dialog.DialogOptionClick
import com.torlaren.base.helper.ToastHelper
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.permission.PermissionLimitManager
import com.torlaren.lettercircle.helper.AppHelper
import com.torlaren.lettercircle.helper.DialogHelper
import com.torlaren.lettercircle.helper.PageHelper
import com.torlaren.lettercircle.helper.RequestHelper
import com.torlaren.lettercircle.helper.UserInfoHelper
import com.torlaren.lettercircle.model.AccountBean
import com.torlaren.lettercircle.model.CityBean
import com.torlaren.lettercircle.ui.viewmodels.global.PersonGlobalBus
import com.torlaren.lettercircle.ui.viewmodels.request.UserRequestViewModel
import com.torlaren.libs.base.PhotoVideoX2Activity
import com.torlaren.libs.kit.glide.ImageUtil
import com.torlaren.libs.kit.picker.PickConfig
import com.torlaren.libs.kit.picker.PickerManager
import kotlinx.android.synthetic.main.activity_edit.*
import java.io.File
import java.util.ArrayList

@LayoutTitle(title = "编辑资料", layoutId = R.layout.activity_edit)
class EditActivity : PhotoVideoX2Activity(), View.OnClickListener, PickerManager.PickCallBack {
    companion object {
        private const val TAG = "EditActivity"
    }

    private val userRequestViewModel by viewModels<UserRequestViewModel>()
    /**
     * Set to true only by pickSuccess and never reset; the back button reads it, together with
     * hearImg and locationChanged, to decide whether to confirm leaving.
     */
    private var birthdayChanged = false
    private var locationChanged = false
    private var hearImg = ""
    private var photoList = ArrayList<String>()
    private lateinit var pickDialog: PickerManager
    /**
     * Holds the last CityBean picked from the city picker; only its city_name reaches the screen.
     */
    private var defaultCity = CityBean()
    /**
     * Assigned in initData, before any click listener that reads it is bound.
     */
    private lateinit var accountBean: AccountBean

    override fun initData() {
        super.initData()
        toolbarRightText {
            text = "保存"
            setOnClickListener(this@EditActivity)
        }.toolbarBackIcon {
            setOnClickListener(this@EditActivity)
        }
        // The activity is both the host and the PickCallBack, so every picker result arrives in
        // pickSuccess.
        pickDialog = PickerManager().initConfig(this, this)
        accountBean = AccountBean.getInstance()

        // The phone row is hidden when is_mjh equals 1. The sex text gets the default_text colour
        // only when able_to_set_sex equals 1. An empty contact_way shows the placeholder "请填写",
        // which the phone row strips again before editing.
        AppHelper.setText(person_id, accountBean.user_id.toString())
            .setGuestName(person_nickname, accountBean.nick_name)
            .setImage(person_headimg, accountBean.avatar)
            .setText(person_location, accountBean.location)
            .setSignture(person_signture, accountBean.signature)
            .setBirthday(person_birthday, accountBean.birthday)
            .setSex(person_sex, accountBean.sex)
            .setVisibility(person_phone_rl, accountBean.is_mjh != 1)
            .setActionByFlag(accountBean.able_to_set_sex == 1, {
                person_sex.setTextColor(resources.getColor(R.color.default_text))
            })
            .setText(person_phone, accountBean.contact_way.ifEmpty { "请填写" })
        photoList = accountBean.photo_list as ArrayList<String>
        // The lambda's last value, the result of ToastUtils.show, is returned as the long-click
        // handled flag.
        person_id.setOnLongClickListener {
            ToastUtils.show(ToastUtils.text, person_id.text.toString(), this)
        }
        bindClickListeners()
    }

    override fun initViewModels() {
        super.initViewModels()
        getBucketViewModel().run {
            // An avatar is saved in two steps: the file upload yields a URL here, and that URL is
            // then sent through updateUserAvatar. Either outcome of the upload hides the loading
            // shown in processingSuc.
            uploadAvatarLiveData.observe(this@EditActivity) {
                hideLoading()
                userRequestViewModel.updateUserAvatar(it.url)
            }
            uploadFailLiveData.observe(this@EditActivity) {
                hideLoading()
                ToastHelper.showShortToast("上传失败")
            }
        }

        userRequestViewModel.run {
            // Shows the image value from the avatar-update result with displayImageNoCrop and
            // signals listening pages to refresh.
            updateUserAvatarLiveData.observe(this@EditActivity) {
                ImageUtil.displayImageNoCrop(it, person_headimg)
                PersonGlobalBus.userPageLiveData.postValue(true)
                ToastHelper.showShortToast("上传成功")
            }

            // The screen closes only on this success callback, so a failed save keeps the user's
            // edits on screen.
            updateUserInfo.observe(this@EditActivity) {
                ToastHelper.showShortToast("保存成功")
                PersonGlobalBus.userPageLiveData.postValue(true)
                finish()
            }
        }

        RequestHelper.bind(userRequestViewModel, this)
    }

    private fun bindClickListeners() {
        person_birthday_rl.setOnClickListener(this)
        person_location_rl.setOnClickListener(this)
        person_signture_rl.setOnClickListener(this)
        person_nickname_rl.setOnClickListener(this)
        person_sex_rl.setOnClickListener(this)
        person_headimg.setOnClickListener(this)
        person_phone_rl.setOnClickListener(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both codes must match; any other result is ignored. With no Intent, type is null and no
        // branch runs. An unknown type also changes nothing.
        if (resultCode == EditContentActivity.resultCode && requestCode == EditContentActivity.requestCode) {
            val content = data?.getStringExtra(EditContentActivity.valueKey)
            val type = data?.getStringExtra(EditContentActivity.typeKey)
            when (type) {
                EditContentActivity.signatureKey -> person_signture.text = content
                EditContentActivity.nicknameKey -> person_nickname.text = content
                EditContentActivity.phoneKey -> person_phone.text = content
            }
        }

    }

    override fun onClick(v: View?) {
        if (v == toolbar_back) {
            // Ask before leaving when something was changed
            if (hearImg.isEmpty() && !birthdayChanged && !locationChanged) {
                finish()
            } else
                DialogHelper.showLogoutAccountDialog(this) {
                    finish()
                }
        } else if (v == toolbar_right_tv) {
            // The save request sends the displayed sex label turned back into a code and the
            // birthday text exactly as shown. The screen closes only when updateUserInfo
            // reports success.
            userRequestViewModel.updateUserInfo(
                null,
                UserInfoHelper.getSexCode(person_sex.text.toString()), person_birthday.text.toString()
            )
        } else if (v == person_headimg) {
            DialogHelper.showAvatarDialog(
                this,
                object : DialogOptionClick() {
                    // The chosen position is not used, so every option leads to the same chain:
                    // checkSDK, then a permission request, then the photo page. The processed file
                    // comes back in processingSuc.
                    override fun dialogOptionClick(position: Int) {
                        super.dialogOptionClick(position)
                        PermissionLimitManager.checkSDK(this@EditActivity, {
                            getPermissionKit().request {
                                PageHelper.openPhotoPage(this@EditActivity)
                            }
                        })
                    }
                })

        } else if (v == person_birthday_rl) {
            // The stored birthday is multiplied by 1000 for the picker, so a value of 1000 opens
            // it at 1000000.
            pickDialog.showTimePickView(
                "出生日期", AccountBean.getInstance().birthday * 1000
            )
        } else if (v == person_location_rl) {
            pickDialog.showCityView(PickConfig.CITY, "城市", false)
        } else if (v == person_nickname_rl) {
            EditContentActivity.launch(
                this, EditContentActivity.nicknameKey,
                person_nickname.text.toString(), AccountBean.getInstance().user_id.toString()
            )
        } else if (v == person_signture_rl) {
            EditContentActivity.launch(
                this,
                EditContentActivity.signatureKey,
                person_signture.text.toString(), AccountBean.getInstance().user_id.toString()
            )
        } else if (v == person_sex_rl) {
            // When setting is allowed, the stored sex code is turned into its label so the picker
            // opens on the current value.
            if (AccountBean.getInstance().able_to_set_sex == 1)
                pickDialog.showPickView(
                    PickConfig.SEX, PickConfig.SEX_LIST,
                    "性别", UserInfoHelper.getSexName(AccountBean.getInstance().sex)
                )
            else
                ToastHelper.showShortToast("性别不可修改")
        } else if (v == person_phone_rl) {
            val phoneStr = person_phone.text.toString()
            // The placeholder is turned back into an empty string so the editor opens blank rather
            // than showing "请填写".
            EditContentActivity.launch(this, EditContentActivity.phoneKey, if (phoneStr == "请填写") "" else phoneStr)
        }
    }

    /**
     * The result's type depends on the picker. CITY returns a CityBean. DATE returns a value whose
     * toString becomes the birthday text that the save request later sends. SEX returns an index
     * into SEX_LIST: index 1 shows SEX_LIST[1], and on save getSexCode turns that label back into
     * a code.
     */
    override fun pickSuccess(type: Int, result: Any) {
        if (type == PickConfig.CITY) {
            defaultCity = result as CityBean
            person_location.text = defaultCity.city_name
            locationChanged = true
        } else if (type == PickConfig.DATE) {
            person_birthday.text = result.toString()
            birthdayChanged = true
        } else if (type == PickConfig.SEX) {
            person_sex.text = PickConfig.SEX_LIST[result as Int].toString()
        }
    }

    /**
     * Loading stays visible until uploadAvatarLiveData or uploadFailLiveData fires. A null file
     * passes a null path to uploadAvatarProxy.
     */
    override fun processingSuc(file: File?) {
        showLoading()
        getBucketViewModel().uploadAvatarProxy(file?.absolutePath)
    }

}
