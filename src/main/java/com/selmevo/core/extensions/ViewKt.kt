/*
 * Gives views and windows helpers to read and rebuild system window insets on every platform
 * level, measure the activity window, and keep a view's original padding and margins so insets
 * listeners can add to them. They also apply bar insets as margins through Insetter, toggle
 * visibility, convert dp to pixels and hide the keyboard. From Q the inset getters go through
 * getDecorBarInset, and below Q through the deprecated systemWindowInset fields. copy and shift
 * build on those getters. doOnApplyWindowInsets records the starting padding and margin once,
 * installs the listener and then asks for insets, waiting for attachment if needed.
 */
package com.selmevo.core.extensions

import android.app.Activity
import android.content.Context
import android.graphics.Insets
import android.os.Build
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsets
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import com.selmevo.core.ui.InitialPadding
import com.selmevo.core.ui.Margin
import dev.chrisbanes.insetter.applyInsetter

/**
 * From R this joins the system bars and the keyboard (ime), so the bottom grows while the keyboard
 * is open; on Q only systemWindowInsets is read. Callers check for Q first because of the
 * RequiresApi(29) marker.
 */
@RequiresApi(29)
private fun WindowInsets.getDecorBarInset(): Insets {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        getInsets(WindowInsets.Type.systemBars() or WindowInsets.Type.ime())
    } else {
        systemWindowInsets
    }
}

fun WindowInsets.getTopInsets(): Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
    getDecorBarInset().top
} else {
    @Suppress("DEPRECATION")
    systemWindowInsetTop
}

fun WindowInsets.getBottomInset(): Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
    getDecorBarInset().bottom
} else {
    @Suppress("DEPRECATION")
    systemWindowInsetBottom
}

fun WindowInsets.getLeftInset(): Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
    getDecorBarInset().left
} else {
    @Suppress("DEPRECATION")
    systemWindowInsetLeft
}

fun WindowInsets.getRightInset(): Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
    getDecorBarInset().right
} else {
    @Suppress("DEPRECATION")
    systemWindowInsetRight
}

/**
 * The defaults keep each current side, so copy(top = 0) clears only the top. From R the values are
 * set as system-bar insets on a fresh builder, and other inset types of the receiver are not
 * carried into the result.
 */
fun WindowInsets.copy(
    left: Int = getLeftInset(),
    top: Int = getTopInsets(),
    right: Int = getRightInset(),
    bottom: Int = getBottomInset()
) = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
    val insets = Insets.of(left, top, right, bottom)
    WindowInsets.Builder()
        .setInsets(WindowInsets.Type.systemBars(), insets)
        .build()
} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
    val insets = Insets.of(left, top, right, bottom)
    WindowInsets.Builder().setSystemWindowInsets(insets).build()
} else {
    @Suppress("DEPRECATION")
    replaceSystemWindowInsets(left, top, right, bottom)
}

/**
 * Adds the given deltas to the current sides: with a top of 24, shift(top = 8) yields 32 while the
 * other sides stay as read.
 */
fun WindowInsets.shift(left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0) = copy(
    left = getLeftInset() + left,
    top = getTopInsets() + top,
    right = getRightInset() + right,
    bottom = getBottomInset() + bottom
)

/**
 * Below R the window resizes for the keyboard. From R nothing is set here, and the keyboard shows
 * up instead through the ime inset that getDecorBarInset includes.
 */
fun Window.setInputAdjustResize() {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }
}

/**
 * Pan mode moves the window instead of resizing it, and it is also set only below R.
 */
fun Window.removeInputAdjustResize() {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }
}

/**
 * From R this is the height of the largest window the activity could take; below R it comes from
 * the default display's metrics.
 */
fun Activity.getWindowHeight(): Int {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        windowManager.maximumWindowMetrics.bounds.height()
    } else {
        @Suppress("DEPRECATION")
        val displayMetrics = DisplayMetrics().also {
            windowManager.defaultDisplay.getMetrics(it)
        }
        displayMetrics.heightPixels
    }
}

fun Activity.getWindowWidth(): Int {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        windowManager.maximumWindowMetrics.bounds.width()
    } else {
        @Suppress("DEPRECATION")
        val displayMetrics = DisplayMetrics().also {
            windowManager.defaultDisplay.getMetrics(it)
        }
        displayMetrics.widthPixels
    }
}

private fun WindowInsets.getSystemBarInset(): Insets {
    return getInsets(WindowInsets.Type.systemBars())
}

