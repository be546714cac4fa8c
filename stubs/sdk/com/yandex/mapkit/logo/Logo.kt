// Stand-in of Yandex MapKit for this build (the SDK is not served here); it draws no map.
package com.yandex.mapkit.logo

enum class HorizontalAlignment { LEFT }

enum class VerticalAlignment { TOP, BOTTOM }

class Alignment(val horizontalAlignment: HorizontalAlignment, val verticalAlignment: VerticalAlignment)

/** Logo offset from the aligned edges. */
class Padding(val horizontalPadding: Int, val verticalPadding: Int)

/** Keeps where the logo is asked to sit; nothing is drawn. */
class Logo internal constructor() {
    var alignment: Alignment? = null
        private set
    var padding: Padding? = null
        private set

    fun setAlignment(alignment: Alignment): Logo = apply { this.alignment = alignment }

    fun setPadding(padding: Padding): Logo = apply { this.padding = padding }
}
