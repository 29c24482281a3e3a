package com.torlaren.libs.kit.picker

import android.content.Context
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.bigkoo.pickerview.c.a
import com.contrarywind.view.WheelView
import com.oblelia.store.R
import com.torlaren.lettercircle.model.HyArea
import data.local.db.city.room.CityDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The pickers of the newer screens: one list of options, or the province and city wheels of the city database.
 * The caller's theme block runs on the builder after the default look. Given a FrameLayout, the picker is shown
 * inside it (with the plain custom layout, no title bar); else at the bottom of the activity.
 */
object PickerManager2 {

    /** Province names and, per province, its city names, as the city wheels show them. */
    val mProvinceListItems: MutableList<Any> = mutableListOf()
    val mCityListItems: MutableList<MutableList<Any>> = mutableListOf()
    private val mProvinces: MutableList<HyArea> = mutableListOf()
    private val mCities: MutableList<List<HyArea>> = mutableListOf()

    /** Whether the loaded lists hold every province (true) or only those the database marks for picking. */
    var mHasAllCity = false

    fun showPickView(context: Context, code: Int, selectData: Any?, datasource: MutableList<*>,
                     frameLayout: FrameLayout? = null, callBack: PickCallBack? = null,
                     changeCallBack: PickDataChangeCallBack? = null, theme: (a.() -> Unit)? = null) {
        val builder = a(context, PickViewSelectListener(callBack, code, frameLayout, theme, changeCallBack, datasource, selectData))
        builder.a(PickViewChangeListener(callBack, code, frameLayout, theme, changeCallBack, datasource, selectData))
        initTheme(builder, theme)
        if (frameLayout != null) {
            builder.a(R.layout.pickerview_custom_options) { }
            builder.a(frameLayout)
            builder.c(false)
        }
        val picker = builder.a()
        @Suppress("UNCHECKED_CAST")
        picker.a(datasource as List<Any>, null, null)
        picker.b(datasource.indexOf(selectData).coerceAtLeast(0))
        picker.l()
    }

    /** Loads the city lists on an io thread when needed, then shows the two wheels; the pick is the city's HyArea. */
    fun showCityView(context: Context, code: Int, allCity: Boolean, callBack: PickCallBack? = null, theme: (a.() -> Unit)? = null) {
        val scope = (context as? LifecycleOwner)?.lifecycleScope ?: GlobalScope
        scope.launch(Dispatchers.IO) {
            CityViewLoadBlock(context, allCity, context, callBack, code, theme).load()
        }
    }

    /** Fills the province and city lists from the city database (blocking). */
    fun getCityList(context: Context, allCity: Boolean) {
        val db = CityDatabase.getInstance(context)
        val provinces = db.getProvinces(allCity)
        val cities = provinces.map { db.getCities(it.id) }
        synchronized(this) {
            mProvinces.clear()
            mProvinces.addAll(provinces)
            mCities.clear()
            mCities.addAll(cities)
            mProvinceListItems.clear()
            mProvinceListItems.addAll(provinces.map { it.name })
            mCityListItems.clear()
            mCityListItems.addAll(cities.map { list -> list.map { it.name }.toMutableList<Any>() })
        }
    }

    /** The picked city; a province without cities stands for itself. */
    fun cityAt(province: Int, city: Int): HyArea {
        val cities = mCities[province]
        return if (cities.isEmpty()) mProvinces[province] else cities[city]
    }

    fun initTheme(builder: a, func: ((a) -> Unit)?): a {
        val res = builder.context.resources
        builder.n(res.getColor(R.color.picker_content_sel_tx_color))
                .e(res.getColor(R.color.picker_divider_color))
                .k(res.getColor(R.color.picker_title_color))
                .l(res.getColor(R.color.picker_content_out_tx_color))
                .j(res.getColor(R.color.picker_title_submit_color))
                .c(res.getColor(R.color.picker_title_cancel_color))
                .m(res.getColor(R.color.picker_title_bg_color))
                .a(WheelView.DividerType.FILL)
                .a(PickConfig.lineSpace)
                .o(PickConfig.titleSize)
                .d(PickConfig.contentSize)
                .i(PickConfig.subCanSize)
        func?.invoke(builder)
        return builder
    }

    interface PickCallBack : PickerManager.PickCallBack

    interface PickDataChangeCallBack : PickerManager.PickDataChangeCallBack
}
