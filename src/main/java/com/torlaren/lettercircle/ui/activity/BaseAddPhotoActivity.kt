/*
 * Lets the user pick up to nine images into a four-column grid, then uploads them before handing
 * control to a subclass. Picking goes through PictureSelector with request code 188, and
 * onActivityResult replaces selectList with the result. uploadPhoto runs on an IO thread. It gives
 * selectData one slot per picked item, keeps items whose path already holds an http(s) address,
 * and sends the rest through CosHelper. It then polls uploadCount until every slot is counted and
 * calls uploadPhotoSuc on the main thread. The CosHelper callback registered in initData fills
 * those slots and, on failure, stops the polling.
 */
package com.torlaren.lettercircle.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.util.LogUtils
import com.common.lib.base.ui.model.BaseResponse
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.api.RequestCodes
import com.torlaren.lettercircle.config.AppConfig
import com.torlaren.lettercircle.permission.PermissionLimitManager
import com.torlaren.lettercircle.ui.dialog.HeadImgDialog
import com.torlaren.lettercircle.ui.dialog.HeadImgDialogClickListener
import com.torlaren.lettercircle.util.cloud.CosHelper
import com.torlaren.lettercircle.util.cloud.CosHelperCallback
import com.torlaren.libs.base.BaseViewActivity
import com.torlaren.libs.kit.gallery.GalleryActivity2
import com.torlaren.libs.kit.photoselect.FullyGridLayoutManager
import com.torlaren.libs.kit.photoselect.GridImageAdapter
import com.luck.picture.lib.PictureSelector
import com.torlaren.libs.kit.glide.GlideEngine
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Subclasses implement uploadPhotoSuc to read the finished addresses. They may call setPhotoList
 * to show a source dialog before the picker opens.
 */
abstract class BaseAddPhotoActivity : BaseViewActivity() {


    /**
     * Looked up from R.id.photo_add_list, so the subclass layout needs that id. Without it the
     * safe calls in initPhotoList skip the grid setup.
     */
    private var photoListView: RecyclerView? = null

    /**
     * 是否启用了图片列表
     */
    private var photoListEnabled = false

    /**
     * 图片适配器
     */
    private var adapter: GridImageAdapter? = null

    /**
     * 多图选择结果
     */
    var selectList: List<LocalMedia> = ArrayList()

    /**
     * 最大图片选择数量
     */
    private var maxSelectNum = 9

    /**
     * 已选图片的地址集合
     */
    var selectData: MutableList<String> = ArrayList()

    /** The addresses of the uploaded photos, in the order picked; complete when uploadPhotoSuc runs. */
    val photoUrls: List<String>
        get() = selectData


    /**
     * 已上传的图片[selectData]数量
     */
    @Volatile
    private var uploadCount = 0

    /**
     * 是否继续等待上传完成
     */
    private var uploading = true

    /**
     * The view must be found before initPhotoList attaches the adapter to it. The CosHelper
     * callback registered here is what reports uploads started by uploadPhoto back into
     * selectData.
     */
    override fun initData() {
        photoListView = findViewById(R.id.photo_add_list)
        initPhotoList()
        CosHelper.instance.initCosService(object : CosHelperCallback {
            override fun onUploadSucceeded(url: String, position: Int) {
                //执行成功就给相应已保存图片路径集合相应位置 写入 线上路径
                if (position >= selectData.size) return
                // Locks on the activity, the same monitor the worker threads use, so increments
                // from parallel uploads are not lost.
                synchronized(this@BaseAddPhotoActivity) { uploadCount++ }
                selectData[position] = url
            }

            override fun onUploadFailed() {
                // Ends the polling loop in uploadPhoto without emitting, so uploadPhotoSuc is not
                // called after a failed upload.
                uploading = false
                toastShow("上传图片失败")
                selectData.clear()
                uploadCount = 0
                baseHideDialog()
            }

            override fun onDownloadSucceeded() {
            }

            override fun onDownloadFailed() {
            }

        }, this)
    }


