/*
 * Shows a bottom-anchored dialog with a list of text options above a grid of labelled sample
 * images, all held in one shared instance. Callers configure it through initConfig, which stores
 * the option labels, the isPhotoList flag and the click listener. initView and initData read those
 * fields, so initConfig has to run before the dialog builds its view. Tapping an option reports
 * its position to the listener and closes the dialog, while the cancel text or the root layout
 * only close it. onCreateView pins the window to the bottom at full width, and onStart stretches
 * its height to the activity's visible frame.
 */
package com.torlaren.lettercircle.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.model.SimplePhotoBean
import com.torlaren.libs.base.BaseDialog2
import com.mno.madapter.SimpleAdapter
import com.mno.madapter.l_2
import com.trello.rxlifecycle2.components.RxDialogFragment

class HeadImgDialog : BaseDialog2() {
    private var dialogRecyclerView: RecyclerView? = null

    private var cancelTextView: TextView? = null

    private var simpleAdapter: SimpleAdapter? = null

    /**
     * Option labels shown as rows. Their count also goes to HeadImgTextBinder so the first and
     * last rows get the top and bottom backgrounds.
     */
    private var contentList: List<String>? = null

    private var listener: HeadImgDialogClickListener? = null
    /**
     * Picks the sample set, the grid column count and whether junk2 is shown. It keeps its value
     * until the next initConfig call.
     */
    private var isPhotoList: Boolean = false
    private var photoRecyclerView: RecyclerView? = null

    /**
     * Created once, on first access to SingletonHolder. getInstance and getDialogView both return
     * this same object, so fields set by initConfig carry over between shows.
     */
    private object SingletonHolder {
        val dialog = HeadImgDialog()
    }

    companion object {
        fun getInstance(): HeadImgDialog {
            return SingletonHolder.dialog
        }
    }


    /**
     * Returns the height in pixels of the activity window's visible display frame, or null when no
     * activity is attached.
     */
    private fun getContextRect(activity: Activity?): Int? {
        if (activity == null) {
            return null
        }
        val r = Rect()  // 获取屏幕即窗口的可见区域

        activity.window.decorView.getWindowVisibleDisplayFrame(r)
        return r.height()// 获取屏幕的高度
    }



    /**
     * 获取dialog style资源ID
     * @return 资源ID
     */
    override fun getDialogTheme():Int? {
        return R.style.DialogStyleDownScreen
    }

    override fun getDialogView(): RxDialogFragment {
        return getInstance()
    }

    override fun initData() {
        super.initData()

        dialogRecyclerView?.layoutManager = LinearLayoutManager(activity)
        simpleAdapter = SimpleAdapter()
        dialogRecyclerView?.adapter = simpleAdapter

        // The row click forwards itemPos, not pos, to the listener and only then dismisses, so the
        // listener runs while the dialog is still showing.
        simpleAdapter?.b(String::class.java, HeadImgTextBinder(contentList?.size).a(object : l_2<Any?> {
            override fun a(data: Any?, pos: Int, itemPos: Int) {
                listener?.onItemClick(itemPos)
                dismissIfShowing()
            }
        }))

        simpleAdapter?.b(contentList)

        cancelTextView?.setOnClickListener {
           dismissIfShowing()
        }

        //照片展示
        val photoAdapter = SimpleAdapter()
                .b(SimplePhotoBean::class.java, PhotoItemBinder(isPhotoList))

        // The column count matches the sample count, so the four photo samples or the five avatar
        // samples each fill exactly one row.
        val lineNum = if (isPhotoList) 4 else 5
        photoRecyclerView?.layoutManager = GridLayoutManager(activity, lineNum)
        photoRecyclerView?.adapter = photoAdapter

        if(!isPhotoList){//头像展示
            photoAdapter.b(mSimpleList)
        }else{
            photoAdapter.b(mSimpleList2)
        }
    }

    //头像样本
    private var mSimpleList: List<SimplePhotoBean> = listOf(
            SimplePhotoBean(R.drawable.img_simple_1,"真实露脸"),
            SimplePhotoBean(R.drawable.img_simple_2,"模糊不清"),
            SimplePhotoBean(R.drawable.img_simple_3,"色情裸露"),
            SimplePhotoBean(R.drawable.img_simple_4,"动物风景"),
            SimplePhotoBean(R.drawable.img_simple_5,"明星艺人")
    )
    private var mSimpleList2: List<SimplePhotoBean> = listOf(
            SimplePhotoBean(R.drawable.img_simple_3,"色情裸露"),
            SimplePhotoBean(R.drawable.img_simple_6,"恶心反感"),
            SimplePhotoBean(R.drawable.img_simple_7,"血腥暴力"),
            SimplePhotoBean(R.drawable.img_simple_8,"政治人物")
    )



    override public fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState)
    }

    override public fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Requested before super.onCreateView, since a window feature has to be requested before
        // content is added.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val resultWindow = dialog?.window
        val params = resultWindow?.attributes?.apply {
            gravity = Gravity.BOTTOM
            width = WindowManager.LayoutParams.MATCH_PARENT
        }
        resultWindow?.attributes = params
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override public fun onStart() {
        super.onStart()

        // With a 1920-pixel visible frame the window becomes full width by 1920 pixels. A null or
        // zero height falls back to MATCH_PARENT in both directions.
        val height  = getContextRect(activity)
        if(height != null && height != 0) {
            dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height)
        }else {
            dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // Drops the default dialog window background, so only the layout's own backgrounds are
        // drawn.
        dialog?.window?.setBackgroundDrawable(null);
    }

    /**
     * 设置 dialog 内容
     * @param data 内容列表
     * @return 自己
     */
    fun initConfig(data: List<String>, isPhotoList:Boolean, listener: HeadImgDialogClickListener): HeadImgDialog {
        // Returns this so the call can be chained, as in getInstance().initConfig(...).
        this.contentList = data
        this.isPhotoList = isPhotoList
        this.listener = listener
        return this
    }

    override fun initView(mView: View) {
        dialogRecyclerView = mView.findViewById(R.id.dialog_common_rv)
        cancelTextView = mView.findViewById(R.id.dialog_common_cancel)
        val rootView = mView.findViewById<RelativeLayout>(R.id.dialog_rootview)
        photoRecyclerView = mView.findViewById<RecyclerView>(R.id.ll_photo_items)
        val junk2 = mView.findViewById<TextView>(R.id.junk2)
        // junk2 is hidden for the photo samples and shown for the avatar samples.
        if(isPhotoList){
            junk2.visibility = View.GONE
        }else{
            junk2.visibility = View.VISIBLE
        }

        rootView.setOnClickListener {
            dismissIfShowing()
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.dialog_headimg
    }


}
