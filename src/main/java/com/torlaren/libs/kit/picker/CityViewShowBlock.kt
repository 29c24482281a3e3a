/*
 * On the main dispatcher, builds an a from outer.context with a CityViewPickListener, themed by
 * PickerManager2.initTheme with outer.func, then passes it the shared province and city lists.
 */
package com.torlaren.libs.kit.picker

import com.bigkoo.pickerview.c.a

internal class CityViewShowBlock(val outer: CityViewLoadBlock) {

    fun show() {
        val build = a(outer.context, CityViewPickListener(this)).apply { PickerManager2.initTheme(this, outer.func) }.a()
        build.apply {
            a(PickerManager2.mProvinceListItems, PickerManager2.mCityListItems)
            l()
        }
    }
}
