/*
 * Wraps a button and a progress indicator, inflated together, into one view that a screen drives
 * through updateState. Each LoadingButtonState sets the progress visibility, the button text, the
 * icon and the background colour, and the button is enabled only in Valid. The current text and
 * icon resources are kept in fields, so that after Loading clears the text and icon, a later state
 * can put them back. The update methods change those fields or the button directly, and click
 * listeners go to the inner button.
 */
package com.drarilix.ozdigital.drarilix.presentation.deliverymap.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.annotation.ColorRes
import androidx.annotation.Dimension
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.selmevo.core.extensions.getColorCompat
import com.selmevo.core.extensions.pxFromDp
import com.selmevo.core.ui.views.loading_button.LoadingButtonState
import com.drarilix.ozdigital.drarilix.R
import com.drarilix.ozdigital.drarilix.databinding.LayoutLoadingButtonBinding

class LoadingButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyle, defStyleRes) {

    /**
     * Inflating with attachToRoot true adds the layout's children straight into this FrameLayout,
     * and the binding gives access to button and progress.
     */
    private val binding: LayoutLoadingButtonBinding =
        LayoutLoadingButtonBinding.inflate(
            LayoutInflater.from(context),
            this ,
            true
        )

    /**
     * Error (when it has no errorText), Hide and Valid read this resource back, so it needs a real
     * string resource before any of those states is applied.
     */
    @StringRes
    private var textRes: Int = 0

    /**
     * Null means no icon, and setIconFromRes then clears the icon on the button.
     */
    @DrawableRes
    private var iconRes: Int? = null

    init {
        val attr = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.LoadingButton,
            0, 0
        )

        try {
            // First attribute of the LoadingButton styleable holds the text resource
            textRes = attr.getResourceId(0, 0)
        } finally {
            // Recycling in finally returns the TypedArray even if reading the attribute throws.
            attr.recycle()
        }
    }

    fun updateButtonBackground(@ColorRes bgColorRes: Int) {
        binding.button.setBackgroundColor(
            this.context.getColorCompat(bgColorRes)
        )
    }

    fun updateButtonText(@StringRes text: Int) {
        // Storing the id keeps a later updateState from going back to the older text.
        textRes = text
        binding.button.setText(text)
    }

    fun updateButtonTextColor(@ColorRes colorRes: Int) {
        binding.button.setTextColor(
            this.context.getColorCompat(colorRes)
        )
    }

    fun updateButtonIcon(@DrawableRes iconRes: Int?) {
        // Storing the icon first means that states applied later show this icon again.
        this.iconRes = iconRes
        setIconFromRes()
    }

    /**
     * One dp value is converted to px and used for both top and bottom, and the existing left and
     * right padding stay as they are.
     */
    fun setVerticalPadding(@Dimension(unit = Dimension.DP) dpValue: Int) {
        val px = this.pxFromDp(dpValue)
        binding.button.setPadding(
            binding.button.paddingLeft,
            px,
            binding.button.paddingRight,
            px
        )
    }

    fun updateState(state: LoadingButtonState) {
        when (state) {
            is LoadingButtonState.Error -> {
                binding.progress.hide()

                setIconFromRes()
                // errorText takes priority, and a null errorText falls back to the stored text
                // resource.
                binding.button.text = state.errorText ?: context.getText(textRes)
                updateButtonBackground(R.color.green_disabled)
            }
            LoadingButtonState.Hide -> {
                binding.progress.hide()

                setIconFromRes()
                // Hide does not set a background, so the last colour stays.
                binding.button.text = context.getText(textRes)
            }
            LoadingButtonState.Loading  -> {
                binding.progress.show()

                // Loading empties the text and icon so only the progress shows, but textRes and
                // iconRes are left unchanged for the next state to restore.
                binding.button.text = ""
                binding.button.icon = null
                updateButtonBackground(R.color.green_disabled)
            }
            LoadingButtonState.Valid  -> {
                binding.progress.hide()

                setIconFromRes()
                binding.button.text = context.getText(textRes)
                updateButtonBackground(R.color.green_light)
            }
        }

        // Error, Hide and Loading all leave the button disabled.
        binding.button.isEnabled = state is LoadingButtonState.Valid
        }

        /**
         * Listeners go on the inner button, so disabling it also stops the clicks.
         */
        override fun setOnClickListener(listener: OnClickListener?) {
            binding.button.setOnClickListener(listener)
        }

        private fun setIconFromRes() {
            val iconRes = iconRes ?: run {
                binding.button.icon = null
                return
            }

            binding.button.setIconResource(iconRes)
        }

    }
