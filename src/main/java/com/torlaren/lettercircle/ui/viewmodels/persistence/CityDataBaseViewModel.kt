/*
 * Loads province and city lists from the CityDatabase singleton in viewModelScope coroutines and
 * publishes each result to one of three LiveData fields that the UI observes. The query methods
 * are independent and can be called in any order. Any exception is caught and ignored, so on
 * failure the matching LiveData keeps its previous value or stays unset.
 */
package com.torlaren.lettercircle.ui.viewmodels.persistence

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.common.lib.jetpack.viewmodel.BaseAndroidViewModel
import com.torlaren.lettercircle.model.HyArea
import data.local.db.city.room.CityDatabase
import kotlinx.coroutines.launch

class CityDataBaseViewModel (application: Application) :BaseAndroidViewModel(application){
    companion object {
        private const val TAG = "CityDataBaseViewModel"
    }
    val provinceList :MutableLiveData<List<HyArea>> = MutableLiveData()
    /**
     * Filled only by queryCityById, while cityList is filled by queryCityListById.
     */
    val cityLiveData :MutableLiveData<List<HyArea>> = MutableLiveData()
    val cityList :MutableLiveData<List<HyArea>> = MutableLiveData()
    fun queryProvinceList(allcity: Boolean){
        viewModelScope.launch {
            try {
              // postValue hands the update to the main thread, and the allcity flag passes
              // straight through to the database query.
              provinceList.postValue(CityDatabase.getInstance(getApplication()).queryProvinceList(allcity))
            }catch (e : Exception){

            }
        }
    }

    fun queryCityListById(id:Long){
        viewModelScope.launch {
            try {
                cityList.postValue(CityDatabase.getInstance(getApplication()).queryCityListById(id))
            }catch (e : Exception){

            }
        }
    }

     fun queryCityById(mCityId:Long){
        viewModelScope.launch {
            try {
                val aa = CityDatabase.getInstance(getApplication()).queryCityById(mCityId)
                cityLiveData.postValue(CityDatabase.getInstance(getApplication()).queryCityById(mCityId))
            }catch (e : Exception){

            }
        }
    }
}
