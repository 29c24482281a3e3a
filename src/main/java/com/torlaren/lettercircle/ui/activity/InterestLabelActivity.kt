/*
 * Lets the user pick up to ten labels from a grid, add custom labels and save the choice. initData
 * builds the adapter, wires click and keyboard callbacks, then asks the view model for labels. The
 * observers in initViewModels then fill the grid, insert new custom labels and close the screen
 * after a save. Each ChildBean's is_select flag holds the selection, which getSelectList reads
 * back when the save map is built.
 */
package com.torlaren.lettercircle.ui.activity

import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.annotations.LayoutTitle
import app.ui.isEmpty
import app.ui.valueTrim
import com.common.lib.kit.listener.SoftKeyBoardListener
import com.common.lib.kit.recyclerview.BaseViewHolder
import com.common.lib.kit.recyclerview.adapter.BaseListAdpater
import com.common.lib.kit.recyclerview.adapter.RecyclerviewItemClick
import com.common.lib.kit.recyclerview.bindRecyclerView
import com.common.lib.kit.util.KeyboardUtil
import com.torlaren.base.helper.ToastHelper
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.helper.RequestHelper
import com.torlaren.lettercircle.model.ChildBean
import com.torlaren.lettercircle.model.LabelBean
import com.torlaren.lettercircle.ui.viewmodels.global.PersonGlobalBus
import com.torlaren.lettercircle.ui.viewmodels.request.UserRequestViewModel
import com.torlaren.libs.base.BaseListXActivity
import kotlinx.android.synthetic.main.activity_interestlabel.*

/**
 * 个性标签
 */
@LayoutTitle(layoutId = R.layout.activity_interestlabel,title = "个性标签")
class InterestLabelActivity : BaseListXActivity(), View.OnClickListener {
    private val mUserRequestViewModel: UserRequestViewModel by viewModels()
    // Created in initChooseView. The observers and getSelectList read it, so any use before
    // initChooseView runs throws UninitializedPropertyAccessException.
    private lateinit var mLableAdapter: BaseListAdpater<ChildBean>
    // Holds every group from the last load. The grid shows only the first group, and the save
    // request uses only the first group's id.
    private val mLablesDetailList = mutableListOf<LabelBean>() //所有标签详情类


    override fun initData() {
        super.initData()
        initChooseView()
        setToolbarRight {
            text = "保存"
            this.setOnClickListener(this@InterestLabelActivity)
        }
        btn_create.setOnClickListener(this)
        base_toolbar.setOnClickListener(this)
        rv_list.setOnClickListener(this)
        btn_add.setOnClickListener(this)
        // When the keyboard opens, the create button is swapped for the edit row. When it closes,
        // the button returns and the typed text is cleared, so an unsent custom label is lost.
        SoftKeyBoardListener(this, { _ ->
            btn_create.visibility = View.GONE
            ll_edit_lable.visibility = View.VISIBLE
        }, { _ ->
            btn_create.visibility = View.VISIBLE
            ll_edit_lable.visibility = View.GONE
            edit_lable.setText("")
        })


        // The result arrives through the lables observer in initViewModels.
        mUserRequestViewModel.loadLabels()

    }

    override fun initViewModels() {
        super.initViewModels()
        mUserRequestViewModel.lables.observe(this, Observer {
            // Only the first group's children are listed; an empty response shows an empty grid.
            // Only the first group's id is used for building the save request.
            val mLabelList = if (it.isEmpty()) mutableListOf() else it[0].child
            mLablesDetailList.clear()
            mLablesDetailList.addAll(it)
            setDataNoUsePage(mLableAdapter, mLabelList)
        })
        // Posting to PersonGlobalBus.userPageLiveData lets observers elsewhere refresh before this
        // screen finishes.
        mUserRequestViewModel.setLabelResult.observe(this, Observer {
            ToastHelper.showShortToast("保存成功")
            PersonGlobalBus.userPageLiveData.postValue(true)
            finish()
        })
        mUserRequestViewModel.customLabel.observe(this, Observer {
            ToastHelper.showShortToast("设置成功")
            KeyboardUtil.hideKeyboard(edit_lable)
            edit_lable.setText("")
            // The new label goes in at position 0. Every later item shifts by one, so the width
            // and gravity patterns, which are keyed on position % 7, are applied afresh.
            addData(mLableAdapter, 0, it)
        })
        RequestHelper.handleRequest(mUserRequestViewModel,this)
    }

