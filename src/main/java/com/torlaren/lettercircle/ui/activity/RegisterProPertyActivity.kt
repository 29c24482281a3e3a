/*
 * Lets the user pick one property from the labels in BaseConfig's property list, shown in a
 * four-column grid, and sends that choice to the server before moving on to RegisterActivity.
 * initData builds one unchecked PropertyBean per configured label. A tap on an item shows the
 * matching description and calls notifyItemData, which records the tapped index in postion and
 * makes that item the only checked one. The submit button rejects the tap while postion is still
 * negative; otherwise it calls updateUserProperty, and the success callback opens RegisterActivity
 * and finishes this screen.
 */
package com.torlaren.lettercircle.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.common.lib.base.ui.model.BaseResponse
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.model.BaseConfig
import com.torlaren.lettercircle.model.PropertyBean
import com.torlaren.lettercircle.ui.viewbinder.PropertyLabelViewBinder
import com.torlaren.libs.base.BaseViewActivity
import com.mno.madapter.SimpleAdapter

class RegisterProPertyActivity:BaseViewActivity() {

    /**
     * Stays -1 until the first item tap, and the submit handler uses that to detect that nothing
     * has been chosen yet.
     */
    var postion = -1 //当前选中的属性
    var mSimpleAdapter:SimpleAdapter?=null;

    override fun initLinester() {
        findViewById<Button>(R.id.btn_submit)
                .setOnClickListener{
                    if(postion<0){
                        showMessage("请选择一个属性")
                    }else{
                        // The value sent is one-based: tapping the third label (position 2) sends
                        // "3".
                        getRequest().updateUserProperty((postion+1).toString())
                    }

                }
    }

    override fun prepareData(savedInstanceState: Bundle?) {
        setToolbarTitle("属性")
    }

    override fun initData() {
        val list = arrayListOf<PropertyBean>()
        // One bean per entry, in order, so list indexes line up with the indexes of property and
        // property_des.
        BaseConfig.getInstance().property.forEach {
            list.add(PropertyBean(it,false))
        }
        findViewById<RecyclerView>(R.id.property_rv)
                .layoutManager = GridLayoutManager(this,4)

        mSimpleAdapter = SimpleAdapter()
                .addBinder(PropertyBean::class.java
                        , PropertyLabelViewBinder()
                        .setOnItemClickListener { _, _, position ->
                            //描述
                            if(position<BaseConfig.getInstance().property_des.size){
                                // Only reached when property_des has an entry at this index;
                                // otherwise the description text already on screen stays
                                // unchanged.
                                findViewById<TextView>(R.id.property_desc)
                                        .text = BaseConfig.getInstance().property_des[position]
                            }
                            // Runs whether or not a description was found, so the selection always
                            // moves to the tapped item.
                            notifyItemData(position,list)
                        })

        findViewById<RecyclerView>(R.id.property_rv)
                .adapter = mSimpleAdapter

        mSimpleAdapter?.setData(list)

    }

    /**
     * Single choice: every flag is cleared and then only the tapped bean is set, so exactly one
     * item is checked afterwards. The whole list is redrawn because the previously checked
     * position is not kept.
     */
    private fun notifyItemData(position: Int,list:MutableList<PropertyBean>){
        this.postion = position
        //修改数据
        for(i in 0 until  list.size){
            list[i].isChecked = false
        }
        list[position].isChecked = true
        mSimpleAdapter?.notifyDataSetChanged()
    }

    /**
     * Every success response ends this step, since the what code is not checked.
     */
    override fun success(what: Int, response: BaseResponse<Any>?) {
        super.success(what, response)
        openActivityAndFinish(RegisterActivity::class.java)
    }

    /**
     * 伴生对象，主要用来做一些全局性的常量
     */
    companion object {
        @Suppress("MemberVisibilityCanBeProvate")
        val firstCode = 2

        val secondCode = 3

        val valueKey = "value"

        /**
         * Does nothing when activity is null.
         */
        fun launch(activity:Activity?){
            if(activity == null) return
            activity.startActivity(Intent(activity,RegisterProPertyActivity::class.java))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_register_property
    }

}
