package com.common.lib.base.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/**
 * Base of the app's dialogs: the subclass names its layout, sets its views up in initViewData and
 * observes its view models in initViewModels (both run once the view exists). The size helpers work on
 * the dialog's window, so subclasses call them from onStart.
 */
abstract class BaseDialog : DialogFragment() {

    abstract fun getLayoutId(): Int

    abstract fun initViewData(mView: View)

    open fun initViewModels() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, theme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewData(view)
        initViewModels()
    }

    /** Width a fraction of the screen's, height as the content needs. */
    fun setDialogSize(widthPercent: Double): BaseDialog {
        val width = (resources.displayMetrics.widthPixels * widthPercent).toInt()
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        return this
    }

    /** The size of the centred tip dialogs: 80% of the screen's width. */
    fun setCommonDialogSize(): BaseDialog = setDialogSize(0.8)

    fun setFullWidthDialogSize(): BaseDialog {
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return this
    }

    /** Where the window sits on the screen, e.g. Gravity.BOTTOM. */
    fun setDialogLayoutParams(gravity: Int): BaseDialog {
        dialog?.window?.setGravity(gravity)
        return this
    }

    /** Drops the window's own background, so only the layout's shows. */
    fun transpatentDialog(): BaseDialog {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return this
    }

    /** Neither the back key nor a touch outside closes the dialog. */
    fun canotCancel(): BaseDialog {
        isCancelable = false
        return this
    }
}
