package com.drarilix.ozdigital.drarilix.extensions

import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.selmevo.core.extensions.hide
import com.selmevo.core.extensions.show
import com.selmevo.core.ui.providers.InfoMessage

/**
 * Shows the message's label with its spannableRange clickable, running onClicked on a tap.
 */
fun TextView.setClickableSpan(infoMessage: InfoMessage) {
    val range = infoMessage.spannableRange ?: run {
        text = infoMessage.infoLabel
        return
    }
    val span = SpannableString(infoMessage.infoLabel)
    span.setSpan(
        object : ClickableSpan() {
            override fun onClick(widget: View) {
                infoMessage.onClicked?.invoke()
            }
        },
        range.start,
        range.end,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    text = span
    // Without LinkMovementMethod taps never reach the ClickableSpan.
    movementMethod = LinkMovementMethod.getInstance()
}

/**
 * Shows the image when a resource is given; hides the view otherwise, so a message without an
 * image does not keep the previous one.
 */
fun ImageView.setImageNotNull(imageRes: Int?) {
    if (imageRes != null) {
        setImageResource(imageRes)
        show()
    } else {
        hide()
    }
}
