/*
 * Implements d_2 so option-change notifications are forwarded to an optional
 * PickerManager2.PickDataChangeCallBack.
 */
package com.torlaren.libs.kit.picker

import android.widget.FrameLayout
import com.bigkoo.pickerview.c.a
import com.bigkoo.pickerview.e.d_2

internal class PickViewChangeListener(
        private val mPickCallBack: PickerManager2.PickCallBack?,
        private val code: Int,
        private val mFrameLayout: FrameLayout?,
        private val func: ((a) -> Unit)?,
        private val mPickDataChangeCallBack: PickerManager2.PickDataChangeCallBack?,
        private val datasource: MutableList<*>,
        private val selectData: Any?) : d_2 {
    override fun onOptionsSelectChanged(options1: Int, options2: Int, options3: Int) {
        // Only the first column's index, options1, is passed on. With a null callback the event is
        // dropped.
        mPickDataChangeCallBack?.pickDataChangeSuccess(options1)
    }
}
