/*
 * Lists device images in a four-column grid. On initData it queries MediaStore for JPEG and PNG
 * rows, turns each row's DATA bytes into a path string, and stores the result in photoList before
 * the adapter is built. When a launched activity returns RESULT_OK with data, that Intent is
 * passed straight back to this activity's caller.
 */
package com.torlaren.lettercircle.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import androidx.recyclerview.widget.GridLayoutManager
import com.torlaren.lettercircle.R
import com.torlaren.libs.base.BaseViewActivity
import com.mno.madapter.SimpleAdapter
import kotlinx.android.synthetic.main.activity_allphoto.*

/**
 * 显示相册列表的activity

 */
class AllPhotoActivity : BaseViewActivity() {


    private var photoList: List<String> = ArrayList()
    private var reenterBundle: Bundle? = null//回传过来的数据
    private var photoAdapter: SimpleAdapter? = null

    // The whole cursor is read into a temporary list before photoList is replaced, so a null
    // cursor leaves photoList as the empty list it started with.
    private fun initPhotoData() {

        val tempphotoList: MutableList<String> = ArrayList()
        // The two placeholders bind to image/jpeg and image/png, and DATE_TAKEN given with no
        // direction sorts in ascending order, oldest first.
        val cursor =
            contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                MediaStore.Images.Media.MIME_TYPE + "=? or "
                        + MediaStore.Images.Media.MIME_TYPE + "=?",
                arrayOf("image/jpeg", "image/png"), MediaStore.Images.Media.DATE_TAKEN
            )

        if (cursor != null) {
            while (cursor.moveToNext()) {
                val imgData =
                    cursor.getBlob(cursor.getColumnIndex(MediaStore.Images.Media.DATA))
                // 去掉末尾的结束符
                tempphotoList.add(String(imgData, 0, imgData.size - 1, Charsets.UTF_8))
            }
            cursor.close()
        }
        photoList = tempphotoList


    }

    override fun getLayoutId(): Int {
        return R.layout.activity_allphoto
    }

    override fun prepareData(savedInstanceState: Bundle?) {
        setToolbarTitle("相册")
    }

    override fun initData() {

        // This has to run before the adapter is built, because photoList is handed to it a few
        // lines below.
        initPhotoData()
        rv_photo.layoutManager = GridLayoutManager(this, 4)
        photoAdapter = SimpleAdapter().b(String::class.java, PhotoViewBinder())
        photoAdapter?.b(photoList)
        rv_photo.adapter = photoAdapter


    }


    override fun onActivityReenter(resultCode: Int, data: Intent) {
        super.onActivityReenter(resultCode, data)
        reenterBundle = Bundle(data.extras)//保存传递过来的数据
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result code, or a null Intent, is ignored and this activity stays open.
        if (resultCode == Activity.RESULT_OK && data != null) {
            finishActivityForResult(data, Activity.RESULT_OK)
        }
    }


}
