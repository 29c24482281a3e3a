/*
 * Shows the entries of BaseConfig's shared customList in a RecyclerView as an accordion, where
 * tapping one entry expands it and collapses the rest, plus a button that opens a chat page
 * through PageHelper. The click listener changes the isShow flags on the singleton list itself and
 * then tells the adapter to redraw all rows.
 */
package com.torlaren.lettercircle.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.helper.PageHelper
import com.torlaren.lettercircle.model.BaseConfig
import com.torlaren.lettercircle.ui.viewbinder.SystemCenterViewBinder
import com.torlaren.libs.base.BaseViewActivity
import com.mno.madapter.ItemCallback
import com.mno.madapter.SimpleAdapter

class SystemCenterActivity : BaseViewActivity() {
    /**
     * Kept as a field so the click listener, created before the adapter is assigned, can refresh
     * it later.
     */
    private var mSimpleAdapter: SimpleAdapter? = null
    override fun prepareData(savedInstanceState: Bundle?) {
        setToolbarTitle("\u5ba2\u670d\u4e2d\u5fc3")
    }

    override fun initData() {
        BaseConfig.getInstance().customList
        val rv = findViewById<RecyclerView>(R.id.system_center)
        rv.layoutManager = LinearLayoutManager(this)
        // Items are bound only for the SystemCenterBean class, and the casts in the listener
        // assume every entry is that type.
        mSimpleAdapter = SimpleAdapter().addBinder(BaseConfig.SystemCenterBean::class.java, SystemCenterViewBinder().withListener(object : ItemCallback<Any?> {
            override fun onItem(item: Any?, type: Int, position: Int) {
                // Ignores positions past the end, so with 3 entries a click at position 3 returns
                // early.
                if (position > BaseConfig.getInstance().customList.size - 1) {
                    return
                }
                // Only the clicked entry may be expanded; collapse all others, then toggle it
                val size = BaseConfig.getInstance().customList.size
                for (i in 0 until size) {
                    if (i != position) {
                        (BaseConfig.getInstance().customList[i] as BaseConfig.SystemCenterBean).isShow = false
                    }
                }
                (BaseConfig.getInstance().customList[position] as BaseConfig.SystemCenterBean).isShow = !(BaseConfig.getInstance().customList[position] as BaseConfig.SystemCenterBean).isShow
                if (mSimpleAdapter != null) {
                    // A full refresh is used because up to two rows change: the one that was open
                    // and the one clicked.
                    mSimpleAdapter!!.notifyDataSetChanged()
                }
            }
        }))
        rv.adapter = mSimpleAdapter
        mSimpleAdapter?.setItems(BaseConfig.getInstance().customList)
        val btnSubmit = findViewById<LinearLayout>(R.id.btn_submit)
        btnSubmit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                PageHelper.openSystemChatPage(this@SystemCenterActivity)
            }
        })
    }

    /**
     * The layout must provide the system_center and btn_submit ids used in initData.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_system_center
    }
}
