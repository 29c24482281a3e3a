/*
 * Gates feature code behind runtime permissions for location, storage, camera, camera with
 * recording, and audio. Each check first asks whether the permission group is already granted, and
 * if so it runs the action at once. Otherwise it shows an explanatory dialog. That dialog's
 * positive button hands off to PermissionHelper's request, and its negative button or a refused
 * request runs the error callback. A refusal's time is stored in preferences under a
 * per-permission key and read on later calls. Location uses that time to stop prompting after one
 * refusal, while the other checks pass the dialog a flag that is true within two days of it.
 */
package com.torlaren.lettercircle.permission

import androidx.fragment.app.FragmentActivity
import app.common.util.PreferenceUtils
import app.permission.PermissionGroups
import com.common.lib.kit.view.dialog.DialogButtonClick
import com.torlaren.base.helper.PermissionHelper
import com.torlaren.lettercircle.helper.DialogHelper

object PermissionLimitManager {

    /**
     * 超时时间 2天
     */
    private const val timeLimit = 1000 * 60 * 60 * 24 * 2

    private val TAG = PermissionLimitManager::class.java.simpleName

    /**
     * Prompts for location only until one refusal is recorded. Once PERMISSION_ADRESS holds a
     * time, later calls without the grant skip the dialog and go straight to error, however old
     * that time is.
     */
    fun checkAdress(
        context: FragmentActivity,
        action: () -> Unit = {},
        error: () -> Unit = {}
    ) {
        val has =
            PermissionHelper.isPermissionsGranted(context, PermissionGroups.getLocationPermissions())
        // The default 0L means no refusal has ever been stored. The cast relies on the key only
        // being written with Long values, as every write in this object does.
        val time = PreferenceUtils.getPreference(
            context,
            "PERMISSION_ADRESS",
            0L
        ) as Long

        if (has) {
            action.invoke()
        } else if (time == 0L) {
            // Both the negative button and a refused system request record the current time, so
            // either one ends future prompting from this overload.
            DialogHelper.showLocationPermissionTipMessage(context,
                object : DialogButtonClick() {
                    override fun negativeButton() {
                        super.negativeButton()
                        PreferenceUtils.putPreference(
                            context,
                            "PERMISSION_ADRESS",
                            System.currentTimeMillis()
                        )
                        error.invoke()
                    }

                    override fun positiveButtonClick() {
                        super.positiveButtonClick()
                        // The first lambda runs action when the request is granted; the second is
                        // the refusal path, which records the time before reporting the error.
                        PermissionHelper.checkLocationPermission(context,
                            {
                                action.invoke()
                            },
                            {
                                PreferenceUtils.putPreference(
                                    context,
                                    "PERMISSION_ADRESS",
                                    System.currentTimeMillis()
                                )
                                error.invoke()
                            }
                        )
                    }
                }
            )
        } else {
            error.invoke()
        }
    }

    /**
     * Unlike location, this dialog is shown on every call that lacks the grant. The stored time
     * only decides the flag passed as the dialog's last argument.
     */
    fun checkCamera(context: FragmentActivity, action: () -> Unit = {}, error: () -> Unit = {}) {
        val has =
            PermissionHelper.isPermissionsGranted(
                context,
                PermissionGroups.getStorageCameraPermissions()
            )
        val currentTimeMillis = System.currentTimeMillis()
        val time = PreferenceUtils.getPreference(
            context,
            "PERMISSION_CAMERA",
            0L
        ) as Long
        // Example: timeLimit is 2 days, 172,800,000 ms. A refusal stored one hour earlier gives
        // timeDis 3,600,000, so the flag is true. With nothing stored, time is 0 and timeDis
        // equals the current epoch millis, so the flag is false.
        val timeDis = currentTimeMillis - time

        // A granted permission runs action immediately and never touches the stored time. A later
        // revocation therefore starts from whatever refusal time was stored before.
        if (has) {
            action.invoke()
        } else {
            DialogHelper.showCameraPermissionTipMessage(context,
                object : DialogButtonClick() {
                    // Dismissing with the negative button records no time here, so only a refused
                    // system request starts the two-day window.
                    override fun negativeButton() {
                        super.negativeButton()
                        error.invoke()
                    }

                    override fun positiveButtonClick() {
                        super.positiveButtonClick()
                        PermissionHelper.checkCameraPermission(context,
                            {
                                action.invoke()
                            },
                            {
                                // Overwrites the previous refusal time, so each new refusal
                                // restarts the two-day window.
                                PreferenceUtils.putPreference(
                                    context,
                                    "PERMISSION_CAMERA",
                                    System.currentTimeMillis()
                                )
                                error.invoke()
                            }
                        )
                    }
                }
                , timeDis < timeLimit
            )
        }

    }

