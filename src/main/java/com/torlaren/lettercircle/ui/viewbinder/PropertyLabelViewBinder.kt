/*
 * Shows a PropertyBean as a text label. Its isChecked flag drives the TextView's selected state,
 * and taps are reported through bindClick with the item and position.
 */
package com.torlaren.lettercircle.ui.viewbinder

import android.widget.TextView
import com.oblelia.store.R
import com.torlaren.lettercircle.model.PropertyBean
import com.mno.madapter.SimpleViewBinder
import com.mno.madapter.SimpleViewHolder

class PropertyLabelViewBinder : SimpleViewBinder<PropertyBean>() {
    override fun onBindViewHolder(holder: SimpleViewHolder, item: PropertyBean, position: Int) {
        val content = holder.getView<TextView>(R.id.binder_content)
        content.text = item.property
        content.isSelected = item.isChecked
        bindClick(item, content, position)
    }

    override fun getLayoutId(): Int {
        return R.layout.binder_propertylable
    }
}
