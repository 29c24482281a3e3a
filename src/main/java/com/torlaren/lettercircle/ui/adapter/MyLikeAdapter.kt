/*
 * Declares a list adapter for DynamicMyLikeBean rows in binder_my_like; it adds no binding beyond
 * the base class.
 */
package com.torlaren.lettercircle.ui.adapter

import com.common.lib.kit.recyclerview.adapter.BaseListAdpater
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.model.DynamicMyLikeBean

class MyLikeAdapter: BaseListAdpater<DynamicMyLikeBean>(
    7,
    layoutId = R.layout.binder_my_like
){

}
