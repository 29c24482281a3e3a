/*
 * Profile-completion screen that collects nickname, birthday, city, gender and an optional avatar,
 * then submits them through RegisterViewModel. initData prepares the picker and listeners, and
 * onClick routes each tap. Picker results return through pickSuccess, and a cropped avatar returns
 * through cropImageFinsh, which sets headImagePath. registerSubmit validates the fields, then
 * either submits without an avatar after a dialog or uploads the avatar first and submits its URL.
 * initViewModels observes the submission result and navigates away.
 */
package com.torlaren.lettercircle.ui.activity

import android.view.KeyEvent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import app.annotations.LayoutTitle
import app.common.util.AnalyticsStub
import app.common.util.ClickAnalytics
import com.common.lib.kit.page.openPage
import com.common.lib.kit.page.openPageAndFinish
import com.common.lib.kit.util.TimeUtil
import com.common.lib.kit.view.dialog.DialogButtonClick
import com.torlaren.base.helper.ToastHelper
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.helper.DialogHelper
import com.torlaren.lettercircle.helper.PageHelper
import com.torlaren.lettercircle.helper.RequestHelper
import com.torlaren.lettercircle.model.CityBean
import com.torlaren.lettercircle.ui.viewmodels.request.RegisterViewModel
import com.torlaren.lettercircle.util.cloud.CosHelper
import com.torlaren.lettercircle.util.cloud.CosHelperCallback
import com.torlaren.libs.base.PhotoVideoXActivity
import com.torlaren.libs.kit.glide.ImageUtil
import com.torlaren.libs.kit.picker.PickConfig
import com.torlaren.libs.kit.picker.PickerManager
import java.io.File
import kotlinx.android.synthetic.main.activity_register.*

/**
 * 编辑资料
 */
