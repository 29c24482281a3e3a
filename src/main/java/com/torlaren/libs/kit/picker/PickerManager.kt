/*
 * Builds wheel pickers for single lists, two-level lists, province and city, and dates, then
 * reports the user's choice through two callback interfaces. A caller stores a Context and
 * callbacks with one of the initConfig overloads, then calls a show method. Every show method
 * reads mContext with !!, so no picker can be built before a Context is stored. Each show method
 * creates a new builder, applies colors and sizes through an initTheme overload, fills in the
 * data, picks a starting index and registers listeners that forward results. The city picker loads
 * provinces and their cities from CityDatabase on an io thread, then builds the picker on the main
 * thread.
 */
package com.torlaren.libs.kit.picker

import android.annotation.SuppressLint
import android.content.Context
import android.widget.FrameLayout
import data.local.db.city.room.CityDatabase
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.common.lib.kit.util.TimeUtil
import com.contrarywind.view.WheelView
import com.oblelia.store.R
import com.torlaren.lettercircle.model.HyArea
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.Calendar

class PickerManager {

    /**
     * PROPERTY is the code both property pickers send to pickSuccess; the other values are shared
     * ints that a caller can pass as the code argument of a show method, and most of them are var
     * and can be reassigned from anywhere.
     */
    companion object {
        private const val TAG = "PickerManager"

        //类型选项
        var CITY = 65537// 地址选择
        var TIME = 65538// 时间选择
        var HW = 65539// 身高体重选择
        var BWH = 65540// bwh选择
        var SEX = 65541// 性别选择
        var AGE = 65542// 年龄选择
        val PROPERTY = 65543// 属性选择
        val VOICE_TYPE = 65544 // 语音类型选择
        val ONLINE = 65545// 用户在线选择
        /**
         * One shared object whose fields each initConfig call overwrites, so callers that share it
         * get whichever Context and callbacks were stored last.
         */
        var instance = PickerManager()
        var LIST_ONLINE: MutableList<String> = mutableListOf("全部", "在线")
    }

    private var mContext: Context? = null

    /**
     * Receives the final selection from every show method; when it is null, the ?. calls drop the
     * result without error.
     */
    private var mPickCallBack: PickCallBack? = null
    /**
     * Called only from the change listeners registered in showTimePickView and the single-level
     * showPickView with a FrameLayout parameter.
     */
    private var mPickDataChangeCallBack: PickDataChangeCallBack? = null
    private var options1Items: MutableList<String> = arrayListOf()
    private var options2Items: MutableList<MutableList<String>> = arrayListOf()
    private var options3Items = arrayListOf<ArrayList<ArrayList<String>>>()
    private var startDate = Calendar.getInstance()
    private var endDate = Calendar.getInstance()
    private var mHeight = arrayListOf<Any>()
    private var mWeight = arrayListOf<Any>()
    private var mChest = arrayListOf<Any>()
    private var mWaistline = arrayListOf<Any>()
    private var mHipline = arrayListOf<Any>()
    private var mSex = arrayListOf<Any>()
    // 年龄段
    private var mStartAge = arrayListOf<Any>()
    private var mEndAge = arrayListOf<ArrayList<Any>>()
    // 配音类型
    private var mVoiceType = arrayListOf<Any>()
    //省
    private var options1Datas: MutableList<HyArea> = mutableListOf()
    //市
    private var options2Datas: MutableList<MutableList<HyArea>> = mutableListOf()

    /**
     * Sets only the Context and the selection callback; a change callback stored by an earlier
     * three-argument call stays in place.
     */
    fun initConfig(mContext: Context, mPickCallBack: PickCallBack): PickerManager {
        this.mContext = mContext
        this.mPickCallBack = mPickCallBack
        return this
    }

    /**
     * Passes null for the selection callback, which clears any earlier one, so results from later
     * show methods reach only the change callback.
     */
    fun initConfig(mContext: Context, mPickDataChangeCallBack: PickDataChangeCallBack?): PickerManager {
        return initConfig(mContext, null, mPickDataChangeCallBack)
    }

