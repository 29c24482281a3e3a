/*
 * Lists the report type labels from AppConfig.getReportTypes() in a vertical list with dividers.
 * Tapping a row puts its position into the result under ReportActivity.typeKey, finishes with
 * ReportActivity.typeResultCode, and hands the position back to ReportActivity.
 */
package com.torlaren.lettercircle.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.config.AppConfig
import com.torlaren.lettercircle.ui.viewbinder.ReportTypeViewBinder
import com.torlaren.libs.base.BaseViewActivity
import com.torlaren.libs.kit.DividerItemDecoration
import com.mno.madapter.SimpleAdapter

class ReportTypeActivity:BaseViewActivity() {

    private var simpleAdapter:SimpleAdapter?=null

    override fun prepareData(savedInstanceState: Bundle?) {
        setToolbarTitle("举报类型")
    }

    override fun initData() {
        simpleAdapter = SimpleAdapter()
        // Registered for String because the items are the plain label strings, and the click
        // position is the same index ReportActivity uses to look the label up again.
        simpleAdapter?.addBinder(String::class.java ,
                ReportTypeViewBinder().setOnItemClickListener({ _, _, position ->
                    finishActivityForResult(Intent().putExtra(ReportActivity.typeKey,position),ReportActivity.typeResultCode)
                }))

        findViewById<RecyclerView>(R.id.report_type_rv)
                .layoutManager = LinearLayoutManager(this)

        findViewById<RecyclerView>(R.id.report_type_rv)
                .addItemDecoration(DividerItemDecoration(this,
                        1))

        findViewById<RecyclerView>(R.id.report_type_rv)
                .adapter = simpleAdapter

        // The data is set last, after the layout manager, divider and adapter are attached to the
        // RecyclerView.
        simpleAdapter?.setData(AppConfig.getReportTypes())
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_report_type
    }
}
