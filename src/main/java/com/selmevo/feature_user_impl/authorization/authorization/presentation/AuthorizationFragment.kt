/*
 * Drives the phone-number sign-in screen by sending typed input and button taps to AuthViewModel
 * and drawing its uiState as the get-code button state and the input's error styling. Text changes
 * are debounced and deduplicated before reaching the view model, and each delivered change clears
 * any shown error. When an Idle state asks for a captcha, a WebView with a JavaScript bridge is
 * set up, and the bridge callbacks save the token and toggle the WebView and the root's side
 * margins. The view model receives the source-screen key that newInstance stores in the arguments.
 */
package com.selmevo.feature_user_impl.authorization.authorization.presentation

import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.selmevo.core.extensions.addBottomInsetAsMargin
import com.selmevo.core.extensions.collectWhenStarted
import com.selmevo.core.extensions.hideSoftKeyboard
import com.selmevo.core.extensions.setClickableSpan
import com.selmevo.core.extensions.showSoftKeyboard
import com.selmevo.feature_user.authorization.AuthButtonState
import com.selmevo.feature_user.authorization.AuthState
import com.selmevo.feature_user.authorization.AuthUiState
import com.selmevo.feature_user_impl.R
import com.selmevo.feature_user_impl.authorization.authorization.AuthViewModel
import com.selmevo.feature_user_impl.authorization.authorization.capcha.CaptchaWebJsInterface
import com.selmevo.feature_user_impl.authorization.authorization.presentation.extensions.createMaskForPhoneNumber
import com.selmevo.feature_user_impl.databinding.FragmentAuthorizationBinding
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber
import unnamed.textFlow

class AuthorizationFragment : Fragment(R.layout.fragment_authorization) {

