package com.selmevo.core_api_yami.internal.datasources

import com.selmevo.core_api.exceptions.CustomServerException
import com.selmevo.core_api.exceptions.NetworkException
import com.selmevo.core_api.models.Result
import com.selmevo.core_api.models.feedback.FeedbackUploaded
import com.selmevo.core_api.models.payments.SbpPaymentState
import com.selmevo.core_api_yami.internal.remoteapi.review.ReviewsApi
import com.selmevo.core_api_yami.internal.remoteapi.yami.YamiApi
import com.selmevo.core_api_yami.internal.remoteapi.yami.requests.feedback.FeedbackRequest
import com.selmevo.core_api_yami.internal.remoteapi.yami.requests.feedback.RatingRequest
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.YamiApiResponse
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.feedback.toDomain
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.payment.toDomain
import java.io.EOFException
import java.io.IOException
import java.net.SocketException
import java.net.SocketTimeoutException
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import okhttp3.MultipartBody
import retrofit2.HttpException

// API calls that return domain results, and the shared helpers that turn
// API responses and errors into Result values.
internal class NetworkDataSource(
    private val api: YamiApi,
    private val reviewApi: ReviewsApi,
    private val json: Json
) {

    suspend fun sendFeedback(
        orderGuid: String,
        imageUrls: List<String>,
        comment: String?,
        rating: Int,
    ): Result<Unit> {
        // A null comment is sent as an empty string.
        val requestBody = FeedbackRequest(imageUrls, comment.orEmpty(), RatingRequest(rating))
        return apiResult { api.sendFeedback(orderGuid, requestBody) }
    }

    suspend fun uploadPhoto(file: MultipartBody.Part): Result<FeedbackUploaded> {
        return apiResult { reviewApi.uploadPhoto(file) }.map { it.toDomain() }
    }

    suspend fun checkSbpPaymentState(
        paymentId: String,
        orderNumber: String,
        cityGuid: String
    ): Result<SbpPaymentState> {
        return apiResult {
            api.checkSbpPaymentState(paymentId, orderNumber, cityGuid)
        }.map { it.toDomain() }
    }

    /**
     * Turns any thrown exception into Result.Error, so callers never see a throw from these API
     * calls.
     */
    private suspend fun <T> apiResult(
        apiCall: suspend () -> YamiApiResponse<T>
    ): Result<T> {
        return handleApiCall(apiCall) { response ->
            when {
                // A non-error response without data becomes Result.Empty rather than Success, so a
                // Unit call can finish as Empty.
                response.isNotError && response.data != null -> Result.Success(response.data)
                response.isNotError && response.data == null -> Result.Empty
                else -> Result.Error(
                    CustomServerException(
                        response.message,
                        response.error
                    )
                )
            }
        }
    }

    private suspend fun <T> apiAuthResult(
        apiCall: suspend () -> YamiApiResponse<T>
    ): Result<Int> {
        return handleApiCall(apiCall) { response ->
            if (response.isNotError) {
                // Only resultCode is passed on, and the response data is dropped.
                Result.Success(response.resultCode)
            } else {
                Result.Error(
                    CustomServerException(
                        response.message,
                        response.error
                    )
                )
            }
        }
    }

    private suspend fun <T, R> handleApiCall(
        apiCall: suspend () -> YamiApiResponse<T>,
        handleResponse: (YamiApiResponse<T>) -> Result<R>
    ): Result<R> {
        return try {
            val response = apiCall()
            handleResponse(response)
        } catch (e: Throwable) {
            // Timeout, socket and EOF errors are all IOException subtypes, so every I/O failure
            // maps to NetworkException. HttpException is not an IOException and gets its own
            // branch.
            when (e) {
                is SocketTimeoutException,
                is SocketException,
                is EOFException,
                is IOException -> Result.Error(NetworkException)
                is HttpException -> {
                    val errorData = e.errorData()
                    Result.Error(
                        CustomServerException(
                            errorData?.message,
                            errorData?.error
                        )
                    )
                }
                else -> Result.Error(e)
            }
        }
    }

    private fun HttpException.errorData(): ErrorData? {
        // The error body can be read only once. A missing response or body gives an empty string,
        // which fails to decode and yields null below.
        val errorStr = this.response()?.errorBody()?.string() ?: ""
        return try {
            // Both fields are required, so a body missing either one fails to decode and returns
            // null. The caller then builds CustomServerException with null message and error.
            ErrorData(json.decodeFromString<HttpExceptionMessage>(errorStr).message,
                json.decodeFromString<HttpExceptionMessage>(errorStr).error)
        } catch (e: Throwable) {
            null
        }
    }

    @Serializable
    private data class HttpExceptionMessage(
        val message: String,
        val error: String
    )
}
