/*
 * Collects settings for a text-input dialog on a DialogRenameBinding inflated at construction.
 * Each setter changes the live views at once and returns the builder for chaining. show() wraps
 * the binding's root in a dialog from DialogBuilder.createDialog and wires both buttons to that
 * dialog.
 */
package com.lansadex.lib_dialog.dialog.builder

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import com.lansadex.lib_dialog.dialog.DialogBuilder
import com.lansadex.module_audio_converter.databinding.DialogRenameBinding

/**
 * A title, one text field and cancel / OK; OK hands the text as typed to its listener.
 */
class InputDialogBuilder(private val builder: DialogBuilder) {
    private val binding = DialogRenameBinding.inflate(LayoutInflater.from(builder.context))
    /**
     * Null until setOkButtonClickListener is called; until then OK only closes the dialog.
     */
    private var okListener: ((String) -> Unit)? = null

    fun setTitleText(text: String) = apply { binding.tvTitle.text = text }

    fun setHint(text: String) = apply { binding.etRename.hint = text }

    fun setHintTextColor(color: Int) = apply { binding.etRename.setHintTextColor(color) }

    fun setInputBackground(drawable: Drawable) = apply { binding.etRename.background = drawable }

    fun setInputTextSize(size: Float) = apply { binding.etRename.textSize = size }

    fun setCancelButtonBackground(drawable: Drawable) = apply { binding.btnCancel.background = drawable }

    fun setCancelButtonTextColor(color: Int) = apply { binding.btnCancel.setTextColor(color) }

    fun setOkButtonBackground(drawable: Drawable) = apply { binding.btnOk.background = drawable }

    fun setOkButtonClickListener(listener: (String) -> Unit) = apply { okListener = listener }

    fun show() {
        val dialog = builder.createDialog(binding.root)
        binding.btnCancel.setOnClickListener { dialog.dismiss() }
        binding.btnOk.setOnClickListener {
            // The listener runs before dismiss, and an empty field is passed on as an empty
            // string.
            okListener?.invoke(binding.etRename.text.toString())
            dialog.dismiss()
        }
        dialog.show()
    }
}
