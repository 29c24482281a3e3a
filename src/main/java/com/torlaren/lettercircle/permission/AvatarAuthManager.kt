/*
 * Asks the server for the user's avatar verification state and reacts with a dialog. The
 * constructor subscribes to avatarState on the activity-scoped AuthRequestViewModel, so it must
 * run before checkAvatarState is called. The result then arrives later through that LiveData, not
 * as a return value.
 */
package com.torlaren.lettercircle.permission

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.torlaren.lettercircle.helper.DialogHelper
import com.torlaren.lettercircle.helper.bind
import com.torlaren.lettercircle.model.AuthAvtatrBean
import com.torlaren.lettercircle.ui.dialog.AuthAvatarDialog
import com.torlaren.lettercircle.ui.viewmodels.request.AuthRequestViewModel

class AvatarAuthManager(val activity: FragmentActivity) {

    private val viewModel: AuthRequestViewModel = ViewModelProvider(activity).get(AuthRequestViewModel::class.java)


    init {

        viewModel.avatarState.observe(activity, object : Observer<AuthAvtatrBean> {
            override fun onChanged(it: AuthAvtatrBean) {
                // States 0 and 1 both open AuthAvatarDialog; any other value shows real_tip in a
                // simple dialog.
                when (it.real_state) {
                    0 -> {
                        AuthAvatarDialog.showDialog(activity.supportFragmentManager)
                    }
                    1 -> {
                        AuthAvatarDialog.showDialog(activity.supportFragmentManager)
                    }
                    else -> {
                        DialogHelper.showSimpleTipDialog(activity, it.real_tip)
                    }
                }
            }
        })

        viewModel.bind(activity)
    }

    fun checkAvatarState() {
        viewModel.requestAvatarState()
    }

}
