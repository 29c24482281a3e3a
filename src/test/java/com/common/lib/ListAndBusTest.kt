/*
 * Covers BaseListAdpater in two forms, and LiveDataBus. One adapter binds a TopicBean through
 * binding variable 10 into a layout that has a binding class, and the title is read back from the
 * binding. A second adapter, over a layout without one, fills its row by hand; its data is changed
 * by set, add and remove before a row is bound and clicked. The bus test checks that one channel
 * name maps to one shared ResponseLiveData, and that a new observer does not get the value set
 * before it subscribed.
 */
package com.common.lib

import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.common.lib.jetpack.livedata.LiveDataBus
import com.common.lib.jetpack.livedata.ResponseLiveData
import com.common.lib.kit.recyclerview.BaseViewHolder
import com.common.lib.kit.recyclerview.adapter.BaseListAdpater
import com.common.lib.kit.recyclerview.adapter.RecyclerviewItemClick
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.databinding.BinderTopicDeatilBinding
import com.torlaren.lettercircle.model.TopicBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The screens' list adapter (rows with and without a binding class) and the app-wide event channels. */
@RunWith(RobolectricTestRunner::class)
class ListAndBusTest {

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun rowsBindTheirItemAndReportClicksWithIt() {
        // As TopicActivity builds it: the item goes to binding variable 10 (topic).
        val topics = object : BaseListAdpater<TopicBean>(10, layoutId = R.layout.binder_topic_deatil) {}
        topics.setData(listOf(TopicBean().apply { title = "Hiking"; view = 1; participants = 2 }))
        val topicRow = topics.onCreateViewHolder(FrameLayout(activity), 0)
        topics.onBindViewHolder(topicRow, 0)
        // The binding puts "# " in front of the title: "Hiking" becomes "# Hiking".
        assertEquals("# Hiking", (topicRow.binding as BinderTopicDeatilBinding).title.text.toString())

        // A row layout with no binding class still gets its root, and a click hands on its item.
        val words = object : BaseListAdpater<String>(layoutId = R.layout.toast_style) {
            override fun onBindViewData(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
                super.onBindViewData(holder, position, payloads)
                holder.binding.root.findViewById<TextView>(R.id.toast_content).text = dataList[position]
            }
        }
        var clicked: Pair<Int, String>? = null
        words.setItemClick(object : RecyclerviewItemClick<String>() {
            override fun setItemClick(view: android.view.View, position: Int, data: String) {
                clicked = position to data
            }
        })
        words.setData(listOf("a", "b"))
        words.addData(listOf("c"))
        // After set [a, b], add [c] and remove "a", the list is [b, c], so position 1 holds "c".
        words.removeData("a")
        val row = words.onCreateViewHolder(FrameLayout(activity), 0)
        words.onBindViewHolder(row, 1)
        assertEquals("c", row.itemView.findViewById<TextView>(R.id.toast_content).text.toString())
        row.itemView.performClick()
        // The click listener gets the row's bound position and item: 1 and "c".
        assertEquals(1 to "c", clicked)
    }

    @Test
    fun aChannelIsSharedAndDoesNotReplayOldEvents() {
        val logout: ResponseLiveData<Boolean> = LiveDataBus.with("app_logout")
        assertSame(logout, LiveDataBus.with<Boolean>("app_logout"))
        // A value set before anyone observes is held, but the assertion below shows it is not
        // delivered to a later observer.
        logout.value = true

        val seen = mutableListOf<Boolean>()
        logout.observe(activity) { seen.add(it) }
        assertEquals(emptyList<Boolean>(), seen)
        logout.value = false
        assertEquals(listOf(false), seen)
    }
}