    /**
     * Same flow as checkCamera, applied to the media permission group with its own key,
     * PERMISSION_CAMERA_RECORD, and the record dialog.
     */
    fun checkCameraAndRecord(
        context: FragmentActivity,
        action: () -> Unit = {},
        error: () -> Unit = {}
    ) {
        val has =
            PermissionHelper.isPermissionsGranted(
                context,
                PermissionGroups.getMediaPermissions()
            )
        val currentTimeMillis = System.currentTimeMillis()
        val time = PreferenceUtils.getPreference(
            context,
            "PERMISSION_CAMERA_RECORD",
            0L
        ) as Long
        val timeDis = currentTimeMillis - time

        if (has) {
            action.invoke()
        } else {
            DialogHelper.showRecordPermissionTipMessage(context,
                object : DialogButtonClick() {
                    override fun negativeButton() {
                        super.negativeButton()
                        error.invoke()
                    }

                    override fun positiveButtonClick() {
                        super.positiveButtonClick()
                        PermissionHelper.checkCameraAndRecordPermission(context,
                            {
                                action.invoke()
                            },
                            {
                                PreferenceUtils.putPreference(
                                    context,
                                    "PERMISSION_CAMERA_RECORD",
                                    System.currentTimeMillis()
                                )
                                error.invoke()
                            }
                        )
                    }
                }
                , timeDis < timeLimit
            )
        }
    }


    /** The form the photo pickers call, checkSDK(activity) { action }: the block is what runs once storage is granted. */
    fun checkSDK(context: FragmentActivity, action: () -> Unit) = checkSDK(context, action, {})

    /**
     * Storage gate with the same shape as checkCamera, keyed by PERMISSION_SDK. The one-argument
     * overload above forwards here with an empty error.
     */
    fun checkSDK(context: FragmentActivity, action: () -> Unit = {}, error: () -> Unit = {}) {
        // The storage group is checked fresh on each call, so a grant made in system settings
        // takes effect on the next call without clearing PERMISSION_SDK.
        val has = PermissionHelper.isPermissionsGranted(context,
            PermissionGroups.getStoragePermissions()
        )
        val currentTimeMillis = System.currentTimeMillis()
        val time = PreferenceUtils.getPreference(
            context,
            "PERMISSION_SDK",
            0L
        ) as Long
        val timeDis = currentTimeMillis - time

        if (has) {
            action.invoke()
        } else {
            DialogHelper.showSDCardPermissionTipMessage(context,
                object : DialogButtonClick() {
                    override fun negativeButton() {
                        super.negativeButton()
                        error.invoke()
                    }

                    override fun positiveButtonClick() {
                        super.positiveButtonClick()
                        PermissionHelper.checkSdcardPermission(context,
                            {
                                action.invoke()
                            },
                            {
                                PreferenceUtils.putPreference(
                                    context,
                                    "PERMISSION_SDK",
                                    System.currentTimeMillis()
                                )
                                error.invoke()
                            })
                    }
                }
                , timeDis < timeLimit
            )
        }

    }

