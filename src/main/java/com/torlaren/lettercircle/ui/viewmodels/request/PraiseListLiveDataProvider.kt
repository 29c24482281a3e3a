/*
 * Function object typed as () -> MutableLiveData<List<PraiseItemBean>>, passable where such a
 * factory lambda is expected.
 */
package com.torlaren.lettercircle.ui.viewmodels.request

import androidx.lifecycle.MutableLiveData
import com.torlaren.lettercircle.model.PraiseItemBean

object PraiseListLiveDataProvider : () -> MutableLiveData<List<PraiseItemBean>> {
    /**
     * Each call makes a new LiveData with no value, so callers never share one.
     */
    override fun invoke(): MutableLiveData<List<PraiseItemBean>> = MutableLiveData()
}
