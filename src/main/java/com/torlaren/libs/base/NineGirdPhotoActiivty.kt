/*
 * Base activity that keeps a grid of up to nine picked images. `initNineGirdView` must run before
 * anything refreshes the grid, because it creates the lateinit adapter. Tapping the add cell
 * passes through a permission check, then opens the picker with the current selection. A
 * successful picker result replaces `selectList` and redraws the grid. Tapping an image opens a
 * gallery preview built from the compressed paths.
 */
package com.torlaren.libs.base

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlaren.lettercircle.permission.PermissionLimitManager
import com.torlaren.libs.kit.gallery.GalleryActivity2
import com.torlaren.libs.kit.photoselect.FullyGridLayoutManager
import com.torlaren.libs.kit.photoselect.GridImageAdapter
import com.luck.picture.lib.PictureSelector
import com.torlaren.libs.kit.glide.GlideEngine
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia

abstract class NineGirdPhotoActiivty : BaseViewXActivity() {

    companion object {
        // 最多选择图片的个数
        private const val MAX_SELECT_NUM = 9

        // 4列
        private const val IMAGE_SPAN_COUNT = 4
    }

    private lateinit var mGridImageAdapter: GridImageAdapter
    
    /**
     * This list is shared by picker preselection, item preview and the grid, and each picker
     * result replaces it wholesale.
     */
    private var selectList: List<LocalMedia> = ArrayList()

    override fun initData() {
    }

    private fun setGridData() {
        mGridImageAdapter.setList(selectList)
        mGridImageAdapter.notifyDataSetChanged()
    }

    /**
     * 设置选择的图片集合
     */
    fun setSelectList(selectList: List<LocalMedia>) {
        // This only stores the list; the grid shows it once `setGridData` runs, for example from
        // `initNineGirdView` or after a picker result.
        this.selectList = selectList
    }

    /**
     * 获取当前选择的图片集合
     */
    fun getSelectList(): List<LocalMedia> {
        return this.selectList
    }

    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick, missing data or another request code leaves the current selection
        // untouched.
        if (data != null && resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            selectList = PictureSelector.obtainMultipleResult(data)
            // `setGridData` uses the lateinit adapter, so this throws if `initNineGirdView` has
            // not run yet.
            setGridData()
        }
    }


    private val onAddPicClickListener: GridImageAdapter.onAddPicClickListener = object : GridImageAdapter.onAddPicClickListener {

        override fun onAddPicClick() {
            // The picker opens only from the callback handed to `checkSDK`, and it receives the
            // current selection so earlier choices carry over.
            PermissionLimitManager.checkSDK(this@NineGirdPhotoActiivty,{
                //选择图片
                PictureSelector.create(this@NineGirdPhotoActiivty)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine)
                    .maxSelectNum(MAX_SELECT_NUM)
                    .imageSpanCount(IMAGE_SPAN_COUNT)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .previewImage(true)
                    .isCamera(false)
                    .compress(true)
                    .selectionMedia(getSelectList())
                    .previewEggs(true)
                    .forResult(PictureConfig.CHOOSE_REQUEST)
            })
        }


    }

    /**
     * init NineGird
     */
    fun initNineGirdView(mRv:RecyclerView) {
        mGridImageAdapter = GridImageAdapter(this, onAddPicClickListener)
        mGridImageAdapter.setSelectMax(MAX_SELECT_NUM)
        //设置监听
        mGridImageAdapter.setOnItemClickListener(object : GridImageAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, v:View) {
                // `position` is used directly as an index into `getSelectList()`, so it depends on
                // the adapter's items matching this list.
                if (getSelectList().isNotEmpty()) {
                    val mimeType = PictureMimeType.getMimeType(getSelectList()[position].mimeType)
                    // 视频和音频不预览
                    when (mimeType) {
                        // Taps on video and audio items do nothing.
                        PictureConfig.TYPE_VIDEO -> {
                        }
                        PictureConfig.TYPE_AUDIO -> {
                        }
                        else -> {
                            //预览图片
                            var list = ArrayList<String>()
                            for (localMedia in getSelectList()){
                                // Every item contributes its `compressPath`; for example, tapping
                                // the third of five images opens the gallery on index 2 of the
                                // five paths.
                                list.add(localMedia.compressPath)
                            }
                            GalleryActivity2.start(this@NineGirdPhotoActiivty,list, position)
                        }
                    }
                }
            }
        })
        // The grid uses the same four-column span as the picker.
        mRv.layoutManager = FullyGridLayoutManager(this, IMAGE_SPAN_COUNT, GridLayoutManager.VERTICAL, false)
        mRv.adapter = mGridImageAdapter
        // The grid shows whatever `selectList` holds right now, such as a list passed earlier to
        // `setSelectList`.
        setGridData()
    }
}
