/*
 * Variant of the loading button whose Hide state hides a container instead of restoring the label.
 * It reads the same LoadingButton button_text attribute and keeps textRes and iconRes the same
 * way. updateState redraws from these fields. Error here always shows the stored label and ignores
 * any error text. The background setter is private, so colors change only through updateState,
 * where Loading and Error get the disabled green and Valid gets the light green.
 */
package com.selmevo.feature_order_impl.presentation.button

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.selmevo.core.extensions.getColorCompat
import com.selmevo.core.extensions.hide
import com.selmevo.core.extensions.pxFromDp
import com.selmevo.core.extensions.show
import com.selmevo.core.ui.views.loading_button.LoadingButtonState
import com.selmevo.feature_order_impl.R
import com.selmevo.feature_order_impl.databinding.LayoutPromoLoadingButtonBinding

class PromoLoadingButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    private val binding =
        LayoutPromoLoadingButtonBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Stays 0 when the attribute is absent, so a string resource must be set before Valid or Error
     * calls getText on it.
     */
    private var textRes = 0
    private var iconRes: Int? = null

    init {
        // Uses the LoadingButton styleable, so the same button_text attribute works for this view
        // in XML.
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
     * Takes a color resource id, and because it is private, callers cannot override the colors the
     * states set.
     */
    private fun updateButtonBackground(color: Int) {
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
                // Loading and Valid show the container again, undoing an earlier Hide.
                binding.container.show()
                binding.progress.show()
                binding.button.text = ""
                binding.button.icon = null
                updateButtonBackground(R.color.green_disabled)
            }

            is LoadingButtonState.Valid -> {
                binding.container.show()
                binding.progress.hide()
                setIconFromRes()
                binding.button.text = context.getText(textRes)
                updateButtonBackground(R.color.green_light)
            }

            is LoadingButtonState.Error -> {
                // Error leaves the container's visibility unchanged, so after Hide the button
                // stays hidden, and the label is always textRes.
                binding.progress.hide()
                setIconFromRes()
                binding.button.text = context.getText(textRes)
                updateButtonBackground(R.color.green_disabled)
            }

            LoadingButtonState.Hide -> {
                // Only the container is hidden, and the label, icon and background keep their last
                // values.
                binding.container.hide()
            }
        }

        // Runs after every branch, including Hide, so only Valid leaves the button clickable.
        binding.button.isEnabled = state is LoadingButtonState.Valid
    }

    override fun setOnClickListener(l: OnClickListener?) {
        binding.button.setOnClickListener(l)
    }

    private fun setIconFromRes() {
        if (iconRes == null) {
            binding.button.icon = null
            return
        }

        // The !! is covered by the null check above, because iconRes is a var and is not
        // smart-cast.
        binding.button.setIconResource(iconRes!!)
    }
}
