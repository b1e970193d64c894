/*
 * Tests that the converter screen's "+ 选择音频" opens the audio picker only when READ_MEDIA_AUDIO is
 * granted. The app's permission request shows up as a started activity. The local answer function
 * consumes that prompt and grants the permission if asked. It then feeds the prompt's result back
 * to the activity the way the platform does. A refusal must start nothing, and a grant must start
 * the import activity. Once granted, a tap must open the picker without a new request.
 */
package com.lansadex.lib_permission

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import com.lansadex.baseproject.TestSupport
import com.lansadex.module_audio_converter.ui.feature.audioImport.ImportActivity
import com.lansadex.module_audio_converter.ui.feature.converter.AudioConverterActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PermissionBuilderTest {
    /**
     * The permission's string value, so the test does not depend on the SDK level that declares
     * the constant.
     */
    private val audio = "android.permission.READ_MEDIA_AUDIO"

    /** 音频转格式's "+ 选择音频" asks READ_MEDIA_AUDIO: a refusal opens nothing; a grant, or an earlier one, opens the picker. */
    @Test
    fun pickerOpensOnlyWhenGranted() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        TestSupport.click(TestSupport.main().window.decorView, "音频转格式")
        val activity = TestSupport.follow<AudioConverterActivity>()
        val shadow = shadowOf(activity)
        // The host's permission prompt: the user answers it with [result].
        fun answer(result: Int) {
            // The permission prompt arrives as a started activity. Reading it takes it off the
            // queue, so the next check only sees what the app starts afterwards.
            val prompt = app.nextStartedActivity
            assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, prompt.action)
            assertArrayEquals(arrayOf(audio), shadow.lastRequestedPermission.requestedPermissions)
            // Granted before the result is delivered, so a later permission check agrees with the
            // answer.
            if (result == PackageManager.PERMISSION_GRANTED) app.grantPermissions(audio)
            // The extras carry the names and results in the platform's prompt format, and the
            // activity reads them as the prompt's answer.
            shadow.receiveResult(prompt, Activity.RESULT_OK, Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", arrayOf(audio))
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(result)))
            // Lets the activity act on the answer, for example by starting the picker, before the
            // assertions.
            shadowOf(activity.mainLooper).idle()
        }

        TestSupport.click(activity.window.decorView, "+ 选择音频")
        answer(PackageManager.PERMISSION_DENIED)
        // After a refusal nothing more was started; the prompt itself was consumed by answer.
        assertNull(app.nextStartedActivity)

        TestSupport.click(activity.window.decorView, "+ 选择音频")
        answer(PackageManager.PERMISSION_GRANTED)
        assertEquals(ImportActivity::class.java.name, app.nextStartedActivity.component!!.className)

        // Already granted: the picker opens at once, no new request.
        val asked = shadow.lastRequestedPermission
        TestSupport.click(activity.window.decorView, "+ 选择音频")
        assertSame(asked, shadow.lastRequestedPermission)
        assertEquals(ImportActivity::class.java.name, app.nextStartedActivity.component!!.className)
    }
}
