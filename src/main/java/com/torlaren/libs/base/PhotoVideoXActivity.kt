/*
 * Runs an avatar-photo pipeline: take a camera shot or pick a gallery image, crop it, compress it,
 * and hand the result to subclasses. The pipeline starts when showAvatarDialog asks for permission
 * and launches the camera or photo page. onActivityResult then advances it by request code:
 * capture goes to size checks and cropping, a gallery path goes to cropping, and a crop result
 * goes to compression. The steps share state through currentFile, which must still hold the right
 * file when each result returns. Compression ends in cropImageFinsh.
 */
package com.torlaren.libs.base

import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils
import androidx.activity.viewModels
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import com.common.lib.kit.view.dialog.DialogOptionClick
import com.torlaren.base.helper.PermissionHelper
import com.torlaren.base.helper.ToastHelper
import com.torlaren.lettercircle.helper.DialogHelper
import com.torlaren.lettercircle.helper.PageHelper
import com.torlaren.lettercircle.permission.PermissionLimitManager
import com.torlaren.lettercircle.ui.viewmodels.bucket.BucketViewModel
import com.torlaren.libs.kit.gallery.GalleryActivity3
import com.yalantis.iucrop.h_2
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import java.io.File
import java.io.FileInputStream
import java.util.Locale

abstract class PhotoVideoXActivity : BaseViewXActivity() {

    /**
     * Request codes that onActivityResult uses to tell the three returning flows apart.
     */
    companion object {
        const val REQUEST_GALLERY: Int = 4098
        const val REQUEST_CROP: Int = 4099
        const val REQUEST_CAPTURE: Int = 4101
    }

    /**
     * The file the current step works on: the camera output, then the picked gallery file, then
     * the crop destination set by onStartCrop.
     */
    private var currentFile: File? = null

    private var imagePath: String = ""

    /**
     * Compresses the cropped file with Luban. ignoreBy(100) sets a size threshold in kilobytes
     * below which Luban leaves a file as it is. The filter lets through only non-empty paths that
     * do not contain ".gif" in any letter case.
     */
    private fun compressImage(file: File?) {
        Luban.with(this)
            .load(file)
            .ignoreBy(100)
            .filter({ path ->
                !TextUtils.isEmpty(path) &&
                        !path.lowercase(Locale.getDefault()).contains(".gif")
            }).setCompressListener(object : OnCompressListener {
                override fun onStart() {}
                override fun onSuccess(file: File?) {
                    //压缩成功后调用，返回压缩后的图片文件
                    if (file != null) {
                        cropImageFinsh(file)
                    }
                }

                // If compression fails, the uncompressed input file is passed on, so the subclass
                // still receives an image.
                override fun onError(e: Throwable?) {
                    file?.apply {
                        cropImageFinsh(this)
                    }
                }
            }).b()
    }

    /**
     * Hook for subclasses, empty by default, that receives the final file: compressed on success,
     * or the original if compression failed.
     */
    open fun cropImageFinsh(mCurrentFile: File) {

    }

    /**
     * Returns 0 for a missing file. Otherwise it uses the stream's available() count as the size.
     */
    private fun getFileSize(file: File): Long {
        var size: Long = 0
        if (file.exists()) {
            size = FileInputStream(file).use { fis -> fis.available().toLong() }
        }
        return size
    }


    /**
     * Starts cropping the image at path. currentFile is replaced by a new timestamped file in the
     * img folder so that the REQUEST_CROP branch later compresses that destination rather than the
     * source.
     */
    private fun onStartCrop(path: String?) {
        val uri = Uri.Builder()
            .scheme("file")
            .appendPath(path)
            .build()
        val options = h_2.a()
        options.a(Bitmap.CompressFormat.PNG)
        options.a(1000, 1000)
        options.a(1F, 1.5F)
        options.e(0xffffff)
        options.a(false)
        options.e(0xffffff)
        options.a(3, 3, 3)
        options.a("　")
        options.d(true)
        options.n(resources.getColor(com.torlaren.base.R.color.colorPrimary))
        options.p(resources.getColor(com.torlaren.base.R.color.colorPrimary))
        options.a(resources.getColor(com.torlaren.base.R.color.colorPrimary))
        options.g(false)

        // Only the last folder level is created, so the external files directory itself must
        // already exist.
        imagePath = getExternalFilesDir(null)!!.toString() + "/img/"
        val photoDir = File(imagePath)
        if (!photoDir.exists()) {
            photoDir.mkdir()
        }

        val curTime = System.currentTimeMillis()

        // For example, curTime 1700000000000 gives img/1700000000000.jpg. destinationUri below is
        // built from the same folder and name so that it matches this file.
        currentFile = File(imagePath, "${curTime}.jpg")
        val destinationUri = Uri.Builder()
            .appendPath(getExternalFilesDir(null)!!.toString() + "/img/")
            .appendPath("${curTime}.jpg")
            .build()
        // REQUEST_CROP is passed so that the crop's result comes back through onActivityResult
        // under that code.
        h_2.a(uri, destinationUri).a(options).a(this, REQUEST_CROP)
    }

