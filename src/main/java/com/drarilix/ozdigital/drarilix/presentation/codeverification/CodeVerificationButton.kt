/*
 * Wraps a button and a progress indicator that together render one CodeVerificationButtonState.
 * Callers push each state through updateState. Loading shows progress with a blank, disabled
 * button. Enabled offers to request a new code. Timeout shows a disabled m:ss countdown. Click
 * listeners set on this view are forwarded to the inner button, so taps count only while that
 * button is enabled.
 */
package com.drarilix.ozdigital.drarilix.presentation.codeverification

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.drarilix.ozdigital.drarilix.R
import com.drarilix.ozdigital.drarilix.databinding.LayoutCodeVerificationButtonBinding
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class CodeVerificationButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyle, defStyleRes) {

    /**
     * Attaching to this FrameLayout makes the inflated layout its child, so no separate addView
     * call is needed.
     */
    private val binding = LayoutCodeVerificationButtonBinding.inflate(LayoutInflater.from(context), this, true)

    fun updateState(state: CodeVerificationButtonState) {
        when (state) {
            is CodeVerificationButtonState.Loading -> {
                binding.progress.show()
                binding.button.setText("")
                binding.button.isEnabled = false
            }
            is CodeVerificationButtonState.Enabled -> {
                binding.button.isEnabled = true
                binding.progress.hide()
                binding.button.setText(resources.getString(R.string.label_get_new_code))
            }
            is CodeVerificationButtonState.Timeout -> {
                binding.progress.hide()
                val timeout = formattedTimeout(state.secondsLeft)
                binding.button.isEnabled = false
                binding.button.setText(resources.getString(R.string.sms_code_time_out, timeout))
                // Timeout(0) ends up identical to Enabled by overwriting the countdown text and
                // re-enabling the button, so a countdown can finish without a separate Enabled
                // state.
                if (state.secondsLeft == 0) {
                    binding.button.isEnabled = true
                    binding.button.setText(resources.getString(R.string.label_get_new_code))
                }
            }
        }
    }

    override fun setOnClickListener(listener: View.OnClickListener?) {
        binding.button.setOnClickListener(listener)
    }

    // Formats the remaining time as m:ss
    private fun formattedTimeout(timeoutSeconds: Int): String {
        // Seconds below 10 get a leading zero. For example, 65 gives 65 % 60 = 5, so it shows
        // "1:05", while 70 shows "1:10".
        return if (timeoutSeconds % 60 < 10) {
            "${timeoutSeconds.toDuration(DurationUnit.SECONDS).inWholeMinutes}:0${timeoutSeconds.toDuration(DurationUnit.SECONDS).inWholeSeconds % 60}"
        } else {
            "${timeoutSeconds.toDuration(DurationUnit.SECONDS).inWholeMinutes}:${timeoutSeconds.toDuration(DurationUnit.SECONDS).inWholeSeconds % 60}"
        }
    }
}
