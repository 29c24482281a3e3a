/*
 * A bottom-anchored comment input dialog for a dynamic whose id is given through setDynamicId.
 * When the view is created it focuses the IEditText and opens the keyboard. The send button closes
 * the dialog when the text is empty, and otherwise asks DynamicRequestViewModel to post the
 * trimmed text as a comment. When dynamicComment emits, the dialog shows a toast, posts true to
 * DynamicGlobalBus.dynamicEvaluateLiveData and dismisses itself. The keyboard is hidden whenever
 * the dialog stops.
 */
package com.torlaren.lettercircle.ui.dialog

import android.view.Gravity
import android.view.View
import androidx.fragment.app.viewModels
import com.common.lib.base.ui.BaseDialog
import app.ui.isEmpty
import app.ui.valueTrim
import com.common.lib.kit.util.KeyboardUtil
import com.common.lib.kit.view.LableView
import com.torlaren.base.helper.ToastHelper
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.helper.success
import com.torlaren.lettercircle.ui.viewmodels.global.DynamicGlobalBus
import com.torlaren.lettercircle.ui.viewmodels.request.DynamicRequestViewModel
import com.torlaren.libs.widget.IEditText

class EvaluateDialog : BaseDialog() {

    /**
     * Set by setDynamicId; if it is still null when sending, an empty string is passed as the id.
     */
    private var mDynamicId: String? = null
    private val mDynamicRequestViewModel: DynamicRequestViewModel by viewModels()
    private var editEvaluate: IEditText? = null
    companion object {
        private const val TAG = "EvaluateDialog"
    }

    override fun getLayoutId(): Int = R.layout.dialog_evaluate

    override fun initViewData(mView: View) {

        // Focus is requested before the keyboard is shown, so the keyboard opens for this field.
        editEvaluate = mView.findViewById<IEditText>(R.id.edit_evaluate).apply {
            setFocusable(true)
            setFocusableInTouchMode(true)
            requestFocus()
            KeyboardUtil.showKeyboard(this)
        }
        mView.findViewById<LableView>(R.id.btn_send)
                .setOnClickListener {
                    editEvaluate?.apply {
                        // Empty input acts as a close action, and no request is made.
                        if (isEmpty()) {
                            KeyboardUtil.hideKeyboard(this)
                            dismiss()
                        } else {
                            // The dialog stays open after sending and only dismisses once
                            // dynamicComment emits.
                            mDynamicRequestViewModel.commentDynamic(mDynamicId ?: "", valueTrim)
                        }
                    }
                }

    }

    override fun initViewModels() {
        super.initViewModels()

        mDynamicRequestViewModel.apply {

            // Observed with viewLifecycleOwner, so emissions stop reaching this dialog after its
            // view is destroyed.
            dynamicComment.observe(viewLifecycleOwner, {

                ToastHelper.showShortToast("评价成功")
                // postValue lets observers of the global bus learn that a comment was added.
                DynamicGlobalBus.dynamicEvaluateLiveData.postValue(true)
                dismiss()
            })
            success(requireActivity())
        }
    }

    override fun onStart() {
        super.onStart()
        // Full width and gravity BOTTOM are reapplied on every start.
        setFullWidthDialogSize().setDialogLayoutParams(
                Gravity.BOTTOM
        )
        transpatentDialog()

    }

    override fun onStop() {
        // The keyboard is hidden before super.onStop, so it does not stay open after the dialog
        // leaves the screen.
        KeyboardUtil.hideKeyboard(requireActivity())
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    /**
     * The id is read only when send is clicked, so it must be set before then; returning this
     * allows chained calls.
     */
    fun setDynamicId( mDynamicId: String):BaseDialog{
       this.mDynamicId = mDynamicId
        return this
    }

}