private typealias OnViewWindowInsetsListener = (
    view: View,
    insets: WindowInsets,
    initialPadding: InitialPadding,
    initialMargin: Margin
) -> Unit

/**
 * Padding and margin are captured once, before any insets arrive. Each callback therefore gets the
 * original values and can add the inset to them without it piling up over repeated dispatches. The
 * insets are returned unchanged.
 */
fun View.doOnApplyWindowInsets(function: OnViewWindowInsetsListener) {
    val initialPadding = recordInitialPaddingForView()
    val initialMargin = recordInitialMargin()

    setOnApplyWindowInsetsListener { v, insets ->
        function(v, insets, initialPadding, initialMargin)
        insets
    }
    requestApplyInsetsWhenAttached()
}

/**
 * The listener waits for attachment when the view is detached. It removes itself before
 * requesting, so it fires only once.
 */
fun View.requestApplyInsetsWhenAttached() {
    if (isAttachedToWindow) {
        requestApplyInsets()
    } else {
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.removeOnAttachStateChangeListener(this)
                v.requestApplyInsets()
            }

            override fun onViewDetachedFromWindow(v: View) {
                // No-op
            }
        })
    }
}

fun View.getMarginLayoutParams(): ViewGroup.MarginLayoutParams? {
    return layoutParams as? ViewGroup.MarginLayoutParams
}

/**
 * When the layout params are not MarginLayoutParams, or are absent, the default Margin() is
 * returned.
 */
fun View.recordInitialMargin(): Margin {
    val marginLayoutParams = getMarginLayoutParams()

    return if (marginLayoutParams != null) Margin(
        left = marginLayoutParams.leftMargin,
        top = marginLayoutParams.topMargin,
        right = marginLayoutParams.rightMargin,
        bottom = marginLayoutParams.bottomMargin,
    )
    else Margin()
}

fun View.recordInitialPaddingForView() = InitialPadding(
    left = paddingLeft,
    top = paddingTop,
    right = paddingRight,
    bottom = paddingBottom
)

/**
 * Insetter adds the combined navigation bar and keyboard inset to the bottom margin.
 */
fun View.addBottomInsetAsMargin() {
    applyInsetter {
        type(navigationBars = true, ime = true) {
            margin(bottom = true)
        }
    }
}

fun View.addStatusBarInsetToTopMargin() {
    applyInsetter {
        type(statusBars = true) {
            margin(top = true)
        }
    }
}

fun View.addSystemBarsInsetToMargin() {
    applyInsetter {
        type(statusBars = true, navigationBars = true, ime = true) {
            margin(top = true, bottom = true)
        }
    }
}

/**
 * INVISIBLE keeps the view's layout space and GONE gives it up; GONE is the default.
 */
fun View.hide(isSoft: Boolean = false) {
    visibility = if (isSoft) View.INVISIBLE else View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.updateVisibility(isVisible: Boolean, isSoft: Boolean = false) {
    if (isVisible) {
        show()
    } else {
        hide(isSoft)
    }
}

/** Function converts dp value to pixel value */
fun View.pxFromDp(dp: Float) = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    dp,
    context.resources.displayMetrics
)

/** Function converts dp value to pixel value */
fun View.pxFromDp(dp: Int) = pxFromDp(dp.toFloat()).toInt()

/** Function converts dp value to pixel value */
fun View.pxFromDpInFloat(dp: Int) = pxFromDp(dp.toFloat())

fun View.color(res: Int): Int = ContextCompat.getColor(context, res)

fun View.getString(res: Int): String = context.getString(res)

fun Float.dpToPx(context: Context): Float = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    this,
    context.resources.displayMetrics
)

/**
 * toInt truncates: 3 dp at density 1.5 gives 4.5 and returns 4.
 */
fun Int.dpToPx(context: Context): Int = toFloat().dpToPx(context).toInt()

/**
 * The window token comes from the view argument, and the receiver only supplies the context.
 */
fun View.hideKeyboard(view: View) {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * This follows the same flow as the four-argument variant, but the callback gets only the view,
 * the insets and the original padding.
 */
fun View.doOnApplyWindowInsets(function: (View, WindowInsets, InitialPadding) -> Unit) {
    val initialPadding = recordInitialPaddingForView()
    val initialMargin = recordInitialMargin()

    setOnApplyWindowInsetsListener { v, insets ->
        function(v, insets, initialPadding)
        insets
    }
    requestApplyInsetsWhenAttached()
}
