package app.common.util.toast

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast

/**
 * Short toasts, string resources, and copying a text to the clipboard with a toast saying so.
 */
object ToastUtils {

    const val text = "已复制"

    @JvmStatic
    fun showToast(context: Context?, message: String?) {
        context ?: return
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showToast(context: Context?, resId: Int) {
        context ?: return
        showToast(context, context.getString(resId))
    }

    @JvmStatic
    fun getString(context: Context?, resId: Int): String = context?.getString(resId) ?: ""

    /** Copies content to the clipboard under the label tip and shows tip; true, for a long-click handler. */
    @JvmStatic
    fun show(tip: String, content: String, context: Context): Boolean {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(tip, content))
        showToast(context, tip)
        return true
    }
}
