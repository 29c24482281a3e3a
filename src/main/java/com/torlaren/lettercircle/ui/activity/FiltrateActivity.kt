/*
 * Lets the user edit a saved search filter (sex, age range, city and online status) and write it
 * back. initFiltrateData loads a FiltrateBean from filtrateBeanViewModel and copies its values
 * into the activity's fields and views. The sex buttons, the age range view and the two pickers
 * change only those fields, with picker results arriving in pickSuccess by request code.
 * filtrateSure copies the fields back into the bean, saves it, posts a refresh signal and closes
 * the screen. filtrateReset resets the stored filter and reloads it.
 */
package com.torlaren.lettercircle.ui.activity

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import app.annotations.LayoutTitle
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.helper.VipUserHelper
import com.torlaren.lettercircle.model.BaseConfig
import com.torlaren.lettercircle.model.CityBean
import com.torlaren.lettercircle.model.FiltrateBean
import com.torlaren.lettercircle.ui.viewmodels.global.AppGlobalBus
import com.torlaren.lettercircle.ui.viewmodels.global.CommonGlobalViewModel
import com.torlaren.lettercircle.ui.viewmodels.persistence.CityDataBaseViewModel
import com.torlaren.lettercircle.ui.viewmodels.request.UserRequestViewModel
import com.torlaren.libs.base.BaseViewXActivity
import com.torlaren.libs.kit.picker.PickConfig
import com.torlaren.libs.kit.picker.PickerManager2
import com.torlaren.libs.widget.AgeFiltrateView
import java.util.ArrayList

/**
 * 筛选
 */
@LayoutTitle(layoutId = R.layout.activity_filtrate,title = "筛选")
class FiltrateActivity : BaseViewXActivity(), View.OnClickListener, PickerManager2.PickCallBack, AgeFiltrateView.ProgressCallBack {
    /**
     * Assigned in initFiltrateData, which initData calls, so filtrateSure needs initData to have
     * run first.
     */
    private lateinit var filtrateBean: FiltrateBean
    private val cityDataBaseViewModel : CityDataBaseViewModel by viewModels()
    private val userRequestViewModel: UserRequestViewModel by viewModels()

    //开始年龄
    private var startAge: Int = 0

    //结束年龄
    private var endAge: Int = 0

    //地区
    private var cityId: Long = 0
    private var cityName = "不限"

    //在线状态
    private var online = 1

    private val propertyData = ArrayList<String>()

    private fun initCityView(filtrateBean: FiltrateBean) {
        cityId = filtrateBean.cityId
        cityName = filtrateBean.city
        val view = findViewById<TextView>(R.id.filtrate_location)
        view.text = cityName
    }

    /**
     * Stores the range and formats both labels, treating 0 as an open end: (0, 0) shows "18岁" and
     * "50岁+", while (20, 35) shows "20岁" and "35岁".
     */
    private fun setAgeValue(startAge: Int, endAge: Int) {
        this.startAge = startAge
        this.endAge = endAge
        var view = findViewById<TextView>(R.id.tv_age_start)
        view.text = if (startAge == 0) ("18岁") else ("${startAge}岁")
        view = findViewById<TextView>(R.id.tv_age_end)
        view.text = if (endAge == 50 || endAge == 0) ("50岁+") else ("${endAge}岁")
    }

    /**
     * Clears all three buttons and then selects one, so exactly one stays selected for getSexValue
     * to read; any value other than SEX_BOY or SEX_GIRL selects the "all" button.
     */
    private fun initSexView(value: String) {
        findViewById<LinearLayout>(R.id.btn_sex_boy).isSelected = false
        findViewById<LinearLayout>(R.id.btn_sex_gril).isSelected = false
        findViewById<LinearLayout>(R.id.btn_sex_all).isSelected = false
        when (value) {
            SEX_BOY -> findViewById<LinearLayout>(R.id.btn_sex_boy).isSelected = true
            SEX_GIRL -> findViewById<LinearLayout>(R.id.btn_sex_gril).isSelected = true
            else -> findViewById<LinearLayout>(R.id.btn_sex_all).isSelected = true
        }
    }


    /**
     * Any choices made on screen since loading are dropped, because every field is reloaded from
     * the reset bean.
     */
    private fun filtrateReset() {
        filtrateBeanViewModel.reset()
        initFiltrateData()
    }

    /**
     * The fields hold the on-screen edits, and they reach the saved bean only here.
     */
    private fun filtrateSure() {
        filtrateBean.endAge = endAge
        filtrateBean.startAge = startAge
        //changed the city id
        filtrateBean.cityId = cityId
        filtrateBean.city = cityName
        filtrateBean.sex = getSexValue()
        //改变在线状态
        filtrateBean.online = online
        filtrateBeanViewModel.saveFiltrateBean(filtrateBean)
        // postValue delivers the empty string to observers later on the main thread, after this
        // method and finish() have run.
        CommonGlobalViewModel.filterRefreshLiveData.postValue("")
        finish()
    }

    /**
     * Checks boy first and then girl, and falls back to SEX_ALL when neither is selected.
     */
    private fun getSexValue(): String {
        val sex = if (findViewById<LinearLayout>(R.id.btn_sex_boy).isSelected) {
            SEX_BOY
        } else if (findViewById<LinearLayout>(R.id.btn_sex_gril).isSelected) {
            SEX_GIRL
        } else {
            SEX_ALL
        }
        return sex
    }

