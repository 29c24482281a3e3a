/*
 * Collects a real name and an ID number, submits them through IdentityViewModel, and closes the
 * screen once the view model's authentication result arrives. Before finishing, it posts true to
 * IdentityGlobalBus so other observers learn the check passed. initViewModels registers the result
 * observer, and the button's click listener, set in initData, triggers submission.
 */
package com.torlaren.lettercircle.ui.activity

import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import app.ui.isEmpty
import app.ui.valueTrim
import com.torlaren.base.helper.ToastHelper
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.helper.RequestHelper
import com.torlaren.lettercircle.ui.viewmodels.global.IdentityGlobalBus
import com.torlaren.lettercircle.ui.viewmodels.request.IdentityViewModel
import com.torlaren.libs.base.BaseViewXActivity
import app.annotations.LayoutTitle
import kotlinx.android.synthetic.main.activity_identity.*

@LayoutTitle(layoutId = R.layout.activity_identity, title = "实名认证")
class IdentityActivity : BaseViewXActivity(), View.OnClickListener {
    private val mIdentityViewModel by viewModels<IdentityViewModel>()

    override fun initData() {
        btn_identity.setOnClickListener(this)
    }

    override fun initViewModels() {
        super.initViewModels()
        mIdentityViewModel.let { model ->
            model.authentication.observe(this, Observer { obj: Any ->
                IdentityGlobalBus.identityLiveData.postValue(true)
                ToastHelper.showShortToast("认证成功")
                finish()
            })
            RequestHelper.bindViewModel(model, this)
        }
    }

    override fun onClick(v: View?) {
        if (v == btn_identity) {
            // The name is checked before the number, so if both are blank only the name prompt
            // shows.
            if (idt_name.isEmpty()) {
                ToastHelper.showShortToast("请填写您本人的真实姓名")
                return
            }
            if (idt_number.isEmpty()) {
                ToastHelper.showShortToast("请填写您本人的身份证号")
                return
            }
            // Arguments go number first, then name, both trimmed.
            mIdentityViewModel.submitAuthentication(idt_number.valueTrim, idt_name.valueTrim)
        }
    }
}
