package com.torlaren.libs

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.torlaren.lettercircle.BR
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.databinding.BinderTopicDeatilBinding
import com.torlaren.lettercircle.model.TopicBean
import com.torlaren.libs.jetpack.binding.BaseListAdpater
import com.torlaren.libs.jetpack.binding.BaseViewHolder
import com.torlaren.libs.widget.TimeButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The framework rules the screens rest on: list rows bound through the data-binding mapper, the send-code countdown. */
@RunWith(RobolectricTestRunner::class)
class FrameworkJobsTest {

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /** A list adapter as GreetAdapter is one: rows inflated through DataBindingUtil, items set by variable id. */
    private class TopicAdapter : BaseListAdpater() {
        override fun getLayoutId() = R.layout.binder_topic_deatil
        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            holder.binding.setVariable(BR.topic, list[position])
            holder.binding.executePendingBindings()
        }
    }

    @Test
    fun listRowsAreBoundThroughTheMapper() {
        val adapter = TopicAdapter()
        adapter.setData(listOf(TopicBean().apply { title = "Hiking"; view = 120; participants = 8 }))
        val parent = FrameLayout(activity)
        val holder = adapter.onCreateViewHolder(parent, 0)
        adapter.onBindViewHolder(holder, 0)

        val binding = holder.binding as BinderTopicDeatilBinding
        assertSame(binding, DataBindingUtil.findBinding<ViewDataBinding>(holder.itemView))
        assertEquals("# Hiking", binding.title.text.toString())
        assertEquals("阅读:120    参与:8", binding.viewsInfo.text.toString())
        assertEquals(1, adapter.itemCount)

        // A layout without a binding class gives no binding.
        assertNull(DataBindingUtil.inflate<ViewDataBinding>(activity.layoutInflater, R.layout.toast_style, parent as ViewGroup, false))
    }

    @Test
    fun timeButtonCountsDownThenComesBack() {
        val button = TimeButton(activity)
        button.text = "获取验证码"
        button.startTimer()
        assertFalse(button.isEnabled)
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
        assertEquals("60s", button.text.toString())
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertEquals("57s", button.text.toString())

        // A failed send resets it at once.
        button.resetTimer()
        assertTrue(button.isEnabled)
        assertEquals("获取验证码", button.text.toString())

        button.startTimer()
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS)
        assertTrue(button.isEnabled)
        assertEquals("获取验证码", button.text.toString())
    }
}