    /**
     * Audio gate with the checkCamera shape, keyed by PERMISSION_VOICE_RECORD. It shares the
     * record dialog with checkCameraAndRecord but keeps a separate refusal time, so refusing one
     * does not shift the other's window.
     */
    fun checkVoiceAndRecord(
        context: FragmentActivity,
        action: () -> Unit = {},
        error: () -> Unit = {}
    ) {
        val has = PermissionHelper.isPermissionsGranted(context,
            PermissionGroups.getAudioStoragePermissions()
        )
        val currentTimeMillis = System.currentTimeMillis()
        val time = PreferenceUtils.getPreference(
            context,
            "PERMISSION_VOICE_RECORD",
            0L
        ) as Long
        val timeDis = currentTimeMillis - time

        if (has) {
            action.invoke()
        } else {
            DialogHelper.showRecordPermissionTipMessage(context,
                object : DialogButtonClick() {
                    override fun negativeButton() {
                        super.negativeButton()
                        error.invoke()
                    }

                    override fun positiveButtonClick() {
                        super.positiveButtonClick()
                        PermissionHelper.checkVoiceAndRecordPermission(context,
                            {
                                action.invoke()
                            },
                            {
                                PreferenceUtils.putPreference(
                                    context,
                                    "PERMISSION_VOICE_RECORD",
                                    System.currentTimeMillis()
                                )
                                error.invoke()
                            })
                    }
                }
                , timeDis < timeLimit
            )
        }
    }

    /**
     * Location gate like the first checkAdress, except that after a recorded refusal, active set
     * to true shows the dialog again instead of failing silently. A call that passes active always
     * selects this overload, since the other has no such parameter.
     */
    fun checkAdress(
        context: FragmentActivity,
        action: () -> Unit = {},
        error: () -> Unit = {},
        active: Boolean = false
    ) {
        val has =
            PermissionHelper.isPermissionsGranted(context, PermissionGroups.getLocationPermissions())
        val time = PreferenceUtils.getPreference(
            context,
            "PERMISSION_ADRESS",
            0L
        ) as Long

        if (has) {
            action.invoke()
        } else if (time == 0L) {
            // First-time path, identical to the three-parameter checkAdress. The dialog shows with
            // no flag, and either kind of refusal records the time.
            DialogHelper.showLocationPermissionTipMessage(context,
                object : DialogButtonClick() {
                    override fun negativeButton() {
                        super.negativeButton()
                        PreferenceUtils.putPreference(
                            context,
                            "PERMISSION_ADRESS",
                            System.currentTimeMillis()
                        )
                        error.invoke()
                    }

                    override fun positiveButtonClick() {
                        super.positiveButtonClick()
                        PermissionHelper.checkLocationPermission(context,
                            {
                                action.invoke()
                            },
                            {
                                PreferenceUtils.putPreference(
                                    context,
                                    "PERMISSION_ADRESS",
                                    System.currentTimeMillis()
                                )
                                error.invoke()
                            }
                        )
                    }
                }
            )
        } else {
            // With active false this falls through to error like the other overload, so passive
            // callers are not re-prompted after a refusal.
            if (active) {
                // Here the stored time is nonzero, so timeDis measures time since the last
                // refusal. For example, a refusal three days ago gives 259,200,000 ms, which is
                // not below timeLimit, so the flag is false.
                val timeDis = System.currentTimeMillis() - time
                DialogHelper.showLocationPermissionTipMessage(context,
                    object : DialogButtonClick() {
                        override fun negativeButton() {
                            super.negativeButton()
                            // Declining again refreshes the stored time, which restarts the
                            // two-day window for the next active call.
                            PreferenceUtils.putPreference(
                                context,
                                "PERMISSION_ADRESS",
                                System.currentTimeMillis()
                            )
                            error.invoke()
                        }

                        override fun positiveButtonClick() {
                            super.positiveButtonClick()
                            PermissionHelper.checkLocationPermission(context,
                                {
                                    action.invoke()
                                },
                                {
                                    // A refused system request on this re-prompt path also
                                    // refreshes the time, matching the negative button, so any
                                    // refusal counts the same for the next flag.
                                    PreferenceUtils.putPreference(
                                        context,
                                        "PERMISSION_ADRESS",
                                        System.currentTimeMillis()
                                    )
                                    error.invoke()
                                }
                            )
                        }
                    },
                    timeDis < timeLimit
                )
            } else {
                error.invoke()
            }
        }
    }
}
