/*
 * A function object that accepts a SimpleUserBean and ignores it, doing nothing.
 */
package com.torlaren.lettercircle.ui.viewmodels.request

import com.torlaren.lettercircle.model.SimpleUserBean

private object SimpleUserBeanConsumer : (SimpleUserBean) -> Unit
{
    override operator fun invoke(it: SimpleUserBean)
    {
    }
}
