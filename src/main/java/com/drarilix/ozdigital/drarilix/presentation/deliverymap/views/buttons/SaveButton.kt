/*
 * Save button paired with a progress indicator whose look is set by updateState. Error and Hide
 * remove the button from the layout entirely. Loading shows it with the progress, no text and the
 * disabled colour, and Valid shows it with the save label and the light green colour. Click
 * listeners are passed on to the inner button.
 */
package com.drarilix.ozdigital.drarilix.presentation.deliverymap.views.buttons

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.annotation.ColorRes

import com.selmevo.core.extensions.getColorCompat
import com.selmevo.core.ui.views.loading_button.LoadingButtonState
import com.drarilix.ozdigital.drarilix.R
import com.drarilix.ozdigital.drarilix.databinding.LayoutSaveButtonBinding

import timber.log.Timber

class SaveButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyle, defStyleRes) {

    private val binding: LayoutSaveButtonBinding =
        LayoutSaveButtonBinding.inflate(LayoutInflater.from(context), this)

    private var text: String = ""

    init {
        // Any exception while reading attributes is logged, and the view is still built with text
        // left empty.
        try {
            val array = context.obtainStyledAttributes(attrs, R.styleable.LoadingButton)
            text = array.getString(0) ?: ""
            array.recycle()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
    fun updateState(state: LoadingButtonState) {
        when (state) {
            is LoadingButtonState.Error -> {
                binding.button.isEnabled = false
                // GONE takes the button out of the layout so it uses no space, and the progress is
                // hidden as well, so nothing is shown.
                binding.button.visibility = GONE
                binding.progress.hide()
            }
            LoadingButtonState.Hide -> {
                binding.button.isEnabled = false
                binding.button.visibility = GONE
                binding.progress.hide()
            }
            LoadingButtonState.Loading -> {
                // In Loading the button is visible and enabled, with its text cleared so the
                // progress takes its place.
                binding.button.isEnabled = true
                binding.button.visibility = VISIBLE
                binding.progress.show()
                binding.button.text = ""
                updateButtonBackground(R.color.green_disabled)
            }
            LoadingButtonState.Valid -> {
                binding.button.isEnabled = true
                binding.button.visibility = VISIBLE
                binding.progress.hide()
                // Valid always shows the label_save string.
                binding.button.text = context.getText(R.string.label_save)
                updateButtonBackground(R.color.green_light)
            }
        }


    }

    override fun setOnClickListener(listener: OnClickListener?) {
        // Forwarding means a listener set on this view reacts to taps on the inner button.
        binding.button.setOnClickListener(listener)
    }

    private fun updateButtonBackground(@ColorRes bgColorRes: Int) {
        // The colour resource is turned into a colour int through getColorCompat before it is
        // applied.
        binding.button.setBackgroundColor(
            this.context.getColorCompat(bgColorRes)
        )
    }
}
