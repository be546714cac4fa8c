/*
 * Compound view that wraps a button and a progress indicator from an inflated layout and switches
 * them between loading, valid, error and hidden looks. The label resource is read once from the
 * button_text XML attribute, and updateButtonText can replace it later. The optional icon is kept
 * in iconRes. updateState redraws from these two fields, so set them before the state that should
 * show them. Only the Valid state leaves the button enabled.
 */
package com.selmevo.feature_order_impl.presentation.button

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.selmevo.core.extensions.getColorCompat
import com.selmevo.core.extensions.pxFromDp
import com.selmevo.core.ui.views.loading_button.LoadingButtonState
import com.selmevo.feature_order_impl.R
import com.selmevo.feature_order_impl.databinding.LayoutLoadingButtonBinding

class LoadingButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Inflated with attachToParent true, so the layout becomes a child of this FrameLayout.
     */
    private val binding =
        LayoutLoadingButtonBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Stays 0 when the attribute is absent, and updateState passes it to getText, so a real string
     * resource must be set before Valid, Error or Hide.
     */
    private var textRes = 0
    private var iconRes: Int? = null

    init {
        // The typed array must be recycled, and finally runs recycle even if reading the attribute
        // throws.
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.LoadingButton,
            0, 0
        ).apply {
            try {
                textRes = getResourceId(R.styleable.LoadingButton_button_text, 0)
            } finally {
                recycle()
            }
        }
    }

    /**
     * Takes a color resource id, not a resolved color value.
     */
    fun updateButtonBackground(color: Int) {
        binding.button.setBackgroundColor(context.getColorCompat(color))
    }

    fun updateButtonText(text: Int) {
        textRes = text
        binding.button.setText(text)
    }

    fun updateButtonTextColor(textColor: Int) {
        binding.button.setTextColor(context.getColorCompat(textColor))
    }

    fun updateButtonIcon(icon: Int?) {
        iconRes = icon
        setIconFromRes()
    }

    fun setVerticalPadding(padding: Int) {
        val verticalPadding = pxFromDp(padding)
        binding.button.setPadding(
            binding.button.paddingLeft,
            verticalPadding,
            binding.button.paddingRight,
            verticalPadding,
        )
    }

    fun updateState(state: LoadingButtonState) {
        when (state) {
            is LoadingButtonState.Loading -> {
                binding.progress.show()
                // Clears the label and icon so only the progress shows, while textRes and iconRes
                // stay intact for the next state.
                binding.button.text = ""
                binding.button.icon = null
                updateButtonBackground(R.color.green_disabled)
            }

            is LoadingButtonState.Valid -> {
                binding.progress.hide()
                setIconFromRes()
                binding.button.text = context.getText(textRes)
                updateButtonBackground(R.color.green_light)
            }

            is LoadingButtonState.Error -> {
                binding.progress.hide()
                setIconFromRes()
                // A non-null errorText from the state replaces the label, and otherwise the stored
                // label is shown.
                binding.button.text = state.errorText ?: context.getText(textRes)
                updateButtonBackground(R.color.green_disabled)
            }

            // Hide restores the label and icon but leaves the background as it was last set.
            LoadingButtonState.Hide -> {
                binding.progress.hide()
                setIconFromRes()
                binding.button.text = context.getText(textRes)
            }
        }

        // Runs after every branch: Valid enables the button, and Loading, Error and Hide disable
        // it.
        binding.button.isEnabled = state is LoadingButtonState.Valid
    }

    /**
     * Clicks are routed to the inner button, not to this container.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        binding.button.setOnClickListener(l)
    }

    /**
     * Re-applies the stored icon, and a null iconRes removes any icon.
     */
    private fun setIconFromRes() {
        if (iconRes == null) {
            binding.button.icon = null
            return
        }

        binding.button.setIconResource(iconRes!!)
    }
}
