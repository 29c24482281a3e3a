/*
 * Puts each String into the item's text view. On a tap, it passes the item, the view's id and the
 * position to the binder's a method.
 */
package com.torlaren.lettercircle.ui.dialog

import android.view.View
import android.widget.TextView
import com.torlaren.lettercircle.R
import com.mno.madapter.SimpleViewBinder
import com.mno.madapter.SimpleViewHolder

class CommonDialogViewBinder: SimpleViewBinder<String>(){

    override fun onBindViewHolder(holder: SimpleViewHolder, item: String, position: Int) {
        val textView = holder.getView<TextView>(R.id.binder_common_dialog_text)
        textView.text = item
        // A new listener is set on every bind, so a recycled view reports the item it was most
        // recently bound to.
        textView.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                a(item,textView.id,position)
            }

        })
    }

    override fun getLayoutId(): Int {
        return R.layout.binder_common_dialog
    }

}
