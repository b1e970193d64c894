/*
 * Builds three dialogs with DialogBuilder: an input dialog that hands a non-blank name to a
 * callback, a one-button tip, and a one-time risk notice. Agreeing to the notice is stored in MMKV
 * under a key the caller supplies, and declining finishes the activity.
 */
package com.lansadex.module_audio_converter

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.widget.Toast
import com.lansadex.lib_base.utils.MMKVUtils
import com.lansadex.lib_base.widget.ShapeDrawable
import com.lansadex.lib_dialog.dialog.DialogBuilder

object AudioConverterDialog {
    fun showRenameDialog(context: Context, okEvent: (String) -> Unit) {
        DialogBuilder(context)
            .createInputDialogBuilder()
            .setTitleText("重命名")
            .setHint("请输入新文件名")
            .setHintTextColor(Color.parseColor("#ADACBD"))
            .setInputBackground(ShapeDrawable(Color.parseColor("#F2F4FA")).setCornerRadius(3f))
            .setInputTextSize(13f)
            .setCancelButtonBackground(ShapeDrawable(Color.parseColor("#F2F4FA")).setCornerRadius(3f))
            .setCancelButtonTextColor(Color.parseColor("#706E85"))
            .setOkButtonBackground(ShapeDrawable(Color.parseColor("#8D80FF")).setCornerRadius(3f))
            .setOkButtonClickListener {
                // A blank or whitespace-only entry never reaches okEvent; the user sees a toast
                // instead.
                if (it.isNotBlank()) okEvent(it)
                else Toast.makeText(context, "请输入文件名!", Toast.LENGTH_LONG).show()
            }
            .show()
    }

    /**
     * With a single button, the user can only acknowledge the message.
     */
    fun tipDialog(context: Context, message: String) {
        DialogBuilder(context)
            .createTipDialogBuilder()
            .isSingleButton(true)
            .setTitleText("提示")
            .setMessageText(message)
            .show()
    }

    fun privacyPolicyDialog(activity: Activity, key: String) {
        // The default is false, so the notice keeps appearing on every call until true has been
        // saved under this key.
        if (!MMKVUtils.get(key, false)) {
            DialogBuilder(activity)
                .createTipDialogBuilder()
                .setTitleText("风险提示")
                .setMessageText(
                    """
                    本应用提供文字转语音和变声器等合成功能，请在合法和合规的前提下使用该功能。禁止利用此功能从事任何违法活动，包括但不限于：
                    
                    · 侵犯他人隐私权、肖像权或版权；
                    · 制作虚假信息、恶意内容或欺诈性内容；
                    · 传播不当或不良的语音内容。
                    使用过程中，请遵守相关法律法规，合理使用本应用功能。
                    """.trimIndent()
                )
                .setMessageIsCenter(false)
                .setCancelButtonText("拒绝并退出")
                .setOkButtonText("同意")
                .setOkButtonClickListener {
                    // Once this is saved, the check above skips the dialog on later calls that use
                    // the same key.
                    MMKVUtils.save(key, true)
                }
                .setCancelButtonClickListener {
                    // Declining closes the calling activity, so the user cannot reach it without
                    // agreeing.
                    activity.finish()
                }
                .show()
        }
    }

}
