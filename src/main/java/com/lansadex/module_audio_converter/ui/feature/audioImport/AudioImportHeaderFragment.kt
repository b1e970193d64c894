/*
 * Lets the user import audio from the picker screen. A click asks for READ_MEDIA_AUDIO and, from
 * the onGranted callback, starts ImportActivity for a result. An AudioEntity returned under the
 * "import" extra is passed to the hosting BaseAudioActivity.
 */
package com.lansadex.module_audio_converter.ui.feature.audioImport

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.lansadex.lib_base.app.BaseFragment
import com.lansadex.lib_base.app.BaseViewModel
import com.lansadex.lib_permission.PermissionBuilder
import com.lansadex.module_audio_converter.data.database.AudioEntity
import com.lansadex.module_audio_converter.databinding.FragmentAudioImport1Binding
import com.lansadex.module_audio_converter.ui.base.BaseAudioActivity

class AudioImportHeaderFragment :
    BaseFragment<BaseViewModel, FragmentAudioImport1Binding>(FragmentAudioImport1Binding::inflate) {
    /**
     * Registered in initView, since the Activity Result API requires registration before the
     * fragment is started; a click before initView would hit an uninitialized lateinit.
     */
    lateinit var importLauncher: ActivityResultLauncher<Intent>

    override fun initView() {
        importLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
                // A cancelled result, or an extra that is missing or not an AudioEntity, is
                // ignored; the activity cast throws if the host is not a BaseAudioActivity.
                val entity =
                    result.data?.getSerializableExtra("import") as? AudioEntity
                        ?: return@registerForActivityResult
                (requireActivity() as BaseAudioActivity).setAudioEntity(entity)
            }

        binding.btnImport.setOnClickListener {
            // The picker opens only from onGranted.
            PermissionBuilder("android.permission.READ_MEDIA_AUDIO")
                .onGranted {
                    importLauncher.launch(Intent(requireContext(), ImportActivity::class.java))
                }.build(this)
        }
    }
}
