/*
 * A bottom-anchored, full-width dialog collects one label from a text field and submits it through
 * UserRequestViewModel. Tapping the add button with an empty field only closes the dialog.
 * Otherwise the trimmed text is sent with loadCustomLabel. When customLabel emits, the dialog
 * shows a success toast, posts true on PersonGlobalBus.createLableLiveData so other screens can
 * react, and then dismisses itself.
 */
package com.torlaren.lettercircle.ui.dialog

import android.view.Gravity
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.common.lib.base.ui.BaseDialog
import app.ui.isEmpty
import app.ui.valueTrim
import com.common.lib.kit.util.KeyboardUtil
import com.common.lib.kit.view.LableView
import com.oblelia.store.R
import com.torlaren.base.helper.ToastHelper
import com.torlaren.lettercircle.helper.RequestHelper
import com.torlaren.lettercircle.ui.viewmodels.global.PersonGlobalBus
import com.torlaren.lettercircle.ui.viewmodels.request.UserRequestViewModel
import com.torlaren.libs.widget.IEditText

class LableCreateDialog : BaseDialog() {

    private val mUserRequestViewModel: UserRequestViewModel by viewModels()
    private var editLable: IEditText? = null

    override fun getLayoutId(): Int {
        return com.torlaren.lettercircle.R.layout.dialog_create_lable
    }

    override fun initViewData(mView: View) {
        // Focus is requested and the keyboard is shown as soon as the view is built, so the user
        // can type without tapping the field first.
        editLable = mView.findViewById<IEditText>(R.id.edit_lable).also {
            it.isFocusable = true;
            it.isFocusableInTouchMode = true;
            it.requestFocus()
            KeyboardUtil.showKeyboard(it)
        }
        val btnAdd = mView.findViewById<LableView>(R.id.btn_add)
        btnAdd.setOnClickListener {
            // No request is made for empty input, and the keyboard is hidden explicitly before the
            // dismiss.
            editLable?.let {
                if (it.isEmpty()) {
                    KeyboardUtil.hideKeyboard(it)
                    dismiss()
                } else {
                    mUserRequestViewModel.loadCustomLabel(it.valueTrim)
                }
            }
        }
    }

    override fun initViewModels() {
        super.initViewModels()
        mUserRequestViewModel.customLabel.observe(viewLifecycleOwner, Observer {
            ToastHelper.showShortToast("设置成功")
            // postValue can be called from any thread and delivers the update on the main thread.
            PersonGlobalBus.createLableLiveData.postValue(true)
            dismiss()
        })
        RequestHelper.observeRequestState(mUserRequestViewModel, requireActivity())
    }

    override fun onStart() {
        super.onStart()
        setFullWidthDialogSize().setDialogLayoutParams(Gravity.BOTTOM)
        transpatentDialog()
    }

    override fun onStop() {
        // Hiding the keyboard through the activity in onStop covers every way the dialog can
        // close, including after a successful request.
        KeyboardUtil.hideKeyboard(requireActivity())
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val TAG = "EvaluateDialog"

    }

}
