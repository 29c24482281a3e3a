/*
 * A full-screen, top-anchored filter dialog lets the user pick a sex value and a type value, each
 * from a three-entry list shown in a CommonDialog picker. On opening, both text views are filled
 * from the shared FiltrateBean singleton. Picks change only the on-screen text until save, which
 * writes both texts back to FiltrateBean, posts a FILTRATE_VOICE MnoEvent on the default EventBus
 * and closes. Cancel or a tap on the root view closes without writing anything.
 */
package com.torlaren.lettercircle.ui.dialog

import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.oblelia.store.R
import com.torlaren.lettercircle.model.FiltrateBean
import com.torlaren.lettercircle.model.MnoEvent
import com.torlaren.libs.base.BaseDialog
import com.trello.rxlifecycle2.components.RxDialogFragment
import org.greenrobot.eventbus.EventBus

class VoiceFiltrateDialog : BaseDialog() ,
        View.OnClickListener{
    /**
     * Every caller gets the same dialog object, created once by the nested Helper object on first
     * access.
     */
    companion object {
        val instance: VoiceFiltrateDialog
            get() = Helper.instance
    }

    private var toolbarTitle: TextView? = null
    private var cancelButton: TextView? = null
    private var saveButton: TextView? = null
    private var sexText: TextView? = null
    private var typeText: TextView? = null
    private var sexLayout: RelativeLayout? = null
    private var typeLayout: RelativeLayout? = null
    private var rootView: FrameLayout? = null

    /**
     * The picker's onItemClick position indexes these lists directly, so entry order is the order
     * shown to the user.
     */
    private var sexData = mutableListOf("全部", "男", "女")
    private var typeData = mutableListOf("全部", "最新", "精选")

    private object Helper {
        val instance = VoiceFiltrateDialog()
    }

    override fun getDialogView(): RxDialogFragment =
            instance

    override fun getLayoutId(): Int =
            R.layout.dialog_voice_filtrate

    /**
     * The other methods read these cached views through ?., so a view that is not found turns its
     * step into a no-op instead of a crash.
     */
    override fun initView(mView: View) {
        isOutSideTransparent = true
        mDialogSize = DialogSize.FULL
        mDialogLocation = DialogLocation.TOP

        toolbarTitle = mView.findViewById(R.id.base_toolbar_title)
        cancelButton = mView.findViewById(R.id.base_toolbar_left_tv)
        saveButton = mView.findViewById(R.id.base_toolbar_right_tv)
        sexText = mView.findViewById(R.id.filtrate_sex)
        typeText = mView.findViewById(R.id.filtrate_type)
        sexLayout = mView.findViewById(R.id.filtrate_sex_rl)
        typeLayout = mView.findViewById(R.id.filtrate_type_rl)
        rootView = mView.findViewById(R.id.filtrate_rootview)

        // Tapping outside the filter panel closes the dialog
        rootView?.setOnClickListener {
            this@VoiceFiltrateDialog.dismissDialog()
        }
    }


    override fun initData() {
        super.initData()
        toolbarTitle?.text = "筛选"
        cancelButton?.setText("取消")
        saveButton?.setText("保存")

        cancelButton?.visibility = View.VISIBLE
        saveButton?.visibility = View.VISIBLE

        // The dialog always starts from the last saved values, so picks made before a cancel are
        // not shown again.
        sexText?.text = FiltrateBean.getInstance().voice_sex
        typeText?.text = FiltrateBean.getInstance().voice_type
    }

    override fun initLinester() {
        super.initLinester()
        sexLayout?.setOnClickListener(this)
        typeLayout?.setOnClickListener(this)
        saveButton?.setOnClickListener(this)
        cancelButton?.setOnClickListener(this)
    }

    /**
     * Compares the clicked view by reference against the cached fields, so only these four views
     * trigger anything.
     */
    override fun onClick(view: View?) {
        if (view == sexLayout) {
            // The shared CommonDialog is reconfigured on each tap with this list and a fresh
            // callback, replacing the previous setup.
            CommonDialog.instance.initConfig(sexData, object : CommonDialogClickListener {
                override fun onItemClick(position: Int) {
                    sexText?.text = sexData[position]
                }
            }).showDialog(activity)
        } else if (view == typeLayout) {
            CommonDialog.instance.initConfig(typeData, object : CommonDialogClickListener {
                override fun onItemClick(position: Int) {
                    typeText?.text = typeData[position]
                }
            }).showDialog(activity)
        } else if (view == cancelButton){
            this.dismissDialog()
        } else if (view == saveButton){
            val filtrateBean = FiltrateBean.getInstance()
            filtrateBean.voice_sex = sexText?.text.toString()
            filtrateBean.voice_type = typeText?.text.toString()
            // The bean is written before posting, so a subscriber that reads FiltrateBean when
            // this event arrives sees the new values.
            EventBus.getDefault().post(MnoEvent(MnoEvent.FILTRATE_VOICE))
            this.dismissDialog()
        }
    }
}