    @SuppressLint("CheckResult")
    fun uploadPhoto(type: String) {
        // The dialog stays up until onUploadFailed or one of the success, special or error
        // handlers hides it.
        mShowDialog()
        // Reset so that a failure in an earlier run does not end this run's loop at once.
        uploading = true
        Observable.create(ObservableOnSubscribe<Any> {
            if (selectList.isNotEmpty()) {
                // One thread per item, so every item starts at the same time; three picked images
                // give a pool of three.
                val threadPool: ExecutorService = Executors.newFixedThreadPool(selectList.size)
                // Clearing and resetting here means uploadCount and selectData describe only this
                // run.
                selectData.clear()
                uploadCount = 0
                //先填充selectData集合
                for (i in 0 until selectList.size) {
                    selectData.add("")
                }
                LogUtils.error("初始集合的大小" + selectData.size)
                for (index in selectList.indices) {
                    val media = selectList[index]
                    threadPool.submit(Runnable {
                        // A compressed or original path that already contains an http(s) address
                        // is stored and counted directly. Only local files go to CosHelper, and
                        // its success callback does their counting.
                        if (media.compressPath.contains("http://")
                            || media.compressPath.contains("https://")
                        ) {
                            selectData[index] = media.compressPath
                            synchronized(this@BaseAddPhotoActivity) { uploadCount++ }
                        } else if (media.path.contains("http://")
                            || media.path.contains("https://")
                        ) {
                            selectData[index] = media.path
                            synchronized(this@BaseAddPhotoActivity) { uploadCount++ }
                        } else {
                            LogUtils.error("传入$index")
                            CosHelper.instance
                                .upload(
                                    media.compressPath,
                                    type,
                                    index
                                )

                        }
                    })
                }
                // Stops further submissions but lets the tasks already submitted finish.
                threadPool.shutdown()
                // Example with three items, the first already an https address: slots start as
                // three empty strings and the count reaches 1 at once. Two upload callbacks later
                // it reaches 3, equals selectList.size, and the loop emits.
                while (uploading) {
                    if (uploadCount == selectList.size) {
                        it.onNext("")
                        break
                    }
                    Thread.sleep(300L)
                }
            } else {
                // An empty selection emits immediately, so uploadPhotoSuc still runs, with
                // selectData left unchanged.
                it.onNext("")
            }
        }
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Runs on the main thread because of observeOn, so subclasses can touch views
                // here.
                uploadPhotoSuc()
            }


    }

    /**
     * 上传照片成功回调
     */
    abstract fun uploadPhotoSuc()