    /**
     * Overwrites the Context and both callbacks, including with null.
     */
    fun initConfig(mContext: Context, mPickCallBack: PickCallBack?, mPickDataChangeCallBack: PickDataChangeCallBack?): PickerManager {
        this.mContext = mContext
        this.mPickCallBack = mPickCallBack
        this.mPickDataChangeCallBack = mPickDataChangeCallBack
        return this
    }
    /**
     * The select listener sends the chosen index as a String (for example "2"), not the item text.
     * The loop below passes the index of the first item equal to property after b(0); with no
     * match only 0 is passed, and the break keeps a later duplicate from replacing the first
     * match.
     */
    fun showPropertyPickView(property: String ,mProperty: List<String>) {
        val pvOptions = OptionsPickerBuilder(mContext, OnOptionsSelectListener { options1, option2, options3, v ->
            mPickCallBack?.pickSuccess(PROPERTY, options1.toString())
        })
                .n(mContext!!.resources.getColor(R.color.skin_picker_text_color))
                .j(mContext!!.resources.getColor(R.color.skin_picker_text_color))
                .c(mContext!!.resources.getColor(R.color.skin_picker_text_color))
                .m(mContext!!.resources.getColor(R.color.skin_picker_bg_color))
                .a<Any>()
        pvOptions.a(mProperty, null, null)//一级选择器
        pvOptions.b(0)
        for (i in mProperty.indices){
            if (property == mProperty[i]){
                pvOptions.b(i)
                break
            }
        }

        pvOptions.a("属性")
        pvOptions.l()
    }
    /**
     * Same as showPropertyPickView, including the PROPERTY code and the index-as-String result;
     * only the title string passed to a differs.
     */
    fun showPropertyPickView2(property: String ,mProperty: List<String>) {
        val pvOptions = OptionsPickerBuilder(mContext, OnOptionsSelectListener { options1, option2, options3, v ->
            mPickCallBack?.pickSuccess(PROPERTY, options1.toString())
        })
                .n(mContext!!.resources.getColor(R.color.skin_picker_text_color))
                .j(mContext!!.resources.getColor(R.color.skin_picker_text_color))
                .c(mContext!!.resources.getColor(R.color.skin_picker_text_color))
                .m(mContext!!.resources.getColor(R.color.skin_picker_bg_color))
                .a<Any>()
        pvOptions.a(mProperty, null, null)//一级选择器
        pvOptions.b(0)
        for (i in mProperty.indices){
            if (property == mProperty[i]){
                pvOptions.b(i)
                break
            }
        }

        pvOptions.a("属性(只能修改一次)")
        pvOptions.l()
    }
    fun showCityView(code: Int, title: String, allcity: Boolean) {
        showCityView(code, title, allcity, null)
    }
    @SuppressLint("CheckResult")
    fun showCityView(code: Int, title: String, allcity:Boolean, mFragmentLayout: FrameLayout?) {
        //选项1
        options1Datas.clear()
        options1Items.clear()
        //选项2
        options2Datas.clear()
        options2Items.clear()
        val provinceDatas: MutableList<HyArea> = mutableListOf()
        val provinceItems: MutableList<String> = arrayListOf()
        val cityDatas: MutableList<MutableList<HyArea>> = mutableListOf()
        val cityItems: MutableList<MutableList<String>> = arrayListOf()
       // The lists are filled on the io scheduler and read on the main thread in the consumer.
       // Each province's position in provinceDatas and provinceItems matches its city list's
       // position in cityDatas and cityItems, which the selection callback relies on.
       Observable.create(ObservableOnSubscribe<Any> {
            //省
            CityDatabase.getInstance(mContext).getProvinces(allcity).forEach {
                provinceDatas.add(it)
                provinceItems.add(it.name)
                //市
                val allCity: List<HyArea> = CityDatabase.getInstance(mContext).getCities(it.id)
                val cityName: MutableList<String> = arrayListOf()
                //该省的所有城市
                val dataCity: MutableList<HyArea> = arrayListOf()
                allCity.forEach {
                    cityName.add(it.name)
                    dataCity.add(it)
                }
                cityDatas.add(dataCity)
                cityItems.add(cityName)
            }
            // The empty string is only a signal. The consumer ignores its value and reads the
            // lists, which are fully built before onNext runs.
            it.onNext("")
        }).subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(Consumer<Any> {
                   // 省市二级联动选择
                   val pvOptions = initTheme(OptionsPickerBuilder(mContext, OnOptionsSelectListener { options1, option2, options3, v ->
                       val cities = cityDatas[options1]
                       // Returns a HyArea rather than a name. For example, if options1 is 3 and
                       // cityDatas[3] is empty, the province provinceDatas[3] is returned;
                       // otherwise the city at option2 in that province's list is returned.
                       mPickCallBack?.pickSuccess(code, if (cities.isEmpty()) provinceDatas[options1] else cities[option2])
                   }), mFragmentLayout).a<String>()
                   pvOptions.b(provinceItems, cityItems, null)
                   pvOptions.a(title)
                   // This branch appears in each show method that takes a FrameLayout. The same
                   // layout is also passed to initTheme, and the final call differs depending on
                   // whether a layout was given.
                   if (mFragmentLayout != null) {
                       pvOptions.c(false)
                   } else {
                       pvOptions.l()
                   }
               })
    }