@LayoutTitle(layoutId = R.layout.activity_register, title = "编辑资料")
class RegisterActivity : PhotoVideoXActivity(), View.OnClickListener,
        PickerManager.PickCallBack {

    // Null until initData assigns it; the picker calls in onClick use ?. so they do nothing if it
    // is still null.
    private var pickerManager: PickerManager? = null

    //头像
    private var headImagePath: String? = null
    //城市
    private var selectedCity: CityBean = CityBean()
    //生日
    private var birthday: String = "1994-10-10"


    // Obtained lazily through the viewModels delegate, so the same instance serves both
    // initViewModels and the submit callbacks.
    private val viewModel:RegisterViewModel by viewModels()


    // This activity is the single listener for every control; onClick tells them apart by
    // comparing the view reference.
    private fun initLinester() {
        toolbar_back.setOnClickListener(this)
        register_headimg.setOnClickListener(this)
        register_birthday_rl.setOnClickListener(this)
        register_city_rl.setOnClickListener(this)
        register_finsh.setOnClickListener(this)
        rb_man.setOnClickListener(this)
        rb_woman.setOnClickListener(this)

    }

    // Checks run in order: nickname, then birthday, then avatar, and only the first failing check
    // acts.
    private fun registerSubmit() {
        // These locals only drive validation; each submission call below reads the views again
        // when it runs.
        val nickname = register_nickname.getInputResult()
        val birthday = register_birthday.text.toString()
        when {
            nickname.isNullOrEmpty() -> ToastHelper.showShortToast("请输入昵称")

            birthday.isEmpty() -> ToastHelper.showShortToast("请选择生日")

            // A missing avatar does not block registration: the dialog's negative button submits
            // with a null avatar.
            headImagePath.isNullOrEmpty() -> {
                DialogHelper.showRegisterAvatarDialog(this, object : DialogButtonClick() {

                    // Only calls the default handler, so the positive choice submits nothing.
                    override fun positiveButtonClick() {
                        super.positiveButtonClick()
                    }

                    override fun negativeButton() {
                        super.negativeButton()

                        // 性别："1" 男，"2" 女
                        if (rb_man.isChecked) {
                            // Gender is sent as "1" when rb_man is checked, otherwise "2".
                            viewModel.perfectUserInfo(
                                 register_nickname.getInputResult(),
                                 null,
                                "1",
                                 register_birthday.text.toString()
                            )

                        } else {
                            viewModel.perfectUserInfo(
                                register_nickname.getInputResult(),
                                null,
                                "2",
                                register_birthday.text.toString()
                            )

                        }

                    }
                })
            }

            else -> {
                // The loading indicator shown here is hidden in both the upload success and the
                // upload failure callbacks.
                showLoading()
                //Cos异步上传，需要先初始化一次，为了接收到异步回调
                CosHelper.instance.initCosService(object :
                        CosHelperCallback {
                    // Empty because this flow only uploads.
                    override fun onDownloadFailed() {

                    }

                    override fun onDownloadSucceeded() {

                    }

                    /**
                     * 云上传成功回调
                     */
                    override fun onUploadSucceeded(url: String, index: Int) {
                        // Field values are read at callback time, so edits made during the upload
                        // go into the request.
                        hideLoading()
                        if (rb_man.isChecked) {
                            viewModel.perfectUserInfo(
                                 register_nickname.getInputResult(),
                                url.toString(),
                                "1",
                                 register_birthday.text.toString()
                            )

                        } else {
                            viewModel.perfectUserInfo(
                                register_nickname.getInputResult(),
                                url.toString(),
                                "2",
                                 register_birthday.text.toString()
                            )

                        }
                    }

                    /**
                     * 云上传失败回调
                     */
                    override fun onUploadFailed() {
                        hideLoading()
                        ToastHelper.showShortToast("上传图片失败")
                    }

                }, this)


                // The !! holds because this branch is reached only when headImagePath is neither
                // null nor empty. The callback is registered just before this call so the upload
                // result has a receiver.
                CosHelper.instance.upload(headImagePath!!, CosHelper.avatarType, 0)


            }
        }

    }

    /**
     * 截取图片完成展示头像
     */
    override fun cropImageFinsh(mCurrentFile: File) {
        // Once set, a later submit takes the upload branch instead of showing the no-avatar
        // dialog.
        headImagePath = mCurrentFile.absolutePath
        ImageUtil.displayImageNoCrop(headImagePath, register_headimg)
    }

    override fun initData() {
        AnalyticsStub.onEvent(this, "event_id_6")
        pickerManager = PickerManager.instance
                .initConfig(this, this)

        // Shows the add-avatar placeholder until a cropped image replaces it.
        val resource = resources.getDrawable(R.drawable.ic_add_headimg)
        ImageUtil.displayImageNoCrop(resource, register_headimg)

        // Defaults gender to man, so "1" is sent unless rb_woman is chosen.
        rb_man.isChecked = true
        initLinester()//事件


    }

    override fun initViewModels() {
        super.initViewModels()

        // The single navigation point after submission: is_pay_authentication_fee == 0 leads to
        // ThresholdXActivity, and any other value leads to MainActivity.
        viewModel.registerUserDataLiveData.observe(this, Observer {
            // When is_pay_authentication_fee is 0, this page is finished and ThresholdXActivity
            // opens. Otherwise MainActivity opens and this page is finished.
            if (it.is_pay_authentication_fee == 0) {
                openPageAndFinish(ThresholdXActivity::class.java)
            } else {
                openPageAndFinish(MainActivity::class.java)
            }
        })

        RequestHelper.bindRequest(viewModel,this)

    }

    override fun onClick(v: View?) {
        when (v) {
            toolbar_back -> {
                // The toolbar back button returns to PhoneLoginActivity, while the hardware back
                // key takes the onKeyDown path instead.
                openPageAndFinish(PhoneLoginActivity::class.java)

            }
            register_headimg -> {
                showAvatarDialog()

            }

            register_birthday_rl -> {
                // Opens on the current birthday field, which is "1994-10-10" until a date is
                // picked. The choice returns through pickSuccess with PickConfig.DATE.
                pickerManager?.showTimePickView(
                    "日期选择",
                    TimeUtil.getTime(birthday)
                )

            }

            register_city_rl -> {
                // The selection returns through pickSuccess with PickConfig.CITY.
                pickerManager?.showCityView(
                    PickConfig.CITY,
                    "城市选择", false
                )

            }

            register_finsh -> {
                registerSubmit()

            }


            rb_man -> {
                // Shows a dialog with an empty DialogButtonClick, so its buttons only run the
                // default handlers.
                DialogHelper.showRegisterSexDialog(this, object : DialogButtonClick() {})
            }

            rb_woman -> {
                DialogHelper.showRegisterSexDialog(this, object : DialogButtonClick() {})

            }

        }
        // Recorded after every click, including views that match no branch.
        ClickAnalytics.recordClick(this)

    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // For the back key, loginOff runs and super.onKeyDown is skipped.
                PageHelper.loginOff(this)
                return false
            }
            else -> return super.onKeyDown(keyCode, event)
        }
    }

    /**
     * 封装选择数据接口
     */
    override fun pickSuccess(code: Int, result: Any) {
        // The code argument selects how result is read. For CITY the cast fails if result is not a
        // CityBean.
        if (code == PickConfig.CITY) {
            selectedCity = result as CityBean
            register_city.text = selectedCity.city_name
        } else if (code == PickConfig.DATE) {
            // Updating the field makes the next date picker open on the chosen date.
            birthday = result.toString()
            register_birthday.text = result.toString()
        }
    }

}