    /**
     * Rejects null files, paths containing lowercase ".gif", images under 300 px on either side,
     * and files of 40960 bytes or less. The bounds are read with inJustDecodeBounds, so no pixels
     * are loaded. For example, a 1200x900 photo of 40000 bytes is still rejected for its size.
     */
    private fun checkImageRuler(): Boolean {
        currentFile?.run {
            if (path.contains(".gif")) {
                ToastHelper.showShortToast("不支持gif格式")
                return false
            }

            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(path, options)
            val height = options.outHeight
            val width = options.outWidth
            if (height < 300 || width < 300 || getFileSize(this) <= 40960) {
                ToastHelper.showShortToast("照片尺寸太小了，请换张清晰本人照片")
                return false
            }
            return true
        }

        return false
    }


    /**
     * On API 24 and later, builds a content URI through the "<package>.app.fileprovider"
     * authority. currentFile must be set first, or the !! throws. Older versions get a plain file
     * URI.
     */
    private fun getUri(): Uri? {
        var photoURI: Uri?
        photoURI = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(
                this,
                "${packageName}.app.fileprovider",
                currentFile!!
            )
        } else {
            Uri.fromFile(currentFile)
        }
        return photoURI
    }

    /**
     * If no app can handle the capture intent, nothing is launched and currentFile is left
     * unchanged.
     */
    private fun takePicture() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        imagePath = getExternalFilesDir(null)?.toString() + "/img/"
        // Ensure that there's a camera activity to handle the intent
        takePictureIntent.resolveActivity(packageManager)?.also {
            val photoDir = File(imagePath)
            if (!photoDir.exists()) {
                photoDir.mkdir()
            }
            val curTime = System.currentTimeMillis()
            currentFile = File(imagePath, "$curTime.jpg")
            takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // The camera writes the full-size image to currentFile through this URI, so
            // REQUEST_CAPTURE can read it from disk instead of from the returned data.
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, this.getUri())
            startActivityForResult(takePictureIntent, REQUEST_CAPTURE)
        }
    }

    fun choosePhoto(){
        PageHelper.openPhotoPage(this)
    }

    /**
     * Each call wraps this activity in a new PermissionKit.
     */
    fun getPermissionKit() = PermissionKit(this)

    /** The storage permission the album needs: request runs granted once it is given. */
    class PermissionKit(private val activity: FragmentActivity) {
        fun request(granted: () -> Unit) = PermissionHelper.checkSdcardPermission(activity, granted)
    }

    fun showAvatarDialog() {
        DialogHelper.showAvatarDialog(this, object : DialogOptionClick() {
            override fun dialogOptionClick(index: Int) {
                super.dialogOptionClick(index)
                // Option 0 takes a picture once camera permission passes, and option 1 opens the
                // photo page once the storage check passes. Other indices do nothing.
                when (index) {
                    0 -> {
                        PermissionLimitManager.checkCamera(this@PhotoVideoXActivity, { takePicture() })
                    }
                    1 -> {
                        PermissionLimitManager.checkSDK(this@PhotoVideoXActivity,  { choosePhoto() })
                    }
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored, so the pipeline simply stops.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                REQUEST_CAPTURE -> {
                    if (checkImageRuler()) {
                        onStartCrop(currentFile?.path)
                    }
                }

                REQUEST_CROP -> {
                    currentFile?.let {
                        compressImage(it)
                    }
                }

                REQUEST_GALLERY -> {
                    // The picked file path arrives as a string extra under GalleryActivity3's
                    // result key. If it is missing, nothing happens.
                    val path = data?.getStringExtra(GalleryActivity3.getResultKey())

                    path?.apply {
                        currentFile = File(this)
                        // Only this GIF check applies to gallery images. The size rules in
                        // checkImageRuler run only for camera captures.
                        if (currentFile!!.path.contains(".gif")) {
                            ToastHelper.showShortToast("不支持gif格式")
                        } else {
                            onStartCrop(currentFile?.path)
                        }
                    }
                }
            }
        }
    }

    /**
     * Resolves a URI to a file path. A URI with no scheme or with the "file" scheme returns its
     * path. A "content" URI is queried for its "_data" column. Any other scheme, an empty cursor
     * or a missing column returns null.
     */
    private fun getAbsoluteImagePath(uri: Uri?): String? {
        return if (null == uri) {
            null
        } else {
            var imagePath: String? = null
            val scheme = uri.scheme
            if (scheme == null) {
                imagePath = uri.path
            } else if ("file" == scheme) {
                imagePath = uri.path
            } else if ("content" == scheme) {
                var cursor: Cursor? = null
                if (null != contentResolver) {
                    cursor = contentResolver.query(
                        uri, arrayOf("_data"), null as String?,
                        null as Array<String?>?, null as String?
                    )
                }

                if (null != cursor) {
                    if (cursor.moveToFirst()) {
                        val index = cursor.getColumnIndex("_data")
                        if (index > -1) {
                            imagePath = cursor.getString(index)
                        }
                    }
                    // The cursor is closed only after the first row has been read.
                    cursor.close()
                }
            }
            imagePath
        }
    }

    /**
     * Lazily created through the viewModels delegate and scoped to this activity.
     */
    private val mBucketViewModel: BucketViewModel by viewModels()
}
