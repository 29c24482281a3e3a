/*
 * Creates one MutableLiveData holding a TopicTitleBean on first access, then reuses it.
 */
package com.torlaren.lettercircle.ui.viewmodels.request

import androidx.lifecycle.MutableLiveData

import com.torlaren.lettercircle.model.TopicTitleBean

val topicTitleLiveData by lazy { MutableLiveData<TopicTitleBean>() }
