/*
 * Builds and shows a two-button confirmation dialog from the settings kept in a DialogModel. The
 * show method inflates the choice layout into a MaterialDialog, fills in the title, the optional
 * description and both button labels, and wires each button to run its optional callback and then
 * dismiss. The settings live in mutable fields, filled through the constructor or the chainable
 * setters. Those setters must run before show, because show reads the fields once, while it builds
 * the views. The companion create assembles an instance from plain arguments through the same
 * setters.
 */
package com.drarilix.ozdigital.drarilix.utils.dialogProvider

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.selmevo.core.ui.providers.DialogModel
import com.drarilix.ozdigital.drarilix.R
import com.drarilix.ozdigital.drarilix.databinding.DialogChoiceBinding

class ChoiceDialogModel(
    titleMessage: String? = null,
    @StringRes titleMessageResId: Int? = null,
    @StringRes descriptionMessageResId: Int? = null,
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
     * Every call builds a new MaterialDialog and a new binding, so the same model can be shown
     * again and each call makes a separate dialog.
     */
    override fun show(context: Context) {
        val dialog = MaterialDialog(context, SimpleDialogBehavior)
        dialog.cornerRadius(res = R.dimen.radius_extra_small)
        val binding = DialogChoiceBinding.inflate(LayoutInflater.from(context))
        dialog.customView(
            view = binding.root,
            noVerticalPadding = true
        )
        // The description view is changed only when a resource id is given. Without one it keeps
        // whatever visibility and text the layout declares.
        descriptionMessageResId?.let {
            binding.description.apply {
                visibility = View.VISIBLE
                text = context.getString(it)
            }
        }

        binding.titleLabel.text = context.getTitle(dialogTitle)
        binding.actionButton.apply {
            // A null text resource falls back to the OK label. For example, buttonActionTextRes =
            // null shows R.string.label_ok.
            text = buttonActionTextRes?.let {
                context.getString(it)
            } ?: context.getString(R.string.label_ok)
            // The callback runs first, while the dialog is still on screen. The dismiss after it
            // runs every time, even when no callback was set.
            setOnClickListener {
                onActionButton?.let {
                    it()
                }
                dialog.dismiss()
            }
            // With no color resource set, the action text uses R.color.colorAccent.
            setTextColor(context.resources.getColor(buttonActionColorRes ?: R.color.colorAccent))
        }
        binding.dismissButton.apply {
            // A null resource falls back to R.string.canceling.
            text = buttonDismissTextRes?.let {
                context.getString(it)
            } ?: context.getString(R.string.canceling)
            setOnClickListener {
                onDismissButton?.let { close ->
                    close()
                }
                dialog.dismiss()
            }
        }
        // The cancelable flag from the base model is applied just before show, so outside taps and
        // back presses follow it.
        dialog.cancelable(cancelableDialog)
        dialog.show()
    }

    /**
     * This returns the same instance, so the call can be chained with the other setters.
     */
    fun setDismissButtonText(@StringRes buttonRes: Int?): ChoiceDialogModel {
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
         * An instance is made with all defaults and then configured through chained setters. The
         * class's own setters come first because each returns ChoiceDialogModel itself. Null
         * arguments leave the matching fallbacks in show in effect.
         */
        fun create(
            mainTextString: String? = null,
            @StringRes mainText: Int? = null,
            @StringRes boldText: Int? = null,
            cancelable: Boolean = true,
            @StringRes confirmText: Int? = null,
            @ColorRes confirmTextColor: Int? = null,
            @StringRes cancelText: Int? = null,
            confirmFunction: (() -> Unit)? = null,
            onDismissClick: (() -> Unit)? = null
        ): DialogModel =
            ChoiceDialogModel().setDismissButtonText(cancelText)
                .setActionButtonColorRes(confirmTextColor)
                .setOnDismissButtonClick(onDismissClick)
                .setMessage(mainTextString)
                .setMessage(mainText, boldText)
                .setCancelable(cancelable)
                .setActionButtonText(confirmText)
                .setOnActionButtonClick(confirmFunction)
    }
}
