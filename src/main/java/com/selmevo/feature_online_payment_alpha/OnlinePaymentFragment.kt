/*
 * Shows a web payment page for one order inside a WebView and reports page events to
 * OnlinePaymentViewModel. newInstance stores the order number, order GUID and payment URL as
 * arguments. The delegates read them back, and the number and GUID are passed on to the view
 * model. Each page start and each main-frame error is forwarded to the view model. Its
 * paymentResultFlow then either turns on history-aware back handling or stops loading.
 */
package com.selmevo.feature_online_payment_alpha

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.selmevo.core.delegates.BundleExtractorDelegate
import com.selmevo.core.extensions.addBackPressedCallback
import com.selmevo.core.extensions.addBottomInsetAsMargin
import com.selmevo.core.extensions.addStatusBarInsetToTopMargin
import com.selmevo.core.extensions.collectWhenViewCreated
import com.selmevo.core.extensions.updateVisibility
import com.selmevo.core.extensions.withStringsArgs
import com.selmevo.feature_online_payment.model.OnlinePaymentResult
import com.selmevo.feature_online_payment_alpha.databinding.FragmentOnlinePaymentBinding
import com.selmevo.feature_online_payment_alpha.internal.OnlinePaymentViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class OnlinePaymentFragment : Fragment(R.layout.fragment_online_payment) {

  companion object {

    private const val ORDER_NUMBER_ARG = "ORDER_NUMBER_ARG"
    private const val PAYMENT_URL_ARG = "PAYMENT_URL_ARD"
    private const val ORDER_GUID_ARG = "ORDER_GUID_ARD"

    /**
     * Keeping the values as fragment arguments lets them survive fragment recreation; the
     * delegates below read them back under the same keys.
     */
    fun newInstance(number: String, orderGuid: String, url: String): OnlinePaymentFragment =
      OnlinePaymentFragment().apply {
        withStringsArgs(
          ORDER_NUMBER_ARG to number,
          PAYMENT_URL_ARG to url,
          ORDER_GUID_ARG to orderGuid
        )
      }
  }

  private val binding by viewBinding(FragmentOnlinePaymentBinding::bind)
  /**
   * The parameters are resolved when the view model is first requested, so the arguments must
   * already be set; they are passed positionally, GUID before number.
   */
  private val viewModel: OnlinePaymentViewModel by viewModel { parametersOf(orderGuid, orderNumber) }

  // Each argument falls back to "" when missing and must be stored as a String
  private val orderNumber: String by BundleExtractorDelegate { thisRef: Fragment ->
    val value = thisRef.arguments?.get(ORDER_NUMBER_ARG) ?: ""
    // This check runs after the "" fallback, so only a key that is present but holds a non-String
    // value throws.
    if (value !is String) throw ClassCastException("Property $ORDER_NUMBER_ARG has different class type")
    value
  }

  private val paymentUrl: String by BundleExtractorDelegate { thisRef: Fragment ->
    val value = thisRef.arguments?.get(PAYMENT_URL_ARG) ?: ""
    if (value !is String) throw ClassCastException("Property $PAYMENT_URL_ARG has different class type")
    value
  }

  private val orderGuid: String by BundleExtractorDelegate { thisRef: Fragment ->
    val value = thisRef.arguments?.get(ORDER_GUID_ARG) ?: ""
    if (value !is String) throw ClassCastException("Property $ORDER_GUID_ARG has different class type")
    value
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.toolbar.apply {
      title = orderNumber
      addStatusBarInsetToTopMargin()
      // The toolbar's navigation button skips WebView history and goes straight to the view model,
      // unlike the back callback added for RouteInside.
      setNavigationOnClickListener { viewModel.handleBack() }
    }

    binding.webview.apply {

      // The bottom inset is applied to the root view, not to the WebView itself.
      binding.root.addBottomInsetAsMargin()

      settings.apply {
        defaultTextEncodingName = Charsets.UTF_8.name()
        displayZoomControls = false
        javaScriptEnabled = true
      }

      isLongClickable = false
      isHapticFeedbackEnabled = false

      webViewClient = object : WebViewClient() {

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
          super.onPageStarted(view, url, favicon)
          binding.progressBar.updateVisibility(true)
          // The URL of each page that starts loading is passed to the view model.
          viewModel.onPageStarted(url)
        }

        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
          super.onReceivedError(view, request, error)
          // Errors from sub-resources such as images are ignored, so only a failed main page hides
          // the progress bar and reports an error.
          if (!request.isForMainFrame) return
          binding.progressBar.updateVisibility(false)
          viewModel.onPageError()
        }

        override fun onPageFinished(view: WebView, url: String?) {
          super.onPageFinished(view, url)
          binding.progressBar.updateVisibility(false)
        }
      }

      // Loading starts only after the client is installed, so the first page start is reported
      // too.
      loadUrl(paymentUrl)
    }

    collectWhenViewCreated(viewModel.paymentResultFlow) {
      // Each RouteInside emission registers another back callback; any other result stops the
      // WebView loading.
      when (it) {
        is OnlinePaymentResult.RouteInside -> addBackPressedCallback { onBackPressed() }
        else -> binding.webview.stopLoading()
      }
    }
  }

  override fun onResume() {
    binding.webview.onResume()
    super.onResume()
  }

  override fun onDestroyView() {
    // The WebView dies with the view; the next onViewCreated builds a new one and reloads the URL.
    binding.webview.destroy()
    super.onDestroyView()
  }

  /**
   * Back first walks WebView history; for example, after two in-page navigations, two presses go
   * back before handleBack runs.
   */
  private fun onBackPressed() {
    if (binding.webview.canGoBack()) {
      binding.webview.goBack()
    } else {
      viewModel.handleBack()
    }
  }
}
