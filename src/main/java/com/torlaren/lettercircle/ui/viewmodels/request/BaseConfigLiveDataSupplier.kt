/*
 * Each call returns a fresh, empty MutableLiveData for BaseConfig, so no two callers share one
 * holder.
 */
package com.torlaren.lettercircle.ui.viewmodels.request

import androidx.lifecycle.MutableLiveData
import com.torlaren.lettercircle.model.BaseConfig

private object BaseConfigLiveDataSupplier : () -> MutableLiveData<BaseConfig>
{
    override operator fun invoke(): MutableLiveData<BaseConfig> = MutableLiveData()
}
