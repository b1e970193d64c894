/*
 * Robolectric test of the video-to-text screen. It builds an MP4 whose soundtrack is the espeak-ng
 * speech and registers it as the device's only video. It picks the video from the picker dialog,
 * waits until the player has loaded the extracted audio, and then recognises and copies the text.
 * It uses the helpers defined beside AudioSTTActivityTest.
 */
package com.lansadex.module_audio_converter.ui.feature.stt

import android.provider.MediaStore
import androidx.appcompat.app.AlertDialog
import com.lansadex.baseproject.TestSupport
import com.lansadex.module_audio_converter.R
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AudioVTTActivityTest {
    @get:Rule
    val dir = TemporaryFolder()

    @Test
    fun recognisesSpeechOfPickedVideo() {
        val video = File(dir.root, "clip.mp4")
        // The lavfi colour source has no end, so -shortest stops the clip when the speech ends.
        TestSupport.run(
            "ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "color=c=blue:s=160x120",
            "-i", speech(dir.root).path, "-shortest", video.path
        )
        MediaProvider.add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, video to "video/mp4")
        val main = TestSupport.main()

        TestSupport.click(main.window.decorView, "视频转文字")
        // PicSelector lists the device's videos; the user taps the one made above.
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        // The extracted audio is loaded in the player once extraction is done.
        val extracted = File(RuntimeEnvironment.getApplication().cacheDir, "vtt-cache.wav").path
        // ShadowMediaPlayer prepares only sources it has information for. The entry is a 3000 ms
        // duration with no preparation delay, which is why tvTimeEnd should read 00:03.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(extracted), ShadowMediaPlayer.MediaInfo(3000, 0))
        val vtt = TestSupport.follow<AudioVTTActivity>()
        assertTrue(TestSupport.idleUntil { vtt.window.decorView.text(R.id.tvTimeEnd) == "00:03" })

        val text = recognise(vtt)
        assertTrue(text, text.contains("hello") && text.contains("world"))
        assertCopies(vtt, text)
    }
}
