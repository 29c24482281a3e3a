package com.torlaren.libs.kit.picker

import android.view.View
import com.bigkoo.pickerview.listener.OnOptionsSelectListener

/** Hands the city picked on the wheels of [block] to the caller's callback, with the caller's code. */
internal class CityViewPickListener(private val block: CityViewShowBlock) : OnOptionsSelectListener {
    override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
        val load = block.outer
        load.mPickCallBack?.pickSuccess(load.code, PickerManager2.cityAt(options1, options2))
    }
}
