/*
 * Declares a list adapter for EvaluateBean rows in item_evaluate; it adds no binding beyond the
 * base class.
 */
package com.torlaren.lettercircle.ui.adapter

import com.common.lib.kit.recyclerview.adapter.BaseListAdpater
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.model.EvaluateBean

class EvaluateAdapter : BaseListAdpater<EvaluateBean>(
    3,
    layoutId = R.layout.item_evaluate
){

}
