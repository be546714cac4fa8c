/*
 * Lets scripts in a captcha WebView call into Kotlin: each exposed method passes the token, or the
 * challenge-shown or challenge-hidden signal, to the callback supplied at construction.
 */
package com.selmevo.feature_user_impl.authorization.authorization.capcha

import android.webkit.JavascriptInterface

internal class CaptchaWebJsInterface(
    private val onGetTokenCompletion: (value: String) -> Unit,
    private val onChallengeVisibleCompletion: () -> Unit,
    private val onChallengeHiddenCompletion: () -> Unit
) {
    /**
     * The WebView calls these methods on a background thread, so any callback that touches the UI
     * must switch threads itself.
     */
    @JavascriptInterface
    fun onGetToken(token: String) {
        onGetTokenCompletion(token)
    }

    @JavascriptInterface
    fun onChallengeVisible() {
        onChallengeVisibleCompletion()
    }

    @JavascriptInterface
    fun onChallengeHidden() {
        onChallengeHiddenCompletion()
    }
}
