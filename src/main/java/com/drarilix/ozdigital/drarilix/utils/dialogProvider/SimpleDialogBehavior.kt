/*
 * Supplies a MaterialDialog behavior that inflates md_dialog_base, treats its root as the
 * DialogLayout, and fits the dialog window to the display minus margin dimensions.
 * setWindowConstraints caps the layout's max height and the window width, and setBackgroundColor
 * gives all corners one radius and fills with the primary color resource. The show and dismiss
 * hooks do nothing.
 */
package com.drarilix.ozdigital.drarilix.utils.dialogProvider

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.afollestad.materialdialogs.DialogBehavior
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.internal.main.DialogLayout
import com.afollestad.materialdialogs.utils.MDUtil
import com.drarilix.ozdigital.drarilix.R
import kotlin.math.min

object SimpleDialogBehavior : DialogBehavior {

    override fun createView(
        creatingContext: Context,
        dialogWindow: Window,
        layoutInflater: LayoutInflater,
        dialog: MaterialDialog
    ): ViewGroup {
        // Inflated without a parent. getDialogLayout casts this same root, so the layout's root
        // view must be a DialogLayout.
        return layoutInflater.inflate(R.layout.md_dialog_base, null, false) as ViewGroup
    }

    override fun getDialogLayout(root: ViewGroup): DialogLayout {
        return root as DialogLayout
    }

    override fun onPreShow(dialog: MaterialDialog) {}

    override fun onPostShow(dialog: MaterialDialog) {}

    override fun onDismiss(): Boolean {
        return false
    }

    override fun setWindowConstraints(
        context: Context,
        window: Window,
        view: DialogLayout,
        maxWidth: Int?
    ) {
        // A width of zero skips all sizing, even the soft input mode, while null falls through to
        // the default max-width dimension.
        if (maxWidth != null && maxWidth == 0) {
            return
        }
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        val wm = window.windowManager ?: return
        val res = context.resources
        val displaySize = with(MDUtil) { wm.getWidthAndHeight() }
        val maximumWidth = displaySize.first -
                (res.getDimensionPixelSize(R.dimen.md_dialog_horizontal_margin) * 2)
        view.maxHeight = displaySize.second -
                (res.getDimensionPixelSize(R.dimen.md_dialog_vertical_margin) * 2)
        val params = WindowManager.LayoutParams()
        params.copyFrom(window.attributes)
        // Takes the smaller of the requested or default width and the display width minus both
        // side margins. For example, a 1080 display, 24 margins and a 560 default give min(560,
        // 1032) = 560.
        params.width = min(
            maxWidth ?: res.getDimensionPixelSize(R.dimen.md_dialog_max_width),
            maximumWidth
        )
        window.attributes = params
    }


    override fun getThemeRes(isDark: Boolean): Int = if (isDark) R.style.MD_Dark else R.style.MD_Light


    override fun setBackgroundColor(view: DialogLayout, color: Int, cornerRadius: Float) {

        // Eight values, one x/y pair per corner, so all four corners share the radius.
        val borderRadii = floatArrayOf(
            cornerRadius, cornerRadius, cornerRadius, cornerRadius,
            cornerRadius, cornerRadius, cornerRadius, cornerRadius
        )

        view.cornerRadii = borderRadii

        val shape = GradientDrawable().apply {
            this.cornerRadius = cornerRadius
            this.setColor(ContextCompat.getColor(view.context, R.color.colorPrimary))
        }

        view.background = shape
    }

}
