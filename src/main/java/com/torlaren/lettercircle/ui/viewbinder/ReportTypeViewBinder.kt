/*
 * Binds a plain string row by putting the text into the type label; a click on the root layout
 * calls a with the string, the root's id and the position.
 */
package com.torlaren.lettercircle.ui.viewbinder

import android.widget.RelativeLayout
import android.widget.TextView
import com.torlaren.lettercircle.R
import com.mno.madapter.SimpleViewBinder
import com.mno.madapter.SimpleViewHolder

class ReportTypeViewBinder : SimpleViewBinder<String>() {
    override fun getLayoutId(): Int = R.layout.binder_report_type

    override fun onBindViewHolder(holder: SimpleViewHolder, item: String, position: Int) {
        val typeTV = holder.getView(R.id.binder_report_type) as TextView
        val root = holder.getView(R.id.binder_rootview) as RelativeLayout
        typeTV.text = item
        // The second argument is root.id, an Int, not the view itself.
        root.setOnClickListener { a(item, root.id, position) }
    }
}
