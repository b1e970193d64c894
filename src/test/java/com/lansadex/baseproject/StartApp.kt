/*
 * A runnable entry point that starts the app in Robolectric and dumps what each tab shows. For
 * every tab it selects the tab and lets the looper run. It then prints the shown texts from the
 * window's view tree and draws the window into a PNG. The launch helper in its companion is also
 * what the other tests use to start the app, so every test opens the same activity the manifest
 * names.
 */
package com.lansadex.baseproject

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * The README's start command: starts the app as Android does (the launcher resolved from the
 * manifest, the Application and the activity created and resumed), prints the visible texts of each
 * tab and saves a PNG of each to target/screen-N.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        // launch returns a plain Activity, so the cast fails at once if the launcher is not
        // MainActivity.
        val activity = launch() as MainActivity
        val tabs = activity.binding.tab
        for (i in 0 until tabs.tabCount) {
            // select() changes the tab directly, without a simulated tap.
            tabs.getTabAt(i)!!.select()
            // Runs the tasks the selection posted, so the new page is attached before its texts
            // are read.
            ShadowLooper.idleMainLooper()
            println("== ${activity.javaClass.name}, tab ${tabs.getTabAt(i)!!.text}")
            visibleTexts(activity.window.decorView).forEach(::println)
            // The path is relative to the working directory, so the files land in target/ of
            // wherever the tests run.
            val out = File("target/screen-$i.png")
            screenshot(activity, out)
            println("== screenshot: ${out.absolutePath}")
        }
    }

    companion object {
        /** Resolves the launcher activity from the manifest and starts it to the resumed state. */
        fun launch(): Activity {
            val context = RuntimeEnvironment.getApplication()
            // getLaunchIntentForPackage resolves the MAIN/LAUNCHER activity from the merged
            // manifest; the !! throws if none is declared.
            val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
            @Suppress("UNCHECKED_CAST")
            val clazz = Class.forName(intent.component!!.className) as Class<Activity>
            // setup() takes the activity through create, start, post-create, resume and visible,
            // as a real launch would.
            val activity = Robolectric.buildActivity(clazz, intent).setup().get()
            // Drains the work posted during start-up, such as fragment commits and view posts,
            // before callers inspect the screen.
            ShadowLooper.idleMainLooper()
            return activity
        }

        /**
         * Collects texts depth-first in child order. A view that is not shown (itself or through
         * an ancestor) contributes nothing, and neither does its subtree. TextView subclasses such
         * as buttons count, and blank texts are dropped.
         */
        fun visibleTexts(view: View): List<String> = when {
            !view.isShown -> emptyList()
            view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
            view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
            else -> emptyList()
        }

        fun screenshot(activity: Activity, out: File) {
            val root = activity.window.decorView
            // createBitmap rejects a zero width or height, so an unmeasured window still yields a
            // 1×1 image instead of an exception.
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            // Creates target/ if it is missing. A path with no parent skips this.
            out.parentFile?.mkdirs()
            // PNG is lossless, so the quality value of 100 has no effect. use closes the stream
            // even if compress throws.
            out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}
