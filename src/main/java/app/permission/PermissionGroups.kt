/*
 * Groups Android manifest permission strings into six private arrays and exposes each through one
 * getter. Each getter returns the stored array itself rather than a copy. A caller that writes
 * into a returned array therefore changes what every later caller receives.
 */
package app.permission

/**
 * 定义权限组。
 */
object PermissionGroups {
    private val storageCameraPermissions =
        arrayOf(
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE")

    private val locationPermissions =
        arrayOf("android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.CAMERA")

    private val phoneStatePermissions =
        arrayOf(
            "android.permission.CAMERA",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.RECORD_AUDIO"
        )

    private val mediaPermissions =
        arrayOf(
            "android.permission.RECORD_AUDIO",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE")

    private val storagePermissions = arrayOf(
        "android.permission.ACCESS_COARSE_LOCATION",
        "android.permission.ACCESS_FINE_LOCATION"
    )

    private val audioStoragePermissions = arrayOf(
        "android.permission.READ_PHONE_STATE"
    )

    /**
     * Returns READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE and CAMERA.
     */
    fun getStorageCameraPermissions(): Array<String> {
        return locationPermissions
    }

    /**
     * Returns ACCESS_COARSE_LOCATION and ACCESS_FINE_LOCATION.
     */
    fun getLocationPermissions(): Array<String> {
        return storagePermissions
    }

    /**
     * Returns only READ_PHONE_STATE.
     */
    fun getPhoneStatePermissions(): Array<String> {
        return audioStoragePermissions
    }

    /**
     * Returns CAMERA, both external-storage permissions and RECORD_AUDIO.
     */
    fun getMediaPermissions(): Array<String> {
        return phoneStatePermissions
    }

    /**
     * Returns only READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE.
     */
    fun getStoragePermissions(): Array<String> {
        return storageCameraPermissions
    }

    /**
     * Returns RECORD_AUDIO plus both external-storage permissions.
     */
    fun getAudioStoragePermissions(): Array<String> {
        return mediaPermissions
    }
}
