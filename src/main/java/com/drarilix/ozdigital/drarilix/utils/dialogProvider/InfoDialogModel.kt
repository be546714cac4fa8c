/*
 * Shows a single-button information dialog. The show method inflates the FAQ layout into a
 * MaterialDialog and sets the title from the base model's dialogTitle and the body from the plain
 * descriptionMessage string. It wires the accept button to run the optional action callback and
 * then dismiss the dialog. The body text is a required String given at construction, not a
 * resource id. The companion create builds an instance from plain arguments through chained
 * setters.
 */
package com.drarilix.ozdigital.drarilix.utils.dialogProvider

import android.content.Context
import android.view.LayoutInflater
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.selmevo.core.ui.providers.DialogModel
import com.drarilix.ozdigital.drarilix.R
import com.drarilix.ozdigital.drarilix.databinding.DialogFaqBinding

class InfoDialogModel(
    titleMessage: String? = null,
    @StringRes titleMessageResId: Int? = null,
    @StringRes descriptionMessageResId: Int? = null,
    private val descriptionMessage: String,
    cancelable: Boolean = true,
    @StringRes buttonActionTextRes: Int? = null,
    onActionButton: (() -> Unit)? = null,
    @ColorRes private var buttonActionColorRes: Int? = null,
    @StringRes private var buttonDismissTextRes: Int? = null,
    private var onDismissButton: (() -> Unit)? = null
) : DialogModel(
    titleMessage,
    titleMessageResId,
    descriptionMessageResId,
    cancelable,
    buttonActionTextRes,
    onActionButton
) {
    /**
     * Every call builds a new dialog and binding, so repeated calls show separate dialogs.
     */
    override fun show(context: Context) {
        val dialog = MaterialDialog(context, SimpleDialogBehavior)
        dialog.cornerRadius(res = R.dimen.radius_small)
        val binding = DialogFaqBinding.inflate(LayoutInflater.from(context))
        dialog.customView(
            view = binding.root,
            noVerticalPadding = true
        )

        binding.apply {
            tvDialogTitle.text = context.getTitle(dialogTitle)
            // The string is set directly with no resource lookup, so an empty string leaves the
            // message area blank.
            tvDialogMessage.text = descriptionMessage
            // The optional callback runs before dismiss, while the dialog is still showing. The
            // dialog then closes whether or not a callback was set.
            btnDialogAccept.setOnClickListener {
                onActionButton?.let {
                    it()
                }
                dialog.dismiss()
            }
        }
        // The cancelable flag from the base model is applied last, just before the dialog is
        // shown.
        dialog.cancelable(cancelableDialog)
        dialog.show()
    }

    /**
     * This returns the same instance so it can be chained.
     */
    fun setDismissButtonText(@StringRes buttonRes: Int?): InfoDialogModel {
        buttonDismissTextRes = buttonRes
        return this
    }

    fun setActionButtonColorRes(@ColorRes colorRes: Int?) =
        apply {
            buttonActionColorRes = colorRes
        }

    fun setOnDismissButtonClick(onClick: (() -> Unit)? = null) =
        apply {
            onDismissButton = onClick
        }

    companion object {
        /**
         * descriptionString has no default because the constructor's descriptionMessage needs one.
         * It goes straight to the constructor, and the other arguments pass through the setters.
         */
        fun create(
            mainTextString: String? = null,
            @StringRes titleId: Int? = null,
            @StringRes descriptionId: Int? = null,
            descriptionString: String,
            cancelable: Boolean = true,
            @StringRes buttonActionRes: Int? = null,
            @ColorRes buttonActionColorRes: Int? = null,
            @StringRes buttonDismissRes: Int? = null,
            confirmFunction: (() -> Unit)? = null,
            onDismissClick: (() -> Unit)? = null
        ): DialogModel =
            InfoDialogModel(descriptionMessage = descriptionString).setDismissButtonText(
                buttonDismissRes
            )
                .setActionButtonColorRes(buttonActionColorRes)
                .setOnDismissButtonClick(onDismissClick)
                .setMessage(mainTextString)
                .setMessage(titleId, descriptionId)
                .setCancelable(cancelable)
                .setActionButtonText(buttonActionRes)
                .setOnActionButtonClick(confirmFunction)
    }
}
