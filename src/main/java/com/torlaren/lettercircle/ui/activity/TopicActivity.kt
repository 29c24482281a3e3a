/*
 * Shows a list of topics and returns the one tapped through a shared bus. initData builds the
 * adapter, binds it to the list and starts a refresh; onLoadData asks the view model for topics.
 * initViewModels passes each emitted list to the adapter and links request state to the state and
 * refresh layouts. The caller reads the choice from DynamicGlobalBus, not from an activity result.
 */
package com.torlaren.lettercircle.ui.activity

import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import app.annotations.LayoutTitle
import com.common.lib.kit.recyclerview.adapter.BaseListAdpater
import com.common.lib.kit.recyclerview.adapter.RecyclerviewItemClick
import com.common.lib.kit.recyclerview.bindRecyclerView
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.helper.bindRequestState
import com.torlaren.lettercircle.model.TopicBean
import com.torlaren.lettercircle.ui.viewmodels.global.DynamicGlobalBus
import com.torlaren.lettercircle.ui.viewmodels.request.DynamicRequestViewModel
import com.torlaren.libs.base.BaseListXActivity
import kotlinx.android.synthetic.main.base_listx.*

@LayoutTitle(layoutId = R.layout.base_listx, title = "话题选择")
class TopicActivity : BaseListXActivity() {
    private lateinit var topicAdapter: BaseListAdpater<TopicBean>

    override fun initData() {
        super.initData()
        topicAdapter = object :
            BaseListAdpater<TopicBean>(10, layoutId = R.layout.binder_topic_deatil) {
        }
        topicAdapter.setItemClick(object : RecyclerviewItemClick<TopicBean>() {
            override fun setItemClick(v: View, position: Int, data: TopicBean) {
                // postValue delivers on the main thread afterwards, so bus observers still get the
                // topic after finish() runs.
                DynamicGlobalBus.dynamicTopicChooseLiveData.postValue(data)
                finish()
            }
        })
        topicAdapter.bindRecyclerView(rv_list)
        onRefresh()
    }

    override fun initViewModels() {
        super.initViewModels()
        val dynamicRequestViewModel = dynamicRequestViewModel

        // The observer uses topicAdapter, which is assigned only in initData, so that must run
        // before the first list arrives.
        dynamicRequestViewModel.dyanmicTopic.observe(this, Observer {
            setDataNotify(topicAdapter, it)
        })

        dynamicRequestViewModel.bindRequestState(
            this,
            stateLayout = rv_statelayout,
            refreshLayout = rv_refreshlayout
        )
    }

    override fun onLoadData() {
        super.onLoadData()
        dynamicRequestViewModel.loadTopics()
    }

    // viewModels() creates the instance on first access and keeps it across configuration changes
    // of this activity.
    private val dynamicRequestViewModel: DynamicRequestViewModel by viewModels()
}