    private val binding by viewBinding(FragmentAuthorizationBinding::bind)
    /**
     * Created lazily with the source-screen key. requireArguments throws if no arguments bundle
     * was set, so the fragment has to come from newInstance. A missing key passes null.
     */
    private val viewModel by viewModel<AuthViewModel> {
        parametersOf(requireArguments().getString(KEY_SOURCE_SCREEN))
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            root.addBottomInsetAsMargin()
            root.setOnClickListener { hideSoftKeyboard() }
            // Margins start on because the captcha WebView starts hidden. The challenge callbacks
            // turn them off and back on.
            setWebViewHorizontalMargins(true)
            getCodeButton.setOnClickListener {
                hideSoftKeyboard()
                // Reads the field directly instead of the debounced value, so a tap inside the
                // debounce window still checks the latest number.
                viewModel.checkPhoneNumber(numberEdit.text.toString())
            }
            closeButton.setOnClickListener {
                viewModel.handleBack()
            }
            // A value is sent only after 100 ms without typing and only if it differs from the
            // last value sent. For example, typing "9" then "91" within 100 ms sends only "91".
            collectWhenStarted(
                numberEdit.textFlow()
                    .debounce(PHONE_DEBOUNCE_LIMIT)
                    .distinctUntilChanged()
            ) { phone ->
                viewModel.updatePhoneValue(phone)
                clearError()
            }

            // The field is cleared and the view model gets the empty text at once, without waiting
            // for the debounced flow.
            numberLayout.setEndIconOnClickListener {
                clearError()
                numberEdit.setText("")
                viewModel.updatePhoneValue(numberEdit.text.toString())
            }
        }
        // Idle and Error disable the button, Loading shows progress, Success enables it, and
        // OnTextChanged follows isButtonEnabled.
        collectWhenStarted(viewModel.uiState) { state ->
            when (state) {
                is AuthUiState.Idle -> {
                    // isShowCaptcha is nullable, so only an explicit true sets up the captcha.
                    // Null or false skips it.
                    if (state.isShowCaptcha == true) setupCaptchaWebView()
                    binding.getCodeButton.updateState(AuthButtonState.Disabled)
                }

                is AuthUiState.OnTextChanged -> {
                    binding.getCodeButton.updateState(
                        if (state.isButtonEnabled) AuthButtonState.Enabled else AuthButtonState.Disabled
                    )
                    clearError()
                }

                is AuthUiState.Loading -> binding.getCodeButton.updateState(AuthButtonState.Loading)
                is AuthUiState.Error -> {
                    binding.getCodeButton.updateState(AuthButtonState.Disabled)
                    setErrorState(state.authState)
                }

                is AuthUiState.Success -> {
                    binding.getCodeButton.updateState(AuthButtonState.Enabled)
                }
            }
        }
        setupInput()
        setupUserAgreement()
        // Runs after setupInput has given the phone field focus, so the keyboard opens for that
        // field.
        showSoftKeyboard()
    }

    @Suppress("MagicNumber")
    private fun setWebViewHorizontalMargins(isVisible: Boolean) {
        val margin = if (isVisible) {
            resources.getDimensionPixelSize(com.selmevo.feature_user_impl.R.dimen.margin_regular)
        } else {
            0
        }

        // The margins change only when the root's layout params are MarginLayoutParams. Assigning
        // the params back makes the root lay out again with them.
        val params = binding.root.layoutParams as? ViewGroup.MarginLayoutParams
        params?.marginStart = margin
        params?.marginEnd = margin
        binding.root.layoutParams = params
    }

    private fun setupCaptchaWebView() {
        // The client is attached before JavaScript is enabled and the page loads, so
        // onPageFinished also fires for the first load.
        binding.webviewCaptcha.webViewClient = createWebViewClient()
        binding.webviewCaptcha.settings.javaScriptEnabled = true
        // JavaScript-interface callbacks run off the main thread, so each callback posts its view
        // changes to the WebView.
        val jsInterface = CaptchaWebJsInterface(
            onGetTokenCompletion = { token ->
                viewModel.saveCaptchaToken(token)
                with(binding) {
                    webviewCaptcha.post {
                        webviewCaptcha.isVisible = false
                        setWebViewHorizontalMargins(true)
                    }
                }
            },
            onChallengeVisibleCompletion = {
                with(binding) {
                    webviewCaptcha.post {
                        webviewCaptcha.isVisible = true
                        // While a challenge is shown, the margins are removed so the WebView uses
                        // the full width.
                        setWebViewHorizontalMargins(false)
                    }
                }
            },
            onChallengeHiddenCompletion = {
                with(binding) {
                    webviewCaptcha.post {
                        webviewCaptcha.isVisible = false
                        setWebViewHorizontalMargins(true)
                    }
                }
            }
        )
        // The captcha page calls these callbacks through the name in CAPTCHA_INTERFACE.
        binding.webviewCaptcha.addJavascriptInterface(jsInterface, CAPTCHA_INTERFACE)
        // The page is loaded once, after the client and bridge are attached.
        if (binding.webviewCaptcha.url == null) {
            binding.webviewCaptcha.loadUrl(CAPTCHA_SCRIPT)
        }
    }

    private fun createWebViewClient() = object : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Each finished page load is reported to the view model as a new Idle state.
            viewModel.onPageFinished(AuthUiState.Idle())
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            // Load errors are only logged. No state is sent, so the button keeps its current
            // state.
            Timber.tag("WebView").e("Error loading page: ${error?.description}")
        }
    }

    @Suppress("CyclomaticComplexMethod")
    private fun setErrorState(authState: AuthState) {
        when (authState) {
            is AuthState.Idle -> binding.numberLayout.setError(null)
            is AuthState.IncorrectAuthState -> {
                setError(authState.reasonResId)
            }

            is AuthState.ErrorAuthState -> {
                setError(authState.errorMessage)
            }
        }
    }

    private fun setupInput() = with(binding) {
        val phoneLayout = numberEdit
        phoneLayout.createMaskForPhoneNumber()
        phoneLayout.requestFocus()
    }

    /**
     * A null resource id sets empty error text, but the background still turns orange.
     */
    private fun setError(resId: Int?) {
        binding.numberLayout.setBoxBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.orange_light
            )
        )
        binding.numberLayout.error = resId?.let { getString(it) } ?: ""
    }

    private fun setError(message: String?) {
        binding.numberLayout.setBoxBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.orange_light
            )
        )
        // A null message leaves any earlier error text in place while the background changes.
        if (message != null) {
            binding.numberLayout.error = message
        }
    }

    /**
     * Puts back the normal background and removes the error text. Typing, the clear icon and
     * OnTextChanged states all call it.
     */
    private fun clearError() {
        binding.numberLayout.setBoxBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.edit_text_background
            )
        )
        binding.numberLayout.error = null
    }

    @Suppress("MagicNumber")
    private fun setupUserAgreement() {
        // The offsets are fixed positions in the string resource text, so any edit or translation
        // of that text needs matching offsets. The second link runs to the end of the text.
        val span = SpannableString(getString(R.string.user_agreement_explanation))
        setClickableSpan(span, 36, 68) { viewModel.openAgreement() }
        setClickableSpan(span, 70, span.length) { viewModel.openPrivacy() }
        // Without LinkMovementMethod, the clickable spans would not receive taps.
        binding.userAgreement.movementMethod = LinkMovementMethod.getInstance()
        binding.userAgreement.text = span
    }

    //region companion

    companion object {

        private const val KEY_SOURCE_SCREEN = "KEY_SOURCE_SCREEN"
        /**
         * Quiet period in milliseconds before a typed value is sent to the view model.
         */
        private const val PHONE_DEBOUNCE_LIMIT = 100L
        /**
         * Name under which the page's JavaScript sees the bridge object.
         */
        private const val CAPTCHA_INTERFACE = "NativeClient"
        private const val CAPTCHA_SCRIPT =
            "https://smartcaptcha.yandexcloud.net/webview?sitekey=YOUR_SMARTCAPTCHA_SITE_KEY&invisible=true"

        @Suppress("BooleanLiteralArgument")
        fun newInstance(sourceScreenKey: String) = AuthorizationFragment().apply {
            arguments = bundleOf(
                KEY_SOURCE_SCREEN to sourceScreenKey,
            )
        }
    }

    //endregion
}
