/*
 * Offers an identity action in a closable dialog. The close icon dismisses it. The identity button
 * opens IdentityActivity and leaves the dialog open.
 */
package com.torlaren.lettercircle.ui.dialog

import android.view.View
import android.widget.ImageView
import com.oblelia.store.R
import com.telvivan.libs.widget.ChangeButtonView
import com.torlaren.libs.base.BaseDialog
import com.torlaren.lettercircle.ui.activity.IdentityActivity
import com.trello.rxlifecycle2.components.RxDialogFragment

class IdentityDialog : BaseDialog() {


    override fun initView(mView: View) {

        val identityView = mView.findViewById<ChangeButtonView>(R.id.btn_identity)
        val cancelView = mView.findViewById<ImageView>(R.id.btn_close)
        cancelView.setOnClickListener {
            dismissDialog()
        }
        identityView.setOnClickListener {
            openActivity(IdentityActivity::class.java)

        }
    }


     /**
      * Builds a fresh instance on each call, so no state is kept between shows.
      */
     override fun getDialogView(): RxDialogFragment {
        return IdentityDialog()
     }

     override fun getLayoutId(): Int {
        return com.torlaren.lettercircle.R.layout.dialog_identity
     }


}
