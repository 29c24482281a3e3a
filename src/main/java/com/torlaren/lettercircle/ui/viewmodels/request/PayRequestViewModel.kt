/*
 * Two separate requests each post their success result into their own LiveData: loadPayInfo
 * fetches the entry fee goods into thresholdPayLiveData, and submitPay creates an order whose
 * PayBean lands in payLiveData.
 */
package com.torlaren.lettercircle.ui.viewmodels.request

import androidx.lifecycle.MutableLiveData
import app.ui.RepositoryProvider
import com.common.lib.jetpack.viewmodel.BaseViewModel
import com.torlaren.lettercircle.helper.launchRequest
import com.torlaren.lettercircle.model.PayBean
import com.torlaren.lettercircle.model.ThresholdPayBean

/**
 * The entry fee: its product and payment ways (order/certificationGood), and the order for the chosen way
 * (order/createOrder).
 */
class PayRequestViewModel : BaseViewModel() {

    val thresholdPayLiveData: MutableLiveData<ThresholdPayBean> by lazy { MutableLiveData<ThresholdPayBean>() }

    val payLiveData: MutableLiveData<PayBean> by lazy { MutableLiveData<PayBean>() }

    fun loadPayInfo() {
        launchRequest({ RepositoryProvider.getRepository().getCertificationGoods() }, {
            thresholdPayLiveData.value = it
        })
    }

    /**
     * Each call sends a new createOrder request with the product id and channel as given, so
     * repeated calls ask for repeated orders.
     */
    fun submitPay(mProductID: String, mChannel: String) {
        launchRequest({ RepositoryProvider.getRepository().createOrder(mProductID, mChannel) }, {
            payLiveData.value = it
        })
    }
}
