/*
 * Builds a curl command line from each request's method, URL, headers and UTF-8 body, then passes
 * the request on unaltered.
 */
package com.selmevo.core_api_yami.internal.remoteapi.interceptors

import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer

class CurlLoggingInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // The curl command is assembled but not emitted anywhere.
        val requestBuilder = StringBuilder("curl -X ${request.method} '${request.url}'")

        for ((name, value) in request.headers) {
            requestBuilder.append(" -H '$name: $value'")
        }

        // writeTo copies the body into an in-memory buffer, and the request itself is still sent
        // as it is.
        request.body?.let {
            val requestBuffer = Buffer()
            it.writeTo(requestBuffer)
            val body = requestBuffer.readUtf8()
            requestBuilder.append(" --data '$body'")
        }

        return chain.proceed(request)
    }
}
