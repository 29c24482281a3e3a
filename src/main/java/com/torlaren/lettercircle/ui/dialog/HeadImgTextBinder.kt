/*
 * Binds one String option row: it sets the label and passes the item, the row view and the
 * position to the inherited a. The row background depends on position. The first row gets the top
 * selector, the row at itemCount - 1 gets the bottom one, and every other row gets the middle one.
 */
package com.torlaren.lettercircle.ui.dialog

import android.widget.RelativeLayout
import android.widget.TextView
import com.torlaren.lettercircle.R
import com.mno.madapter.SimpleViewHolder
import com.mno.madapter.m_2

class HeadImgTextBinder : m_2<String> {

    private var itemCount:Int? = 0

    constructor(itemCount: Int?){
        this.itemCount = itemCount

    }

    override fun b() : Int {
        return R.layout.binder_common_dialog2
    }

    override fun a(holder: SimpleViewHolder, item: String, itemPos: Int) {

        val textView = holder.getView<TextView>(R.id.binder_common_dialog_text)
        val rootView = holder.getView<RelativeLayout>(R.id.rootview)

        textView.text = item
        a(item,holder.itemView, itemPos)

        // With three items, rows 0, 1 and 2 get top, middle and bottom. With a single item, row 0
        // hits the first branch and gets the top background. A null count leaves the background
        // untouched.
        if(itemCount != null){
            if(itemPos == 0){
                rootView.setBackgroundResource(R.drawable.bg_common_selector_top)

            }else if( itemPos == itemCount!!-1){
                rootView.setBackgroundResource(R.drawable.bg_common_selector_bottom)

            }else {
                rootView.setBackgroundResource(R.drawable.bg_common_selector)
            }
        }
    }



}
