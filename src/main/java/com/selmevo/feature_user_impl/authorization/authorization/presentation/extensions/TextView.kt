/*
 * Installs Russian phone-number masking on a TextView, setting a sample hint and returning the
 * watcher already attached to this view.
 */
package com.selmevo.feature_user_impl.authorization.authorization.presentation.extensions

import android.widget.TextView
import ru.tinkoff.decoro.MaskImpl
import ru.tinkoff.decoro.slots.PredefinedSlots
import ru.tinkoff.decoro.watchers.FormatWatcher
import ru.tinkoff.decoro.watchers.MaskFormatWatcher

internal fun TextView.createMaskForPhoneNumber(): FormatWatcher {
	val mask = MaskImpl.createTerminated(PredefinedSlots.RUS_PHONE_NUMBER)
	hint = "+7 (000) 000-00-00"
	return MaskFormatWatcher(mask).apply {
		installOn(this@createMaskForPhoneNumber)
	}
}
