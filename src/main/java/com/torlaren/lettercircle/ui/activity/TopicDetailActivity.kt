/*
 * Declares a second topic-detail screen on the same layout, whose setup hooks only delegate to
 * BaseListXActivity.
 */
package com.torlaren.lettercircle.ui.activity

import app.annotations.LayoutTitle
import com.torlaren.lettercircle.R
import com.torlaren.libs.base.BaseListXActivity

/**
 * 话题详情
 */

@LayoutTitle(layoutId = R.layout.activity_topic_detail)
class TopicDetailActivity : BaseListXActivity() {

    override fun initData() {
        super.initData()


    }

    override fun initViewModels() {
        super.initViewModels()

    }

}
