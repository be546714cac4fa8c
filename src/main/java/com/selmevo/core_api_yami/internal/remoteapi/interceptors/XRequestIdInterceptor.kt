/*
 * Stamps each request with an X-Request-Id shaped like a UUID. Its first two groups are a
 * persisted device id and its last three come from a fresh random UUID, so requests from one
 * device share a prefix.
 */
package com.selmevo.core_api_yami.internal.remoteapi.interceptors

import com.selmevo.core_user.api.ProfileStoreProvider
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import java.util.UUID

internal class XRequestIdInterceptor(
    private val profileStoreProvider: ProfileStoreProvider,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // On first run the device id is made from a random UUID's first two groups, e.g.
        // 1a2b3c4d-5e6f, and saved for later requests.
        val deviceId = runBlocking {
            profileStoreProvider.getDeviceId() ?: UUID.randomUUID()
                .toString()
                .split("-")
                .take(2)
                .joinToString("-")
                .also {
                    profileStoreProvider.saveDeviceId(it)
                }
        }

        val uuid = UUID.randomUUID().toString().split("-")

        val requestId = buildString {
            append(deviceId)
            append("-")
            append(uuid.getOrNull(2) ?: "0000")
            append("-")
            append(uuid.getOrNull(3) ?: "0000")
            append("-")
            append(uuid.getOrNull(4) ?: "000000000000")
        }
        val newRequest = chain.request().newBuilder()
            .header("X-Request-Id", requestId)
            .build()

        return chain.proceed(newRequest)
    }
}
