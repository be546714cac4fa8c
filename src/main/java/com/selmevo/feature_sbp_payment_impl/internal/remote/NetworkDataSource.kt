/*
 * Turns NspkApi calls into Result values instead of thrown exceptions; getPackages maps the
 * response dictionary to AppInfoSBP.
 */
package com.selmevo.feature_sbp_payment_impl.internal.remote

import com.selmevo.feature_sbp_payment_impl.internal.AppInfoSBP
import com.selmevo.feature_sbp_payment_impl.internal.remote.responses.toDomain

class NetworkDataSource(private val api: NspkApi) {
    suspend fun getPackages(): Result<List<AppInfoSBP>> = handleApiCall({
        api.loadBankAppsAssets()
    }) { it.dictionary.toDomain() }


    /**
     * Any Throwable from either the call or the mapping becomes Result.failure.
     */
    private suspend fun <A: Any?, B: Any?> handleApiCall(apiCall: suspend () -> A, handleResponse: (A) -> B): Result<B> = try {
        Result.success(handleResponse(apiCall()))
    } catch (exception: Throwable) {
        Result.failure(exception)
    }
}
