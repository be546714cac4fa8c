/*
 * Passes each request through. When the response is HTTP 401, it logs the user out by blocking on
 * the suspending profile call, and still returns the 401 response to the caller.
 */
package com.selmevo.core_api_yami.internal.remoteapi.interceptors

import com.selmevo.core_user.api.ProfileStoreProvider
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

internal class UnauthorizedExceptionInterceptor(
    private val profileStoreProvider: ProfileStoreProvider,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())

        if (response.code == 401) {
            runBlocking { profileStoreProvider.logout() }
        }

        return response
    }
}