    fun showTimePickView(title: String, selectTime: Long): PickerManager {
        return showTimePickView(title, selectTime, null)
    }

    /**
     *  日期选择
     * @param title
     * @param selectTime
     * @param mFragmentLayout
     * @return
     */
    fun showTimePickView(title: String, selectTime: Long, mFragmentLayout: FrameLayout?): PickerManager {
        //时间选择器
        startDate = Calendar.getInstance()
        endDate = Calendar.getInstance()
        // Formats today and splits it into year, month and day parts; dropLastWhile removes
        // trailing empty parts from the split.
        var mStartY = TimeUtil.getTime(endDate.time, "yyy-MM-dd").split("-".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
        // With today's parts Y, M and D, the start becomes year Y-50, zero-based month M-1 (the
        // same month) and day D-1. Calendar is lenient by default, so when D is 1, day 0 rolls
        // back to the last day of the previous month.
        startDate.set(mStartY[0].toInt() - 50, mStartY[1].toInt() - 1 , mStartY[2].toInt() - 1 )
        //时间默认选中
        var defaultTime: String
        // A selectTime of 0 means no stored date, so a fixed fallback string in the same
        // year-month-day form is used.
        if(selectTime == 0L){
            defaultTime= "1994-1-1"
        }else{
           defaultTime = TimeUtil.getTime(selectTime, "yyyy-MM-dd")
        }
        // The string must have three dash-separated parts, or the index access throws. The month
        // is reduced by one for Calendar's zero-based months, while the day is used as is.
        val defualtY = defaultTime.split("-")[0]
        val defualtM = defaultTime.split("-")[1]
        val defualtD= defaultTime.split("-")[2]
        val selectedDate = Calendar.getInstance()
        // set(year, month, day) leaves the hour and minute from getInstance unchanged.
        selectedDate.set(defualtY.toInt(), defualtM.toInt() -1, defualtD.toInt())

        // 结束时间为当前时间往前18年
        val mEndY = TimeUtil.getTime(endDate.time, "yyy-MM-dd").split("-".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
        // Mirrors the start computation: year Y-18, month index M-1, day D-1, with the same
        // rollover when D is 1.
        endDate.set(mEndY[0].toInt() - 18, mEndY[1].toInt() - 1, mEndY[2].toInt() - 1)

        // Always reports PickConfig.DATE as the code, whatever the caller wants, with the date
        // formatted as "yyyy-MM-dd". The change listener sends the same format to the data-change
        // callback.
        val pvTime = initTheme(TimePickerBuilder(mContext, OnTimeSelectListener { date, v ->
            mPickCallBack?.pickSuccess(PickConfig.DATE, TimeUtil.getTime(date, "yyyy-MM-dd"))
        }), mFragmentLayout)
                .a(booleanArrayOf(true, true, true, false, false, false))// 只显示年月日
                .a("年", "月", "日", "点", "分", "秒")
                .b(false)
                .c(title)
                .a(selectedDate)
                .a(startDate, endDate)
                .a(OnTimeSelectChangeListener { date ->
                    mPickDataChangeCallBack?.pickDataChangeSuccess(TimeUtil.getTime(date, "yyyy-MM-dd"))
                })
                .f(false)
                .a()
        if (mFragmentLayout != null) {
            pvTime.c(false)
        } else {
            pvTime.l()
        }
        // Returns this so calls can be chained after showing.
        return this
    }

    fun showPickView(code: Int, data: ArrayList<Any>, title: String, selectData: Any?) {
        showPickView(code, data, title, selectData, "")
    }

    fun showPickView(code: Int, data: ArrayList<Any>, title: String, selectData: Any?, unit: String?) {
        showPickView(code, data, title, selectData, unit, null)
    }
    /**
     * 单选项
     * @param code
     * @param data
     * @param title
     * @param selectData
     * @param unit
     * @param mFragmentLayout
     */
    fun showPickView(code: Int, data: ArrayList<Any>, title: String, selectData: Any?, unit: String?, mFragmentLayout: FrameLayout?) {
        val builder = OptionsPickerBuilder(mContext, OnOptionsSelectListener { options1, option2, options3, v ->
            mPickCallBack?.pickSuccess(code, options1)
        })
                .a(unit, unit, unit)//设置选择的三级单位
                .a(OnOptionsSelectChangeListener { options1, options2, options3 ->
                    mPickDataChangeCallBack?.pickDataChangeSuccess(data[options1])
                })
        val pvOptions = initTheme(builder, mFragmentLayout).a<Any>()
        pvOptions.a(data, null, null)//一级选择器
        // Both null and -1 mean no preset and lead to index 0. Because the comparison uses equals,
        // only an Int -1 matches; a Long -1 would go through the search.
        if(selectData != null&& selectData != -1) {
            // The loop has no break, so with duplicate values the last matching index is the final
            // b call. If selectData is not in data, no index call is made at all.
            for(i in 0 until data.size){
                if(selectData == data[i]){
                    pvOptions.b(i)
                }
            }
        } else {
            pvOptions.b(0)
        }

        pvOptions.a(title)
        if (mFragmentLayout != null) {
            pvOptions.c(false)
        } else {
            pvOptions.l()
        }
    }

    fun showPickView2(code: Int, data: ArrayList<Any>, title: String, selectData: Any?) {
        showPickView2(code, data, title, selectData, "")
    }

    /**
     * The same flow as the single-level showPickView, but it takes no FrameLayout and registers no
     * change listener, so mPickDataChangeCallBack is never called from here.
     */
    fun showPickView2(code: Int, data: ArrayList<Any>, title: String, selectData: Any?, unit: String?) {
        val builder = OptionsPickerBuilder(mContext, OnOptionsSelectListener { options1, option2, options3, v ->
            mPickCallBack?.pickSuccess(code, options1)
        })
                .a(unit, unit, unit)//设置选择的三级单位
        val pvOptions = initTheme(builder).a<Any>()
        pvOptions.a(data, null,null)//一级选择器
        if(selectData != null&& selectData != -1) {
            for(i in 0 until data.size){
                if(selectData == data[i]){
                    pvOptions.b(i)
                }
            }
        } else {
            pvOptions.b(0)
        }

        pvOptions.a(title)
        pvOptions.l()
    }
    /**
     * 多选项
     */
    fun showPickView(code: Int, data: ArrayList<Any>, data2: ArrayList<List<Any>>, title: String, selectData: Any?) {
        showPickView(code, data, data2, title, selectData, null)
    }



    /**
     * 多选项
     * @param code
     * @param data
     * @param data2
     * @param title
     * @param selectData
     * @param mFragmentLayout
     */
    fun showPickView(code: Int, data: ArrayList<Any>, data2: ArrayList<List<Any>>, title: String, selectData: Any?, mFragmentLayout: FrameLayout?) {
        val pvOptions = initTheme(OptionsPickerBuilder(mContext, OnOptionsSelectListener { options1, option2, options3, v ->
            //返回的分别是三个级别的选中位置
            mPickCallBack?.pickSuccess(code, "${data[options1]}-${data2[options1][option2]}")
        }), mFragmentLayout).a<Any>()


        pvOptions.b(data, data2, null)//二级选择器

        if(selectData != null&& selectData != -1) {
            // selectData is parsed in the same "first-second" form the listener produces. If
            // either text contains a dash, the split yields more than two parts and nothing is
            // preselected. Values that match no pair lead to no a(i, j) call.
            val split = selectData.toString().split("-")
            if(split.size == 2) {
                for (i in 0 until data.size) {
                    if (split[0] == data[i].toString()) {
                        for (j in 0 until data2[i].size) {
                            if (split[1] == data2[i][j].toString()) {
                                pvOptions.a(i, j)
                            }
                        }
                    }
                }
            }
        } else {
            pvOptions.a(0, 0)
        }

        pvOptions.a(title)
        pvOptions.l()
    }

    /**
     * Applies the fixed color resources and the PickConfig sizes to the given builder and returns
     * that same builder so calls can chain on it.
     */
    private fun initTheme(builder: TimePickerBuilder): TimePickerBuilder {
        builder.n(mContext!!.resources.getColor(R.color.picker_title_color))
                .e(mContext!!.resources.getColor(R.color.picker_divider_color))
                .k(mContext!!.resources.getColor(R.color.picker_title_color))
                .l(mContext!!.resources.getColor(R.color.picker_content_out_tx_color))
                .j(mContext!!.resources.getColor(R.color.picker_title_submit_color))
                .c(mContext!!.resources.getColor(R.color.picker_title_cancel_color))
                .m(mContext!!.resources.getColor(R.color.picker_title_bg_color))
                .n(mContext!!.resources.getColor( R.color.picker_content_sel_tx_color))
                .a(WheelView.DividerType.FILL)
                .a(PickConfig.lineSpace)
                .d(PickConfig.contentSize)
                .o(PickConfig.titleSize)
                .i(PickConfig.subCanSize)
        return builder
    }

    /**
     * Applies the same settings as the one-argument overload. Only when a FrameLayout is given
     * does it add the custom time layout resource, that layout and the white color.
     */
    private fun initTheme(builder: TimePickerBuilder, mFragmentLayout: FrameLayout?): TimePickerBuilder {
        builder.n(mContext!!.resources.getColor(R.color.picker_title_color))
                .e(mContext!!.resources.getColor(R.color.picker_divider_color))
                .k(mContext!!.resources.getColor(R.color.picker_title_color))
                .l(mContext!!.resources.getColor(R.color.picker_content_out_tx_color))
                .j(mContext!!.resources.getColor(R.color.picker_title_submit_color))
                .c(mContext!!.resources.getColor(R.color.picker_title_cancel_color))
                .m(mContext!!.resources.getColor(R.color.picker_title_bg_color))
                .n(mContext!!.resources.getColor( R.color.picker_content_sel_tx_color))
                .a(WheelView.DividerType.FILL)
                .a(PickConfig.lineSpace)
                .d(PickConfig.contentSize)
                .o(PickConfig.titleSize)
                .i(PickConfig.subCanSize)
        if (mFragmentLayout != null) {
            //自定义布局
            builder.a(R.layout.pickerview_custom_time) { }
            builder.a(mFragmentLayout)
            builder.d(false)
            builder.e(mContext!!.resources.getColor( com.common.lib.R.color.white))
            builder.f(false)
        }
        return builder
    }

    /**
     * The options-builder counterpart of the time-builder initTheme, with the same color resources
     * and PickConfig sizes.
     */
    private fun initTheme(builder: OptionsPickerBuilder): OptionsPickerBuilder {
        builder.n(mContext!!.resources.getColor(R.color.picker_title_color))
                .e(mContext!!.resources.getColor(R.color.picker_divider_color))
                .k(mContext!!.resources.getColor(R.color.picker_title_color))
                .l(mContext!!.resources.getColor(R.color.picker_content_out_tx_color))
                .j(mContext!!.resources.getColor(R.color.picker_title_submit_color))
                .c(mContext!!.resources.getColor(R.color.picker_title_cancel_color))
                .m(mContext!!.resources.getColor(R.color.picker_title_bg_color))
                .n(mContext!!.resources.getColor( R.color.picker_content_sel_tx_color))
                .a(WheelView.DividerType.FILL)
                .a(PickConfig.lineSpace)
                .o(PickConfig.titleSize)
                .d(PickConfig.contentSize)
                .i(PickConfig.subCanSize)
        return builder
    }

    /**
     * Applies the same settings as the one-argument options overload. Only when a FrameLayout is
     * given does it add the custom options layout resource, that layout and the white color.
     */
    private fun initTheme(builder: OptionsPickerBuilder, mFragmentLayout: FrameLayout?): OptionsPickerBuilder {
        builder.n(mContext!!.resources.getColor(R.color.picker_title_color))
                .e(mContext!!.resources.getColor(R.color.picker_divider_color))
                .k(mContext!!.resources.getColor(R.color.picker_title_color))
                .l(mContext!!.resources.getColor(R.color.picker_content_out_tx_color))
                .j(mContext!!.resources.getColor(R.color.picker_title_submit_color))
                .c(mContext!!.resources.getColor(R.color.picker_title_cancel_color))
                .m(mContext!!.resources.getColor(R.color.picker_title_bg_color))
                .n(mContext!!.resources.getColor( R.color.picker_content_sel_tx_color))
                .a(WheelView.DividerType.FILL)
                .a(PickConfig.lineSpace)
                .o(PickConfig.titleSize)
                .d(PickConfig.contentSize)
                .i(PickConfig.subCanSize)
        if (mFragmentLayout != null) {
            //自定义布局
            builder.a(R.layout.pickerview_custom_options) { }
            builder.a(mFragmentLayout)
            builder.c(false)
            builder.e(mContext!!.resources.getColor( com.common.lib.R.color.white))
            builder.e(false)
        }
        return builder
    }


    /**
     * The type of result depends on the caller: an index String from the property pickers, a
     * HyArea from the city picker, a "yyyy-MM-dd" String from the date picker, an Int index from
     * the single-level pickers and a "first-second" String from the two-level picker.
     */
    interface PickCallBack {
        fun pickSuccess(code: Int, result: Any)
    }

    /**
     * result is either an item of the single-level data list or a "yyyy-MM-dd" date String.
     */
    interface PickDataChangeCallBack {
        fun pickDataChangeSuccess(result: Any)
    }
}
