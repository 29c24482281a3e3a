package com.torlaren.lettercircle.ui.activity

import android.app.Activity
import android.content.Intent
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.annotations.LayoutTitle
import com.common.lib.jetpack.state.ResponseState
import com.common.lib.kit.page.openPage
import com.torlaren.base.helper.ToastHelper
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.helper.GalleryHelper
import com.torlaren.lettercircle.helper.PageHelper
import com.torlaren.lettercircle.helper.bindRequest
import com.torlaren.lettercircle.permission.PermissionLimitManager
import com.torlaren.lettercircle.ui.viewmodels.bucket.BucketViewModel
import com.torlaren.lettercircle.ui.viewmodels.global.DynamicGlobalBus
import com.torlaren.lettercircle.ui.viewmodels.request.DynamicRequestViewModel
import com.torlaren.libs.base.BaseViewXActivity
import com.torlaren.libs.kit.photoselect.FullyGridLayoutManager
import com.torlaren.libs.kit.photoselect.GridImageAdapter
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.android.synthetic.main.activity_topic_release.*

/**
 * 发布动态: text, up to 9 photos and an optional topic. The extras of PageHelper.openDynamicPublishPage are all
 * optional: "data" the topic's title, "id" its id, "list" the photos picked before. Publishing first asks the server
 * whether this user may post (checkPublish), then uploads the photos to the cloud bucket and posts the text with
 * their addresses; on success the lists are told through DynamicGlobalBus and the page closes.
 */
@LayoutTitle(layoutId = R.layout.activity_topic_release, title = "发布动态")
class TopIcReleaseXActivity : BaseViewXActivity() {

    private val mDynamicRequestViewModel: DynamicRequestViewModel by viewModels()
    private val mBucketViewModel: BucketViewModel by viewModels()

    private val selectList = ArrayList<LocalMedia>()
    private lateinit var mPhotoAdapter: GridImageAdapter
    private var topicId: String? = null
    private var content = ""

    override fun initData() {
        topicId = intent?.getStringExtra("id")
        showTopic(intent?.getStringExtra("data"))
        intent?.getParcelableArrayListExtra<LocalMedia>("list")?.let { selectList.addAll(it.take(MAX_PHOTOS)) }

        mPhotoAdapter = GridImageAdapter(this) { openGallery() }
        mPhotoAdapter.setSelectMax(MAX_PHOTOS)
        mPhotoAdapter.setList(selectList)
        mPhotoAdapter.setOnItemClickListener { position, _ ->
            PageHelper.openGalleryPage(this, position, ArrayList(photoPaths()))
        }
        photo_list.layoutManager = FullyGridLayoutManager(this, 4, RecyclerView.VERTICAL, false)
        photo_list.adapter = mPhotoAdapter

        tv_topic.setOnClickListener { openPage(TopicActivity::class.java) }
        toolbarRightText {
            setText(R.string.dynamics_publish)
            setOnClickListener { publish() }
        }
    }

    override fun initViewModels() {
        super.initViewModels()
        mDynamicRequestViewModel.apply {
            // May post: the photos go up first, a text alone is posted at once.
            dynamicPublishCheck.observe(this@TopIcReleaseXActivity) {
                if (selectList.isEmpty()) {
                    publishDynamic(content, emptyList(), topicId)
                } else {
                    mBucketViewModel.uploadDynamicPhotoListProxy(photoPaths())
                }
            }
            dynamicsPublish.observe(this@TopIcReleaseXActivity) {
                dismissLoading()
                ToastHelper.showShortToast("发布成功")
                DynamicGlobalBus.dynamicPublishLiveData.postValue(topicId ?: "")
                finish()
            }
            // A refusal or failure ends the wait; bindRequest shows the reason.
            responseState.observe(this@TopIcReleaseXActivity) {
                if (it !is ResponseState.HttpSuccess) dismissLoading()
            }
            bindRequest(this@TopIcReleaseXActivity)
        }
        mBucketViewModel.uploadDynamicPhotoListLiveData.observe(this) {
            mDynamicRequestViewModel.publishDynamic(content, ArrayList(it), topicId)
        }
        DynamicGlobalBus.dynamicTopicChooseLiveData.observe(this) {
            topicId = it.topic_id.toString()
            showTopic(it.title)
        }
    }

    private fun showTopic(title: String?) {
        if (title.isNullOrEmpty()) {
            tv_topic.setText(R.string.dynamics_choose_topic)
        } else {
            tv_topic.text = "# $title #"
        }
    }

    /** The local files of the picked photos, compressed where the picker compressed them. */
    private fun photoPaths(): List<String> = selectList.map {
        if (it.isCompressed && !it.compressPath.isNullOrEmpty()) it.compressPath else it.path
    }

    /** Text or at least one photo is needed. */
    private fun publish() {
        content = edit_content.text.toString().trim()
        if (content.isEmpty() && selectList.isEmpty()) {
            ToastHelper.showShortToast("请输入内容或选择图片")
            return
        }
        showLoading()
        mDynamicRequestViewModel.checkPublish()
    }

    private fun openGallery() {
        PermissionLimitManager.checkSDK(this, {
            GalleryHelper.openPictureSelector(activity = this)
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null && resultCode == Activity.RESULT_OK && requestCode == 188) {
            val picked = PictureSelector.obtainMultipleResult(data)
            selectList.addAll(picked.take(MAX_PHOTOS - selectList.size))
            mPhotoAdapter.notifyDataSetChanged()
        }
    }

    companion object {
        private const val MAX_PHOTOS = 9
    }
}
