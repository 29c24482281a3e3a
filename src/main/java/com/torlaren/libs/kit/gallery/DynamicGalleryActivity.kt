/*
 * Shows the photos of one post, passed as a DynamicsBean in the launch intent, in a horizontal
 * ViewPager2 opened at a given page, under a header with author, time, location, topic and like
 * count. start() packs position, bean and a delete flag into extras; initData reads them, fills
 * the header in initView, then builds the pager in initPrimView from the collected photo URLs.
 * Tapping like asks DynamicRequestViewModel to praise or cancel; the header changes only when
 * DynamicGlobalBus emits a like or cancel event, which adjusts the local count and flag.
 */
package com.torlaren.libs.kit.gallery

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.common.lib.kit.util.StatusBarUtil
import com.oblelia.store.R
import com.torlaren.lettercircle.helper.observe
import com.torlaren.lettercircle.model.DynamicsBean
import com.torlaren.lettercircle.ui.viewmodels.global.DynamicGlobalBus
import com.torlaren.lettercircle.ui.viewmodels.request.DynamicRequestViewModel
import com.torlaren.libs.base.BaseViewXActivity
import com.torlaren.libs.kit.glide.ImageUtil
import app.annotations.LayoutTitle
import kotlinx.android.synthetic.main.activity_gralleryx.*

/**
 * 动态图片文件详情界面
 */
@LayoutTitle(layoutId = R.layout.activity_gralleryx)
class DynamicGalleryActivity : BaseViewXActivity() {
    // Set from the EXTRA_DELETE extra in initData, false when the caller leaves it out.
    private var deleteStyle: Boolean = false
    private var dataList: MutableList<String> = mutableListOf()
    private var position: Int = 0
    private var dynamicsBean: DynamicsBean? = null


    private val dynamicRequestViewModel: DynamicRequestViewModel by viewModels()
    private fun initPrimView() {
        val adapter = GalleryAdapter()
        viewPager2.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        viewPager2.adapter = adapter
        adapter.setData(dataList)
        // Passing false jumps straight to the starting page with no scroll animation.
        viewPager2.setCurrentItem(position, false)

        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
            }
        })
    }

    private fun initView() {
        btn_back.setOnClickListener { finish() }
        dynamicsBean?.let { bean ->
            ImageUtil.displayImageNoCrop(bean.avatar, img_avatar)
            tv_nickname.text = bean.nick_name
            tv_data_info.text = "${bean.create_time}发布· ${bean.location}"
            tv_topic.text = bean.topic
            tv_topic.visibility = if (bean.topic.isNullOrEmpty()) View.GONE else View.VISIBLE
            btn_like.text = "${bean.praise}"
            // is_praise of 1 means liked; any other value leaves the button unselected.
            btn_like.isSelected = bean.is_praise == 1
        }
        btn_like.setOnClickListener {
            dynamicsBean?.let { bean ->
                val id = bean.id.toString()
                // The choice follows the bean's current is_praise, which changes only when a bus
                // event arrives in initViewModels.
                if (bean.is_praise == 1) {
                    dynamicRequestViewModel.cancelPraise(id)
                } else {
                    dynamicRequestViewModel.praiseDynamic(id)
                }
            }

        }

    }


    override fun initViewModels() {
        super.initViewModels()
        dynamicRequestViewModel.observe(this)
        // The emitted value is not read; each emission adds one to praise, selects the button and
        // marks the bean liked.
        DynamicGlobalBus.dynamicLikeLiveData.observe(this, Observer {
            dynamicsBean?.let { bean ->
                bean.praise = bean.praise + 1
                btn_like.text = "${bean.praise}"
                btn_like.isSelected = true
                bean.is_praise = 1
            }
        })
        DynamicGlobalBus.dynamicLikeCancelLiveData.observe(this, Observer {
            dynamicsBean?.let { bean ->
                bean.praise = bean.praise - 1
                btn_like.text = "${bean.praise}"
                btn_like.isSelected = false
                bean.is_praise = 0
            }
        })
    }

    override fun initData() {
        initSystemBarTinit()
        StatusBarUtil.addHeightAndPadding(this, base_toolbar)
        position = intent.getIntExtra(EXTRA_POSITION, 0)
        dynamicsBean = intent.getSerializableExtra(
            EXTRA_DATA
        ) as DynamicsBean?
        dataList = dynamicsBean?.photo_list?.map { it.url }?.toMutableList() ?: mutableListOf()
        deleteStyle = intent.getBooleanExtra(
            EXTRA_DELETE, false
        )
        initView()
        initPrimView()
    }

    companion object {
        private const val EXTRA_POSITION = "postion"
        private const val EXTRA_DATA = "data"
        private const val EXTRA_DELETE = "delete"
        private const val TAG = "GalleryActivity"
        fun start(context: Context, pos: Int, bean: DynamicsBean, delete: Boolean = false) {
            val intent = Intent(context, DynamicGalleryActivity::class.java)
            intent.putExtra(EXTRA_POSITION, pos)
            // The bean is read back with getSerializableExtra in initData, so DynamicsBean must be
            // Serializable.
            intent.putExtra(EXTRA_DATA, bean)
            intent.putExtra(EXTRA_DELETE, delete)
            context.startActivity(intent)
        }
    }
}
