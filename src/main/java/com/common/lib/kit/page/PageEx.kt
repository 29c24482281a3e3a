package com.common.lib.kit.page

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment

/**
 * Opens the screen clazz; block puts the extras on the intent. From a context that is not an activity
 * the screen starts in a new task.
 */
fun openPage(context: Context, clazz: Class<*>, block: Intent.() -> Unit = {}) {
    val intent = Intent(context, clazz).apply(block)
    if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
}

@JvmName("openPageFrom")
fun Context.openPage(clazz: Class<*>, block: Intent.() -> Unit = {}) = openPage(this, clazz, block)

fun Fragment.openPage(clazz: Class<*>, block: Intent.() -> Unit = {}) = openPage(requireContext(), clazz, block)

/** Opens clazz and closes the current screen when context is one. */
fun openPageAndFinish(context: Context, clazz: Class<*>, block: Intent.() -> Unit = {}) {
    openPage(context, clazz, block)
    (context as? Activity)?.finish()
}

@JvmName("openPageAndFinishFrom")
fun Context.openPageAndFinish(clazz: Class<*>, block: Intent.() -> Unit = {}) = openPageAndFinish(this, clazz, block)

/** Opens clazz for a result that comes back to this activity's onActivityResult under requestCode. */
fun Activity.openPageAndResult(clazz: Class<*>, requestCode: Int, block: Intent.() -> Unit = {}) {
    startActivityForResult(Intent(this, clazz).apply(block), requestCode)
}