    /**
     * 初始化图片列表
     */
    private fun initPhotoList() {
        // addPicClickListener is a property set during construction, so it already exists when
        // initData reaches this call.
        adapter = GridImageAdapter(getContext(), addPicClickListener)
        adapter?.run {
            setList(selectList)
        }
        adapter?.run {
            setSelectMax(maxSelectNum)
        }
        // Four columns in a vertical grid.
        val manager = FullyGridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false)
        photoListView?.run {
            layoutManager = manager
        }
        photoListView?.run {
            adapter = this@BaseAddPhotoActivity.adapter
        }
        adapter?.run {
            setOnItemClickListener(object : GridImageAdapter.OnItemClickListener {
                override fun onItemClick(position: Int, v: View?) {
                    PermissionLimitManager.checkSDK(this@BaseAddPhotoActivity) {
                        // position indexes selectList, the same list handed to the adapter, so the
                        // tapped cell and the item line up.
                        if (selectList.isNotEmpty()) { //prévia de imagem
                            val media = selectList[position]
                            val pictureType = PictureMimeType.getMimeType(media.mimeType)
                            // Items whose mime type code is 2 or 3 do nothing when tapped.
                            if (pictureType == 2 || pictureType == 3) {//vídeo ou áudio
                            } else {//imagem
                                //prepara o evento de visualização
                                val selectListPosition = ArrayList<String>()
                                // The gallery receives every item's compressPath and opens at the
                                // tapped position.
                                for (localMedia in selectList) {
                                    selectListPosition.add(localMedia.compressPath)
                                }

                                GalleryActivity2.start(
                                    this@BaseAddPhotoActivity,
                                    selectListPosition,
                                    position
                                )

                            }
                        }
                    }
                }
            })
        }
    }

    private val addPicClickListener = object : GridImageAdapter.onAddPicClickListener {
        override fun onAddPicClick() {
            // The flag set by setPhotoList decides whether a choice dialog comes before the
            // picker.
            if (isPhotoList()) {
                HeadImgDialog.getInstance()
                    .initConfig(
                        AppConfig.getPhotoDialogItems(),
                        true, object : HeadImgDialogClickListener {
                            override fun onItemClick(position: Int) {
                                when (position) {
                                    // Options 0 and 1 open pickers with the same settings; only
                                    // the order of the builder calls differs.
                                    0 -> {
                                        PermissionLimitManager.checkSDK(this@BaseAddPhotoActivity) {
                                            // selectionMedia marks the current items as already
                                            // chosen, the limit of 9 matches maxSelectNum, and
                                            // request code 188 is the one onActivityResult
                                            // handles.
                                            PictureSelector.create(getActivity())
                                                .openGallery(PictureMimeType.ofImage())
                                                .imageEngine(GlideEngine)
                                                .maxSelectNum(9)
                                                .imageSpanCount(4)
                                                .selectionMode(PictureConfig.MULTIPLE)
                                                .previewImage(false)
                                                .selectionMedia(selectList)
                                                .previewEggs(true)
                                                .isCamera(false)
                                                .compress(true)
                                                .forResult(188)
                                        }
                                    }
                                    1 -> {
                                        PermissionLimitManager.checkSDK(this@BaseAddPhotoActivity) {
                                            PictureSelector.create(getActivity())
                                                .openGallery(PictureMimeType.ofImage())
                                                .imageEngine(GlideEngine)
                                                .maxSelectNum(9)
                                                .imageSpanCount(4)
                                                .selectionMode(PictureConfig.MULTIPLE)
                                                .previewImage(false)
                                                .isCamera(false)
                                                .selectionMedia(selectList)
                                                .previewEggs(true)
                                                .compress(true)
                                                .forResult(188)
                                        }
                                    }
                                }
                            }
                        }
                    )
                    .showDialog(this@BaseAddPhotoActivity)
            } else {
                // Without the dialog, the same picker opens straight after the permission check.
                PermissionLimitManager.checkSDK(this@BaseAddPhotoActivity) {
                    PictureSelector.create(getActivity())
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine)
                        .maxSelectNum(9)
                        .isCamera(false)
                        .imageSpanCount(4)
                        .selectionMode(PictureConfig.MULTIPLE)
                        .previewImage(false)
                        .selectionMedia(selectList)
                        .previewEggs(true)
                        .compress(true)
                        .forResult(188)
                }
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or empty result leaves selectList as it was.
        if (null != data && resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                188 -> {
                    // The picker's result replaces the list rather than adding to it. selectData
                    // keeps the old addresses until the next uploadPhoto.
                    selectList = PictureSelector.obtainMultipleResult(data)
                    adapter?.setList(selectList)
                    adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    /** Tells the user the submission went through; plain is false when the server's answer carried its own text. */
    fun showSubmitResult(plain: Boolean) = showToast(if (plain) "提交成功" else "提交成功，我们会尽快处理")

    fun isPhotoList(): Boolean {
        return photoListEnabled
    }

    fun setPhotoList(boolean: Boolean) {
        this.photoListEnabled = boolean
    }

    override fun success(
        requestCode: Int,
        response: BaseResponse<Any>?
    ) {
        super.success(requestCode, response)
        // Hides the loading dialog for the photo submit and update requests; any other request
        // code only reaches the parent handler.
        if (requestCode == RequestCodes.getPhotoSubmitCode()) {
            baseHideDialog()
        } else if (requestCode == RequestCodes.getPhotoUpdateCode()) {
            baseHideDialog()
        }
    }

    /**
     * Same dialog handling as success, for responses the parent routes to special.
     */
    override fun special(requestCode: Int, response: BaseResponse<Any>?) {
        super.special(requestCode, response)
        if (requestCode == RequestCodes.getPhotoSubmitCode()) {
            baseHideDialog()
        } else if (requestCode == RequestCodes.getPhotoUpdateCode()) {
            baseHideDialog()
        }
    }

    /**
     * A failed submit or update request also hides the dialog, so the screen does not stay
     * blocked.
     */
    override fun error(requestCode: Int, msg: String?) {
        super.error(requestCode, msg)
        if (requestCode == RequestCodes.getPhotoSubmitCode()) {
            baseHideDialog()
        } else if (requestCode == RequestCodes.getPhotoUpdateCode()) {
            baseHideDialog()
        }
    }

}