    private fun initFiltrateData() {
        filtrateBean = filtrateBeanViewModel.loadFiltrateBean()
        // The result arrives through cityLiveData, whose observer can later replace the name that
        // initCityView sets below.
        cityDataBaseViewModel.queryCityById(filtrateBean.cityId)
        val sex = filtrateBean.sex
        initSexView(sex)
        initCityView(filtrateBean)
        //init the age gradation
        val bean = filtrateBean
        // post defers initAge until the view's message queue runs, which is after the current
        // layout pass has been scheduled.
        findViewById<AgeFiltrateView>(R.id.progress_filtrate_age).post { findViewById<AgeFiltrateView>(R.id.progress_filtrate_age).initAge(bean.startAge, bean.endAge) }
        setAgeValue(filtrateBean.startAge, filtrateBean.endAge)
        //在线状态
        online = filtrateBean.online
        val view = findViewById<TextView>(R.id.filtrate_online)
        view.text = if (online == 1) "默认" else "在线优先"
    }

    private fun initListeners() {
        findViewById<TextView>(R.id.filtrate_sure).setOnClickListener(this)
        findViewById<TextView>(R.id.filtrate_reset).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.filtrate_online_rl).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.filtrate_location_rl).setOnClickListener(this)
        findViewById<AgeFiltrateView>(R.id.progress_filtrate_age).setProgressCallBack(this)
        findViewById<LinearLayout>(R.id.btn_sex_boy).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.btn_sex_gril).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.btn_sex_all).setOnClickListener(this)
    }

    override fun initData() {
        setSwipeBackEnable(false)
        initListeners()
        // Clearing first stops entries from repeating if initData runs again; "全部" then goes in
        // front, so config values [a, b] become [全部, a, b].
        propertyData.clear()
        val baseConfig = BaseConfig.getInstance()
        for (s in baseConfig.property) {
            propertyData.add(s)
        }
        propertyData.add(0, "全部")
        // Registered before initFiltrateData starts the city query, so the query result reaches
        // this observer; an empty list leaves the label unchanged.
        cityDataBaseViewModel.cityLiveData.observe(this){
            if (it.size > 0) {
                findViewById<TextView>(R.id.filtrate_location).text = it[0].name
            }
        }

        VipUserHelper.bindVipClick(this, this,
            "加入会员后即可解锁高级筛选，立即加入寻找对的人",
            findViewById<TextView>(R.id.filtrate_sure)
        )
        initFiltrateData()
    }

    override fun initViewModels() {
        super.initViewModels()
        AppGlobalBus.vipLiveData
        userRequestViewModel.getUserInfo()
    }

    override fun onClick(v: View?) {
        // Each branch compares the clicked view by reference with the result of findViewById. The
        // sex buttons only change selection state, which is read when the user confirms.
        if (v == findViewById<RelativeLayout>(R.id.filtrate_online_rl)) {
            // Clamps online to 1..2 so the picker index online - 1 is 0 or 1; for example, an
            // online value of 0 becomes 1 and selects index 0.
            if (online > 2 || online < 1) {
                online = 1
            }
            // Request code 275 routes the chosen index back to pickSuccess.
            PickerManager2.showPickView(this, 275, PickConfig.FILTER_ONLINE[online - 1],
                PickConfig.FILTER_ONLINE, callBack = this@FiltrateActivity, theme = {
                    title = "在线状态"
                })
        } else if (v == findViewById<RelativeLayout>(R.id.filtrate_location_rl)) {
            // Request code 273 routes the chosen CityBean back to pickSuccess.
            PickerManager2.showCityView(this, 273, true, callBack = this@FiltrateActivity, theme = {
                title = "城市"
            })
        } else if (v == findViewById<TextView>(R.id.filtrate_sure)) {
            filtrateSure()
        } else if (v == findViewById<TextView>(R.id.filtrate_reset)) {
            filtrateReset()
        } else if (v == findViewById<LinearLayout>(R.id.btn_sex_boy)) {
            initSexView(SEX_BOY)
        } else if (v == findViewById<LinearLayout>(R.id.btn_sex_gril)) {
            initSexView(SEX_GIRL)
        } else if (v == findViewById<LinearLayout>(R.id.btn_sex_all)) {
            initSexView(SEX_ALL)
        }
    }

    override fun pickSuccess(code: Int, result: Any) {
        when (code) {
            275 -> {
                // The picker returns a zero-based index: index 1 gives online 2, which is shown as
                // "在线优先".
                online = (result as Int) + 1
                val view = findViewById<TextView>(R.id.filtrate_online)
                view.text = if (online == 1) "默认" else "在线优先"
            }
            273 -> {
                val cityBean = result as CityBean
                // city_id is a string; a value that is not numeric, such as "abc", gives cityId 0.
                cityId = cityBean.city_id.toLongOrNull() ?: 0
                cityName = cityBean.city_name
                val view = findViewById<TextView>(R.id.filtrate_location)
                view.text = cityBean.city_name
            }
        }
    }

    /**
     * Called by AgeFiltrateView as the range moves; the ages are only kept in fields until
     * filtrateSure saves them.
     */
    override fun onAgeRangeChanged(mStartNode: Int, mEndNode: Int) {
        setAgeValue(mStartNode, mEndNode)
    }

    companion object {
        private const val TAG = "FiltrateActivity"
        /**
         * Sex codes stored in FiltrateBean.sex as strings.
         */
        private const val SEX_BOY = "1"
        private const val SEX_GIRL = "2"
        private const val SEX_ALL = "0"
    }
}
