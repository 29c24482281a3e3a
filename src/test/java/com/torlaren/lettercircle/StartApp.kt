package com.torlaren.lettercircle

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.io.FileOutputStream

/**
 * The start runner (README: `mvn -B test -Pstart`). Robolectric is the app's host here: it creates the Application
 * named in the manifest, this class starts the backend stand-in (stubs/backend) and the manifest's launcher activity,
 * runs the main looper, prints the texts the screen shows and saves a screenshot to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        backend.BackendServer.start()
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(Class.forName(launch!!.component!!.className) as Class<Activity>, launch).setup()
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }
        val activity = controller.get()
        println("START: ${app.javaClass.name} started ${activity.javaClass.name}")
        val dialog = ShadowDialog.getLatestDialog()
        val root = if (dialog != null && dialog.isShowing) dialog.window!!.decorView else activity.window.decorView
        texts(activity.window.decorView).forEach { println("SCREEN: $it") }
        if (root !== activity.window.decorView) texts(root).forEach { println("DIALOG: $it") }
        val out = File("target/start-screen.png")
        val width = root.width.takeIf { it > 0 } ?: 1080
        val height = root.height.takeIf { it > 0 } ?: 1920
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("START: screenshot saved to ${out.absolutePath}")
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
