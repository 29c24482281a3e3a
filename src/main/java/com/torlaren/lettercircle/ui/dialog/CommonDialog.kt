/*
 * A full-width bottom list dialog. initConfig stores the strings and the listener, initView finds
 * the list, the cancel button and the root, and initData binds each string through
 * CommonDialogViewBinder into a SimpleAdapter. A tap on an item reports its position, a tap on
 * cancel reports onCancel, and a tap on the root reports nothing. Every one of these paths then
 * calls dismissIfShowing. onStart sizes the window to the activity's visible height and clears its
 * background.
 */
package com.torlaren.lettercircle.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlaren.lettercircle.R
import com.torlaren.libs.base.BaseDialog2
import com.mno.madapter.SimpleAdapter
import com.mno.madapter.l_2
import com.trello.rxlifecycle2.components.RxDialogFragment

/**
 * Bottom dialog listing selectable text items with a cancel button.
 */
class CommonDialog:BaseDialog2() {

    private var recyclerView: RecyclerView? = null
    private var cancelView: TextView? = null
    private var simpleAdapter:SimpleAdapter?=null
    private var contentList :List<String>?= null
    private var listener:CommonDialogClickListener?=null

    companion object {
        fun newInstance(): CommonDialog {
            return CommonDialog()
        }

        /** A new dialog each time, as newInstance(). */
        fun getInstance() = newInstance()

        /**
         * The property's getter would compile to getInstance(), which clashes with the function
         * above on the JVM, so Java sees it as instance().
         */
        @get:JvmName("instance")
        val instance: CommonDialog get() = newInstance()
    }

    /**
     * Gives the height in pixels of the activity window's visible frame, which leaves out areas
     * covered by system bars, or null when there is no activity.
     */
    private fun getContextRect(activity: Activity?): Int? {
        return if (activity == null) {
            null
        } else {
            val rect = Rect()
            val window = activity.window
            window.decorView.getWindowVisibleDisplayFrame(rect)
            rect.height()
        }
    }



    override fun getDialogTheme(): Int? {
        return R.style.DialogStyleDownScreen
    }

    /**
     * Like ChatStateDialog, each call creates a new dialog.
     */
    override fun getDialogView(): RxDialogFragment {
        return CommonDialog.newInstance()
    }




    override fun initData() {
        super.initData()
        recyclerView?.layoutManager = LinearLayoutManager(activity)
        simpleAdapter = SimpleAdapter()
        recyclerView?.adapter = simpleAdapter
        // The click lambda ignores its first two arguments, so onItemClick receives only the
        // position, which is the index into contentList.
        simpleAdapter?.b(String::class.java,
                CommonDialogViewBinder().a(l_2<Any> { _, _, position ->
                    listener?.onItemClick(position)
                    dismissIfShowing()
                }))
        // The adapter reads contentList only here, so initConfig has to run before initData.
        simpleAdapter?.b(contentList)
        cancelView?.setOnClickListener {
            listener?.onCancel()
            dismissIfShowing()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState)

    }


    override fun onStart() {
        super.onStart()
        // A null or zero height falls back to -1 (MATCH_PARENT) for both sides. Otherwise the
        // height is the visible frame: for example, a 2340 px screen with an 80 px status bar
        // gives 2260.
        if(this.getContextRect(activity) == null || this.getContextRect(activity) == 0) {
            this.getDialog()?.getWindow()?.setLayout(-1, -1)
        } else {
            this.getDialog()?.getWindow()?.setLayout(-1,this.getContextRect(activity)!!)
        }

        this.getDialog()?.getWindow()?.setBackgroundDrawable(null as Drawable?)
    }
    fun initConfig(list: List<String>?,listener:CommonDialogClickListener):CommonDialog {
        this.contentList = list
        this.listener = listener
        return this
    }

    override fun initView(mView: View) {
        recyclerView = mView.findViewById<RecyclerView>(R.id.dialog_common_rv)
        cancelView = mView.findViewById(R.id.dialog_common_cancel)
        // A tap on the root closes the dialog without calling the listener.
        mView.findViewById<RelativeLayout>(R.id.dialog_rootview).setOnClickListener { dismissIfShowing() }
    }


    override fun getLayoutId(): Int {
        return R.layout.dialog_common
    }
}