    /**
     * 初始化标签布局 视图
     */
    private fun initChooseView() {
        // Each row has 12 spans. Spans of 3,3,3,3 fill a row of four, then 4,4,4 fill a row of
        // three, so every seven items make two full rows.
        val spanCount = 12
        mLableAdapter = object : BaseListAdpater<ChildBean>(6, layoutId = R.layout.binder_labelitem) {
            override fun onBindViewData(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
                super.onBindViewData(holder, position, payloads)
                val layout = holder.binding.root.findViewById<RelativeLayout>(R.id.rl_lable)
                val view = holder.binding.root.findViewById<TextView>(R.id.binder_labelitem)
                // Positions with remainder 4 and 6 are the first and last cells of the three-item
                // row. They are pushed right and left, toward the middle cell. For example,
                // position 11 gives 11 % 7 = 4, so it gets RIGHT.
                layout.gravity = when (position % 7) {
                    4 -> Gravity.RIGHT
                    6 -> Gravity.LEFT
                    else -> Gravity.CENTER
                }
                this.bindItemClick(view, position)
            }
        }
        val gridLayoutManager = GridLayoutManager(this, spanCount, LinearLayoutManager.VERTICAL, false)
        //不同格子的宽
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // For example, position 9 gives 9 % 7 = 2, so it gets 3 spans; position 12 gives 12 %
            // 7 = 5, so it gets 4 spans.
            override fun getSpanSize(position: Int): Int {
                return when (position % 7) {
                    0 -> 3
                    1 -> 3
                    2 -> 3
                    3 -> 3
                    4 -> 4
                    5 -> 4
                    6 -> 4
                    else -> 0
                }
            }
        }
        mLableAdapter.setItemClick(object : RecyclerviewItemClick<ChildBean>() {
            override fun setItemClick(view: View, position: Int, data: ChildBean) {
                // Only selecting a new label is refused at the limit; deselecting still works when
                // ten are chosen. getSelectList scans the whole list on every tap.
                if (getSelectList().size == MAX_SELECT_COUNT && data.is_select == 0) {
                    ToastHelper.showShortToast("最多选择${MAX_SELECT_COUNT}个")
                } else if (data.is_select == 0) {
                    data.is_select = 1
                    mLableAdapter.notifyItemChanged(position)
                } else {
                    data.is_select = 0
                    mLableAdapter.notifyItemChanged(position)
                }
            }
        }).bindRecyclerView(rv_list, gridLayoutManager)
    }

    override fun onClick(v: View?) {
        when (v) {
            base_toolbar -> {
                KeyboardUtil.hideKeyboard(edit_lable)
            }
            // A tap on the list is forwarded to the toolbar branch, which hides the keyboard.
            rv_list -> base_toolbar.performClick()
            btn_add -> {
                // Blank input just hides the keyboard. Otherwise the trimmed text is sent, and the
                // result comes back through the customLabel observer.
                if (edit_lable.isEmpty()) KeyboardUtil.hideKeyboard(edit_lable)
                else mUserRequestViewModel.loadCustomLabel(edit_lable.valueTrim)
            }
            btn_create -> {
                btn_create.visibility = View.GONE
                ll_edit_lable.visibility = View.VISIBLE
                // The view is made focusable before requestFocus, so showKeyboard has a focused
                // target.
                edit_lable.apply {
                    this.isFocusable = true
                    this.isFocusableInTouchMode = true
                    this.requestFocus()
                    KeyboardUtil.showKeyboard(this)
                }
            }
            toolbar_right_tv -> {
                // If no groups are loaded or nothing is selected, the map stays empty and is still
                // sent. The result reaches the setLabelResult observer.
                val map = HashMap<String, String>()
                var index = 0
                // Keys use the id of the first group, the only one listed, plus a running index,
                // e.g. three selected labels give label[a][0..2].
                mLablesDetailList.take(1).forEachIndexed { _, labelBean ->
                    getSelectList().forEachIndexed { _, childBean ->
                        map["label[${labelBean.id}][${index++}]"] = childBean.id
                    }
                }
                mUserRequestViewModel.setLabel(map)
            }
        }

    }

    /**
     * 获取已选择的label
     */
    private fun getSelectList(): MutableList<ChildBean> =
        mLableAdapter.dataList.filter { it.is_select == 1 } as MutableList<ChildBean>

    companion object {
        private const val TAG = "InterestLabelActivity"
        // Used both in the selection check and in the limit toast text.
        private const val MAX_SELECT_COUNT = 10
    }
}
