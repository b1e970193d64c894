/*
 * Holds the helpers the Robolectric tests share. One launches the app, and one pumps the main
 * looper until a condition holds. Others find or tap views by their exact text, start the activity
 * the app last asked for, and make audio with external tools. Tests chain them: they start with
 * main, tap with click, and pick up a new screen with follow. Whenever work runs on other threads,
 * they wait with idleUntil.
 */
package com.lansadex.baseproject

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/** What the tests share: the app's start, finding and tapping views by text, following started activities, media made at test time. */
object TestSupport {
    /**
     * The same manifest-driven launch as StartApp, narrowed to MainActivity.
     */
    fun main(): MainActivity = StartApp.launch() as MainActivity

    /** Runs the main looper, waiting up to [seconds] for [done] (background work posts back to it). */
    fun idleUntil(seconds: Long = 60, done: () -> Boolean): Boolean {
        // The deadline is wall-clock time, because real background threads, not Robolectric's fake
        // clock, must make progress.
        val end = System.nanoTime() + TimeUnit.SECONDS.toNanos(seconds)
        while (System.nanoTime() < end) {
            // Each pass first runs what other threads posted to the main looper, then tests the
            // condition.
            ShadowLooper.idleMainLooper()
            if (done()) return true
            // Gives IO threads real time to finish before the next pass.
            Thread.sleep(50)
        }
        // A last check after the deadline, so work that finished during the final sleep still
        // counts. A timeout returns false instead of throwing, which is why callers wrap the call
        // in assertTrue.
        return done()
    }

    /**
     * Needs an exact, whole-text match and returns the first one in depth-first order. Only the
     * TextView itself is tested with isShown, but that already fails when any ancestor is hidden.
     */
    fun findText(root: View, text: String): TextView? = when {
        root is TextView && root.text.toString() == text && root.isShown -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { findText(root.getChildAt(it), text) }
        else -> null
    }

    /** Taps the shown view whose text is [text] (or its clickable parent). */
    fun click(root: View, text: String) {
        var view: View = findText(root, text) ?: error("no view shows \"$text\"")
        // Climbs to the nearest ancestor with a click listener. The loop stops at the decor view,
        // whose parent is not a View, and that view is clicked even if it has no listener.
        while (!view.hasOnClickListeners() && view.parent is View) view = view.parent as View
        view.performClick()
        ShadowLooper.idleMainLooper()
    }

    /** Creates and resumes the activity that the app started last, as Android would. */
    fun <T : Activity> follow(): T {
        // Robolectric's started-activity queue is consumed by this call, so the same intent is not
        // returned twice. If nothing was started, the test fails with this message.
        val intent: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            ?: error("no activity was started")
        @Suppress("UNCHECKED_CAST")
        val clazz = Class.forName(intent.component!!.className) as Class<T>
        // Builds the activity from the captured intent, so its extras reach the new screen, then
        // drains the looper as launch does.
        return Robolectric.buildActivity(clazz, intent).setup().get().also { ShadowLooper.idleMainLooper() }
    }

    /** Runs a command of Debian's tools (ffmpeg, espeak-ng) and fails on a non-zero exit. */
    fun run(vararg command: String) {
        // stderr is merged into stdout so that the failure message carries the tool's own errors.
        val process = ProcessBuilder(*command).redirectErrorStream(true).start()
        // Reads all output before waitFor. This keeps a full pipe from stalling the process.
        val output = process.inputStream.bufferedReader().readText()
        // check throws IllegalStateException with the command line and its output when the exit
        // code is not 0.
        check(process.waitFor() == 0) { "${command.joinToString(" ")}: $output" }
    }

    /** An audio file of [seconds] made by ffmpeg (a sine tone), in the format of [name]'s extension. */
    fun tone(dir: File, name: String, seconds: Int = 3, hz: Int = 440): File =
        File(dir, name).also {
            dir.mkdirs()
            // -y overwrites an older file, and lavfi's sine source makes the signal. For example,
            // tone(dir, "a.wav") writes 3 s of 440 Hz as WAV, because ffmpeg picks the container
            // from the extension.
            run("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "sine=frequency=$hz:duration=$seconds", it.path)
        }
}
