/*
 * Creates one MutableLiveData holding a TopicBean list on first access, then reuses it.
 */
package com.torlaren.lettercircle.ui.viewmodels.request

import androidx.lifecycle.MutableLiveData

import com.torlaren.lettercircle.model.TopicBean

val topicListLiveData by lazy { MutableLiveData<List<TopicBean>>() }
