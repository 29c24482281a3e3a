/*
 * Exercises shared UI pieces under Robolectric with a plain AppCompatActivity: list rows bound
 * through generated data-binding classes, TimeButton's countdown, PickerManager2's option and city
 * pickers, and App.logout. JUnit makes a new instance for each test, so each test gets its own
 * activity and an empty `picked` list. The picker tests show a picker, wait for its submit button
 * to appear in the activity's window, click it, and then read what the shared callback recorded.
 */
package com.torlaren.libs

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.google.gson.Gson
import com.torlaren.lettercircle.App
import com.torlaren.lettercircle.BR
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.databinding.BinderTopicDeatilBinding
import com.torlaren.lettercircle.model.HyArea
import com.torlaren.lettercircle.model.LoginAccountBean
import com.torlaren.lettercircle.model.TopicBean
import com.torlaren.lettercircle.permission.LoginAccountDataManager
import com.torlaren.libs.jetpack.binding.BaseListAdpater
import com.torlaren.libs.jetpack.binding.BaseViewHolder
import com.torlaren.libs.kit.picker.PickConfig
import com.torlaren.libs.kit.picker.PickerManager2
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The framework rules the screens rest on: list rows bound through the data-binding mapper, the send-code countdown,
 * the pickers, and the logout of an expired login.
 */
@RunWith(RobolectricTestRunner::class)
class FrameworkJobsTest {

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /** A list adapter as GreetAdapter is one: rows inflated through DataBindingUtil, items set by variable id. */
    private class TopicAdapter : BaseListAdpater() {
        // This layout has a generated binding class, which the cast to BinderTopicDeatilBinding
        // below relies on.
        override fun getLayoutId() = R.layout.binder_topic_deatil
        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            // Sets the row's item by its generated variable id.
            holder.binding.setVariable(BR.topic, list[position])
            // Applies the binding at once, so the texts can be read without running the looper.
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
        // The binding held by the holder is the one attached to the row's view.
        assertSame(binding, DataBindingUtil.findBinding<ViewDataBinding>(holder.itemView))
        assertEquals("# Hiking", binding.title.text.toString())
        // Both texts are formatted from the bean: 120 views and 8 participants give "阅读:120
        // 参与:8".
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
        // After 10 ms the first tick shows "60s"; three more seconds bring it to "57s", one step
        // per second.
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
        assertEquals("60s", button.text.toString())
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertEquals("57s", button.text.toString())

        // A failed send resets it at once.
        button.resetTimer()
        assertTrue(button.isEnabled)
        assertEquals("获取验证码", button.text.toString())

        button.startTimer()
        // Once 61 s pass, the countdown has run out, and the button is enabled again with its
        // original text.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS)
        assertTrue(button.isEnabled)
        assertEquals("获取验证码", button.text.toString())
    }

    /**
     * Records each picker result with its request code in call order, so `picked[1]` belongs to
     * the second picker.
     */
    private val picked = mutableListOf<Pair<Int, Any>>()
    private val callBack = object : PickerManager2.PickCallBack {
        override fun pickSuccess(code: Int, result: Any) {
            picked += code to result
        }
    }

    private fun textView(text: String): TextView? {
        // Depth-first search for an exact text match; it looks only in the activity's window.
        fun find(v: View): TextView? = when {
            v is TextView && v.text.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).asSequence().mapNotNull { find(v.getChildAt(it)) }.firstOrNull()
            else -> null
        }
        return find(activity.window.decorView)
    }

    /** Runs the main looper until the picker (its submit button) shows; the city lists load on an io thread. */
    private fun submitPicker() {
        // Gives up after 10 s; the `!!` below then fails the test.
        val end = System.currentTimeMillis() + 10_000
        while (textView("确定") == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        textView("确定")!!.performClick()
    }

    @Test
    fun optionPickerStartsAtTheSelectionAndReportsTheIndexWithTheCode() {
        // Code 275 is handed back with the result; "在线优先" is the preselected entry, reported as
        // index 1 when submitted unchanged.
        PickerManager2.showPickView(activity, 275, "在线优先", PickConfig.FILTER_ONLINE, callBack = callBack, theme = { title = "在线状态" })
        assertTrue(textView("在线状态") != null)
        submitPicker()
        assertEquals(listOf(275 to 1), picked)
    }

    @Test
    fun cityPickerHandsBackTheCityOrAProvinceWithoutCities() {
        // With all cities, the first province is the "不限" row, which has no cities: it stands for itself.
        PickerManager2.showCityView(activity, 273, true, callBack = callBack)
        submitPicker()
        assertEquals(273, picked[0].first)
        assertEquals("不限", (picked[0].second as HyArea).city_name)

        // Without it, the lists are loaded again and the first city of the first province comes back.
        PickerManager2.showCityView(activity, 273, false, callBack = callBack)
        submitPicker()
        // The first city of the first province is handed back, with city id "110100".
        assertEquals("110100", (picked[1].second as HyArea).city_id)
    }

    @Test
    fun logoutForgetsTheLoginAndStartsAgainFromTheLauncher() {
        // Gson builds a login with user id 7 and token "t", saved as the current login.
        LoginAccountDataManager.saveLoginAccount(Gson().fromJson("""{"user_id":7,"token":"t"}""", LoginAccountBean::class.java))
        App.logout(activity)
        assertNull(LoginAccountDataManager.getLoginAccountCache())
        val next = shadowOf(activity).nextStartedActivity
        assertEquals("com.torlaren.lettercircle.ui.activity.SplashActivity", next.component!!.className)
        // The splash is started with CLEAR_TASK, so the task's earlier screens are dropped along
        // with the login.
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }
}
