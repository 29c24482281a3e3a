package com.torlaren.lettercircel.viewmodels.persistences

import android.content.Context
import com.common.lib.jetpack.viewmodel.BasePersisenceViewModel
import com.google.gson.Gson
import com.torlaren.lettercircle.App
import com.torlaren.lettercircle.model.FiltrateBean

/**
 * The home filter, kept in the app's preferences so that it outlives the process. Every read loads the stored
 * filter, so a screen reads what another screen saved; with nothing stored it is the unfiltered default.
 */
class FiltrateBeanPersistenceViewModel : BasePersisenceViewModel() {

    private val preferences = App.getApp().getSharedPreferences("filtrate", Context.MODE_PRIVATE)

    val filtrateBean: FiltrateBean
        get() = loadFiltrateBean()

    fun loadFiltrateBean(): FiltrateBean =
        preferences.getString(KEY, null)?.let { Gson().fromJson(it, FiltrateBean::class.java) } ?: defaultBean()

    fun saveFiltrateBean(bean: FiltrateBean) {
        preferences.edit().putString(KEY, Gson().toJson(bean)).apply()
    }

    fun reset() {
        preferences.edit().remove(KEY).apply()
    }

    /** All sexes, any city ("不限", id 0), any age (0-0), default order (online 1). */
    private fun defaultBean() = FiltrateBean().apply {
        sex = "0"
        cityId = 0
        city = "不限"
        online = 1
    }

    private companion object {
        const val KEY = "filtrate_bean"
    }
}
