/*
 * Declares the multipart upload of one review photo, answered with the uploaded file's data in
 * YamiApiResponse. Its client comes from createApi with only the access token interceptor and uses
 * the yami.api.url property or BuildConfig host, so it shares its host with YamiApi but not its
 * other interceptors.
 */
package com.selmevo.core_api_yami.internal.remoteapi.review

import com.selmevo.core_api_yami.BuildConfig
import com.selmevo.core_api_yami.internal.remoteapi.interceptors.AccessTokenInterceptor
import com.selmevo.core_api_yami.internal.remoteapi.yami.createApi
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.YamiApiResponse
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.feedback.FeedbackUploadedResponse
import okhttp3.MultipartBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

internal interface ReviewsApi {

    /**
     * The part carries the photo under the form field "myFile".
     */
    @Multipart
    @POST("reviews/upload")
    suspend fun uploadPhoto(@Part file: MultipartBody.Part): YamiApiResponse<FeedbackUploadedResponse>

    companion object {
        // Photos go to the main API host.
        fun reviewsApi(accessTokenInterceptor: AccessTokenInterceptor): ReviewsApi =
            createApi(System.getProperty("yami.api.url", BuildConfig.YAMI_API_URL), accessTokenInterceptor)
    }
}
