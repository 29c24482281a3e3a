/*
 * Loads the province and city lists through PickerManager2 only when the cache is empty or was
 * built for a different allCity setting. It then switches to the main dispatcher and hands itself
 * to CityViewShowBlock, which reads the same shared lists.
 */
package com.torlaren.libs.kit.picker

import android.content.Context
import com.bigkoo.pickerview.c.a
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CityViewLoadBlock(
        val context: Context,
        private val allCity: Boolean,
        private val mContext: Context,
        val mPickCallBack: PickerManager2.PickCallBack?,
        val code: Int,
        val func: ((a) -> Unit)?) {

    suspend fun load() {
        // Reload the city data when the all-city option changed or nothing is cached yet
        if (PickerManager2.mHasAllCity != allCity || PickerManager2.mProvinceListItems.isEmpty() || PickerManager2.mCityListItems.isEmpty()) {
            PickerManager2.getCityList(mContext, allCity)
            // The flag is recorded only after getCityList returns, so a later load with the same
            // allCity and non-empty lists skips reloading.
            PickerManager2.mHasAllCity = allCity
        }
        withContext(Dispatchers.Main) {
            CityViewShowBlock(this@CityViewLoadBlock).show()
        }
    }
}
