/*
 * Shows a toolbar and a JavaScript-enabled WebView for a page whose URL and title are both string
 * resource IDs. The create factory puts the two IDs in the fragment arguments, and delegated
 * properties read them back when the view is set up. The toolbar's back button is handled by the
 * injected view model.
 */
package com.drarilix.ozdigital.drarilix.presentation.web_view

import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import by.kirich1409.viewbindingdelegate.viewBinding

import com.selmevo.core.delegates.BundleExtractorDelegate
import com.selmevo.core.extensions.addStatusBarInsetToTopMargin
import com.selmevo.feature_main_impl.WebViewViewModel
import com.drarilix.ozdigital.drarilix.R
import com.drarilix.ozdigital.drarilix.databinding.FragmentWebviewBinding

import org.koin.androidx.viewmodel.ext.android.viewModel

private const val TITLE = "TITLE"
private const val URL_KEY = "WEB_VIEW_URL"

class WebViewFragment : Fragment(R.layout.fragment_webview) {
    /**
     * Both IDs default to -1 when the argument is missing.
     */
    private val urlResString: Int by intArgument(URL_KEY, -1)
    private val titleResString: Int by intArgument(TITLE, -1)

    private val binding by viewBinding(FragmentWebviewBinding::bind)
    private val viewModel by viewModel<WebViewViewModel>()

    // Reads an Int from the fragment arguments, falling back to the default when the key is missing
    private fun intArgument(key: String, defaultValue: Int) = BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get(key) ?: defaultValue
        if (value !is Int) {
            throw ClassCastException("Property $key has different class type")
        }
        value
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.toolbar) {
            // Pushes the toolbar below the status bar so the two do not overlap.
            addStatusBarInsetToTopMargin()
            setNavigationOnClickListener { viewModel.handleBack() }
            setTitle(titleResString)
        }
        binding.webView.apply {
            settings.javaScriptEnabled = true
            // The URL resource ID is turned into text here before loading.
            loadUrl(getString(urlResString))
        }
    }

    companion object {
        /**
         * Pass string resource IDs, not raw text, because onViewCreated resolves both through
         * resources.
         */
        fun create(resUrl: Int, titleRes: Int): WebViewFragment {
            return WebViewFragment().apply {
                arguments = bundleOf(URL_KEY to resUrl, TITLE to titleRes)
            }
        }
    }
}
