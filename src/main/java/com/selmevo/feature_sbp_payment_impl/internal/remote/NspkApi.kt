/*
 * Retrofit interface whose one suspend GET uses a root-relative path and decodes to NspkResponse.
 */
package com.selmevo.feature_sbp_payment_impl.internal.remote

import com.selmevo.feature_sbp_payment_impl.internal.remote.responses.NspkResponse
import retrofit2.http.GET

interface NspkApi {

    @GET("/proxyapp/c2bmembers.json")
    suspend fun loadBankAppsAssets(): NspkResponse

}
