/*
 * Extension functions on Fragment that tie Flow collection and coroutines to the fragment's
 * lifecycle, build argument bundles, and reach the host activity's window, clipboard, back
 * dispatcher and display. Most helpers call requireContext, requireActivity or viewLifecycleOwner,
 * so they must run while the fragment is attached. The view-owner helpers must run between the
 * view's creation and its destruction. Collectors launched in the view lifecycle scope are
 * cancelled when the view is destroyed, and repeatOnLifecycle restarts collection each time the
 * view lifecycle re-enters the given state.
 */
package com.selmevo.core.extensions

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.selmevo.core.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

fun <T> Fragment.collectWhenViewCreated(
    flow: Flow<T>,
    action: suspend (T) -> Unit
){
    // With the CREATED state, collection runs for the whole life of the view and stops when the
    // view is destroyed.
    viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED){
            flow.collect { action(it) }
        }
    }
}

fun <T> Fragment.collectWhenCreated(
    flow: Flow<T>,
    action: suspend (T) -> Unit
){
    // The outer block waits until CREATED before starting, and the inner repeatOnLifecycle then
    // controls collection.
    viewLifecycleOwner.lifecycleScope.launchWhenCreated {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED){
            flow.collect {
                action(it)
            }
        }
    }
}

fun <T> Fragment.collectWhenResumed(
    flow: Flow<T>,
    action: suspend (T) -> Unit
){
    // The block starts only once the view lifecycle first reaches RESUMED, but the collection
    // inside it is scoped to CREATED, not RESUMED.
    viewLifecycleOwner.lifecycleScope.launchWhenResumed {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED){
            flow.collect {
                action(it)
            }
        }
    }
}

fun Fragment.launchWhenStarted(
    action: suspend ()-> Unit
){
    viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED){
            action()
        }
    }
}

fun Fragment.launch(action: suspend () -> Unit) {
    // This uses the fragment's own scope rather than the view's, so the action outlives view
    // destruction until the fragment itself is destroyed.
    lifecycleScope.launch { action() }
}

fun Fragment.color(@ColorRes res: Int): Int {
    return ContextCompat.getColor(requireContext(), res)
}

fun Fragment.windowInsetsControllerCompat(): WindowInsetsControllerCompat{
    val window = requireActivity().window;
    return WindowInsetsControllerCompat(window,window.decorView)
}

fun Fragment.addBackPressedCallback(onBackPressed: () -> Unit) {
    // Registering with viewLifecycleOwner removes the callback when the view is destroyed. Because
    // it is enabled with true, it consumes back presses while the view exists.
    requireActivity().onBackPressedDispatcher.addCallback(
        viewLifecycleOwner,
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackPressed()
            }
        })
}

/**
 * This replaces any existing arguments, and with duplicate keys the last one wins. For example,
 * "id" to 1 followed by "id" to 2 stores 2. Chaining withIntArgs and then withStringsArgs leaves
 * only the string arguments.
 */
fun <T : Fragment> T.withIntArgs(vararg args: Pair<String, Int>): T =
    this.apply {
        val bundle = Bundle()
        for (arg in args) {
            bundle.putInt(arg.first, arg.second)
        }
        arguments = bundle
    }

fun <T : Fragment> T.withStringsArgs(vararg args: Pair<String, String>): T =
    this.apply {
        val bundle = Bundle()
        for (arg in args) {
            bundle.putString(arg.first, arg.second)
        }
        arguments = bundle
    }

fun <T : Fragment> T.withBooleanArgs(vararg args: Pair<String, Boolean>): T =
    this.apply {
        val bundle = Bundle()
        for (arg in args) {
            bundle.putBoolean(arg.first, arg.second)
        }
        arguments = bundle
    }

fun Fragment.copyToClipboard(text: CharSequence) {
    val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // The fixed "label" string is only the clip's description, and the copied content is the text.
    val clip = ClipData.newPlainText("label", text)
    clipboard.setPrimaryClip(clip)
}

fun Fragment.windowHeight(): Int {
    val displayMetrics = DisplayMetrics()
    // This fills the metrics from the default display and returns their height in pixels.
    requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
    return displayMetrics.heightPixels
}

fun Fragment.setDarkStatusBarAppearance(){
    windowInsetsControllerCompat().apply {
        isAppearanceLightStatusBars = false
    }
}

fun Fragment.setLightStatusBarAppearance(){
    windowInsetsControllerCompat().apply { isAppearanceLightStatusBars = true }
}

fun Fragment.showSoftKeyboard(){
    windowInsetsControllerCompat().show(WindowInsetsCompat.Type.ime())
}

fun Fragment.hideSoftKeyboard(){
    windowInsetsControllerCompat().hide(WindowInsetsCompat.Type.ime())
}


/**
 * The action here is not suspending, unlike the collectWhen helpers above.
 */
fun <T> Fragment.collectWhenStarted(flow: Flow<T>, action: (T) -> Unit) {
    collectOnLifecycle(flow, Lifecycle.State.STARTED, action)
}

fun <T> Fragment.collectOnLifecycle(
    flow: Flow<T>,
    state: Lifecycle.State = Lifecycle.State.STARTED,
    action: (T) -> Unit
){
    val owner = viewLifecycleOwner
    owner.lifecycleScope.launch {
        viewLifecycleOwner.lifecycle.repeatOnLifecycle(state){
            flow.collect { action(it) }
        }
    }
}

/**
 * Any Throwable, such as having no activity that can handle the URI, is caught and shown as a
 * short toast instead.
 */
fun Fragment.openUrl(url: String) = try {
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
} catch (t: Throwable) {
    toast(getString(R.string.open_url_error))
}

fun Fragment.toast(text: String) =
    Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()

fun Fragment.setClickableSpan(
    string: SpannableString,
    start: Int,
    end: Int,
    action: () -> Unit
) {
    // With start 4 and end 9, the span covers characters 4 to 8. Exclusive-exclusive means text
    // inserted at either boundary is not covered.
    string.setSpan(
        object : ClickableSpan() {
            override fun onClick(textView: View) {
                action()
            }
        },
        start,
        end,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    // The accent colour is applied over the same range, so the clickable part stands out visually.
    string.setSpan(
        ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.colorAccent)),
        start,
        end,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
}
