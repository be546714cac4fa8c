/*
 * Attaches a bearer Authorization header built from the stored profile token. It blocks the OkHttp
 * thread while the suspending profile lookup runs. Without a profile, or with a blank token, the
 * request goes on unchanged.
 */
package com.selmevo.core_api_yami.internal.remoteapi.interceptors

import com.selmevo.core_user.api.ProfileStoreProvider
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

internal class AccessTokenInterceptor (
    private val profileProvider: ProfileStoreProvider
): Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val accessToken: String? = runBlocking {
            profileProvider.getProfile()?.token
        }

        // A token made only of whitespace counts as missing.
        return if (accessToken != null && accessToken.isNotBlank()) {
            chain.proceed(getRequestWithAccessToken(chain.request(), accessToken))
        } else {
            chain.proceed(chain.request())
        }
    }

    /**
     * header() replaces any existing Authorization value.
     */
    private fun getRequestWithAccessToken(request: Request, accessToken: String): Request {
        return request.newBuilder().header(
            name = "Authorization",
            value = "Bearer $accessToken"
        ).build()
    }
}
