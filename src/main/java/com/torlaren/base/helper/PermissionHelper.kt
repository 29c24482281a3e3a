/*
 * Requests runtime permissions through RxPermissions bound to a FragmentActivity and reports the
 * combined result through success or error callbacks. Each check method builds a fresh
 * RxPermissions for the activity, requests a fixed group of permissions and gets one Boolean back.
 * On denial, most checks show a toast via ToastHelper before calling error; the phone check calls
 * only error. A null activity makes every check return without calling either callback. Two
 * synchronous helpers read the current grant state without prompting.
 */
package com.torlaren.base.helper

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import androidx.fragment.app.FragmentActivity
import com.tbruyelle.rxpermissions2.RxPermissions

object PermissionHelper {
    private val TAG = "PermissionHelper"

    // 检查相机、录音和存储权限
    fun checkCameraAndRecordPermission(activity: FragmentActivity? = null, success: () -> Unit = {}, error: () -> Unit = {}) {
        // With a null activity nothing is requested and neither callback runs, so the caller gets
        // no signal at all.
        if (null != activity) {
            val rxPermission = RxPermissions(activity)
            rxPermission
                    .request(
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.RECORD_AUDIO
                    )
                    .subscribe { isGranted ->
                        if (isGranted) {
                            // request emits true only when every listed permission is granted, so
                            // denying any one of the four permissions takes the else branch.
                            success()
                        } else {
                            // The toast is shown before error() runs, so any message that error()
                            // shows appears after it.
                            showPermissionDialog("请前往设置中打开相机、录音和存储权限")
                            error()
                        }
                    }
        }
    }

    // 检查电话权限，使用 @SuppressLint("CheckResult") 注解避免警告
    @SuppressLint("CheckResult")
    fun checkPhonePermission(activity: FragmentActivity? = null, success: () -> Unit = {}, error: () -> Unit = {}) {
        // Unlike the other checks, a denial here shows no toast and only error() runs.
        if (null != activity) {
            RxPermissions(activity)
                    .request(Manifest.permission.READ_PHONE_STATE)
                    ?.subscribe { isGranted ->
                        if (isGranted) {
                            success()
                        } else {
                            error()
                        }
                    }
        }
    }

    // 检查 SD 卡权限
    fun checkSdcardPermission(activity: FragmentActivity? = null, success: () -> Unit = {}, error: () -> Unit = {}) {
        if (null != activity) {
            // Both storage permissions must be granted; denying either one leads to the toast and
            // error().
            RxPermissions(activity)
                    .request(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                    .subscribe { isGranted ->
                        if (isGranted) {
                            success()
                        } else {
                            showPermissionDialog("请前往设置中打开存储权限")
                            error()
                        }
                    }
        }
    }

    // 检查相机权限
    fun checkCameraPermission(activity: FragmentActivity? = null, success: () -> Unit = {}, error: () -> Unit = {}) {
        if (null != activity) {
            // Besides CAMERA, both storage permissions are requested, so a storage denial also
            // fails this check.
            RxPermissions(activity)
                    .request(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA
                    )
                    .subscribe { isGranted ->
                        if (isGranted) {
                            success()
                        } else {
                            showPermissionDialog("请前往设置中打开相机和存储权限")
                            error()
                        }
                    }
        }
    }

    // 检查录音和存储权限
    fun checkVoiceAndRecordPermission(activity: FragmentActivity? = null, success: () -> Unit = {}, error: () -> Unit = {}) {
        if (null != activity) {
            // RECORD_AUDIO is requested together with both storage permissions, and all three must
            // be granted for success().
            RxPermissions(activity)
                    .request(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.RECORD_AUDIO
                    )
                    .subscribe { isGranted ->
                        if (isGranted) {
                            success()
                        } else {
                            showPermissionDialog("请前往设置中打开录音、存储权限")
                            error()
                        }
                    }
        }
    }

    // 检查定位权限
    fun checkLocationPermission(activity: FragmentActivity? = null, success: () -> Unit = {}, error: () -> Unit = {}) {
        if (null != activity) {
            // Both coarse and fine location must be granted; granting only coarse still leads to
            // the toast and error().
            RxPermissions(activity)
                    .request(
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION
                    )
                    .subscribe { isGranted ->
                        if (isGranted) {
                            success()
                        } else {
                            showPermissionDialog("请前往设置中打开定位权限")
                            error()
                        }
                    }
        }
    }

    // 以短吐司提示权限说明
    fun showPermissionDialog(content: String) {
        // No dialog is built here; the text goes to ToastHelper's short toast.
        ToastHelper.showShortToast(content)
    }

    // 检查单个权限是否已授予
    fun isPermissionGranted(context: Context, permission: String): Boolean {
        // This only reads the current state and never prompts the user. Outside an IPC call it
        // reflects this app's own grants.
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
    }

    // 检查多个权限是否已授予
    fun isPermissionsGranted(context: Context, permissions: Array<String>): Boolean {
        // Stops at the first missing permission. For example, with [CAMERA, RECORD_AUDIO] and
        // CAMERA denied, it returns false without checking RECORD_AUDIO. An empty array returns
        // true.
        for (permission in permissions) {
            if (!isPermissionGranted(context, permission)) {
                return false
            }
        }
        return true
    }
}
