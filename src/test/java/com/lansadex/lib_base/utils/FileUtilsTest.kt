/*
 * Tests the multi-file copy's reporting contract. Files are copied from a coroutine on
 * Dispatchers.IO. The Recorder notes each callback and whether it arrived on a thread other than
 * the main one, and the test pumps the main looper until onSuccess or onFail. A missing file in
 * the middle must fail on its own, and the files around it must still be copied and reported by
 * their input index. A run with no failure must end with onSuccess.
 */
package com.lansadex.lib_base.utils

import android.os.Looper
import com.lansadex.baseproject.TestSupport
import com.lansadex.lib_base.listener.OnProgressListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.io.FileNotFoundException

@RunWith(RobolectricTestRunner::class)
class FileUtilsTest {

    /** Records the callbacks, except progress, and whether any came off the main thread. */
    private class Recorder : OnProgressListener {
        /**
         * Ordered callbacks as short strings, so one list comparison checks the sequence and its
         * arguments.
         */
        val events = mutableListOf<String>()
        /**
         * Progress goes into a separate list because a file can report it more than once.
         */
        val progress = mutableListOf<Pair<Int, Float>>()
        /**
         * Set by any callback, progress included, that runs off the main looper.
         */
        var offMain = false
        /**
         * Either final callback sets it, and that ends the wait in copy.
         */
        var done = false
        private fun on(event: String) {
            if (Looper.myLooper() != Looper.getMainLooper()) offMain = true
            events += event
        }
        override fun onStart(totalFiles: Int, totalBytes: Long) = on("start $totalFiles $totalBytes")
        override fun onCopyProgressUpdate(index: Int, progress: Float, copiedBytes: Long, totalBytes: Long, speed: Float, remainingTime: Float) {
            if (Looper.myLooper() != Looper.getMainLooper()) offMain = true
            this.progress += index to progress
        }
        override fun onCopySuccess(index: Int, inputPath: String, outputPath: String) =
            on("ok $index ${File(inputPath).name} ${File(outputPath).name}")
        override fun onCopyFail(index: Int, throwable: Throwable) = on("fail $index ${throwable.javaClass.simpleName}")
        override fun onFail(throwable: Throwable) = on("onFail ${throwable.javaClass.simpleName}").also { done = true }
        override fun onSuccess() = on("onSuccess").also { done = true }
    }

    /**
     * The copy starts on an IO coroutine while the main thread pumps the looper. Callbacks posted
     * to main are delivered this way, and any that are not posted would set offMain.
     */
    private fun copy(ins: List<File>, outs: List<File>) = Recorder().also {
        CoroutineScope(Dispatchers.IO).launch { FileUtils.copyFiles(ins.map(File::getPath), outs.map(File::getPath), it) }
        assertTrue(TestSupport.idleUntil { it.done })
        assertFalse("a callback ran off the main thread", it.offMain)
    }

    /** A missing input fails alone: the files around it are copied and reported by index, then onFail ends the run. */
    @Test
    fun copyFilesReportsEachFile() {
        val dir = RuntimeEnvironment.getApplication().filesDir
        // 3 × 1024 × 1024 / 2 = 1,572,864 bytes (1.5 MB), filled with a repeating 0..255 byte
        // pattern. The byte comparison can therefore catch a shifted or truncated copy.
        val a = File(dir, "a.bin").apply { writeBytes(ByteArray(3 * 1024 * 1024 / 2) { it.toByte() }) }
        val missing = File(dir, "missing.bin")
        val c = File(dir, "c.bin").apply { writeText("third") }
        // The out/ folder is never created by the test, so copyFiles has to create the output
        // parents.
        val outs = listOf("a2.bin", "b2.bin", "c2.bin").map { File(dir, "out/$it") }

        val run = copy(listOf(a, missing, c), outs)
        assertEquals(
            listOf(
                "start 3 ${a.length() + c.length()}",
                "ok 0 a.bin a2.bin",
                "fail 1 FileNotFoundException",
                "ok 2 c.bin c2.bin",
                "onFail ${FileNotFoundException::class.java.simpleName}"
            ),
            run.events
        )
        // a is copied in two 1 MB chunks, c in one; the missing file reports none.
        assertEquals(listOf(0 to 1024f / 1536, 0 to 1f, 2 to 1f), run.progress)
        assertArrayEquals(a.readBytes(), outs[0].readBytes())
        // A failed input leaves no output file behind.
        assertFalse(outs[1].exists())
        assertEquals("third", outs[2].readText())

        // All inputs there: onSuccess ends the run.
        val again = copy(listOf(c), listOf(File(dir, "out/c3.bin")))
        // "third" is 5 bytes, and indexes start again at 0 for each run.
        assertEquals(listOf("start 1 5", "ok 0 c.bin c3.bin", "onSuccess"), again.events)
    }
}
