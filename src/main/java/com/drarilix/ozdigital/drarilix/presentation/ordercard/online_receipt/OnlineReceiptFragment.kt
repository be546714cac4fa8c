/*
 * Displays an order's receipt web page in a WebView and titles the toolbar with the order number
 * when one was passed. newInstance stores the URL and order number as string arguments, and
 * onViewCreated reads them back. The WebView client shows the progress indicator from the start to
 * the finish of each page load. The toolbar's back button goes to the view model, and the WebView
 * is destroyed together with the view.
 */
package com.drarilix.ozdigital.drarilix.presentation.ordercard.online_receipt

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.selmevo.core.extensions.addBottomInsetAsMargin
import com.selmevo.core.extensions.addStatusBarInsetToTopMargin
import com.selmevo.core.extensions.updateVisibility
import com.selmevo.core.extensions.withStringsArgs
import com.selmevo.feature_order_card_impl.viewmodels.online_receipt.OnlineReceiptViewModelImpl
import com.drarilix.ozdigital.drarilix.R
import com.drarilix.ozdigital.drarilix.databinding.FragmentOnlineReceiptBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Shows the online receipt page of an order.
 */
class OnlineReceiptFragment : Fragment(R.layout.fragment_online_receipt) {

    companion object {
        private const val ARG_URL = "arg_receipt_url"
        private const val ARG_ORDER_NUMBER = "arg_order_number"

        /**
         * A fragment built without these arguments loads an empty URL and keeps its toolbar title
         * unchanged.
         */
        fun newInstance(url: String, orderNumber: String): OnlineReceiptFragment =
            OnlineReceiptFragment().apply {
                withStringsArgs(ARG_URL to url, ARG_ORDER_NUMBER to orderNumber)
            }
    }

    private val binding by viewBinding(FragmentOnlineReceiptBinding::bind)
    private val viewModel: OnlineReceiptViewModelImpl by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing number becomes an empty string, so the title below is not set.
        val orderNumber = arguments?.getString(ARG_ORDER_NUMBER).orEmpty()
        binding.toolbarOnlineReceipt.apply {
            if (orderNumber.isNotEmpty()) title = getString(R.string.label_order_number, orderNumber)
            addStatusBarInsetToTopMargin()
            setNavigationOnClickListener { viewModel.handleBack() }
        }
        binding.root.addBottomInsetAsMargin()
        binding.wvReceipt.apply {
            // Set before loadUrl, so the page's scripts run from the first load.
            settings.javaScriptEnabled = true
            webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    // Called for every navigation inside the WebView, so a redirect shows the
                    // spinner again until that page finishes.
                    binding.progressReceipt.updateVisibility(true)
                }

                override fun onPageFinished(view: WebView, url: String?) {
                    super.onPageFinished(view, url)
                    binding.progressReceipt.updateVisibility(false)
                }
            }
            loadUrl(arguments?.getString(ARG_URL).orEmpty())
        }
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView, while the binding still returns this view's WebView.
        binding.wvReceipt.destroy()
        super.onDestroyView()
    }
}
