/*
 * Supplies an empty MutableLiveData of ChatStatusBean, used as a lazy initializer for chat-status
 * results.
 */
package com.torlaren.lettercircle.ui.viewmodels.request

import androidx.lifecycle.MutableLiveData
import com.torlaren.lettercircle.model.ChatStatusBean

object ChatStatusLiveDataFactory : () -> MutableLiveData<ChatStatusBean> {
    override fun invoke(): MutableLiveData<ChatStatusBean> = MutableLiveData()
}
