/*
 * Builder-style base for dialogs. Each setter changes this instance and returns it, so calls can
 * be chained. Whenever setMessage runs, the title resource id and title string are turned into a
 * DialogTitle. Subclasses implement show and turn that title into text with Context.getTitle.
 */
package com.selmevo.core.ui.providers

import android.content.Context
import androidx.annotation.StringRes
import com.selmevo.core.extensions.isNotNullOrEmpty

abstract class DialogModel(
    private var titleMessage: String? = null,
    private var titleMessageResId: Int? = null,
    protected var descriptionMessageResId: Int? = null,
    protected var cancelableDialog: Boolean,
    @StringRes protected var buttonActionTextRes: Int? = null,
    protected var onActionButton: (() -> Unit)? = null,
) {
    /**
     * Stays null until a setMessage call, because the constructor arguments never pass through
     * checkTitleState.
     */
    protected var dialogTitle: DialogTitle? = null

    fun setCancelable(cancelable: Boolean): DialogModel = this.apply {
        cancelableDialog = cancelable
    }

    /**
     * Passing a null titleResId while a title string is set makes the title fall back to
     * DialogTitle.Message.
     */
    fun setMessage(@StringRes titleResId: Int?, @StringRes descriptionResId: Int?): DialogModel =
        this.apply {
            this.titleMessageResId = titleResId
            this.descriptionMessageResId = descriptionResId
            dialogTitle = checkTitleState()
        }

    /**
     * Keeps any resource id set earlier, so setMessage(res, null) followed by setMessage("x")
     * gives FromResourcesWithString(res, "x").
     */
    fun setMessage(titleText: String?): DialogModel = this.apply {
        this.titleMessage = titleText
        dialogTitle = checkTitleState()
    }

    fun setActionButtonText(@StringRes buttonRes: Int?): DialogModel = this.apply {
        this.buttonActionTextRes = buttonRes
    }

    fun setOnActionButtonClick(onClick: (() -> Unit)? = null): DialogModel = this.apply {
        this.onActionButton = onClick
    }

    protected fun Context.getTitle(dialogTitle: DialogTitle?): String = when (dialogTitle) {
        is DialogTitle.FromResources -> getString(dialogTitle.textRes)
        is DialogTitle.Message -> dialogTitle.message
        is DialogTitle.FromResourcesWithString -> getString(dialogTitle.textRes, dialogTitle.message)
        // Throws IllegalStateException if setMessage was never called or left both title parts
        // null.
        null -> error("Incorrect title state")
    }

    /**
     * A resource id takes precedence. Without one, any non-null string becomes Message, even an
     * empty one.
     */
    private fun checkTitleState(): DialogTitle? = when {
        titleMessageResId != null -> {
            val intValue = titleMessageResId!!
            if (titleMessage.isNotNullOrEmpty()) {
                DialogTitle.FromResourcesWithString(intValue, titleMessage!!)
            } else {
                DialogTitle.FromResources(intValue)
            }
        }

        titleMessage != null -> {
            DialogTitle.Message(titleMessage!!)
        }

        else -> null
    }

    abstract fun show(context: Context)
}
