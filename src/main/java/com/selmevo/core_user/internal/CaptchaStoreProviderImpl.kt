/*
 * Persists a single captcha token through the shared preferences provider under one fixed key, so
 * every read returns whichever token was saved last.
 */
package com.selmevo.core_user.internal

import com.selmevo.core_preferences.provider.PreferencesProvider
import com.selmevo.core_user.api.CaptchaStoreProvider

internal class CaptchaStoreProviderImpl(
    private val preferencesProvider: PreferencesProvider,
) : CaptchaStoreProvider {

    companion object {
        private const val CAPTCHA_TOKEN = "CAPTCHA_TOKEN"
    }

    /**
     * Each save overwrites the single stored token.
     */
    override suspend fun saveCaptchaToken(token: String) {
        preferencesProvider.setStringPreferencesValue(CAPTCHA_TOKEN, token)
    }

    /**
     * Returns null while no token has been saved yet.
     */
    override suspend fun getCaptchaToken(): String? {
        return preferencesProvider.getStringPreferencesValue(CAPTCHA_TOKEN)
    }
}
