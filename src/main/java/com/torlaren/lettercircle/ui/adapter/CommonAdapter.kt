package com.torlaren.lettercircle.ui.adapter

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.common.lib.kit.recyclerview.BaseViewHolder
import com.common.lib.kit.recyclerview.adapter.BaseListAdpater
import com.common.lib.kit.recyclerview.bindRecyclerView
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.model.MyCommonBean
import com.torlaren.lettercircle.ui.viewmodels.global.CommonGlobalViewModel
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Lists people grouped by day. Each row hosts its own two-column grid of that day's people.
 */
class CommonAdapter(
    var activity: FragmentActivity
) : BaseListAdpater<MyCommonBean>(layoutId = R.layout.item_common) {

    private val itemAdapters = HashMap<MyCommonBean, CommonItemAdapter>()

    init {
        // The observer is bound to the activity's lifecycle. A posted day string removes the group
        // row with that day; CommonItemAdapter posts it when its last person is removed.
        CommonGlobalViewModel.commonRemoveLiveData.observe(activity, object :Observer<String>{
            override fun onChanged(t: String) {
                // iterate over a copy so items can be removed while looping
                CopyOnWriteArrayList(dataList).forEachIndexed { index, myCommonBean ->
                    if (t == myCommonBean.day) {
                        itemAdapters.remove(myCommonBean)
                        removeData(myCommonBean)
                    }
                }
            }

        })
    }

    override fun onBindViewData(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewData(holder, position, payloads)
        val data = dataList[position]
        val view = holder.binding.root
        val tvTime = view.findViewById<TextView>(R.id.tv_time)
        tvTime.text = data.day
        // One child adapter is kept per group row and reused across binds. The day is passed as its title so the grid
        // can report back once it is empty.
        val adpater = itemAdapters.getOrPut(data) { CommonItemAdapter(activity,data.day) }
        adpater.bindRecyclerView(
            view.findViewById(R.id.rv_list),
            GridLayoutManager(view.context, 2)
        )
        adpater.setMultipleData(data.list)

    }
}
