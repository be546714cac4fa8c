/*
 * Wraps an inflated button-and-progress layout so callers drive it through one AuthButtonState,
 * and click listeners attach to the inner button rather than the frame.
 */
package com.selmevo.feature_user_impl.authorization.authorization.presentation.button

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.selmevo.feature_user.authorization.AuthButtonState
import com.selmevo.feature_user_impl.R
import com.selmevo.feature_user_impl.databinding.LayoutAuthButtonBinding

internal class AuthButton @JvmOverloads constructor(
	context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attributeSet, defStyle, defStyleRes) {

	private val binding = LayoutAuthButtonBinding
		.inflate(LayoutInflater.from(context), this, true)

	override fun setOnClickListener(listener: OnClickListener?) {
		binding.button.setOnClickListener(listener)
	}

	fun updateState(state: AuthButtonState) {
		// Only Enabled enables the button, so Loading and every other state leave it disabled and
		// its forwarded clicks inert.
		binding.button.isEnabled = state is AuthButtonState.Enabled
		// Loading blanks the label so the spinner shows alone; any other state hides the spinner
		// and restores the resource label.
		if (state is AuthButtonState.Loading) {
			binding.progress.show()
			binding.button.text = ""
		} else {
			binding.progress.hide()
			binding.button.text = context.getText(R.string.label_next)
		}
	}
}
