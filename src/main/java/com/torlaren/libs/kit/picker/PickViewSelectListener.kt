/*
 * Implements e_2 so option-select events are forwarded to an optional PickerManager2.PickCallBack.
 */
package com.torlaren.libs.kit.picker

import android.view.View
import android.widget.FrameLayout
import com.bigkoo.pickerview.c.a
import com.bigkoo.pickerview.e.e_2

internal class PickViewSelectListener(
        private val mPickCallBack: PickerManager2.PickCallBack?,
        private val code: Int,
        private val mFrameLayout: FrameLayout?,
        private val func: ((a) -> Unit)?,
        private val mPickDataChangeCallBack: PickerManager2.PickDataChangeCallBack?,
        private val datasource: MutableList<*>,
        private val selectData: Any?) : e_2 {
    override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
        // The constructor's code is passed back alongside options1, the first column's index. With
        // a null callback nothing happens.
        mPickCallBack?.pickSuccess(code, options1)
    }
}
