/*
 * Creates empty BaseResponse LiveData; MessageRequestViewModel writes the third result callback of
 * checkCanInitiateChat into it.
 */
package com.torlaren.lettercircle.ui.viewmodels.request

import androidx.lifecycle.MutableLiveData
import com.common.lib.base.ui.model.BaseResponse

object CheckCanInitiateChatErrorLiveDataFactory : () -> MutableLiveData<BaseResponse<*>> {
    override fun invoke(): MutableLiveData<BaseResponse<*>> = MutableLiveData()
}
