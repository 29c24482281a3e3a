/*
 * Exposes one identity event channel, typed Any, under the key IDENTITY.
 */
package com.torlaren.lettercircle.ui.viewmodels.global

import com.common.lib.jetpack.livedata.LiveDataBus
import com.common.lib.jetpack.livedata.ResponseLiveData

object IdentityGlobalBus {

    const val IDENTITY = "identity"

    val identityLiveData: ResponseLiveData<Any>
        get() = LiveDataBus.with(IDENTITY)
}
