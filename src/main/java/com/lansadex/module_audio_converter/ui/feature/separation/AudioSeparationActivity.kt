/*
 * Lets the user pick one video, then opens this screen with it as a serializable "video" extra.
 * The activity reads that extra lazily and passes the same object to its body fragment as a
 * "video" argument, leaving the head slot empty.
 */
package com.lansadex.module_audio_converter.ui.feature.separation

import android.content.Context
import androidx.fragment.app.Fragment
import com.lansadex.lib_base.recycler.goActivity
import com.lansadex.lib_base.recycler.putData
import com.lansadex.lib_base.utils.MediaUtils
import com.lansadex.lib_base.utils.PicSelector
import com.lansadex.lib_base.utils.PictureSelectorUtils
import com.lansadex.module_audio_converter.ui.base.BaseAudioActivity

class AudioSeparationActivity : BaseAudioActivity() {

    override val titleText: String = "视频转语音"
    /**
     * Requires a "video" extra; if it is missing, the cast of null to a non-null type throws when
     * first read.
     */
    private val video by lazy { intent.getSerializableExtra("video") as MediaUtils.MediaFile }

    /**
     * No head fragment here.
     */
    override val headFragment: Fragment? = null
    /**
     * Lazy, so the fragment and its arguments are built only on first access, once the intent
     * exists.
     */
    override val bodyFragment: AudioSeparationBodyFragment by lazy {
        AudioSeparationBodyFragment().putData {
            putSerializable("video", video)
        }
    }

    companion object {
        // Picks a single video, then opens this screen with it
        fun start(context: Context) {
            PicSelector.Build(context)
                .isSingleMode(true)
                .selectType(PictureSelectorUtils.SelectType.Video)
                .setResultListener { file ->
                    context.goActivity(AudioSeparationActivity::class.java) {
                        // The key must match the "video" key read above.
                        putExtra("video", file)
                    }
                }.build()
        }
    }
}
