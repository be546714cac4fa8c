/*
 * Declares suspend storage for one captcha token, which is read back as nullable.
 */
package com.selmevo.core_user.api

public interface CaptchaStoreProvider {

    public suspend fun getCaptchaToken(): String?

    public suspend fun saveCaptchaToken(token: String)

}
