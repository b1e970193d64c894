/*
 * Builds a message dialog from the lib_dialog_tip layout, which is inflated once at construction.
 * Setters write straight into its views and chain by returning the builder. createDialog wraps the
 * view through DialogBuilder and binds both buttons to the new dialog, and show() is createDialog
 * followed by Dialog.show.
 */
package com.lansadex.lib_dialog.dialog.builder

import android.app.Dialog
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.lansadex.baseproject.R
import com.lansadex.lib_dialog.dialog.DialogBuilder

/**
 * A title, a message and cancel / OK (OK alone with isSingleButton(true)).
 */
class TipDialogBuilder(private val builder: DialogBuilder) {
    private val view = LayoutInflater.from(builder.context).inflate(R.layout.lib_dialog_tip, null)
    private val tvTitle: TextView = view.findViewById(R.id.tvTitle)
    private val tvMessage: TextView = view.findViewById(R.id.tvMessage)
    private val btnCancel: TextView = view.findViewById(R.id.btnCancel)
    private val btnOk: TextView = view.findViewById(R.id.btnOk)
    private var okListener: (() -> Unit)? = null
    /**
     * Both listeners are optional; with none set, either button just closes the dialog.
     */
    private var cancelListener: (() -> Unit)? = null

    /**
     * GONE rather than INVISIBLE, so the hidden cancel button takes no space beside OK.
     */
    fun isSingleButton(single: Boolean) = apply { btnCancel.visibility = if (single) View.GONE else View.VISIBLE }

    fun setTitleText(text: String) = apply { tvTitle.text = text }

    fun setMessageText(text: String) = apply { tvMessage.text = text }

    fun setMessageIsCenter(center: Boolean) = apply { tvMessage.gravity = if (center) Gravity.CENTER else Gravity.START }

    fun setCancelButtonText(text: String) = apply { btnCancel.text = text }

    fun setOkButtonText(text: String) = apply { btnOk.text = text }

    fun setOkButtonBackground(drawable: Drawable) = apply { btnOk.background = drawable }

    fun setOkButtonClickListener(listener: () -> Unit) = apply { okListener = listener }

    fun setCancelButtonClickListener(listener: () -> Unit) = apply { cancelListener = listener }

    /**
     * The handlers read okListener and cancelListener at click time, so a listener set after
     * createDialog still runs. Each button runs its listener first and then dismisses.
     */
    fun createDialog(): Dialog = builder.createDialog(view).also { dialog ->
        btnOk.setOnClickListener {
            okListener?.invoke()
            dialog.dismiss()
        }
        btnCancel.setOnClickListener {
            cancelListener?.invoke()
            dialog.dismiss()
        }
    }

    fun show() = createDialog().show()
}
