/*
 * Provides TextView and EditText extension helpers plus phone-number slot masks for the decoro
 * formatter. Each span helper copies the current text into a SpannableString, styles the given
 * substring through the core extensions, and writes the result back. textFlow turns edits into a
 * Flow of strings.
 */
@file:JvmName("TextViewKt")

package unnamed

import android.content.Context
import android.os.Build
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.selmevo.core.extensions.applyBackgroundColorSpan
import com.selmevo.core.extensions.applyBoldSpan
import com.selmevo.core.extensions.applyColorSpan
import com.selmevo.core.extensions.color
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import ru.tinkoff.decoro.slots.PredefinedSlots.digit
import ru.tinkoff.decoro.slots.PredefinedSlots.hardcodedSlot

/**
 * Attached to every literal slot in the masks below, setting them apart from digit slots.
 */
private const val tag = 14779

/**
 * (999) 999 - 99-99
 */
val PHONE_NUMBER = arrayOf(
    hardcodedSlot('(').withTags(tag),
    digit(),
    digit(),
    digit(),
    hardcodedSlot(')').withTags(tag),
    hardcodedSlot(' ').withTags(tag),
    digit(),
    digit(),
    digit(),
    hardcodedSlot('-').withTags(tag),
    digit(),
    digit(),
    hardcodedSlot('-').withTags(tag),
    digit(),
    digit()
)

/**
 * +1 (999) 999 - 99-99
 */
val PHONE_NUMBER_WITH_COUNTRY_CODE = arrayOf(
    hardcodedSlot('+').withTags(tag),
    digit(),
    hardcodedSlot(' ').withTags(tag)
).plus(PHONE_NUMBER)

fun TextView.setTextOrHideEmpty(string: String?) {
    // Null and empty both use GONE, so the view takes no layout space, and the text is still
    // assigned.
    visibility = if (string.isNullOrEmpty()) View.GONE else View.VISIBLE
    text = string
}

fun TextView.applyColorSpan(spanSubstring: String, @ColorRes colorRes: Int) {
    val spannableString = SpannableString(text)
    spannableString.applyColorSpan(spanSubstring, color(colorRes))
    text = spannableString
}

fun TextView.applyBoldSpan(spanSubstring: String) {
    val spannableString = SpannableString(text)
    spannableString.applyBoldSpan(spanSubstring)
    text = spannableString
}

fun TextView.applyColoredBackgroundSpan(
    spanSubstring: String,
    @ColorRes backgroundColor: Int,
    @ColorRes textColor: Int
) {
    val spannableString = SpannableString(text)
    spannableString.applyBackgroundColorSpan(
        spanSubstring,
        color(backgroundColor),
        color(textColor)
    )
    text = spannableString
}

/**
 * Each collector registers its own watcher and removes it when collection ends. trySend drops a
 * value instead of suspending if the buffer is full.
 */
fun EditText.textFlow(): Flow<String> = callbackFlow {
    val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            /* no-op */
        }

        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
            /* no-op */
        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
            // Sends the whole current text, not just the changed range. A null s becomes the
            // string "null".
            trySend(s.toString())
        }
    }

    addTextChangedListener(textWatcher)

    awaitClose {
        removeTextChangedListener(textWatcher)
    }
}

/**
 * Sets the current text color.
 *
 */
fun TextView.setCurrentTextColor(context: Context, color: Int) {
    // Below API 23 this uses Resources.getColor without a theme, and otherwise ContextCompat.
    // color must be a color resource id.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
        setTextColor(context.resources.getColor(color))
    } else {
        setTextColor(ContextCompat.getColor(context, color))
    }
}
