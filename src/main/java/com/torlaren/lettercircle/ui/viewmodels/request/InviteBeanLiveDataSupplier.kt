/*
 * Each call returns a fresh, empty MutableLiveData for InviteBean, with no initial value set.
 */
package com.torlaren.lettercircle.ui.viewmodels.request

import androidx.lifecycle.MutableLiveData
import com.torlaren.lettercircle.model.InviteBean

private object InviteBeanLiveDataSupplier : () -> MutableLiveData<InviteBean>
{
    override operator fun invoke(): MutableLiveData<InviteBean> = MutableLiveData()
}
